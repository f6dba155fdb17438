/*
 * Persists a quantity of a warehouse item used in a work diary and queued, together with the
 * warehouse, virtual warehouse and grouped taken material it refers to. All links are lazy
 * many-to-one with no cascade, so each target must already be persisted when this row is flushed.
 */
package solutions.lunalabs.blagajna.model.project.workorder;

import java.math.BigDecimal;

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
import solutions.lunalabs.blagajna.model.stock.VirtualWarehouse;
import solutions.lunalabs.blagajna.model.stock.Warehouse;
import solutions.lunalabs.blagajna.model.stock.WarehouseItem;

@Audited
@Entity
@Table
@Getter
@Setter
@SuperBuilder(toBuilder = true)
@NoArgsConstructor
@AllArgsConstructor
public class WorkDiaryQueuedUsedResource extends BaseModel {

    /**
     * Both a Warehouse and a VirtualWarehouse link are kept; the class does not require either one
     * or forbid both.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "virtual_warehouse_id", referencedColumnName = "guid")
    private VirtualWarehouse virtualWarehouse;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "warehouse_id", referencedColumnName = "guid")
    private Warehouse warehouse;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "warehouse_item_id", referencedColumnName = "guid")
    private WarehouseItem warehouseItem;

    /**
     * Up to 15 integer and 10 fractional digits; no check against the grouped material's
     * quantityLeft is made here.
     */
    @Column(precision = 25, scale = 10)
    private BigDecimal usedQuantity;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "work_diary_id", referencedColumnName = "guid")
    private WorkDiary workDiary;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "wso_grouped_taken_material_id", referencedColumnName = "guid")
    private WSOGroupedTakenMaterial wsoGroupedTakenMaterial;

}
