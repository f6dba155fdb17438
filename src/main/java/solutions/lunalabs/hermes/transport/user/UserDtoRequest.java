/*
 * Bundles every input a user operation may need into one mutable Lombok @Data object, and no field
 * is initialized or checked here, so any may be null.
 */
package solutions.lunalabs.hermes.transport.user;

import java.util.UUID;

import lombok.Data;

import solutions.lunalabs.hermes.model.base.GroupSettingsDto;
import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.model.base.UserDto;
import solutions.lunalabs.hermes.model.base.storage.StoredFileDto;

@Data
public class UserDtoRequest {

    private String searchName;

    private String userName;

    private GroupSettingsDto groupSettings;

    private UserDto updateUser;

    private UUID uuid;

    private String schema;

    private PageInfo pageInfo;

    /**
     * A boxed Boolean, so it can be null as well as true or false.
     */
    private Boolean onlyActive;

    private StoredFileDto storedFileDto;

    private String userGuid;

}
