/*
 * Holds the reply with a unique code, f4g, error text and an activation flag.
 */
package solutions.lunalabs.hermes.transport.npz;

import lombok.Data;

@Data
public class NpzDtoResponse {
    private String uniqueCode;
    private String f4g;
    private String error;
    /**
     * A boxed Boolean, so it can also be null.
     */
    private Boolean accountActivated;
}
