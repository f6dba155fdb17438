/*
 * Runs the form for creating or editing one custom field definition: its name, description, group,
 * value type, list and filter flags, active flag and a type-specific default value.
 * initializePresenter fills the group and type combo boxes, builds the default-value widgets in
 * code and shows the one that fits the selected type; every later type change swaps that widget
 * and re-applies the show-on-list and filter checkbox rules. setCustomField, called after
 * initialization, loads an existing DTO into the form and locks its group and type, while a null
 * leaves the form in "add" mode. editClicked copies the form back into the DTO through
 * attachValues, tells the action listener whether it was added or edited, and closes the view.
 */
package solutions.lunalabs.blagajna.base.nastavitve.nastavitvesifrant.customfield.editcustomfield;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;

import solutions.lunalabs.blagajna.base.nastavitve.nastavitvesifrant.customfield.editcustomfield.editcustomdropdownelements.EditCustomDropdownElementsPresenter;
import solutions.lunalabs.blagajna.infrastructure.util.StringConvert;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalCheckboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalComboboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextAreaDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.SimpleDtoString;
import solutions.lunalabs.hermes.common.gui.structures.general.input.SimpleEnumString;
import solutions.lunalabs.hermes.common.gui.util.FormattingUtil;
import solutions.lunalabs.hermes.enums.CustomFieldGroup;
import solutions.lunalabs.hermes.enums.CustomFieldType;
import solutions.lunalabs.hermes.model.common.customfield.CustomDropdownElementDto;
import solutions.lunalabs.hermes.model.common.customfield.CustomFieldDto;
import solutions.lunalabs.hermes.utils.BooleanUtils;

/**
 * On edit the loaded DTO is changed in place and the listener's edited() receives no argument, so
 * the caller has to keep its own reference to the instance it passed to setCustomField.
 */
public class EditCustomFieldPresenter extends CloseablePresenter {

    @FXML
    private StackPane container;
    @FXML
    private HorizontalTextInput name;
    @FXML
    private HorizontalTextInput description;
    @FXML
    private HorizontalComboboxDtoInput<SimpleEnumString<CustomFieldGroup>> group;
    @FXML
    private HorizontalComboboxDtoInput<SimpleEnumString<CustomFieldType>> fieldType;
    @FXML
    private HorizontalCheckboxDtoInput cbShowOnList;
    @FXML
    private HorizontalCheckboxDtoInput cbShowFilter;
    @FXML
    private HorizontalCheckboxDtoInput cbActive;
    @FXML
    private VBox additionalFieldsContainer;
    @FXML
    private JFXButton edit;

    /**
     * Stays null for a new entry until attachValues creates the DTO on save.
     */
    private CustomFieldDto customField;
    /**
     * Set by updateFields and read by editClicked to choose between added(...) and edited().
     */
    private boolean newEntry;


    /**
     * These widgets are built in code, not in FXML, and only one sits in additionalFieldsContainer
     * at a time; they keep their contents when hidden, and STRING and URL share the string widget
     * while DATE and TIME share the checkbox.
     */
    private HorizontalTextInput defaultValueString;
    private HorizontalTextInput defaultValueNumber;
    private HorizontalTextInput defaultValueDecimal;
    private HorizontalCheckboxDtoInput defaultValueCheckbox;
    private HorizontalComboboxDtoInput<SimpleDtoString> defaultValueCombobox;
    private HorizontalTextAreaDtoInput defaultValueText;
    private JFXButton editDropdownElementsBtn;


    /**
     * Written into the DTO on every save, whatever the type; the dropdown editor's listener
     * replaces the whole reference rather than adding to it.
     */
    private List<CustomDropdownElementDto> selectedDropdownElements;


    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        newEntry = true;
        selectedDropdownElements = new ArrayList<>();

        group.setObjectToRepresentedName(SimpleEnumString::getDisplayedValue);
        fieldType.setObjectToRepresentedName(SimpleEnumString::getDisplayedValue);

        populateGroup();
        populateFieldType();
        // Both combo boxes are filled before this listener is attached, so their initial selection
        // cannot reach fieldTypeChanged while the default-value widgets are still null.
        fieldType.setSelectionListener(event -> fieldTypeChanged());

