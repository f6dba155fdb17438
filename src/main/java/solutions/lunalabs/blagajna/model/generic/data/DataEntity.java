/*
 * Defines a configurable entity type: name, module, icon image, sort settings, privilege texts and
 * an optional link to numbering settings. CellDisplay and NativeCellDisplay rows point to it
 * through their data_entity_id columns, and it keeps no list back to them.
 */
package solutions.lunalabs.blagajna.model.generic.data;

import java.util.UUID;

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
import solutions.lunalabs.blagajna.model.generic.numbering.DataEntityNumberingSettings;
import solutions.lunalabs.hermes.enums.Module;

@Audited
@Entity
@Table
@Getter
@Setter
@SuperBuilder(toBuilder = true)
@NoArgsConstructor
@AllArgsConstructor
public class DataEntity extends BaseModel {

    @Column
    private Boolean adaptIconForMobile;

    @Column
    private Boolean ascending;

    /**
     * Image kept as a Base64 string in an ordinary column.
     */
    @Column
    private String imageBase64;

    /**
     * Stored by constant name, so renaming a Module constant stops existing rows from mapping.
     */
    @Column
    @Enumerated(EnumType.STRING)
    private Module module;

    @Column
    private String name;

    /**
     * Loaded lazily; as the relation is many-to-one, several entities may share one settings row.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "numbering_settings_id", referencedColumnName = "guid")
    private DataEntityNumberingSettings numberingSettings;

    @Column
    private String privilegeToEditExportText;

    @Column
    private String privilegeToEditText;

    @Column
    private String privilegeToViewText;

    /**
     * Plain UUID with no JPA relation, so the mapping does not enforce that it names an existing
     * attribute.
     */
    @Column
    private UUID sortingAttributeId;

}
