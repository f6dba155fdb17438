/*
 * Typed cell value for a time range whose two bounds are both LocalDateTime, so each bound carries
 * a date as well as a time of day.
 */
package solutions.lunalabs.hermes.model.generic.data.typedcells;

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
public class TimeRangeCellDto extends BaseDtoModel {

    private LocalDateTime timeFrom;
    private LocalDateTime timeTo;
}
