/*
 * Form for creating or editing a place: name, notes, capacity, opening and closing time, open
 * weekdays, address and an active flag. setPlace either loads an existing place asynchronously by
 * guid and fills the form, or fills defaults for a new one. The shared place field and the
 * newEntry flag carry that choice through to saving. On an edit click the fields are validated,
 * copied into place by attachValues and sent with UpdatePlace, whose completion handler tells the
 * action listener whether a place was added or edited and then closes the view.
 */
package solutions.lunalabs.blagajna.base.urnik.places.editplace;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.ResourceBundle;
import java.util.UUID;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;

import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetPlaceSimple;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdatePlace;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalCheckboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.address.AddressInput;
import solutions.lunalabs.hermes.common.gui.util.FormattingUtil;
import solutions.lunalabs.hermes.model.scheduler.PlaceDto;
import solutions.lunalabs.hermes.utils.BooleanUtils;
import solutions.lunalabs.hermes.utils.StringFormatting;

/**
 * The presenter for editing or adding places.
 */
public class EditPlacePresenter extends CloseablePresenter {

    @FXML
    private StackPane container;
    @FXML
    private HorizontalTextInput name;
    @FXML
    private HorizontalTextInput notes;
    @FXML
    private HorizontalTextInput capacity;
    @FXML
    private HorizontalTextInput openHour;
    @FXML
    private HorizontalTextInput openMinute;
    @FXML
    private HorizontalTextInput closeHour;
    @FXML
    private HorizontalTextInput closeMinute;
    @FXML
    private HorizontalCheckboxDtoInput mondayCb;
    @FXML
    private HorizontalCheckboxDtoInput tuesdayCb;
    @FXML
    private HorizontalCheckboxDtoInput wednesdayCb;
    @FXML
    private HorizontalCheckboxDtoInput thursdayCb;
    @FXML
    private HorizontalCheckboxDtoInput fridayCb;
    @FXML
    private HorizontalCheckboxDtoInput saturdayCb;
    @FXML
    private HorizontalCheckboxDtoInput sundayCb;
    @FXML
    private AddressInput address;
    @FXML
    private HorizontalCheckboxDtoInput active;
    @FXML
    private JFXButton close;
    @FXML
    private JFXButton edit;

    /**
     * Stays null until setPlace loads an existing place; attachValues creates a fresh PlaceDto
     * while it is still null, which is how a new place gets built.
     */
    private PlaceDto place;
    /**
     * True for a new place; updateFields sets it false once a loaded place is shown, and
     * updatePlace uses it to choose between added and edited on the listener.
     */
    private boolean newEntry;


    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        setWrappedElements();
        // Starts as a new entry, because the asynchronous load in setPlace may only finish later
        // and updateFields then corrects the flag.
        newEntry = true;

        // A limit of two characters fits two-digit hour and minute values such as 23 and 59.
        FormattingUtil.numericFormatter(openHour);
        FormattingUtil.addTextLimiter(openHour, 2);
        FormattingUtil.numericFormatter(openMinute);
        FormattingUtil.addTextLimiter(openMinute, 2);
        FormattingUtil.numericFormatter(closeHour);
        FormattingUtil.addTextLimiter(closeHour, 2);
        FormattingUtil.numericFormatter(closeMinute);
        FormattingUtil.addTextLimiter(closeMinute, 2);

