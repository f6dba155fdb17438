/*
 * Audited contract for a customer, tied to the transaction item that created it. It holds
 * start/finish with an initial finish, a duration split into days, months and years, and
 * notification settings. Subscription rows point to it through their subscriptionContract field,
 * though it holds no list of them, and its changes are recorded as SubscriptionContractMove rows.
 */
package solutions.lunalabs.blagajna.model.customer;

import java.util.List;
import java.util.UUID;

import javax.persistence.Column;
import javax.persistence.Entity;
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
import solutions.lunalabs.blagajna.model.pos.TransactionItem;
import solutions.lunalabs.hermes.abstraction.ISubscriptionContract;

@Audited
@Entity
@Table
@Getter
@Setter
@SuperBuilder(toBuilder = true)
@NoArgsConstructor
@AllArgsConstructor
public class SubscriptionContract extends BaseModel implements ISubscriptionContract {

    @Column
    private Boolean continueNotifying;

    @Column
    private String contractNumber;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "customer_id", referencedColumnName = "guid")
    private Customer customer;

    /**
     * customerGuid and customerName are stored apart from the lazy customer association and are
     * not derived from it here.
     */
    @Column
    private UUID customerGuid;

    @Column
    private String customerName;

    @Column
    private Integer daysLeftNotification;

    @Column
    private Integer durationDays;

    @Column
    private Integer durationMonths;

    @Column
    private Integer durationYears;

    @Column
    private Long finish;

    @Column
    private Boolean finishNotification;

    @Column
    private Long initialFinish;

    /**
     * Inverse side of SubscriptionContractMove.subscriptionContract; the move's field decides what
     * is stored.
     */
    @OneToMany(mappedBy = "subscriptionContract", fetch = FetchType.LAZY)
    private List<SubscriptionContractMove> moves;

    @Column
    private Boolean showOnQuickview;

    @Column
    private Long start;

    @Column
    private String subscriptionType;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "transaction_item_id", referencedColumnName = "guid")
    private TransactionItem transactionItem;

    @Column
    private Boolean valid;

    @Column
    private Boolean wasBought;

}
