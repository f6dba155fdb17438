/*
 * Audited membership row linking one customer to one AnyGroup. Both sides are joined on their guid
 * columns and loaded lazily.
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
import solutions.lunalabs.blagajna.model.customer.Customer;

@Getter
@Setter
@Entity
@Audited
@Table
public class PartOfGroup extends BaseModel {
  @Column private Long added;

  @ManyToOne(fetch = FetchType.LAZY)
  @JoinColumn(referencedColumnName = "guid")
  private AnyGroup anyGroup;

  /**
   * Nothing here makes the customer and group pair unique, so duplicate memberships are possible.
   */
  @ManyToOne(fetch = FetchType.LAZY)
  @JoinColumn(referencedColumnName = "guid")
  private Customer customer;
}
