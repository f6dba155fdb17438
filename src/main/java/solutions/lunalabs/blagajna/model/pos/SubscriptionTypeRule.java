/*
 * Persists an audited titled rule belonging to one SubscriptionType through a lazy guid join, with
 * its ValidityTime rows listed on the inverse side.
 */
package solutions.lunalabs.blagajna.model.pos;

import java.util.List;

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

@Audited
@Entity
@Table
@Getter
@Setter
@SuperBuilder(toBuilder = true)
@NoArgsConstructor
@AllArgsConstructor
public class SubscriptionTypeRule extends BaseModel {

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "subscription_type_id", referencedColumnName = "guid")
    private SubscriptionType subscriptionType;

    @Column
    private String title;

    /**
     * Mapped by ValidityTime's rule field, so only that field writes the link; the list loads
     * lazily, and changes to it alone are not saved.
     */
    @OneToMany(mappedBy = "rule", fetch = FetchType.LAZY)
    private List<ValidityTime> validityTimes;

}
