/*
 * JPA entity for a note that records items being returned, linked to a work sub-order and to a
 * virtual and a physical warehouse. Every link joins on the referenced entity's guid column, and
 * the returned items are owned through a cascading one-to-many.
 */
package solutions.lunalabs.blagajna.model.stock;

import java.util.List;

import javax.persistence.CascadeType;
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

import solutions.lunalabs.blagajna.model.BaseModel;
import solutions.lunalabs.blagajna.model.project.workorder.WorkSubOrder;
import solutions.lunalabs.hermes.enums.ItemReturnNoteStatus;

@Entity
@Table
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class ItemReturnNote extends BaseModel {

    @Column
    private Long creationTime;
    @Column
    private Long sequence;
    @Column
    private Long yearlySequence;
    @Column
    private String identification;
    @Column
    private String comment;
    @Column
    private Long confirmedTime;
    /**
     * The status is stored as the enum constant's name, so renaming a constant leaves existing
     * rows unreadable.
     */
    @Column
    @Enumerated(EnumType.STRING)
    private ItemReturnNoteStatus status;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "work_sub_order_id", referencedColumnName = "guid")
    private WorkSubOrder workSubOrder;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "virtual_warehouse_id", referencedColumnName = "guid")
    private VirtualWarehouse virtualWarehouse;
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "warehouse_id", referencedColumnName = "guid")
    private Warehouse warehouse;

    /**
     * There is no mappedBy, so the foreign key column returned_item_id sits in the ReturnedItem
     * table and points at this note's guid. Cascade ALL carries persist, merge and remove over to
     * the items, but without orphanRemoval an item dropped from the list is not deleted.
     */
    @OneToMany(cascade = CascadeType.ALL, fetch = FetchType.LAZY)
    @JoinColumn(name = "returned_item_id", referencedColumnName = "guid")
    private List<ReturnedItem> returnedItems;
}
