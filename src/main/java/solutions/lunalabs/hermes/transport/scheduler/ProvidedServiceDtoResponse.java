/*
 * Lombok data holder pairing a ProvidedServiceDto with a list of ProvidedServiceCategoryDto; the
 * list starts null until set.
 */
package solutions.lunalabs.hermes.transport.scheduler;

import java.util.List;

import lombok.Data;

import solutions.lunalabs.hermes.model.base.event.ProvidedServiceDto;
import solutions.lunalabs.hermes.model.scheduler.ProvidedServiceCategoryDto;

@Data
public class ProvidedServiceDtoResponse {
    private ProvidedServiceDto providedService;
    private List<ProvidedServiceCategoryDto> providedServiceCategories;
}
