/*
 * Builds the JavaFX input block for one executed process detail, checks what the user entered
 * there, and copies that input back into the detail DTO. setDetailField makes a VBox whose node id
 * is the detail's GUID and fills it with controls chosen by ProcessActionDetailsType.
 * validateDetailFieldComplete, validateDetailFieldValue and attachDetailField later take that same
 * VBox and cast its children by position or by type. The builder and the readers must therefore
 * keep the same child layout, and a change to one means a change to all of them. Entity details
 * get either a search field or a multi-select table, and their buttons open selection presenters
 * on the given container.
 */
package solutions.lunalabs.blagajna.base.util;

import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

import javafx.beans.property.SimpleStringProperty;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.control.TableColumn;
import javafx.scene.control.ToggleGroup;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;
import javafx.scene.layout.Priority;
import javafx.scene.layout.Region;
import javafx.scene.layout.VBox;

import solutions.lunalabs.blagajna.base.assets.assets.selectasset.SelectAssetPresenter;
import solutions.lunalabs.blagajna.base.companies.selectcompany.SelectCompanyPresenter;
import solutions.lunalabs.blagajna.base.crm.partners.selectpartner.SelectPartnerPresenter;
import solutions.lunalabs.blagajna.base.customers.selectcustomer.CustomersSelectedListener;
import solutions.lunalabs.blagajna.base.customers.selectcustomer.SelectCustomerPresenter;
import solutions.lunalabs.blagajna.base.employees.EmployeeSelectedListener;
import solutions.lunalabs.blagajna.base.employees.selectemployee.SelectEmployeePresenter;
import solutions.lunalabs.blagajna.base.generic.select.SelectGenericRowPresenter;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetGenericLayout;
import solutions.lunalabs.blagajna.util.Dozer;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.structures.general.SpecialValidatorImpl;
import solutions.lunalabs.hermes.common.gui.structures.general.Validator;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalCheckboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalComboboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalDateInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalDateTimeDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalRadioButton;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalSliderInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextAreaDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextFieldSearchDtoButton;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTimeInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.ImageViewSelector;
import solutions.lunalabs.hermes.common.gui.structures.general.input.address.AddressInput;
import solutions.lunalabs.hermes.common.gui.structures.general.overview.LabelDisplay;
import solutions.lunalabs.hermes.common.gui.structures.general.tables.SelectedDtoEntitiesTable;
import solutions.lunalabs.hermes.common.gui.structures.general.tables.SelectedDtoEntityHolder;
import solutions.lunalabs.hermes.common.gui.structures.general.template.DtoItemSelectedListener;
import solutions.lunalabs.hermes.common.gui.util.FormattingUtil;
import solutions.lunalabs.hermes.enums.LayoutSuffix;
import solutions.lunalabs.hermes.enums.LinkedEntityType;
import solutions.lunalabs.hermes.enums.ProcessActionDetailsType;
import solutions.lunalabs.hermes.model.BaseDtoModel;
import solutions.lunalabs.hermes.model.base.SimpleDto;
import solutions.lunalabs.hermes.model.base.assets.AssetSimpleDto;
import solutions.lunalabs.hermes.model.company.CompanyDto;
import solutions.lunalabs.hermes.model.crm.PartnerDto;
import solutions.lunalabs.hermes.model.customer.simpledto.CustomerSimpleDto;
import solutions.lunalabs.hermes.model.employee.simpledto.EmployeeSimpleDto;
import solutions.lunalabs.hermes.model.generic.data.ListableRowEntryDto;
import solutions.lunalabs.hermes.model.process.exeprocess.ExeProcessActionDto;
import solutions.lunalabs.hermes.model.process.exeprocess.ExeProcessDetailDto;
import solutions.lunalabs.hermes.utils.BooleanUtils;
import solutions.lunalabs.hermes.utils.DecimalUtil;
import solutions.lunalabs.hermes.utils.PartnerDtoUtil;
import solutions.lunalabs.hermes.utils.StringUtils;

/**
 * All members are static and no state is kept between calls. The methods are tied together only by
 * the VBox layout that setDetailField produces and the other three methods read back.
 */
public class ProcessUtil {

