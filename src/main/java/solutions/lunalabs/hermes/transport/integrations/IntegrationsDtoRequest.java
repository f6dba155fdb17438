/*
 * Carries a service-end date range and a negative-sums filter flag.
 */
package solutions.lunalabs.hermes.transport.integrations;

import java.time.LocalDate;

import lombok.Data;

@Data
public class IntegrationsDtoRequest {

    private LocalDate serviceEndStart;
    private LocalDate serviceEndEnd;
    /**
     * Boxed, so it may be null when unset.
     */
    private Boolean negativeSumsOnly;
}
