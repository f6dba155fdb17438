/*
 * Builds and drives a form that edits one detail of a process action. The shared fields (context
 * id, sequence, name, type, mandatory) come from FXML, while the type-specific inputs are created
 * in code and swapped into one container whenever the selected type changes. updateDetailContent
 * copies a ProcessActionDetailsDto into the inputs, picking its branch by which type-specific
 * sub-object is non-null, and attachDetailValues does the reverse: it clears every sub-object and
 * fills only the one for the selected type. Element lists for dropdown, radio and checkbox details
 * sit in four list fields that popup presenters edit and attachDetailValues reads back. Entity
 * types load asynchronously, so that combobox has no items until the search handler runs.
 */
package solutions.lunalabs.blagajna.base.processes.editprocessmodel;

import com.jfoenix.controls.JFXButton;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

import javafx.beans.property.SimpleStringProperty;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.ScrollPane;
import javafx.scene.control.TableColumn;
import javafx.scene.layout.Pane;
import javafx.scene.layout.VBox;

import lombok.Getter;
import lombok.Setter;

import solutions.lunalabs.blagajna.base.filter.SelectEntityColumnPresenter;
import solutions.lunalabs.blagajna.base.nastavitve.nastavitvesifrant.customfield.editcustomfield.editcustomdropdownelements.EditCustomDropdownElementsPresenter;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchDataEntities;
import solutions.lunalabs.blagajna.overview.entercomment.EnterCommentPresenter;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.UpdateListener;
import solutions.lunalabs.hermes.common.gui.structures.general.LFXMLLoader;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalCheckboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalComboboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.SimpleDtoString;
import solutions.lunalabs.hermes.common.gui.structures.general.input.SimpleEnumString;
import solutions.lunalabs.hermes.common.gui.structures.general.tables.SelectedDtoEntitiesTable;
import solutions.lunalabs.hermes.common.gui.structures.general.tables.SelectedDtoEntityHolder;
import solutions.lunalabs.hermes.common.gui.structures.general.template.DtoItemSelectedListener;
import solutions.lunalabs.hermes.common.gui.util.FormattingUtil;
import solutions.lunalabs.hermes.enums.FilterableEntityString;
import solutions.lunalabs.hermes.enums.ImageSize;
import solutions.lunalabs.hermes.enums.LinkedEntityType;
import solutions.lunalabs.hermes.enums.ProcessActionDetailsType;
import solutions.lunalabs.hermes.model.common.customfield.CustomDropdownElementDto;
import solutions.lunalabs.hermes.model.generic.data.DataEntityDto;
import solutions.lunalabs.hermes.model.process.ProcessActionDetailsDto;
import solutions.lunalabs.hermes.model.process.details.PADAddressDto;
import solutions.lunalabs.hermes.model.process.details.PADCheckboxDto;
import solutions.lunalabs.hermes.model.process.details.PADDateDto;
import solutions.lunalabs.hermes.model.process.details.PADDateTimeDto;
import solutions.lunalabs.hermes.model.process.details.PADDropdownDto;
import solutions.lunalabs.hermes.model.process.details.PADEmailDto;
import solutions.lunalabs.hermes.model.process.details.PADEntityDto;
import solutions.lunalabs.hermes.model.process.details.PADGpsCaptureDto;
import solutions.lunalabs.hermes.model.process.details.PADGpsNavigationDto;
import solutions.lunalabs.hermes.model.process.details.PADImageDto;
import solutions.lunalabs.hermes.model.process.details.PADNumberDto;
import solutions.lunalabs.hermes.model.process.details.PADPhoneNumberDto;
import solutions.lunalabs.hermes.model.process.details.PADRadioDto;
import solutions.lunalabs.hermes.model.process.details.PADSeekbarDto;
import solutions.lunalabs.hermes.model.process.details.PADStringDto;
import solutions.lunalabs.hermes.model.process.details.PADTimeDto;
import solutions.lunalabs.hermes.utils.DecimalUtil;
import solutions.lunalabs.hermes.utils.StringConvert;
import solutions.lunalabs.hermes.utils.StringUtils;

/**
 * Lombok generates a getter and setter for every field, so outside code can reach each input and
 * each element list; replacing a list through its setter changes what attachDetailValues writes
 * for that type.
 */
@Getter
@Setter
public class EditPModDetailContent extends VBox {

    /**
     * Root box of the form; the constructor binds its preferred width and height to the scroll
     * pane that hosts it.
     */
    @FXML
    private VBox detailContent;

    @FXML
    private HorizontalTextDtoInput detailContextId;

    @FXML
    private HorizontalTextDtoInput detailSeq;

    @FXML
    private HorizontalTextDtoInput detailName;

    @FXML
    private HorizontalComboboxDtoInput<SimpleEnumString<ProcessActionDetailsType>> detailType;

    @FXML
    private HorizontalCheckboxDtoInput detailMandatory;

    /**
     * Holds only the inputs of the currently selected type; updateDetailComponents clears and
     * refills it, and updateCheckboxComponents rearranges its checkbox inputs.
     */
    @FXML
    private VBox detailTypeContent;

    /**
     * Type-specific inputs are built once and reused for every detail and every type change, so a
     * value left in a hidden input stays there until updateDetailContent overwrites it or its
     * fallback branch resets it.
     */
    private HorizontalTextInput dSeekbarFrom;
    private HorizontalTextInput dSeekbarTo;
    private HorizontalTextInput dSeekbarDefaultValue;
    private JFXButton dComboboxElementsBtn;
    /**
     * Items are rebuilt from selectedDropdownDetails, one SimpleDtoString per element value, and
     * the selected item becomes the dropdown's preselected value.
     */
    private HorizontalComboboxDtoInput<SimpleDtoString> dComboboxDefaultValue;
    private JFXButton dRadioElementsBtn;
    private HorizontalComboboxDtoInput<SimpleDtoString> dRadioDefaultValue;
    private HorizontalCheckboxDtoInput dCheckboxMultiselect;
    private HorizontalCheckboxDtoInput dCheckboxDefaultValue;
    private JFXButton dCheckboxSelectableElementsBtn;
    private JFXButton dCheckboxPreselectedElementsBtn;
    private HorizontalTextInput dTextDefaultValue;
    private HorizontalTextInput dTextLengthLimit;
    private HorizontalTextInput dTextNumberOfRows;
    private HorizontalTextInput dNumberDefaultValue;
    private HorizontalCheckboxDtoInput dIsEditable;
    private HorizontalComboboxDtoInput<SimpleDtoString> dEntityType;
    private HorizontalCheckboxDtoInput dEntityMultiselect;
    /**
     * Each row is read back with its value as the filter key and its displayed value as the filter
     * text; the first column shows value2 as the readable field name.
     */
    private SelectedDtoEntitiesTable<SimpleDtoString> dEntityFilterTable;
    private HorizontalCheckboxDtoInput dCurrentTimeAsDefault;
    private HorizontalComboboxDtoInput<SimpleEnumString<ImageSize>> dImageSize;
    private HorizontalTextInput dGpsLatitude;
    private HorizontalTextInput dGpsLongitude;
    private HorizontalTextInput dGpsAddress;
    private HorizontalTextInput dPhoneNumber;
    private HorizontalTextInput dEmail;
    private HorizontalTextInput dAddress;

