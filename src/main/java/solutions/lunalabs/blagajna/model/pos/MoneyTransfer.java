/*
 * Audited entity for an amount moved for a Cashier by a User. It also stores the cashier's balance
 * afterwards, a comment, a year and sequence pair, and an executed Long, and it implements
 * IMoneyTransfer. The accessors generated by Lombok are the only methods.
 */
package solutions.lunalabs.blagajna.model.pos;

import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import lombok.Getter;
import lombok.Setter;

import org.hibernate.envers.Audited;

import solutions.lunalabs.blagajna.model.BaseModel;
import solutions.lunalabs.blagajna.model.base.User;
import solutions.lunalabs.hermes.abstraction.IMoneyTransfer;

@Audited
@Entity
@Table
@Getter
@Setter
public class MoneyTransfer extends BaseModel implements IMoneyTransfer {

    /**
     * The cashier is fetched eagerly, so it is loaded with every transfer, and the join uses the
     * guid column of the cashier table.
     */
    @ManyToOne(fetch = FetchType.EAGER)
    @JoinColumn(name = "cashier_id", referencedColumnName = "guid")
    private Cashier cashier;

    @Column(precision = 25, scale = 10)
    private BigDecimal amount;

    /**
     * No code here links this value to Cashier.currentMoney, so it keeps whatever balance was set
     * when the transfer was saved.
     */
    @Column(precision = 25, scale = 10)
    private BigDecimal cashierAmountAfter;

    @Column
    private String comment;

    /**
     * The year is stored in a column named mt_year instead of year.
     */
    @Column(name = "mt_year")
    private Integer year;

    @Column
    private Integer sequence;

    @Column
    private Long executed;

    /**
     * The user is fetched eagerly like the cashier, and the join uses the user's guid column.
     */
    @ManyToOne(fetch = FetchType.EAGER)
    @JoinColumn(name = "user_id", referencedColumnName = "guid")
    private User user;
}
