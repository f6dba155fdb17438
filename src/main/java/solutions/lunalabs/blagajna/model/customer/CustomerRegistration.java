/*
 * Audited record of a customer's registration, holding a key, the registered time, and whether and
 * when it was confirmed.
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

@Audited
@Entity
@Table
@Getter
@Setter
@SuperBuilder(toBuilder = true)
@NoArgsConstructor
@AllArgsConstructor
public class CustomerRegistration extends BaseModel {

    /**
     * confirmed and confirmedTime are written independently; nothing here sets one from the other.
     */
    @Column
    private Boolean confirmed;

    @Column
    private Long confirmedTime;

    /**
     * Lazy reference to the customer by guid. Customer holds no list of registrations, so they are
     * reached only from this side.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "customer_id", referencedColumnName = "guid")
    private Customer customer;

    @Column
    private String key;

    @Column
    private Long registeredTime;

}