    /**
     * Every popup presenter opened by this form is attached to this pane.
     */
    private Pane parentContainer;

    /**
     * Element lists edited through EditCustomDropdownElementsPresenter; preselectedCheckboxDetails
     * is pruned against selectedCheckboxDetails whenever the selectable checkbox elements are
     * edited.
     */
    private List<CustomDropdownElementDto> selectedDropdownDetails;
    private List<CustomDropdownElementDto> selectedRadioDetails;
    private List<CustomDropdownElementDto> selectedCheckboxDetails;
    private List<CustomDropdownElementDto> preselectedCheckboxDetails;

    public EditPModDetailContent(Pane parentContainer, ScrollPane parentScroll, UpdateListener<String> nameChangeListener) {
        LFXMLLoader.loadRoot("EditPModDetailContent.fxml", this);
        this.parentContainer = parentContainer;

        // Binding to the scroll pane makes the form resize with it instead of keeping a fixed
        // size.
        detailContent.prefWidthProperty().bind(parentScroll.widthProperty());
        detailContent.prefHeightProperty().bind(parentScroll.heightProperty());

        // These inputs are made in code, not FXML, because they are added to and removed from
        // detailTypeContent as the selected type changes.
        this.dSeekbarFrom = new HorizontalTextInput();
        this.dSeekbarTo = new HorizontalTextInput();
        this.dSeekbarDefaultValue = new HorizontalTextInput();
        this.dComboboxElementsBtn = new JFXButton();
        this.dComboboxDefaultValue = new HorizontalComboboxDtoInput<>();
        this.dRadioElementsBtn = new JFXButton();
        this.dRadioDefaultValue = new HorizontalComboboxDtoInput<>();
        this.dCheckboxMultiselect = new HorizontalCheckboxDtoInput();
        this.dCheckboxDefaultValue = new HorizontalCheckboxDtoInput();
        this.dCheckboxSelectableElementsBtn = new JFXButton();
        this.dCheckboxPreselectedElementsBtn = new JFXButton();
        this.dTextDefaultValue = new HorizontalTextInput();
        this.dNumberDefaultValue = new HorizontalTextInput();
        this.dTextLengthLimit = new HorizontalTextInput();
        this.dTextNumberOfRows = new HorizontalTextInput();
        this.dIsEditable = new HorizontalCheckboxDtoInput();
        this.dEntityType = new HorizontalComboboxDtoInput<>();
        this.dEntityMultiselect = new HorizontalCheckboxDtoInput();
        this.dEntityFilterTable = new SelectedDtoEntitiesTable<>();
        this.dCurrentTimeAsDefault = new HorizontalCheckboxDtoInput();
        this.dImageSize = new HorizontalComboboxDtoInput<>();
        this.dGpsLatitude = new HorizontalTextInput();
        this.dGpsLongitude = new HorizontalTextInput();
        this.dGpsAddress = new HorizontalTextInput();
        this.dPhoneNumber = new HorizontalTextInput();
        this.dEmail = new HorizontalTextInput();
        this.dAddress = new HorizontalTextInput();

        // The element lists start empty rather than null, so attachDetailValues can stream them
        // even before any detail has been loaded.
        selectedDropdownDetails = new ArrayList<>();
        selectedRadioDetails = new ArrayList<>();
        selectedCheckboxDetails = new ArrayList<>();
        preselectedCheckboxDetails = new ArrayList<>();

        // Seekbar bounds, character limit and row count get the whole-number formatter; the number
        // default and both GPS coordinates get the decimal one.
        FormattingUtil.numericFormatter(this.dSeekbarFrom);
        FormattingUtil.numericFormatter(this.dSeekbarTo);
        FormattingUtil.numericFormatter(this.dSeekbarDefaultValue);
        FormattingUtil.numericFormatter(this.dTextLengthLimit);
        FormattingUtil.numericFormatter(this.dTextNumberOfRows);
        FormattingUtil.numericDecimalFormatter(this.dNumberDefaultValue);
        FormattingUtil.numericDecimalFormatter(this.dGpsLatitude);
        FormattingUtil.numericDecimalFormatter(this.dGpsLongitude);

        // A trailing " *" in a label marks an input the user is expected to fill.
        this.dSeekbarFrom.setLabel(Lbl.forKey("valueFromUC") + " *");
        this.dSeekbarTo.setLabel(Lbl.forKey("valueToUC") + " *");
        this.dSeekbarDefaultValue.setLabel(Lbl.forKey("defaultValueUC") + " *");
        this.dComboboxElementsBtn.setText(Lbl.forKey("editElementsUC") + " *");
        this.dComboboxDefaultValue.setLabel(Lbl.forKey("defaultValueUC"));
        // The default-value comboboxes show each item's value, because their items are built from
        // element values with the single-string SimpleDtoString constructor.
        this.dComboboxDefaultValue.setObjectToRepresentedName(n -> n.getValue());
        this.dRadioElementsBtn.setText(Lbl.forKey("editElementsUC") + " *");
        this.dRadioDefaultValue.setLabel(Lbl.forKey("defaultValueUC"));
        this.dRadioDefaultValue.setObjectToRepresentedName(n -> n.getValue());
        this.dCheckboxMultiselect.setLabel(Lbl.forKey("multiselectUC"));
        this.dCheckboxDefaultValue.setLabel(Lbl.forKey("defaultSelectionUC"));
        this.dCheckboxSelectableElementsBtn.setText(Lbl.forKey("editElementsUC") + " *");
        this.dCheckboxPreselectedElementsBtn.setText(Lbl.forKey("preselectedElementsUC"));
        this.dTextDefaultValue.setLabel(Lbl.forKey("defaultTextUC"));
        this.dNumberDefaultValue.setLabel(Lbl.forKey("defaultNumberUC"));
        this.dTextLengthLimit.setLabel(Lbl.forKey("characterLimitUC") + " *");
        this.dTextNumberOfRows.setLabel(Lbl.forKey("numberOfRowsUC"));
        this.dIsEditable.setLabel(Lbl.forKey("isEditableUC"));
        this.dEntityType.setLabel(Lbl.forKey("entityTypeUC") + " *");
        this.dEntityMultiselect.setLabel(Lbl.forKey("multiselectUC"));
        this.dCurrentTimeAsDefault.setLabel(Lbl.forKey("defaultValueCurrentTimeUC"));
        this.dImageSize.setLabel(Lbl.forKey("imageSizeUC"));
        this.dGpsLatitude.setLabel(Lbl.forKey("latitudeUC"));
        this.dGpsLongitude.setLabel(Lbl.forKey("longitudeUC"));
        this.dGpsAddress.setLabel(Lbl.forKey("addressUC"));
        this.dPhoneNumber.setLabel(Lbl.forKey("phoneNumberUC"));
        this.dEmail.setLabel(Lbl.forKey("emailUC"));
        this.dAddress.setLabel(Lbl.forKey("addressUC"));

        // setupDetailsType registers the listener that rebuilds the type area, and
        // setupEntitiesType starts the asynchronous entity-type load whose handler fills
        // dEntityType later.
        setupDetailsType();
        setupEntitiesType();
        setupImageSize();

        // Each button opens an element editor popup on parentContainer; the popups write their
        // result back into the matching list field.
        dComboboxElementsBtn.setOnAction(e -> showEditComboboxDetails());
        dRadioElementsBtn.setOnAction(e -> showEditRadioDetails());
        dCheckboxSelectableElementsBtn.setOnAction(e -> showEditCheckboxDetails());
        dCheckboxPreselectedElementsBtn.setOnAction(e -> showEditCheckboxPreselectedDetails());

        // Toggling multiselect swaps the single default checkbox for the two element buttons and
        // back.
        dCheckboxMultiselect.setOnAction(e -> updateCheckboxComponents());

        detailContextId.addCopyButton();

        // Every change to the name forwards the full current text to the caller's listener.
        detailName.setOnTextChange(event -> nameChangeListener.updated(detailName.getText()));

        // Pressing the table's add button starts the two-popup flow in addEntityFilter.
        dEntityFilterTable.setAddLbl(Lbl.forKey("addFilterUC"));
        dEntityFilterTable.setMinMaxHeight(150d);
        dEntityFilterTable.setOnAddButtonClick(e -> addEntityFilter(e));

        // Column one shows value2, the readable field name; column two shows the displayed value,
        // which holds the filter text.
        TableColumn<SelectedDtoEntityHolder<SimpleDtoString>, String> col1 = new TableColumn(Lbl.forKey("filterBy"));
        col1.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getValue2()));
        dEntityFilterTable.addColumn(col1);
        TableColumn<SelectedDtoEntityHolder<SimpleDtoString>, String> col2 = new TableColumn(Lbl.forKey("value"));
        col2.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getDisplayedValue()));
        dEntityFilterTable.addColumn(col2);
    }

    /**
     * Adds one prefilter row in two popup steps: first a column of the chosen entity type is
     * picked, then its filter text is typed. Nothing opens when no entity type is selected, and
     * nothing is added if the first popup returns null.
     */
    private void addEntityFilter(ActionEvent actionEvent) {
        if (this.dEntityType.getSelectedObject() == null) return;

        // True when the selected id equals the value of a LinkedEntityType constant, i.e. one of
        // the five built-in types from setupEntitiesType; data entities from the search use their
        // GUID string and give false.
        boolean isNative = Arrays.stream(LinkedEntityType.values()).anyMatch(n -> n.getValue().equals(this.dEntityType.getSelectedObject().getValue()));

        SelectEntityColumnPresenter selectPresenter = new SelectEntityColumnPresenter();
        selectPresenter.setEntity(this.dEntityType.getSelectedObject().getValue(), isNative);
        selectPresenter.setItemSelectedListener(new DtoItemSelectedListener<SimpleDtoString>() {
            @Override
            public void selectedItem(SimpleDtoString singleItem) {
                // A null selection adds nothing and opens no second popup.
                if (singleItem != null) {
                    EnterCommentPresenter filterPresenter = new EnterCommentPresenter();
                    filterPresenter.setTitle(Lbl.forKey("filterUC"));
                    filterPresenter.removeContentText();
                    filterPresenter.setTextFieldLabel(Lbl.forKey("valueUC"));
                    filterPresenter.setOverridenDocumentationId("724274c0-7992-4615-9ab3-e88a0dabe5c9");
                    filterPresenter.setComponentReadableName(Lbl.forKey("filterUC"));
                    // The order inside this handler matters: value2 must take the column name from
                    // displayedValue before displayedValue is overwritten with the typed text.
                    // Picking a column shown as "Status" and typing "open" gives a row with value2
                    // "Status" and displayed value "open".
                    filterPresenter.setOkClicked(e -> {
                        singleItem.setValue2(singleItem.getDisplayedValue());
                        singleItem.setDisplayedValue(filterPresenter.getComment());

                        dEntityFilterTable.addEntity(singleItem);
                    });
                    // The text popup is only attached once a column has been chosen.
                    filterPresenter.attachToView(parentContainer);
                }
            }
        });
        selectPresenter.attachToView(parentContainer);
    }

    /**
     * Loads a detail into the form. Common fields are set first, then only the inputs for the
     * first non-null sub-object are filled, checked in this order: dropdown, radio, checkbox,
     * string, number, seekbar, entity, date, time, datetime, image, GPS navigation, GPS capture,
     * phone, address, email. Inputs of other types keep earlier values; only when no sub-object is
     * set does the last branch reset every type-specific input.
     */
    public void updateDetailContent(ProcessActionDetailsDto detail) {
        // A null context id shows as empty text, which attachDetailValues turns back into null
        // when UUID parsing fails.
        if (detail.getContextId() != null) this.detailContextId.setText(detail.getContextId().toString());
        else this.detailContextId.setText("");

        this.detailSeq.setText(Integer.toString(detail.getSeqNo()));
        this.detailName.setText(detail.getLbl());

        this.detailMandatory.setSelected(detail.isMandatory());

        // The type is picked before the type-specific values are filled; the explicit
        // updateDetailComponents call at the end rebuilds the type area whether or not this
        // selection notified the listener.
        updateDetailsType(detail.getProcessActionDetailsType());

        // Rebuilds the dropdown element list and its default combobox from the stored values, then
        // selects the stored preselected value. With selectable ["S","M","L"] and preselected "M",
        // index 0 ("S") is selected first and then replaced by "M"; a null or missing preselected
        // value leaves the first item selected.
        if (detail.getDropdown() != null) {
            selectedDropdownDetails = new ArrayList<>();
            List<SimpleDtoString> values = new ArrayList<>();
            // A null selectable list leaves both the element list and the combobox empty.
            if (detail.getDropdown() != null && detail.getDropdown().getSelectableValues() != null)
                detail.getDropdown().getSelectableValues().forEach(n -> {
                    selectedDropdownDetails.add(new CustomDropdownElementDto(n));
                    values.add(new SimpleDtoString(n));
                });

            dComboboxDefaultValue.replaceContent(values, true);
            dComboboxDefaultValue.setSelectedItem(0);
            dComboboxDefaultValue.getItems().stream()
                    .filter(p -> p instanceof SimpleDtoString)
                    .filter(p -> ((SimpleDtoString) p).getValue() != null && ((SimpleDtoString) p).getValue().equals(detail.getDropdown().getPreselectedValue()))
                    .findFirst().ifPresent(p -> dComboboxDefaultValue.setSelectedItem(p));
        } else if (detail.getRadio() != null) {
            // Same rebuild as the dropdown branch, for radio elements and dRadioDefaultValue.
            selectedRadioDetails = new ArrayList<>();
            List<SimpleDtoString> values = new ArrayList<>();
            if (detail.getRadio() != null && detail.getRadio().getSelectableValues() != null)
                detail.getRadio().getSelectableValues().forEach(n -> {
                    selectedRadioDetails.add(new CustomDropdownElementDto(n));
                    values.add(new SimpleDtoString(n));
                });

            dRadioDefaultValue.replaceContent(values, true);
            dRadioDefaultValue.setSelectedItem(0);
            dRadioDefaultValue.getItems().stream()
                    .filter(p -> p instanceof SimpleDtoString)
                    .filter(p -> ((SimpleDtoString) p).getValue() != null && ((SimpleDtoString) p).getValue().equals(detail.getRadio().getPreselectedValue()))
                    .findFirst().ifPresent(p -> dRadioDefaultValue.setSelectedItem(p));
        } else if (detail.getCheckbox() != null) {
            // Both flags are restored; updateCheckboxComponents, reached through
            // updateDetailComponents, shows whichever inputs the multiselect flag calls for.
            dCheckboxMultiselect.setSelected(detail.getCheckbox().isMultiselect());
            dCheckboxDefaultValue.setSelected(detail.getCheckbox().isPrechecked());

            // Selectable and preselected values are copied into separate element DTO lists so each
            // can be edited in its own popup.
            selectedCheckboxDetails = new ArrayList<>();
            if (detail.getCheckbox() != null && detail.getCheckbox().getSelectableValues() != null)
                detail.getCheckbox().getSelectableValues().forEach(n -> {
                    selectedCheckboxDetails.add(new CustomDropdownElementDto(n));
                });

            preselectedCheckboxDetails = new ArrayList<>();
            if (detail.getCheckbox() != null && detail.getCheckbox().getPreselectedValues() != null)
                detail.getCheckbox().getPreselectedValues().forEach(n -> {
                    preselectedCheckboxDetails.add(new CustomDropdownElementDto(n));
                });
        } else if (detail.getString() != null) {
            // The length limit is kept as text, and the row count is turned from an int into text.
            dTextDefaultValue.setText(detail.getString().getPredefinedValue());
            dTextLengthLimit.setText(detail.getString().getLengthLimit());
            dTextNumberOfRows.setText(Integer.toString(detail.getString().getNumberOfRows()));
            dIsEditable.setSelected(detail.getString().isEditable());
        } else if (detail.getNumber() != null) {
            // DecimalUtil turns the stored BigDecimal into the text shown in the decimal-formatted
            // input.
            dNumberDefaultValue.setText(DecimalUtil.formatBigDecimal(detail.getNumber().getPredefinedValue()));
            dIsEditable.setSelected(detail.getNumber().isEditable());
        } else if (detail.getSeekbar() != null) {
            // Seekbar bounds and default are ints shown as plain text.
            dSeekbarFrom.setText(Integer.toString(detail.getSeekbar().getMinValue()));
            dSeekbarTo.setText(Integer.toString(detail.getSeekbar().getMaxValue()));
            dSeekbarDefaultValue.setText(Integer.toString(detail.getSeekbar().getPreselectedValue()));
        } else if (detail.getEntity() != null) {
            // The entity type must be selected before filter rows are added, because selecting a
            // type fires the listener from setupEntitiesType that clears dEntityFilterTable. If
            // the asynchronous type load has not run yet, no item matches, the selected object can
            // stay null and the stored filters are skipped.
            dEntityType.setSelectedItem(0);
            dEntityType.getItems().stream()
                    .filter(p -> p instanceof SimpleDtoString)
                    .filter(p -> ((SimpleDtoString) p).getValue() != null && ((SimpleDtoString) p).getValue().equals(detail.getEntity().getEntityTypeId()))
                    .findFirst().ifPresent(p -> dEntityType.setSelectedItem(p));

            dEntityMultiselect.setSelected(detail.getEntity().isMultiselect());
            if (detail.getEntity().getPrefilterFieldsAndValues() != null && this.dEntityType.getSelectedObject() != null) {
                // Built-in types store FilterableEntityString constant names as keys, which are
                // turned into readable labels; FilterableEntityString.valueOf throws
                // IllegalArgumentException for a key that is not such a name. Other types use the
                // key itself as the label.
                boolean isNative = Arrays.stream(LinkedEntityType.values()).anyMatch(n -> n.getValue().equals(this.dEntityType.getSelectedObject().getValue()));
                for (Map.Entry<String, String> entry : detail.getEntity().getPrefilterFieldsAndValues().entrySet()) {
                    if (isNative) {
                        this.dEntityFilterTable.addEntity(new SimpleDtoString(entry.getKey(), StringConvert.fromFilterableEntityString(FilterableEntityString.valueOf(entry.getKey())), entry.getValue()));
                    } else {
                        this.dEntityFilterTable.addEntity(new SimpleDtoString(entry.getKey(), entry.getKey(), entry.getValue()));
                    }
                }
            }
        } else if (detail.getDate() != null) {
            // Date, time and datetime details share dCurrentTimeAsDefault and dIsEditable.
            dCurrentTimeAsDefault.setSelected(detail.getDate().isDefaultAsCurrent());
            dIsEditable.setSelected(detail.getDate().isEditable());
        } else if (detail.getTime() != null) {
            dCurrentTimeAsDefault.setSelected(detail.getTime().isDefaultAsCurrent());
            dIsEditable.setSelected(detail.getTime().isEditable());
        } else if (detail.getDatetime() != null) {
            dCurrentTimeAsDefault.setSelected(detail.getDatetime().isDefaultAsCurrent());
            dIsEditable.setSelected(detail.getDatetime().isEditable());
        } else if (detail.getImage() != null) {
            // Index 0 (SMALL) is the fallback when the stored image size matches no item key.
            dImageSize.setSelectedItem(0);
            dImageSize.getItems().stream()
                    .filter(p -> p instanceof SimpleEnumString)
                    .filter(p -> ((SimpleEnumString) p).getKey() != null && ((SimpleEnumString) p).getKey().equals(detail.getImage().getImageSize()))
                    .findFirst().ifPresent(p -> dImageSize.setSelectedItem(p));
        } else if (detail.getGpsNavigation() != null) {
            // FormattingUtil.gps turns the stored coordinates into text for the decimal-formatted
            // inputs.
            dGpsLatitude.setText(FormattingUtil.gps(detail.getGpsNavigation().getLat()));
            dGpsLongitude.setText(FormattingUtil.gps(detail.getGpsNavigation().getLon()));
            dGpsAddress.setText(detail.getGpsNavigation().getAddress());
        } else if (detail.getGpsCapture() != null) {
            // GPS capture has no address, so dGpsAddress keeps its earlier text.
            dGpsLatitude.setText(FormattingUtil.gps(detail.getGpsCapture().getLat()));
            dGpsLongitude.setText(FormattingUtil.gps(detail.getGpsCapture().getLon()));
        } else if (detail.getPhoneNumber() != null) {

        } else if (detail.getAddress() != null) {

        } else if (detail.getEmail() != null) {

        } else {
            // Reached only when no type-specific sub-object is set, for example on a new detail:
            // text gets limit "255", one row and editable on, seekbar bounds and default become
            // "0", and element lists and their comboboxes are emptied.
            dTextDefaultValue.setText("");
            dTextLengthLimit.setText("255");
            dTextNumberOfRows.setText("1");
            dNumberDefaultValue.setText("");
            dIsEditable.setSelected(true);
            dCheckboxDefaultValue.setSelected(false);
            dCheckboxMultiselect.setSelected(false);
            selectedCheckboxDetails = new ArrayList<>();
            preselectedCheckboxDetails = new ArrayList<>();
            dCurrentTimeAsDefault.setSelected(false);
            dSeekbarFrom.setText("0");
            dSeekbarTo.setText("0");
            dSeekbarDefaultValue.setText("0");
            selectedDropdownDetails = new ArrayList<>();
            // The cast picks the List overload of replaceContent for the null argument.
            dComboboxDefaultValue.replaceContent((List<SimpleDtoString>) null, true);
            dComboboxDefaultValue.setSelectedItem(0);
            selectedRadioDetails = new ArrayList<>();
            dRadioDefaultValue.replaceContent((List<SimpleDtoString>) null, true);
            dRadioDefaultValue.setSelectedItem(0);
            dEntityType.setSelectedItem(0);
            dImageSize.setSelectedItem(0);
            dGpsLatitude.setText("");
            dGpsLongitude.setText("");
            dGpsAddress.setText("");

            dPhoneNumber.setText("");
            dEmail.setText("");
            dAddress.setText("");
        }

        // Rebuilds the type area so it shows the inputs of the type just selected.
        this.updateDetailComponents();
    }

    /**
     * Fills the type combobox with every selectable type and its readable label. The list order is
     * the order users see, and index 0 (SEEKBAR) is what updateDetailsType picks for a null type.
     */
    private void setupDetailsType() {
        detailType.setObjectToRepresentedName(n -> n.getDisplayedValue());

        detailType.replaceContent(Arrays.asList(
                new SimpleEnumString<>(ProcessActionDetailsType.SEEKBAR, StringConvert.fromProcessActionDetailsType(ProcessActionDetailsType.SEEKBAR)),
                new SimpleEnumString<>(ProcessActionDetailsType.DROPDOWN, StringConvert.fromProcessActionDetailsType(ProcessActionDetailsType.DROPDOWN)),
                new SimpleEnumString<>(ProcessActionDetailsType.RADIO, StringConvert.fromProcessActionDetailsType(ProcessActionDetailsType.RADIO)),
                new SimpleEnumString<>(ProcessActionDetailsType.CHECKBOX, StringConvert.fromProcessActionDetailsType(ProcessActionDetailsType.CHECKBOX)),
                new SimpleEnumString<>(ProcessActionDetailsType.TEXT_FIELD, StringConvert.fromProcessActionDetailsType(ProcessActionDetailsType.TEXT_FIELD)),
                new SimpleEnumString<>(ProcessActionDetailsType.NUMBER, StringConvert.fromProcessActionDetailsType(ProcessActionDetailsType.NUMBER)),
                new SimpleEnumString<>(ProcessActionDetailsType.DATE_PICKER, StringConvert.fromProcessActionDetailsType(ProcessActionDetailsType.DATE_PICKER)),
                new SimpleEnumString<>(ProcessActionDetailsType.DATETIME_PICKER, StringConvert.fromProcessActionDetailsType(ProcessActionDetailsType.DATETIME_PICKER)),
                new SimpleEnumString<>(ProcessActionDetailsType.TIME_PICKER, StringConvert.fromProcessActionDetailsType(ProcessActionDetailsType.TIME_PICKER)),
                new SimpleEnumString<>(ProcessActionDetailsType.ENTITY, StringConvert.fromProcessActionDetailsType(ProcessActionDetailsType.ENTITY)),
                new SimpleEnumString<>(ProcessActionDetailsType.PICTURE, StringConvert.fromProcessActionDetailsType(ProcessActionDetailsType.PICTURE)),
                new SimpleEnumString<>(ProcessActionDetailsType.TAKE_PHOTO, StringConvert.fromProcessActionDetailsType(ProcessActionDetailsType.TAKE_PHOTO)),
                new SimpleEnumString<>(ProcessActionDetailsType.SIGNATURE, StringConvert.fromProcessActionDetailsType(ProcessActionDetailsType.SIGNATURE)),
                new SimpleEnumString<>(ProcessActionDetailsType.ACQUIRE_GPS, StringConvert.fromProcessActionDetailsType(ProcessActionDetailsType.ACQUIRE_GPS)),
                new SimpleEnumString<>(ProcessActionDetailsType.GPS_NAVIGATION, StringConvert.fromProcessActionDetailsType(ProcessActionDetailsType.GPS_NAVIGATION)),
                new SimpleEnumString<>(ProcessActionDetailsType.ADDRESS, StringConvert.fromProcessActionDetailsType(ProcessActionDetailsType.ADDRESS)),
                new SimpleEnumString<>(ProcessActionDetailsType.PHONE_NUMBER, StringConvert.fromProcessActionDetailsType(ProcessActionDetailsType.PHONE_NUMBER)),
                new SimpleEnumString<>(ProcessActionDetailsType.EMAIL, StringConvert.fromProcessActionDetailsType(ProcessActionDetailsType.EMAIL))
        ), true);

        // Every type selection rebuilds the type area from scratch.
        detailType.setSelectionListener(e -> updateDetailComponents());
    }

    /**
     * Sets up the entity-type combobox. Changing the type clears the filter table, since each
     * filter key names a field of that type. The asynchronous search handler puts in the five
     * built-in types, whose values are LinkedEntityType values, and then appends each data entity
     * with its GUID string as value and its name as label; isNative checks rely on that split.
     */
    private void setupEntitiesType() {
        dEntityType.setObjectToRepresentedName(n -> n.getDisplayedValue());
        dEntityType.setSelectionListener(n -> dEntityFilterTable.clear());

        SearchDataEntities search = new SearchDataEntities(null);
        search.asyncWithHandler(event -> {
            dEntityType.replaceContent(Arrays.asList(
                    new SimpleDtoString(LinkedEntityType.CUSTOMER.getValue(), StringConvert.fromLinkedEntityType(LinkedEntityType.CUSTOMER)),
                    new SimpleDtoString(LinkedEntityType.COMPANY.getValue(), StringConvert.fromLinkedEntityType(LinkedEntityType.COMPANY)),
                    new SimpleDtoString(LinkedEntityType.PARTNER.getValue(), StringConvert.fromLinkedEntityType(LinkedEntityType.PARTNER)),
                    new SimpleDtoString(LinkedEntityType.EMPLOYEE.getValue(), StringConvert.fromLinkedEntityType(LinkedEntityType.EMPLOYEE)),
                    new SimpleDtoString(LinkedEntityType.ASSET.getValue(), StringConvert.fromLinkedEntityType(LinkedEntityType.ASSET))
            ), true);

            for (DataEntityDto entity : search.getValue().getDataEntities()) {
                dEntityType.addElement(new SimpleDtoString(entity.getGuid().toString(), entity.getName()), false);
            }
        });
    }

    /**
     * Three image sizes, each keyed by its ImageSize constant and shown by its readable label.
     */
    private void setupImageSize() {
        dImageSize.setObjectToRepresentedName(n -> n.getDisplayedValue());
        dImageSize.replaceContent(Arrays.asList(
                new SimpleEnumString<>(ImageSize.SMALL, StringConvert.fromImageSize(ImageSize.SMALL)),
                new SimpleEnumString<>(ImageSize.MEDIUM, StringConvert.fromImageSize(ImageSize.MEDIUM)),
                new SimpleEnumString<>(ImageSize.LARGE, StringConvert.fromImageSize(ImageSize.LARGE))
        ), true);
    }

    /**
     * Clears the type area and adds the inputs for the selected type. Several types share one
     * input instance, such as dIsEditable for text, number and the pickers, dImageSize for the
     * three image types and the GPS fields for capture and navigation; this works because a JavaFX
     * node has one parent and the container is cleared first. Phone, address and email add
     * nothing, and no selection leaves the area empty.
     */
    private void updateDetailComponents() {
        detailTypeContent.getChildren().clear();

        if (detailType.getSelectedObject() != null) {
            if (ProcessActionDetailsType.SEEKBAR.equals(detailType.getSelectedObject().getKey())) {
                detailTypeContent.getChildren().add(dSeekbarFrom);
                detailTypeContent.getChildren().add(dSeekbarTo);
                detailTypeContent.getChildren().add(dSeekbarDefaultValue);
            } else if (ProcessActionDetailsType.DROPDOWN.equals(detailType.getSelectedObject().getKey())) {
                detailTypeContent.getChildren().add(dComboboxElementsBtn);
                detailTypeContent.getChildren().add(dComboboxDefaultValue);
            } else if (ProcessActionDetailsType.RADIO.equals(detailType.getSelectedObject().getKey())) {
                detailTypeContent.getChildren().add(dRadioElementsBtn);
                detailTypeContent.getChildren().add(dRadioDefaultValue);
            } else if (ProcessActionDetailsType.CHECKBOX.equals(detailType.getSelectedObject().getKey())) {
                // Checkbox layout depends on the multiselect flag, so it is built by
                // updateCheckboxComponents.
                updateCheckboxComponents();
            } else if (ProcessActionDetailsType.TEXT_FIELD.equals(detailType.getSelectedObject().getKey())) {
                detailTypeContent.getChildren().add(dTextLengthLimit);
                detailTypeContent.getChildren().add(dTextNumberOfRows);
                detailTypeContent.getChildren().add(dTextDefaultValue);
                detailTypeContent.getChildren().add(dIsEditable);
            } else if (ProcessActionDetailsType.NUMBER.equals(detailType.getSelectedObject().getKey())) {
                detailTypeContent.getChildren().add(dNumberDefaultValue);
                detailTypeContent.getChildren().add(dIsEditable);
            } else if (ProcessActionDetailsType.DATE_PICKER.equals(detailType.getSelectedObject().getKey())) {
                detailTypeContent.getChildren().add(dCurrentTimeAsDefault);
                detailTypeContent.getChildren().add(dIsEditable);
            } else if (ProcessActionDetailsType.DATETIME_PICKER.equals(detailType.getSelectedObject().getKey())) {
                detailTypeContent.getChildren().add(dCurrentTimeAsDefault);
                detailTypeContent.getChildren().add(dIsEditable);
            } else if (ProcessActionDetailsType.TIME_PICKER.equals(detailType.getSelectedObject().getKey())) {
                detailTypeContent.getChildren().add(dCurrentTimeAsDefault);
                detailTypeContent.getChildren().add(dIsEditable);
            } else if (ProcessActionDetailsType.ENTITY.equals(detailType.getSelectedObject().getKey())) {
                detailTypeContent.getChildren().add(dEntityType);
                detailTypeContent.getChildren().add(dEntityMultiselect);
                detailTypeContent.getChildren().add(dEntityFilterTable);
            } else if (ProcessActionDetailsType.PICTURE.equals(detailType.getSelectedObject().getKey())) {
                detailTypeContent.getChildren().add(dImageSize);
            } else if (ProcessActionDetailsType.TAKE_PHOTO.equals(detailType.getSelectedObject().getKey())) {
                detailTypeContent.getChildren().add(dImageSize);
            } else if (ProcessActionDetailsType.SIGNATURE.equals(detailType.getSelectedObject().getKey())) {
                detailTypeContent.getChildren().add(dImageSize);
            } else if (ProcessActionDetailsType.ACQUIRE_GPS.equals(detailType.getSelectedObject().getKey())) {
                detailTypeContent.getChildren().add(dGpsLatitude);
                detailTypeContent.getChildren().add(dGpsLongitude);
            } else if (ProcessActionDetailsType.GPS_NAVIGATION.equals(detailType.getSelectedObject().getKey())) {
                detailTypeContent.getChildren().add(dGpsLatitude);
                detailTypeContent.getChildren().add(dGpsLongitude);
                detailTypeContent.getChildren().add(dGpsAddress);
            } else if (ProcessActionDetailsType.PHONE_NUMBER.equals(detailType.getSelectedObject().getKey())) {

            } else if (ProcessActionDetailsType.ADDRESS.equals(detailType.getSelectedObject().getKey())) {

            } else if (ProcessActionDetailsType.EMAIL.equals(detailType.getSelectedObject().getKey())) {

            }
        }
    }

    /**
     * Selects the combobox item whose enum key equals the given type; if none matches, the
     * selection stays as it was, and a null type selects index 0 (SEEKBAR).
     */
    private void updateDetailsType(ProcessActionDetailsType selectedType) {
        if (selectedType != null) {
            detailType.getItems().stream()
                    .filter(p -> p instanceof SimpleEnumString)
                    .filter(p -> ((SimpleEnumString) p).getKey() != null && ((ProcessActionDetailsType) ((SimpleEnumString) p).getKey()).equals(selectedType))
                    .findFirst().ifPresent(p -> detailType.setSelectedItem(p));
        } else {
            detailType.setSelectedItem(0);
        }
    }

    /**
     * Opens the element editor on the current dropdown elements. When it reports a new list, that
     * list replaces selectedDropdownDetails, the default combobox is rebuilt from it and the old
     * default is reselected if it still exists. With default "M" and "M" removed in the editor, no
     * item is reselected here.
     */
    private void showEditComboboxDetails() {
        EditCustomDropdownElementsPresenter elementsPresenter = new EditCustomDropdownElementsPresenter();
        elementsPresenter.setElements(selectedDropdownDetails);
        elementsPresenter.setElementsListener(elements -> {
            selectedDropdownDetails = elements;
            List<SimpleDtoString> values = new ArrayList<>();
            selectedDropdownDetails.forEach(n -> values.add(new SimpleDtoString(n.getValue())));

            // The old default is read before replaceContent rebuilds the items, since the match
            // afterwards is by value against the new items.
            String oldDefaultValue = null;
            if (dComboboxDefaultValue.getSelectedObject() != null) oldDefaultValue = dComboboxDefaultValue.getSelectedObject().getValue();

            dComboboxDefaultValue.replaceContent(values, true);

            // An empty or null old default skips the reselect step.
            if (StringUtils.notEmpty(oldDefaultValue)) {
                final String toSelect = oldDefaultValue;
                dComboboxDefaultValue.getItems().stream()
                        .filter(p -> p instanceof SimpleDtoString)
                        .filter(p -> ((SimpleDtoString) p).getValue() != null && ((SimpleDtoString) p).getValue().equals(toSelect))
                        .findFirst().ifPresent(p -> dComboboxDefaultValue.setSelectedItem(p));
            }
        });
        elementsPresenter.attachToView(parentContainer);
    }

    /**
     * Same flow as showEditComboboxDetails, for radio elements and dRadioDefaultValue.
     */
    private void showEditRadioDetails() {
        EditCustomDropdownElementsPresenter elementsPresenter = new EditCustomDropdownElementsPresenter();
        elementsPresenter.setElements(selectedRadioDetails);
        elementsPresenter.setElementsListener(elements -> {
            selectedRadioDetails = elements;
            List<SimpleDtoString> values = new ArrayList<>();
            selectedRadioDetails.forEach(n -> values.add(new SimpleDtoString(n.getValue())));

            String oldDefaultValue = null;
            if (dRadioDefaultValue.getSelectedObject() != null) oldDefaultValue = dRadioDefaultValue.getSelectedObject().getValue();

            dRadioDefaultValue.replaceContent(values, true);

            if (StringUtils.notEmpty(oldDefaultValue)) {
                final String toSelect = oldDefaultValue;
                dRadioDefaultValue.getItems().stream()
                        .filter(p -> p instanceof SimpleDtoString)
                        .filter(p -> ((SimpleDtoString) p).getValue() != null && ((SimpleDtoString) p).getValue().equals(toSelect))
                        .findFirst().ifPresent(p -> dRadioDefaultValue.setSelectedItem(p));
            }
        });
        elementsPresenter.attachToView(parentContainer);
    }

    /**
     * After the selectable checkbox elements are edited, preselected elements whose value no
     * longer appears among them are dropped. With selectable [A,B,C] and preselected [B,C],
     * editing selectable to [A,B] leaves preselected [B]. Values are collected first and removed
     * afterwards, matching by element value.
     */
    private void showEditCheckboxDetails() {
        EditCustomDropdownElementsPresenter elementsPresenter = new EditCustomDropdownElementsPresenter();
        elementsPresenter.setElements(selectedCheckboxDetails);
        elementsPresenter.setElementsListener(elements -> {
            selectedCheckboxDetails = elements;

            List<String> valuesToRemove = new ArrayList<>();

            for (CustomDropdownElementDto element : preselectedCheckboxDetails) {
                if (!selectedCheckboxDetails.stream().anyMatch(n -> n.getValue().equals(element.getValue()))) {
                    valuesToRemove.add(element.getValue());
                }
            }

            preselectedCheckboxDetails.removeIf(n -> valuesToRemove.stream().anyMatch(n2 -> n2.equals(n.getValue())));
        });
        elementsPresenter.attachToView(parentContainer);
    }

    /**
     * Opens the editor on the preselected checkbox elements and hands it the selectable elements
     * through setupForDropdownList; the result replaces preselectedCheckboxDetails unchanged.
     */
    private void showEditCheckboxPreselectedDetails() {
        EditCustomDropdownElementsPresenter elementsPresenter = new EditCustomDropdownElementsPresenter();
        elementsPresenter.setElements(preselectedCheckboxDetails);
        elementsPresenter.setupForDropdownList(selectedCheckboxDetails);
        elementsPresenter.setElementsListener(elements -> preselectedCheckboxDetails = elements);
        elementsPresenter.attachToView(parentContainer);
    }

    /**
     * Removes the four checkbox inputs before adding any back, because JavaFX rejects adding a
     * node that is already a child of the same container. Multiselect always goes first, then
     * either the two element buttons (multiselect on) or the single default checkbox (off).
     */
    private void updateCheckboxComponents() {
        detailTypeContent.getChildren().remove(dCheckboxMultiselect);
        detailTypeContent.getChildren().remove(dCheckboxSelectableElementsBtn);
        detailTypeContent.getChildren().remove(dCheckboxPreselectedElementsBtn);
        detailTypeContent.getChildren().remove(dCheckboxDefaultValue);

        detailTypeContent.getChildren().add(dCheckboxMultiselect);

        if (dCheckboxMultiselect.isSelected()) {
            detailTypeContent.getChildren().add(dCheckboxSelectableElementsBtn);
            detailTypeContent.getChildren().add(dCheckboxPreselectedElementsBtn);
        } else {
            detailTypeContent.getChildren().add(dCheckboxDefaultValue);
        }
    }

    /**
     * Writes the form into the given DTO in place. Text that is empty or not a UUID makes
     * UUID.fromString throw, and the catch stores a null context id instead.
     */
    public void attachDetailValues(ProcessActionDetailsDto detail) {
        try {
            detail.setContextId(UUID.fromString(detailContextId.getText()));
        } catch (Exception ex) {
            detail.setContextId(null);
        }

        detail.setLbl(detailName.getText());

        // Every sub-object is cleared first so only the selected type's object is left;
        // updateDetailContent picks the first non-null sub-object, so a leftover one from an
        // earlier type would be loaded instead.
        detail.setCheckbox(null);
        detail.setDate(null);
        detail.setDatetime(null);
        detail.setDropdown(null);
        detail.setEntity(null);
        detail.setGpsNavigation(null);
        detail.setGpsCapture(null);
        detail.setImage(null);
        detail.setRadio(null);
        detail.setSeekbar(null);
        detail.setString(null);
        detail.setNumber(null);
        detail.setTime(null);
        detail.setPhoneNumber(null);
        detail.setEmail(null);
        detail.setAddress(null);

        // With no selected type, the DTO's type becomes null and no sub-object is set.
        if (detailType.getSelectedObject() != null) {
            ProcessActionDetailsType type = detailType.getSelectedObject().getKey();
            detail.setProcessActionDetailsType(type);
            // The keys come from the constants listed in setupDetailsType, so the switch never
            // sees a null enum.
            switch (type) {
                case SEEKBAR:
                    detail.setSeekbar(new PADSeekbarDto());

                    // Seekbar values are normalized: a missing From becomes 0, To must be greater
                    // than From or else equals From, and the default must lie within [From, To] or
                    // else becomes From. From 10, To 5, default 7 gives min 10, max 10,
                    // preselected 10; From 0, To 100, default 50 is kept as is.
                    detail.getSeekbar().setMinValue(dSeekbarFrom.getInteger() != null ? dSeekbarFrom.getInteger() : 0);

                    if (dSeekbarTo.getInteger() != null && dSeekbarTo.getInteger() > detail.getSeekbar().getMinValue()) {
                        detail.getSeekbar().setMaxValue(dSeekbarTo.getInteger());
                    } else {
                        detail.getSeekbar().setMaxValue(detail.getSeekbar().getMinValue());
                    }

                    if (dSeekbarDefaultValue.getInteger() != null && dSeekbarDefaultValue.getInteger() >= detail.getSeekbar().getMinValue() && dSeekbarDefaultValue.getInteger() <= detail.getSeekbar().getMaxValue()) {
                        detail.getSeekbar().setPreselectedValue(dSeekbarDefaultValue.getInteger());
                    } else {
                        detail.getSeekbar().setPreselectedValue(detail.getSeekbar().getMinValue());
                    }
                    break;
                case DROPDOWN:
                    detail.setDropdown(new PADDropdownDto());
                    // Element values are written in list order; the preselected value is the
                    // combobox selection or null.
                    detail.getDropdown().setSelectableValues(selectedDropdownDetails.stream().map(CustomDropdownElementDto::getValue).collect(Collectors.toList()));
                    if (dComboboxDefaultValue.getSelectedObject() != null) detail.getDropdown().setPreselectedValue(dComboboxDefaultValue.getSelectedObject().getValue());
                    else detail.getDropdown().setPreselectedValue(null);
                    break;
                case RADIO:
                    detail.setRadio(new PADRadioDto());
                    detail.getRadio().setSelectableValues(selectedRadioDetails.stream().map(CustomDropdownElementDto::getValue).collect(Collectors.toList()));
                    if (dRadioDefaultValue.getSelectedObject() != null) detail.getRadio().setPreselectedValue(dRadioDefaultValue.getSelectedObject().getValue());
                    else detail.getRadio().setPreselectedValue(null);
                    break;
                // Multiselect stores the selectable and preselected value lists; single mode
                // stores only the prechecked flag.
                case CHECKBOX:
                    detail.setCheckbox(new PADCheckboxDto());
                    detail.getCheckbox().setMultiselect(dCheckboxMultiselect.isSelected());
                    if (detail.getCheckbox().isMultiselect()) {
                        if (selectedCheckboxDetails != null) detail.getCheckbox().setSelectableValues(selectedCheckboxDetails.stream().map(CustomDropdownElementDto::getValue).collect(Collectors.toList()));
                        if (preselectedCheckboxDetails != null) detail.getCheckbox().setPreselectedValues(preselectedCheckboxDetails.stream().map(CustomDropdownElementDto::getValue).collect(Collectors.toList()));
                    } else {
                        detail.getCheckbox().setPrechecked(dCheckboxDefaultValue.isSelected());
                    }
                    break;
                case TEXT_FIELD:
                    detail.setString(new PADStringDto());
                    detail.getString().setPredefinedValue(dTextDefaultValue.getText());
                    // The character limit is stored as the raw input text.
                    detail.getString().setLengthLimit(dTextLengthLimit.getText());
                    // Empty text gives one row; Integer.parseInt throws NumberFormatException on
                    // text that is not a whole int.
                    if (StringUtils.notEmpty(dTextNumberOfRows.getText())) detail.getString().setNumberOfRows(Integer.parseInt(dTextNumberOfRows.getText()));
                    else detail.getString().setNumberOfRows(1);
                    detail.getString().setEditable(dIsEditable.isSelected());
                    break;
                case NUMBER:
                    detail.setNumber(new PADNumberDto());
                    detail.getNumber().setPredefinedValue(dNumberDefaultValue.getBigDecimalNoThrow());
                    detail.getNumber().setEditable(dIsEditable.isSelected());
                    break;
                // The native flag is recomputed from the type id the same way as in
                // addEntityFilter, and a missing type stores null and false.
                case ENTITY:
                    detail.setEntity(new PADEntityDto());
                    detail.getEntity().setMultiselect(dEntityMultiselect.isSelected());
                    if (dEntityType.getSelectedObject() != null) {
                        String entityTypeId = dEntityType.getSelectedObject().getValue();
                        detail.getEntity().setEntityTypeId(entityTypeId);
                        detail.getEntity().setNative(Arrays.stream(LinkedEntityType.values()).anyMatch(n -> n.getValue().equals(entityTypeId)));
                    } else {
                        detail.getEntity().setEntityTypeId(null);
                        detail.getEntity().setNative(false);
                    }

                    // The filter map is keyed by each row's value, so two rows with the same key
                    // keep only the later row's text; an empty table stores an empty map, not
                    // null.
                    Map<String, String> filters = new HashMap<>();
                    dEntityFilterTable.getEntities().forEach(n -> filters.put(n.getValue(), n.getDisplayedValue()));
                    detail.getEntity().setPrefilterFieldsAndValues(filters);

                    break;
                case DATE_PICKER:
                    detail.setDate(new PADDateDto());
                    detail.getDate().setDefaultAsCurrent(dCurrentTimeAsDefault.isSelected());
                    detail.getDate().setEditable(dIsEditable.isSelected());
                    break;
                case TIME_PICKER:
                    detail.setTime(new PADTimeDto());
                    detail.getTime().setDefaultAsCurrent(dCurrentTimeAsDefault.isSelected());
                    detail.getTime().setEditable(dIsEditable.isSelected());
                    break;
                case DATETIME_PICKER:
                    detail.setDatetime(new PADDateTimeDto());
                    detail.getDatetime().setDefaultAsCurrent(dCurrentTimeAsDefault.isSelected());
                    detail.getDatetime().setEditable(dIsEditable.isSelected());
                    break;
                // All three image types share PADImageDto; the type stored above tells them apart.
                case PICTURE:
                case TAKE_PHOTO:
                case SIGNATURE:
                    detail.setImage(new PADImageDto());
                    if (dImageSize.getSelectedObject() != null) detail.getImage().setImageSize(dImageSize.getSelectedObject().getKey());
                    else detail.getImage().setImageSize(null);
                    break;
                case GPS_NAVIGATION:
                    detail.setGpsNavigation(new PADGpsNavigationDto());
                    detail.getGpsNavigation().setLat(FormattingUtil.gpsNoThrowNullable(dGpsLatitude.getText()));
                    detail.getGpsNavigation().setLon(FormattingUtil.gpsNoThrowNullable(dGpsLongitude.getText()));
                    detail.getGpsNavigation().setAddress(dGpsAddress.getText());
                    break;
                case ACQUIRE_GPS:
                    detail.setGpsCapture(new PADGpsCaptureDto());
                    detail.getGpsCapture().setLat(FormattingUtil.gpsNoThrowNullable(dGpsLatitude.getText()));
                    detail.getGpsCapture().setLon(FormattingUtil.gpsNoThrowNullable(dGpsLongitude.getText()));
                    break;
                // These types carry no settings, but their empty sub-object still has to be set so
                // updateDetailContent takes its matching branch instead of the reset fallback.
                case EMAIL:
                    detail.setEmail(new PADEmailDto());
                    break;
                case PHONE_NUMBER:
                    detail.setPhoneNumber(new PADPhoneNumberDto());
                    break;
                case ADDRESS:
                    detail.setAddress(new PADAddressDto());
                    break;
                default:
                    break;
            }
        } else {
            detail.setProcessActionDetailsType(null);
        }

        // The mandatory flag is written for every type, including when no type is selected.
        detail.setMandatory(detailMandatory.isSelected());
    }
}
