/*
 * An audited entity in which each row links one employee to an EmployeeType value under a Long
 * date. Several rows per employee can therefore record that employee's type against different
 * dates. Lombok supplies accessors, constructors and a toBuilder-enabled builder.
 */
package solutions.lunalabs.blagajna.model.employee;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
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
import solutions.lunalabs.hermes.enums.EmployeeType;

@SuperBuilder(toBuilder = true)
@NoArgsConstructor
@AllArgsConstructor
@Getter
@Setter
@Audited
@Entity
@Table
public class EmployeeTypeHistory extends BaseModel
{
    /**
     * The date is held as a raw Long rather than a date type, and nothing here fixes its unit.
     */
    @Column
    private Long date;

    /**
     * The constant's name is stored, so renaming a constant breaks existing rows, while reordering
     * constants is harmless.
     */
    @Column
    @Enumerated(EnumType.STRING)
    private EmployeeType employeeType;

    /**
     * employee_id refers to the employee's guid column, and LAZY loading defers fetching the
     * employee until it is first accessed.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "employee_id", referencedColumnName = "guid")
    private Employee employee;
}
