/*
 * Persists an employee's vacation request with its requested value, period, reason, creator and
 * resolved flag, with changes audited by Hibernate Envers. The decision is kept in a separate
 * VacationApplicationResult entity that owns the link, and this side only mirrors it.
 */
package solutions.lunalabs.blagajna.model.employee;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToOne;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import org.hibernate.envers.Audited;

import solutions.lunalabs.blagajna.model.BaseModel;
import solutions.lunalabs.blagajna.model.employee.basic.Employee;

@Audited
@Entity
@Table
@SuperBuilder(toBuilder = true)
@NoArgsConstructor
@AllArgsConstructor
@Getter
@Setter
public class VacationApplication extends BaseModel {

    /**
     * Stored as a Long, like start and finish; no unit or epoch is fixed by this mapping.
     */
    @Column
    private Long requested;

    /**
     * Start date of the vacation.
     */
    @Column
    private Long start;

    /**
     * Finish date of the vacation.
     */
    @Column
    private Long finish;

    /**
     * The reason.
     */
    @Column(length = 1000)
    private String reason;

    /**
     * Who created it.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "createdBy_id", referencedColumnName = "guid")
    private Employee createdBy;

    /**
     * If the application was resolved.
     */
    @Column
    private Boolean resolved;

    /**
     * mappedBy leaves the foreign key to the result's vacationApplication field. Cascade ALL makes
     * persist, merge and remove of an application apply to its result as well. EAGER loads the
     * result with every application.
     */
    @OneToOne(mappedBy = "vacationApplication", cascade = CascadeType.ALL, fetch = FetchType.EAGER)
    private VacationApplicationResult result;
}
