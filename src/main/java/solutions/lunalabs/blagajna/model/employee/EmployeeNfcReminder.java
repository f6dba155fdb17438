/*
 * A persisted, Envers-audited reminder carrying a title, a message and a time, each tied to one
 * employee. Lombok supplies getters, setters, both constructors and a builder that also covers the
 * BaseModel fields.
 */
package solutions.lunalabs.blagajna.model.employee;

import java.time.LocalDateTime;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import org.hibernate.envers.Audited;

import solutions.lunalabs.blagajna.model.BaseModel;
import solutions.lunalabs.blagajna.model.employee.basic.Employee;

@SuperBuilder(toBuilder = true)
@NoArgsConstructor
@AllArgsConstructor
@Getter
@Setter
@Entity
@Audited
public class EmployeeNfcReminder extends BaseModel
{
    @Column
    private String title;
    @Column
    private String message;
    /**
     * optional = false declares the employee required, and it joins through the employee_id
     * column.
     */
    @ManyToOne(optional = false)
    @JoinColumn(name = "employee_id")
    private Employee employee;
    @Column
    private LocalDateTime time;
}
