/*
 * Audited employee group holding its name, description, count, active flag and clock rounding
 * settings. Its managing users are linked through a dedicated join table.
 */
package solutions.lunalabs.blagajna.model.groups;

import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import org.hibernate.envers.Audited;

import solutions.lunalabs.blagajna.model.BaseModel;
import solutions.lunalabs.blagajna.model.base.User;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
@Entity
@Audited
@Table
public class EmployeeGroup extends BaseModel {
  @Column private String name;

  @Column private String description;

  @Column private Integer count;

  @Column private Boolean active;

  /**
   * Only a refresh of the group cascades to the users. Saving or deleting the group changes rows
   * in the join table, but never the User rows themselves.
   */
  @ManyToMany(cascade = CascadeType.REFRESH)
  @JoinTable(
      name = "employee_group_user_manager",
      joinColumns = @JoinColumn(name = "employee_group_id"),
      inverseJoinColumns = @JoinColumn(name = "user_id"))
  private List<User> userManagers;

  /**
   * Boxed, like the other settings here, so null means the value is not set rather than zero.
   */
  @Column private Integer roundStartToMinutes;

  @Column private Integer roundStopToMinutes;

  @Column private Boolean allowEditStartEndTime;
}
