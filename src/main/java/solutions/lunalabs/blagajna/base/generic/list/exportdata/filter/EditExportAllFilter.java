/*
 * Represents one row of the export filter form: a combobox choosing the comparison, one value
 * input chosen by the column's type, and a delete button. The constructor loads the FXML layout
 * with this object as root and adds the remove button. initialize fills the comparison choices and
 * builds the value input, recording it in a GenericExportAllFilterHolder. validateFields checks
 * the comparison and whichever value input the holder contains. attachValues copies the selected
 * comparison and the value into the GenericExportAllFilterDto given to the constructor, which the
 * owner reads back through the generated getter. setDeleteListener connects the owner's removal
 * callback to the delete button.
 */
package solutions.lunalabs.blagajna.base.generic.list.exportdata.filter;

import com.jfoenix.controls.JFXButton;

import java.util.ArrayList;
import java.util.List;

import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.scene.image.ImageView;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;
import javafx.scene.layout.VBox;

import lombok.Getter;
import lombok.Setter;

import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.structures.general.LFXMLLoader;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalCheckboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalComboboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalDateDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalDateTimeDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTimeDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.SimpleDtoString;
import solutions.lunalabs.hermes.common.gui.util.FormattingUtil;
import solutions.lunalabs.hermes.enums.DataEntryType;
import solutions.lunalabs.hermes.enums.GenericExportAllFilterType;
import solutions.lunalabs.hermes.transport.generic.GenericExportAllFilterDto;

/**
 * Lombok generates a getter and setter for every field; the export presenter reads the filled DTO
 * through getFilter.
 */
@Getter
@Setter
public class EditExportAllFilter extends VBox {

    @FXML
    private HBox mainHBox;

    @FXML
    private HorizontalComboboxDtoInput<SimpleDtoString> filterType;

    @FXML
    private Pane filterFields;

    @FXML
    private JFXButton deleteButton;

    /**
     * Raw-typed handler, invoked with the delete button's mouse-release event.
     */
    private EventHandler deleteListener;

    /**
     * The DTO is shared with the caller; attachValues writes the user's choices into this same
     * object.
     */
    private GenericExportAllFilterDto filter;

    /**
     * Only the one slot matching the column type is set and the rest stay null; validateFields and
     * attachValues rely on that to know which input to read. The field is null until
     * setupFilterFields runs.
     */
    private GenericExportAllFilterHolder filterHolder;

    public EditExportAllFilter(GenericExportAllFilterDto filter) {
        this.filter = filter;
        // Injects the @FXML fields with this VBox as root, so mainHBox can be used on the lines
        // below.
        LFXMLLoader.loadRoot("editexportallfilter.fxml", this);

        // The remove button gets a 40 by 40 icon and replaces the injected deleteButton, so
        // setDeleteListener attaches to the button that is actually shown.
        JFXButton remove = Components.buttonRemove();
        ((ImageView) remove.getGraphic()).setFitHeight(40);
        ((ImageView) remove.getGraphic()).setFitWidth(40);
        deleteButton = remove;
        mainHBox.getChildren().add(remove);
    }

    /**
     * Comparison choices are set up first, then the value input; both need the injected fields and
     * the DTO's cell display.
     */
    public void initialize() {
        setupFilterType();
        setupFilterFields();
    }