    /**
     * Returns false only when a mandatory detail has no value in its control. A detail that is not
     * mandatory returns true at once. detailField must be the VBox that setDetailField built for
     * this same detail, because each branch casts the first child to the type the builder put
     * there. A different layout throws ClassCastException, and an empty VBox throws
     * NoSuchElementException from get(). RADIO, GPS_NAVIGATION and any type not listed always
     * count as complete.
     */
    public static boolean validateDetailFieldComplete(Node detailField, ExeProcessDetailDto detail) {
        VBox detailsVBox = (VBox) detailField;
        boolean valid = true;
        // BooleanUtils.isTrue treats a null flag as false, so a detail whose mandatory flag is
        // unset skips every check below.
        if (!BooleanUtils.isTrue(detail.isMandatory())) {
            return valid;
        }

        if (detail.getProcessActionDetailsType() == ProcessActionDetailsType.SEEKBAR) {
            // always has value
        } else if (detail.getProcessActionDetailsType() == ProcessActionDetailsType.DROPDOWN) {
            // For DROPDOWN the builder adds the combobox as the VBox's only child, so findFirst
            // returns it.
            HorizontalComboboxDtoInput<SimpleDto> dropdown = (HorizontalComboboxDtoInput<SimpleDto>) detailsVBox.getChildren().stream().findFirst().get();
            if (dropdown.getSelectedObject() == null) {
                valid = false;
            }
        } else if (detail.getProcessActionDetailsType() == ProcessActionDetailsType.RADIO) {
        } else if (detail.getProcessActionDetailsType() == ProcessActionDetailsType.CHECKBOX) {
            // A single checkbox must be ticked. In multiselect mode the first child is the title
            // Label, so options are found by type, and at least one ticked option is required.
            if (!BooleanUtils.isTrue(detail.getCheckbox().isMultiselect())) {
                HorizontalCheckboxDtoInput checkbox = (HorizontalCheckboxDtoInput) detailsVBox.getChildren().stream().findFirst().get();
                if (!checkbox.isSelected()) {
                    valid = false;
                }
            } else {
                // The count is zero when no option checkbox is ticked, including when the list of
                // selectable values was empty.
                if (detailsVBox.getChildren().stream().filter(e -> e instanceof HorizontalCheckboxDtoInput && ((HorizontalCheckboxDtoInput) e).isSelected()).count() == 0) {
                    valid = false;
                }
            }
        } else if (detail.getProcessActionDetailsType() == ProcessActionDetailsType.TEXT_FIELD) {
            // TEXT_FIELD is read as a text area because the builder uses
            // HorizontalTextAreaDtoInput for it, even for a single row.
            HorizontalTextAreaDtoInput textInput = (HorizontalTextAreaDtoInput) detailsVBox.getChildren().stream().findFirst().get();
            if (StringUtils.empty(textInput.getText())) {
                valid = false;
            }
        } else if (detail.getProcessActionDetailsType() == ProcessActionDetailsType.NUMBER) {
            // NUMBER only needs some text here. Whether that text parses as a number is left to
            // attachDetailField.
            HorizontalTextDtoInput numberInput = (HorizontalTextDtoInput) detailsVBox.getChildren().stream().findFirst().get();
            if (StringUtils.empty(numberInput.getText())) {
                valid = false;
            }
        } else if (detail.getProcessActionDetailsType() == ProcessActionDetailsType.DATE_PICKER) {
            // The date, datetime and time pickers count as filled only when they hold a non-null
            // value. A default-to-now value set at build time therefore passes.
            HorizontalDateInput datePicker = (HorizontalDateInput) detailsVBox.getChildren().stream().findFirst().get();
            if (datePicker.getValue() == null) {
                valid = false;
            }
        } else if (detail.getProcessActionDetailsType() == ProcessActionDetailsType.DATETIME_PICKER) {
            HorizontalDateTimeDtoInput datePicker = (HorizontalDateTimeDtoInput) detailsVBox.getChildren().stream().findFirst().get();
            if (datePicker.getValue() == null) {
                valid = false;
            }
        } else if (detail.getProcessActionDetailsType() == ProcessActionDetailsType.TIME_PICKER) {
            HorizontalTimeInput timePicker = (HorizontalTimeInput) detailsVBox.getChildren().stream().findFirst().get();
            if (timePicker.getValue() == null) {
                valid = false;
            }
        } else if (detail.getProcessActionDetailsType() == ProcessActionDetailsType.ENTITY) {
            // A single entity needs a selected object in the search field. A multiselect entity
            // needs at least one row in the table. These mirror the two layouts that
            // setDetailField builds.
            if (!BooleanUtils.isTrue(detail.getEntity().isMultiselect())) {
                HorizontalTextFieldSearchDtoButton<SimpleDto> textinput = (HorizontalTextFieldSearchDtoButton<SimpleDto>) detailsVBox.getChildren().stream().findFirst().get();
                if (textinput.getSelectedObject() == null) {
                    valid = false;
                }
            } else {
                SelectedDtoEntitiesTable<SimpleDto> table = (SelectedDtoEntitiesTable<SimpleDto>) detailsVBox.getChildren().stream().findFirst().get();
                if (table.getEntities().isEmpty()) {
                    valid = false;
                }
            }
        } else if (detail.getProcessActionDetailsType() == ProcessActionDetailsType.PICTURE) {
            // The PICTURE block starts with a title Label, so the selector is found by type rather
            // than by position. Missing images return false at once instead of setting the flag.
            ImageViewSelector imageSelector = (ImageViewSelector) detailsVBox.getChildren().stream().filter(e -> e instanceof ImageViewSelector).findFirst().get();
            if (imageSelector.getStoredFileDto() == null) {
                return false;
            }
        } else if (detail.getProcessActionDetailsType() == ProcessActionDetailsType.TAKE_PHOTO) {
            // TAKE_PHOTO and SIGNATURE are checked against the DTO, not the view. Their view only
            // shows an existing image with editing disabled, and attachDetailField never writes
            // them.
            if (detail.getImage().getImage() == null) {
                return false;
            }
        } else if (detail.getProcessActionDetailsType() == ProcessActionDetailsType.SIGNATURE) {
            if (detail.getImage().getImage() == null) {
                return false;
            }
        } else if (detail.getProcessActionDetailsType() == ProcessActionDetailsType.ACQUIRE_GPS) {
            // Both latitude and longitude must be present. One coordinate on its own still fails
            // the check.
            if (detail.getGpsCapture().getLat() == null || detail.getGpsCapture().getLon() == null) {
                return false;
            }
        } else if (detail.getProcessActionDetailsType() == ProcessActionDetailsType.GPS_NAVIGATION) {
            // GPS_NAVIGATION only displays a target, so it counts as complete even when mandatory.
            return true;
        } else if (detail.getProcessActionDetailsType() == ProcessActionDetailsType.ADDRESS) {
            // The AddressInput sits inside an HBox with a spacer, so the check goes two levels
            // deep. The builder only creates this HBox when detail.getAddress() was non-null at
            // build time.
            HBox detailsHBox = (HBox) detailsVBox.getChildren().stream().findFirst().get();
            AddressInput input = (AddressInput) detailsHBox.getChildren().stream().findFirst().get();
            if (input.isSelectedAddressEmpty()) {
                return false;
            }
        } else if (detail.getProcessActionDetailsType() == ProcessActionDetailsType.EMAIL) {
            // EMAIL and PHONE_NUMBER are only checked for presence here. Their format is checked
            // separately by validateDetailFieldValue.
            HorizontalTextDtoInput textInput = (HorizontalTextDtoInput) detailsVBox.getChildren().stream().findFirst().get();
            if (StringUtils.empty(textInput.getText())) {
                valid = false;
            }
        } else if (detail.getProcessActionDetailsType() == ProcessActionDetailsType.PHONE_NUMBER) {
            HorizontalTextDtoInput textInput = (HorizontalTextDtoInput) detailsVBox.getChildren().stream().findFirst().get();
            if (StringUtils.empty(textInput.getText())) {
                valid = false;
            }
        }
        // Falls through as true for types whose branch set nothing, such as SEEKBAR.
        return valid;
    }


    /**
     * Checks the format of the entered value rather than its presence, and only for ADDRESS, EMAIL
     * and PHONE_NUMBER. The relevant control is cast to Validator and its validate() result is
     * returned. Every other type returns true. Callers that need both checks must also call
     * validateDetailFieldComplete, because an empty optional field is judged here only by the
     * control's own validator.
     */
    public static boolean validateDetailFieldValue(Node detailField, ExeProcessDetailDto detail) {
        VBox detailsVBox = (VBox) detailField;
        boolean valid = true;
        if (detail.getProcessActionDetailsType() == ProcessActionDetailsType.ADDRESS) {
            HBox detailsHBox = (HBox) detailsVBox.getChildren().stream().findFirst().get();
            // The first child of the address HBox is the AddressInput that setDetailField placed
            // before the spacer, and it is used here through the Validator interface.
            Validator validator = (Validator) detailsHBox.getChildren().stream().findFirst().get();
            valid = validator.validate();
        } else if (detail.getProcessActionDetailsType() == ProcessActionDetailsType.EMAIL) {
            // The email field had SpecialValidatorImpl.emailValidator attached when built, and
            // validate() runs that check.
            Validator validator = (Validator) detailsVBox.getChildren().stream().findFirst().get();
            valid = validator.validate();
        } else if (detail.getProcessActionDetailsType() == ProcessActionDetailsType.PHONE_NUMBER) {
            // The phone field is built the same way but with SpecialValidatorImpl.phoneValidator
            // attached.
            Validator validator = (Validator) detailsVBox.getChildren().stream().findFirst().get();
            valid = validator.validate();
        }
        return valid;

    }

