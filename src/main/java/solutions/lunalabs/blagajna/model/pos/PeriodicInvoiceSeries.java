/*
 * Persists an audited series definition tying a Device, a PaymentType, a Transaction and a
 * creating User together by lazy guid joins, and listing its PeriodicInvoice rows. Start and end
 * are Long columns, the service time enum is stored by name, and every Boolean flag is nullable.
 */
package solutions.lunalabs.blagajna.model.pos;

import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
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
import solutions.lunalabs.blagajna.model.base.Device;
import solutions.lunalabs.blagajna.model.base.User;
import solutions.lunalabs.hermes.enums.PeriodicInvoiceServiceTime;

@Audited
@Entity
@Table
@Getter
@Setter
@SuperBuilder(toBuilder = true)
@NoArgsConstructor
@AllArgsConstructor
public class PeriodicInvoiceSeries extends BaseModel {

    @Column
    private Boolean active;

    @Column
    private String comment;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "device_id", referencedColumnName = "guid")
    private Device device;

    /**
     * Long with no unit or range rule in this class; nothing here checks endTime against startTime
     * or requires either to be set.
     */
    @Column
    private Long endTime;

    @Column
    private String name;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "payment_type_id", referencedColumnName = "guid")
    private PaymentType paymentType;

    /**
     * Inverse side mapped by PeriodicInvoice.periodicInvoiceSeries, loaded lazily on first access.
     * No cascade is declared, so saving the series neither saves its invoices nor writes links for
     * items added only to this list.
     */
    @OneToMany(mappedBy = "periodicInvoiceSeries", fetch = FetchType.LAZY)
    private List<PeriodicInvoice> periodicInvoices;

    @Column
    private Boolean releaseAutomatically;

    /**
     * Stored by constant name, so renaming a PeriodicInvoiceServiceTime constant breaks existing
     * rows; reordering does not.
     */
    @Column
    @Enumerated(EnumType.STRING)
    private PeriodicInvoiceServiceTime serviceTime;

    @Column
    private Boolean setAsPaid;

    @Column
    private Long startTime;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "transaction_id", referencedColumnName = "guid")
    private Transaction transaction;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "user_creator_id", referencedColumnName = "guid")
    private User userCreator;

}
