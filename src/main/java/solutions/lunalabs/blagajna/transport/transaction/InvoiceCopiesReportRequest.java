/*
 * Carries a from/until pair of Long values for an invoice copies report request.
 */
package solutions.lunalabs.blagajna.transport.transaction;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class InvoiceCopiesReportRequest {
  private Long from;
  private Long until;
}
