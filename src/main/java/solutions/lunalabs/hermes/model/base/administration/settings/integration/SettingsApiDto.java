/*
 * API settings tying a DeviceDto and a PaymentTypeDto together with a secret key string.
 */
package solutions.lunalabs.hermes.model.base.administration.settings.integration;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.model.BaseDtoModel;
import solutions.lunalabs.hermes.model.base.DeviceDto;
import solutions.lunalabs.hermes.model.pos.PaymentTypeDto;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class SettingsApiDto extends BaseDtoModel {

    /**
     * Holds full DeviceDto and PaymentTypeDto objects, not ids; toBuilder() shares them with the
     * copy.
     */
    private DeviceDto device;
    private PaymentTypeDto paymentType;
    private String stripeSecretKey;
}
