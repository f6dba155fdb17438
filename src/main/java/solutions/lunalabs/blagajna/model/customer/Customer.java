/*
 * Customer entity built on Person and audited by Envers, except for the two collections marked
 * NotAudited. Most relations are inverse one-to-many lists whose foreign keys live in the child
 * entities, such as Comment.customer. Bank account and image are lazy many-to-one references
 * joined on guid. Statuses are held through the customer_statuses join table, which this side
 * owns, and reservation types are stored as plain strings in their own collection table.
 */
package solutions.lunalabs.blagajna.model.customer;

import java.util.List;
import java.util.UUID;

import javax.persistence.CascadeType;
import javax.persistence.CollectionTable;
import javax.persistence.Column;
import javax.persistence.ElementCollection;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.xml.bind.annotation.XmlTransient;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import org.hibernate.envers.Audited;
import org.hibernate.envers.NotAudited;

import solutions.lunalabs.blagajna.abstraction.INativeEntity;
import solutions.lunalabs.blagajna.model.base.storage.StoredFile;
import solutions.lunalabs.blagajna.model.common.Person;
import solutions.lunalabs.blagajna.model.company.ActiveCard;
import solutions.lunalabs.blagajna.model.customer.customfields.ObjectCustomField;
import solutions.lunalabs.blagajna.model.employee.basic.BankAccount;
import solutions.lunalabs.blagajna.model.generic.data.NativeRowEntry;
import solutions.lunalabs.hermes.abstraction.ICustomer;

@Audited
@Entity
@Table
@Getter
@Setter
@SuperBuilder(toBuilder = true)
@NoArgsConstructor
@AllArgsConstructor
public class Customer extends Person implements ICustomer, INativeEntity {

    @Column
    private String activeCampaignId;

    /**
     * Lists with mappedBy only mirror the child's key: adding or removing elements here writes
     * nothing unless the child's customer field is set as well.
     */
    @OneToMany(mappedBy = "customer", fetch = FetchType.LAZY)
    private List<ActiveCard> activeCards;

    @Column
    private Boolean activeSubscription;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "bank_account_id", referencedColumnName = "guid")
    private BankAccount bankAccount;

    @Column
    private String birthCity;

    @Column
    private String birthCountryCode;

    @Column
    private Long birthDay;

    @OneToMany(mappedBy = "customer", fetch = FetchType.LAZY)
    private List<Comment> comments;

    @Column
    private Long connectedToHepalAt;

    @Column
    private String f4gCode;

    @Column
    private Long gdprAccepted;

    @Column
    private String hepalLastname;

    @Column
    private String hepalName;

    @Column
    private String identification;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "image_id", referencedColumnName = "guid")
    private StoredFile image;

    @Column
    private Long membershipFinish;

    @Column
    private String membershipIdentification;

    @OneToMany(mappedBy = "customer", fetch = FetchType.LAZY)
    private List<Membership> memberships;

    @Column
    private Long membershipStart;

    /**
     * Cascade ALL with orphanRemoval means saving the customer saves these rows and removing an
     * entry from the list deletes it. Envers and JAXB XML binding skip this field.
     */
    @NotAudited
    @XmlTransient
    @OneToMany(orphanRemoval = true, mappedBy = "customer", fetch = FetchType.LAZY, cascade = CascadeType.ALL)
    private List<NativeRowEntry> nativeRowEntries;

    @Column
    private Boolean notificationEmail;

    @Column
    private Boolean notificationSms;

    /**
     * Owned by ObjectCustomField.customerObjectId, with the same cascade and orphan rules as
     * nativeRowEntries.
     */
    @NotAudited
    @XmlTransient
    @OneToMany(mappedBy = "customerObjectId", cascade = CascadeType.ALL, fetch = FetchType.LAZY, orphanRemoval = true)
    private List<ObjectCustomField> objectCustomFields;

    /**
     * Stored in customer_reservation_types keyed by customer_id; the strings have no entity of
     * their own.
     */
    @ElementCollection
    @CollectionTable(name = "customer_reservation_types", joinColumns = @JoinColumn(name = "customer_id"))
    private List<String> reservationTypes;

    @Column
    private String sepaStatementIdentification;

    @Column
    private Long sepaStatementSignatureDate;

    @Column
    private Integer sequenceNo;

    /**
     * Owning side of the many-to-many, so changes to this list are what write customer_statuses
     * rows.
     */
    @ManyToMany
    @JoinTable(name = "customer_statuses", joinColumns = @JoinColumn(name = "customer_id"), inverseJoinColumns = @JoinColumn(name = "customer_status_id"))
    private List<CustomerStatus> statuses;

    @OneToMany(mappedBy = "customer", fetch = FetchType.LAZY)
    private List<SubscriptionContract> subscriptionContracts;

    @OneToMany(mappedBy = "customer", fetch = FetchType.LAZY)
    private List<Subscription> subscriptions;

    /**
     * Transient, so it is never persisted or audited and exists only on the loaded object.
     */
    @Transient
    private UUID nativeCellDisplayId;

}
