/*
 * Request bean for user operations, bundling independent optional fields in one Lombok-generated
 * class with a no-argument constructor.
 */
package solutions.lunalabs.blagajna.transport.user;

import java.util.UUID;

import lombok.Data;
import lombok.NoArgsConstructor;

import solutions.lunalabs.blagajna.model.base.User;
import solutions.lunalabs.blagajna.model.base.administration.GroupSettings;
import solutions.lunalabs.hermes.model.base.PageInfo;

@Data
@NoArgsConstructor
public class UserRequest {
  private String searchName;
  private String userName;
  private GroupSettings groupSettings;
  private User updateUser;
  private UUID uuid;
  private String schema;
  /**
   * Same shared PageInfo type carried by the quotation and transaction responses.
   */
  private PageInfo pageInfo;
  /**
   * Boxed Boolean, so leaving it null differs from false.
   */
  private Boolean onlyActive;
}
