/*
 * Popup form for adding or editing an AX door record, with fields for title, user, password and
 * local IP address. setAXDoor picks the mode: a null id leaves the form empty, and a non-null id
 * loads the record asynchronously and fills the fields. On confirm, validation guards the fields
 * and attachValues copies the text into the held dto, creating one if none was loaded.
 * UpdateAXDoor then sends the dto, and once that call completes the action listener is told and
 * the popup closes.
 */
package solutions.lunalabs.blagajna.base.nastavitve.nastavitvegeneral.axdoors.editaxdoor;

import java.net.URL;
import java.util.ResourceBundle;
import java.util.UUID;
import java.util.regex.Pattern;

import javafx.concurrent.WorkerStateEvent;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.layout.Pane;

import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetAXDoor;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateAXDoor;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.SpecialValidator;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.PopupContainer;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.ui.ViewTitle;
import solutions.lunalabs.hermes.common.gui.util.FormattingUtil;
import solutions.lunalabs.hermes.model.base.administration.settings.doorcontrol.AXDoorDto;
import solutions.lunalabs.hermes.transport.base.administration.settings.doorcontrol.AXDoorDtoRes;

public class EditAXDoorPresenter extends CloseablePresenter {

    @FXML private PopupContainer container;
    @FXML private HorizontalTextDtoInput title;
    @FXML private HorizontalTextDtoInput user;
    @FXML private HorizontalTextDtoInput password;
    @FXML private HorizontalTextDtoInput localIpAddress;
    @FXML private ViewTitle viewTitle;

    /**
     * Stays null in add mode until attachValues creates it. In edit mode it holds the loaded dto,
     * so fields the form does not show keep their loaded values when the dto is sent back.
     */
    private AXDoorDto axDoor;
    private boolean newEntry;
    private static final Pattern IP_PATTERN = Pattern.compile(
            "^(?:(?:25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\.){3}(?:25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)$"
    );

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        newEntry = true;
        // omejitev na vnos samo določenih znakov v tekstovno polje title
        FormattingUtil.charFilter(title.getTextField(), "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789");
        // omejitev na vnos samo 6ih znakov v polje title
        FormattingUtil.addTextLimiter(title.getTextField(), 6);

        title.addSpecialValidator(new SpecialValidator() {
            @Override public boolean validate() {
                String titleValue = title.getText();
                // Requires exactly six letters or digits. The filter and limiter only stop bad
                // keystrokes, not short input, so AB12CD passes and AB12 fails here.
                return titleValue != null && titleValue.length() == 6 && titleValue.matches("^[A-Za-z0-9]{6}$");
            }
            @Override public String errorDescription() {
                return Lbl.forKey("axDoorTitleValidationError");
            }
        });

        localIpAddress.addSpecialValidator(new SpecialValidator() {

        @Override
        public boolean validate() {
            String newValue = localIpAddress.getText();
            // An empty address passes, so the field is optional; any other value must be a full
            // IPv4 address.
            return newValue.isEmpty() || IP_PATTERN.matcher(newValue).matches();
        }

        @Override
        public String errorDescription() {
            return Lbl.forKey("invalidIpAddress");
        }
    });

        setFocus(title);
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("editAXDoorUC");
    }

    public void setAXDoor(UUID axDoorGuid) {
        // Null switches the form to add mode with the add title; the fields stay empty and no
        // request is made.
        if(axDoorGuid == null) {
            newEntry = true;
            viewTitle.setLabel(Lbl.forKey("addAXDoorUC"));
        } else {
            newEntry = false;
            viewTitle.setLabel(Lbl.forKey("editAXDoorUC"));

            GetAXDoor getAXDoor = new GetAXDoor(axDoorGuid);
            // The handler reads the loaded record from the finished task and fills the form; until
            // then the fields stay empty.
            getAXDoor.asyncWithHandler((WorkerStateEvent event) -> onGetAXDoorCompleted(getAXDoor.getValue().getAxDoor()));
        }
    }

    public void onGetAXDoorCompleted(AXDoorDto axDoor) {
        this.axDoor = axDoor;
        title.setText(axDoor.getTitle());
        user.setText(axDoor.getUser());
        password.setText(axDoor.getPassword());
        localIpAddress.setText(axDoor.getLocalIpAddress());
    }

    @Override
    public void editClicked(ActionEvent actionEvent) {
        // Nothing is sent unless validateFields(this) returns true.
        if(validateFields(this)) {
            attachValues();
            // The same update call serves new and existing records. The listener's edited() runs
            // in both cases, and only after the request completes.
            new UpdateAXDoor(axDoor).asyncWithHandler((e -> {
                if(getActionListener() != null) {
                    getActionListener().edited();
                }
                closeView();
            }));
        }
    }

    @Override
    public Pane getContainer() {
        return container;
    }

    private void attachValues() {
        if(axDoor == null) {
            axDoor = new AXDoorDto();
        }
        axDoor.setTitle(title.getText());
        axDoor.setUser(user.getText());
        axDoor.setPassword(password.getText());
        axDoor.setLocalIpAddress(localIpAddress.getText());
    }
}
