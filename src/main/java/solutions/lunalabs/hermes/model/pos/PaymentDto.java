/*
 * One payment implementing IPayment: the embedded payment type, an amount and a time, its own
 * cashPayment, changeLogging and provider fields next to the same-named ones on the type, and a
 * sepaDBPayment flag with bankBic and iban. The two sets of flags are separate fields and are not
 * copied from each other here.
 */
package solutions.lunalabs.hermes.model.pos;

import java.math.BigDecimal;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.abstraction.IPayment;
import solutions.lunalabs.hermes.enums.ProviderType;
import solutions.lunalabs.hermes.model.BaseDtoModel;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class PaymentDto extends BaseDtoModel implements IPayment {

    private PaymentTypeDto paymenttype;
    private BigDecimal amount;
    private Long time;
    private Boolean cashPayment;
    private Boolean changeLogging;
    private ProviderType provider;
    private Boolean sepaDBPayment;
    private String bankBic;
    private String iban;
}
