/*
 * Sends a password change or reset for the user identified by the constructor's UUID. The optional
 * fields are set afterwards through setters, and getRequestObject builds a fresh request from the
 * current field values on each call, so the setters must run before the request is taken.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.util.UUID;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.transport.user.UserDtoResponse;
import solutions.lunalabs.hermes.transport.user.UserPassRestoreDtoRequest;

public class ResetPassword extends AbstractSyncer<UserPassRestoreDtoRequest, UserDtoResponse> {

    private UUID uuid;
    private String currentPassword;
    private String newPassword;
    /**
     * Stays null unless setResetPassword is called, and that null is copied into the request as
     * is.
     */
    private Boolean resetPassword;

    public ResetPassword(UUID uuid) {
        this.uuid = uuid;
    }

    @Override
    protected String getUrlExtension() {
        return "user/reset_password";
    }

    @Override
    protected UserPassRestoreDtoRequest getRequestObject() {
        UserPassRestoreDtoRequest req = new UserPassRestoreDtoRequest();
        req.setUuid(uuid);
        req.setNewPassword(newPassword);
        req.setCurrentPassword(currentPassword);
        req.setResetPassword(resetPassword);
        return req;
    }

    public void setCurrentPassword(String currentPassword) {
        this.currentPassword = currentPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public void setResetPassword(Boolean resetPassword) {
        this.resetPassword = resetPassword;
    }
}
