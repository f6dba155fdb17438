/*
 * Sends a domain and a password as two plain strings.
 */
package solutions.lunalabs.hermes.transport;

import lombok.Data;

@Data
public class InstanceDtoRequest {

    private String domain;
    private String password;
}
