/*
 * An audited JPA entity holding a yearly leave entitlement in hours and the starting value from
 * which it applies. Lombok generates accessors, both constructors and a builder that can copy an
 * existing instance through toBuilder.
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
public class EmploymentYearlyWorkingLeave extends BaseModel {

    @Column
    private Integer workingLeaveHours;

    @Column
    private Long startingDate;
}
