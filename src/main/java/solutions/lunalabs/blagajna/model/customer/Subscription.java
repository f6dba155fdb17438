/*
 * Audited subscription owned by a customer, optionally part of a SubscriptionContract, and tied to
 * the transaction item it came from. It keeps start/finish and visit counts alongside their
 * initial values, a duration split into days, months and years, and notification settings. Each
 * recorded change is a SubscriptionMove that points back here.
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
import javax.persistence.Transient;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import org.hibernate.envers.Audited;

import solutions.lunalabs.blagajna.model.BaseModel;
import solutions.lunalabs.blagajna.model.base.User;
import solutions.lunalabs.blagajna.model.pos.TransactionItem;
import solutions.lunalabs.hermes.abstraction.ISubscription;

@Audited
@Entity
@Table
@Getter
@Setter
@SuperBuilder(toBuilder = true)
@NoArgsConstructor
@AllArgsConstructor
public class Subscription extends BaseModel implements ISubscription {

    @Column
    private Boolean anySubscription;

    @Column
    private Boolean continueNotifying;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "creator_id", referencedColumnName = "guid")
    private User creator;

    /**
     * creatorGuid and creatorName, like customerGuid and customerName, are plain columns beside
     * the lazy associations; nothing in this class keeps them equal to the associated user or
     * customer.
     */
    @Column
    private UUID creatorGuid;

    @Column
    private String creatorName;

    @Column
    private Integer currentCount;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "customer_id", referencedColumnName = "guid")
    private Customer customer;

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

    /**
     * initialCount and initialFinish are separate columns from currentCount and finish, so
     * changing the current values leaves them untouched.
     */
    @Column
    private Integer initialCount;

    @Column
    private Long initialFinish;

    @Column
    private Integer limitVisitsPerWeek;

    /**
     * Inverse side of SubscriptionMove.subscription; adding to this list alone stores no link.
     */
    @OneToMany(mappedBy = "subscription", fetch = FetchType.LAZY)
    private List<SubscriptionMove> moves;

    @Column
    private Boolean sameSubscription;

    @Column
    private Boolean showOnQuickview;

    @Column
    private Long start;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "subscription_contract_id", referencedColumnName = "guid")
    private SubscriptionContract subscriptionContract;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "transaction_item_id", referencedColumnName = "guid")
    private TransactionItem transactionItem;

    @Column
    private String type;

    @Column
    private Boolean valid;

    @Column
    private Integer visitLeftNotification;

    @Column
    private Boolean wasBought;

    /**
     * Transient, so it is never saved or audited, and it is null on a freshly loaded entity until
     * code sets it.
     */
    @Transient
    private String productName;

}
