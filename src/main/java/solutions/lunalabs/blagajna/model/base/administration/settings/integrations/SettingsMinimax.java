/*
 * Persisted, Envers-audited integration settings with two string identifiers, each in its own
 * column. Lombok supplies accessors, constructors and a toBuilder-enabled builder, which requires
 * BaseModel to support SuperBuilder as well.
 */
package solutions.lunalabs.blagajna.model.base.administration.settings.integrations;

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

@Audited
@Entity
@Table

@SuperBuilder(toBuilder = true)
@NoArgsConstructor
@AllArgsConstructor
@Getter
@Setter
public class SettingsMinimax extends BaseModel {

    @Column
    private String physicalBuyerId;

    @Column
    private String ownBankId;

}
