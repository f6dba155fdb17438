/*
 * Runs a JavaFX form that creates or edits an employee. It fills combo boxes and tables, loads
 * custom fields and layout-driven generic fields asynchronously, copies an existing employee's
 * data into the inputs, and on save writes every input back into an EmployeeDto and sends it to
 * the server. initializePresenter must run first, because it builds the employment list, the table
 * columns and the country list that later steps read. setEmployee then loads the employee and the
 * matching screen layout in parallel, and the genericDataLoaded and genericFieldsSet flags make
 * the generic values apply only once both have arrived. Employment and bank account dialogs report
 * back through listeners, and saving rebuilds the employee's lists from the two tables.
 */
package solutions.lunalabs.blagajna.base.employees.employees.editemployee;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Optional;
import java.util.ResourceBundle;
import java.util.UUID;
import java.util.stream.Collectors;

import javafx.beans.property.ReadOnlyObjectWrapper;
import javafx.beans.property.SimpleStringProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;

import solutions.lunalabs.blagajna.base.employees.employees.editemployee.editbankaccount.BankAccountListener;
import solutions.lunalabs.blagajna.base.employees.employees.editemployee.editbankaccount.EditBankAccountPresenter;
import solutions.lunalabs.blagajna.base.employees.employees.editemployee.editemployment.EditEmploymentPresenter;
import solutions.lunalabs.blagajna.base.generic.holders.DisplayWithCellData;
import solutions.lunalabs.blagajna.base.generic.holders.GenericDataHolder;
import solutions.lunalabs.blagajna.base.generic.holders.PresetData;
import solutions.lunalabs.blagajna.base.util.CustomFieldUtil;
import solutions.lunalabs.blagajna.base.util.GenericDataUtil;
import solutions.lunalabs.blagajna.infrastructure.adapters.DateColumnCallback;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetEmployeeDto;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetNativeLayout;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetObjectCustomFields;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateEmployee;
import solutions.lunalabs.blagajna.model.employee.basic.employment.Employment;
import solutions.lunalabs.blagajna.util.Dozer;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.ErrorHandler;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.ActionListener;
import solutions.lunalabs.hermes.common.gui.session.DeviceSession;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.common.ActionableDtoRowHolder;
import solutions.lunalabs.hermes.common.gui.structures.general.SpecialValidatorImpl;
import solutions.lunalabs.hermes.common.gui.structures.general.Validator;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalCheckboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalComboboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.SimpleEnumString;
import solutions.lunalabs.hermes.common.gui.structures.general.input.address.AddressInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.address.CountryHolder;
import solutions.lunalabs.hermes.common.gui.structures.general.ui.ListSplitter;
import solutions.lunalabs.hermes.common.gui.structures.general.ui.ViewTitle;
import solutions.lunalabs.hermes.common.gui.util.AddressUtil;
import solutions.lunalabs.hermes.common.gui.util.FormattingUtil;
import solutions.lunalabs.hermes.enums.CustomFieldGroup;
import solutions.lunalabs.hermes.enums.EmployeeType;
import solutions.lunalabs.hermes.enums.Gender;
import solutions.lunalabs.hermes.enums.LinkedEntityType;
import solutions.lunalabs.hermes.enums.ScreenType;
import solutions.lunalabs.hermes.model.base.administration.InstanceSettingsDto;
import solutions.lunalabs.hermes.model.common.BankAccountInfoDto;
import solutions.lunalabs.hermes.model.common.TemporaryAddressDto;
import solutions.lunalabs.hermes.model.common.customfield.ObjectCustomFieldDto;
import solutions.lunalabs.hermes.model.employee.BankAccountDto;
import solutions.lunalabs.hermes.model.employee.EmployeeDto;
import solutions.lunalabs.hermes.model.employee.basic.JobTitleDto;
import solutions.lunalabs.hermes.model.employee.basic.employment.EmployeeJobTitleDto;
import solutions.lunalabs.hermes.model.employee.basic.employment.EmploymentDto;
import solutions.lunalabs.hermes.model.generic.data.RowEntryDto;
import solutions.lunalabs.hermes.transport.codelist.codelist.CustomFieldDtoResponse;
import solutions.lunalabs.hermes.transport.employee.EmployeeDtoResponse;
import solutions.lunalabs.hermes.transport.generic.GenericDtoResponse;
import solutions.lunalabs.hermes.utils.BooleanUtils;
import solutions.lunalabs.hermes.utils.DecimalUtil;
import solutions.lunalabs.hermes.utils.StringConvert;

/**
 * After a successful save, the registered action listener gets added with the employee returned by
 * the server when newEntry is set, or edited otherwise; the view then closes.
 */
public class EditEmployeePresenter extends CloseablePresenter {

