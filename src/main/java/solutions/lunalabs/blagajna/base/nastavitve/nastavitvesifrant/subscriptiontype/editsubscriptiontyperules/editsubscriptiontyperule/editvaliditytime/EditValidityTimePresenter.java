/*
 * Lets the user add or edit a `ValidityTimeDto` through a popup with start and end inputs, each
 * holding a weekday, hour and minute. `initializePresenter` puts the form in add mode.
 * `setValidityTime` switches it to edit mode and fills the inputs from the DTO. `editClicked`
 * validates the form, copies the inputs into the DTO, reports the result to the action listener as
 * `added` or `edited`, and closes the popup.
 */
package solutions.lunalabs.blagajna.base.nastavitve.nastavitvesifrant.subscriptiontype.editsubscriptiontyperules.editsubscriptiontyperule.editvaliditytime;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.layout.Pane;

import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.PopupContainer;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalDayOfWeekAndTimeInput;
import solutions.lunalabs.hermes.model.pos.ValidityTimeDto;

/**
 * Presenter for editing validity time.
 */
public class EditValidityTimePresenter extends CloseablePresenter {
    @FXML
    private PopupContainer container;
    @FXML
    private HorizontalDayOfWeekAndTimeInput startDayTime;
    @FXML
    private HorizontalDayOfWeekAndTimeInput endDayTime;
    @FXML
    private JFXButton edit;

    /**
     * The DTO being edited. It stays null in add mode until `attachValues` creates one.
     */
    private ValidityTimeDto validityTime;

    /**
     * Chooses between `added` and `edited` in `editClicked` and between the add and edit titles.
     */
    private boolean newEntry;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        // Add mode is the default and `setValidityTime` clears it; if this ran after
        // `setValidityTime`, an edit would be reported as an add.
        newEntry = true;
        setFocus(startDayTime);
    }

    /**
     * Sets validity time.
     *
     * @param validityTime validity time
     */
    public void setValidityTime(ValidityTimeDto validityTime) {
        this.validityTime = validityTime;
        newEntry = false;
        updateFields();
    }

    private void updateFields() {
        if (validityTime != null) {
            // A side is copied into its input only when its day, hour and minute are all non-null,
            // so a partly filled side leaves that input untouched.
            if (validityTime.getStartDayOfTheWeek() != null && validityTime.getStartHour() != null && validityTime.getStartMinute() != null) {
                startDayTime.setSelectedItem(validityTime.getStartDayOfTheWeek(), validityTime.getStartHour(), validityTime.getStartMinute());
            }
            if (validityTime.getEndDayOfTheWeek() != null && validityTime.getEndHour() != null && validityTime.getEndMinute() != null) {
                endDayTime.setSelectedItem(validityTime.getEndDayOfTheWeek(), validityTime.getEndHour(), validityTime.getEndMinute());
            }
            // Only edit mode relabels the button, since `validityTime` is null in add mode.
            edit.setText(Lbl.forKey("saveUC"));
        }
    }

    @Override
    public void editClicked(ActionEvent actionEvent) {
        if (validateFields(this)) {
            if (attachValues()) {
                if (newEntry) {
                    // In add mode the listener gets the DTO that `attachValues` just created; in
                    // edit mode the existing object was changed in place and `edited()` carries no
                    // value.
                    getActionListener().added(validityTime);
                } else {
                    getActionListener().edited();
                }
                closeView(actionEvent);
            } else {
                Components.showSnackbarRed(Lbl.forKey("infoEnterAllRequiredData"));
            }
        }
    }

    /**
     * Any exception from an input's getters returns false, which shows the required-data snackbar;
     * setters that ran before the failure stay applied to the DTO.
     */
    private Boolean attachValues() {
        if (validityTime == null) {
            validityTime = new ValidityTimeDto();
        }
        try {
            validityTime.setStartDayOfTheWeek(startDayTime.getSelectedWeekDay());
            validityTime.setStartHour(startDayTime.getSelectedHour());
            validityTime.setStartMinute(startDayTime.getSelectedMinute());
            validityTime.setEndDayOfTheWeek(endDayTime.getSelectedWeekDay());
            validityTime.setEndHour(endDayTime.getSelectedHour());
            validityTime.setEndMinute(endDayTime.getSelectedMinute());
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public Pane getContainer() {
        return container;
    }

    @Override
    public String getComponentReadableName() {
        return newEntry ? Lbl.forKey("addValidityTimeUC") : Lbl.forKey("editValidityTimeUC");
    }
}
