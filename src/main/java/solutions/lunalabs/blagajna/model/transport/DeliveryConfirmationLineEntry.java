/*
 * One typed result within a DeliveryConfirmationLine: a DeliveryConfirmationLineType, a quantity,
 * a temperature and a comment, each nullable by default.
 */
package solutions.lunalabs.blagajna.model.transport;

import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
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
import solutions.lunalabs.hermes.enums.DeliveryConfirmationLineType;

@Audited
@Entity
@Table
@Getter
@Setter
@SuperBuilder(toBuilder = true)
@NoArgsConstructor
@AllArgsConstructor
public class DeliveryConfirmationLineEntry extends BaseModel {

    @Column
    private String comment;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "delivery_confirmation_line_id", referencedColumnName = "guid")
    private DeliveryConfirmationLine deliveryConfirmationLine;

    /**
     * Stored by enum constant name, so renaming a constant leaves existing rows unreadable, while
     * reordering the constants is harmless.
     */
    @Column
    @Enumerated(EnumType.STRING)
    private DeliveryConfirmationLineType lineType;

    /**
     * Quantity and temperature hold up to 15 integer and 10 fraction digits.
     */
    @Column(precision = 25, scale = 10)
    private BigDecimal qty;

    @Column(precision = 25, scale = 10)
    private BigDecimal temperature;

}