    @FXML
    private ViewTitle title;

    @FXML
    private StackPane container;

    // PERSONAL

    @FXML
    private HorizontalTextInput firstName, lastName, identification, identificationNumber, taxCode;
    @FXML
    private HorizontalComboboxDtoInput<SimpleEnumString<Gender>> gender;
    @FXML
    private HorizontalComboboxDtoInput<SimpleEnumString<EmployeeType>> employeeType;
    @FXML
    private HorizontalComboboxDtoInput<CountryHolder> citizenship, countryOfLiving, countryOfResidence;

    // CUSTOM FIELDS

    @FXML
    private VBox customFieldsContainer;
    @FXML
    private ListSplitter customFieldsTitle;

    // GENERIC FIELDS

    @FXML
    private VBox genericFieldsContainer;

    // CONTACT

    @FXML
    private HorizontalCheckboxDtoInput active;
    @FXML
    private HorizontalTextInput phone, email, contact1, contact2;
    @FXML
    private AddressInput address, tAddress;

    // EMPLOYMENT

    @FXML
    private HorizontalTextInput currentJobTitleBox, workingLeaveLeftover, workingLeaveThisYear, storedHours;

    // EMPLOYMENT TABLE

    @FXML
    private JFXButton addEmploymentBtn;

    @FXML
    private TableView<EmploymentHolder> tableEmployments;

    @FXML private TableColumn<EmploymentHolder, Date> colStartOfEmployment, colFinishOfEmployment;

    @FXML private TableColumn<EmploymentHolder, String> colTypeOfEmployment;

    @FXML private TableColumn<EmploymentHolder, JFXButton> colRemoveEmployment;

    // BANK ACCOUNTS

    @FXML
    private JFXButton addBankAccountBtn;

    @FXML
    private TableView<ActionableDtoRowHolder<BankAccountDto>> tableBankAccounts;

    @FXML private TableColumn<ActionableDtoRowHolder<BankAccountDto>, String> colIban;

    @FXML private TableColumn<ActionableDtoRowHolder<BankAccountDto>, JFXButton> colRemoveBankAccount;

    // BUTTON

    @FXML
    private JFXButton edit;

    /**
     * These mirror the three country combo boxes through the selection listeners set in
     * setupCountries. attachValues reads these fields rather than the combo boxes, so a null here
     * saves a null country code.
     */
    private CountryHolder selectedCitizenship, selectedCountryOfLiving, selectedCountryOfResidence;

    /**
     * Full country list, loaded once in setupCountries and reused by updateFields to map a stored
     * country code back to a combo item. It stays null if loading failed before the assignment.
     */
    private List<CountryHolder> countryHolders;

    /**
     * Null until setEmployee's fetch returns an employee, or until editClicked creates one for a
     * new entry.
     */
    private EmployeeDto employee;

    /**
     * True from initializePresenter on, and false only once setEmployee loads an existing
     * employee. It decides whether saving creates a new DTO and whether the listener gets added or
     * edited, and it is passed on to custom field creation.
     */
    private boolean newEntry;

    // EMPLOYMENT TABLE

    private ObservableList<EmploymentHolder> employments;

    /**
     * Snapshot of the employment rows taken on a double click; the edit dialog's edited callback
     * refills the table from it.
     */
    private List<EmploymentHolder> tempEmployments;

    // BANK ACCOUNT TABLE

    private List<ActionableDtoRowHolder<BankAccountDto>> tempBankAccounts;

    /**
     * Job title shown in currentJobTitleBox and written to the employee on save. It is seeded from
     * the loaded employee and replaced by updateCurrentJobTitle whenever that finds a dated title.
     */
    private JobTitleDto currentJobTitle;

    // GENERIC FIELDS

    private GenericDataHolder holder;

    /**
     * Set once setEmployee's fetch has returned, whether or not an employee came back.
     */
    private boolean genericDataLoaded;

    /**
     * Set once the native layout has arrived and its inputs are built; presetGenericData uses it
     * to decide whether to request the layout again.
     */
    private boolean genericFieldsSet;

    // CUSTOM FIELDS

    private boolean customFieldsDataOnEmployee;

    {
        // One GenericDataHolder per presenter collects the preset values, the layout's view data
        // and the generic inputs that editClicked validates.
        holder = new GenericDataHolder();
        genericDataLoaded = false;
        genericFieldsSet = false;
        // Switched to true in updateFields, so the second getCustomFields call merges the
        // employee's stored values.
        customFieldsDataOnEmployee = false;
    }

    /**
     * Builds the static parts of the form once: input formatters and validators, table columns,
     * and the dialogs opened by the add buttons and double clicks, plus the combo box contents. It
     * ends by requesting custom field definitions with no employee and marking the form as a new
     * entry until setEmployee says otherwise.
     */
    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        title.setLabel(Lbl.forKey("employeeUC"));

