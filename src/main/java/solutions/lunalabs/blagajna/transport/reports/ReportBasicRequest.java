/*
 * Wraps customer 360 selections in a request, with Lombok @Data accessors.
 */
package solutions.lunalabs.blagajna.transport.reports;

import lombok.Data;

@Data
public class ReportBasicRequest {

   private Customer360ReportData customer360ReportData;

}
