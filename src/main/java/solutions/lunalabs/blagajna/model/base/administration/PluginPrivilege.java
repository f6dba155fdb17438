/*
 * Audited entity that grants one named privilege on one named plugin to a GroupSettings row. The
 * plugin is matched by its name string, not by a join to Plugin, so renaming a plugin leaves these
 * rows pointing at the old name.
 */
package solutions.lunalabs.blagajna.model.base.administration;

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

@Audited
@Entity
@Table
@Getter
@Setter
@SuperBuilder(toBuilder = true)
@NoArgsConstructor
@AllArgsConstructor
public class PluginPrivilege extends BaseModel {

    /**
     * This side owns the link: group_settings_id stores the group's guid and is loaded lazily.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "group_settings_id", referencedColumnName = "guid")
    private GroupSettings groupSettings;

    @Column
    private String pluginName;

    @Column
    private String privilege;

}
