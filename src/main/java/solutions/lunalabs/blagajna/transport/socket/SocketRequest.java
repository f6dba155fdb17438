/*
 * Four string fields; Lombok @Data generates accessors, equals, hashCode and toString.
 */
package solutions.lunalabs.blagajna.transport.socket;

import lombok.Data;

@Data
public class SocketRequest {
  private String version;
  private String tenant;
  private String userGuid;
  private String deviceGuid;
}
