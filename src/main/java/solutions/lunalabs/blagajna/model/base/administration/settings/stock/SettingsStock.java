/*
 * Persistent, Envers-audited entity that owns one SettingsItemRelease record, linking the stock
 * settings to the numbering rules for item releases. Loading a SettingsStock also loads that
 * record. Lombok supplies accessors and a builder, and toBuilder copies an instance into a new
 * builder.
 */
package solutions.lunalabs.blagajna.model.base.administration.settings.stock;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.OneToOne;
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
@Getter @Setter
@SuperBuilder(toBuilder = true)
@NoArgsConstructor
@AllArgsConstructor
public class SettingsStock extends BaseModel {

    /**
     * CascadeType.ALL passes every persistence operation on to the release settings, so saving or
     * removing this row saves or removes them too. EAGER loads them with their owner. The join
     * column references the guid column of the target table.
     */
    @OneToOne(fetch = FetchType.EAGER, cascade = CascadeType.ALL)
    @JoinColumn(referencedColumnName = "guid")
    private SettingsItemRelease settingsItemRelease;

}
