/*
 * An audited JPA entity describing a travel-to-work allowance: distance, per-day and per-month
 * payment amounts, and two flags that govern how or whether travel is paid. Lombok generates the
 * boilerplate.
 */
package solutions.lunalabs.blagajna.model.employee.basic.employment;

import java.util.Date;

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
public class EmploymentTravelDistanceToWork extends BaseModel {

    @Column
    private Float travelDistance;

    @Column
    private Double paymentPerDay;

    @Column
    private Double paymentPerMonth;

    /**
     * Both flags are boxed Booleans, so each can also be null, a third state that readers must
     * handle.
     */
    @Column
    private Boolean paymentPerMonthCalculatePerDay;

    @Column
    private Boolean noTravelPayments;

    @Column
    private Date started;
}
