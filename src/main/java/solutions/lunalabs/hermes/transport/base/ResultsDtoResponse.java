/*
 * Returns one boxed count of results, which is null unless set.
 */
package solutions.lunalabs.hermes.transport.base;

import lombok.Data;

@Data
public class ResultsDtoResponse {

    private Long numberOfResults;
}