        setFocus(name);
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("editUC") + " " + Lbl.forKey("placeUC");
    }

    private void setWrappedElements() {
        FormattingUtil.wrapLabeled(close, true, 0);
        FormattingUtil.wrapLabeled(edit, true, 0);
    }

    private void updateFields() {
        if (place != null) {
            newEntry = false;
            name.setText(place.getName());
            notes.setText(place.getNotes());
            // Concatenating with an empty string turns each number into text, for example a
            // capacity of 40 is shown as "40".
            capacity.setText(place.getCapacity() + "");
            openHour.setText(place.getOpenHour() + "");
            openMinute.setText(place.getOpenMinute() + "");
            closeHour.setText(place.getCloseHour() + "");
            closeMinute.setText(place.getCloseMinute() + "");
            mondayCb.setSelected(BooleanUtils.isTrue(place.getOpenMonday()));
            tuesdayCb.setSelected(BooleanUtils.isTrue(place.getOpenTuesday()));
            wednesdayCb.setSelected(BooleanUtils.isTrue(place.getOpenWednesday()));
            thursdayCb.setSelected(BooleanUtils.isTrue(place.getOpenThursday()));
            fridayCb.setSelected(BooleanUtils.isTrue(place.getOpenFriday()));
            saturdayCb.setSelected(BooleanUtils.isTrue(place.getOpenSaturday()));
            sundayCb.setSelected(BooleanUtils.isTrue(place.getOpenSunday()));
            address.setAddress(place);
            active.setSelected(BooleanUtils.isTrue(place.getActive()));
            // The button reads save for an existing place and add for a new one.
            edit.setText(Lbl.forKey("saveUC"));

        } else {
            // default values
            newEntry = true;
            // Defaults cover the whole day, from 0:00 to 23:59, and mark the new place active.
            openHour.setText("0");
            openMinute.setText("0");
            closeHour.setText("23");
            closeMinute.setText("59");
            active.setSelected(true);
            edit.setText(Lbl.forKey("addUC"));
        }
    }

    /**
     * A null guid means a new place, so defaults are filled in at once. Otherwise the fields are
     * filled only inside the load handler, and until it runs they keep their initial state.
     */
    public void setPlace(UUID guid) {
        if (guid != null) {
            GetPlaceSimple getPlace = new GetPlaceSimple(guid.toString());
            getPlace.asyncWithHandler(event -> {
                place = getPlace.getValue().getPlace();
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

    private void attachValues() {
        // For an existing place the loaded object is updated in place, so any of its fields not on
        // this form keep their loaded values.
        if (place == null) {
            place = new PlaceDto();
        }
        place.setName(name.getText());
        place.setNotes(notes.getText());
        place.setCapacity(StringFormatting.toIntegerNoThrow(capacity.getText()));
        place.setOpenHour(StringFormatting.toIntegerNoThrow(openHour.getText()));
        place.setOpenMinute(StringFormatting.toIntegerNoThrow(openMinute.getText()));
        place.setCloseHour(StringFormatting.toIntegerNoThrow(closeHour.getText()));
        place.setCloseMinute(StringFormatting.toIntegerNoThrow(closeMinute.getText()));
        place.setOpenMonday(mondayCb.getSelected());
        place.setOpenTuesday(tuesdayCb.getSelected());
        place.setOpenWednesday(wednesdayCb.getSelected());
        place.setOpenThursday(thursdayCb.getSelected());
        place.setOpenFriday(fridayCb.getSelected());
        place.setOpenSaturday(saturdayCb.getSelected());
        place.setOpenSunday(sundayCb.getSelected());
        address.attachValues(place);
        place.setActive(active.isSelected());
    }

    @Override
    public void editClicked(ActionEvent actionEvent) {
        // Nothing is copied or sent unless validation passes. attachValues must run before
        // updatePlace so the request carries the current form values.
        if (validateFields(this)) {
            attachValues();
            updatePlace();
        }
    }

    public void updatePlace() {
        // The same update call serves new and existing places; only the listener notification
        // afterwards differs.
        UpdatePlace update = new UpdatePlace(place);
        update.asyncWithHandler(event -> {
            if (getActionListener() != null) {
                if (newEntry) {
                    // For a new place the listener gets the place returned by the update call, not
                    // the local DTO.
                    getActionListener().added(update.getValue().getPlace());
                } else {
                    getActionListener().edited();
                }
            }
            // The view closes after the listener is notified, and also when no listener is set.
            closeView();
        });
    }

    @Override
    public String getDocumentationKeyGuid() {
        return "fd8c9986-a19b-41b6-b4bf-089702263c62";
    }

}
