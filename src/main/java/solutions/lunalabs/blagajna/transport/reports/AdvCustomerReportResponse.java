/*
 * Holds report output as CSV and PDF Base64 strings, with Lombok accessors.
 */
package solutions.lunalabs.blagajna.transport.reports;

import lombok.Getter;
import lombok.Setter;

@Setter
@Getter
public class AdvCustomerReportResponse {
   private String csvBase64;
   private String pdfBase64;
}
