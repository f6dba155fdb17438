/*
 * Holds one availability slot: an Integer day of week and a LocalTime start, with no end time.
 * ProvidedServiceExeDto keeps a list of these.
 */
package solutions.lunalabs.hermes.model.base.event;

import java.time.LocalTime;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.model.BaseDtoModel;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class ProvidedServiceAvailabilityDto extends BaseDtoModel {

    private Integer dayOfWeek;
    private LocalTime start;
}
