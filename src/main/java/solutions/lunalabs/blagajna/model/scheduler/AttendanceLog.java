/*
 * JPA entity that records one attendance attempt. It stores the attempt time, the customer, the
 * employee, the planned team visit, whether the attempt succeeded, its type and a source string.
 * Fields without @Column are still mapped as basic columns by JPA defaults.
 */
package solutions.lunalabs.blagajna.model.scheduler;

import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import solutions.lunalabs.blagajna.model.BaseModel;
import solutions.lunalabs.blagajna.model.customer.Customer;
import solutions.lunalabs.blagajna.model.employee.basic.Employee;
import solutions.lunalabs.hermes.enums.AttendanceLogType;

@Entity
@NoArgsConstructor
@AllArgsConstructor
public class AttendanceLog extends BaseModel {

    @Getter
    @Setter
    private Long attemptTime;

    /**
     * Loaded eagerly with each log, joined on customer_id against the customer's guid.
     */
    @ManyToOne(fetch = FetchType.EAGER)
    @JoinColumn(name = "customer_id", referencedColumnName = "guid")
    @Getter
    @Setter
    private Customer customer;

    /**
     * Lazy, unlike customer and plannedTeamVisit, so the employee is fetched only when it is first
     * accessed inside an open session.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "employee_id", referencedColumnName = "guid")
    @Getter
    @Setter
    private Employee employee;

    @ManyToOne(fetch = FetchType.EAGER)
    @JoinColumn(name = "planned_team_visit_id", referencedColumnName = "guid")
    @Getter
    @Setter
    private PlannedTeamVisit plannedTeamVisit;

    @Getter
    @Setter
    private Boolean success;

    /**
     * Stored as the constant's name, so reordering the enum constants keeps existing rows valid
     * but renaming a constant does not.
     */
    @Getter
    @Setter
    @Enumerated(EnumType.STRING)
    private AttendanceLogType attendanceLogType;

    @Getter
    @Setter
    private String source;
}
