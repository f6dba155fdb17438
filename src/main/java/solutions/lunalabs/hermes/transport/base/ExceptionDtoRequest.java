/*
 * Carries a Java Exception object together with a tenant string.
 */
package solutions.lunalabs.hermes.transport.base;

import lombok.Data;

@Data
public class ExceptionDtoRequest {

    private Exception exception;
    private String tenant;
}