    /**
     * Copies the current control values from one detail VBox into the matching ExeProcessDetailDto
     * of the action, changing that DTO in place. The detail is found by parsing the VBox id as a
     * UUID, and setDetailField sets that id to the detail's GUID. A non-UUID id throws
     * IllegalArgumentException, and an id with no matching detail throws "Detail not found".
     * TAKE_PHOTO, SIGNATURE, ACQUIRE_GPS and GPS_NAVIGATION copy nothing.
     */
    public static void attachDetailField(Node detailField, ExeProcessActionDto action) {
        VBox vBox = (VBox) detailField;
        // Each detail's GUID is compared with equals, so every detail in the list needs a non-null
        // GUID for the search to reach the match.
        ExeProcessDetailDto detail = action.getExeDetails().stream()
                .filter(e -> e.getGuid().equals(UUID.fromString(vBox.getId()))).findFirst()
                .orElseThrow(() -> new RuntimeException("Detail not found"));

        if (detail.getProcessActionDetailsType() == ProcessActionDetailsType.SEEKBAR) {
            // The slider value is truncated toward zero by intValue, so 7.8 is stored as 7.
            HorizontalSliderInput slider = (HorizontalSliderInput) vBox.getChildren().stream().findFirst().get();
            detail.getSeekbar().setValue(slider.getValue().intValue());
        } else if (detail.getProcessActionDetailsType() == ProcessActionDetailsType.DROPDOWN) {
            HorizontalComboboxDtoInput<SimpleDto> input = (HorizontalComboboxDtoInput<SimpleDto>) vBox.getChildren()
                    .stream().findFirst().get();
            // The combobox holds SimpleDto wrappers made from the option strings, so only the
            // option name is stored back.
            SimpleDto simpleDto = input.getSelectedObject();
            if (simpleDto != null) {
                detail.getDropdown().setValue(simpleDto.getName());
            } else {
                // When nothing is selected the stored value is cleared, so a value from an earlier
                // save does not survive.
                detail.getDropdown().setValue(null);
            }
        } else if (detail.getProcessActionDetailsType() == ProcessActionDetailsType.RADIO) {
            // The title Label is the first child, so buttons are found by type. The ToggleGroup
            // set at build time keeps this list to at most one element.
            List<Node> selectedButtons = vBox.getChildren().stream()
                    .filter(e -> e instanceof HorizontalRadioButton && ((HorizontalRadioButton) e).isSelected()).collect
                            (Collectors.toList());
            if (!selectedButtons.isEmpty()) {
                // The button label was upper-cased by the builder, so it is matched back to the
                // original option ignoring case. For example, option "Yes" is shown as "YES" and
                // stored as "Yes". With options that differ only in case, the first in list order
                // wins, and no match at all throws "Radio value not found".
                String value = detail.getRadio().getSelectableValues().stream().filter(e -> e.equalsIgnoreCase(
                        ((HorizontalRadioButton) selectedButtons.get(0)).getLabel()))
                        .findFirst()
                        .orElseThrow(() -> new RuntimeException("Radio value not found"));
                detail.getRadio().setValue(value);
            } else {
                detail.getRadio().setValue(null);
            }
        } else if (detail.getProcessActionDetailsType() == ProcessActionDetailsType.CHECKBOX) {
            if (!BooleanUtils.isTrue(detail.getCheckbox().isMultiselect())) {
                HorizontalCheckboxDtoInput input = (HorizontalCheckboxDtoInput) vBox.getChildren().stream().findFirst()
                        .get
                                ();
                // A single checkbox stores only a boolean. No selectable value is involved.
                detail.getCheckbox().setChecked(input.isSelected());
            } else {
                // The selected list is rebuilt from scratch on each call, so options the user
                // unticked since the last save are dropped.
                detail.getCheckbox().getSelectedValues().clear();
                for (Node node : vBox.getChildren()) {
                    if (node instanceof HorizontalCheckboxDtoInput && ((HorizontalCheckboxDtoInput) node).isSelected()) {
                        // As with radio buttons, the upper-cased label is mapped back to the first
                        // selectable value equal to it ignoring case. A label with no match throws
                        // "Checkbox value not found".
                        String value = detail.getCheckbox().getSelectableValues().stream().filter(e -> e
                                .equalsIgnoreCase(((HorizontalCheckboxDtoInput) node).getLabel())).collect
                                (Collectors.toList())
                                .stream()
                                .findFirst()
                                .orElseThrow(() -> new RuntimeException("Checkbox value not found"));
                        detail.getCheckbox().getSelectedValues().add(value);
                    }
                }
            }
        } else if (detail.getProcessActionDetailsType() == ProcessActionDetailsType.TEXT_FIELD) {
            HorizontalTextAreaDtoInput textInput = (HorizontalTextAreaDtoInput) vBox.getChildren().stream().findFirst().get();
            // The raw text is stored as typed, and nothing here trims it or applies the length
            // limit.
            detail.getString().setValue(textInput.getText());
        } else if (detail.getProcessActionDetailsType() == ProcessActionDetailsType.NUMBER) {
            // Empty text is stored as null instead of being parsed. Otherwise the text is
            // converted with DecimalUtil.getBigDecimalNoThrow, the counterpart of formatBigDecimal
            // used when prefilling.
            if (((HorizontalTextDtoInput) vBox.getChildren().stream().findFirst().get()).getText().isEmpty()) {
                detail.getNumber().setValue(null);
            } else {
                detail.getNumber().setValue(DecimalUtil.getBigDecimalNoThrow(((HorizontalTextDtoInput) vBox.getChildren().stream().findFirst().get()).getText()));
            }
        } else if (detail.getProcessActionDetailsType() == ProcessActionDetailsType.DATE_PICKER) {
            // The date, datetime and time values are copied unchanged from the picker getters into
            // the DTO setters, so both sides use the same value type.
            detail.getDate()
                    .setValue(
                            ((HorizontalDateInput) vBox.getChildren().stream().findFirst().get())
                                    .getValue());
        } else if (detail.getProcessActionDetailsType() == ProcessActionDetailsType.DATETIME_PICKER) {
            detail.getDatetime()
                    .setValue(
                            ((HorizontalDateTimeDtoInput) vBox.getChildren().stream().findFirst().get())
                                    .getValue());
        } else if (detail.getProcessActionDetailsType() == ProcessActionDetailsType.TIME_PICKER) {
            detail.getTime()
                    .setValue(
                            ((HorizontalTimeInput) vBox.getChildren().stream().findFirst().get())
                                    .getValue());
        } else if (detail.getProcessActionDetailsType() == ProcessActionDetailsType.ENTITY) {
            // Multiselect stores both the table's entity list and a separate list of their GUIDs,
            // so the values and the ids always come from the same rows.
            if (BooleanUtils.isTrue(detail.getEntity().isMultiselect())) {
                SelectedDtoEntitiesTable<SimpleDto> entities = (SelectedDtoEntitiesTable<SimpleDto>) vBox.getChildren().stream().findFirst().get();
                detail.getEntity().setValues(entities.getEntities());
                detail.getEntity()
                        .setMultiEntityIds(entities.getEntities().stream().map(e -> e.getGuid()).collect(Collectors
                                .toList()));
            } else {
                HorizontalTextFieldSearchDtoButton<SimpleDto> textinput = (HorizontalTextFieldSearchDtoButton<SimpleDto>) vBox
                        .getChildren().stream()
                        .findFirst().get();
                // In single mode the value and its entityId are always set together, both from the
                // selected object or both null.
                SimpleDto entity = textinput.getSelectedObject();
                if (entity != null) {
                    detail.getEntity().setValue(entity);
                    detail.getEntity().setEntityId(entity.getGuid());
                } else {
                    detail.getEntity().setValue(null);
                    detail.getEntity().setEntityId(null);
                }
            }
        } else if (detail.getProcessActionDetailsType() == ProcessActionDetailsType.PICTURE) {
            // Index 1 is used because index 0 is the title Label added first by the builder. Only
            // a non-null file is written here. Removal is already applied to the DTO by the
            // removeImage listener set in setDetailField.
            ImageViewSelector imageSelector = (ImageViewSelector) vBox.getChildren().get(1);
            if (imageSelector.getStoredFileDto() != null) {
                detail.getImage().setImage(imageSelector.getStoredFileDto());
            }
        } else if (detail.getProcessActionDetailsType() == ProcessActionDetailsType.TAKE_PHOTO) {
        } else if (detail.getProcessActionDetailsType() == ProcessActionDetailsType.SIGNATURE) {
        } else if (detail.getProcessActionDetailsType() == ProcessActionDetailsType.ACQUIRE_GPS) {
        } else if (detail.getProcessActionDetailsType() == ProcessActionDetailsType.GPS_NAVIGATION) {
        } else if (detail.getProcessActionDetailsType() == ProcessActionDetailsType.ADDRESS) {
            // attachValues writes the input's current fields into the detail's existing address
            // DTO instead of replacing it.
            HBox detailsHBox = (HBox) vBox.getChildren().stream().findFirst().get();
            AddressInput input = (AddressInput) detailsHBox.getChildren().stream().findFirst().get();
            input.attachValues(detail.getAddress());
        } else if (detail.getProcessActionDetailsType() == ProcessActionDetailsType.EMAIL) {
            // Email and phone text is stored as typed. Format checks belong to
            // validateDetailFieldValue and are not repeated here.
            detail.getEmail().setValue(((HorizontalTextInput) vBox.getChildren().stream().findFirst().get()).getText());
        } else if (detail.getProcessActionDetailsType() == ProcessActionDetailsType.PHONE_NUMBER) {
            detail.getPhoneNumber()
                    .setValue(((HorizontalTextInput) vBox.getChildren().stream().findFirst().get()).getText());
        }
    }


