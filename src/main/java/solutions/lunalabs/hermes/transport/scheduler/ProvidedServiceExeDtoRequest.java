/*
 * Lombok data holder combining a ProvidedServiceExeDto, three UUID identifiers, a search string
 * and a PageInfo object; every field starts null until set.
 */
package solutions.lunalabs.hermes.transport.scheduler;

import java.util.UUID;

import lombok.Data;

import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.model.base.event.ProvidedServiceExeDto;

@Data
public class ProvidedServiceExeDtoRequest {
    private ProvidedServiceExeDto providedServiceExe;
    private UUID providedServiceGuid;
    private UUID userGuid;
    private UUID placeGuid;
    private String searchString;
    private PageInfo pageInfo;
}
