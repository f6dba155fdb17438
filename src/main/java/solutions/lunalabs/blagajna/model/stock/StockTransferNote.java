/*
 * Header for a transfer between a source and a target Warehouse, audited by Envers. It holds a
 * status, creation and confirmation dates, a creator, sequence and yearly sequence, a comment and
 * an identification. It also has optional links to an ItemDeliveryNote and an ItemReleaseNote, and
 * its StockTransferItem lines.
 */
package solutions.lunalabs.blagajna.model.stock;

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
import solutions.lunalabs.blagajna.model.base.User;
import solutions.lunalabs.hermes.enums.StockTransferNoteStatus;

@Audited
@Entity
@Table
@Getter
@Setter
@SuperBuilder(toBuilder = true)
@NoArgsConstructor
@AllArgsConstructor
public class StockTransferNote extends BaseModel {

    @Column
    private String comment;

    @Column
    private Long confirmedDate;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "created_by_id", referencedColumnName = "guid")
    private User createdBy;

    @Column
    private Long creationDate;

    @Column
    private String identification;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "item_delivery_note_id", referencedColumnName = "guid")
    private ItemDeliveryNote itemDeliveryNote;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "item_release_note_id", referencedColumnName = "guid")
    private ItemReleaseNote itemReleaseNote;

    @Column
    private Long sequence;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "source_warehouse_id", referencedColumnName = "guid")
    private Warehouse sourceWarehouse;

    /**
     * Stored by constant name, so renaming a StockTransferNoteStatus constant breaks reading old
     * rows.
     */
    @Column
    @Enumerated(EnumType.STRING)
    private StockTransferNoteStatus status;

    /**
     * Inverse side that mirrors StockTransferItem.stockTransferNote. Adding an item here without
     * setting that field on the item writes no link, and the list loads only when first accessed.
     */
    @OneToMany(mappedBy = "stockTransferNote", fetch = FetchType.LAZY)
    private List<StockTransferItem> stockTransferItems;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "target_warehouse_id", referencedColumnName = "guid")
    private Warehouse targetWarehouse;

    /**
     * Stored next to sequence; nothing here derives one from the other.
     */
    @Column
    private Long yearlySequence;

}
