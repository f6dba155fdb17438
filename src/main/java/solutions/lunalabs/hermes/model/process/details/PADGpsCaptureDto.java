/*
 * Settings of a GPS capture input, holding latitude and longitude as nullable Doubles with no
 * range checks.
 */
package solutions.lunalabs.hermes.model.process.details;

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
public class PADGpsCaptureDto extends BaseDtoModel {

    private Double lat;
    private Double lon;
}
