/*
 * Links one audited entity row to a RowEntry so that a cell can refer to another generic data row,
 * and Envers keeps a revision history of which row it held.
 */
package solutions.lunalabs.blagajna.model.generic.data.typedcells.entities;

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
import solutions.lunalabs.blagajna.model.generic.data.RowEntry;

@Audited
@Entity
@Table
@SuperBuilder(toBuilder = true)
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class GenericEntityCell extends BaseModel {
    /**
     * With lazy fetching, the RowEntry proxy loads on first access, and row_entry_id joins on the
     * target's guid column.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "row_entry_id", referencedColumnName = "guid")
    private RowEntry rowEntry;
}
