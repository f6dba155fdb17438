/*
 * Persists one audited periodic invoice entry that belongs to a PeriodicInvoiceSeries through a
 * guid join and may point to a Transaction in generatedTransaction. It also holds nullable flags,
 * an automatic-payment status stored by enum name, two Long time values and text columns.
 */
package solutions.lunalabs.blagajna.model.pos;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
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
import solutions.lunalabs.hermes.enums.AutomaticPaymentStatus;

@Audited
@Entity
@Table
@Getter
@Setter
@SuperBuilder(toBuilder = true)
@NoArgsConstructor
@AllArgsConstructor
public class PeriodicInvoice extends BaseModel {

    @Column
    private Boolean active;

    @Column
    @Enumerated(EnumType.STRING)
    private AutomaticPaymentStatus automaticPaymentStatus;

    @Column
    private String deactivationInfo;

    @Column
    private String emailRecipient;

    @Column
    private String failReason;

    @Column
    private Long generateDate;

    /**
     * Lazy guid join; nothing here requires it, so a null generated_transaction_id simply leaves
     * the reference null.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "generated_transaction_id", referencedColumnName = "guid")
    private Transaction generatedTransaction;

    @Column
    private Long issuedTime;

    /**
     * Owning side of the series link: setting this field is what writes
     * periodic_invoice_series_id, and adding the invoice only to
     * PeriodicInvoiceSeries.periodicInvoices writes nothing.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "periodic_invoice_series_id", referencedColumnName = "guid")
    private PeriodicInvoiceSeries periodicInvoiceSeries;

    @Column
    private Boolean success;

}
