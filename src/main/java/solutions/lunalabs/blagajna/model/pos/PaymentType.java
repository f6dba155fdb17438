/*
 * Persists an audited payment type: nullable Boolean flags, name and description strings, a
 * provider enum stored by name, and a lazy guid link to one InstanceBankAccount. Payment and
 * PeriodicInvoiceSeries rows both point to it, so one PaymentType is shared by many rows rather
 * than owned by any of them.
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
import solutions.lunalabs.blagajna.model.base.administration.InstanceBankAccount;
import solutions.lunalabs.hermes.abstraction.IPaymentType;
import solutions.lunalabs.hermes.enums.ProviderType;

@Audited
@Entity
@Table
@Getter
@Setter
@SuperBuilder(toBuilder = true)
@NoArgsConstructor
@AllArgsConstructor
public class PaymentType extends BaseModel implements IPaymentType {

    /**
     * Boolean wrappers, so this and the other flags can be null as well as true or false, and
     * readers have to choose how to treat null.
     */
    @Column
    private Boolean active;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "bank_account_id", referencedColumnName = "guid")
    private InstanceBankAccount bankAccount;

    @Column
    private Boolean cashPayment;

    @Column
    private Boolean changeLogging;

    @Column
    private String description;

    @Column
    private Boolean generateUpnQrCode;

    @Column
    private String name;

    /**
     * Stored as the constant's name, so renaming a ProviderType constant leaves existing rows
     * unreadable, while reordering constants changes nothing.
     */
    @Column
    @Enumerated(EnumType.STRING)
    private ProviderType provider;

    @Column
    private Boolean sepaDd;

}