    /**
     * Builds the UI block for one detail, prefilled from the DTO, and returns it as a VBox whose
     * id is the detail's GUID. The title is the detail label plus " *" when mandatory, and most
     * controls show it upper-cased. parentContainer is where the picture full view and the entity
     * selection presenters are attached. A type with no branch still gets a VBox holding just its
     * title.
     */
    public static Node setDetailField(ExeProcessDetailDto detail, Pane parentContainer) {
        // getTextForUI is applied again and the result upper-cased in most branches. The
        // multiselect checkbox title and the entity field labels keep the original case.
        String detailTitle = StringUtils.getTextForUI(detail.getLbl());
        if (BooleanUtils.isTrue(detail.isMandatory())) {
            // For example, a mandatory detail labelled "Comment" becomes "Comment *" and is shown
            // as "COMMENT *".
            detailTitle += " *";
        }

        VBox vBox = new VBox();
        // The id is the only link attachDetailField has back to the DTO, and String.valueOf on a
        // UUID gives the form that UUID.fromString parses.
        vBox.setId(String.valueOf(detail.getGuid()));

        // seekbar
        if (detail.getProcessActionDetailsType() == ProcessActionDetailsType.SEEKBAR) {
            HorizontalSliderInput slider = new HorizontalSliderInput();
            slider.setAlignment(Pos.BASELINE_LEFT);
            slider.setMinValue(detail.getSeekbar().getMinValue());
            slider.setMaxValue(detail.getSeekbar().getMaxValue());
            // The seekbar value must be non-null here, since doubleValue() is called on it
            // directly.
            slider.setValue(detail.getSeekbar().getValue().doubleValue());
            slider.setLabel(StringUtils.getTextForUI(detailTitle).toUpperCase());

            vBox.getChildren().add(slider);
        }
        // dropdown
        else if (detail.getProcessActionDetailsType() == ProcessActionDetailsType.DROPDOWN) {
            HorizontalComboboxDtoInput<SimpleDto> combobox = new HorizontalComboboxDtoInput<>();
            combobox.setLabel(StringUtils.getTextForUI(detailTitle).toUpperCase());
            combobox.setAlignment(Pos.BASELINE_LEFT);
            combobox.setObjectToRepresentedName(dto -> StringUtils.getTextForUI(dto.getName()));
            // The flag is true for mandatory details and is passed to every addElement call below.
            boolean addEmptyAtFront = BooleanUtils.isTrue(detail.isMandatory());
            SimpleDto selectedItem = null;
            // Each option string is wrapped in a new SimpleDto. The wrapper whose name equals the
            // stored value, case-sensitively, is preselected. With duplicate options the last
            // matching wrapper is the one selected.
            for (String option : detail.getDropdown().getSelectableValues()) {
                SimpleDto simpleDto = new SimpleDto();
                simpleDto.setName(option);
                combobox.addElement(simpleDto, addEmptyAtFront);
                if (option != null && option.equals(detail.getDropdown().getValue())) {
                    selectedItem = simpleDto;
                }
            }
            if (selectedItem != null) {
                combobox.setSelectedItem(selectedItem);
            }

            vBox.getChildren().add(combobox);
        }
        // radio
        else if (detail.getProcessActionDetailsType() == ProcessActionDetailsType.RADIO) {
            // The RADIO layout is a title Label followed by one button per option, in the order of
            // the selectable values.
            Label label = new Label();
            label.setText(StringUtils.getTextForUI(detailTitle).toUpperCase());
            vBox.getChildren().add(label);
            // The shared ToggleGroup lets only one button be selected at a time, which
            // attachDetailField relies on when it reads the first selected one.
            ToggleGroup toggleGroup = new ToggleGroup();
            for (String option : detail.getRadio().getSelectableValues()) {
                HorizontalRadioButton radio = new HorizontalRadioButton();
                radio.setToggleGroup(toggleGroup);
                // Labels are upper-cased for display. attachDetailField later maps them back to
                // the option text, ignoring case.
                radio.setLabel(StringUtils.getTextForUI(option).toUpperCase());
                // Buttons are only preselected when a value is stored. The comparison calls equals
                // on the option, so options must be non-null, and it is case-sensitive.
                if (detail.getRadio().getValue() != null) {
                    radio.setSelected(option.equals(detail.getRadio().getValue()));
                }
                vBox.getChildren().add(radio);
            }
        }
        // checkbox
        else if (detail.getProcessActionDetailsType() == ProcessActionDetailsType.CHECKBOX) {
            // The single and multiselect layouts differ, and validateDetailFieldComplete and
            // attachDetailField branch on the same multiselect flag to read them.
            if (!BooleanUtils.isTrue(detail.getCheckbox().isMultiselect())) {
                HorizontalCheckboxDtoInput checkbox = new HorizontalCheckboxDtoInput();
                checkbox.setAlignment(Pos.BASELINE_LEFT);
                checkbox.setLabel(StringUtils.getTextForUI(detailTitle).toUpperCase());
                checkbox.setSelected(BooleanUtils.isTrue(detail.getCheckbox().isChecked()));

                vBox.getChildren().add(checkbox);
            } else {
                Label label = new Label();
                // Unlike the other titles, the multiselect checkbox title is not upper-cased.
                label.setText(StringUtils.getTextForUI(detailTitle));
                vBox.getChildren().add(label);
                for (String option : detail.getCheckbox().getSelectableValues()) {
                    HorizontalCheckboxDtoInput checkbox = new HorizontalCheckboxDtoInput();
                    checkbox.setLabel(StringUtils.getTextForUI(option).toUpperCase());
                    // An option starts ticked only if the stored selected values contain that
                    // exact string, case included.
                    checkbox.setSelected(detail.getCheckbox().getSelectedValues().contains(option));
                    vBox.getChildren().add(checkbox);
                }
            }
        }
        // text_field
        else if (detail.getProcessActionDetailsType() == ProcessActionDetailsType.TEXT_FIELD) {
            HorizontalTextAreaDtoInput textInput = new HorizontalTextAreaDtoInput();
            textInput.setLabel(StringUtils.getTextForUI(detailTitle).toUpperCase());
            textInput.setText(detail.getString().getValue());
            textInput.setAlignment(Pos.BASELINE_LEFT);
            // The text area is always 500 wide, and its height depends on the configured row
            // count.
            textInput.setInputWidth(500.00);
            // single row gets a fixed height, multiple rows scale with the row count
            if (detail.getString().getNumberOfRows() == 1) {
                textInput.setInputHeight(30.00);
            } else {
                // Each extra row adds 19 units of height, so four rows give 76.
                textInput.setInputHeight(detail.getString().getNumberOfRows() * 19.00);
            }
            // The length limit is held as text and parsed here. A non-numeric limit throws
            // NumberFormatException while the form is being built.
            if (StringUtils.notEmpty(detail.getString().getLengthLimit())) {
                int maxLength = Integer.parseInt(detail.getString().getLengthLimit());
                textInput.setMaxLength(maxLength);
            }

            textInput.setEditable(detail.getString().isEditable());
            vBox.getChildren().add(textInput);
        }
        // number
        else if (detail.getProcessActionDetailsType() == ProcessActionDetailsType.NUMBER) {
            HorizontalTextDtoInput textInput = new HorizontalTextDtoInput();
            FormattingUtil.numericDecimalFormatter(textInput);
            textInput.setAlignment(Pos.BASELINE_LEFT);
            textInput.setLabel(StringUtils.getTextForUI(detailTitle).toUpperCase());
            if (detail.getNumber().getValue() != null) {
                // The value is shown in DecimalUtil's format, and attachDetailField parses the
                // text back with DecimalUtil.
                textInput.setText(DecimalUtil.formatBigDecimal(detail.getNumber().getValue()));
            }

            vBox.getChildren().add(textInput);
        }
        // date_picker
        else if (detail.getProcessActionDetailsType() == ProcessActionDetailsType.DATE_PICKER) {
            HorizontalDateInput dateInput = new HorizontalDateInput();
            dateInput.setAlignment(Pos.BASELINE_LEFT);
            dateInput.setLabel(StringUtils.getTextForUI(detailTitle).toUpperCase());
            // A stored date takes precedence. Without one, the current time is used only when
            // defaultAsCurrent is true. Otherwise the picker stays empty and a mandatory check
            // rejects it.
            if (detail.getDate().getValue() != null) {
                dateInput.setValue(detail.getDate().getValue());
            } else if (BooleanUtils.isTrue(detail.getDate().isDefaultAsCurrent())) {
                // The picker is given epoch milliseconds here, so the same setter takes
                // milliseconds for stored values too.
                dateInput.setValue(System.currentTimeMillis());
            }

            vBox.getChildren().add(dateInput);
        }
        // datetime_picker
        else if (detail.getProcessActionDetailsType() == ProcessActionDetailsType.DATETIME_PICKER) {
            HorizontalDateTimeDtoInput dateTimeInput = new HorizontalDateTimeDtoInput();
            dateTimeInput.setAlignment(Pos.BASELINE_LEFT);
            dateTimeInput.setLabel(StringUtils.getTextForUI(detailTitle).toUpperCase());
            if (detail.getDatetime().getValue() != null) {
                // Same rule as the date picker: the stored value first, otherwise now only when
                // defaultAsCurrent is set.
                dateTimeInput.setValue(detail.getDatetime().getValue());
            } else if (BooleanUtils.isTrue(detail.getDatetime().isDefaultAsCurrent())) {
                dateTimeInput.setValue(System.currentTimeMillis());
            }

            vBox.getChildren().add(dateTimeInput);
        }
        // time_picker
        else if (detail.getProcessActionDetailsType() == ProcessActionDetailsType.TIME_PICKER) {
            HorizontalTimeInput timeInput = new HorizontalTimeInput();
            timeInput.setAlignment(Pos.BASELINE_LEFT);
            timeInput.setLabel(StringUtils.getTextForUI(detailTitle).toUpperCase());
            if (detail.getTime().getValue() != null) {
                // Time pickers follow the same order: the stored value, then the current time if
                // defaultAsCurrent, else empty.
                timeInput.setValue(detail.getTime().getValue());
            } else if (BooleanUtils.isTrue(detail.getTime().isDefaultAsCurrent())) {
                timeInput.setValue(System.currentTimeMillis());
            }

            vBox.getChildren().add(timeInput);
        }
        // entity
        else if (detail.getProcessActionDetailsType() == ProcessActionDetailsType.ENTITY) {
            // Either the table or the search field becomes the VBox's only child, which is what
            // validateDetailFieldComplete and attachDetailField read with findFirst.
            if (BooleanUtils.isTrue(detail.getEntity().isMultiselect())) {
                Node inputTable = getEntityMultiselectField(detail, parentContainer, detailTitle);
                if (inputTable != null) {
                    vBox.getChildren().add(inputTable);
                }
            } else {
                Node inputField = getEntitySelectField(detail, parentContainer, detailTitle);
                vBox.getChildren().add(inputField);
            }
        }

        // picture
        else if (detail.getProcessActionDetailsType() == ProcessActionDetailsType.PICTURE) {
            Label label = new Label();
            label.setText(StringUtils.getTextForUI(detailTitle).toUpperCase());
            vBox.getChildren().add(label);
            // The selector is attached to parentContainer so its full-size view opens over the
            // form rather than inside the small block.
            ImageViewSelector imageViewSelector = new ImageViewSelector();
            imageViewSelector.setContainer(parentContainer);
            imageViewSelector.enableFullView(parentContainer);
            if (detail.getImage().getImage() != null) {
                imageViewSelector.setStoredFileDto(detail.getImage().getImage());
            }
            // The listener writes to the DTO as soon as the user saves or removes an image, so the
            // PICTURE value can change before attachDetailField runs. A removal clears both the
            // image and its size.
            imageViewSelector.setPersistImageListener(new ImageViewSelector.PersistImageListener() {
                @Override
                public void saveImage() {
                    detail.getImage().setImage(imageViewSelector.getStoredFileDto());
                    imageViewSelector.setStoredFileDto(detail.getImage().getImage());
                }

                @Override
                public void removeImage() {
                    detail.getImage().setImage(null);
                    detail.getImage().setImageSize(null);
                }
            }, parentContainer);


            vBox.getChildren().add(imageViewSelector);
        }
        // take_photo
        else if (detail.getProcessActionDetailsType() == ProcessActionDetailsType.TAKE_PHOTO) {
            Label label = new Label();
            label.setText(StringUtils.getTextForUI(detailTitle).toUpperCase());
            vBox.getChildren().add(label);
            // This view cannot capture a photo. It shows an existing image read-only, so the
            // ImageViewSelector is added only when there is one.
            if (detail.getImage().getImage() != null) {
                ImageViewSelector imageViewSelector = new ImageViewSelector();
                imageViewSelector.setContainer(parentContainer);
                imageViewSelector.enableFullView(parentContainer);
                if (detail.getImage().getImage() != null) {
                    imageViewSelector.setStoredFileDto(detail.getImage().getImage());
                }
                // disableEditing keeps the shown photo read-only, which is why validation reads
                // the DTO image instead of this control.
                imageViewSelector.disableEditing();
                vBox.getChildren().add(imageViewSelector);
            }

            // The notice label is always added last, after the image when there is one.
            Label signatureNotSupportedLabel = new Label();
            signatureNotSupportedLabel.setText(Lbl.forKey("takePictureNotSupported"));
            vBox.getChildren().add(signatureNotSupportedLabel);
        }
        // signature
        else if (detail.getProcessActionDetailsType() == ProcessActionDetailsType.SIGNATURE) {
            Label label = new Label();
            label.setText(StringUtils.getTextForUI(detailTitle).toUpperCase());
            vBox.getChildren().add(label);
            // Signatures follow the same pattern as photos: an existing image is shown read-only,
            // followed by a not-supported notice.
            if (detail.getImage().getImage() != null) {
                ImageViewSelector imageViewSelector = new ImageViewSelector();
                imageViewSelector.setContainer(parentContainer);
                imageViewSelector.enableFullView(parentContainer);
                if (detail.getImage().getImage() != null) {
                    imageViewSelector.setStoredFileDto(detail.getImage().getImage());
                }
                imageViewSelector.disableEditing();
                vBox.getChildren().add(imageViewSelector);
            }
            Label signatureNotSupportedLabel = new Label();
            signatureNotSupportedLabel.setText(Lbl.forKey("signatureNotSupported"));
            vBox.getChildren().add(signatureNotSupportedLabel);
        }
        // acquire_gps
        else if (detail.getProcessActionDetailsType() == ProcessActionDetailsType.ACQUIRE_GPS) {
            Label label = new Label();
            label.setText(StringUtils.getTextForUI(detailTitle).toUpperCase());
            vBox.getChildren().add(label);
            // The coordinate block appears when either value is present. A missing coordinate
            // leaves its LabelDisplay without text rather than hiding it.
            if (detail.getGpsCapture().getLon() != null || detail.getGpsCapture().getLat() != null) {
                LabelDisplay latDisplay = new LabelDisplay();
                latDisplay.setLabel(Lbl.forKey("latitudeUC"));
                if (detail.getGpsCapture().getLat() != null) {
                    latDisplay.setText(String.valueOf(detail.getGpsCapture().getLat()));
                }
                vBox.getChildren().add(latDisplay);
                LabelDisplay lonDisplay = new LabelDisplay();
                lonDisplay.setLabel(Lbl.forKey("longitudeUC"));
                if (detail.getGpsCapture().getLon() != null) {
                    lonDisplay.setText(String.valueOf(detail.getGpsCapture().getLon()));
                }
                vBox.getChildren().add(lonDisplay);
            }
            // The notice is appended whether or not coordinates are shown, because capture is not
            // offered in this view.
            Label gpsNotSupportedLabel = new Label();
            gpsNotSupportedLabel.setStyle("-fx-color-label-visible: #FF0000");
            gpsNotSupportedLabel.setText(Lbl.forKey("gpsAcquireNotSupported"));
            vBox.getChildren().add(gpsNotSupportedLabel);
        }
        // gps_navigation
        else if (detail.getProcessActionDetailsType() == ProcessActionDetailsType.GPS_NAVIGATION) {
            Label label = new Label();
            label.setText(StringUtils.getTextForUI(detailTitle).toUpperCase());
            vBox.getChildren().add(label);
            // The navigation target is only displayed, and nothing in this block is read back by
            // attachDetailField.
            if (detail.getGpsNavigation().getLon() != null || detail.getGpsNavigation().getLat() != null) {
                LabelDisplay latDisplay = new LabelDisplay();
                latDisplay.setLabel(Lbl.forKey("latitudeUC"));
                if (detail.getGpsNavigation().getLat() != null) {
                    latDisplay.setText(String.valueOf(detail.getGpsNavigation().getLat()));
                }
                vBox.getChildren().add(latDisplay);
                LabelDisplay lonDisplay = new LabelDisplay();
                lonDisplay.setLabel(Lbl.forKey("longitudeUC"));
                if (detail.getGpsNavigation().getLon() != null) {
                    lonDisplay.setText(String.valueOf(detail.getGpsNavigation().getLon()));
                }
                vBox.getChildren().add(lonDisplay);
            }
            // The address line is shown only when the target address text is not empty.
            if (StringUtils.notEmpty(detail.getGpsNavigation().getAddress())) {
                LabelDisplay addressDisplay = new LabelDisplay();
                addressDisplay.setLabel(Lbl.forKey("addressUC"));
                addressDisplay.setText(detail.getGpsNavigation().getAddress());
                vBox.getChildren().add(addressDisplay);
            }
        }
        // address
        else if (detail.getProcessActionDetailsType() == ProcessActionDetailsType.ADDRESS) {
            // The ADDRESS layout is only built when the detail carries an address DTO. Otherwise
            // the VBox stays empty for this type.
            if (detail.getAddress() != null) {
                AddressInput addressInput = new AddressInput();
                addressInput.setAlignment(Pos.BASELINE_LEFT);
                // The mandatory flag is passed to the control itself. The title with its " *"
                // marker is not used, because the label comes from a fixed key.
                addressInput.setMandatory(detail.isMandatory());
                addressInput.setAddress(detail.getAddress());
                addressInput.setLabel(Lbl.forKey("addressUC"));

                // The HBox holds the AddressInput first and the spacer second, which is the order
                // the readers rely on.
                HBox hBox = new HBox();
                hBox.setAlignment(Pos.CENTER_LEFT);
                hBox.getChildren().add(addressInput);

                // The spacer has Hgrow ALWAYS, so it can take the spare width to the right of the
                // address input, capped by the max width set on it below.
                Region spacer = new Region();
                HBox.setHgrow(spacer, Priority.ALWAYS);
                spacer.setMaxWidth(vBox.getWidth() * 0.7);
                hBox.getChildren().add(spacer);

                vBox.getChildren().add(hBox);
            }
        }
        // email
        else if (detail.getProcessActionDetailsType() == ProcessActionDetailsType.EMAIL) {
            if (detail.getEmail() != null) {
                HorizontalTextDtoInput emailInput = new HorizontalTextDtoInput();
                emailInput.setAlignment(Pos.BASELINE_LEFT);
                // Attaching the email validator makes the field usable as a Validator in
                // validateDetailFieldValue.
                SpecialValidatorImpl.emailValidator(emailInput);

                // As with the address, the label is a fixed key, so the mandatory state reaches
                // the user only through the control.
                emailInput.setMandatory(detail.isMandatory());
                emailInput.setLabel(Lbl.forKey("emailUC"));
                if (detail.getEmail().getValue() != null) {
                    emailInput.setText(detail.getEmail().getValue());
                }

                vBox.getChildren().add(emailInput);
            }
        }
        // phone_number
        else if (detail.getProcessActionDetailsType() == ProcessActionDetailsType.PHONE_NUMBER) {
            if (detail.getPhoneNumber() != null) {
                HorizontalTextDtoInput phoneNumberInput = new HorizontalTextDtoInput();
                phoneNumberInput.setAlignment(Pos.BASELINE_LEFT);
                // Attaching the phone validator is what validateDetailFieldValue later calls for
                // PHONE_NUMBER.
                SpecialValidatorImpl.phoneValidator(phoneNumberInput);

                phoneNumberInput.setMandatory(detail.isMandatory());
                phoneNumberInput.setLabel(Lbl.forKey("phoneUC"));
                if (detail.getPhoneNumber().getValue() != null) {
                    phoneNumberInput.setText(detail.getPhoneNumber().getValue());
                }

                vBox.getChildren().add(phoneNumberInput);
            }
        } else {
            //unknown
            Label label = new Label();
            // Unknown types show only their title. validateDetailFieldComplete returns true for
            // them, and attachDetailField copies nothing.
            label.setText(StringUtils.getTextForUI(detailTitle).toUpperCase());

            vBox.getChildren().add(label);
        }

        return vBox;
    }

