/*
 * Listing-oriented counterpart of Customer, also built on Person, that adds has-active flags and a
 * statusString next to copies of the customer columns. It is not audited. Its collections use
 * their own tables keyed by customer_list_view_id instead of Customer's join tables, so the two
 * classes never share collection rows.
 */
package solutions.lunalabs.blagajna.model.customer;

import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.CollectionTable;
import javax.persistence.Column;
import javax.persistence.ElementCollection;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.xml.bind.annotation.XmlTransient;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import org.hibernate.envers.NotAudited;
import org.springframework.data.annotation.Immutable;

import solutions.lunalabs.blagajna.model.common.Person;
import solutions.lunalabs.blagajna.model.customer.customfields.ObjectCustomField;
import solutions.lunalabs.blagajna.model.generic.data.NativeRowEntry;

@Entity
@Immutable
@Table
@Getter
@Setter
@SuperBuilder(toBuilder = true)
@NoArgsConstructor
@AllArgsConstructor
public class CustomerListView extends Person {

    @Column
    private Boolean activeSubscription;

    @Column
    private Long birthDay;

    @Column
    private Long connectedToHepalAt;

    @Column
    private String f4gCode;

    @Column
    private Long gdprAccepted;

    /**
     * These flags and statusString are plain columns; nothing in this class computes them from
     * memberships, subscriptions or statuses.
     */
    @Column
    private Boolean hasActiveMembership;

    @Column
    private Boolean hasActiveSubscription;

    @Column
    private Boolean hasActiveSubscriptionContract;

    @Column
    private String hepalLastname;

    @Column
    private String hepalName;

    @Column
    private String identification;

    @Column
    private Long membershipFinish;

    @Column
    private String membershipIdentification;

    @Column
    private Long membershipStart;

    /**
     * Uses the join table customer_list_view_native_row_entries, separate from the one-to-many
     * mapping Customer uses for the same entries.
     */
    @ManyToMany
    @JoinTable(name = "customer_list_view_native_row_entries", joinColumns = @JoinColumn(name = "customer_list_view_id"), inverseJoinColumns = @JoinColumn(name = "native_row_entry_id"))
    private List<NativeRowEntry> nativeRowEntries;

    @Column
    private Boolean notificationEmail;

    @Column
    private Boolean notificationSms;

    /**
     * Cascade ALL with orphanRemoval applies here too, so dropping an element from this list
     * deletes that custom field row.
     */
    @NotAudited
    @XmlTransient
    @OneToMany(mappedBy = "customerObjectId", cascade = CascadeType.ALL, fetch = FetchType.LAZY, orphanRemoval = true)
    private List<ObjectCustomField> objectCustomFields;

    @ElementCollection
    @CollectionTable(name = "customer_list_view_reservation_types", joinColumns = @JoinColumn(name = "customer_list_view_id"))
    private List<String> reservationTypes;

    @Column
    private Integer sequenceNo;

    /**
     * Owning side of customer_list_view_statuses; editing this list writes rows there, not in
     * customer_statuses.
     */
    @ManyToMany
    @JoinTable(name = "customer_list_view_statuses", joinColumns = @JoinColumn(name = "customer_list_view_id"), inverseJoinColumns = @JoinColumn(name = "customer_status_id"))
    private List<CustomerStatus> statuses;

    @Column
    private String statusString;

}
