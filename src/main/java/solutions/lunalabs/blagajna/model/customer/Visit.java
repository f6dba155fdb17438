/*
 * Envers-audited JPA entity for a visit: two Long time columns and a location string, plus five
 * lazy many-to-one links to the confirming user, the device, the active card, the subscription and
 * the customer. Each link's join column holds the target's guid column.
 */
package solutions.lunalabs.blagajna.model.customer;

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
import solutions.lunalabs.blagajna.model.base.Device;
import solutions.lunalabs.blagajna.model.base.User;
import solutions.lunalabs.blagajna.model.company.ActiveCard;

@Audited
@Entity
@Table
@Getter
@Setter
@SuperBuilder(toBuilder = true)
@NoArgsConstructor
@AllArgsConstructor
public class Visit extends BaseModel {

    /**
     * visitTime and visitEnded are boxed Longs, so the mapping allows a visit with no end value.
     */
    @Column
    private Long visitTime;

    @Column
    private Long visitEnded;

    @Column
    private String location;

    /**
     * Lazy links load on first access, and reading one after the persistence context closes fails
     * with Hibernate's lazy-initialization error. Fetch them inside the transaction.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "user_confirmation_id", referencedColumnName = "guid")
    private User userConfirmation;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "device_id", referencedColumnName = "guid")
    private Device device;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "active_card_id", referencedColumnName = "guid")
    private ActiveCard activeCard;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "subscription_id", referencedColumnName = "guid")
    private Subscription subscription;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "customer_id", referencedColumnName = "guid")
    private Customer customer;

}
