/*
 * Audited record that an employment took a given job title from a start date. Lazy joins on guid
 * link it to the Employment and the JobTitle.
 */
package solutions.lunalabs.blagajna.model.employee.basic.employment;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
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
import solutions.lunalabs.blagajna.model.employee.basic.JobTitle;

@Audited
@Entity
@Table
@Getter
@Setter
@SuperBuilder(toBuilder = true)
@NoArgsConstructor
@AllArgsConstructor
public class EmployeeJobTitle extends BaseModel {

    @Column
    private Date dateOfStart;

    /**
     * Owning side of Employment.employeeJobTitles, which has no cascade, so each record is saved
     * separately with this field set.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "employment_id", referencedColumnName = "guid")
    private Employment employment;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "job_title_id", referencedColumnName = "guid")
    private JobTitle jobTitle;

}
