/*
 * Builds JavaFX form inputs and read-only views from the cell display metadata of user-defined
 * entities, and moves values between those widgets, a GenericDataHolder and native entities. The
 * create* builders turn one CellDisplayDto or ICellDisplay into a labelled widget, and each Edit
 * variant calls its Add counterpart and then applies updatability or clears defaults.
 * setupNativeGenericInputs and createViewableGenericEntityInputs fill the holder's data list with
 * DisplayWithCellData records that pair each display with its widget. The update* methods and
 * attachNativeGenericValues later find those records by display guid to push values in or read
 * them back. Selection and overview screens open on the given parent container, often after an
 * asynchronous layout load through GetGenericLayout.
 */
package solutions.lunalabs.blagajna.base.util;

import com.jfoenix.controls.JFXButton;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.UUID;
import java.util.stream.Collectors;

import javafx.beans.property.SimpleStringProperty;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.scene.Node;
import javafx.scene.control.TableColumn;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;

import lombok.extern.slf4j.Slf4j;

import solutions.lunalabs.blagajna.base.assets.assets.assetOverview.AssetOverviewPresenter;
import solutions.lunalabs.blagajna.base.assets.assets.selectasset.SelectAssetPresenter;
import solutions.lunalabs.blagajna.base.companies.companyoverview.CompanyOverviewPresenter;
import solutions.lunalabs.blagajna.base.companies.selectcompany.SelectCompanyPresenter;
import solutions.lunalabs.blagajna.base.crm.partners.partneroverview.PartnerOverviewPresenter;
import solutions.lunalabs.blagajna.base.crm.partners.selectpartner.SelectPartnerPresenter;
import solutions.lunalabs.blagajna.base.customers.selectcustomer.SelectCustomerPresenter;
import solutions.lunalabs.blagajna.base.employees.EmployeeSelectedListener;
import solutions.lunalabs.blagajna.base.employees.employees.employeeoverview.EmployeeOverviewPresenter;
import solutions.lunalabs.blagajna.base.employees.selectemployee.SelectEmployeePresenter;
import solutions.lunalabs.blagajna.base.generic.add.AddGenericRowPresenter;
import solutions.lunalabs.blagajna.base.generic.add.PresetFieldHolder;
import solutions.lunalabs.blagajna.base.generic.holders.DisplayWithCellData;
import solutions.lunalabs.blagajna.base.generic.holders.GenericDataHolder;
import solutions.lunalabs.blagajna.base.generic.overview.GenericOverviewPresenter;
import solutions.lunalabs.blagajna.base.generic.select.SelectGenericRowPresenter;
import solutions.lunalabs.blagajna.base.nativelayouts.select.NativeSelectPresenter;
import solutions.lunalabs.blagajna.infrastructure.gui.CustomerOverviewSelector;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetGenericLayout;
import solutions.lunalabs.blagajna.infrastructure.util.GroupSettingsHelper;
import solutions.lunalabs.blagajna.util.DateTimeUtil;
import solutions.lunalabs.blagajna.util.Dozer;
import solutions.lunalabs.hermes.abstraction.ICellDisplay;
import solutions.lunalabs.hermes.abstraction.INativeEntity;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.structures.general.SpecialValidatorImpl;
import solutions.lunalabs.hermes.common.gui.structures.general.Validator;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalCheckboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalComboboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalDateDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalDateRangeInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalDateTimeDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextAreaDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextFieldSearchDtoButton;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTimeDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTimeRangeInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.address.AddressInput;
import solutions.lunalabs.hermes.common.gui.structures.general.overview.LabelDisplay;
import solutions.lunalabs.hermes.common.gui.structures.general.tables.SelectedDtoEntitiesTable;
import solutions.lunalabs.hermes.common.gui.structures.general.tables.SelectedDtoEntityHolder;
import solutions.lunalabs.hermes.common.gui.structures.general.template.DtoItemSelectedListener;
import solutions.lunalabs.hermes.common.gui.structures.general.ui.ListSplitter;
import solutions.lunalabs.hermes.common.gui.structures.general.ui.ListSplitterTwoLines;
import solutions.lunalabs.hermes.common.gui.util.FormattingUtil;
import solutions.lunalabs.hermes.enums.DataEntryType;
import solutions.lunalabs.hermes.enums.LayoutSuffix;
import solutions.lunalabs.hermes.enums.LinkedEntityType;
import solutions.lunalabs.hermes.enums.NativeType;
import solutions.lunalabs.hermes.model.BaseDtoModel;
import solutions.lunalabs.hermes.model.Identifiable;
import solutions.lunalabs.hermes.model.base.assets.AssetSimpleDto;
import solutions.lunalabs.hermes.model.company.CompanyDto;
import solutions.lunalabs.hermes.model.company.simpledto.CompanySimpleDto;
import solutions.lunalabs.hermes.model.crm.PartnerDto;
import solutions.lunalabs.hermes.model.crm.PartnerSimpleDto;
import solutions.lunalabs.hermes.model.customer.simpledto.CustomerSimpleDto;
import solutions.lunalabs.hermes.model.employee.simpledto.EmployeeSimpleDto;
import solutions.lunalabs.hermes.model.generic.data.CellEntryDto;
import solutions.lunalabs.hermes.model.generic.data.ListableCellEntryDto;
import solutions.lunalabs.hermes.model.generic.data.ListableRowEntryDto;
import solutions.lunalabs.hermes.model.generic.data.NativeCellDisplayDto;
import solutions.lunalabs.hermes.model.generic.data.NativeMultiLinkDto;
import solutions.lunalabs.hermes.model.generic.data.NativeRowEntryDto;
import solutions.lunalabs.hermes.model.generic.data.RowEntryDto;
import solutions.lunalabs.hermes.model.generic.data.typedcells.CellEntrySimpleDto;
import solutions.lunalabs.hermes.model.generic.data.typedcells.RowEntrySimpleDto;
import solutions.lunalabs.hermes.model.generic.data.typedcells.entities.GenericEntityCellDto;
import solutions.lunalabs.hermes.model.generic.inserts.GenericEntityInsertDto;
import solutions.lunalabs.hermes.model.generic.layout.CellDisplayCbElementDto;
import solutions.lunalabs.hermes.model.generic.layout.CellDisplayDto;
import solutions.lunalabs.hermes.model.generic.layout.ViewDataDisplayDto;
import solutions.lunalabs.hermes.utils.BooleanUtils;
import solutions.lunalabs.hermes.utils.DecimalUtil;
import solutions.lunalabs.hermes.utils.PartnerDtoUtil;
import solutions.lunalabs.hermes.utils.StringUtils;

/**
 * A set of static helpers that keeps nothing between calls. All shared state lives in the
 * GenericDataHolder, the widgets and the containers passed in, and a new GroupSettingsHelper is
 * created wherever privileges are checked.
 */
@Slf4j
public class GenericDataUtil {
  /**
   * Edit variant of the text input. It keeps the label, limits and tooltip of the add form, but
   * editability follows display.isUpdatable(), so a non-updatable cell is shown but locked. The
   * integer, long, decimal, phone, email and URL edit builders below do the same over their add
   * counterparts.
   */
  public static HorizontalTextDtoInput createEditStringInput(CellDisplayDto display) {
    HorizontalTextDtoInput input = createAddStringInput(display);
    input.setEditable(display.isUpdatable());
    return input;
  }

  public static HorizontalTextDtoInput createEditIntegerInput(CellDisplayDto display) {
    HorizontalTextDtoInput input = createAddIntegerInput(display);
    input.setEditable(display.isUpdatable());
    return input;
  }

  public static HorizontalTextDtoInput createEditLongInput(CellDisplayDto display) {
    HorizontalTextDtoInput input = createAddLongInput(display);
    input.setEditable(display.isUpdatable());
    return input;
  }

  public static HorizontalTextDtoInput createEditDecimalInput(CellDisplayDto display) {
    HorizontalTextDtoInput input = createAddDecimalInput(display);
    input.setEditable(display.isUpdatable());
    return input;
  }

  public static HorizontalTextDtoInput createEditPhoneInput(CellDisplayDto display) {
    HorizontalTextDtoInput input = createAddPhoneInput(display);
    input.setEditable(display.isUpdatable());
    return input;
  }

  public static HorizontalTextDtoInput createEditEmailInput(CellDisplayDto display) {
    HorizontalTextDtoInput input = createAddEmailInput(display);
    input.setEditable(display.isUpdatable());
    return input;
  }

  public static HorizontalTextDtoInput createEditUrlInput(CellDisplayDto display) {
    HorizontalTextDtoInput input = createAddUrlInput(display);
    input.setEditable(display.isUpdatable());
    return input;
  }

  /**
   * The integer input is the common string input with the integer-only flag switched on, so the
   * display's label, mandatory flag, allowed characters and maximum length all still apply.
   */
  public static HorizontalTextDtoInput createAddIntegerInput(CellDisplayDto display) {
    HorizontalTextDtoInput input = createAddStringInput(display);
    input.setIntegerOnly(true);
    return input;
  }

  /**
   * Same as the integer builder, but with the long-only flag for cells backed by a long value.
   */
  public static HorizontalTextDtoInput createAddLongInput(CellDisplayDto display) {
    HorizontalTextDtoInput input = createAddStringInput(display);
    input.setLongOnly(true);
    return input;
  }

  /**
   * The decimal input gets a numeric decimal formatter from FormattingUtil, attached after the
   * common setup has configured the field.
   */
  public static HorizontalTextDtoInput createAddDecimalInput(CellDisplayDto display) {
    HorizontalTextDtoInput input = createAddStringInput(display);
    FormattingUtil.numericDecimalFormatter(input);
    return input;
  }

  /**
   * The phone and email inputs get their validation from SpecialValidatorImpl, attached to the
   * already configured string input.
   */
  public static HorizontalTextDtoInput createAddPhoneInput(CellDisplayDto display) {
    HorizontalTextDtoInput input = createAddStringInput(display);
    SpecialValidatorImpl.phoneValidator(input);
    return input;
  }

  public static HorizontalTextDtoInput createAddEmailInput(CellDisplayDto display) {
    HorizontalTextDtoInput input = createAddStringInput(display);
    SpecialValidatorImpl.emailValidator(input);
    return input;
  }

  /**
   * The URL input adds nothing beyond the common string input; no formatter or validator is
   * attached here.
   */
  public static HorizontalTextDtoInput createAddUrlInput(CellDisplayDto display) {
    return createAddStringInput(display);
  }

