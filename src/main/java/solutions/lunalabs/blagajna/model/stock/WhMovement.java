/*
 * Records one quantity of a WarehouseItem at a Warehouse with its prices, rebate and VAT figures,
 * tied to an ItemDeliveryNote, an ItemReleaseNote, a WSOAvailableMaterial and two
 * WhItemCompanyCipher rows. Every link is a lazy guid join and every amount a BigDecimal column of
 * precision 25, scale 10. The class computes nothing: sums such as fullPriceSum and rebateSum are
 * stored as given, so code that changes quantity or prices must set them too.
 */
package solutions.lunalabs.blagajna.model.stock;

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
import solutions.lunalabs.blagajna.model.project.workorder.WSOAvailableMaterial;

@Audited
@Entity
@Table
@Getter
@Setter
@SuperBuilder(toBuilder = true)
@NoArgsConstructor
@AllArgsConstructor
public class WhMovement extends BaseModel {

    @Column(precision = 25, scale = 10)
    private BigDecimal cataloguePrice;

    @Column(precision = 25, scale = 10)
    private BigDecimal fullPriceSum;

    /**
     * The delivery note and release note links are independent optional columns; nothing here
     * requires exactly one of them to be set.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "item_delivery_note_id", referencedColumnName = "guid")
    private ItemDeliveryNote itemDeliveryNote;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "item_release_note_id", referencedColumnName = "guid")
    private ItemReleaseNote itemReleaseNote;

    /**
     * Both cipher links point at WhItemCompanyCipher, so which row fills which role is decided
     * only by the field the caller sets.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "manufacturer_cipher_id", referencedColumnName = "guid")
    private WhItemCompanyCipher manufacturerCipher;

    @Column(precision = 25, scale = 10)
    private BigDecimal purchasePriceSum;

    @Column(precision = 25, scale = 10)
    private BigDecimal quantity;

    @Column(precision = 25, scale = 10)
    private BigDecimal quantityToReturn;

    @Column(precision = 25, scale = 10)
    private BigDecimal rebate;

    @Column(precision = 25, scale = 10)
    private BigDecimal rebateSum;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "supplier_cipher_id", referencedColumnName = "guid")
    private WhItemCompanyCipher supplierCipher;

    @Column(precision = 25, scale = 10)
    private BigDecimal vat;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "warehouse_id", referencedColumnName = "guid")
    private Warehouse warehouse;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "warehouse_item_id", referencedColumnName = "guid")
    private WarehouseItem warehouseItem;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "wso_available_material_id", referencedColumnName = "guid")
    private WSOAvailableMaterial wsoAvailableMaterial;

}
