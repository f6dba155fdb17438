/*
 * Request body carrying a quotation to update and a reverted GUID string, with Lombok generating
 * the accessors.
 */
package solutions.lunalabs.hermes.transport.transaction;

import lombok.Data;

import solutions.lunalabs.hermes.model.pos.QuotationDto;

@Data
public class UpdateQuotationDtoRequest {

    private QuotationDto quotation;
    private String revertedGuid;

}
