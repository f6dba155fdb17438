/*
 * Join row that links one NativeRowEntry to one GenericEntityCell, letting a row entry hold
 * several generic-entity values; both keys are lazy many-to-one links joined on guid.
 */
package solutions.lunalabs.blagajna.model.generic.data;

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
import solutions.lunalabs.blagajna.model.generic.data.typedcells.entities.GenericEntityCell;

@Audited
@Entity
@Table
@Getter
@Setter
@SuperBuilder(toBuilder = true)
@NoArgsConstructor
@AllArgsConstructor
public class NativeMultiLink extends BaseModel {

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "generic_entity_value_id", referencedColumnName = "guid")
    private GenericEntityCell genericEntityValue;

    /**
     * Owning side of NativeRowEntry.nativeMultiLinks; set this field to attach the link to a row
     * entry.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "native_row_entry_id", referencedColumnName = "guid")
    private NativeRowEntry nativeRowEntry;

}
