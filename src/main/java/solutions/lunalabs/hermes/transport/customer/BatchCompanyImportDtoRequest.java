package solutions.lunalabs.hermes.transport.customer;

import java.util.List;

/**
 * The type Batch company import dto request.
 */
@lombok.Data
public class BatchCompanyImportDtoRequest {

    private List<String> vatNumbers;

    /**
     * These three flags apply to every VAT number in the list.
     */
    private boolean customer;
    private boolean supplier;
    private boolean manufacturer;

}