        initializeDefaultFields();

        // First layout is done by hand because no selection event has reached fieldTypeChanged
        // yet.
        fieldTypeChanged();
        setFocus(name.getTextField());

    }


    private void initializeDefaultFields() {
        defaultValueString = new HorizontalTextInput();
        defaultValueString.setLabel(Lbl.forKey("defaultValueUC"));

        defaultValueNumber = new HorizontalTextInput();
        // Restricts input to whole numbers so the text saved for INTEGER is numeric.
        FormattingUtil.numericFormatter(defaultValueNumber);
        defaultValueNumber.setLabel(Lbl.forKey("defaultValueUC"));

        defaultValueDecimal = new HorizontalTextInput();
        FormattingUtil.numericDecimalFormatter(defaultValueDecimal);
        defaultValueDecimal.setLabel(Lbl.forKey("defaultValueUC"));

        defaultValueCheckbox = new HorizontalCheckboxDtoInput();
        // For DATE and TIME the default is a flag meaning "use the current time", stored as the
        // strings "true" or "false".
        defaultValueCheckbox.setLabel(Lbl.forKey("defaultValueCurrentTimeUC"));
        defaultValueCheckbox.setSelected(false);

        defaultValueCombobox = new HorizontalComboboxDtoInput<>();
        defaultValueCombobox.setObjectToRepresentedName(SimpleDtoString::getDisplayedValue);
        defaultValueCombobox.setLabel(Lbl.forKey("defaultValueUC"));
        // The option values are the same "true"/"false" strings attachValues stores; index 0 is
        // selected and index 1 is unselected.
        defaultValueCombobox.replaceContent(Arrays.asList(
                new SimpleDtoString("true", Lbl.forKey("selected")),
                new SimpleDtoString("false", Lbl.forKey("unselected"))
        ), false);

        editDropdownElementsBtn = new JFXButton(Lbl.forKey("editElementsUC"));
        editDropdownElementsBtn.setOnMouseReleased((event) -> editDropdownElements());

        defaultValueText = new HorizontalTextAreaDtoInput();
        defaultValueText.setAsCompactField();
        defaultValueText.setLabel(Lbl.forKey("defaultValueUC"));


        // No DTO is loaded yet at this point, so this selects index 1, "false".
        updateDefaultValueCombobox();
    }

    /**
     * DATE, BOOLEAN and COMBOBOX enable both checkboxes; TEXT disables and clears both; every
     * other type, or no type, keeps show-on-list enabled but disables and clears the filter, e.g.
     * INTEGER gives list on and filter off.
     */
    private void updateFilterCheckBox(){
        //      Show on filter box
        CustomFieldType selectedType = fieldType.getSelectedObject().getKey();
        if(selectedType != null &&
                (selectedType.equals(CustomFieldType.DATE)
                        || selectedType.equals(CustomFieldType.BOOLEAN)
                        || selectedType.equals(CustomFieldType.COMBOBOX))){
            cbShowOnList.setDisable(false);
            cbShowFilter.setDisable(false);
        }else if(selectedType != null && selectedType.equals(CustomFieldType.TEXT)){
            cbShowOnList.setDisable(true);
            // Clearing matters as well as disabling, because attachValues saves isSelected()
            // whether the box is enabled or not.
            cbShowOnList.setSelected(false);
            cbShowFilter.setDisable(true);
            cbShowFilter.setSelected(false);
        }
        else{
            cbShowOnList.setDisable(false);
            cbShowFilter.setDisable(true);
            cbShowFilter.setSelected(false);
        }

    }

    /**
     * Opens the dropdown editor on the current list; its result only reaches the DTO when the form
     * is saved, so cancelling this form drops it.
     */
    private void editDropdownElements() {
        EditCustomDropdownElementsPresenter elementsPresenter = new EditCustomDropdownElementsPresenter();
        elementsPresenter.setElements(selectedDropdownElements);
        elementsPresenter.setElementsListener(elements -> this.selectedDropdownElements = elements);

        elementsPresenter.attachToView(getParentContainer());
    }

    /**
     * The selected type must be set before this runs: switching on a null key would throw.
     */
    private void fieldTypeChanged() {
        CustomFieldType selected = fieldType.getSelectedObject().getKey();

        // Cleared first so that only the widget for the new type remains.
        additionalFieldsContainer.getChildren().clear();

        updateFilterCheckBox();

        switch (selected) {
            case STRING -> additionalFieldsContainer.getChildren().add(defaultValueString);
            case URL -> additionalFieldsContainer.getChildren().add(defaultValueString);
            case INTEGER -> additionalFieldsContainer.getChildren().add(defaultValueNumber);
            case DOUBLE -> additionalFieldsContainer.getChildren().add(defaultValueDecimal);
            case TIME -> additionalFieldsContainer.getChildren().add(defaultValueCheckbox);
            case DATE -> additionalFieldsContainer.getChildren().add(defaultValueCheckbox);
            case BOOLEAN -> additionalFieldsContainer.getChildren().add(defaultValueCombobox);
            case COMBOBOX -> additionalFieldsContainer.getChildren().add(editDropdownElementsBtn);
            case TEXT -> additionalFieldsContainer.getChildren().add(defaultValueText);
            default -> {
            }
        }
    }



    private void populateGroup(){
        group.replaceContent(getGroups(), false);
        updateGroup();
    }

    /**
     * Fixed order; index 0, CUSTOMERS, is the group a new field starts with.
     */
    private List<SimpleEnumString<CustomFieldGroup>> getGroups() {
        List<SimpleEnumString<CustomFieldGroup>> simpleList = new ArrayList<>();
        simpleList.add(new SimpleEnumString<>(CustomFieldGroup.CUSTOMERS, StringConvert.fromModuleGroup(CustomFieldGroup.CUSTOMERS)));
        simpleList.add(new SimpleEnumString<>(CustomFieldGroup.COMPANIES, StringConvert.fromModuleGroup(CustomFieldGroup.COMPANIES)));
        simpleList.add(new SimpleEnumString<>(CustomFieldGroup.PROJECTS, StringConvert.fromModuleGroup(CustomFieldGroup.PROJECTS)));
        simpleList.add(new SimpleEnumString<>(CustomFieldGroup.CONSTRUCTION_SITES, StringConvert.fromModuleGroup(CustomFieldGroup.CONSTRUCTION_SITES)));
        simpleList.add(new SimpleEnumString<>(CustomFieldGroup.LIBRARY_ELEMENTS, StringConvert.fromModuleGroup(CustomFieldGroup.LIBRARY_ELEMENTS)));
        simpleList.add(new SimpleEnumString<>(CustomFieldGroup.WORK_TIMES, StringConvert.fromModuleGroup(CustomFieldGroup.WORK_TIMES)));
        simpleList.add(new SimpleEnumString<>(CustomFieldGroup.PARTNERS, StringConvert.fromModuleGroup(CustomFieldGroup.PARTNERS)));
        simpleList.add(new SimpleEnumString<>(CustomFieldGroup.EMPLOYEES, StringConvert.fromModuleGroup(CustomFieldGroup.EMPLOYEES)));
        return simpleList;
    }

    /**
     * Picks the item whose key equals the DTO's boundTo; if none matches, the current selection is
     * left as it is.
     */
    private void updateGroup() {
        if (customField != null && customField.getBoundTo() != null) {
            (group.getItems()).stream().filter(pv ->
                        pv instanceof SimpleEnumString
                        && ((SimpleEnumString) pv).getKey() != null
                        && ((SimpleEnumString) pv).getKey().equals(customField.getBoundTo())
            ).findFirst().ifPresent(pv -> {
                group.setSelectedItem(pv);
            });
        } else {
            group.setSelectedItem(0);
        }
    }

    private void populateFieldType(){
        fieldType.replaceContent(getFieldTypes(), false);
        updateFieldType();
    }

    /**
     * One entry per enum constant in declaration order, so a new field starts with the first
     * constant.
     */
    private List<SimpleEnumString<CustomFieldType>> getFieldTypes() {
        List<SimpleEnumString<CustomFieldType>> simpleList = new ArrayList<>();
        for(CustomFieldType type: CustomFieldType.values()){
            simpleList.add(new SimpleEnumString<>(type, solutions.lunalabs.hermes.utils.StringConvert.fromCustomFieldType(type.getLabel())));
        }
        return simpleList;
    }

    /**
     * Selects the entry matching the DTO's type, or index 0 when there is no DTO or no type.
     */
    private void updateFieldType() {
        if (customField != null && customField.getCustomFieldType() != null) {
            (fieldType.getItems()).stream().filter(pv ->
                    pv instanceof SimpleEnumString
                            && ((SimpleEnumString) pv).getKey() != null
                            && ((SimpleEnumString) pv).getKey().equals(customField.getCustomFieldType())
            ).findFirst().ifPresent(pv -> {
                fieldType.setSelectedItem(pv);
                // Called directly so the default-value widget follows the loaded type whether or
                // not a programmatic selection fires the listener.
                fieldTypeChanged();
            });
        } else {
            fieldType.setSelectedItem(0);
        }
    }


    /**
     * Any stored value other than exactly "true" maps to "false"; e.g. "TRUE" or "1" shows as
     * unselected, and index 1 is the fallback if no option matches.
     */
    private void updateDefaultValueCombobox() {
        if (customField != null && customField.getDefaultValue() != null) {
            String temp;
            if (customField.getDefaultValue().equals("true")) {
                temp = "true";
            } else {
                temp = "false";
            }
            defaultValueCombobox.getItems().stream()
                    .filter(pv -> pv instanceof SimpleDtoString
                            && ((SimpleDtoString) pv).getValue() != null
                            && ((SimpleDtoString) pv).getValue().equals(temp))
                    .findFirst().ifPresent(pv -> {
                defaultValueCombobox.setSelectedItem(pv);
            });
            if (defaultValueCombobox.getSelectedObject() == null) {
                defaultValueCombobox.setSelectedItem(1);
            }

        } else {
            defaultValueCombobox.setSelectedItem(1);
        }

    }

    /**
     * Expects the DTO type to be set; only the DATE, BOOLEAN and COMBOBOX cases restore
     * showFilter, since only those types leave the filter checkbox enabled.
     */
    private void updateDefaultValues(){
        switch (customField.getCustomFieldType()){
            case STRING -> defaultValueString.setText(customField.getDefaultValue());
            case URL -> defaultValueString.setText(customField.getDefaultValue());
            case INTEGER -> defaultValueNumber.setText(customField.getDefaultValue());
            case DOUBLE -> {
                // A null or unparsable value falls into the catch and leaves the field empty; a
                // parsed value is shown reformatted by fromDoubleToString2.
                try {
                    defaultValueDecimal.setText(FormattingUtil.fromDoubleToString2(Double.parseDouble(customField.getDefaultValue())));
                }catch (Exception ignored){
                    // No default value set.
                }
            }
            case TIME -> defaultValueCheckbox.setSelected(customField.getDefaultValue().equals("true"));
            case DATE -> {
                cbShowFilter.setSelected(BooleanUtils.isTrue(customField.getShowFilter()));
                defaultValueCheckbox.setSelected(customField.getDefaultValue().equals("true"));
            }
            case BOOLEAN -> {
                cbShowFilter.setSelected(BooleanUtils.isTrue(customField.getShowFilter()));
                updateDefaultValueCombobox();
            }
            case COMBOBOX -> {
                cbShowFilter.setSelected(BooleanUtils.isTrue(customField.getShowFilter()));
            }
            case TEXT -> {
                defaultValueText.setText(customField.getDefaultValue());
            }
            default -> {

            }

        }
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("editUC") + " " + Lbl.forKey("customFieldUC");
    }

    /**
     * Order matters: the type is selected before default values are loaded into its widget, and
     * updateFilterCheckBox runs after showFilter is restored, leaving it untouched for the enabled
     * types; show-on-list is assigned afterwards, so the DTO's value is what ends up selected.
     */
    private void updateFields()  {
        if (customField != null) {
            newEntry = false;
            name.setText(customField.getName());
            description.setText(customField.getDescription());

            updateGroup();
            // Group and type are fixed once a field exists; the inline opacity of 1 stops the
            // locked combo box from being drawn faded.
            group.setEditable(false);
            group.getComboBox().setStyle("-fx-opacity: 1;");

            updateFieldType();
            fieldType.setEditable(false);
            fieldType.getComboBox().setStyle("-fx-opacity: 1;");


            updateDefaultValues();

            updateFilterCheckBox();

            cbShowOnList.setSelected(customField.getShowOnList() != null ? customField.getShowOnList() : false);


            // Replaces the empty list from initialization with the DTO's own list.
            selectedDropdownElements = customField.getCustomDropdownElements();

            cbActive.setSelected(customField.getActive() != null ? customField.getActive() : false);

            edit.setText(Lbl.forKey("saveUC"));

        } else {
            newEntry = true;
            // New fields start active.
            cbActive.setSelected(true);

            edit.setText(Lbl.forKey("addUC"));

        }
    }

    /**
     * Needs initializePresenter to have run first, because updateFields uses the combo items and
     * the default-value widgets.
     */
    public void setCustomField(CustomFieldDto customField) {
        this.customField = customField;

        updateFields();
    }

    @Override
    public Pane getContainer() {
        return container;
    }

    /**
     * Creates a DTO only for a new entry; otherwise the loaded one is overwritten field by field.
     */
    private void attachValues(){
        if (customField == null) {
            customField = new CustomFieldDto();
        }

        // Name
        customField.setName(name.getText());
        // Description
        customField.setDescription(description.getText());
        // Group
        customField.setBoundTo(group.getSelectedObject().getKey());

        CustomFieldType selectedType = fieldType.getSelectedObject().getKey();
        // Custom field type (String, Integer, ...)
        customField.setCustomFieldType(selectedType);

        // Show on list
        customField.setShowOnList(cbShowOnList.isSelected());

        // Default values
        if(selectedType.equals(CustomFieldType.STRING)
            || selectedType.equals(CustomFieldType.URL)) {
            customField.setDefaultValue(defaultValueString.getText());
        }else if(selectedType.equals(CustomFieldType.INTEGER)){
            customField.setDefaultValue(defaultValueNumber.getText());
        }else if(selectedType.equals(CustomFieldType.DOUBLE)){
            try {
                // If the text does not parse, the DTO keeps its previous default value, which is
                // unset for a new field.
                customField.setDefaultValue(FormattingUtil.fromStringToDouble2(defaultValueDecimal.getText()).toString());
            }catch (Exception ignored){
                // No default value, doesn't change
            }
        }else if(selectedType.equals(CustomFieldType.DATE)
                || selectedType.equals(CustomFieldType.TIME)){
            // Empty strings are not stored here: the flag is always saved as "true" or "false".
            customField.setDefaultValue(defaultValueCheckbox.isSelected()?"true":"false");
        }else if(selectedType.equals(CustomFieldType.BOOLEAN)){
            // A selection always exists here because updateDefaultValueCombobox falls back to
            // index 1.
            customField.setDefaultValue(defaultValueCombobox.getSelectedObject().getValue());
        }else if(selectedType.equals(CustomFieldType.TEXT)){
            customField.setDefaultValue(defaultValueText.getText());
        }

        customField.setCustomDropdownElements(selectedDropdownElements);

        // Filter field
        customField.setShowFilter(cbShowFilter.isSelected());

        // Active
        customField.setActive(cbActive.isSelected());
    }




    /**
     * Values are copied before the listener is notified so the listener sees the saved state; a
     * new entry passes the DTO created in attachValues, and the view closes even when no listener
     * is set.
     */
    @Override
    public void editClicked(ActionEvent actionEvent) {
        attachValues();
        if (getActionListener() != null) {
            if (newEntry) {
                getActionListener().added(customField);
            } else {
                getActionListener().edited();
            }
        }
        closeView(actionEvent);
    }

}
