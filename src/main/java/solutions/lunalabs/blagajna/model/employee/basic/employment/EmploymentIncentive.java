/*
 * An audited JPA entity holding an employment incentive as an amount and a percentage, with a
 * starting value. Lombok generates its accessors, both constructors and a builder that can copy an
 * instance.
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
public class EmploymentIncentive extends BaseModel {

    /**
     * Both this and the percentage are nullable wrappers, and nothing here requires one, the other
     * or both.
     */
    @Column
    private Double incentiveAmount;

    @Column
    private Double incentivePercents;

    @Column
    private Long startingDate;
}
