/*
 * Audited record of one change to a subscription contract, holding the original and new start and
 * finish values, a comment and the editing user. It owns the key behind
 * SubscriptionContract.moves.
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
import solutions.lunalabs.blagajna.model.base.User;

@Audited
@Entity
@Table
@Getter
@Setter
@SuperBuilder(toBuilder = true)
@NoArgsConstructor
@AllArgsConstructor
public class SubscriptionContractMove extends BaseModel {

    @Column
    private String comment;

    /**
     * editorName is a separate column beside the lazy editor reference, so it stays as written and
     * can be read without loading the user.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "editor_id", referencedColumnName = "guid")
    private User editor;

    @Column
    private String editorName;

    @Column
    private Long newFinish;

    @Column
    private Long newStart;

    @Column
    private Long orgFinish;

    @Column
    private Long orgStart;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "subscription_contract_id", referencedColumnName = "guid")
    private SubscriptionContract subscriptionContract;

}
