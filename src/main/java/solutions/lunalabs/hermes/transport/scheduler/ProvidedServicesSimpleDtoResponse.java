/*
 * Carries a list of simple provided-service DTOs and a single one. Both fields are
 * package-private, so outside callers use Lombok's generated accessors.
 */
package solutions.lunalabs.hermes.transport.scheduler;

import java.util.List;

import lombok.Data;

import solutions.lunalabs.hermes.model.scheduler.simpledto.ProvidedServiceSimpleDto;

@Data
public class ProvidedServicesSimpleDtoResponse {
    List<ProvidedServiceSimpleDto> providedServiceSimpleDtos;
    ProvidedServiceSimpleDto providedServiceSimpleDto;
    public ProvidedServicesSimpleDtoResponse() {
    }
}
