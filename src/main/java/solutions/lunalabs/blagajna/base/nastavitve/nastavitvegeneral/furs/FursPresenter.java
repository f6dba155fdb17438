/*
 * Backs the FURS settings screen: it shows the stored settings status, the certificate's validity
 * and expiry, and whether reminders are on, and lets the user save, remove or download a keystore.
 * Every server call runs as an async task whose handler updates the labels. Saving first validates
 * the chosen keystore file and password, then saves with the single alias found or with one the
 * user picks in a dialog, and then runs the status and certificate checks again. The
 * certificateExists flag, set by each certificate check, controls both the download button and
 * downloadClicked.
 */
package solutions.lunalabs.blagajna.base.nastavitve.nastavitvegeneral.furs;

import com.jfoenix.controls.JFXButton;

import java.io.IOException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.ResourceBundle;

import javafx.application.Platform;
import javafx.collections.FXCollections;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.Parent;
import javafx.scene.control.ComboBox;

import solutions.lunalabs.blagajna.JFXBlagajna;
import solutions.lunalabs.blagajna.base.nastavitve.AbstractSettingsPresenter;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.DownloadFursKeystore;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.RemoveFursSettings;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateFursInfo;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.ValidateFursCertificate;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.ValidateFursKeystore;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.ValidateFursSettings;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Animations;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.ErrorHandler;
import solutions.lunalabs.hermes.common.gui.session.ModuleSettingsSession;
import solutions.lunalabs.hermes.common.gui.structures.confirmationprompt.ConfirmationPromptPresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalFileSelector;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextInput;
import solutions.lunalabs.hermes.common.gui.structures.general.overview.LabelDisplay;
import solutions.lunalabs.hermes.enums.FursCertificateStatus;
import solutions.lunalabs.hermes.model.base.FursCertificateValidationDto;
import solutions.lunalabs.hermes.model.base.FursDto;
import solutions.lunalabs.hermes.model.base.FursKeystoreValidationDto;
import solutions.lunalabs.hermes.transport.general.SimpleDtoResponse;
import solutions.lunalabs.hermes.utils.BooleanUtils;

public class FursPresenter extends AbstractSettingsPresenter {

    @FXML private LabelDisplay currentStatusInfo;
    @FXML private LabelDisplay certificateValidityInfo;
    @FXML private LabelDisplay certificateExpirationInfo;
    @FXML private LabelDisplay reminderModuleInfo;
    @FXML private HorizontalFileSelector keystoreLocation;
    @FXML private HorizontalTextInput fursKeyStorePass;
    @FXML private JFXButton download;

