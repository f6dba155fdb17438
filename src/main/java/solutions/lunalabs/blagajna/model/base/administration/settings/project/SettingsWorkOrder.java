/*
 * Audited JPA entity that holds one nullable integer, the default duration for work sub-orders, on
 * top of the guid, timestamps and version inherited from BaseModel.
 */
package solutions.lunalabs.blagajna.model.base.administration.settings.project;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import org.hibernate.envers.Audited;

import solutions.lunalabs.blagajna.model.BaseModel;

@SuperBuilder(toBuilder = true)
@NoArgsConstructor
@AllArgsConstructor
@Getter
@Setter
@Entity
@Table
@Audited
public class SettingsWorkOrder extends BaseModel {

    @Column
    private Integer defaultWorkSubOrderDuration;
}