  /**
   * Common base for every text-like input. The display is stored as user data so that a widget can
   * later be traced back to its cell, and the label is shown upper-cased. The display must have a
   * label, because a null label throws when toUpperCase is called.
   */
  public static HorizontalTextDtoInput createAddStringInput(CellDisplayDto display) {
    HorizontalTextDtoInput input = new HorizontalTextDtoInput();

    input.setUserData(display);

    input.setLabel(display.getLabel().toUpperCase());
    input.setMandatory(display.isMandatory());
    // Starts from an empty string instead of null, so the field has defined text before any value
    // is loaded.
    input.setText("");
    // The character filter and length limit are applied only when the display defines them. An
    // empty filter string or a null length leaves the field unrestricted.
    if (StringUtils.notEmpty(display.getFilterCharacters())) {
      input.setAllowedCharacters(display.getFilterCharacters());
    }
    if (display.getFilterLength() != null) {
      input.setMaxLength(display.getFilterLength());
    }
    if (StringUtils.notEmpty(display.getDescription())) {
      input.setTooltip(display.getDescription());
    }
    return input;
  }

  /**
   * The edit date input clears its value after building. An edit form therefore starts empty
   * instead of showing today's date, even when defaultCurrentDateTime is set.
   */
  public static HorizontalDateDtoInput createEditDateInput(CellDisplayDto display) {
    HorizontalDateDtoInput input = createAddDateInput(display);
    input.setEditable(display.isUpdatable());
    input.setValue(null);
    return input;
  }

  /**
   * The date input setup mirrors the string input: the display goes into user data, the label is
   * upper-cased, and the mandatory flag and optional tooltip are set.
   */
  public static HorizontalDateDtoInput createAddDateInput(CellDisplayDto display) {
    HorizontalDateDtoInput input = new HorizontalDateDtoInput();

    input.setUserData(display);

    input.setLabel(display.getLabel().toUpperCase());
    input.setMandatory(display.isMandatory());
    if (StringUtils.notEmpty(display.getDescription())) {
      input.setTooltip(display.getDescription());
    }
    // Only a flag that BooleanUtils.isTrue accepts pre-fills the current date. The same flag
    // drives the time and date-time inputs below.
    if (BooleanUtils.isTrue(display.getDefaultCurrentDateTime())) {
      input.setValue(LocalDate.now());
    }
    return input;
  }

  /**
   * Applies the same clearing as the date edit input to the time picker, so no current time is
   * shown when editing.
   */
  public static HorizontalTimeDtoInput createEditTimeInput(CellDisplayDto display) {
    HorizontalTimeDtoInput input = createAddTimeInput(display);
    input.setEditable(display.isUpdatable());
    input.setValue(null);
    return input;
  }

  public static HorizontalTimeDtoInput createAddTimeInput(CellDisplayDto display) {
    HorizontalTimeDtoInput input = new HorizontalTimeDtoInput();

    input.setUserData(display);

    input.setLabel(display.getLabel().toUpperCase());
    input.setMandatory(display.isMandatory());
    if (StringUtils.notEmpty(display.getDescription())) {
      input.setTooltip(display.getDescription());
    }
    if (BooleanUtils.isTrue(display.getDefaultCurrentDateTime())) {
      input.setValue(LocalTime.now());
    }
    return input;
  }

  /**
   * Clears the date-time value the same way, discarding any LocalDateTime.now() default from the
   * add path.
   */
  public static HorizontalDateTimeDtoInput createEditDateTimeInput(CellDisplayDto display) {
    HorizontalDateTimeDtoInput input = createAddDateTimeInput(display);
    input.setEditable(display.isUpdatable());
    input.setValue(null);
    return input;
  }

  public static HorizontalDateTimeDtoInput createAddDateTimeInput(CellDisplayDto display) {
    HorizontalDateTimeDtoInput input = new HorizontalDateTimeDtoInput();

    input.setUserData(display);

    input.setLabel(display.getLabel().toUpperCase());
    input.setMandatory(display.isMandatory());
    if (StringUtils.notEmpty(display.getDescription())) {
      input.setTooltip(display.getDescription());
    }
    if (BooleanUtils.isTrue(display.getDefaultCurrentDateTime())) {
      input.setValue(LocalDateTime.now());
    }
    return input;
  }

  /**
   * The edit checkbox is reset to null after building, which discards the defaultChecked value or
   * the false that the add path applied.
   */
  public static HorizontalCheckboxDtoInput createEditBooleanInput(CellDisplayDto display) {
    HorizontalCheckboxDtoInput input = createAddBooleanInput(display);
    input.setEditable(display.isUpdatable());
    input.setSelected(null);
    return input;
  }

  public static HorizontalCheckboxDtoInput createAddBooleanInput(CellDisplayDto display) {
    HorizontalCheckboxDtoInput input = new HorizontalCheckboxDtoInput();

    input.setUserData(display);

    input.setLabel(display.getLabel().toUpperCase());
    // Without a default the box starts unchecked (false), so a new record gets an explicit boolean
    // from this input instead of a missing one.
    if (display.getDefaultChecked() != null) {
      input.setSelected(display.getDefaultChecked());
    } else {
      input.setSelected(false);
    }
    input.setMandatory(display.isMandatory());
    if (StringUtils.notEmpty(display.getDescription())) {
      input.setTooltip(display.getDescription());
    }
    return input;
  }

  /**
   * The text area edit variant only toggles editability. Unlike the date and checkbox variants, it
   * keeps the empty text set by the add path.
   */
  public static HorizontalTextAreaDtoInput createEditTextAreaInput(CellDisplayDto display) {
    HorizontalTextAreaDtoInput input = createAddTextAreaInput(display);
    input.setEditable(display.isUpdatable());
    return input;
  }

  public static HorizontalTextAreaDtoInput createAddTextAreaInput(CellDisplayDto display) {
    // Length limiting is switched off for text areas, and unlike the single-line string input, no
    // filter length from the display is applied.
    HorizontalTextAreaDtoInput input = new HorizontalTextAreaDtoInput();
    input.setLimitLength(false);

    input.setUserData(display);

    input.setLabel(display.getLabel().toUpperCase());
    input.setAsCompactField();
    input.setText("");
    input.setMandatory(display.isMandatory());
    if (StringUtils.notEmpty(display.getDescription())) {
      input.setTooltip(display.getDescription());
    }
    return input;
  }

  /**
   * The edit combobox builds the add version, which may select the item matching defaultValue, and
   * then calls setSelectedItem(0), which replaces that default selection.
   */
  public static HorizontalComboboxDtoInput<CellDisplayCbElementDto> createEditComboboxInput(CellDisplayDto display) {
    HorizontalComboboxDtoInput<CellDisplayCbElementDto> input = createAddComboboxInput(display);
    input.setEditable(display.isUpdatable());
    input.setSelectedItem(0);
    return input;
  }

  public static HorizontalComboboxDtoInput<CellDisplayCbElementDto> createAddComboboxInput(CellDisplayDto display) {
    HorizontalComboboxDtoInput<CellDisplayCbElementDto> input = new HorizontalComboboxDtoInput<>();

    input.setUserData(display);

    input.setLabel(display.getLabel().toUpperCase());

    // Items are shown by their value string, and that same value is what defaultValue is compared
    // against below.
    input.setObjectToRepresentedName(CellDisplayCbElementDto::getValue);

    input.replaceContent(display.getCellDisplayCbElements(), true);
    if (display.getDefaultValue() != null) {
      // Default selection scans the loaded items for the first CellDisplayCbElementDto whose value
      // equals defaultValue. For example, elements with values "A" and "B" and a defaultValue of
      // "B" select the second one; if no value matches, nothing is selected. The instanceof check
      // skips items of any other type.
      input.getItems().stream()
           .filter(cellDisplayCbElement -> {
             if (cellDisplayCbElement instanceof CellDisplayCbElementDto) {
               if (display.getDefaultValue().equals(((CellDisplayCbElementDto) cellDisplayCbElement).getValue())) {
                 return true;
               }
             }
             return false;
           })
           .findFirst()
           .ifPresent(value -> input.setSelectedItem((CellDisplayCbElementDto) value));
    }
    input.setMandatory(display.isMandatory());
    if (StringUtils.notEmpty(display.getDescription())) {
      input.setTooltip(display.getDescription());
    }
    return input;
  }

  /**
   * The date range edit variant only toggles editability; it adds no clearing step because the add
   * path sets no default dates.
   */
  public static HorizontalDateRangeInput createEditDateRangeInput(CellDisplayDto display) {
    HorizontalDateRangeInput input = createAddDateRangeInput(display);
    input.setEditable(display.isUpdatable());
    return input;
  }

  /**
   * The date range input carries only the label, mandatory flag and tooltip; no default dates are
   * set.
   */
  public static HorizontalDateRangeInput createAddDateRangeInput(CellDisplayDto display) {
    HorizontalDateRangeInput input = new HorizontalDateRangeInput();

    input.setUserData(display);

    input.setLabel(display.getLabel().toUpperCase());
    input.setMandatory(display.isMandatory());
    // Removes the range widget's own checkbox, so this input shows only its date fields.
    input.removeCheckBox();
    if (StringUtils.notEmpty(display.getDescription())) {
      input.setTooltip(display.getDescription());
    }
    return input;
  }

  public static HorizontalTimeRangeInput createEditTimeRangeInput(CellDisplayDto display) {
    HorizontalTimeRangeInput input = createAddTimeRangeInput(display);
    input.setEditable(display.isUpdatable());
    return input;
  }

  /**
   * The time range input is set up like the date range, but keeps its checkbox.
   */
  public static HorizontalTimeRangeInput createAddTimeRangeInput(CellDisplayDto display) {
    HorizontalTimeRangeInput input = new HorizontalTimeRangeInput();

    input.setUserData(display);

    input.setLabel(display.getLabel().toUpperCase());
    input.setMandatory(display.isMandatory());
    if (StringUtils.notEmpty(display.getDescription())) {
      input.setTooltip(display.getDescription());
    }
    return input;
  }

  public static AddressInput createEditAddressInput(CellDisplayDto display) {
    AddressInput input = createAddAddressInput(display);
    input.setEditable(display.isUpdatable());
    return input;
  }

  /**
   * The address input follows the common pattern: the display goes into user data, the label is
   * upper-cased, and the mandatory flag and optional tooltip are set.
   */
  public static AddressInput createAddAddressInput(CellDisplayDto display) {
    AddressInput input = new AddressInput();

    input.setUserData(display);

    input.setLabel(display.getLabel().toUpperCase());
    input.setMandatory(display.isMandatory());
    if (StringUtils.notEmpty(display.getDescription())) {
      input.setTooltip(display.getDescription());
    }
    return input;
  }