    /**
     * Builds a read-only search field for one linked entity. Its button opens a single-select
     * presenter chosen by the entity type id. The pick is mapped to a SimpleDto and set as the
     * field's selected object, which attachDetailField later stores. Unmatched type ids fall back
     * to a generically loaded layout. The field is returned straight away, and selection happens
     * later inside the button handlers.
     */
    private static Node getEntitySelectField(ExeProcessDetailDto detail, Pane container, String detailTitle) {
        HorizontalTextFieldSearchDtoButton<BaseDtoModel> input = new HorizontalTextFieldSearchDtoButton<>();
        // The detail is kept as the field's user data, so it is reachable from the node.
        input.setUserData(detail);
        input.setLabel(detailTitle);
        input.setAlignment(Pos.BASELINE_LEFT);
        // Editing is turned off so a value can only come from the selection presenter, never from
        // free text.
        input.setEditable(false);

        // A stored entity is shown by name and also set as the selected object, so a saved
        // selection counts as filled without reopening the picker.
        if (detail.getEntity().getValue() != null) {
            input.setText(detail.getEntity().getValue().getName());
            input.setSelectedObject(detail.getEntity().getValue());
        }
        // The type id is compared with equals called on it, so it must be non-null. Customer,
        // company, partner, employee and asset each get a dedicated presenter.
        if (detail.getEntity().getEntityTypeId().equals(LinkedEntityType.CUSTOMER.getValue())) {
            input.getSearchButton().setOnAction(event -> {
                SelectCustomerPresenter selectCustomerPresenter = new SelectCustomerPresenter();
                selectCustomerPresenter.disableMultiselect();
                selectCustomerPresenter.setStringFilters(detail.getEntity().getPrefilterFieldsAndValues());
                selectCustomerPresenter.setCustomersSelectedListener(customers -> {
                    // Only a result of exactly one customer is accepted. A null or larger list
                    // leaves the field unchanged.
                    if (customers != null && customers.size() == 1) {
                        // Dozer copies the shared fields into a SimpleDto, and the name is then
                        // replaced by the formatted person name.
                        SimpleDto simpleDto = Dozer.mapIt(customers.get(0), SimpleDto.class);
                        simpleDto.setName(StringUtils.getPersonName(customers.get(0)));
                        input.setSelectedObject(simpleDto);
                        input.setText(simpleDto.getName());
                    }
                });
                selectCustomerPresenter.attachToView(container);
            });
        } else if (detail.getEntity().getEntityTypeId().equals(LinkedEntityType.COMPANY.getValue())) {
            input.getSearchButton().setOnAction(event -> {
                SelectCompanyPresenter selectCompanyPresenter = new SelectCompanyPresenter();
                selectCompanyPresenter.disableMultiselect();
                selectCompanyPresenter.setStringFilters(detail.getEntity().getPrefilterFieldsAndValues());
                selectCompanyPresenter.setItemSelectedListener(new DtoItemSelectedListener<CompanyDto>() {
                    @Override
                    public void selectedItem(CompanyDto companyDto) {
                        SimpleDto simpleDto = Dozer.mapIt(companyDto, SimpleDto.class);
                        // Companies get their display name from StringUtils.getPersonName, like
                        // customers and employees.
                        simpleDto.setName(StringUtils.getPersonName(companyDto));
                        input.setSelectedObject(simpleDto);
                        input.setText(simpleDto.getName());
                    }
                });
                selectCompanyPresenter.attachToView(container);
            });
        } else if (detail.getEntity().getEntityTypeId().equals(LinkedEntityType.PARTNER.getValue())) {
            input.getSearchButton().setOnAction(event -> {
                // The partner presenter is not given the detail's prefilter values, unlike the
                // other presenters here.
                SelectPartnerPresenter selectPartnerPresenter = new SelectPartnerPresenter();
                selectPartnerPresenter.disableMultiselect();
                selectPartnerPresenter.setItemSelectedListener(new DtoItemSelectedListener<PartnerDto>() {
                    @Override
                    public void selectedItem(PartnerDto partnerDto) {
                        SimpleDto simpleDto = Dozer.mapIt(partnerDto, SimpleDto.class);
                        simpleDto.setName(PartnerDtoUtil.getName(partnerDto));
                        input.setSelectedObject(simpleDto);
                        input.setText(simpleDto.getName());
                    }
                });
                selectPartnerPresenter.attachToView(container);
            });
        } else if (detail.getEntity().getEntityTypeId().equals(LinkedEntityType.EMPLOYEE.getValue())) {
            input.getSearchButton().setOnAction(event -> {
                SelectEmployeePresenter selectEmployeePresenter = new SelectEmployeePresenter();
                selectEmployeePresenter.disableMultiselect();
                selectEmployeePresenter.setStringFilters(detail.getEntity().getPrefilterFieldsAndValues());
                // Multiselect is disabled, so only selected() updates the field and selectedMulti
                // is left empty.
                selectEmployeePresenter.setEmployeeSelectedListener(new EmployeeSelectedListener() {
                    @Override
                    public void selected(EmployeeSimpleDto employee) {
                        SimpleDto simpleDto = Dozer.mapIt(employee, SimpleDto.class);
                        simpleDto.setName(StringUtils.getPersonName(employee));
                        input.setSelectedObject(simpleDto);
                        input.setText(simpleDto.getName());
                    }

                    @Override
                    public void selectedMulti(List<EmployeeSimpleDto> employees, String groupName) {
                    }
                });
                selectEmployeePresenter.attachToView(container);
            });
        } else if (detail.getEntity().getEntityTypeId().equals(LinkedEntityType.ASSET.getValue())) {
            input.getSearchButton().setOnAction(event -> {
                SelectAssetPresenter selectAssetPresenter = new SelectAssetPresenter();
                selectAssetPresenter.disableMultiselect();
                selectAssetPresenter.setStringFilters(detail.getEntity().getPrefilterFieldsAndValues());
                selectAssetPresenter.setItemSelectedListener(new DtoItemSelectedListener<AssetSimpleDto>() {
                    @Override
                    public void selectedItem(AssetSimpleDto singleItem) {
                        SimpleDto simpleDto = Dozer.mapIt(singleItem, SimpleDto.class);
                        simpleDto.setName(singleItem.getName());
                        input.setSelectedObject(simpleDto);
                        input.setText(simpleDto.getName());
                    }
                });
                selectAssetPresenter.attachToView(container);
            });
        } else {
            // Any other type id is handled as a generic entity whose selection layout is loaded by
            // name.
            getGenericDetailField(detail, input, container);
        }
        return input;
    }