        FormattingUtil.numericFormatter(identificationNumber);
        FormattingUtil.numericFormatter(taxCode);
        FormattingUtil.numericFormatter(address.getPostOfficeNumber());
        FormattingUtil.numericFormatter(tAddress.getPostOfficeNumber());
        FormattingUtil.numericFormatter(workingLeaveLeftover);
        FormattingUtil.numericFormatter(workingLeaveThisYear);
        FormattingUtil.decimalFormatter(storedHours, 2, 10);

        // shows the latest job title from the employments, not edited directly
        currentJobTitleBox.setEditable(false);

        SpecialValidatorImpl.phoneValidator(phone);
        SpecialValidatorImpl.emailValidator(email);

        // Shared as the cell factory of both the start and finish columns, so both render dates
        // with the same pattern.
        DateColumnCallback<EmploymentHolder> dateColumnCallback = new DateColumnCallback<>("dd. MM. yyyy");

        // EMPLOYMENT TABLE

        // start of employment
        colStartOfEmployment.setCellFactory(dateColumnCallback);
        // The start value is turned into a Date through epoch milliseconds because the column is
        // typed Date. Any exception on the way, such as a missing employment or start date, is
        // swallowed, and the cell gets no value.
        colStartOfEmployment.setCellValueFactory( (cellData) -> {
            Long time = null;

            try {
                time = cellData.getValue().getEmployment().getStarted().toInstant().toEpochMilli();
            } catch (Exception ignored) {  }

            if (time != null)
                return new ReadOnlyObjectWrapper<>(new Date(time));

            return null;
        });

        // finish of employment
        colFinishOfEmployment.setCellFactory(dateColumnCallback);
        // Same conversion for the finish value; an employment without a finish date ends in the
        // catch and gets no value.
        colFinishOfEmployment.setCellValueFactory( (cellData) -> {
            Long time = null;

            try {
                time = cellData.getValue().getEmployment().getFinished().toInstant().toEpochMilli();
            } catch (Exception ignored) {  }

            if (time != null)
                return new ReadOnlyObjectWrapper<>(new Date(time));

            return null;
        });

        // type of employment
        colTypeOfEmployment.setCellValueFactory((cellData) -> {
            // Shows the type's name, or an empty string when no type is set.
            return new SimpleStringProperty(cellData.getValue().getEmployment().getTypeOfEmployment() != null ? cellData.getValue().getEmployment().getTypeOfEmployment().getName() : "");
        });

        // remove
        colRemoveEmployment.setCellValueFactory(new PropertyValueFactory<>("remove"));
        // Equal min and max widths pin the remove column at 50, so it does not stretch with the
        // table.
        colRemoveEmployment.setMinWidth(50);
        colRemoveEmployment.setMaxWidth(50);

        // The list is created here and bound to the table, so setEmployments,
        // updateCurrentJobTitle and the dialog callbacks all change the same list the table shows.
        // None of them may run before initializePresenter.
        employments = FXCollections.observableArrayList();
        tableEmployments.setItems(employments);



        // BANK ACCOUNT TABLE

        // bank accounts
        colIban.setCellValueFactory((cellData) -> new SimpleStringProperty(cellData.getValue().getEntity().getIban()));

        // button
        colRemoveBankAccount.setCellValueFactory(new PropertyValueFactory<>("button"));
        colRemoveBankAccount.setMinWidth(50);
        colRemoveBankAccount.setMaxWidth(50);


        // Each release opens a new employment dialog over the parent container, with no employment
        // preset.
        addEmploymentBtn.setOnMouseReleased(e -> {
            EditEmploymentPresenter presenter = new EditEmploymentPresenter();
            presenter.setActionListener(new ActionListener<EmploymentDto>() {
                @Override
                public void added(EmploymentDto employment) {
                    // The new employment is wrapped in a row whose remove button deletes this
                    // exact holder. The job title is recomputed only after the row is in the list,
                    // so the new employment's titles take part.
                    EmploymentHolder employmentHolder = new EmploymentHolder();
                    employmentHolder.setEmployment(employment);
                    JFXButton removeBttn = Components.buttonRemove();
                    removeBttn.setOnMouseClicked(e ->
                    {
                        employments.remove(employmentHolder);
                    });
                    employmentHolder.setRemove(removeBttn);
                    employments.add(employmentHolder);
                    updateCurrentJobTitle();
                }

                @Override
                public void edited() {

                }
            });

            presenter.attachToView(getParentContainer());
        });


