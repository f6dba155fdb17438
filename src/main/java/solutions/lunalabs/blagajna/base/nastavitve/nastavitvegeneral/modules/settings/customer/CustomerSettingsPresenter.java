/*
 * Edits the customer-related settings: card check-in and checkout, the scanned-customer popup,
 * door-scanner visit logging, the card queue polling interval and automatic checkout. The form
 * starts from a DTO built from the session's current customer settings and is filled by
 * setSettings. Each of three checkbox handlers enables or disables, and clears, the number field
 * tied to it. On save, attachValues copies the form into the DTO and fills empty numbers with
 * fixed defaults, then the DTO is sent for update. A device-info sync follows, and when it
 * finishes the DTO is rebuilt from the session and listeners are notified.
 */
package solutions.lunalabs.blagajna.base.nastavitve.nastavitvegeneral.modules.settings.customer;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;

import solutions.lunalabs.blagajna.base.nastavitve.AbstractSettingsPresenter;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateSettingsCustomer;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.infrastructure.sync.implementation.SyncDeviceInfo;
import solutions.lunalabs.hermes.common.gui.session.DeviceSession;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalCheckboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextInput;
import solutions.lunalabs.hermes.common.gui.util.FormattingUtil;
import solutions.lunalabs.hermes.model.base.administration.settings.customer.SettingsCustomerDto;
import solutions.lunalabs.hermes.utils.BooleanUtils;
import solutions.lunalabs.hermes.utils.StringUtils;

public class CustomerSettingsPresenter extends AbstractSettingsPresenter {

    @FXML private HorizontalCheckboxDtoInput allowCheckoutWithCard;
    @FXML private HorizontalCheckboxDtoInput autoCheckInWithCard;
    @FXML private HorizontalTextInput autoCheckInThreshold;
    @FXML private HorizontalCheckboxDtoInput showScannedCustomer;
    @FXML private HorizontalTextInput customerPopupTime;
    @FXML private HorizontalCheckboxDtoInput logVisitsWithDoorScanner;
    @FXML private HorizontalTextInput checkForCardsInQueueInterval;
    @FXML private HorizontalCheckboxDtoInput autoCheckoutCustomer;
    @FXML private HorizontalTextInput customerAutoCheckoutTime;
    @FXML private JFXButton save;

    /**
     * The working DTO for the form, built with toBuilder from the session settings at start and
     * again after each successful save. The form edits this built instance.
     */
    private SettingsCustomerDto settingsCustomer;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        settingsCustomer = DeviceSession.getInstance().getSettingsCustomer().toBuilder().build();

        // Applies the numeric formatter to the four number inputs that attachValues later reads
        // with getInteger.
        FormattingUtil.numericFormatter(this.autoCheckInThreshold);
        FormattingUtil.numericFormatter(this.customerPopupTime);
        FormattingUtil.numericFormatter(this.checkForCardsInQueueInterval);
        FormattingUtil.numericFormatter(this.customerAutoCheckoutTime);

        // The form is filled before the checkbox handlers below are attached, so setSettings sets
        // the enabled state of each dependent field itself.
        setSettings();

        // Unchecking disables the threshold field and clears its text, so a later save stores the
        // default threshold of 5 instead of the old number.
        autoCheckInWithCard.getCheckbox().setOnAction(event -> {
            if (autoCheckInWithCard.getSelected()) {
                autoCheckInThreshold.setDisable(false);
            } else {
                autoCheckInThreshold.setDisable(true);
                autoCheckInThreshold.setText(null);
            }
        });

        // Same pattern for the popup time: unchecking clears it, and a save then stores 3.
        showScannedCustomer.getCheckbox().setOnAction(event -> {
            if (showScannedCustomer.getSelected()) {
                customerPopupTime.setDisable(false);
            } else {
                customerPopupTime.setDisable(true);
                customerPopupTime.setText(null);
            }
        });

        // Same pattern for automatic checkout: a cleared time is saved as 120.
        autoCheckoutCustomer.getCheckbox().setOnAction(event -> {
            if (autoCheckoutCustomer.getSelected()) {
                customerAutoCheckoutTime.setDisable(false);
            } else {
                customerAutoCheckoutTime.setDisable(true);
                customerAutoCheckoutTime.setText(null);
            }
        });

