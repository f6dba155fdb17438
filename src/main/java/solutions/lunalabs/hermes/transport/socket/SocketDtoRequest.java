/*
 * Carries version, tenant, user and device identifiers for a socket request.
 */
package solutions.lunalabs.hermes.transport.socket;

import lombok.Data;

@Data
public class SocketDtoRequest {
    private String version;
    private String tenant;
    private String userGuid;
    private String deviceGuid;
}
