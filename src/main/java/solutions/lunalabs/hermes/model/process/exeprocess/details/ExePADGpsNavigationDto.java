/*
 * Navigation target with latitude, longitude and an address string; the coordinates are nullable
 * Double wrappers, and the class implements IGps.
 */
package solutions.lunalabs.hermes.model.process.exeprocess.details;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.abstraction.IGps;
import solutions.lunalabs.hermes.model.BaseDtoModel;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class ExePADGpsNavigationDto extends BaseDtoModel implements IGps {

    private Double lat;
    private Double lon;
    private String address;
}
