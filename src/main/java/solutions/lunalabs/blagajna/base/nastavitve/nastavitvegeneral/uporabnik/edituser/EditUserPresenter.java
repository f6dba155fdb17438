/*
 * Backs a popup form that creates a new user account or edits an existing one. initializePresenter
 * first puts the form in create mode: the password-reset button and avatar section are hidden.
 * setUser may then load the user's group settings asynchronously before updateFields switches the
 * form to edit mode. On save, editClicked validates the form, copies the inputs into the shared
 * user object and sends UpdateUser. The response decides whether a generated password is shown, a
 * snackbar appears, listeners are told and the view closes; the newEntry flag steers each of these
 * branches.
 */
package solutions.lunalabs.blagajna.base.nastavitve.nastavitvegeneral.uporabnik.edituser;

import com.jfoenix.controls.JFXButton;

import java.io.IOException;
import java.net.URL;
import java.util.List;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.layout.Pane;
import javafx.scene.layout.VBox;

import solutions.lunalabs.blagajna.base.employees.EmployeeSelectedListener;
import solutions.lunalabs.blagajna.base.employees.selectemployee.SelectEmployeePresenter;
import solutions.lunalabs.blagajna.base.nastavitve.nastavitvegeneral.pregledskupin.showgroupsettings.groupsettingsdisplay.GroupSettingsDisplay;
import solutions.lunalabs.blagajna.base.nastavitve.nastavitvegeneral.uporabnik.edituser.passwordchange.PasswordChangeInfoPresenter;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetUserGroupSettings;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.RefreshCurrentUser;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.RemoveUserProfilePicture;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.ResetPassword;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateUser;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateUserProfilePicture;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.ErrorHandler;
import solutions.lunalabs.hermes.common.gui.session.UserSessionV2;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.confirmationprompt.ConfirmationPromptPresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.SpecialValidatorImpl;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.PopupContainer;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalCheckboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextFieldSearchDtoButton;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.ImageViewSelector;
import solutions.lunalabs.hermes.common.gui.structures.general.input.address.AddressInput;
import solutions.lunalabs.hermes.common.gui.util.FormattingUtil;
import solutions.lunalabs.hermes.model.base.LightweightGroupSettingsDto;
import solutions.lunalabs.hermes.model.base.UserDto;
import solutions.lunalabs.hermes.model.employee.simpledto.EmployeeSimpleDto;
import solutions.lunalabs.hermes.utils.BooleanUtils;
import solutions.lunalabs.hermes.utils.StringFormatting;
import solutions.lunalabs.hermes.utils.StringUtils;

public class EditUserPresenter extends CloseablePresenter {
    @FXML
    private PopupContainer container;
    @FXML
    private GroupSettingsDisplay rightsDisplay;
    @FXML
    private HorizontalTextFieldSearchDtoButton<EmployeeSimpleDto> employeeBox;
    @FXML
    private HorizontalTextInput firstName;
    @FXML
    private HorizontalTextInput lastName;
    @FXML
    private HorizontalTextInput vatNumber;
    @FXML
    private HorizontalTextInput email;
    @FXML
    private HorizontalTextInput username;
    @FXML
    private AddressInput address;
    @FXML
    private HorizontalCheckboxDtoInput isAdmin;
    @FXML
    private HorizontalCheckboxDtoInput active;
    @FXML
    private JFXButton edit;
    @FXML
    private JFXButton passReset;
    @FXML
    private ImageViewSelector avatar;
    @FXML
    private VBox leftContainer;
    @FXML
    private VBox avatarContainer;

    /**
     * Stays null in create mode until attachValues creates one; in edit mode the loaded object
     * itself is changed in place and sent.
     */
    private UserDto user;
    /**
     * Filled only by the GetUserGroupSettings response in setUser, then passed to rightsDisplay by
     * updateFields.
     */
    private LightweightGroupSettingsDto userGroupSettings;

    /**
     * Set true in initializePresenter and switched to false only by updateFields when a user is
     * present; it decides employee prefilling, the UpdateUser response branch and whether the
     * password prompt closes the form.
     */
    private boolean newEntry;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        // Limits the VAT field to digits, at most 8 characters.
        FormattingUtil.numericFormatter(vatNumber);
        FormattingUtil.addTextLimiter(vatNumber, 8);
        vatNumber.setIconToolTip(Lbl.forKey("userVatNumberTooltip"));
        SpecialValidatorImpl.emailValidator(email);

        // Create mode starts without the reset button, since there is no stored user to reset yet;
        // updateFields adds it back for existing users.
        newEntry = true;
        container.getActionButtons().remove(passReset);

