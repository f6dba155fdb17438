package solutions.lunalabs.hermes.model.pos;

import java.util.UUID;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.model.BaseDtoModel;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class PeriodicInvoiceDto extends BaseDtoModel {

    private String name;
    private Boolean active;
    private Long generateDate;
    private String emailRecipient;
    private String deactivationInfo;
    /**
     * success is a nullable Boolean, so besides true and false it can also be unset.
     */
    private Boolean success;
    private String comment;
    private String customerName;
    /**
     * transactionId and transactionNumber refer to the same linked transaction; either may be
     * null.
     */
    private UUID transactionId;
    private String transactionNumber;
    /**
     * Set on update to apply the change to the following invoices of the series as well.
     */
    private Boolean updateNextInvoices;
}
