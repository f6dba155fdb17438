/*
 * Records the decision on a vacation application: when it was made, by whom, whether leave was
 * granted, a comment, and the work times created from it. It holds the foreign key to the
 * application, so the link between the two is written from this side. All fields are audited by
 * Envers except the list of created work times.
 */
package solutions.lunalabs.blagajna.model.employee;

import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import org.hibernate.envers.Audited;
import org.hibernate.envers.NotAudited;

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
public class VacationApplicationResult extends BaseModel {

    /**
     * Time when the application was decided on.
     */
    @Column
    private Long decidedTime;

    /**
     * Is the vacation denied or approved.
     */
    @Column
    private Boolean allowedLeave;

    /**
     * Comment given when resolved.
     */
    @Column(length = 1000)
    private String comment;

    /**
     * Who decided the application.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "employee_id", referencedColumnName = "guid")
    private Employee decidedBy;

    /**
     * Owning side of the one-to-one, with a join column that refers to the application's guid. The
     * application's result field is only mapped by this field, so setting just that side does not
     * store the link.
     */
    @OneToOne(fetch = FetchType.LAZY)
    @JoinColumn(referencedColumnName = "guid")
    private VacationApplication vacationApplication;

    /**
     * Left out of Envers auditing. Removing or refreshing a result also removes or refreshes every
     * work time in this list. The link is kept in the join table
     * vacation_application_result_work_time, not in a column on WorkTime.
     */
    @NotAudited
    @OneToMany(
            cascade = {CascadeType.REMOVE, CascadeType.REFRESH}
    )
    @JoinTable(
            name = "vacation_application_result_work_time",
            joinColumns = @JoinColumn(name = "work_time_id"),
            inverseJoinColumns = @JoinColumn(name = "result_id")
    )
    private List<WorkTime> workTimesCreated;
}