    /**
     * Wires the search button to load the select layout named by the entity type id plus the
     * SELECT suffix, then open a generic row presenter for it. The layout is fetched again on
     * every click, and the presenter is created only in the completion handler, once getValue()
     * holds the result.
     */
    private static void getGenericDetailField(ExeProcessDetailDto detail, HorizontalTextFieldSearchDtoButton<BaseDtoModel> input, Pane container) {
        input.getSearchButton().setOnAction(event -> {
            GetGenericLayout getGenericLayout = new GetGenericLayout(detail.getEntity()
                    .getEntityTypeId() + LayoutSuffix.SELECT.getValue());
            // Building the presenter inside the handler ensures getGenericLayout.getValue() is
            // read only after the asynchronous load has finished.
            getGenericLayout.asyncWithHandler(workerEvent -> {
                SelectGenericRowPresenter selectPresenter = new SelectGenericRowPresenter();
                selectPresenter.setViewComponent(getGenericLayout.getValue().getViewComponent());
                selectPresenter.setStringFilters(detail.getEntity().getPrefilterFieldsAndValues());
                selectPresenter.disableMultiselect();
                selectPresenter.setItemSelectedListener(new DtoItemSelectedListener<ListableRowEntryDto>() {
                    @Override
                    public void selectedItem(ListableRowEntryDto singleItem) {
                        SimpleDto simpleDto = Dozer.mapIt(singleItem, SimpleDto.class);
                        // Generic rows have no single name field, so the shown name comes from
                        // GenericDataUtil.getDisplayName.
                        simpleDto.setName(GenericDataUtil.getDisplayName(singleItem));
                        input.setSelectedObject(simpleDto);
                        input.setText(simpleDto.getName());
                    }
                });
                selectPresenter.attachToView(container);
            });
        });
    }

