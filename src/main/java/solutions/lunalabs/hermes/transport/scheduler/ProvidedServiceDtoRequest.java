/*
 * Lombok data holder pairing one ProvidedServiceDto with a UUID category identifier; both start
 * null.
 */
package solutions.lunalabs.hermes.transport.scheduler;

import java.util.UUID;

import lombok.Data;

import solutions.lunalabs.hermes.model.base.event.ProvidedServiceDto;

@Data
public class ProvidedServiceDtoRequest {
    private ProvidedServiceDto providedService;
    private UUID categoryId;
}
