/*
 * Links one audited entity row to an Asset so that a cell can refer to an asset record, and Envers
 * keeps a revision history of which asset the cell held.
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
import solutions.lunalabs.blagajna.model.assets.Asset;

@Audited
@Entity
@Table
@SuperBuilder(toBuilder = true)
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class AssetCell extends BaseModel {
    /**
     * With lazy fetching, the Asset proxy loads on first access, and asset_id joins on the
     * target's guid column.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "asset_id", referencedColumnName = "guid")
    private Asset asset;
}
