package solutions.lunalabs.hermes.transport.customer;

import java.util.List;

/**
 * The type Batch company import dto response.
 */
@lombok.Data
public class BatchCompanyImportDtoResponse {

    /**
     * Each input VAT number is sorted by how its lookup went: one match, no match, or several
     * matches.
     */
    private List<String> okVatNumbers;
    private List<String> noEntryForThisVat;
    private List<String> multipleResultsForThisVat;

}
