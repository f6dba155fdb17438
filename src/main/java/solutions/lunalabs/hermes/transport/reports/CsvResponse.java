/*
 * Wraps CSV text in a bean built either empty or with the value.
 */
package solutions.lunalabs.hermes.transport.reports;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class CsvResponse {
    private String csvValue;
}