    /**
     * Stays false until the first certificate check returns, so download does nothing before then;
     * updateCertificateDisplay is the only place that sets it.
     */
    private boolean certificateExists = false;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        // Both checks only start async tasks, so their results can arrive in either order and
        // after this method returns.
        check();
        checkCertificateValidity();
        initializeReminderModuleInfo();
        setFocus(keystoreLocation);
    }

    private void initializeReminderModuleInfo() {
        // Any value that isTrue rejects shows the disabled label.
        if (BooleanUtils.isTrue(ModuleSettingsSession.getInstance().getSettingsModule().getReminders()))
            reminderModuleInfo.setText(Lbl.forKey("fursCertificateReminderEnabled"));
        else
            reminderModuleInfo.setText(Lbl.forKey("fursCertificateReminderDisabled"));
    }

    private void check() {
        ValidateFursSettings validateFursSettings = new ValidateFursSettings();
        validateFursSettings.asyncWithHandler(event -> {
            // The handler also clears the keystore inputs, and check runs after every save, so the
            // fields are always emptied once a save finishes.
            currentStatusInfo.setText(Lbl.forKey(validateFursSettings.getValue().getContent()));
            clearText();
        });
    }

    private void checkCertificateValidity() {
        ValidateFursCertificate validateCertificate = new ValidateFursCertificate();
        validateCertificate.asyncWithHandler(event -> {
            FursCertificateValidationDto dto = validateCertificate.getValue();
            // The result is passed to the JavaFX thread with runLater before any control is
            // changed.
            Platform.runLater(() -> updateCertificateDisplay(dto));
        });
    }

    private void updateCertificateDisplay(FursCertificateValidationDto dto) {
        // With no certificate, the download button is disabled, the expiry shows "-", all status
        // colouring is removed, and the method returns before reading the date or status.
        certificateExists = dto.isCertificateExists();
        download.setDisable(!certificateExists);
        if (!certificateExists) {
            certificateValidityInfo.setText(Lbl.forKey(dto.getMessageKey()));
            certificateExpirationInfo.setText("-");
            clearCertificateStyles();
            return;
        }
        certificateValidityInfo.setText(Lbl.forKey(dto.getMessageKey()));
        if (dto.getExpirationDate() != null) {
            SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy");
            // The expiration value is read as epoch milliseconds. For example, with 12 days left
            // the label reads the dd.MM.yyyy date followed by " (12 " plus the localized days word
            // and ")". If the day count is null, only the date is shown.
            String expirationDateStr = sdf.format(new Date(dto.getExpirationDate()));
            String daysInfo = dto.getDaysUntilExpiration() != null
                    ? " (" + dto.getDaysUntilExpiration() + " " + Lbl.forKey("days") + ")"
                    : "";
            certificateExpirationInfo.setText(expirationDateStr + daysInfo);
        } else {
            certificateExpirationInfo.setText("-");
        }
        applyCertificateStyle(dto.getStatus());
    }

    private void clearCertificateStyles() {
        // All three classes are removed so a status change never leaves two colours on the inner
        // data node at once.
        certificateValidityInfo.getData().getStyleClass().removeAll("errorText", "warningText", "successText");
    }

    private void applyCertificateStyle(FursCertificateStatus status) {
        // A status other than these three, including null, leaves the label with no colour class.
        clearCertificateStyles();
        if (status == FursCertificateStatus.EXPIRED) {
            certificateValidityInfo.getData().getStyleClass().add("errorText");
        } else if (status == FursCertificateStatus.EXPIRING_SOON) {
            certificateValidityInfo.getData().getStyleClass().add("warningText");
        } else if (status == FursCertificateStatus.VALID) {
            certificateValidityInfo.getData().getStyleClass().add("successText");
        }
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("furs");
    }

    public void removeClicked(ActionEvent actionEvent) {
        RemoveFursSettings removeFursSettings = new RemoveFursSettings();
        removeFursSettings.asyncWithHandler(event -> {
            currentStatusInfo.setText(Lbl.forKey(removeFursSettings.getValue().getContent()));
            clearText();
            // Rechecking after removal updates certificateExists, so the download button turns off
            // if no certificate remains.
            checkCertificateValidity();
        });
    }

    public void downloadClicked(ActionEvent actionEvent) {
        // This repeats the button's disabled state as a guard against the action firing while the
        // flag is false.
        if (certificateExists) {
            DownloadFursKeystore.download();
        }
    }

    private void clearText() {
        keystoreLocation.setStoredFileDto(null);
        fursKeyStorePass.setText(null);
    }

    public void saveClicked(ActionEvent actionEvent) {
        // The base-class field validation runs first; the checks below then require a file with a
        // path and a non-empty password, though a password of only spaces still passes.
        if (!validateFields(this))
            return;

        if (keystoreLocation.getStoredFileDto() == null || keystoreLocation.getStoredFileDto().getAbsolutePath() == null) {
            Components.showSnackbarRed(Lbl.forKey("infoKeystoreFileRequired"));
            return;
        }
        if (fursKeyStorePass.getText() == null || fursKeyStorePass.getText().isEmpty()) {
            Components.showSnackbarRed(Lbl.forKey("infoKeystorePasswordRequired"));
            return;
        }

        try {
            // The constructor can throw IOException, in which case ErrorHandler gets it and no
            // validation task starts.
            ValidateFursKeystore validateKeystore = new ValidateFursKeystore(
                    keystoreLocation.getStoredFileDto(),
                    fursKeyStorePass.getText()
            );
            validateKeystore.asyncWithHandler(event -> {
                FursKeystoreValidationDto result = validateKeystore.getValue();
                Platform.runLater(() -> handleKeystoreValidationResult(result));
            });
        } catch (IOException e) {
            ErrorHandler.handle(e);
        }
    }

    private void handleKeystoreValidationResult(FursKeystoreValidationDto result) {
        if (!result.isValid()) {
            Components.showSnackbarRed(Lbl.forKey(result.getErrorMessageKey()));
            return;
        }

        // A single alias is saved directly, otherwise the user picks one
        List<String> aliases = result.getAliases();
        // An empty alias list also goes to the dialog, where selectFirst selects nothing, so OK
        // finds a null selection and saves nothing.
        if (aliases.size() == 1) {
            saveWithAlias(aliases.get(0));
        } else {
            showAliasSelectionDialog(aliases);
        }
    }

    private void showAliasSelectionDialog(List<String> aliases) {
        ConfirmationPromptPresenter presenter = new ConfirmationPromptPresenter();
        Parent root = presenter.getView();

        presenter.setTitle(Lbl.forKey("selectAliasUC"));
        presenter.setContent(Lbl.forKey("selectAliasDescription"));

        // The combo box lists the aliases in the order the validation result gives them, and the
        // first one is preselected.
        ComboBox<String> aliasComboBox = new ComboBox<>(FXCollections.observableArrayList(aliases));
        aliasComboBox.getSelectionModel().selectFirst();
        aliasComboBox.setMinWidth(200);

        presenter.insertComponent(aliasComboBox);

        presenter.setOkClicked(event -> {
            String selectedAlias = aliasComboBox.getSelectionModel().getSelectedItem();
            if (selectedAlias != null) {
                saveWithAlias(selectedAlias);
            }
        });

        // On cancel, the prompt fades out and is then removed from the application's root stack
        // pane.
        presenter.setOnCancelListener(event ->
                Animations.fadeOut(root.opacityProperty(),
                        fadeEvent -> JFXBlagajna.getRootStackPane().getChildren().remove(root)));

        // The opacity is set to zero before the prompt is added so that fadeIn starts from
        // invisible.
        root.setOpacity(0);
        JFXBlagajna.getRootStackPane().getChildren().add(root);
        Animations.fadeIn(root.opacityProperty());
    }

    private void saveWithAlias(String alias) {
        try {
            FursDto dto = new FursDto();
            // The input fields are read when the save happens, including after OK in the dialog.
            // They still hold the entered values then, because clearText only runs in later
            // handlers.
            dto.setInstanceKeystore(keystoreLocation.getStoredFileDto());
            dto.setKeystorePassword(fursKeyStorePass.getText());
            dto.setKeyAlias(alias);
            UpdateFursInfo update = new UpdateFursInfo(dto);
            // Once the update finishes, the settings status and certificate display refresh, and
            // check clears the inputs.
            update.asyncWithHandler(event -> {
                check();
                checkCertificateValidity();
            });
        } catch (IOException e) {
            ErrorHandler.handle(e);
        }
    }
}
