/*
 * Holds provided-service execution data for a response: one item, a list of items, and paging
 * details. Lombok generates the accessors.
 */
package solutions.lunalabs.hermes.transport.scheduler;

import java.util.List;

import lombok.Data;

import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.model.base.event.ProvidedServiceExeDto;

@Data
public class ProvidedServiceExeDtoResponse {
    private ProvidedServiceExeDto providedServiceExe;
    private List<ProvidedServiceExeDto> providedServiceExes;
    private PageInfo pageInfo;

    public ProvidedServiceExeDtoResponse() {
    }
}