    /**
     * Builds a table of linked entities prefilled from the stored values. The add button opens a
     * multi-select presenter preloaded with the current rows. On confirmation the table is cleared
     * and refilled, so the picker's result replaces the whole selection rather than adding to it.
     * The header key depends on the entity type, and the one column always shows each row's name.
     */
    private static Node getEntityMultiselectField(ExeProcessDetailDto detail, Pane container, String lbl) {
        SelectedDtoEntitiesTable<SimpleDto> tableInput = new SelectedDtoEntitiesTable<>();
        tableInput.setUserData(detail);
        tableInput.setAddLbl(lbl);
        tableInput.setMinMaxHeight(200.00);
        tableInput.setMinWidth(400.00);
        tableInput.setAlignment(Pos.BASELINE_LEFT);
        // Stored values appear immediately, so a mandatory check passes without reopening the
        // picker.
        tableInput.addEntities(detail.getEntity().getValues());

        // The empty default is replaced in every branch below, so the header key is always one of
        // the named keys.
        String columnNameLblKey = "";
        if (detail.getEntity().getEntityTypeId().equals(LinkedEntityType.CUSTOMER.getValue())) {
            columnNameLblKey = "customers";
            tableInput.setOnAddButtonClick(event -> {
                SelectCustomerPresenter selectPresenter = new SelectCustomerPresenter();
                // Current rows are mapped into customer DTOs so the presenter opens with them
                // already selected.
                selectPresenter.setSelectedCustomers(tableInput.getEntities().stream().map(e -> Dozer.mapIt(e,
                        CustomerSimpleDto.class)).collect(Collectors.toList()));
                selectPresenter.setStringFilters(detail.getEntity().getPrefilterFieldsAndValues());
                selectPresenter.setCustomersSelectedListener(new CustomersSelectedListener() {
                    @Override
                    public void selected(List<CustomerSimpleDto> customers) {
                        // Clearing before adding makes rows the user deselected in the picker drop
                        // out of the table.
                        tableInput.getEntities().clear();
                        for (CustomerSimpleDto customer : customers) {
                            SimpleDto simpleDto = Dozer.mapIt(customer, SimpleDto.class);
                            simpleDto.setName(StringUtils.getPersonName(customer));
                            tableInput.addEntity(simpleDto);
                        }
                    }
                });
                selectPresenter.attachToView(container);
            });
        } else if (detail.getEntity().getEntityTypeId().equals(LinkedEntityType.COMPANY.getValue())) {
            columnNameLblKey = "companies";
            tableInput.setOnAddButtonClick(event -> {
                SelectCompanyPresenter selectPresenter = new SelectCompanyPresenter();
                // Companies call enableMultiselect explicitly, while the customer and employee
                // branches do not call it at all.
                selectPresenter.enableMultiselect();
                selectPresenter.setStringFilters(detail.getEntity().getPrefilterFieldsAndValues());
                // Existing rows are mapped to CompanyDto so the presenter can show them as already
                // chosen.
                selectPresenter.setSelectedItems(tableInput.getEntities().stream().map(e -> Dozer.mapIt(e, CompanyDto
                        .class)).collect(Collectors.toList()));
                selectPresenter.setItemSelectedListener(new DtoItemSelectedListener<CompanyDto>() {
                    @Override
                    public void selectedItems(List<CompanyDto> companies) {
                        tableInput.getEntities().clear();
                        for (CompanyDto company : companies) {
                            SimpleDto simpleDto = Dozer.mapIt(company, SimpleDto.class);
                            simpleDto.setName(StringUtils.getPersonName(company));
                            tableInput.addEntity(simpleDto);
                        }
                    }
                });
                selectPresenter.attachToView(container);
            });
        } else if (detail.getEntity().getEntityTypeId().equals(LinkedEntityType.PARTNER.getValue())) {
            columnNameLblKey = "partners";
            tableInput.setOnAddButtonClick(event -> {
                SelectPartnerPresenter selectPresenter = new SelectPartnerPresenter();
                selectPresenter.enableMultiselect();
                // Partners are preselected by GUID rather than by mapped DTOs, and only when the
                // entity list is non-null.
                if (tableInput.getEntities() != null) {
                    selectPresenter.setSelectedGuids(tableInput.getEntities().stream().map(e -> e.getGuid()).collect(Collectors.toList()));
                }
                selectPresenter.setItemSelectedListener(new DtoItemSelectedListener<PartnerDto>() {
                    @Override
                    public void selectedItems(List<PartnerDto> pantners) {
                        tableInput.getEntities().clear();
                        for (PartnerDto partner : pantners) {
                            SimpleDto simpleDto = Dozer.mapIt(partner, SimpleDto.class);
                            simpleDto.setName(PartnerDtoUtil.getName(partner));
                            tableInput.addEntity(simpleDto);
                        }
                    }
                });
                selectPresenter.attachToView(container);
            });
        } else if (detail.getEntity().getEntityTypeId().equals(LinkedEntityType.EMPLOYEE.getValue())) {
            columnNameLblKey = "employees";
            tableInput.setOnAddButtonClick(event -> {
                SelectEmployeePresenter selectPresenter = new SelectEmployeePresenter();
                // Employees are preselected by mapping the current rows to EmployeeSimpleDto.
                selectPresenter.setSelectedEmployees(tableInput.getEntities().stream().map(e -> Dozer.mapIt(e,
                        EmployeeSimpleDto.class)).collect(Collectors.toList()));
                selectPresenter.setStringFilters(detail.getEntity().getPrefilterFieldsAndValues());
                selectPresenter.setEmployeeSelectedListener(new EmployeeSelectedListener() {
                    @Override
                    public void selectedMulti(List<EmployeeSimpleDto> employees, String groupName) {
                        // Only selectedMulti refills the table, and the group name it receives is
                        // not used.
                        tableInput.getEntities().clear();
                        for (EmployeeSimpleDto employee : employees) {
                            SimpleDto simpleDto = Dozer.mapIt(employee, SimpleDto.class);
                            simpleDto.setName(StringUtils.getPersonName(employee));
                            tableInput.addEntity(simpleDto);
                        }
                    }
                });
                selectPresenter.attachToView(container);
            });
        } else if (detail.getEntity().getEntityTypeId().equals(LinkedEntityType.ASSET.getValue())) {
            // Assets use the "fixedAssets" header key, and their rows are named from the asset's
            // own name.
            columnNameLblKey = "fixedAssets";
            tableInput.setOnAddButtonClick(event -> {
                SelectAssetPresenter selectPresenter = new SelectAssetPresenter();
                selectPresenter.enableMultiselect();
                selectPresenter.setSelectedItems(tableInput.getEntities().stream().map(e -> Dozer.mapIt(e,
                        AssetSimpleDto.class)).collect(Collectors.toList()));
                selectPresenter.setStringFilters(detail.getEntity().getPrefilterFieldsAndValues());
                selectPresenter.setItemSelectedListener(new DtoItemSelectedListener<AssetSimpleDto>() {
                    @Override
                    public void selectedItems(List<AssetSimpleDto> items) {
                        // The table is replaced with the picked assets in the order the presenter
                        // returns them.
                        tableInput.getEntities().clear();
                        for (AssetSimpleDto item : items) {
                            SimpleDto simpleDto = Dozer.mapIt(item, SimpleDto.class);
                            simpleDto.setName(item.getName());
                            tableInput.addEntity(simpleDto);
                        }
                    }
                });
                selectPresenter.attachToView(container);
            });
        } else {
            // Generic entities fall back to the plain "name" header.
            columnNameLblKey = "name";
            tableInput.setOnAddButtonClick(event -> {
                // The layout is loaded asynchronously on every click, the same way as in
                // getGenericDetailField.
                GetGenericLayout getGenericLayout = new GetGenericLayout(detail.getEntity()
                        .getEntityTypeId() + LayoutSuffix.SELECT.getValue());
                getGenericLayout.asyncWithHandler(workerEvent -> {
                    SelectGenericRowPresenter selectPresenter = new SelectGenericRowPresenter();
                    selectPresenter.setViewComponent(getGenericLayout.getValue().getViewComponent());
                    selectPresenter.setStringFilters(detail.getEntity().getPrefilterFieldsAndValues());
                    // Generic rows are preselected by GUID, since there is no typed DTO to map
                    // them into.
                    selectPresenter.setSelectedGuids(tableInput.getEntities().stream().map(e -> e.getGuid()).collect(Collectors.toList()));
                    selectPresenter.enableMultiselect();
                    selectPresenter.setItemSelectedListener(new DtoItemSelectedListener<ListableRowEntryDto>() {
                        @Override
                        public void selectedItems(List<ListableRowEntryDto> rowEntries) {
                            // Each picked row is mapped to a SimpleDto named by
                            // GenericDataUtil.getDisplayName, replacing the earlier rows.
                            tableInput.getEntities().clear();
                            for (ListableRowEntryDto rowEntryDto : rowEntries) {
                                SimpleDto simpleDto = Dozer.mapIt(rowEntryDto, SimpleDto.class);
                                simpleDto.setName(GenericDataUtil.getDisplayName(rowEntryDto));
                                tableInput.addEntity(simpleDto);
                            }
                        }
                    });
                    selectPresenter.attachToView(container);
                });
            });
        }


        // The header text is looked up from the key chosen above, and each cell shows the name of
        // the wrapped SimpleDto.
        TableColumn<SelectedDtoEntityHolder<SimpleDto>, String> col = new TableColumn<>(Lbl.forKey(columnNameLblKey));
        col.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue()
                .getEntity().getName()));
        tableInput.addColumn(col);

        // The table is returned on every path, so the non-null check in setDetailField always
        // finds a node to add.
        return tableInput;
    }
}
