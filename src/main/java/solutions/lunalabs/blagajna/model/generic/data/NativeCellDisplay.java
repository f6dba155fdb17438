/*
 * Describes a field of a DataEntity whose value refers to records of the kind given by
 * linkedEntityType, with label, description and mandatory, multiselect and overview flags. Its
 * stored values are NativeRowEntry rows, reached through the inverse nativeRowEntries list.
 */
package solutions.lunalabs.blagajna.model.generic.data;

import java.util.List;

import javax.persistence.Column;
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
import solutions.lunalabs.hermes.enums.LinkedEntityType;

@Audited
@Entity
@Table
@Getter
@Setter
@SuperBuilder(toBuilder = true)
@NoArgsConstructor
@AllArgsConstructor
public class NativeCellDisplay extends BaseModel {

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "data_entity_id", referencedColumnName = "guid")
    private DataEntity dataEntity;

    @Column
    private String description;

    @Column
    private String label;

    @Column
    @Enumerated(EnumType.STRING)
    private LinkedEntityType linkedEntityType;

    /**
     * Boxed here, unlike CellDisplay.mandatory, so null is a possible stored value distinct from
     * false.
     */
    @Column
    private Boolean mandatory;

    @Column
    private Boolean multiselect;

    /**
     * Inverse of NativeRowEntry.nativeCellDisplay; only that field writes the foreign key.
     */
    @OneToMany(mappedBy = "nativeCellDisplay", fetch = FetchType.LAZY)
    private List<NativeRowEntry> nativeRowEntries;

    @Column
    private Boolean showOnLinkedEntityOverview;

}
