/*
 * Audited employment period of an employee, with start and finish dates, a type and lazy links.
 * Salary, incentive, weekly time, travel distance and yearly leave lists are owned and cascaded
 * here through an employment_id column in each child table. Job titles are mapped from
 * EmployeeJobTitle and saved on their own.
 */
package solutions.lunalabs.blagajna.model.employee.basic.employment;

import java.util.Date;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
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
@Getter
@Setter
@SuperBuilder(toBuilder = true)
@NoArgsConstructor
@AllArgsConstructor
public class Employment extends BaseModel {

    /**
     * actualFinish and finished are separate Date columns, and nothing here keeps them in step.
     */
    @Column
    private Date actualFinish;

    /**
     * Owning side of Employee.employments.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "employee_id", referencedColumnName = "guid")
    private Employee employee;

    /**
     * Inverse side with no cascade; adding to this list alone stores nothing.
     */
    @OneToMany(mappedBy = "employment", fetch = FetchType.LAZY)
    private List<EmployeeJobTitle> employeeJobTitles;

    @Column
    private Date finished;

    /**
     * Modify this list and the other cascaded lists in place. orphanRemoval deletes rows removed
     * from them, and Hibernate rejects a replaced list on a managed entity.
     */
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    @JoinColumn(name = "employment_id")
    private List<EmploymentGrossSalary> grossSalary;

    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    @JoinColumn(name = "employment_id")
    private List<EmploymentIncentive> incentives;

    @Column
    private String prematureFinishReason;

    @Column
    private String privateCarDetails;

    @Column
    private String privateCarLicencePlate;

    @Column
    private Date started;

    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    @JoinColumn(name = "employment_id")
    private List<EmploymentTimePerWeek> timePerWeeks;

    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    @JoinColumn(name = "employment_id")
    private List<EmploymentTravelDistanceToWork> travelDistances;

    /**
     * Lazy join on TypeOfEmployment's guid.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "type_of_employment_id", referencedColumnName = "guid")
    private TypeOfEmployment typeOfEmployment;

    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    @JoinColumn(name = "employment_id")
    private List<EmploymentYearlyWorkingLeave> yearlyWorkingLeaves;

}
