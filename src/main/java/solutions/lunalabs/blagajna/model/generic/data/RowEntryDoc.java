/*
 * Audited entity for a document attached to a RowEntry, with a title, a comment and one stored
 * file.
 */
package solutions.lunalabs.blagajna.model.generic.data;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToOne;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import org.hibernate.envers.Audited;

import solutions.lunalabs.blagajna.model.BaseModel;
import solutions.lunalabs.blagajna.model.base.storage.StoredFile;

@Entity
@Table
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
@Audited
public class RowEntryDoc extends BaseModel {

    /**
     * Owning side of RowEntry.rowEntryDocs: the row_entry_id column that points to the row's guid
     * is written only from this field.
     */
    @ManyToOne
    @JoinColumn(name = "row_entry_id", referencedColumnName = "guid")
    private RowEntry rowEntry;

    private String title;

    private String comment;

    /**
     * Saving or deleting the document cascades to its file. Replacing or clearing the file deletes
     * the old StoredFile row.
     */
    @OneToOne(orphanRemoval = true, cascade = CascadeType.ALL)
    private StoredFile storedFile;

}
