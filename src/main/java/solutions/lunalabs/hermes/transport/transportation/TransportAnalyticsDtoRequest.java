/*
 * Analytics request with a date range and company and employee ids, each null until set; @Data
 * supplies the accessors.
 */
package solutions.lunalabs.hermes.transport.transportation;

import java.time.LocalDate;
import java.util.UUID;

import lombok.Data;

@Data
public class TransportAnalyticsDtoRequest {
  private LocalDate startDate;
  private LocalDate endDate;

  private UUID companyGuid;
  private UUID employeeGuid;
}
