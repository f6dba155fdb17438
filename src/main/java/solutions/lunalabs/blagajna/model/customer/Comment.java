/*
 * JPA entity for a comment attached to a customer, with an importance flag, a Long time value and
 * the creating user; Envers keeps its revisions.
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
public class Comment extends BaseModel {

    @Column
    private String comment;

    @Column
    private Boolean isImportant;

    @Column
    private Long time;

    /**
     * Both relations join on the target's guid column and load lazily, so reading them needs an
     * open persistence context. This side owns the customer_id key behind Customer.comments.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "user_creator_id", referencedColumnName = "guid")
    private User userCreator;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "customer_id", referencedColumnName = "guid")
    private Customer customer;

}
