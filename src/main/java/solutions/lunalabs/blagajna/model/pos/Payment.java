/*
 * Persists an audited payment row with a decimal amount and two plain string columns, linked by
 * guid to one PaymentType and one Transaction. Lombok supplies accessors, both constructors and a
 * builder whose toBuilder copies an instance for editing.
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
import solutions.lunalabs.hermes.abstraction.IPayment;

@Audited
@Entity
@Table
@Getter
@Setter
@SuperBuilder(toBuilder = true)
@NoArgsConstructor
@AllArgsConstructor
public class Payment extends BaseModel implements IPayment {

    /**
     * Joined on the target's guid column and loaded lazily, so the PaymentType is fetched only on
     * first access, which needs an open session.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "paymenttype_id", referencedColumnName = "guid")
    private PaymentType paymenttype;

    /**
     * Precision 25 with scale 10 allows 15 digits before the point; 3.5 may read back as
     * 3.5000000000, so compare amounts with compareTo, not equals.
     */
    @Column(precision = 25, scale = 10)
    private BigDecimal amount;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "transaction_id", referencedColumnName = "guid")
    private Transaction transaction;

    @Column
    private String iban;

    @Column
    private String bankBic;

}
