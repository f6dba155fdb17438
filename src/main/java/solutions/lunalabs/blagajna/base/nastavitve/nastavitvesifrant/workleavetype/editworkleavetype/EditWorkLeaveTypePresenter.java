/*
 * Creates or edits one work leave type: its name, its active flag and one of four leave kinds from
 * WorkTimeType. With a null dto the inputs get defaults and a fresh dto is created to receive
 * them; otherwise the inputs show the dto's values. The edit button writes the inputs back into
 * that dto and sends it with UpdateWorkLeaveType. Once that task reports back, a success snackbar
 * is shown and the view closes. The button reads add or save depending on whether the dto has a
 * guid.
 */
package solutions.lunalabs.blagajna.base.nastavitve.nastavitvesifrant.workleavetype.editworkleavetype;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.Arrays;
import java.util.ResourceBundle;

import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;

import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateWorkLeaveType;
import solutions.lunalabs.blagajna.infrastructure.util.StringConvert;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalCheckboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalComboboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.SimpleEnumString;
import solutions.lunalabs.hermes.enums.WorkTimeType;
import solutions.lunalabs.hermes.model.employee.WorkLeaveTypeDto;

public class EditWorkLeaveTypePresenter extends CloseablePresenter {

    @FXML
    private StackPane container;
    @FXML
    private JFXButton close;
    @FXML
    private JFXButton edit;
    @FXML
    private HorizontalTextInput name;
    @FXML
    private HorizontalCheckboxDtoInput active;
    /**
     * Null until a caller sets it; displayDtoValues replaces null with a new dto, so
     * attachValuesToDto always has an object to write into.
     */
    @FXML
    private WorkLeaveTypeDto workLeaveTypeDto;
    @FXML
    private HorizontalComboboxDtoInput<SimpleEnumString<WorkTimeType>> type;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        setUpTypeCombobox();
        displayDtoValues();
        setEditButtonText();
        // Focus goes to the close button, not to the name input.
        setFocus(close);
    }

    @Override
    public void editClicked(ActionEvent actionEvent) {
        attachValuesToDto();
        new UpdateWorkLeaveType(workLeaveTypeDto)
                .asyncWithHandler(listener -> {
                    Components.showSnackbar(Lbl.forKey("infoSavingSuccessful"));
                    closeView();
                });
    }

    @Override
    public Pane getContainer() {
        return container;
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("editWorkLeaveTypeUC");
    }

    private void setUpTypeCombobox() {
        // The combobox shows each item's displayed text while keeping the enum as the item's key.
        type.setObjectToRepresentedName(SimpleEnumString::getDisplayedValue);
        type.replaceContent(Arrays.asList(
                new SimpleEnumString<>(WorkTimeType.VACATION_LEAVE, StringConvert.fromWorkTimeType(WorkTimeType.VACATION_LEAVE)),
                new SimpleEnumString<>(WorkTimeType.SICK_LEAVE, StringConvert.fromWorkTimeType(WorkTimeType.SICK_LEAVE)),
                new SimpleEnumString<>(WorkTimeType.HEALTH_CARE_LEAVE, StringConvert.fromWorkTimeType(WorkTimeType.HEALTH_CARE_LEAVE)),
                new SimpleEnumString<>(WorkTimeType.MATERNITY_LEAVE, StringConvert.fromWorkTimeType(WorkTimeType.MATERNITY_LEAVE))
        ), true);
        // Vacation leave, the first of the four items, stays preselected until
        // attachValuesToInputs picks another.
        type.setSelectedItem(0);
    }

    private void attachValuesToDto() {
        // Reads the enum key of the selected item. This relies on the combobox having a selection,
        // which setUpTypeCombobox and attachValuesToInputs both set.
        WorkTimeType workTimeType = type.getSelectedObject().getKey();
        String name = this.name.getText();
        boolean active = this.active.getSelected();

        workLeaveTypeDto.setType(workTimeType);
        workLeaveTypeDto.setName(name);
        workLeaveTypeDto.setActive(active);
    }

    private void displayDtoValues() {
        if (workLeaveTypeDto == null) {
            // New-entry defaults are no name, the first type in the list and active checked.
            attachValuesToInputs(null, null, true);
            // Created after the inputs are filled, so the form shows the defaults;
            // setEditButtonText still chooses add or save from the guid.
            workLeaveTypeDto = new WorkLeaveTypeDto();
            return;
        }
        attachValuesToInputs(workLeaveTypeDto.getName(), workLeaveTypeDto.getType(), workLeaveTypeDto.getActive());
    }

    private void attachValuesToInputs(String name, WorkTimeType type, boolean active) {
        this.active.setSelected(active);
        this.name.setText(name);
        int index = findIndexToSelectFromEnum(type);
        this.type.setSelectedItem(index);
    }

    // Falls back to the first item when the type is missing or not listed.
    private int findIndexToSelectFromEnum(WorkTimeType type) {
        ObservableList<SimpleEnumString<WorkTimeType>> items = this.type.getItems();
        if (type == null) {
            return 0;
        }
        for (Object o : items) {
            if (o instanceof SimpleEnumString) {
                SimpleEnumString<WorkTimeType> c = (SimpleEnumString<WorkTimeType>) o;
                if (c.getKey() == type) {
                    int index = items.indexOf(c);
                    if (index < 0) {
                        return 0;
                    }
                    return index;
                }
            }
        }
        return 0;
    }

    /**
     * Refreshes both the inputs and the button label, so they follow the dto given here whatever
     * initializePresenter showed before.
     */
    public void setWorkLeaveTypeDto(WorkLeaveTypeDto dto) {
        this.workLeaveTypeDto = dto;
        displayDtoValues();
        setEditButtonText();
    }

    private void setEditButtonText() {
        // A null dto, or one without a guid, gets the add label; a dto with a guid gets the save
        // label.
        if (workLeaveTypeDto == null || workLeaveTypeDto.getGuid() == null) {
            edit.setText(Lbl.forKey("addUC"));
        } else {
            edit.setText(Lbl.forKey("saveUC"));
        }
    }

}
