package solutions.lunalabs.hermes.transport.customer;

/**
 * The type Adv customer report dto response.
 */
@lombok.Data
public class AdvCustomerReportDtoResponse {

    /**
     * Both formats travel as Base64 text because a String field cannot hold raw file bytes.
     */
    private String csvBase64;

    private String pdfBase64;

}
