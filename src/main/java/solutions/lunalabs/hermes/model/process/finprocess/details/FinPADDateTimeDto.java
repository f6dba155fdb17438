/*
 * Recorded date and time of a finished process as a LocalDateTime, with no zone or offset.
 */
package solutions.lunalabs.hermes.model.process.finprocess.details;

import java.time.LocalDateTime;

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
public class FinPADDateTimeDto extends BaseDtoModel {

    private LocalDateTime value;
}
