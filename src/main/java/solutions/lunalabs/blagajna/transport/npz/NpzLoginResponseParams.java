/*
 * Holds a login response's values as strings plus a nullable activation flag, with Lombok
 * generating accessors.
 */
package solutions.lunalabs.blagajna.transport.npz;

import lombok.Data;

@Data
public class NpzLoginResponseParams {
    private String version;

    private String accessToken;

    private String tokenType;

    private String iat;

    private String nbf;

    private String exp;

    private Boolean accountActivated;
}