    /**
     * Clears any earlier input and picks the input by column type. Types with no branch of their
     * own, such as STRING, EMAIL or NUMBERING, fall through to a plain mandatory text input that
     * fills the DTO's value.
     */
    private void setupFilterFields() {
        filterFields.getChildren().clear();
        // Built in a local variable and stored only at the end, so the field never refers to
        // inputs from an earlier build.
        GenericExportAllFilterHolder filterHolder = new GenericExportAllFilterHolder();
        if (filter.getCellDisplay().getType().equals(DataEntryType.DATE)) {
            HorizontalDateDtoInput valueDateInput = new HorizontalDateDtoInput();
            valueDateInput.setLabel(Lbl.forKey("value"));
            valueDateInput.setMandatory(true);
            filterHolder.setValueDateInput(valueDateInput);
            filterFields.getChildren().add(valueDateInput);
        } else if (filter.getCellDisplay().getType().equals(DataEntryType.DATE_TIME)) {
            HorizontalDateTimeDtoInput valueDateTimeInput = new HorizontalDateTimeDtoInput();
            valueDateTimeInput.setLabel(Lbl.forKey("value"));
            valueDateTimeInput.setMandatory(true);
            filterHolder.setValueDateTimeInput(valueDateTimeInput);
            filterFields.getChildren().add(valueDateTimeInput);
        } else if (filter.getCellDisplay().getType().equals(DataEntryType.TIME)) {
            HorizontalTimeDtoInput valueTimeInput = new HorizontalTimeDtoInput();
            valueTimeInput.setLabel(Lbl.forKey("value"));
            valueTimeInput.setMandatory(true);
            filterHolder.setValueTimeInput(valueTimeInput);
            filterFields.getChildren().add(valueTimeInput);
        } else if (filter.getCellDisplay().getType().equals(DataEntryType.COMBOBOX)) {
            HorizontalComboboxDtoInput<SimpleDtoString> valueCombobox = new HorizontalComboboxDtoInput<>();
            // Options are the column's own combobox elements in list order, each shown by its
            // value string.
            for (int i = 0; i < filter.getCellDisplay().getCellDisplayCbElements().size(); i++) {
                valueCombobox.getItems().add(new SimpleDtoString(filter.getCellDisplay().getCellDisplayCbElements().get(i).getValue()));
            }
            valueCombobox.setObjectToRepresentedName(object -> object.getValue());
            valueCombobox.setLabel(Lbl.forKey("value"));
            valueCombobox.setMandatory(true);
            filterHolder.setValueComboboxInput(valueCombobox);
            filterFields.getChildren().add(valueCombobox);
        } else if (filter.getCellDisplay().getType().equals(DataEntryType.INTEGER)) {
            HorizontalTextDtoInput valueIntegerInput = new HorizontalTextDtoInput();
            valueIntegerInput.setLabel(Lbl.forKey("value"));
            valueIntegerInput.setMandatory(true);
            // INTEGER and BIG_INTEGER inputs use the numeric formatter; BIG_DECIMAL uses the
            // decimal one.
            FormattingUtil.numericFormatter(valueIntegerInput);
            filterHolder.setValueIntegerInput(valueIntegerInput);
            filterFields.getChildren().add(valueIntegerInput);
        } else if (filter.getCellDisplay().getType().equals(DataEntryType.BIG_INTEGER)) {
            HorizontalTextDtoInput valueLongInput = new HorizontalTextDtoInput();
            valueLongInput.setLabel(Lbl.forKey("value"));
            valueLongInput.setMandatory(true);
            FormattingUtil.numericFormatter(valueLongInput);
            // BIG_INTEGER goes in the long slot, so attachValues converts it with toLongNoThrow
            // into valueLong.
            filterHolder.setValueLongInput(valueLongInput);
            filterFields.getChildren().add(valueLongInput);
        } else if (filter.getCellDisplay().getType().equals(DataEntryType.BIG_DECIMAL)) {
            HorizontalTextDtoInput valueDecimalInput = new HorizontalTextDtoInput();
            valueDecimalInput.setLabel(Lbl.forKey("value"));
            valueDecimalInput.setMandatory(true);
            FormattingUtil.numericDecimalFormatter(valueDecimalInput);
            filterHolder.setValueDecimalInput(valueDecimalInput);
            filterFields.getChildren().add(valueDecimalInput);
        } else if (filter.getCellDisplay().getType().equals(DataEntryType.BOOLEAN)) {
            HorizontalCheckboxDtoInput valueBooleanInput = new HorizontalCheckboxDtoInput();
            valueBooleanInput.setLabel(Lbl.forKey("value"));
            valueBooleanInput.setMandatory(true);
            filterHolder.setValueBooleanInput(valueBooleanInput);
            filterFields.getChildren().add(valueBooleanInput);
        } else {
            HorizontalTextDtoInput valueTextInput = new HorizontalTextDtoInput();
            valueTextInput.setLabel(Lbl.forKey("value"));
            valueTextInput.setMandatory(true);
            filterHolder.setValueTextInput(valueTextInput);
            filterFields.getChildren().add(valueTextInput);
        }
        this.filterHolder = filterHolder;
    }

    /**
     * The combobox is labelled with the column label and shows each option as the Lbl translation
     * of its value key; a null option shows as an empty string.
     */
    private void setupFilterType() {
        filterType.setLabel(filter.getCellDisplay().getLabel());
        filterType.getItems().clear();
        filterType.setObjectToRepresentedName(object -> {
            if (object == null)
                return "";
            return Lbl.forKey(object.getValue());
        });
        List<SimpleDtoString> filterTypes = new ArrayList<>();
        // Date, time and numeric columns get equals, after and before; every other type gets only
        // equals. For example, a COMBOBOX column offers just EQUALS_VALUE.
        if (filter.getCellDisplay().getType().equals(DataEntryType.DATE) || filter.getCellDisplay().getType().equals(DataEntryType.DATE_TIME) || filter.getCellDisplay().getType().equals(DataEntryType.TIME)) {
            filterType.getItems().clear();
            filterTypes.add(new SimpleDtoString(GenericExportAllFilterType.EQUALS_VALUE.getValue()));
            filterTypes.add(new SimpleDtoString(GenericExportAllFilterType.AFTER_VALUE.getValue()));
            filterTypes.add(new SimpleDtoString(GenericExportAllFilterType.BEFORE_VALUE.getValue()));
        } else if (filter.getCellDisplay().getType().equals(DataEntryType.INTEGER) || filter.getCellDisplay().getType().equals(DataEntryType.BIG_INTEGER)
                || filter.getCellDisplay().getType().equals(DataEntryType.BIG_DECIMAL)) {
            filterType.getItems().clear();
            filterTypes.add(new SimpleDtoString(GenericExportAllFilterType.EQUALS_VALUE.getValue()));
            filterTypes.add(new SimpleDtoString(GenericExportAllFilterType.AFTER_VALUE.getValue()));
            filterTypes.add(new SimpleDtoString(GenericExportAllFilterType.BEFORE_VALUE.getValue()));
        } else {
            filterType.getItems().clear();
            filterTypes.add(new SimpleDtoString(GenericExportAllFilterType.EQUALS_VALUE.getValue()));
        }
        filterType.getItems().addAll(filterTypes);
        // Pre-selects the first option, so a row starts with EQUALS_VALUE chosen.
        if (filterType.getItems().size() > 0) {
            filterType.setSelectedItem(0);
        }
    }

