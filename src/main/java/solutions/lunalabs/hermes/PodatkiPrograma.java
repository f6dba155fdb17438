/*
 * Holds static constants for the software supplier's tax number and company name, and the
 * general-terms link.
 */
package solutions.lunalabs.hermes;

public class PodatkiPrograma {
    public static final Integer SOFTWARE_SUPPLIER_TAX_NUMBER = 14740524;
    public static final String SOFTWARE_SUPPLIER_COMPANY_NAME = "Example Software Ltd";
    public static final String SPLOSNI_POGOJI_URL = "https://terms.example/splosni_pogoji_platforma_current.pdf";
}
