/*
 * Recorded number of a finished process as a BigDecimal, with no editable flag.
 */
package solutions.lunalabs.hermes.model.process.finprocess.details;

import java.math.BigDecimal;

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
public class FinPADNumberDto extends BaseDtoModel {

    private BigDecimal value;
}