    /**
     * Calls validate on every input that is present without stopping early, so each one is
     * checked; the row is valid only if all of them pass. Before initialize has run, only the
     * comparison combobox is checked.
     */
    public boolean validateFields() {
        boolean valid = true;
        if (!filterType.validate()) {
            valid = false;
        }
        if (filterHolder != null) {
            if (filterHolder.getValueTextInput() != null) {
                if (!filterHolder.getValueTextInput().validate()) valid = false;
            }
            if (filterHolder.getValueComboboxInput() != null) {
                if (!filterHolder.getValueComboboxInput().validate()) valid = false;
            }
            if (filterHolder.getValueDateInput() != null) {
                if (!filterHolder.getValueDateInput().validate()) valid = false;
            }
            if (filterHolder.getValueTimeInput() != null) {
                if (!filterHolder.getValueTimeInput().validate()) valid = false;
            }
            if (filterHolder.getValueDateTimeInput() != null) {
                if (!filterHolder.getValueDateTimeInput().validate()) valid = false;
            }
            if (filterHolder.getValueDecimalInput() != null) {
                if (!filterHolder.getValueDecimalInput().validate()) valid = false;
            }
            if (filterHolder.getValueIntegerInput() != null) {
                if (!filterHolder.getValueIntegerInput().validate()) valid = false;
            }
            if (filterHolder.getValueLongInput() != null) {
                if (!filterHolder.getValueLongInput().validate()) valid = false;
            }
            if (filterHolder.getValueBooleanInput() != null) {
                if (!filterHolder.getValueBooleanInput().validate()) valid = false;
            }
        }
        return valid;
    }

    /**
     * Copies nothing when the holder is null. The selected comparison is mapped back to the enum
     * by matching value strings; if nothing matches, the DTO keeps its previous filter type.
     */
    public void attachValues() {
        if (filterHolder != null) {
            for (GenericExportAllFilterType type : GenericExportAllFilterType.values()) {
                if (type.getValue().equals(filterType.getSelectedObject().getValue())) {
                    filter.setFilterType(type);
                }
            }
            // Text and combobox inputs both write the DTO's string value; the other inputs write
            // their own typed fields.
            if (filterHolder.getValueTextInput() != null) {
                filter.setValue(filterHolder.getValueTextInput().getText());
            }
            if (filterHolder.getValueComboboxInput() != null) {
                filter.setValue(filterHolder.getValueComboboxInput().getSelectedObject().getValue());
            }
            if (filterHolder.getValueDateInput() != null) {
                filter.setValueDate(filterHolder.getValueDateInput().getValue());
            }
            if (filterHolder.getValueTimeInput() != null) {
                filter.setValueTime(filterHolder.getValueTimeInput().getValue());
            }
            if (filterHolder.getValueDateTimeInput() != null) {
                filter.setValueDateTime(filterHolder.getValueDateTimeInput().getValue());
            }
            if (filterHolder.getValueIntegerInput() != null) {
                // The integer and long conversions use the NoThrow helpers, and a decimal parse
                // failure is caught and stored as null, so bad text never throws from here.
                filter.setValueInteger(FormattingUtil.toIntegerNoThrow(filterHolder.getValueIntegerInput().getText()));
            }
            if (filterHolder.getValueLongInput() != null) {
                filter.setValueLong(FormattingUtil.toLongNoThrow(filterHolder.getValueLongInput().getText()));
            }
            if (filterHolder.getValueDecimalInput() != null) {
                try {
                    filter.setValueDouble(FormattingUtil.fromStringToDouble2(filterHolder.getValueDecimalInput().getText()));
                } catch (Exception e) {
                    filter.setValueDouble(null);
                }
            }
            if (filterHolder.getValueBooleanInput() != null) {
                // Stores the checkbox's selected state.
                filter.setValueBoolean(filterHolder.getValueBooleanInput().isSelected());
            }
        }
    }

    /**
     * Replaces any earlier handler; a mouse release on the delete button calls the most recently
     * set listener.
     */
    public void setDeleteListener(EventHandler event) {
        deleteListener = event;
        deleteButton.setOnMouseReleased(mouseEvent -> deleteListener.handle(mouseEvent));
    }

}
