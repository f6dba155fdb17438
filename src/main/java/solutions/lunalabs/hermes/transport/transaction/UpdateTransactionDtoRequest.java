/*
 * Request body for updating a transaction, carrying an output type, an invoice-email flag and
 * customer info to use instead; Lombok @Data generates the accessors, equals, hashCode and
 * toString.
 */
package solutions.lunalabs.hermes.transport.transaction;

import lombok.Data;

import solutions.lunalabs.hermes.enums.OutputType;
import solutions.lunalabs.hermes.model.pos.TransactionDto;
import solutions.lunalabs.hermes.transport.products.CustomerInfoDto;

@Data
public class UpdateTransactionDtoRequest {

    private TransactionDto transaction;
    private OutputType outputType;
    /**
     * Boxed Boolean, so an unset value stays null rather than defaulting to false.
     */
    private Boolean sendInvoiceEmail;
    private CustomerInfoDto customerInfoOverride;

}
