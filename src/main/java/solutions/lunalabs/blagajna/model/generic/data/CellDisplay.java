/*
 * Describes one configurable field of a DataEntity: its entry type, label, defaults, input filters
 * and display order, plus its combobox elements and stored cell entries. The entity is audited
 * through Envers, and every association is lazy, so the lists and dataEntity load only when first
 * accessed inside an open session. Both lists are inverse sides of links owned by
 * CellDisplayCbElement.cellDisplay and CellEntry.cellDisplay, so the foreign key is written from
 * those entities.
 */
package solutions.lunalabs.blagajna.model.generic.data;

import java.util.List;
import java.util.UUID;

import javax.persistence.Column;
import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import org.hibernate.envers.Audited;

import solutions.lunalabs.blagajna.model.BaseModel;
import solutions.lunalabs.hermes.abstraction.ICellDisplay;
import solutions.lunalabs.hermes.enums.DataEntryType;
import solutions.lunalabs.hermes.enums.LinkedEntityType;

@Audited
@Entity
@Table
@Getter
@Setter
@SuperBuilder(toBuilder = true)
@NoArgsConstructor
@AllArgsConstructor
public class CellDisplay extends BaseModel implements ICellDisplay {

    /**
     * Inverse side: adding an element to this list alone does not set its cell_display_id; set
     * CellDisplayCbElement.cellDisplay instead.
     */
    @OneToMany(mappedBy = "cellDisplay", fetch = FetchType.LAZY)
    private List<CellDisplayCbElement> cellDisplayCbElements;

    @OneToMany(mappedBy = "cellDisplay", fetch = FetchType.LAZY)
    private List<CellEntry> cellEntries;

    /**
     * Owning side of the link, stored in data_entity_id, which references the guid column of
     * DataEntity.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "data_entity_id", referencedColumnName = "guid")
    private DataEntity dataEntity;

    @Column
    private Boolean defaultChecked;

    @Column
    private Boolean defaultCurrentDateTime;

    @Column
    private String defaultValue;

    @Column
    private String description;

    @Column
    private Integer displayOrder;

    @Column
    private String filterCharacters;

    @Column
    private Integer filterLength;

    @Column
    private UUID genericEntityId;

    @Column
    private String label;

    @Column
    @Enumerated(EnumType.STRING)
    private LinkedEntityType linkedEntityType;

    @Column
    private Boolean mainDisplayField;

    /**
     * Primitive, unlike the other flags here, so it can never be null and a new instance starts as
     * false.
     */
    @Column
    private boolean mandatory;

    @Column
    private Boolean multiselect;

    @Column
    private String overviewLabelId;

    /**
     * Embedded value whose fields are stored as columns of this same table.
     */
    @Embedded
    private ShowOnCellDisplayFilter showOnCellDisplayFilter;

    @Column
    private Boolean showOnLinkedEntityOverview;

    /**
     * Stored by constant name, so renaming a DataEntryType constant stops existing rows from
     * mapping, while reordering constants is harmless.
     */
    @Column
    @Enumerated(EnumType.STRING)
    private DataEntryType type;

    @Column
    private Boolean updatable;

}
