/*
 * Holds a user id and passwords for a password change or reset request.
 */
package solutions.lunalabs.hermes.transport.user;

import java.util.UUID;

import lombok.Data;

@Data
public class UserPassRestoreDtoRequest {

    private UUID uuid;

    private String currentPassword;

    private String newPassword;

    private Boolean resetPassword;

}
