/*
 * Holds one execution of a provided service: a place, a user and that pairing's availability
 * slots. ProvidedServiceDto keeps a list of these.
 */
package solutions.lunalabs.hermes.model.base.event;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.generator.FieldDescription;
import solutions.lunalabs.hermes.model.BaseDtoModel;
import solutions.lunalabs.hermes.model.base.UserDto;
import solutions.lunalabs.hermes.model.scheduler.PlaceDto;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
@FieldDescription(editLabel = "serviceExecutionUC")
public class ProvidedServiceExeDto extends BaseDtoModel {

    @FieldDescription("placeUC")
    private PlaceDto place;
    @FieldDescription("userUC")
    private UserDto user;
    /**
     * This field carries no FieldDescription, unlike place and user.
     */
    private List<ProvidedServiceAvailabilityDto> availabilities;
}
