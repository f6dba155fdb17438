/*
 * An audited JPA entity recording a weekly working-time arrangement: hours and days per week, plus
 * paid partial-absence minutes, from a starting value. Lombok supplies accessors, constructors and
 * a toBuilder-enabled builder.
 */
package solutions.lunalabs.blagajna.model.employee.basic.employment;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import org.hibernate.envers.Audited;

import solutions.lunalabs.blagajna.model.BaseModel;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
@Audited
@Entity
@Table
public class EmploymentTimePerWeek extends BaseModel {

    @Column
    private Integer hoursPerWeek;

    @Column
    private Integer daysPerWeek;

    @Column
    private Integer paidPartialAbsenceMinutes;

    /**
     * Stored as a plain Long rather than a date type.
     */
    @Column
    private Long startingDate;
}
