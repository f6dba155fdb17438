/*
 * Audited membership row linking one employee to one employee group. Both sides are joined by guid
 * and loaded lazily.
 */
package solutions.lunalabs.blagajna.model.groups;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import lombok.Getter;
import lombok.Setter;

import org.hibernate.envers.Audited;

import solutions.lunalabs.blagajna.model.BaseModel;
import solutions.lunalabs.blagajna.model.employee.basic.Employee;

@Getter
@Setter
@Entity
@Audited
@Table
public class PartOfEmployeeGroup extends BaseModel {
  /**
   * Boxed Long, so it may be null. No unit is applied by this class.
   */
  @Column private Long added;

  @ManyToOne(fetch = FetchType.LAZY)
  @JoinColumn(referencedColumnName="guid")
  private EmployeeGroup employeeGroup;

  /**
   * Nothing here stops the same employee and group pair from being stored more than once.
   */
  @ManyToOne(fetch = FetchType.LAZY)
  @JoinColumn(referencedColumnName="guid")
  private Employee employee;
}
