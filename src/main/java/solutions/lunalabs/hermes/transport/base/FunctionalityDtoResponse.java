/*
 * Answers with one primitive flag, which reads false unless set.
 */
package solutions.lunalabs.hermes.transport.base;

import lombok.Data;

@Data
public class FunctionalityDtoResponse {

    private boolean supported;
}
