/*
 * Persists the link between an employee and a work diary, one row per pairing, audited by Envers.
 */
package solutions.lunalabs.blagajna.model.project.workorder;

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
import solutions.lunalabs.blagajna.model.employee.basic.Employee;

@Audited
@Entity
@Table
@Getter
@Setter
@SuperBuilder(toBuilder = true)
@NoArgsConstructor
@AllArgsConstructor
public class WorkDiaryEmployee extends BaseModel {

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "employee_id", referencedColumnName = "guid")
    private Employee employee;

    /**
     * No unique constraint over employee and diary is declared, so the same pair can be stored
     * twice unless callers check first.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "work_diary_id", referencedColumnName = "guid")
    private WorkDiary workDiary;

}
