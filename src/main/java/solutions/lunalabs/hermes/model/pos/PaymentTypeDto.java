/*
 * A named payment type implementing IPaymentType, with a description, an active flag, the Boolean
 * switches cashPayment, changeLogging, generateUpnQrCode and sepaDd, a provider and a bank
 * account.
 */
package solutions.lunalabs.hermes.model.pos;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.abstraction.IPaymentType;
import solutions.lunalabs.hermes.enums.ProviderType;
import solutions.lunalabs.hermes.model.BaseDtoModel;
import solutions.lunalabs.hermes.model.base.administration.InstanceBankAccountDto;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class PaymentTypeDto extends BaseDtoModel implements IPaymentType {

    private String name;
    private String description;
    private Boolean active;
    private Boolean cashPayment;
    private Boolean changeLogging;
    private Boolean generateUpnQrCode;
    private Boolean sepaDd;
    private ProviderType provider;
    /**
     * The bank account is embedded as a whole object, not referenced by id.
     */
    private InstanceBankAccountDto bankAccount;
}
