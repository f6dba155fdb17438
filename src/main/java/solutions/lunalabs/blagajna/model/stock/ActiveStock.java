/*
 * JPA entity recording an active quantity tied to one Stock and one WhMovement, both joined
 * through their guid columns and loaded lazily.
 */
package solutions.lunalabs.blagajna.model.stock;

import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToOne;
import javax.persistence.Table;

import lombok.Getter;
import lombok.Setter;

import solutions.lunalabs.blagajna.model.BaseModel;

@Getter
@Setter
@Entity
@Table
public class ActiveStock extends BaseModel {

    /**
     * Precision 25 with scale 10 leaves 15 digits for the whole part and 10 after the decimal
     * point.
     */
    @Column(precision = 25, scale = 10)
    private BigDecimal activeQuantity;

    /**
     * Many-to-one, so many rows may point at the same Stock.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "stock_id", referencedColumnName = "guid")
    private Stock stock;

    /**
     * One-to-one from this side, so each row refers to a single movement.
     */
    @OneToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "wh_movement_id", referencedColumnName = "guid")
    private WhMovement whMovement;

}
