/*
 * Persists a Stripe secret key for one payment type and one device. Each link is a one-to-one
 * foreign key column that references the related row's guid.
 */
package solutions.lunalabs.blagajna.model.base.administration.settings;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.OneToOne;

import lombok.Getter;
import lombok.Setter;

import solutions.lunalabs.blagajna.model.BaseModel;
import solutions.lunalabs.blagajna.model.base.Device;
import solutions.lunalabs.blagajna.model.pos.PaymentType;

@Entity
@Setter
@Getter
public class SettingsApi extends BaseModel {

    @Column
    private String stripeSecretKey;

    /**
     * Owning side of this link; the payment_type_id column holds the payment type's guid.
     */
    @OneToOne
    @JoinColumn(name = "payment_type_id", referencedColumnName = "guid")
    private PaymentType paymentType;

    @OneToOne
    @JoinColumn(name = "device_id", referencedColumnName = "guid")
    private Device device;

}
