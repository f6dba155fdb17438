/*
 * Configures one console by name and API key. It carries entry, exit and attendance flags, two
 * display texts, and links to a PlaceDto and an AXDoorDto.
 */
package solutions.lunalabs.hermes.model.base.administration.settings.smartconsole;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.model.BaseDtoModel;
import solutions.lunalabs.hermes.model.base.administration.settings.doorcontrol.AXDoorDto;
import solutions.lunalabs.hermes.model.scheduler.PlaceDto;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class SmartConsoleDto extends BaseDtoModel {

    private String name;
    private String apiKey;
    /**
     * The three Boolean flags are independent, so one console may be marked for any combination of
     * them, or none.
     */
    private Boolean isEntry;
    private Boolean isExit;
    private Boolean isAttendance;
    private String titleDisplay;
    private String descriptionDisplay;
    private PlaceDto place;
    private AXDoorDto axDoor;
}
