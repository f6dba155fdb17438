/*
 * Stores one VAT breakdown line for a Transaction: a tax rate with its net, VAT and full amounts.
 * The entity is audited by Envers, and Lombok supplies its builder, constructors and accessors.
 */
package solutions.lunalabs.blagajna.model.pos;

import java.math.BigDecimal;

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

@SuperBuilder(toBuilder = true)
@Audited
@Entity
@Table
@NoArgsConstructor
@AllArgsConstructor
@Getter
@Setter
public class AmountPerVat extends BaseModel {

    private BigDecimal taxRate;
    private BigDecimal netAmount;
    private BigDecimal vatAmount;
    private BigDecimal fullAmount;

    /**
     * The transaction loads lazily, only when it is first accessed inside an open session, and the
     * join uses the Transaction's guid column.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(referencedColumnName = "guid")
    private Transaction transaction;
}
