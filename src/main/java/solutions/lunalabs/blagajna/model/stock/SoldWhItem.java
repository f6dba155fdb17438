/*
 * JPA entity recording a sold quantity of a warehouse item together with its transaction,
 * transaction item, stock and product, all kept as plain UUID columns rather than mapped
 * relations.
 */
package solutions.lunalabs.blagajna.model.stock;

import java.math.BigDecimal;
import java.util.UUID;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.blagajna.model.BaseModel;

@Entity
@Table
@NoArgsConstructor
@AllArgsConstructor
@Getter
@Setter
@SuperBuilder(toBuilder = true)
public class SoldWhItem extends BaseModel {
    /**
     * Plain UUID column, so JPA neither loads nor checks the referenced warehouse item.
     */
    @Column
    private UUID warehouseItemId;

    @Column
    private UUID transactionId;

    @Column
    private UUID transactionItemId;

    @Column
    private UUID stockId;

    @Column
    private UUID productId;

    /**
     * Same 25/10 precision as other stock quantities.
     */
    @Column(precision = 25, scale = 10)
    private BigDecimal quantity;
}
