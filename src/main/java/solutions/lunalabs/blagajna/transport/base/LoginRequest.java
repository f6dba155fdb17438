/*
 * Carries a username and password, with accessors, equals and hashCode from Lombok.
 */
package solutions.lunalabs.blagajna.transport.base;

import lombok.Data;

@Data
public class LoginRequest {
    private String username;
    private String password;
}