        employeeBox.setSelectedObject(null);
        employeeBox.getSearchButton().setOnAction(event -> {
            SelectEmployeePresenter selectEmployeePresenter = new SelectEmployeePresenter();
            selectEmployeePresenter.disableMultiselect();
            selectEmployeePresenter.setEmployeeSelectedListener(new EmployeeSelectedListener() {
                @Override
                public void selected(EmployeeSimpleDto employee) {
                    employeeBox.setSelectedObject(employee);
                    employeeBox.setText(StringUtils.getPersonName(employee));
                    // Only a new entry is prefilled from the chosen employee; when editing, a new
                    // pick changes the linked employee but keeps the typed fields.
                    if (newEntry) {
                        updateFieldsWithEmployeeData();
                    }
                }

                @Override
                public void selectedMulti(List<EmployeeSimpleDto> employees, String groupName) {
                }
            });
            selectEmployeePresenter.attachToView(getParentContainer());
        });

        // The picture is saved or removed on the server as soon as the selector reports it, not
        // when the form is saved.
        avatar.setPersistImageListener(new ImageViewSelector.PersistImageListener() {
            @Override
            public void saveImage() {
                saveUserPicture();
            }

            @Override
            public void removeImage() {
                removeUserPicture();
            }
        }, container);
        avatar.enableFullView(container);
        avatar.setPreviewImage(Components.personPlaceholder);

        // The avatar section stays hidden in create mode, because the picture calls need the
        // user's guid; updateFields puts it back at index 0.
        leftContainer.getChildren().remove(avatarContainer);