        setFocus(save);
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("customersSettingsUC");
    }

    public void saveClicked(ActionEvent actionEvent) {
        attachValues();

        UpdateSettingsCustomer update = new UpdateSettingsCustomer(settingsCustomer);
        // The device-info sync starts only after the update completes, and the snackbar, DTO
        // rebuild and change notification wait for that sync.
        update.asyncWithHandler(event -> {
            SyncDeviceInfo sync = new SyncDeviceInfo();
            sync.asyncWithHandler(syncEvent -> {
                Components.showSnackbar(Lbl.forKey("infoSavingSuccessful"));
                // Rebuilds the working DTO from DeviceSession after the sync, so the next edit
                // starts from the session's values rather than from the instance that was just
                // saved.
                settingsCustomer = DeviceSession.getInstance().getSettingsCustomer().toBuilder().build();
                notifyAboutChange();
            });
        });
    }

    /**
     * Null flags in the DTO show as unchecked. Each dependent number field is enabled only when
     * its checkbox is selected, and a disabled field is left without text.
     */
    private void setSettings() {
        if (this.settingsCustomer.getAllowCheckoutWithCard() != null) {
            this.allowCheckoutWithCard.setSelected(this.settingsCustomer.getAllowCheckoutWithCard());
        } else {
            this.allowCheckoutWithCard.setSelected(false);
        }

        if (this.settingsCustomer.getAutoCheckInWithCard() != null) {
            this.autoCheckInWithCard.setSelected(this.settingsCustomer.getAutoCheckInWithCard());
        } else {
            this.autoCheckInWithCard.setSelected(false);
        }

        // Reads the checkbox state that was just set, so a null or false flag keeps the threshold
        // disabled and blank even when a threshold is stored.
        if (this.autoCheckInWithCard.isSelected()) {
            this.autoCheckInThreshold.setDisable(false);

            if (this.settingsCustomer.getAutoCheckInThreshold() != null) {
                this.autoCheckInThreshold.setText(this.settingsCustomer.getAutoCheckInThreshold().toString());
            }
        } else {
            this.autoCheckInThreshold.setDisable(true);
        }

        if (this.settingsCustomer.getShowScannedCustomer() != null) {
            this.showScannedCustomer.setSelected(this.settingsCustomer.getShowScannedCustomer());
        } else {
            this.showScannedCustomer.setSelected(false);
        }

        if (this.showScannedCustomer.isSelected()) {
            this.customerPopupTime.setDisable(false);

            if (this.settingsCustomer.getCustomerPopupTime() != null) {
                this.customerPopupTime.setText(this.settingsCustomer.getCustomerPopupTime().toString());
            }
        } else {
            this.customerPopupTime.setDisable(true);
        }

        if (this.settingsCustomer.getLogVisitsUsingDoorScanner() != null) {
            this.logVisitsWithDoorScanner.setSelected(this.settingsCustomer.getLogVisitsUsingDoorScanner());
        } else {
            this.logVisitsWithDoorScanner.setSelected(false);
        }

        // The queue interval has no checkbox. A missing value shows 60, the same default
        // attachValues uses when the field is empty.
        if (this.settingsCustomer.getCheckForCardsInQueueInterval() != null) {
            this.checkForCardsInQueueInterval.setText(this.settingsCustomer.getCheckForCardsInQueueInterval().toString());
        } else {
            this.checkForCardsInQueueInterval.setText("60");
        }

        if (BooleanUtils.isTrue(settingsCustomer.getAutoCheckoutCustomer())) {
            this.autoCheckoutCustomer.setSelected(this.settingsCustomer.getAutoCheckoutCustomer());
        } else {
            this.autoCheckoutCustomer.setSelected(false);
        }

        // When automatic checkout is on but no time is stored, the field shows 120, matching the
        // default used on save.
        if (this.autoCheckoutCustomer.isSelected()) {
            this.customerAutoCheckoutTime.setDisable(false);

            if (this.settingsCustomer.getCustomerAutoCheckoutTime() != null) {
                this.customerAutoCheckoutTime.setText(this.settingsCustomer.getCustomerAutoCheckoutTime().toString());
            } else {
                customerAutoCheckoutTime.setText("120");
            }
        } else {
            this.customerAutoCheckoutTime.setDisable(true);
        }

        this.save.setText(Lbl.forKey("saveUC"));
    }

    /**
     * Writes every field on each save. An empty or cleared number falls back to its default: for
     * example, unchecking auto check-in clears the threshold text, so the DTO gets the flag false
     * and a threshold of 5.
     */
    private void attachValues() {
        this.settingsCustomer.setAllowCheckoutWithCard(this.allowCheckoutWithCard.getSelected());
        this.settingsCustomer.setAutoCheckInWithCard(this.autoCheckInWithCard.getSelected());
        this.settingsCustomer.setAutoCheckInThreshold(this.autoCheckInThreshold.getText() != null
                && !this.autoCheckInThreshold.getText().isEmpty()
                ? this.autoCheckInThreshold.getInteger().intValue() : 5);
        this.settingsCustomer.setShowScannedCustomer(this.showScannedCustomer.getSelected());
        this.settingsCustomer.setCustomerPopupTime(this.customerPopupTime.getText() != null
                && !this.customerPopupTime.getText().isEmpty()
                ? this.customerPopupTime.getInteger().intValue() : 3);
        this.settingsCustomer.setLogVisitsUsingDoorScanner(this.logVisitsWithDoorScanner.getSelected());
        this.settingsCustomer.setCheckForCardsInQueueInterval(this.checkForCardsInQueueInterval.getText() != null
                && !this.checkForCardsInQueueInterval.getText().isEmpty()
                ? this.checkForCardsInQueueInterval.getInteger().intValue() : 60);
        this.settingsCustomer.setAutoCheckoutCustomer(this.autoCheckoutCustomer.getSelected());
        // Text that StringUtils.empty reports as empty gives 120, and any other text is read with
        // getInteger.
        this.settingsCustomer.setCustomerAutoCheckoutTime(StringUtils.empty(this.customerAutoCheckoutTime.getText())
                ? 120 : this.customerAutoCheckoutTime.getInteger().intValue());
    }
}
