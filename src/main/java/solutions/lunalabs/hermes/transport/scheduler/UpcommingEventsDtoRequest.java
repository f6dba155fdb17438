/*
 * Lombok @Data request for upcoming events carrying one boxed flag, which may be null.
 */
package solutions.lunalabs.hermes.transport.scheduler;

import lombok.Data;

@Data
public class UpcommingEventsDtoRequest {
    private Boolean privateOnly;
}
