/*
 * Persists an audited text entry with content and an Integer position, attached to one Transaction
 * through a lazy guid join.
 */
package solutions.lunalabs.blagajna.model.pos;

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
import solutions.lunalabs.hermes.abstraction.ITransactionFreeText;

@Audited
@Entity
@Table
@Getter
@Setter
@SuperBuilder(toBuilder = true)
@NoArgsConstructor
@AllArgsConstructor
public class TransactionFreeText extends BaseModel implements ITransactionFreeText {

    @Column
    private String content;

    /**
     * Nullable Integer; this class neither keeps positions unique within a transaction nor orders
     * entries by it, so ordering is up to the query.
     */
    @Column
    private Integer position;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "transaction_id", referencedColumnName = "guid")
    private Transaction transaction;

}
