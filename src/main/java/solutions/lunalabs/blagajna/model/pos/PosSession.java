/*
 * Persists an audited point-of-sale session linked by lazy guid joins to a Cashier and a User,
 * with start and finish as Long values and four decimal amounts. Quotation rows refer to a session
 * through their own posSession field.
 */
package solutions.lunalabs.blagajna.model.pos;

import java.math.BigDecimal;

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
public class PosSession extends BaseModel {

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "cashier_id", referencedColumnName = "guid")
    private Cashier cashier;

    /**
     * Like the other three amounts, precision 25 and scale 10 allow 15 digits before the point;
     * this class sets no relation between the four.
     */
    @Column(precision = 25, scale = 10)
    private BigDecimal cashSummary;

    @Column(precision = 25, scale = 10)
    private BigDecimal electronicSummary;

    @Column(precision = 25, scale = 10)
    private BigDecimal endingCash;

    /**
     * Nullable Long with no initializer, so a session saved without it has no finish value at all,
     * not zero.
     */
    @Column
    private Long finish;

    @Column
    private Long start;

    @Column(precision = 25, scale = 10)
    private BigDecimal startingCash;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "user_id", referencedColumnName = "guid")
    private User user;

}
