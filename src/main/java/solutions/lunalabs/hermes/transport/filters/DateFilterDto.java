/*
 * Holds a start and end bound as primitive longs, so unset bounds read as zero.
 */
package solutions.lunalabs.hermes.transport.filters;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class DateFilterDto {

    private long start;
    private long end;
}
