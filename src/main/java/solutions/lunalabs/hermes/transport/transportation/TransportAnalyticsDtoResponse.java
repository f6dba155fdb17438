/*
 * Analytics response holding a list of DocumentsPerDate entries, null until set; @Data supplies
 * the accessors.
 */
package solutions.lunalabs.hermes.transport.transportation;

import java.util.List;

import lombok.Data;

import solutions.lunalabs.hermes.model.transportation.analytics.DocumentsPerDate;

@Data
public class TransportAnalyticsDtoResponse {
  private List<DocumentsPerDate> selectedDates;
}
