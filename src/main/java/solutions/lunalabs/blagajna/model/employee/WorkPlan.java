/*
 * Plans one employee's working hours for a job title on a given day of the week, as a start and
 * end time. Changes are audited by Envers. Each plan references its employee and job title by
 * foreign key.
 */
package solutions.lunalabs.blagajna.model.employee;

import java.time.LocalTime;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import org.hibernate.envers.Audited;

import solutions.lunalabs.blagajna.model.BaseModel;
import solutions.lunalabs.blagajna.model.employee.basic.Employee;
import solutions.lunalabs.blagajna.model.employee.basic.JobTitle;

@Audited
@Entity
@Table
@SuperBuilder(toBuilder = true)
@NoArgsConstructor
@AllArgsConstructor
@Getter
@Setter
public class WorkPlan extends BaseModel {

    /**
     * Many-to-one associations fetch eagerly by default, so the employee and job title load with
     * each plan.
     */
    @ManyToOne
    @JoinColumn(name = "employee_id")
    private Employee employee;

    @ManyToOne
    @JoinColumn(name = "job_title_id")
    private JobTitle jobTitle;

    /**
     * Plain integer with no range enforced by this mapping, so the numbering of days is left to
     * the code that writes it.
     */
    @Column
    private Integer dayOfWeek;

    /**
     * Time of day only, with no date or time zone attached, as is endTime.
     */
    @Column
    private LocalTime startTime;

    @Column
    private LocalTime endTime;

}