        // Only a double click with the primary button opens the selected employment for editing;
        // other clicks fall through.
        tableEmployments.setOnMousePressed(e -> {
            if (e.isPrimaryButtonDown() && e.getClickCount() == 2) {
                // Snapshot taken before the dialog opens. On edited, the table is cleared and
                // refilled with these same holders, which makes it show the changed rows again,
                // and the job title is recomputed.
                tempEmployments = new ArrayList<>();
                tempEmployments.addAll(employments);
                EmploymentHolder selectedHolder = tableEmployments.getSelectionModel().getSelectedItem();
                EmploymentDto selectedItem = selectedHolder != null ? selectedHolder.getEmployment() : null;

                if (selectedItem != null) {
                    for (int i = 0; i < tempEmployments.size(); i++) {
                        // Rows are matched by object identity with the selected employment, so the
                        // dialog receives the very DTO the row holds; the loop stops at the first
                        // match.
                        if (tempEmployments.get(i).getEmployment() == selectedItem) {
                            EditEmploymentPresenter presenter = new EditEmploymentPresenter();
                            presenter.setEmployment(tempEmployments.get(i).getEmployment());
                            presenter.setActionListener(new ActionListener<Employment>() {
                                @Override
                                public void added(Employment o) {
                                }

                                @Override
                                public void edited() {
                                    employments.clear();
                                    employments.addAll(tempEmployments);
                                    updateCurrentJobTitle();
                                }
                            });

                            presenter.attachToView(getParentContainer());

                            break;
                        }
                    }
                }
            }
        });

        addBankAccountBtn.setOnMouseReleased(e -> {
            EditBankAccountPresenter presenter = new EditBankAccountPresenter();
            presenter.setBankAccountListener(new BankAccountListener() {
                @Override
                public void added(BankAccountInfoDto bai) {
                    // Dozer.mapIt converts the dialog's BankAccountInfoDto into the BankAccountDto
                    // the rows hold. The helper appends it to the table's own items list, which
                    // attachValues later reads.
                    ActionableDtoRowHolder.addRowWithRemoveAction(tableBankAccounts.getItems(), Dozer.mapIt(bai, BankAccountDto.class));
                }

                @Override
                public void edited() {

                }
            });

            presenter.attachToView(getParentContainer());
        });


        tableBankAccounts.setOnMousePressed(e -> {
            if (e.isPrimaryButtonDown() && e.getClickCount() == 2) {
                // Same pattern as the employment table: snapshot the rows, find the selected
                // account by identity, and on edited refill the items from the snapshot so the
                // table shows the changed row.
                tempBankAccounts = new ArrayList<>();
                tempBankAccounts.addAll(tableBankAccounts.getItems());

                ActionableDtoRowHolder<BankAccountDto> selectedHolder = tableBankAccounts.getSelectionModel().getSelectedItem();
                BankAccountDto selectedItem = selectedHolder != null ? selectedHolder.getEntity() : null;
                if (selectedItem != null) {
                    for (int i = 0; i < tempBankAccounts.size(); i++) {
                        if (tempBankAccounts.get(i).getEntity() == selectedItem) {
                            EditBankAccountPresenter presenter = new EditBankAccountPresenter();
                            presenter.setBankAccount(tempBankAccounts.get(i).getEntity());
                            presenter.setBankAccountListener(new BankAccountListener() {
                                @Override
                                public void added(BankAccountInfoDto o) {
                                }

                                @Override
                                public void edited() {
                                    tableBankAccounts.getItems().clear();
                                    for (ActionableDtoRowHolder holder : tempBankAccounts)
                                        tableBankAccounts.getItems().add(holder);
                                }
                            });

                            presenter.attachToView(getParentContainer());

                            break;
                        }
                    }
                }
            }
        });

        // setupCountries must run here, because updateFields looks up stored country codes in
        // countryHolders once setEmployee loads an employee.
        setupGender();
        setupCountries();
        setupEmployeeTypes();
        // This first request carries no employee guid, so it shows blank definitions; updateFields
        // requests them again once an employee is loaded.
        getCustomFields();
        newEntry = true;