  /**
   * Locks the whole picker through disableEditing when the cell is not updatable, instead of
   * calling setEditable. The text field is already non-editable and only the search button can
   * change the value.
   */
  public static HorizontalTextFieldSearchDtoButton<BaseDtoModel> createEditEntityInput(CellDisplayDto display, StackPane parentContainer) {
    HorizontalTextFieldSearchDtoButton<BaseDtoModel> input = createAddEntityInput(display, parentContainer);
    if (!display.isUpdatable()) {
      input.disableEditing();
    }
    return input;
  }

  /**
   * Single-entity picker for native linked types. The text field is read-only, so a value is set
   * only through the search button, whose handler depends on the linked entity type. Each click
   * creates a new selection presenter on parentContainer. Its listener writes both the selected
   * object and its display text, or clears both when nothing is chosen. A linked type outside the
   * five handled here gets a button with no action, and a null linked type throws at the first
   * equals check.
   */
  public static HorizontalTextFieldSearchDtoButton<BaseDtoModel> createAddEntityInput(CellDisplayDto display, StackPane parentContainer) {
    HorizontalTextFieldSearchDtoButton<BaseDtoModel> input = new HorizontalTextFieldSearchDtoButton<>();
    input.setUserData(display);

    input.setLabel(display.getLabel().toUpperCase());
    input.setEditable(false);
    input.setMandatory(display.isMandatory());
    if (StringUtils.notEmpty(display.getDescription())) {
      input.setTooltip(display.getDescription());
    }

    if (display.getLinkedEntityType()
               .equals(LinkedEntityType.CUSTOMER)) {
      input.getSearchButton()
           .setOnAction(event -> {
             // The customer search offers only active customers and single selection. The listener
             // still receives a list, so only its first element is used, and an empty or null list
             // clears the field.
             SelectCustomerPresenter presenter = new SelectCustomerPresenter();
             presenter.setOnlyActiveCustomers(true);
             presenter.disableMultiselect();
             presenter.setCustomersSelectedListener(customers -> {
               if (customers != null && !customers.isEmpty()) {
                 input.setSelectedObject(customers.get(0));
                 input.setText(StringUtils.getPersonName(customers.get(0)));
               } else {
                 input.setSelectedObject(null);
                 input.setText("");
               }
             });
             presenter.attachToView(parentContainer);
           });
    } else if (display.getLinkedEntityType()
               .equals(LinkedEntityType.COMPANY)) {
      input.getSearchButton()
           .setOnAction(event -> {
             // Companies are chosen through the native select presenter for the COMPANY type. The
             // full CompanyDto is mapped with Dozer to CompanySimpleDto before it is stored, so
             // the input holds the simple form while the text comes from the full company.
             NativeSelectPresenter<CompanyDto> presenter = NativeSelectPresenter.create(NativeType.COMPANY);
             presenter.setHereItemSelectedListener(new DtoItemSelectedListener<CompanyDto>() {
               @Override
               public void selectedItem(CompanyDto company) {
                 if (company != null) {
                   input.setSelectedObject(Dozer.mapIt(company, CompanySimpleDto.class));
                   input.setText(StringUtils.getPersonName(company));
                 } else {
                   input.setSelectedObject(null);
                   input.setText("");
                 }
               }
             });
             presenter.attachToView(parentContainer);
           });
    } else if (display.getLinkedEntityType()
                      .equals(LinkedEntityType.PARTNER)) {
      input.getSearchButton()
           .setOnAction(event -> {
             SelectPartnerPresenter presenter = new SelectPartnerPresenter();
             presenter.disableMultiselect();
             presenter.setItemSelectedListener(new DtoItemSelectedListener<PartnerDto>() {
               @Override
               public void selectedItem(PartnerDto partnerDto) {
                 if (partnerDto != null) {
                   // The partner's name field is overwritten with the person-style name before the
                   // partner is stored, so the input text and the stored object's name match.
                   partnerDto.setName(StringUtils.getPersonName(partnerDto));
                   input.setSelectedObject(partnerDto);
                   input.setText(partnerDto.getName());
                 } else {
                   input.setSelectedObject(null);
                   input.setText("");
                 }
               }
             });
             presenter.attachToView(parentContainer);
           });
    } else if (display.getLinkedEntityType()
                      .equals(LinkedEntityType.EMPLOYEE)) {
      input.getSearchButton()
           .setOnAction(event -> {
             SelectEmployeePresenter presenter = new SelectEmployeePresenter();
             presenter.disableMultiselect();
             presenter.setEmployeeSelectedListener(new EmployeeSelectedListener() {
               @Override
               public void selected(EmployeeSimpleDto employee) {
                 if (employee != null) {
                   input.setSelectedObject(employee);
                   input.setText(StringUtils.getPersonName(employee));
                 } else {
                   input.setSelectedObject(null);
                   input.setText("");
                 }
               }
             });
             presenter.attachToView(parentContainer);
           });
    } else if (display.getLinkedEntityType()
                      .equals(LinkedEntityType.ASSET)) {
      input.getSearchButton()
           .setOnAction(event -> {
             // Assets show their name directly, with no person-name formatting, in single-select
             // mode.
             SelectAssetPresenter presenter = new SelectAssetPresenter();
             presenter.disableMultiselect();
             presenter.setItemSelectedListener(new DtoItemSelectedListener<AssetSimpleDto>() {
               @Override
               public void selectedItem(AssetSimpleDto singleItem) {
                 if (singleItem != null) {
                   input.setSelectedObject(singleItem);
                   input.setText(singleItem.getName());
                 } else {
                   input.setSelectedObject(null);
                   input.setText("");
                 }
               }
             });
             presenter.attachToView(parentContainer);
           });
    }
    return input;
  }

  /**
   * Applies the same locking rule as createEditEntityInput, for pickers over rows of another
   * user-defined entity.
   */
  public static HorizontalTextFieldSearchDtoButton<ListableRowEntryDto> createEditGenericEntityInput(ICellDisplay display,
                                                                                                     String selectViewDataId,
                                                                                                     StackPane parentContainer) {
    HorizontalTextFieldSearchDtoButton<ListableRowEntryDto> input = createAddGenericEntityInput(display, selectViewDataId, parentContainer);
    if (!display.isUpdatable()) {
      input.disableEditing();
    }
    return input;
  }

  /**
   * Picker for a single row of a user-defined entity. selectViewDataId names the layout used to
   * list the candidate rows. That layout is fetched asynchronously on every click, and the
   * presenter is built only inside the completion handler, once getGenericLayout.getValue() holds
   * the loaded layout. The chosen ListableRowEntryDto is stored as the selected object and shown
   * through getDisplayName.
   */
  public static HorizontalTextFieldSearchDtoButton<ListableRowEntryDto> createAddGenericEntityInput(ICellDisplay display,
                                                                                                    String selectViewDataId,
                                                                                                    StackPane parentContainer) {
    HorizontalTextFieldSearchDtoButton<ListableRowEntryDto> input = new HorizontalTextFieldSearchDtoButton<>();
    input.setUserData(display);

    input.setLabel(display.getLabel().toUpperCase());
    input.setEditable(false);
    input.setMandatory(display.isMandatory());
    if (StringUtils.notEmpty(display.getDescription())) {
      input.setTooltip(display.getDescription());
    }

    input.getSearchButton()
         .setOnAction(event -> {
           // A new GetGenericLayout is created per click, so the layout is loaded again each time
           // the button is pressed.
           GetGenericLayout getGenericLayout = new GetGenericLayout(selectViewDataId);
           getGenericLayout.asyncWithHandler(event1 -> {
             SelectGenericRowPresenter presenter = new SelectGenericRowPresenter();
             presenter.disableMultiselect();
             presenter.setViewComponent(getGenericLayout.getValue()
                                                        .getViewComponent());
             presenter.setItemSelectedListener(new DtoItemSelectedListener<ListableRowEntryDto>() {
               @Override
               public void selectedItem(ListableRowEntryDto singleItem) {
                 if (singleItem != null) {
                   input.setSelectedObject(singleItem);
                   input.setText(getDisplayName(singleItem));
                 } else {
                   input.setSelectedObject(null);
                   input.setText("");
                 }
               }
             });
             presenter.attachToView(parentContainer);
           });
         });
    return input;
  }

  /**
   * The null check is needed because createAddMultiEntityInput returns null for linked entity
   * types it does not handle. In that case the caller receives null.
   */
  public static SelectedDtoEntitiesTable<BaseDtoModel> createEditMultiEntityInput(CellDisplayDto display,
                                                                                  StackPane parentContainer) {
    SelectedDtoEntitiesTable<BaseDtoModel> input = createAddMultiEntityInput(display, parentContainer);
    if (input != null && !display.isUpdatable()) {
      input.disableEditing();
    }
    return input;
  }

