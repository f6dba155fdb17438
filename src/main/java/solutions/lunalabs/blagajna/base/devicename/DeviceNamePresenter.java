/*
 * Lets the user name this device, either by typing a new name or by ticking a checkbox and picking
 * one of the names fetched with GetDeviceNames. The checkbox toggles which of the two inputs is
 * enabled, and editClicked reads the name from the enabled one. A name of at least three
 * characters is written to file preferences under the DEVICE node and SyncDeviceInfo is started;
 * when the sync finishes, the registered confirm listener is called and the view closes. Pressing
 * Enter in the input triggers the same save.
 */
package solutions.lunalabs.blagajna.base.devicename;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.scene.control.Label;
import javafx.scene.input.KeyEvent;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;

import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetDeviceNames;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.infrastructure.sync.implementation.SyncDeviceInfo;
import solutions.lunalabs.hermes.common.gui.session.FilePreferences;
import solutions.lunalabs.hermes.common.gui.session.FilePreferencesFactory;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalCheckboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalComboboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.SimpleDtoString;
import solutions.lunalabs.hermes.common.gui.util.FormattingUtil;

public class DeviceNamePresenter extends CloseablePresenter {

    @FXML
    StackPane container;
    @FXML
    private Label labelOpis;
    @FXML
    private HorizontalTextInput newName;
    @FXML
    private HorizontalCheckboxDtoInput existingNameCheck;
    @FXML
    private HorizontalComboboxDtoInput<SimpleDtoString> existingNameCb;

    /**
     * Called after a successful sync; setConfirmListener must be called before any save, since the
     * handler calls this listener without a null check.
     */
    private EventHandler confirmListener;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        FormattingUtil.wrapLabeled(labelOpis,true, null);

        // The combo starts disabled so that the text input is the active source while the checkbox
        // is unticked.
        existingNameCb.getLabelComponent().setDisable(true);
        existingNameCb.getComboBox().setDisable(true);

        existingNameCheck.setOnAction(event -> {
            // Keeps exactly one input enabled: ticking enables the combo and disables the text
            // field, and unticking reverses this.
            if(existingNameCheck.getSelected()){
                newName.getLabelComponent().setDisable(true);
                newName.getTextField().setDisable(true);

                existingNameCb.getLabelComponent().setDisable(false);
                existingNameCb.getComboBox().setDisable(false);
            }
            else{
                newName.getLabelComponent().setDisable(false);
                newName.getTextField().setDisable(false);

                existingNameCb.getLabelComponent().setDisable(true);
                existingNameCb.getComboBox().setDisable(true);
            }
        });

        // Combo items display their raw string.
        existingNameCb.setObjectToRepresentedName(item -> item.getValue());

        GetDeviceNames getNames = new GetDeviceNames();
        getNames.asyncWithHandler(
                event -> {
                    // The combo is filled only once the fetch completes, with each fetched name
                    // wrapped as an item.
                    existingNameCb.replaceContent(getSimpleStringList(getNames.getValue().getDeviceNames()),true);
                }
        );

        setFocus(newName);
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("deviceUC");
    }

    /**
     * Wraps each name in a SimpleDtoString, in the same order, because the combo holds DTO items
     * rather than plain strings.
     */
    private List<SimpleDtoString> getSimpleStringList(List<String> names){
        List<SimpleDtoString> simplNames = new ArrayList<>();
        for(String name : names){
            SimpleDtoString simpleName = new SimpleDtoString(name);
            simplNames.add(simpleName);
        }
        return simplNames;
    }

    /**
     * With the checkbox selected, a selection in the combo is required; without one the name is
     * treated as empty.
     */
    @Override
    public void editClicked(ActionEvent actionEvent) {
        String text;
        if(existingNameCheck.getSelected()){
            text = existingNameCb.getSelectedObject() == null ? "" : existingNameCb.getSelectedObject().getValue();
        }
        else{
            text = newName.getText();
        }


        // The length check alone sets the rule: "ab" is rejected with a snackbar, while "Box" is
        // accepted.
        if(!text.isEmpty() && text.length()>= 3){
            FilePreferencesFactory factory = new FilePreferencesFactory();
            // The name is saved before SyncDeviceInfo is started, so the preference already holds
            // the new name while the sync runs.
            FilePreferences devicePref = factory.userRoot().childSpi("DEVICE");
            devicePref.putSpi("DEVICE_NAME", text);

            SyncDeviceInfo sync = new SyncDeviceInfo();
            sync.asyncWithHandler(
                    event -> {
                        confirmListener.handle(event);
                        closeView();
                    }

            );
        }
        else{
            Components.showSnackbar(Lbl.forKey("infoDeviceName3Chars"));
        }
    }

    @Override
    public Pane getContainer() {
        return container;
    }

    public void editPressed(KeyEvent keyEvent) {
        // Matches the key by its KeyCode name and passes a null event, which editClicked does not
        // read.
        if(keyEvent.getCode().getName().equals("Enter")){
            editClicked(null);
        }
    }

    public void setConfirmListener(EventHandler confirmListener) {
        this.confirmListener = confirmListener;
    }
}
