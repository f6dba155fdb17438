/*
 * JPA entity for a quantity of one warehouse item returned on one item return note, with base
 * fields from BaseModel and Lombok constructors and accessors.
 */
package solutions.lunalabs.blagajna.model.stock;

import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Transient;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import solutions.lunalabs.blagajna.model.BaseModel;

@Entity
@Table
@NoArgsConstructor
@AllArgsConstructor
@Getter
@Setter
public class ReturnedItem extends BaseModel {
    /**
     * Precision 25 with scale 10 allows up to 15 integer and 10 fractional digits.
     */
    @Column(precision = 25, scale = 10)
    private BigDecimal quantity;


    /**
     * Lazy, and joined on the warehouse item's guid column rather than its primary key.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(referencedColumnName = "guid")

    private WarehouseItem warehouseItem;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(referencedColumnName = "guid")
    private ItemReturnNote itemReturnNote;

    /**
     * Not persisted; nothing here keeps these strings in step with the relations.
     */
    @Transient
    private String warehouseItemId;

    @Transient
    private String itemReturnNoteId;
}
