/*
 * Wraps a single KpiDto in a Lombok-generated response holder.
 */
package solutions.lunalabs.hermes.transport.home;

import lombok.Data;

import solutions.lunalabs.hermes.model.home.KpiDto;

@Data
public class KpiDtoResponse {

    private KpiDto kpi;
}