        setFocus(firstName);
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("editUC") + " " + Lbl.forKey("userUC");
    }

    /**
     * With a user, switches to edit mode and fills every input from it; without one, keeps create
     * mode and only relabels the button.
     */
    private void updateFields() {
        if (user != null) {
            newEntry = false;
            // The contains checks keep a repeated call from adding the same node twice, which
            // JavaFX rejects as a duplicate child.
            if (!leftContainer.getChildren().contains(avatarContainer)) {
                leftContainer.getChildren().add(0, avatarContainer);
            }
            employeeBox.setSelectedObject(user.getEmployee());
            employeeBox.setText(StringUtils.getPersonName(user.getEmployee()));
            firstName.setText(user.getFirstName());
            lastName.setText(user.getLastName());
            address.setAddress(user);
            vatNumber.setText(user.getDavcna());
            username.setText(user.getUsername());
            email.setText(user.getMail());
            active.setSelected(BooleanUtils.isTrue(user.getActive()));
            isAdmin.setSelected(BooleanUtils.isTrue(user.getIsAdmin()));
            edit.setText(Lbl.forKey("saveUC"));
            // Group rights are shown but cannot be changed from this form.
            rightsDisplay.updateFields(userGroupSettings);
            rightsDisplay.setupAsReadOnly();
            if (!container.getActionButtons().contains(passReset)) {
                container.getActionButtons().add(passReset);
            }
            if (user.getImage() != null) {
                avatar.setStoredFileDto(user.getImage());
            } else {
                avatar.setStoredFileDto(null);
            }
        } else {
            rightsDisplay.setupAsReadOnly();
            edit.setText(Lbl.forKey("addUC"));
        }
        // The admin checkbox is visible only when the logged-in session user is an admin,
        // whichever user is being edited.
        isAdmin.setVisible(BooleanUtils.isTrue(UserSessionV2.getInstance().getUser().getIsAdmin()));
    }

    /**
     * Overwrites the name, VAT, email, address and username fields; does nothing if no employee is
     * selected.
     */
    private void updateFieldsWithEmployeeData() {
        if (employeeBox.getSelectedObject() != null) {
            EmployeeSimpleDto e = employeeBox.getSelectedObject();
            firstName.setText(e.getFirstName());
            lastName.setText(e.getLastName());
            vatNumber.setText(e.getDavcna());
            email.setText(e.getMail());
            address.setAddress(e);
            username.setText(suggestUsername());
        }
    }

    /**
     * Takes the first letter of the first name plus the whole last name, both lowercased and
     * passed through removeSumniki; "Ana" and "Kos" give "a" and "kos" before that pass. Returns
     * an empty string if either name is empty.
     */
    private String suggestUsername() {
        if (StringUtils.notEmpty(firstName.getText()) && StringUtils.notEmpty(lastName.getText())) {
            return StringFormatting.removeSumniki(firstName.getText().substring(0, 1).toLowerCase()) +
                    StringFormatting.removeSumniki(lastName.getText().toLowerCase());
        }
        return "";
    }

    /**
     * For a user with a guid, the form is filled only when the settings response arrives; for null
     * or a user without a guid, updateFields runs at once and userGroupSettings keeps its previous
     * value.
     */
    public void setUser(UserDto user) {
        this.user = user;
        if (user != null && user.getGuid() != null) {
            GetUserGroupSettings getSettings = new GetUserGroupSettings(user.getGuid().toString());
            getSettings.asyncWithHandler(event -> {
                userGroupSettings = getSettings.getValue().getLightweightGroupSettings();
                updateFields();
            });
        } else {
            updateFields();
        }
    }

    @Override
    public Pane getContainer() {
        return container;
    }

    /**
     * Copies every input into the user, creating a fresh UserDto for a new entry; active and admin
     * come straight from the checkboxes.
     */
    private void attachValues() {
        if (user == null) {
            user = new UserDto();
        }
        user.setFirstName(firstName.getText());
        user.setLastName(lastName.getText());
        user.setEmployee(employeeBox.getSelectedObject());
        user.setDavcna(vatNumber.getText());
        address.attachValues(user);
        user.setMail(email.getText());
        user.setUsername(username.getText());
        user.setActive(active.isSelected());
        user.setIsAdmin(isAdmin.isSelected());
    }

    @Override
    public void editClicked(ActionEvent actionEvent) {
        // Nothing is changed or sent unless all validated inputs pass.
        if (validateFields(this)) {
            attachValues();
            updateUser();
        }
    }

    /**
     * Asks for confirmation before requesting a reset for the loaded user's guid.
     */
    public void passResetClicked(ActionEvent actionEvent) {
        ConfirmationPromptPresenter confirmPresenter = new ConfirmationPromptPresenter();
        confirmPresenter.setTitle(Lbl.forKey("resetPasswordUC"));
        confirmPresenter.setContent(Lbl.forKey("confirmResetUserPasswordContent"));
        confirmPresenter.setOkClicked(event -> {
            ResetPassword resetPass = new ResetPassword(user.getGuid());
            resetPass.setResetPassword(true);
            resetPass.asyncWithHandler(workerEvent -> {
                // Only an explicit false for userNotified shows the new password so the operator
                // can pass it on; any other value shows the snackbar.
                if (BooleanUtils.isExplicitlyFalse(resetPass.getValue().getUserNotified())) {
                    openPasswordChangePrompt(resetPass.getValue().getPassword());
                } else {
                    Components.showSnackbar(Lbl.forKey("userInfoSentToUser"));
                }
            });
        });
        confirmPresenter.attachToView(getParentContainer());
    }

    /**
     * Sends the user and handles the response differently for new and existing entries.
     */
    private void updateUser() {
        UpdateUser updateUser = new UpdateUser(user);
        updateUser.asyncWithHandler(event -> {
            if (newEntry) {
                // Same notification rule as the password reset: an explicit false shows the
                // generated password, otherwise a snackbar is shown and the form closes.
                if (BooleanUtils.isExplicitlyFalse(updateUser.getValue().getUserNotified())) {
                    openPasswordChangePrompt(updateUser.getValue().getPassword());
                } else {
                    Components.showSnackbar(Lbl.forKey("userInfoSentToUser"));
                    closeView();
                }
                // The added listener fires right away, even while the password prompt is still
                // open; the form then closes when that prompt closes.
                getActionListener().added(user);
            } else {
                // When the edited user is the logged-in one, the session user is refreshed first,
                // so listeners see the saved data before the form closes.
                if (user.getGuid().equals(UserSessionV2.getInstance().getUser().getGuid())) {
                    RefreshCurrentUser refreshCurrentUser = new RefreshCurrentUser();
                    refreshCurrentUser.asyncWithHandler(resp -> {
                        getActionListener().edited();
                        closeView();
                    });
                } else {
                    getActionListener().edited();
                    closeView();
                }
            }
        });
    }

    /**
     * Closing the prompt also closes the form only for a new entry; after a reset of an existing
     * user the edit form stays open.
     */
    private void openPasswordChangePrompt(String password) {
        PasswordChangeInfoPresenter passwordInfoPresenter = new PasswordChangeInfoPresenter();
        passwordInfoPresenter.setData(password);
        passwordInfoPresenter.setAfterCloseListener(event -> {
            if (newEntry) {
                closeView();
            }
        });
        passwordInfoPresenter.attachToView(getParentContainer());
    }

    private void saveUserPicture() {
        try {
            // Uploads only when an image is selected and the user has a guid; no response handler
            // is given, so the preview is not updated afterwards.
            if (avatar.getStoredFileDto() != null && user.getGuid() != null) {
                new UpdateUserProfilePicture(avatar.getStoredFileDto(), user.getGuid().toString()).asyncWithHandler();
            }
        } catch (IOException e) {
            // Only the IOException from building the upload is caught here and passed to
            // ErrorHandler.
            ErrorHandler.handle(e, false, false);
        }
    }

    private void removeUserPicture() {
        if (user.getGuid() != null) {
            // The preview is cleared only after the server call completes, and nothing is sent for
            // a user without a guid.
            new RemoveUserProfilePicture(user.getGuid().toString()).asyncWithHandler(event -> {
                avatar.setStoredFileDto(null);
            });
        }
    }
}