  /**
   * Multi-entity table for native linked types. It is returned as a raw SelectedDtoEntitiesTable
   * because each branch uses a different element type. Every branch sets a fixed height of 200,
   * the mandatory flag and the tooltip. Each also wires the add button to a selection presenter
   * that is told what is already in the table, and adds one text column. The add label comes from
   * a translated key per type.
   */
  public static SelectedDtoEntitiesTable createAddMultiEntityInput(ICellDisplay display,
                                                                                                 StackPane parentContainer) {
    if (display.getLinkedEntityType()
               .equals(LinkedEntityType.CUSTOMER)) {
      SelectedDtoEntitiesTable<CustomerSimpleDto> tableInput = new SelectedDtoEntitiesTable<>();
      tableInput.setUserData(display);

      tableInput.setAddLbl(Lbl.forKey(
          "customers"));
      tableInput.setMinMaxHeight(200.0);
      tableInput.setMandatory(display.isMandatory());
      if (StringUtils.notEmpty(display.getDescription())) {
        tableInput.setTooltip(display.getDescription());
      }

      tableInput.setOnAddButtonClick(event -> {
        // The customer picker is seeded with the table's current entities and limited to active
        // customers. Selected customers are appended through addEntities. No multiselect call is
        // made in this branch.
        SelectCustomerPresenter selectPresenter = new SelectCustomerPresenter();
        selectPresenter.setOnlyActiveCustomers(true);
        selectPresenter.setSelectedCustomers(tableInput.getEntities());

        selectPresenter.setCustomersSelectedListener(tableInput::addEntities);
        selectPresenter.attachToView(parentContainer);
      });

      TableColumn<SelectedDtoEntityHolder<CustomerSimpleDto>, String> col = new TableColumn<>(Lbl.forKey(
          "customer"));
      col.setCellValueFactory(cellData -> new SimpleStringProperty(StringUtils.getPersonName(cellData.getValue()
                                                                                                     .getEntity())));
      tableInput.addColumn(col);
      return tableInput;
    } else if (display.getLinkedEntityType()
                      .equals(LinkedEntityType.COMPANY)) {
      SelectedDtoEntitiesTable<CompanyDto> tableInput = new SelectedDtoEntitiesTable<>();
      tableInput.setUserData(display);

      tableInput.setAddLbl(Lbl.forKey(
          "companies"));
      tableInput.setMinMaxHeight(200.0);
      tableInput.setMandatory(display.isMandatory());
      if (StringUtils.notEmpty(display.getDescription())) {
        tableInput.setTooltip(display.getDescription());
      }

      tableInput.setOnAddButtonClick(event -> {
        // For companies, multiselect is switched on and the current entities are passed as the
        // preselected items. The listener implements selectedItems, the multi-selection callback,
        // and appends the result.
        SelectCompanyPresenter selectPresenter = new SelectCompanyPresenter();
        selectPresenter.enableMultiselect();
        selectPresenter.setSelectedItems(tableInput.getEntities());
        selectPresenter.setItemSelectedListener(new DtoItemSelectedListener<CompanyDto>() {
          @Override
          public void selectedItems(List<CompanyDto> companies) {
            tableInput.addEntities(companies);
          }
        });
        selectPresenter.attachToView(parentContainer);
      });

      TableColumn<SelectedDtoEntityHolder<CompanyDto>, String> col = new TableColumn<>(Lbl.forKey(
          "company"));
      col.setCellValueFactory(cellData -> new SimpleStringProperty(StringUtils.getPersonName(cellData.getValue()
                                                                                                     .getEntity())));
      tableInput.addColumn(col);
      return tableInput;
    } else if (display.getLinkedEntityType()
                      .equals(LinkedEntityType.PARTNER)) {
      SelectedDtoEntitiesTable<PartnerDto> tableInput = new SelectedDtoEntitiesTable<>();
      tableInput.setUserData(display);

      tableInput.setAddLbl(Lbl.forKey(
          "partners"));
      tableInput.setMinMaxHeight(200.0);
      tableInput.setMandatory(display.isMandatory());
      if (StringUtils.notEmpty(display.getDescription())) {
        tableInput.setTooltip(display.getDescription());
      }

      tableInput.setOnAddButtonClick(event -> {
        SelectPartnerPresenter selectPresenter = new SelectPartnerPresenter();
        selectPresenter.enableMultiselect();
        // Partners are preselected by guid rather than by object. The null check skips
        // preselection when the table has no entity list yet.
        if (tableInput.getEntities() != null) {
          selectPresenter.setSelectedGuids(tableInput.getEntities()
                                                     .stream()
                                                     .map(BaseDtoModel::getGuid)
                                                     .collect(Collectors.toList()));
        }
        selectPresenter.setItemSelectedListener(new DtoItemSelectedListener<PartnerDto>() {
          @Override
          public void selectedItems(List<PartnerDto> pantners) {
            tableInput.addEntities(pantners);
          }
        });
        selectPresenter.attachToView(parentContainer);
      });

      TableColumn<SelectedDtoEntityHolder<PartnerDto>, String> col = new TableColumn<>(Lbl.forKey(
          "partner"));
      // Partner names come from PartnerDtoUtil, while the other person-like columns use
      // StringUtils.getPersonName.
      col.setCellValueFactory(cellData -> new SimpleStringProperty(PartnerDtoUtil.getName(cellData.getValue()
                                                                                                    .getEntity())));
      tableInput.addColumn(col);
      return tableInput;
    } else if (display.getLinkedEntityType()
                      .equals(LinkedEntityType.EMPLOYEE)) {
      SelectedDtoEntitiesTable<EmployeeSimpleDto> tableInput = new SelectedDtoEntitiesTable<>();
      tableInput.setUserData(display);

      tableInput.setAddLbl(Lbl.forKey(
          "employees"));
      tableInput.setMinMaxHeight(200.0);
      tableInput.setMandatory(display.isMandatory());
      if (StringUtils.notEmpty(display.getDescription())) {
        tableInput.setTooltip(display.getDescription());
      }

      tableInput.setOnAddButtonClick(event -> {
        SelectEmployeePresenter selectPresenter = new SelectEmployeePresenter();
        // The employee picker receives the current entities and uses the selectedMulti callback.
        // The group name that callback also receives is ignored, so only the employee list is
        // added.
        selectPresenter.setSelectedEmployees(tableInput.getEntities());
        selectPresenter.setEmployeeSelectedListener(new EmployeeSelectedListener() {
          @Override
          public void selectedMulti(List<EmployeeSimpleDto> employees, String groupName) {
            tableInput.addEntities(employees);
          }
        });
        selectPresenter.attachToView(parentContainer);
      });

      TableColumn<SelectedDtoEntityHolder<EmployeeSimpleDto>, String> col = new TableColumn<>(Lbl.forKey(
          "employee"));
      col.setCellValueFactory(cellData -> new SimpleStringProperty(StringUtils.getPersonName(cellData.getValue()
                                                                                                     .getEntity())));
      tableInput.addColumn(col);
      return tableInput;
    } else if (display.getLinkedEntityType()
                      .equals(LinkedEntityType.ASSET)) {
      SelectedDtoEntitiesTable<AssetSimpleDto> tableInput = new SelectedDtoEntitiesTable<>();
      tableInput.setUserData(display);

      tableInput.setAddLbl(Lbl.forKey(
          "fixedAssets"));
      tableInput.setMinMaxHeight(200.0);
      tableInput.setMandatory(display.isMandatory());
      if (StringUtils.notEmpty(display.getDescription())) {
        tableInput.setTooltip(display.getDescription());
      }

      tableInput.setOnAddButtonClick(event -> {
        SelectAssetPresenter selectPresenter = new SelectAssetPresenter();
        selectPresenter.enableMultiselect();
        selectPresenter.setSelectedItems(tableInput.getEntities());
        selectPresenter.setItemSelectedListener(new DtoItemSelectedListener<AssetSimpleDto>() {
          @Override
          public void selectedItems(List<AssetSimpleDto> assets) {
            tableInput.addEntities(assets);
          }
        });
        selectPresenter.attachToView(parentContainer);
      });

      TableColumn<SelectedDtoEntityHolder<AssetSimpleDto>, String> col = new TableColumn<>(Lbl.forKey(
          "fixedAssets"));
      // The column guards against a null entity and then shows an empty string, because assets are
      // named through getName rather than a name helper.
      col.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue()
                                                                            .getEntity() != null ? cellData.getValue()
                                                                                                           .getEntity()
                                                                                                           .getName() : ""));
      tableInput.addColumn(col);
      return tableInput;
    }
    // Reached for any linked type not matched above; createEditMultiEntityInput passes this null
    // on to its caller.
    return null;
  }

  /**
   * Unlike the native multi-entity variant, no null check is needed, because the add builder below
   * always returns a table.
   */
  public static SelectedDtoEntitiesTable<ListableRowEntryDto> createEditMultiGenericEntityInput(ICellDisplay display,
                                                                                                String selectViewDataId, StackPane parentContainer) {
    SelectedDtoEntitiesTable<ListableRowEntryDto> input = createAddMultiGenericEntityInput(display, selectViewDataId, parentContainer);
    if (!display.isUpdatable()) {
      input.disableEditing();
    }
    return input;
  }

  /**
   * Multi-row table for a user-defined entity. On each add click the select layout is loaded
   * asynchronously by selectViewDataId and the presenter is created in the completion handler.
   * Rows already in the table are passed as selected guids, and chosen rows are appended. The add
   * label and column header use the display label as it is, not upper-cased.
   * tableInput.getEntities() is streamed without a null check, so it must return a list by the
   * time the button is clicked.
   */
  public static SelectedDtoEntitiesTable<ListableRowEntryDto> createAddMultiGenericEntityInput(ICellDisplay display,
                                                                                               String selectViewDataId, StackPane parentContainer) {
    SelectedDtoEntitiesTable<ListableRowEntryDto> tableInput = new SelectedDtoEntitiesTable<>();
    tableInput.setUserData(display);

    tableInput.setAddLbl(display.getLabel());
    tableInput.setMinMaxHeight(200.0);
    tableInput.setMandatory(display.isMandatory());
    if (StringUtils.notEmpty(display.getDescription())) {
      tableInput.setTooltip(display.getDescription());
    }

    tableInput.setOnAddButtonClick(event -> {
      GetGenericLayout getGenericLayout = new GetGenericLayout(selectViewDataId);
      getGenericLayout.asyncWithHandler(event1 -> {
        SelectGenericRowPresenter selectPresenter = new SelectGenericRowPresenter();
        selectPresenter.setViewComponent(getGenericLayout.getValue()
                                                         .getViewComponent());
        selectPresenter.setSelectedGuids(tableInput.getEntities()
                                                   .stream()
                                                   .map(Identifiable::getGuid)
                                                   .collect(Collectors.toList()));
        selectPresenter.enableMultiselect();
        selectPresenter.setItemSelectedListener(new DtoItemSelectedListener<ListableRowEntryDto>() {
          @Override
          public void selectedItems(List<ListableRowEntryDto> rowEntries) {
            tableInput.addEntities(rowEntries);
          }
        });
        selectPresenter.attachToView(parentContainer);
      });
    });

    TableColumn<SelectedDtoEntityHolder<ListableRowEntryDto>, String> col = new TableColumn<>(display.getLabel());
    col.setCellValueFactory(cellData -> new SimpleStringProperty(getDisplayName(cellData.getValue()
                                                                                        .getEntity())));
    tableInput.addColumn(col);
    return tableInput;
  }

  /**
   * Display text for a listable row; a null row gives an empty string. If the row names a main
   * display cell and that cell has a non-empty value, that value wins. Otherwise the first cell
   * with a non-empty value is used, and "noStringValue" when none exists. Example: cells X="" and
   * Y="North" with main id X give "North", because the main cell is empty.
   */
  public static String getDisplayName(ListableRowEntryDto rowEntry) {
    if (rowEntry == null) return "";
    if (rowEntry.getMainDisplayFieldCellId() != null) {
      // Matching calls equals on each cell's display guid, so every cell must carry a non-null
      // display guid or this filter throws.
      Optional<ListableCellEntryDto> mdf = rowEntry.getCells()
                                                   .stream()
                                                   .filter(n -> n.getCellDisplayGuid()
                                                                 .equals(rowEntry.getMainDisplayFieldCellId()))
                                                   .findFirst();
      if (mdf.isPresent() && StringUtils.notEmpty(mdf.get()
                                                     .getValue()))
        return mdf.get()
                  .getValue();
    }
    Optional<ListableCellEntryDto> df = rowEntry.getCells()
                                                .stream()
                                                .filter(n -> StringUtils.notEmpty(n.getValue()))
                                                .findFirst();
    if (df.isPresent()) return df.get()
                             .getValue();
    return "noStringValue";
  }

  /**
   * A RowEntryDto is first mapped to its simple form with Dozer, so one implementation handles
   * both row types.
   */
  public static String getDisplayName(RowEntryDto rowEntry) {
    return getDisplayName(Dozer.mapIt(rowEntry, RowEntrySimpleDto.class));
  }

  /**
   * Display text for a simple row, chosen through three fallbacks. First, all cells whose display
   * has a positive displayOrder are sorted by that order and their non-null values are joined with
   * ", ". Next comes the first cell flagged as main display field, if it yields a value. Last
   * comes the first cell with a string value, or "noStringValue" if there is none. A null row
   * gives an empty string.
   */
  public static String getDisplayName(RowEntrySimpleDto rowEntry) {
    if (rowEntry == null) return "";

    // Cells without a display, without an order, or with an order of zero or below are left out of
    // the ordered join.
    List<CellEntrySimpleDto> opCellForDisplayOrder = rowEntry.getCells()
                                                             .stream()
                                                             .filter(n -> n.getCellDisplay() != null
                                                                          && n.getCellDisplay()
                                                                              .getDisplayOrder() != null
                                                                          && n.getCellDisplay()
                                                                              .getDisplayOrder() > 0)
                                                             .collect(Collectors.toList());

    if (!opCellForDisplayOrder.isEmpty()) {
      // List.sort is stable, so cells with equal displayOrder keep their original order. Example:
      // cells with order 2 "North", order 1 "42" and order 0 "x" produce "42, North", because the
      // order-0 cell is excluded.
      opCellForDisplayOrder.sort(Comparator.comparing(n -> n.getCellDisplay()
                                                            .getDisplayOrder()));
      StringBuilder sb = new StringBuilder();

      for (CellEntrySimpleDto simple : opCellForDisplayOrder) {
        String valueAsString = getValueAsString(simple);
        if (valueAsString != null) {
          // The separator is written before every value except the first, and null values are
          // skipped entirely, so no leading comma or doubled separator appears.
          if (sb.length() > 0) sb.append(", ");
          sb.append(valueAsString);
        }
      }

      // If every ordered cell yielded null, the builder is still empty and the method falls
      // through to the main display field rule.
      if (sb.length() > 0) return sb.toString();
    }

    Optional<CellEntrySimpleDto> opCell = rowEntry.getCells()
                                                  .stream()
                                                  .filter(n -> n.getCellDisplay() != null
                                                               && BooleanUtils.isTrue(n.getCellDisplay()
                                                                                       .getMainDisplayField()))
                                                  .findFirst();
    if (opCell.isPresent()) {
      String valueAsString = getValueAsString(opCell.get());
      if (valueAsString != null) return valueAsString;
    }
    // The last resort reads the string holder directly. Only cells with a non-null string holder
    // qualify, and the inner value is returned as it is, even if it is null or empty.
    opCell = rowEntry.getCells()
                     .stream()
                     .filter(n -> n.getStringValue() != null)
                     .findFirst();
    if (opCell.isPresent()) return opCell.get()
                                         .getStringValue()
                                         .getValue();
    return "noStringValue";
  }

  /**
   * Turns a cell's typed value into text by checking the value holders in a fixed order; the first
   * non-null holder wins. Decimals, dates and date-times go through their formatters, and
   * addresses through StringUtils.getAddress. A cell whose value sits in none of these holders
   * yields null, which callers treat as no value. The integer and long branches call toString on
   * the inner value, so a holder that is present but holds null throws.
   */
  private static String getValueAsString(CellEntrySimpleDto cell) {
    if (cell.getStringValue() != null) return cell.getStringValue()
                                                  .getValue();
    if (cell.getIntegerValue() != null) return cell.getIntegerValue()
                                                   .getValue()
                                                   .toString();
    if (cell.getLongValue() != null) return cell.getLongValue()
                                                .getValue()
                                                .toString();
    if (cell.getDecimalValue() != null) return DecimalUtil.formatBigDecimal(cell.getDecimalValue()
                                                                                .getValue());
    if (cell.getDateValue() != null) return DateTimeUtil.formatDate(cell.getDateValue()
                                                                        .getValue());
    if (cell.getDateTimeValue() != null) return DateTimeUtil.formatDateTime(cell.getDateTimeValue()
                                                                                .getValue());
    if (cell.getComboboxValue() != null) return cell.getComboboxValue()
                                                    .getValue();
    if (cell.getNumberingValue() != null) return cell.getNumberingValue()
                                                     .getValue();
    if (cell.getEmailValue() != null) return cell.getEmailValue()
                                                 .getValue();
    if (cell.getPhoneValue() != null) return cell.getPhoneValue()
                                                 .getValue();
    if (cell.getAddressValue() != null) return StringUtils.getAddress(cell.getAddressValue());
    return null;
  }

  /**
   * Builds a read-only view of a record's links. Native link displays become a label in
   * labelsContainer for a single link, or a table in tablesContainer for multiple links. Reverse
   * displays, which are rows of other entities pointing at this record, become tables with an add
   * button. Both containers are cleared first, but the holder's data list is only appended to, so
   * calling this twice on one holder leaves two records per display. Values are filled in later by
   * updateViewableGenericEntityInputs.
   */
  public static void createViewableGenericEntityInputs(GenericDataHolder holder,
                                                       Pane labelsContainer,
                                                       Pane tablesContainer,
                                                       Pane parentContainer,
                                                       EventHandler<ActionEvent> refreshParent,
                                                       PresetFieldHolder presetFieldHolder) {
    // One GroupSettingsHelper serves every privilege check here, including the checks made later
    // from click handlers.
    GroupSettingsHelper gsh = new GroupSettingsHelper();
    labelsContainer.getChildren()
                   .clear();
    tablesContainer.getChildren()
                   .clear();
    if (holder != null && holder.getViewDataDto() != null && holder.getViewDataDto()
                                                                   .getViewDataDisplays() != null) {
      for (ViewDataDisplayDto viewDisplay : holder.getViewDataDto()
                                                  .getViewDataDisplays()) {
        NativeCellDisplayDto nativeDisplay = viewDisplay.getNativeCellDisplay();
        // Multiselect native displays render as a non-editable table under a ListSplitter heading
        // with the upper-cased label.
        if (BooleanUtils.isTrue(nativeDisplay.getMultiselect())) {
          VBox vBox = new VBox();
          ListSplitter listSplitter = new ListSplitter();
          listSplitter.setLabel(nativeDisplay.getLabel()
                                             .toUpperCase());
          SelectedDtoEntitiesTable<RowEntrySimpleDto> tableInput = new SelectedDtoEntitiesTable<>();
          tableInput.setUserData(nativeDisplay);

          if (StringUtils.notEmpty(nativeDisplay.getDescription())) {
            tableInput.setTooltip(nativeDisplay.getDescription());
          }

          TableColumn<SelectedDtoEntityHolder<RowEntrySimpleDto>, String> col = new TableColumn<>(nativeDisplay.getLabel());
          col.setCellValueFactory(cellData -> new SimpleStringProperty(getDisplayName(cellData.getValue()
                                                                                              .getEntity())));
          tableInput.addColumn(col);
          tableInput.disableEditing();
          vBox.getChildren()
              .addAll(listSplitter, tableInput);
          tablesContainer.getChildren()
                         .add(vBox);

          // The view privilege is checked once, while building; if it is missing, no double-click
          // handler is attached at all. The overview layout id is the linked entity's guid
          // followed by the VIEW suffix.
          if (gsh.getAvtViewGenericEntity(nativeDisplay.getDataEntity()
                                                       .getGuid())) {
            tableInput.setDoubleClickEvent(rowEntry -> {
              GetGenericLayout getGenericLayout = new GetGenericLayout(nativeDisplay.getDataEntity()
                                                                                    .getGuid() + LayoutSuffix.VIEW.getValue());
              getGenericLayout.asyncWithHandler(getEvent -> {
                GenericOverviewPresenter presenter = new GenericOverviewPresenter();
                presenter.setViewComponent(getGenericLayout.getValue()
                                                           .getViewComponent(), rowEntry.getGuid());
                presenter.attachToView(parentContainer);
              });
            });
          }

          // Each widget is registered in the holder with its native display in the second slot.
          // That is how updateViewableGenericEntityInputs later finds it by native display guid.
          if (holder.getData() == null) holder.setData(new ArrayList<>());
          DisplayWithCellData newData = new DisplayWithCellData(null, nativeDisplay, tableInput, null, null);
          holder.getData()
                .add(newData);
        } else {
          // Single native links render as a LabelDisplay whose user data starts as the native
          // display. updateViewableGenericEntityInputs replaces it with the linked
          // RowEntrySimpleDto or with null.
          LabelDisplay input = new LabelDisplay();
          input.setUserData(nativeDisplay);

          input.setLabel(nativeDisplay.getLabel()
                                      .toUpperCase());
          if (StringUtils.notEmpty(nativeDisplay.getDescription())) {
            input.setTooltip(nativeDisplay.getDescription());
          }
          labelsContainer.getChildren()
                         .add(input);
          if (gsh.getAvtViewGenericEntity(nativeDisplay.getDataEntity()
                                                       .getGuid())) {
            input.setOnMouseClicked(event -> {
              if (event.getClickCount() == 2) {
                // Null user data means no row is linked, so the double click does nothing.
                // Otherwise the user data is cast to RowEntrySimpleDto. That cast holds only after
                // updateViewableGenericEntityInputs has replaced the initial native display.
                if (input.getUserData() == null) return;
                GetGenericLayout getGenericLayout = new GetGenericLayout(nativeDisplay.getDataEntity()
                                                                                      .getGuid() + LayoutSuffix.VIEW.getValue());
                getGenericLayout.asyncWithHandler(getEvent -> {
                  GenericOverviewPresenter presenter = new GenericOverviewPresenter();
                  presenter.setViewComponent(getGenericLayout.getValue()
                                                             .getViewComponent(), ((RowEntrySimpleDto) input.getUserData())
                                                                                       .getGuid());
                  presenter.attachToView(parentContainer);
                });
              }
            });
            // Copying to the clipboard is turned off only for labels that open an overview on
            // double click.
            input.disableCopyToClipboard();
          }

          if (holder.getData() == null) holder.setData(new ArrayList<>());
          DisplayWithCellData newData = new DisplayWithCellData(null, nativeDisplay, input, null, null);
          holder.getData()
                .add(newData);
        }
      }

      // Reverse displays describe cells of other entities that link to this record.
      // getReverseViewDataDisplays is iterated without a null check, so the view data must supply
      // a list whenever the native list is present.
      for (ViewDataDisplayDto viewDisplay : holder.getViewDataDto()
                                                  .getReverseViewDataDisplays()) {
        CellDisplayDto display = viewDisplay.getCellDisplay();
        VBox vBox = new VBox();
        ListSplitterTwoLines listSplitter = new ListSplitterTwoLines();
        // Two-line heading: the owning entity's name above the linking cell's label, both
        // upper-cased.
        listSplitter.setLabel1(display.getGenericEntityName()
                                      .toUpperCase());
        listSplitter.setLabel2(display.getLabel()
                                      .toUpperCase());
        SelectedDtoEntitiesTable<RowEntrySimpleDto> tableInput = new SelectedDtoEntitiesTable<>();
        tableInput.setUserData(display);

        if (StringUtils.notEmpty(display.getDescription())) {
          tableInput.setTooltip(display.getDescription());
        }

        JFXButton addBtn = new JFXButton();
        addBtn.getStyleClass()
              .add("addButton");
        // The add button opens an add form for the owning entity. Its layout id is the part of
        // selectViewDataId before the first underscore plus the ADD suffix; for example,
        // "abc_list" gives "abc" followed by that suffix. The linking cell is preset from
        // presetFieldHolder, and refreshParent runs after the form closes.
        addBtn.setOnAction(event -> {
          GetGenericLayout get = new GetGenericLayout(viewDisplay.getSelectViewDataId()
                                                                 .split("_")[0] + LayoutSuffix.ADD.getValue());
          get.asyncWithHandler(event1 -> {
            AddGenericRowPresenter editPresenter = new AddGenericRowPresenter();
            editPresenter.setViewComponent(get.getValue()
                                              .getViewComponent());
            editPresenter.setAfterCloseListener(refreshParent);
            editPresenter.presetField(viewDisplay.getCellDisplay()
                                                 .getGuid(), presetFieldHolder);
            editPresenter.attachToView(parentContainer);
          });
        });
        tableInput.setFloatingButton(addBtn);

        // The privilege is checked at click time using the row's own data entity id. A missing
        // privilege makes the double click do nothing, and otherwise that entity's VIEW layout
        // opens the overview.
        tableInput.setDoubleClickEvent(rowEntry -> {
          if (!gsh.getAvtViewGenericEntity(rowEntry.getDataEntityId())) return;
          GetGenericLayout getGenericLayout = new GetGenericLayout(rowEntry.getDataEntityId() + LayoutSuffix.VIEW.getValue());
          getGenericLayout.asyncWithHandler(getEvent -> {
            GenericOverviewPresenter presenter = new GenericOverviewPresenter();
            presenter.setViewComponent(getGenericLayout.getValue()
                                                       .getViewComponent(), rowEntry.getGuid());
            presenter.attachToView(parentContainer);
          });
        });

        TableColumn<SelectedDtoEntityHolder<RowEntrySimpleDto>, String> col = new TableColumn<>(display.getLabel());
        col.setCellValueFactory(cellData -> new SimpleStringProperty(getDisplayName(cellData.getValue()
                                                                                            .getEntity())));
        tableInput.addColumn(col);
        tableInput.disableEditing();
        vBox.getChildren()
            .addAll(listSplitter, tableInput);
        tablesContainer.getChildren()
                       .add(vBox);
        // Reverse records put the CellDisplayDto in the first slot and leave the native slot null,
        // so only the reverse matching in updateViewableGenericEntityInputs finds them.
        if (holder.getData() == null) holder.setData(new ArrayList<>());
        DisplayWithCellData newData = new DisplayWithCellData(display, null, tableInput, null, null);
        holder.getData()
              .add(newData);
      }
    }
  }

  /**
   * Fills the widgets created by createViewableGenericEntityInputs. When native entries are given,
   * every label and table in the holder is cleared first, reverse tables included. Each native
   * entry is then matched to its record by native cell display guid. Reverse entries are matched
   * by cell display guid and appended one row at a time. If nativeRowEntries is null nothing is
   * cleared, so reverse rows are added to whatever the tables already show.
   */
  public static void updateViewableGenericEntityInputs(GenericDataHolder holder, List<NativeRowEntryDto> nativeRowEntries, List<RowEntrySimpleDto> reverseRowEntries) {
    if (holder != null && holder.getData() != null) {
      if (nativeRowEntries != null) {
        holder.getData()
              .forEach(data -> {
                // Clearing also drops the label's user data, which turns off its double-click
                // overview until a new row is attached.
                if (data.getInput() instanceof LabelDisplay) {
                  LabelDisplay label = (LabelDisplay) data.getInput();
                  label.setText("");
                  label.setUserData(null);
                } else if (data.getInput() instanceof SelectedDtoEntitiesTable) {
                  ((SelectedDtoEntitiesTable) data.getInput()).clear();
                }
              });
        nativeRowEntries.forEach(nativeRowEntry -> {
          // findAny returns a single matching record, so if repeated builds left duplicate
          // records, only one of them receives the entry.
          DisplayWithCellData dwcd = holder.getData()
                                           .stream()
                                           .filter(data -> data.getNativeDisplay() != null
                                                           && data.getNativeDisplay()
                                                                  .getGuid()
                                                                  .equals(nativeRowEntry.getNativeCellDisplayId()))
                                           .findAny()
                                           .orElse(null);
          if (dwcd != null) {
            dwcd.setNativeRowEntry(nativeRowEntry);
            // A label gets the row's display text and keeps the row as user data for the
            // double-click handler. A table gets the rows behind every multi-link, and a table
            // entry without multi-links leaves the table empty.
            if (dwcd.getInput() != null) {
              if (dwcd.getInput() instanceof LabelDisplay) {
                LabelDisplay input = (LabelDisplay) dwcd.getInput();
                input.setText(getDisplayName(nativeRowEntry.getRowEntry()));
                input.setUserData(nativeRowEntry.getRowEntry());
              } else if (dwcd.getInput() instanceof SelectedDtoEntitiesTable
                         && nativeRowEntry.getNativeMultiLinks() != null) {
                ((SelectedDtoEntitiesTable<RowEntrySimpleDto>) dwcd.getInput()).addEntities(nativeRowEntry.getNativeMultiLinks()
                                                                                                          .stream()
                                                                                                          .map(n -> n.getGenericEntityValue()
                                                                                                                     .getRowEntry())
                                                                                                          .collect(Collectors.toList()));
              }
            }
          }
        });
      }

      if (reverseRowEntries != null) {
        reverseRowEntries.forEach(reverseRowEntry -> {
          DisplayWithCellData dwcd = holder.getData()
                                           .stream()
                                           .filter(data -> data.getDisplay() != null
                                                           && data.getDisplay()
                                                                  .getGuid()
                                                                  .equals(reverseRowEntry.getCellDisplayId()))
                                           .findAny()
                                           .orElse(null);
          // Only table records are filled; a matching record with any other widget type ignores
          // the reverse entry.
          if (dwcd != null && dwcd.getInput() != null && dwcd.getInput() instanceof SelectedDtoEntitiesTable) {
            SelectedDtoEntitiesTable<RowEntrySimpleDto> table = (SelectedDtoEntitiesTable<RowEntrySimpleDto>) dwcd.getInput();
            table.addEntity(reverseRowEntry);
          }
        });
      }
    }
  }

  /**
   * Builds editable pickers for a record's native links and registers them in the holder. Displays
   * are sorted by sequence, so widget order follows the layout's sequence rather than list order.
   * The holder's data is reset first, so repeated calls do not accumulate records, but
   * inputsContainer is not cleared here. Preset data is applied afterwards and locks the preset
   * inputs. The holder itself must not be null.
   */
  public static void setupNativeGenericInputs(GenericDataHolder holder, VBox inputsContainer, StackPane parentContainer) {
    if (holder.getViewDataDto() == null || holder.getViewDataDto()
                                                 .getViewDataDisplays() == null) return;

    if (holder.getData() == null)
      holder.setData(new ArrayList<>());
    else
      holder.getData()
            .clear();

    holder.getViewDataDto()
          .getViewDataDisplays()
          .stream()
          .filter(Objects::nonNull)
          .sorted(Comparator.comparingInt(ViewDataDisplayDto::getSequence))
          .forEach(display -> {
            NativeCellDisplayDto nativeDisplay = display.getNativeCellDisplay();
            Validator input;

            // Multiselect displays get a table picker and others a single-row picker. Both are
            // created through their edit builders, so updatability is honoured.
            if (BooleanUtils.isTrue(nativeDisplay.getMultiselect())) {
              input = createEditMultiGenericEntityInput(nativeDisplay, display.getSelectViewDataId(), parentContainer);
            } else {
              input = createEditGenericEntityInput(nativeDisplay, display.getSelectViewDataId(), parentContainer);
            }

            DisplayWithCellData newData = new DisplayWithCellData(null, nativeDisplay, input, null, null);
            holder.getData()
                  .add(newData);
            // Each Validator is added to the container as a Node, so both builder return types
            // must be JavaFX nodes for this cast to succeed.
            inputsContainer.getChildren()
                           .add((Node) input);
          });

    // Preset data pins fixed links. Each preset is matched by comparing its data entity id with
    // the native display guid, and presets without a match are skipped. The entry receives a
    // GenericEntityCellDto built from the Dozer-mapped row. The input is then filled and locked,
    // so the user cannot replace the preset link.
    holder.getPresetData()
          .forEach(e -> {
            DisplayWithCellData displayWithCellData = holder.getData()
                                                            .stream()
                                                            .filter(d -> d.getNativeDisplay()
                                                                          .getGuid()
                                                                          .equals(e.getDataEntityId()))
                                                            .findFirst()
                                                            .orElse(null);
            if (displayWithCellData == null) return;
            // The entry is created on demand so the preset value has somewhere to go; the branches
            // below can then assume it is non-null.
            if (displayWithCellData.getEntry() == null) displayWithCellData.setEntry(new CellEntryDto());
            if (BooleanUtils.isTrue(displayWithCellData.getNativeDisplay()
                                                                                      .getMultiselect())) {
              if (displayWithCellData.getEntry() == null) displayWithCellData.setEntry(new CellEntryDto());
              displayWithCellData.getEntry()
                                 .setGenericEntityValue(new GenericEntityCellDto(Dozer.mapIt(e.getRowEntry(), RowEntrySimpleDto.class)));
              // Multi inputs take the row as a listable entry with locked edit, and then the whole
              // table is disabled.
              SelectedDtoEntitiesTable<Identifiable> input = (SelectedDtoEntitiesTable<Identifiable>) displayWithCellData.getInput();
              input.addEntityWithLockedEdit(GenericDataUtil.toListableRowEntry(e.getRowEntry()));
              input.disableEditing();
            } else {
              displayWithCellData.getEntry()
                                 .setGenericEntityValue(new GenericEntityCellDto(Dozer.mapIt(e.getRowEntry(), RowEntrySimpleDto.class)));
              // Single inputs store the preset row itself as the selected object, not its listable
              // form, and show that row's getDisplayName text.
              HorizontalTextFieldSearchDtoButton<Identifiable> input = (HorizontalTextFieldSearchDtoButton<Identifiable>) displayWithCellData.getInput();
              input.setSelectedObject(e.getRowEntry());
              input.setText(GenericDataUtil.getDisplayName(e.getRowEntry()));
              input.disableEditing();
            }
          });
  }

  /**
   * Loads an existing entity's native links into the pickers built by setupNativeGenericInputs. It
   * returns without touching anything if the holder, its data, the entity or its native entries
   * are null. Otherwise every picker is cleared and each native entry is matched by native display
   * guid. Single pickers receive the row as a ListableRowEntryDto with its display name, and
   * tables receive every multi-link row in listable form.
   */
  public static void updateNativeGenericInputs(GenericDataHolder holder, INativeEntity nativeEntity) {
    if (holder == null || holder.getData() == null || nativeEntity == null || nativeEntity.getNativeRowEntries() == null) return;

    holder.getData()
          .forEach(data -> {
            if (data.getInput() != null && data.getInput() instanceof HorizontalTextFieldSearchDtoButton) {
              ((HorizontalTextFieldSearchDtoButton) data.getInput()).setSelectedObject(null);
              ((HorizontalTextFieldSearchDtoButton) data.getInput()).setText("");
            } else if (data.getInput() != null && data.getInput() instanceof SelectedDtoEntitiesTable) {
              ((SelectedDtoEntitiesTable<BaseDtoModel>) data.getInput()).clear();
            }
          });

    // Every holder record must have a native display here, and a table's native entry must carry a
    // multi-link list, because both are dereferenced without checks.
    nativeEntity.getNativeRowEntries()
                .forEach(nativeRowEntry -> holder.getData()
                                                 .stream()
                                                 .filter(data -> data.getNativeDisplay()
                                                                     .getGuid()
                                                                     .equals(nativeRowEntry.getNativeCellDisplayId()))
                                                 .findAny()
                                                 .ifPresent(dwcd -> {
                                                   dwcd.setNativeRowEntry(nativeRowEntry);
                                                   if (dwcd.getInput() != null && dwcd.getInput() instanceof HorizontalTextFieldSearchDtoButton) {
                                                     ((HorizontalTextFieldSearchDtoButton) dwcd.getInput()).setSelectedObject(toListableRowEntry(nativeRowEntry.getRowEntry()));
                                                     ((HorizontalTextFieldSearchDtoButton) dwcd.getInput()).setText(getDisplayName(nativeRowEntry.getRowEntry()));
                                                   } else if (dwcd.getInput() != null && dwcd.getInput() instanceof SelectedDtoEntitiesTable) {
                                                     ((SelectedDtoEntitiesTable<ListableRowEntryDto>) dwcd.getInput()).addEntities(nativeRowEntry.getNativeMultiLinks()
                                                                                                                                                 .stream()
                                                                                                                                                 .map(n -> toListableRowEntry(n.getGenericEntityValue()
                                                                                                                                                                               .getRowEntry()))
                                                                                                                                                 .collect(Collectors.toList()));
                                                   }
                                                 }));
  }

  /**
   * Opens the overview screen for a linked entity, chosen by the entity's runtime type, after
   * checking the matching view privilege. A null entity or an unlisted type does nothing, and a
   * failed privilege check returns silently.
   */
  public static void openEntityOverview(Identifiable entity, StackPane parentContainer) {
    if (entity == null) return;
    GroupSettingsHelper gsh = new GroupSettingsHelper();

    if (entity instanceof PartnerSimpleDto) {
      PartnerSimpleDto partner = (PartnerSimpleDto) entity;
      // Partners need the company privilege only when they are linked to a company; other partners
      // always open.
      if (partner.getCompanyGuid() != null && !gsh.getAvtViewCompanies()) return;
      PartnerOverviewPresenter presenter = new PartnerOverviewPresenter();
      presenter.setPartner(partner.getGuid());
      presenter.attachToView(parentContainer);
    } else if (entity instanceof CompanySimpleDto) {
      if (!gsh.getAvtViewCompanies()) return;
      CompanyOverviewPresenter presenter = new CompanyOverviewPresenter();
      presenter.setCompany(entity.getGuid());
      presenter.attachToView(parentContainer);
    } else if (entity instanceof CustomerSimpleDto) {
      // Customers have no privilege check in this method; CustomerOverviewSelector opens the view
      // with the customer guid.
      CustomerOverviewSelector selector = new CustomerOverviewSelector(entity.getGuid(), parentContainer);
      selector.openView();
    } else if (entity instanceof EmployeeSimpleDto) {
      if (!gsh.getAvtViewEmployees()) return;
      EmployeeOverviewPresenter presenter = new EmployeeOverviewPresenter();
      presenter.setEmployee(entity.getGuid());
      presenter.attachToView(parentContainer);
    } else if (entity instanceof AssetSimpleDto) {
      if (!gsh.getAvtViewAssets()) return;
      AssetOverviewPresenter presenter = new AssetOverviewPresenter();
      presenter.setAsset(entity.getGuid());
      presenter.attachToView(parentContainer);
    } else if (entity instanceof RowEntrySimpleDto) {
      RowEntrySimpleDto rowEntry = (RowEntrySimpleDto) entity;
      // Generic rows check the privilege for their data entity, then load that entity's VIEW
      // layout asynchronously and open the overview inside the completion handler.
      if (!gsh.getAvtViewGenericEntity(rowEntry.getDataEntityId())) return;
      GetGenericLayout get = new GetGenericLayout(rowEntry.getDataEntityId()
                                                          .toString() + LayoutSuffix.VIEW.getValue());
      get.asyncWithHandler(event -> {
        GenericOverviewPresenter presenter = new GenericOverviewPresenter();
        presenter.setViewComponent(get.getValue()
                                      .getViewComponent(), rowEntry.getGuid());
        presenter.attachToView(parentContainer);
      });
    }
  }

  /**
   * Reports whether an overview may be opened for values of this cell. ENTITY cells map by linked
   * type: partner and customer give true, while company, employee and asset follow their view
   * privileges. GENERIC_ENTITY cells need a generic entity id and its privilege. Every other type,
   * and any linked type not listed, gives false. The type must be non-null, and so must the linked
   * type for the ENTITY branches.
   */
  public static boolean checkOverviewPrivilegesForCellDisplay(CellDisplayDto display) {
    GroupSettingsHelper gsh = new GroupSettingsHelper();
    // Partners return true here whether or not they are linked to a company; the company privilege
    // for linked partners is checked only in openEntityOverview.
    if (display.getType()
               .equals(DataEntryType.ENTITY) && display.getLinkedEntityType()
                                                       .equals(LinkedEntityType.PARTNER)) return true;
    else if (display.getType()
                    .equals(DataEntryType.ENTITY) && display.getLinkedEntityType()
                                                            .equals(LinkedEntityType.COMPANY)) return gsh.getAvtViewCompanies();
    else if (display.getType()
                    .equals(DataEntryType.ENTITY) && display.getLinkedEntityType()
                                                            .equals(LinkedEntityType.CUSTOMER)) return true;
    else if (display.getType()
                    .equals(DataEntryType.ENTITY) && display.getLinkedEntityType()
                                                            .equals(LinkedEntityType.EMPLOYEE)) return gsh.getAvtViewEmployees();
    else if (display.getType()
                    .equals(DataEntryType.ENTITY) && display.getLinkedEntityType()
                                                            .equals(LinkedEntityType.ASSET)) return gsh.getAvtViewAssets();
    else if (display.getType()
                    .equals(DataEntryType.GENERIC_ENTITY)) {
      if (display.getGenericEntityId() != null) return gsh.getAvtViewGenericEntity(display.getGenericEntityId());
      else return false;
    }
    return false;
  }

  /**
   * Reads the current picker state back into native row entries and hands the new list to the
   * target entity. Single pickers contribute an entry only when something is selected. Tables
   * always contribute one entry, with an empty link list if they show no rows. Only the guid and
   * version of each selected object are kept, through convertToRowEntry.
   */
  public static void attachNativeGenericValues(GenericDataHolder holder, INativeEntity targetNativeEntity) {
    holder.setNativeRowEntries(new ArrayList<>());
    for (DisplayWithCellData dwcd : holder.getData()) {
      try {
        // The native display guid links the entry back to its layout cell. A record without a
        // native display throws here, and the exception is handled by the catch block.
        NativeRowEntryDto newEntry = new NativeRowEntryDto();
        newEntry.setNativeCellDisplayId(dwcd.getNativeDisplay()
                                            .getGuid());
        if (dwcd.getInput() != null && dwcd.getInput() instanceof HorizontalTextFieldSearchDtoButton) {
          if (((HorizontalTextFieldSearchDtoButton) dwcd.getInput()).getSelectedObject() != null) {
            newEntry.setRowEntry(convertToRowEntry(((HorizontalTextFieldSearchDtoButton) dwcd.getInput()).getSelectedObject()));
            holder.getNativeRowEntries()
                  .add(newEntry);
          }
        } else if (dwcd.getInput() != null && dwcd.getInput() instanceof SelectedDtoEntitiesTable) {
          newEntry.setNativeMultiLinks(new ArrayList<>());
          ((SelectedDtoEntitiesTable) dwcd.getInput()).getItems()
                                                      .forEach(n -> {
                                                        NativeMultiLinkDto multiLink = new NativeMultiLinkDto();
                                                        multiLink.setGenericEntityValue(new GenericEntityCellDto(convertToRowEntry(((SelectedDtoEntityHolder) n).getEntity())));
                                                        newEntry.getNativeMultiLinks()
                                                                .add(multiLink);
                                                      });
          holder.getNativeRowEntries()
                .add(newEntry);
        }
      } catch (Exception e) {
        // Any failure shows a red snackbar, discards the entries collected so far and stops the
        // loop. The target entity then receives the empty list, so no partial set of links is
        // attached.
        Components.showSnackbarRed("Napaka ob povezovanju generičnih entitet!");
        holder.setNativeRowEntries(new ArrayList<>());
        break;
      }
    }
    targetNativeEntity.setNativeRowEntries(holder.getNativeRowEntries());
  }

  /**
   * Reduces any identifiable to a bare row reference holding only its guid and version; cells and
   * other data are dropped. The entry must not be null.
   */
  public static RowEntrySimpleDto convertToRowEntry(Identifiable entry) {
    RowEntrySimpleDto simple = new RowEntrySimpleDto();
    simple.setGuid(entry.getGuid());
    simple.setVersion(entry.getVersion());
    return simple;
  }

  /**
   * Full rows are mapped to their simple form first, so one conversion serves both row types.
   */
  public static ListableRowEntryDto toListableRowEntry(RowEntryDto rowEntry) {
    return toListableRowEntry(Dozer.mapIt(rowEntry, RowEntrySimpleDto.class));
  }

  /**
   * Wraps a simple row as a listable row with one cell holding its display name, so pickers and
   * tables can show it. That cell has no display guid and the row has no main display id, so the
   * listable getDisplayName returns this value, or "noStringValue" when it is empty. A null row
   * gives null.
   */
  public static ListableRowEntryDto toListableRowEntry(RowEntrySimpleDto rowEntry) {
    if (rowEntry == null) return null;
    ListableRowEntryDto listable = new ListableRowEntryDto();
    listable.setGuid(rowEntry.getGuid());
    listable.setVersion(rowEntry.getVersion());
    listable.setCells(new ArrayList<>());

    ListableCellEntryDto cell = new ListableCellEntryDto();
    cell.setValue(getDisplayName(rowEntry));
    listable.getCells()
            .add(cell);
    return listable;
  }

  /**
   * Returns placeholder text naming the kind of value a cell holds, taken from translated label
   * keys. A null display gives an empty string. A display with a null type throws, because
   * switching on a null enum raises NullPointerException.
   */
  public static String getCellDisplayDummyString(CellDisplayDto cellDisplay) {
    if (cellDisplay == null) return "";
    String dummyText = "";
    switch(cellDisplay.getType()) {
      // TEXT has no body and falls through to STRING, so both show the text placeholder. INTEGER
      // and BIG_INTEGER fall through to BIG_DECIMAL in the same way and show the number
      // placeholder.
      case TEXT:

      case STRING:
        dummyText = Lbl.forKey("text");
        break;

      case INTEGER:

      case BIG_INTEGER:

      case BIG_DECIMAL:
        dummyText = Lbl.forKey("number");
        break;

      case DATE:
        dummyText = Lbl.forKey("date");
        break;

      case DATE_TIME:
        dummyText = Lbl.forKey("dateTime");
        break;

      case DATE_RANGE:
        // Ranges join two labels with a hyphen; a date range, for example, shows the date label on
        // both sides.
        dummyText = Lbl.forKey("date") + "-" + Lbl.forKey("date");
        break;

      case TIME_RANGE:
        dummyText = Lbl.forKey("time") + "-" + Lbl.forKey("time");
        break;

      case TIME:
        dummyText = Lbl.forKey("time");
        break;

      case BOOLEAN:
        dummyText = Lbl.forKey("checkbox");
        break;

      case PHONE:
        dummyText = Lbl.forKey("phone");
        break;

      case EMAIL:
        dummyText = Lbl.forKey("email");
        break;

      case URL:
        dummyText = Lbl.forKey("urlLink");
        break;

      case ADDRESS:
        dummyText = Lbl.forKey("address");
        break;

      case NUMBERING:
        dummyText = Lbl.forKey("number");
        break;

      case ENTITY:
        // Entity cells name their linked type, and any other linked type falls back to the generic
        // entity label. A null linked type throws here.
        switch(cellDisplay.getLinkedEntityType()) {
          case CUSTOMER:
            dummyText = Lbl.forKey("customer");
            break;
          case COMPANY:
            dummyText = Lbl.forKey("company");
            break;
          case PARTNER:
            dummyText = Lbl.forKey("partner");
            break;
          case EMPLOYEE:
            dummyText = Lbl.forKey("employee");
            break;
          case ASSET:
            dummyText = Lbl.forKey("fixedAsset");
            break;
          default:
            dummyText = Lbl.forKey("entity");
            break;
        }
        break;
      case GENERIC_ENTITY:
        dummyText = Lbl.forKey("entity");
        break;
      default:
        dummyText = Lbl.forKey("value");
        break;
    }
    return dummyText;
  }

  /**
   * Checks that the quotation's price rule and quantity rule, when present, each point at a holder
   * record with a filled numeric value. For each rule it finds the record whose display guid
   * equals the rule's cell display id. If there is no such record, or a BIG_DECIMAL, INTEGER or
   * BIG_INTEGER cell has no value, it shows a red snackbar and returns false. Cells of other types
   * pass without a value check, and with neither rule set the result is true.
   */
  public static boolean validateInsertAction(GenericEntityInsertDto insertDto, GenericDataHolder entityHolder) {
    if (insertDto.getInsertQuotation()
                 .getPriceRule() != null) {
      UUID cellDisplayId = insertDto.getInsertQuotation()
                                    .getPriceRule()
                                    .getCellDisplayId();
      // Each holder record is dereferenced through getDisplay, so a record with only a native
      // display throws here. insertQuotation must also be non-null.
      Optional<DisplayWithCellData> cellEntryDtoOptional = entityHolder.getData()
                                                                       .stream()
                                                                       .filter(dwcd -> dwcd.getDisplay()
                                                                                           .getGuid()
                                                                                           .equals(cellDisplayId))
                                                                       .findFirst();
      if (!cellEntryDtoOptional.isPresent()) {
        Components.showSnackbarRed(Lbl.forKey("missingQuotationData"));
        return false;
      }
      if (cellEntryDtoOptional.get()
                              .getDisplay()
                              .getType() == DataEntryType.BIG_DECIMAL) {
        // A missing entry fails the check. If an entry exists, its decimal holder is read without
        // a null check, so only a null inner value is reported. Example: a price rule on a
        // BIG_DECIMAL cell whose entry holds a decimal value of null shows the snackbar and
        // returns false.
        if (cellEntryDtoOptional.get()
                                .getEntry() == null
            || cellEntryDtoOptional.get()
                                   .getEntry()
                                   .getDecimalValue()
                                   .getValue() == null) {
          Components.showSnackbarRed(Lbl.forKey("missingQuotationData"));
          return false;
        }
      } else if (cellEntryDtoOptional.get()
                                     .getDisplay()
                                     .getType() == DataEntryType.INTEGER) {
        // INTEGER cells are checked through the integer holder and BIG_INTEGER cells through the
        // long holder, which matches how getValueAsString reads those types.
        if (cellEntryDtoOptional.get()
                                .getEntry() == null
            || cellEntryDtoOptional.get()
                                   .getEntry()
                                   .getIntegerValue()
                                   .getValue() == null) {
          Components.showSnackbarRed(Lbl.forKey("missingQuotationData"));
          return false;
        }
      } else if (cellEntryDtoOptional.get()
                                     .getDisplay()
                                     .getType() == DataEntryType.BIG_INTEGER) {
        if (cellEntryDtoOptional.get()
                                .getEntry() == null
            || cellEntryDtoOptional.get()
                                   .getEntry()
                                   .getLongValue()
                                   .getValue() == null) {
          Components.showSnackbarRed(Lbl.forKey("missingQuotationData"));
          return false;
        }
      }
    }
    // The quantity rule repeats the same lookup and checks. It runs only after the price rule has
    // passed, so at most one snackbar is shown per call.
    if (insertDto.getInsertQuotation()
                 .getQuantityRule() != null) {
      UUID cellDisplayId = insertDto.getInsertQuotation()
                                    .getQuantityRule()
                                    .getCellDisplayId();
      Optional<DisplayWithCellData> cellEntryDtoOptional = entityHolder.getData()
                                                                       .stream()
                                                                       .filter(dwcd ->
                                                                                   dwcd.getDisplay()
                                                                                       .getGuid()
                                                                                       .equals(cellDisplayId))
                                                                       .findFirst();
      if (!cellEntryDtoOptional.isPresent()) {
        Components.showSnackbarRed(Lbl.forKey("missingQuotationData"));
        return false;
      }
      if (cellEntryDtoOptional.get()
                              .getDisplay()
                              .getType() == DataEntryType.BIG_DECIMAL) {
        if (cellEntryDtoOptional.get()
                                .getEntry() == null
            || cellEntryDtoOptional.get()
                                   .getEntry()
                                   .getDecimalValue()
                                   .getValue() == null) {
          Components.showSnackbarRed(Lbl.forKey("missingQuotationData"));
          return false;
        }
      } else if (cellEntryDtoOptional.get()
                                     .getDisplay()
                                     .getType() == DataEntryType.INTEGER) {
        if (cellEntryDtoOptional.get()
                                .getEntry() == null
            || cellEntryDtoOptional.get()
                                   .getEntry()
                                   .getIntegerValue()
                                   .getValue() == null) {
          Components.showSnackbarRed(Lbl.forKey("missingQuotationData"));
          return false;
        }
      } else if (cellEntryDtoOptional.get()
                                     .getDisplay()
                                     .getType() == DataEntryType.BIG_INTEGER) {
        if (cellEntryDtoOptional.get()
                                .getEntry() == null
            || cellEntryDtoOptional.get()
                                   .getEntry()
                                   .getLongValue()
                                   .getValue() == null) {
          Components.showSnackbarRed(Lbl.forKey("missingQuotationData"));
          return false;
        }
      }
    }
    // Reached only when every rule present found a filled value, or when no rule was set at all.
    return true;
  }
}
