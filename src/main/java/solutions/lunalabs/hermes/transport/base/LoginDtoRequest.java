/*
 * Carries a username and a password as plain strings.
 */
package solutions.lunalabs.hermes.transport.base;

import lombok.Data;

@Data
public class LoginDtoRequest {

    private String username;
    private String password;
}
