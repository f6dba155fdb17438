/*
 * Adds a place's name, notes, capacity, opening and closing time and per-weekday open flags to the
 * address fields of AddressDto.
 */
package solutions.lunalabs.hermes.model.scheduler;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.model.common.AddressDto;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class PlaceDto extends AddressDto {

    /**
     * The all-fields constructor takes only the fields below; inherited address fields are set
     * through the builder or setters.
     */
    private String name;
    private String notes;
    private Integer capacity;
    /**
     * Times are split into Integer hour and minute; nothing here checks ranges or that closing
     * follows opening.
     */
    private Integer openHour;
    private Integer openMinute;
    private Integer closeHour;
    private Integer closeMinute;
    /**
     * One boxed flag per weekday, each null until set.
     */
    private Boolean openMonday;
    private Boolean openTuesday;
    private Boolean openWednesday;
    private Boolean openThursday;
    private Boolean openFriday;
    private Boolean openSaturday;
    private Boolean openSunday;
    private Boolean active;
}
