/*
 * Response values, each null until set, including the boxed activation flag.
 */
package solutions.lunalabs.blagajna.transport.npz;

import lombok.Data;

@Data
public class NpzResponse {
    private String uniqueCode;
    private String f4g;
    private String error;
    private Boolean accountActivated;
}