        setFocus(firstName);
    }

    /**
     * Wires the three country combo boxes to the same country list and preselects a country in
     * each.
     */
    private void setupCountries() {
        citizenship.setObjectToRepresentedName(CountryHolder::getReadableName);
        countryOfLiving.setObjectToRepresentedName(CountryHolder::getReadableName);
        countryOfResidence.setObjectToRepresentedName(CountryHolder::getReadableName);
        // Each listener writes the user's pick into the matching selected field that attachValues
        // reads.
        citizenship.setSelectionListener(selected -> selectedCitizenship = selected);
        countryOfLiving.setSelectionListener(selected -> selectedCountryOfLiving = selected);
        countryOfResidence.setSelectionListener(selected -> selectedCountryOfResidence = selected);

        try {
            countryHolders = AddressUtil.getAllCountries();
            citizenship.replaceContent(countryHolders, true);
            countryOfLiving.replaceContent(countryHolders, true);
            countryOfResidence.replaceContent(countryHolders, true);

            // When the instance settings carry a default country code, all three boxes preselect
            // that country; otherwise each falls back to its first item. A failure while loading
            // goes to ErrorHandler.
            InstanceSettingsDto is = DeviceSession.getInstance().getInstanceSettings();
            if (is != null && is.getDefaultCountryCode() != null)
            {
                selectedCitizenship = AddressUtil.getCountryHolder(countryHolders, is.getDefaultCountryCode());
                citizenship.setSelectedItem(selectedCitizenship);
                selectedCountryOfLiving = AddressUtil.getCountryHolder(countryHolders, is.getDefaultCountryCode());
                countryOfLiving.setSelectedItem(selectedCountryOfLiving);
                selectedCountryOfResidence = AddressUtil.getCountryHolder(countryHolders, is.getDefaultCountryCode());
                countryOfResidence.setSelectedItem(selectedCountryOfResidence);
            } else
            {
                citizenship.setSelectedItem(0);
                countryOfLiving.setSelectedItem(0);
                countryOfResidence.setSelectedItem(0);
            }
        } catch (Exception e) {
            ErrorHandler.handle(e);
        }
    }
    /**
     * Gender options are built from the enum with display text from StringConvert. The combo shows
     * getDisplayedValue, and attachValues reads the enum key back.
     */
    private void setupGender() {
        gender.setObjectToRepresentedName(SimpleEnumString::getDisplayedValue);
        gender.replaceContent(Arrays.asList(
                new SimpleEnumString<>(Gender.MALE, StringConvert.fromGender(Gender.MALE)),
                new SimpleEnumString<>(Gender.FEMALE, StringConvert.fromGender(Gender.FEMALE)),
                new SimpleEnumString<>(Gender.OTHER, StringConvert.fromGender(Gender.OTHER))
        ), true);
    }

    /**
     * Same set-up for the four employee types; if none is selected on save, attachValues falls
     * back to EMPLOYEE.
     */
    private void setupEmployeeTypes() {
        employeeType.setObjectToRepresentedName(SimpleEnumString::getDisplayedValue);
        employeeType.replaceContent(Arrays.asList(
                new SimpleEnumString<>(EmployeeType.EMPLOYEE, StringConvert.fromEmployeeType(EmployeeType.EMPLOYEE)),
                new SimpleEnumString<>(EmployeeType.STUDENT, StringConvert.fromEmployeeType(EmployeeType.STUDENT)),
                new SimpleEnumString<>(EmployeeType.HIRED_LABOR, StringConvert.fromEmployeeType(EmployeeType.HIRED_LABOR)),
                new SimpleEnumString<>(EmployeeType.CONTRACT, StringConvert.fromEmployeeType(EmployeeType.CONTRACT))
        ), false);
    }

    /**
     * Requests the native layout for employee entities in the given screen mode. When it arrives,
     * the layout is stored in holder, inputs are built into genericFieldsContainer, and the flag
     * is set so updateGenericFields can fill values if the employee has already arrived.
     */
    private void setupGenericData(ScreenType screenType) {
        GetNativeLayout getNativeLayout = new GetNativeLayout(LinkedEntityType.EMPLOYEE, screenType);
        getNativeLayout.asyncWithHandler((event) -> {
            holder.setViewDataDto(getNativeLayout.getValue().getViewComponent());
            GenericDataUtil.setupNativeGenericInputs(holder, genericFieldsContainer, container);
            genericFieldsSet = true;
            updateGenericFields();
        });
    }

    /**
     * Adds a value for one generic cell to holder's preset data. Before the first layout arrives,
     * the preset waits in holder for setupGenericData. After that, the layout is requested again,
     * in EDIT mode when an employee is loaded and ADD mode otherwise, so the rebuilt inputs are
     * set up from a holder that now includes it.
     */
    public void presetGenericData(UUID cellDisplayId, RowEntryDto value)
    {
        holder.getPresetData().add(new PresetData(cellDisplayId, value));
        if (BooleanUtils.isTrue(genericFieldsSet))
        {
            if (null != employee)
                setupGenericData(ScreenType.EDIT);
            else
                setupGenericData(ScreenType.ADD);
        }
    }

    /**
     * Rebuilds the employment rows from the loaded employee, each with its own remove button. It
     * does not recompute the job title, so the title loaded with the employee stays in the box.
     */
    private void setEmployments() {
        employments.clear();
        if (employee != null && employee.getEmployments() != null)
            for (EmploymentDto obj : employee.getEmployments()) {
                EmploymentHolder employmentHolder = new EmploymentHolder();
                employmentHolder.setEmployment(obj);
                JFXButton removeBttn = Components.buttonRemove();
                removeBttn.setOnMouseClicked(e ->
                {
                    employments.remove(employmentHolder);
                });
                employmentHolder.setRemove(removeBttn);
                employments.add(employmentHolder);
            }
    }

    /**
     * Rebuilds the bank account rows from the loaded employee; a null list leaves the table empty.
     */
    private void setBankAccounts() {
        tableBankAccounts.getItems().clear();
        if (employee != null && employee.getBankAccounts() != null)
            for (BankAccountDto obj : employee.getBankAccounts())
                ActionableDtoRowHolder.addRowWithRemoveAction(tableBankAccounts.getItems(), obj);
    }

    /**
     * Scans every job title of every employment row and keeps the one with the latest start, in
     * epoch milliseconds. Example: titles starting at 1000 and 5000 ms give the 5000 one. With
     * equal starts the first one met wins, because the comparison is strict, and a start at or
     * before the epoch never beats the initial 0.
     */
    private void updateCurrentJobTitle() {
        long currentJobDate = 0L;
        for (EmploymentHolder employmentHolder : employments) {
            for (EmployeeJobTitleDto employeeJobTitle : employmentHolder.getEmployment().getEmployeeJobTitles()) {
                if (currentJobDate < employeeJobTitle.getDateOfStart().toInstant().toEpochMilli()) {
                    currentJobTitle = employeeJobTitle.getJobTitle();
                    currentJobDate = employeeJobTitle.getDateOfStart().toInstant().toEpochMilli();
                }
            }
        }
        // When no employment has a job title that counts, the previous value is kept, or the box
        // stays empty for a new entry.
        if (currentJobTitle != null)
            currentJobTitleBox.setText(currentJobTitle.getName());
    }

    /**
     * Requests custom field definitions for the employee group, scoped to the employee's guid when
     * one is known. The handler clears customFieldsContainer first, so a later response replaces
     * an earlier one's fields; with no definitions the container, title included, stays empty.
     */
    private void getCustomFields() {
        GetObjectCustomFields getObjectCustomFields = new GetObjectCustomFields(CustomFieldGroup.EMPLOYEES);
        if (employee != null && employee.getGuid() != null)
            getObjectCustomFields.setEmployeeObjectGuid(employee.getGuid().toString());

        getObjectCustomFields.asyncWithHandler((event) -> {
            customFieldsContainer.getChildren().clear();

            if (getObjectCustomFields.getValue().getObjectCustomFields().size() > 0) {
                List<ObjectCustomFieldDto> customFields = getObjectCustomFields.getValue().getObjectCustomFields();

                customFieldsContainer.getChildren().add(customFieldsTitle);

                // Each stored value on the employee whose custom field guid matches a returned
                // definition replaces that definition and is listed first, and unmatched
                // definitions follow. Example: definitions A, B and C with a stored value for B
                // give B (stored value), A, C. A stored value with no matching definition is left
                // out.
                if (customFieldsDataOnEmployee) {
                    List<ObjectCustomFieldDto> filteredFields = new ArrayList<>();

                    for (ObjectCustomFieldDto customField : employee.getObjectCustomFields()) {
                        if (customField.getCustomField() != null &&
                                customField.getCustomField().getGuid() != null) {
                            Optional<ObjectCustomFieldDto> matching = customFields.stream()
                                    .filter(cf -> cf.getCustomField() != null &&
                                            cf.getCustomField().getGuid() != null &&
                                            cf.getCustomField().getGuid().equals(customField.getCustomField().getGuid()))
                                    .findFirst();

                            if (matching.isPresent()) {
                                customField.setCustomFieldId(customField.getCustomField().getGuid());
                                // Removing the matched definition keeps addAll below from adding
                                // it a second time; it also removes it from the list held by the
                                // response.
                                customFields.remove(matching.get());
                                filteredFields.add(customField);
                            }
                        }
                    }

                    filteredFields.addAll(customFields);
                    CustomFieldUtil.createCustomFields(filteredFields, customFieldsContainer, newEntry);
                } else {
                    // Without employee data, the returned definitions are shown unchanged.
                    CustomFieldUtil.createCustomFields(getObjectCustomFields.getValue().getObjectCustomFields(), customFieldsContainer, newEntry);
                }
            }
        });
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("editEmployeeUC");
    }

    /**
     * Validates the form's own inputs together with the generic inputs from holder, and leaves the
     * employee untouched on failure. On success a new entry gets a fresh EmployeeDto. An existing
     * one keeps its other data but gets a new temporary address and empty employment and bank
     * account lists, which attachValues then refills from the inputs and tables.
     */
    @Override
    public void editClicked(ActionEvent actionEvent) {
        List<Validator> genericInputs = holder.getData()
                .stream()
                .map(DisplayWithCellData::getInput)
                .collect(Collectors.toList());

        if (validateFields(this, genericInputs)) {
            if (newEntry)
                employee = new EmployeeDto();

            employee.setTemporaryAddress(new TemporaryAddressDto());
            employee.setEmployments(new ArrayList<>());
            employee.setBankAccounts(new ArrayList<>());

            attachValues();
            updateEmployee();
        }
    }

    /**
     * With a guid, fetches the employee and starts loading the EDIT layout at the same time; the
     * fetch handler records whether an employee came back, marks the data as loaded and fills the
     * form. Without a guid, only the ADD layout is loaded and the form stays a new entry.
     */
    public void setEmployee(UUID guid) {
        if (guid != null) {
            GetEmployeeDto getEmployee = new GetEmployeeDto(guid.toString());
            getEmployee.asyncWithHandler((event -> {
                employee = getEmployee.getValue().getEmployee();
                // A guid that resolves to no employee leaves the form in new-entry mode, and
                // updateFields then does nothing.
                newEntry = employee == null;
                genericDataLoaded = true;
                updateFields();
            }));
            setupGenericData(ScreenType.EDIT);
        } else
            setupGenericData(ScreenType.ADD);
    }

    /**
     * Copies the loaded employee into every input; it does nothing when employee is null.
     */
    private void updateFields() {
        if (employee != null) {
            firstName.setText(employee.getFirstName());
            lastName.setText(employee.getLastName());
            identification.setText(employee.getIdentification());
            identificationNumber.setText(employee.getIdentificationNumber());
            taxCode.setText(employee.getDavcna());
            if (employee.getGender() != null)
            {
                // Matches the stored enum against each option's key; when none matches, the combo
                // keeps its current selection.
                gender.getItems().stream().filter(
                        s -> s instanceof SimpleEnumString && ((SimpleEnumString) s).getKey().equals(employee.getGender())
                ).findFirst().ifPresent( found -> gender.setSelectedItem(found));
            }
            if (employee.getCurrentEmployeeType() != null)
            {
                employeeType.getItems().stream().filter(
                        s -> s instanceof SimpleEnumString &&
                                ((SimpleEnumString) s).getKey() != null &&
                                ((SimpleEnumString) s).getKey().equals(employee.getCurrentEmployeeType())
                ).findFirst().ifPresent( found -> employeeType.setSelectedItem(found));
            } else
            {
                // An employee with no stored type shows the first option.
                employeeType.setSelectedItem(0);
            }
            if (employee.getCitizenship() != null) {
                selectedCitizenship = AddressUtil.getCountryHolder(countryHolders, employee.getCitizenship());
                citizenship.setSelectedItem(selectedCitizenship);
            } else
            {
                // The field is cleared after the selection. Even if the selection listener fires
                // for the first item, saving then writes no citizenship until the user picks one.
                citizenship.setSelectedItem(0);
                selectedCitizenship = null;
            }

            if (employee.getCountryOfLiving() != null) {
                selectedCountryOfLiving = AddressUtil.getCountryHolder(countryHolders, employee.getCountryOfLiving());
                countryOfLiving.setSelectedItem(selectedCountryOfLiving);
            } else
            {
                // Same handling as for citizenship.
                countryOfLiving.setSelectedItem(0);
                selectedCountryOfLiving = null;
            }

            if (employee.getCountryOfResidence() != null) {
                selectedCountryOfResidence = AddressUtil.getCountryHolder(countryHolders, employee.getCountryOfResidence());
                countryOfResidence.setSelectedItem(selectedCountryOfResidence);
            } else
            {
                // Same handling as for citizenship.
                countryOfResidence.setSelectedItem(0);
                selectedCountryOfResidence = null;
            }
            active.setSelected(employee.getActive());
            phone.setText(employee.getTelefon());
            email.setText(employee.getMail());
            contact1.setText(employee.getKontakt1());
            contact2.setText(employee.getKontakt2());

            // The permanent address is read from the employee object itself. The temporary address
            // has its own DTO and is only shown when present.
            address.setAddress(employee);

            if (employee.getTemporaryAddress() != null)
                tAddress.setAddress(employee.getTemporaryAddress());

            // The stored title is kept in currentJobTitle, so a save that leaves the employments
            // alone writes it back unchanged.
            if (employee.getCurrentJobTitle() != null) {
                currentJobTitleBox.setText(employee.getCurrentJobTitle().getName());
                currentJobTitle = employee.getCurrentJobTitle();
            }

            if (employee.getWorkingLeaveLeftover() != null)
                workingLeaveLeftover.setText(employee.getWorkingLeaveLeftover().toString());

            if (employee.getWorkingLeaveThisYear() != null)
                workingLeaveThisYear.setText(employee.getWorkingLeaveThisYear().toString());

            if (employee.getStoredHours() != null)
                storedHours.setText(DecimalUtil.formatBigDecimal(employee.getStoredHours(), 2));

            // Generic values are applied first, then both tables, then the second custom field
            // request with the merge flag set; the button then reads as save.
            updateGenericFields();
            setEmployments();
            setBankAccounts();
            customFieldsDataOnEmployee = true;
            getCustomFields();
            edit.setText(Lbl.forKey("saveUC"));
        }
    }

    /**
     * Called from both async paths, so the values are applied by whichever of the employee fetch
     * and the layout load finishes last.
     */
    private void updateGenericFields() {
        if (genericDataLoaded && genericFieldsSet)
            GenericDataUtil.updateNativeGenericInputs(holder, employee);
    }

    /**
     * Sends the employee asynchronously. When the response arrives, the listener, if one is set,
     * is notified, and the view closes in either case.
     */
    private void updateEmployee() {
        UpdateEmployee updateEmployee = new UpdateEmployee(employee);
        updateEmployee.asyncWithHandler(event -> {
            if (getActionListener() != null) {
                if (newEntry)
                    getActionListener().added(updateEmployee.getValue().getEmployee());
                else
                    getActionListener().edited();
            }
            closeView();
        });
    }

    @Override
    public Pane getContainer() {
        return container;
    }

    /**
     * Writes every input back into employee. It needs editClicked to have created the temporary
     * address and the two lists first, since it fills them without creating them.
     */
    private void attachValues() {
        employee.setFirstName(firstName.getText());
        employee.setLastName(lastName.getText());
        employee.setIdentification(identification.getText());
        employee.setIdentificationNumber(identificationNumber.getText());
        employee.setDavcna(taxCode.getText());

        if (gender.getSelectedObject() != null)
            employee.setGender(gender.getSelectedObject().getKey());
        else
            employee.setGender(null);

        // No selected type saves as EMPLOYEE instead of null, unlike gender and the countries.
        if (employeeType.getSelectedObject() != null)
            employee.setCurrentEmployeeType(employeeType.getSelectedObject().getKey());
        else
            employee.setCurrentEmployeeType(EmployeeType.EMPLOYEE);

        if (selectedCitizenship != null)
            employee.setCitizenship(selectedCitizenship.getCountryCode());
        else
            employee.setCitizenship(null);

        if (selectedCountryOfLiving != null)
            employee.setCountryOfLiving(selectedCountryOfLiving.getCountryCode());
        else
            employee.setCountryOfLiving(null);

        if (selectedCountryOfResidence != null)
            employee.setCountryOfResidence(selectedCountryOfResidence.getCountryCode());
        else
            employee.setCountryOfResidence(null);

        employee.setActive(active.getSelected());
        employee.setTelefon(phone.getText());
        employee.setMail(email.getText());
        employee.setKontakt1(contact1.getText());
        employee.setKontakt2(contact2.getText());

        address.attachValues(employee);
        tAddress.attachValues(employee.getTemporaryAddress());

        employee.setCurrentJobTitle(currentJobTitle);

        // Empty leave fields keep the employee's existing values. Text that Integer.valueOf cannot
        // parse, such as a value above 2147483647, aborts the save with a localized
        // IllegalStateException before updateEmployee runs.
        try {
            if (!workingLeaveLeftover.getText().equals(""))
                employee.setWorkingLeaveLeftover(Integer.valueOf(workingLeaveLeftover.getText()));

            if (!workingLeaveThisYear.getText().equals(""))
                employee.setWorkingLeaveThisYear(Integer.valueOf(workingLeaveThisYear.getText()));
        } catch (Exception ex) {
            throw new IllegalStateException(Lbl.forKey("infoParseErrorUC"));
        }

        employee.setStoredHours(storedHours.getBigDecimalNoThrow());

        GenericDataUtil.attachNativeGenericValues(holder, employee);

        // Both lists are rebuilt in table item order, so rows removed in the tables are dropped
        // from the employee.
        employee.getEmployments().clear();
        for (EmploymentHolder emplHolder : employments) {
            employee.getEmployments().add(emplHolder.getEmployment());
        }
        employee.getBankAccounts().clear();
        for (ActionableDtoRowHolder<BankAccountDto> emplHolder : tableBankAccounts.getItems()) {
            employee.getBankAccounts().add(emplHolder.getEntity());
        }

        // Custom field values are read from the inputs currently in customFieldsContainer, as
        // built by the last getCustomFields response.
        CustomFieldUtil.attachCustomFieldsToEntity(customFieldsContainer, employee);
    }

    public void addEmployment(ActionEvent actionEvent) {
    }

    public void addBankAccount(ActionEvent actionEvent) {
    }
}
