/*
 * Holds one list of BigDecimal temperatures. This class enforces no order, range or uniqueness,
 * and a no-args instance has a null list rather than an empty one.
 */
package solutions.lunalabs.hermes.model.base.administration.settings.transport;

import java.math.BigDecimal;
import java.util.List;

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
public class SettingsTransportDto extends BaseDtoModel {

    private List<BigDecimal> recommendedTemperatures;
}
