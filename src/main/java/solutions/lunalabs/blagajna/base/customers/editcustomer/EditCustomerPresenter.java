/*
 * Shows a form for creating or editing one customer. The form is filled from a CustomerDto fetched
 * by guid, from a customer built out of a registration form, or left blank for a new entry, and on
 * save the inputs are written back and sent as an update. initializePresenter sets up validators,
 * lookups and listeners first. setCustomer or setCustomerFromRegistrationFormId then start
 * asynchronous requests whose handlers fill the inputs, build the status checkboxes and build the
 * generic layout inputs. The handlers share the customer field, the holder and the flags that
 * decide when generic values and custom field values can be applied. editClicked validates, copies
 * the inputs onto the customer, sends it and closes the view.
 */
package solutions.lunalabs.blagajna.base.customers.editcustomer;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;
import java.util.ResourceBundle;
import java.util.UUID;
import java.util.stream.Collectors;

import javafx.beans.property.SimpleStringProperty;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.TableColumn;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;

import lombok.extern.slf4j.Slf4j;

import solutions.lunalabs.blagajna.base.employees.employees.editemployee.editbankaccount.BankAccountListener;
import solutions.lunalabs.blagajna.base.employees.employees.editemployee.editbankaccount.EditBankAccountPresenter;
import solutions.lunalabs.blagajna.base.generic.holders.DisplayWithCellData;
import solutions.lunalabs.blagajna.base.generic.holders.GenericDataHolder;
import solutions.lunalabs.blagajna.base.generic.holders.PresetData;
import solutions.lunalabs.blagajna.base.types.selectreservationtypes.SelectReservationTypesPresenter;
import solutions.lunalabs.blagajna.base.util.CustomFieldUtil;
import solutions.lunalabs.blagajna.base.util.GenericDataUtil;
import solutions.lunalabs.blagajna.base.util.RegistrationFormUtil;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetCustomerDto;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetNativeLayout;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetObjectCustomFields;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetRegistrationForm;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchCustomerStatus;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateCustomer;
import solutions.lunalabs.blagajna.util.DateTimeUtil;
import solutions.lunalabs.blagajna.util.Dozer;
import solutions.lunalabs.blagajna.util.ObjectUtils;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.ErrorHandler;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.SpecialValidatorImpl;
import solutions.lunalabs.hermes.common.gui.structures.general.Validator;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalCheckboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalComboboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalDateDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalDateInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.SimpleEnumString;
import solutions.lunalabs.hermes.common.gui.structures.general.input.address.AddressInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.address.CountryHolder;
import solutions.lunalabs.hermes.common.gui.structures.general.tables.SelectedDtoEntitiesTable;
import solutions.lunalabs.hermes.common.gui.structures.general.tables.SelectedDtoEntityHolder;
import solutions.lunalabs.hermes.common.gui.structures.general.template.DtoItemSelectedListener;
import solutions.lunalabs.hermes.common.gui.structures.general.ui.ListSplitter;
import solutions.lunalabs.hermes.common.gui.util.AddressUtil;
import solutions.lunalabs.hermes.common.gui.util.FormattingUtil;
import solutions.lunalabs.hermes.enums.CustomFieldGroup;
import solutions.lunalabs.hermes.enums.Gender;
import solutions.lunalabs.hermes.enums.LinkedEntityType;
import solutions.lunalabs.hermes.enums.ScreenType;
import solutions.lunalabs.hermes.model.common.BankAccountInfoDto;
import solutions.lunalabs.hermes.model.common.customfield.ObjectCustomFieldDto;
import solutions.lunalabs.hermes.model.customer.CustomerDto;
import solutions.lunalabs.hermes.model.customer.CustomerStatusDto;
import solutions.lunalabs.hermes.model.customer.registrationform.RegistrationFormDto;
import solutions.lunalabs.hermes.model.employee.BankAccountDto;
import solutions.lunalabs.hermes.model.generic.data.RowEntryDto;
import solutions.lunalabs.hermes.model.scheduler.ReservationTypeDto;
import solutions.lunalabs.hermes.utils.BooleanUtils;
import solutions.lunalabs.hermes.utils.StringConvert;
import solutions.lunalabs.hermes.utils.StringUtils;

/**
 * The logger is used only in createCustomerFromForm, to report a birth date value that cannot be
 * parsed.
 */
@Slf4j
public class EditCustomerPresenter extends CloseablePresenter {

    @FXML
    private HorizontalTextInput kontakt1;
    @FXML
    private HorizontalTextInput kontakt2;
    @FXML
    private HorizontalDateInput birthDay;
    @FXML
    public HorizontalTextDtoInput birthCity;
    @FXML
    private HorizontalComboboxDtoInput<CountryHolder> birthCountry;
    /**
     * Toggling this checkbox makes telefonskaStevilka mandatory or optional through
     * updateMandatoryNotificationFields; notEmail does the same for email.
     */
    @FXML
    private HorizontalCheckboxDtoInput notSms;
    @FXML
    private HorizontalCheckboxDtoInput notEmail;
    @FXML
    private HorizontalDateInput gdprAccepted;
    @FXML
    private HorizontalTextInput telefonskaStevilka;
    @FXML
    private HorizontalTextInput email;
    @FXML
    private HorizontalTextInput firstName;
    @FXML
    private HorizontalTextInput lastName;
    @FXML
    private AddressInput addressInput;
    @FXML
    private HorizontalCheckboxDtoInput active;
    @FXML
    private HorizontalTextInput davcna;
    @FXML
    private HorizontalComboboxDtoInput<SimpleEnumString<Gender>> gender;
    @FXML
    private HorizontalTextInput ident;
    /**
     * Display only: it is disabled in initializePresenter, filled by updateFields and never read
     * back in attachValues.
     */
    @FXML
    private HorizontalTextInput sequenceNo;
    /**
     * The three membership inputs are filled by updateFields but never read in attachValues, so
     * edits to them are not saved.
     */
    @FXML
    private HorizontalTextInput membershipIdentification;
    @FXML
    private HorizontalTextInput membershipStart;
    @FXML
    private HorizontalTextInput membershipFinish;
    /**
     * The text shows only the bank name. The BankAccountDto itself is kept in the input's user
     * data, which attachValues copies to the customer.
     */
    @FXML
    private HorizontalTextDtoInput bankAccount;
    @FXML
    private HorizontalTextDtoInput sepaStatementIdentificationInput;
    @FXML
    private HorizontalDateDtoInput sepaStatementSignatureDateInput;

    /**
     * Holds one HorizontalCheckboxDtoInput per shown status, with its CustomerStatusDto as user
     * data. attachValues casts every child to that type.
     */
    @FXML
    private VBox customerStatuses;
    @FXML
    private VBox genericFieldsContainer;
    /**
     * Rebuilt in each getCustomFields response. When there are any fields, customFieldsTitle is
     * added as its first child.
     */
    @FXML
    private VBox customFieldsContainer;
    @FXML
    private ListSplitter customFieldsTitle;
    @FXML
    private JFXButton close;
    @FXML
    private JFXButton edit;
    @FXML
    private StackPane container;
    @FXML
    private SelectedDtoEntitiesTable<ReservationTypeDto> tableReservationTypes;

    /**
     * Stays null until a customer is fetched, built from a registration form, or created by
     * attachValues at save time.
     */
    private CustomerDto customer;
    /**
     * Holds the native layout view, preset data and the generic inputs. editClicked validates the
     * inputs returned by its getData.
     */
    private GenericDataHolder holder = new GenericDataHolder();
    /**
     * Filled by setupBirthCountry. It stays null if AddressUtil.getAllCountries throws, and
     * updateFields and createCustomerFromForm read it.
     */
    private List<CountryHolder> countryHolders;
    /**
     * Set true only by setCustomerFromRegistrationFormId. It makes getCustomFields merge the
     * customer's own custom field values into the fetched list.
     */
    private boolean customFieldsDataOnCustomer = false;
    /**
     * Set true when a customer is fetched by guid and false for a registration form customer.
     * Generic values are pushed only when this flag and genericFieldsSet are both true.
     */
    private boolean genericDataLoaded = false;
    private boolean genericFieldsSet = false;
    /**
     * Decides the add or save button label and whether the listener gets added or edited.
     * updateFields recomputes it from whether the customer has a guid.
     */
    private boolean newEntry;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        // The tax field accepts only numeric input and at most 8 characters.
        FormattingUtil.numericFormatter(davcna);
        SpecialValidatorImpl.phoneValidator(telefonskaStevilka);
        SpecialValidatorImpl.emailValidator(email);
        FormattingUtil.addTextLimiter(davcna, 8);
        // Set before getCustomFields so the custom field inputs are created for a new entry unless
        // updateFields later finds a saved customer.
        newEntry = true;

        sequenceNo.setEditable(false);
        sequenceNo.setDisable(true);
        // Only the inline background style of the membership text fields changes here; they stay
        // editable.
        membershipIdentification.getTextField().setStyle("-fx-background-color: #eaeaea");
        membershipStart.getTextField().setStyle("-fx-background-color: #eaeaea");
        membershipFinish.getTextField().setStyle("-fx-background-color: #eaeaea");

        // The customer is still null here, so custom fields are requested without a customer guid.
        // updateFields repeats the request once a customer is known.
        getCustomFields();
        setupGender();
        tableReservationTypes.setAddLbl(Lbl.forKey("addReservationTypesUC"));
        tableReservationTypes.setOnAddButtonClick(event -> addReservationType(event));
        TableColumn<SelectedDtoEntityHolder<ReservationTypeDto>, String> colResTypes = new TableColumn<>(Lbl.forKey("reservationTypes"));
        colResTypes.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getName()));
        tableReservationTypes.addColumn(colResTypes);

        // Either checkbox recomputes which contact inputs are mandatory.
        notSms.getCheckbox().setOnAction(event -> updateMandatoryNotificationFields());
        notEmail.getCheckbox().setOnAction(event -> updateMandatoryNotificationFields());

        // Fills countryHolders, which updateFields uses to select the birth country by code and
        // createCustomerFromForm uses to map a country name to a code.
        setupBirthCountry();
        setupSepaFields();

        setFocus(ident.getTextField());
    }

    /**
     * Fetches customer statuses with an empty search text and adds a checkbox for each one, sorted
     * by name. A box is checked when the customer has a status with the same guid. A checkbox is
     * shown if it is checked or its status is active. For example, an inactive status the customer
     * holds is shown checked, an inactive one the customer lacks is hidden, and an active one the
     * customer lacks is shown unchecked.
     */
    private void retrieveAndLoadCustomerStatuses() {
        SearchCustomerStatus search = new SearchCustomerStatus("", false);
        search.asyncWithHandler(event -> {
            List<CustomerStatusDto> items = search.getValue().getItems();
            items.stream().sorted(Comparator.comparing(CustomerStatusDto::getName))
                .forEach(csDto -> {
                    HorizontalCheckboxDtoInput h = new HorizontalCheckboxDtoInput();
                    h.setUserData(csDto);
                    h.setLabel(csDto.getName());
                    h.setInputWidth(20.0);
                    // With no customer or no statuses on it, nothing is preselected, so only
                    // active statuses appear.
                    if (customer != null && customer.getStatuses() != null) {
                        h.setSelected(customer.getStatuses().stream().anyMatch(s -> ObjectUtils.sameGuids(s, csDto)));
                    }

                    // Inactive statuses are shown only if the customer already has them
                    if (h.isSelected() || BooleanUtils.isTrue(csDto.getActive())) {
                        customerStatuses.getChildren().add(h);
                    }
                });
        });
    }

    /**
     * Offers the three Gender values, labelled by StringConvert.fromGender. updateFields later
     * selects one by matching the enum key.
     */
    private void setupGender() {
        gender.setObjectToRepresentedName(SimpleEnumString::getDisplayedValue);
        gender.replaceContent(Arrays.asList(
            new SimpleEnumString<>(Gender.MALE, StringConvert.fromGender(Gender.MALE)),
            new SimpleEnumString<>(Gender.FEMALE, StringConvert.fromGender(Gender.FEMALE)),
            new SimpleEnumString<>(Gender.OTHER, StringConvert.fromGender(Gender.OTHER))),
            true);
    }

    /**
     * If loading the countries throws, the error goes to ErrorHandler and the combobox is left
     * without content.
     */
    private void setupBirthCountry() {
        birthCountry.setObjectToRepresentedName(CountryHolder::getReadableName);
        try {
            countryHolders = AddressUtil.getAllCountries();
            birthCountry.replaceContent(countryHolders);
        } catch (Exception e) {
            ErrorHandler.handle(e);
        }
    }

    /**
     * Requests the native CUSTOMER layout for the given screen type and builds its inputs into
     * genericFieldsContainer, passing container as well. The handler then sets genericFieldsSet
     * and calls updateGenericFields. Because the customer handler in setCustomer also sets its own
     * flag and then calls updateGenericFields, values are pushed whichever response arrives last.
     */
    private void setupGenericData(ScreenType screenType) {
        GetNativeLayout getNativeLayout=new GetNativeLayout(LinkedEntityType.CUSTOMER,screenType);
        getNativeLayout.asyncWithHandler(event->{
            holder.setViewDataDto(getNativeLayout.getValue().getViewComponent());
            GenericDataUtil.setupNativeGenericInputs(holder,genericFieldsContainer,container);
            genericFieldsSet = true;
            updateGenericFields();
        });
    }

    /**
     * Adds the preset to holder. If the layout inputs already exist, the layout is requested
     * again: EDIT when a customer is loaded, ADD otherwise. Before that point, the preset only
     * sits in holder's preset list.
     */
    public void presetGenericData(UUID cellDisplayId, RowEntryDto value) {
        holder.getPresetData().add(new PresetData(cellDisplayId, value));
        if (BooleanUtils.isTrue(genericFieldsSet)) {
            if (customer != null) {
                setupGenericData(ScreenType.EDIT);
            } else {
                setupGenericData(ScreenType.ADD);
            }
        }
    }

    /**
     * The bank account text cannot be typed in; releasing the mouse on it opens
     * EditBankAccountPresenter with the current account, if any.
     */
    private void setupSepaFields() {
        bankAccount.setClickable(true);
        bankAccount.setEditable(false);
        bankAccount.getTextField().setOnMouseReleased(event -> {
            EditBankAccountPresenter presenter = new EditBankAccountPresenter();
            if (bankAccount.getUserData() != null) {
                presenter.setBankAccount((BankAccountDto) bankAccount.getUserData());
            }
            presenter.setBankAccountListener(new BankAccountListener() {
                @Override
                public void added(BankAccountInfoDto bankAccount) {
                    // Inside the listener, the parameter named bankAccount hides the field. Here
                    // it is the new BankAccountInfoDto, mapped to a BankAccountDto with Dozer.
                    updateSepaBankData(Dozer.mapIt(bankAccount, BankAccountDto.class));
                }

                @Override
                public void edited() {
                    // Here bankAccount is the field again, so the text is refreshed from the same
                    // DTO instance that was passed to the editor through setBankAccount.
                    updateSepaBankData((BankAccountDto) bankAccount.getUserData());
                }
            });
            presenter.attachToView(container);
        });
    }

    /**
     * Keeps the DTO in user data and shows its bank name. A null DTO clears both the user data and
     * the text.
     */
    private void updateSepaBankData(BankAccountDto bankAccountDto) {
        bankAccount.setUserData(bankAccountDto);
        if (bankAccountDto != null) {
            bankAccount.setText(bankAccountDto.getBank().getName());
        } else {
            bankAccount.setText("");
        }
    }

    /**
     * Example: with SMS checked and email unchecked, the phone input becomes mandatory and the
     * email input optional.
     */
    private void updateMandatoryNotificationFields() {
        telefonskaStevilka.setMandatory(notSms.isSelected());
        email.setMandatory(notEmail.isSelected());
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("editCustomerUC");
    }

    /**
     * Requests the CUSTOMERS custom fields, scoped to the customer guid when one is known. The
     * handler clears the container and, when the list is not empty, adds the title and creates the
     * inputs, using newEntry as it is when the response arrives.
     */
    private void getCustomFields() {
        GetObjectCustomFields getObjectCustomFields = new GetObjectCustomFields(CustomFieldGroup.CUSTOMERS);
        if (customer != null && customer.getGuid() != null) {
            getObjectCustomFields.setCustomerObjectGuid(customer.getGuid().toString());
        }

        getObjectCustomFields.asyncWithHandler(event -> {
            customFieldsContainer.getChildren().clear();

            if (getObjectCustomFields.getValue().getObjectCustomFields().size() > 0) {
                List<ObjectCustomFieldDto> customFields = getObjectCustomFields.getValue().getObjectCustomFields();
                customFieldsContainer.getChildren().add(customFieldsTitle);
                List<ObjectCustomFieldDto> filteredFields = new ArrayList<>();

                // Example: the customer carries values for fields A and C and the response lists A
                // and B. Customer A is kept with its customFieldId set, the response's A is
                // removed, C is dropped and B is appended, giving [customer A, B].
                if (customFieldsDataOnCustomer) {
                    // Keep the customer's values for fields that still exist, then append the remaining fields
                    for (ObjectCustomFieldDto customField : customer.getObjectCustomFields()) {
                        if (customField.getCustomField() != null && customField.getCustomField().getGuid() != null) {
                            Optional<ObjectCustomFieldDto> matching = customFields.stream()
                                    .filter(cf -> cf.getCustomField() != null && cf.getCustomField().getGuid() != null
                                            && cf.getCustomField().getGuid().equals(customField.getCustomField().getGuid()))
                                    .findFirst();

                            if (matching.isPresent()) {
                                customField.setCustomFieldId(customField.getCustomField().getGuid());
                                // Removing the matched entry from the response list keeps addAll
                                // below from adding that field twice.
                                customFields.remove(matching.get());
                                filteredFields.add(customField);
                            }
                        }
                    }

                    filteredFields.addAll(customFields);
                    CustomFieldUtil.createCustomFields(filteredFields,
                            customFieldsContainer, newEntry);
                } else {
                    // Without customer data, the fields are used exactly as the response returned
                    // them.
                    CustomFieldUtil.createCustomFields(getObjectCustomFields.getValue().getObjectCustomFields(),
                            customFieldsContainer, newEntry);
                }

            }
        });
    }

    /**
     * Copies the customer into the inputs. A customer without a guid, such as one built from a
     * registration form, counts as a new entry. Dates are stored as milliseconds and converted to
     * LocalDate. Optional values that are null are skipped, so their inputs keep what they showed
     * before. With no customer, the form is a new entry with active checked.
     */
    private void updateFields() {
        if (customer != null) {
            newEntry = customer.getGuid() == null;

            ident.setText(customer.getIdentification());
            sequenceNo.setText(customer.getSequenceNo() != null ? customer.getSequenceNo() + "" : "");
            firstName.setText(customer.getFirstName());
            lastName.setText(customer.getLastName());
            davcna.setText(customer.getDavcna());
            telefonskaStevilka.setText(customer.getTelefon());
            email.setText(customer.getMail());

            kontakt1.setText(customer.getKontakt1());
            kontakt2.setText(customer.getKontakt2());

            if (customer.getGender() != null) {
                // Selects the option whose enum key equals the customer's gender. Nothing is
                // selected when no option matches.
                gender.getItems().stream()
                        .filter(item -> item instanceof SimpleEnumString
                                && ((SimpleEnumString) item).getKey().equals(customer.getGender()))
                        .findFirst()
                        .ifPresent(item -> gender.setSelectedItem((SimpleEnumString<Gender>) item));
            }

            membershipIdentification.setText(customer.getMembershipIdentification());
            if (customer.getMembershipStart() != null) {
                membershipStart.setText(DateTimeUtil.formatDate(customer.getMembershipStart()));
            }
            if (customer.getMembershipFinish() != null) {
                membershipFinish.setText(DateTimeUtil.formatDate(customer.getMembershipFinish()));
            }

            if (customer.getBirthDay() != null) {
                birthDay.setValue(DateTimeUtil.millisToLocalDate(customer.getBirthDay()));
            }
            birthCity.setText(customer.getBirthCity());
            if (customer.getGdprAccepted() != null) {
                gdprAccepted.setValue(DateTimeUtil.millisToLocalDate(customer.getGdprAccepted()));
            }

            if (customer.getBirthCountryCode() != null) {
                // Looks up the CountryHolder by the stored country code within countryHolders.
                birthCountry.setSelectedItem(AddressUtil.getCountryHolder(countryHolders, customer.getBirthCountryCode()));
            }
            notSms.setSelected(BooleanUtils.isTrue(customer.getNotificationSms()));
            notEmail.setSelected(BooleanUtils.isTrue(customer.getNotificationEmail()));
            active.setSelected(BooleanUtils.isTrue(customer.getActive()));

            // A null bank account clears the bank text and user data.
            updateSepaBankData(customer.getBankAccount());
            sepaStatementIdentificationInput.setText(customer.getSepaStatementIdentification());
            if (customer.getSepaStatementSignatureDate() != null) {
                sepaStatementSignatureDateInput.setValue(DateTimeUtil.millisToLocalDate(customer.getSepaStatementSignatureDate()));
            }

            // Requests the custom fields again, now with the customer's guid and with
            // customFieldsDataOnCustomer already decided.
            getCustomFields();
            // Reservation types are stored on the customer as names, so each name is wrapped back
            // into a ReservationTypeDto. The table is cleared first so repeated loads do not stack
            // entries.
            tableReservationTypes.getItems().clear();
            if (customer.getReservationTypes() != null) {
                tableReservationTypes.addEntities(customer.getReservationTypes().stream()
                        .map(s -> new ReservationTypeDto(s, true))
                        .collect(Collectors.toList()), true);
            }

        } else {
            newEntry = true;
            active.setSelected(true);
        }

        if (newEntry) {
            edit.setText(Lbl.forKey("addUC"));
        } else {
            edit.setText(Lbl.forKey("saveUC"));
        }

        // Brings the mandatory flags in line with the notification checkboxes just loaded.
        updateMandatoryNotificationFields();
        updateGenericFields();
    }

    /**
     * Pushes customer values into the generic inputs only when both the customer and the layout
     * are ready.
     */
    private void updateGenericFields() {
        if (genericDataLoaded && genericFieldsSet) {
            GenericDataUtil.updateNativeGenericInputs(holder,customer);
        }
    }

    /**
     * With a guid, fetches the customer and, at the same time, requests the EDIT layout. The fetch
     * handler does nothing when no customer is returned. Without a guid, the ADD layout and the
     * status checkboxes are loaded at once. genericDataLoaded then stays false, so no generic
     * values are pushed.
     */
    public void setCustomer(UUID guid) {
        if (guid != null) {
            GetCustomerDto getCustomer=new GetCustomerDto(guid.toString());
            getCustomer.asyncWithHandler(event -> {
                if (getCustomer.getValue().getCustomer() != null) {
                    customer = getCustomer.getValue().getCustomer();
                    genericDataLoaded = true;
                    updateFields();
                    // The address is set from the same customer after the other inputs.
                    addressInput.setAddress(customer);
                    // Statuses are loaded only after the customer arrives, so their checkboxes can
                    // reflect its statuses.
                    retrieveAndLoadCustomerStatuses();
                }
            });
            setupGenericData(ScreenType.EDIT);
        } else {
            setupGenericData(ScreenType.ADD);
            retrieveAndLoadCustomerStatuses();
        }
    }

    /**
     * Builds an unsaved customer from the registration form. Since it has no guid, updateFields
     * treats it as a new entry. The merge flag is set before updateFields so its getCustomFields
     * keeps the form's custom values. genericDataLoaded is false, so generic inputs are not filled
     * from this customer. The ADD layout is requested only after the fields are filled.
     */
    public void setCustomerFromRegistrationFormId(UUID formId) {
        GetRegistrationForm getRegistrationForm=new GetRegistrationForm(formId);
        getRegistrationForm.asyncWithHandler(event -> {
            customer = createCustomerFromForm(getRegistrationForm.getValue().getRegistrationForm());
            genericDataLoaded = false;
            customFieldsDataOnCustomer = true;
            updateFields();
            addressInput.setAddress(customer);
            setupGenericData(ScreenType.ADD);

            retrieveAndLoadCustomerStatuses();
        });
    }

    /**
     * Copies the personal and address fields, links the form guid, and turns the form's answers
     * into ObjectCustomFieldDtos. Answers with a target customer property and a non-empty value
     * are also copied onto that property. A target property not handled by the switch throws a
     * RuntimeException. Only entries that reference a custom field are kept as the customer's
     * custom fields, and the customer starts active.
     */
    private CustomerDto createCustomerFromForm(RegistrationFormDto form) {
        CustomerDto customer = new CustomerDto();
        customer.setFromRegistrationForm(form.getGuid());
        customer.setFirstName(form.getFirstName());
        customer.setLastName(form.getLastName());
        customer.setMail(form.getEmail());
        customer.setTelefon(form.getPhone());
        customer.setStreet(form.getStreet());
        customer.setHouseNumber(form.getHouseNumber());
        customer.setApartment(form.getApartment());
        customer.setCity(form.getCity());
        customer.setPostCode(form.getPostCode());
        customer.setCountry(form.getCountry());
        customer.setCountryCode(form.getCountryCode());
        customer.setCadastralNumber(form.getCadastralNumber());
        customer.setPropertyNumber(form.getPropertyNumber());
        customer.setLongitude(form.getLongitude());
        customer.setLatitude(form.getLatitude());

        List<ObjectCustomFieldDto> customFields = RegistrationFormUtil.createObjectCustomFieldDtos(
                form.getFormType(), form);
        // Fields mapped to a customer property are copied onto the customer directly
        customFields.forEach(o -> {
            if (o.getForCustomerField() == null || StringUtils.empty(o.getValue())) {
                return;
            }
            switch (o.getForCustomerField()) {
                case TAX_NUMBER:
                    customer.setDavcna(o.getValue());
                    break;
                case GENDER:
                    // Matches the value, ignoring case, against each gender's
                    // StringConvert.fromGender text. If nothing matches, the gender is set to
                    // null.
                    Gender gender = Arrays.stream(Gender.values())
                            .filter(g -> StringConvert.fromGender(g).equalsIgnoreCase(o.getValue()))
                            .findFirst()
                            .orElse(null);
                    customer.setGender(gender);
                    break;
                case BIRTH_DATE:
                    try {
                        // The value must parse as a long, the same millisecond form updateFields
                        // converts with millisToLocalDate. Otherwise the error is logged and the
                        // birthday stays unset.
                        long value = Long.parseLong(o.getValue());
                        customer.setBirthDay(value);
                    } catch (NumberFormatException e) {
                        log.warn("Error parsing date for customer birth day");
                        log.error(e.getLocalizedMessage(), e);
                    }
                    break;
                case BIRTH_CITY:
                    customer.setBirthCity(o.getValue());
                    break;
                case BIRTH_COUNTRY:
                    // Matches the value, ignoring case, against each country's readable name and
                    // stores that country's code, or null when none matches.
                    String code = countryHolders.stream()
                            .filter(c -> c.getReadableName().equalsIgnoreCase(o.getValue()))
                            .map(CountryHolder::getCountryCode)
                            .findFirst()
                            .orElse(null);
                    customer.setBirthCountryCode(code);
                    break;
                case CONTACT1:
                    customer.setKontakt1(o.getValue());
                    break;
                case CONTACT2:
                    customer.setKontakt2(o.getValue());
                    break;
                default:
                    throw new RuntimeException("Missing implementation for " + o.getForCustomerField().name());
            }
        });

        customer.setObjectCustomFields(customFields.stream()
                .filter(o -> o.getCustomField() != null)
                .collect(Collectors.toList()));

        customer.setActive(true);

        return customer;
    }

    @Override
    public Pane getContainer() {
        return container;
    }

    /**
     * Reuses the loaded customer, so values that have no input here, such as the guid, sequence
     * number and registration form link, carry over into the update. A new CustomerDto is created
     * only when none exists.
     */
    private void attachValues() {
        if (customer == null) {
            customer = new CustomerDto();
        }

        customer.setIdentification(ident.getText());
        customer.setFirstName(firstName.getText());
        customer.setLastName(lastName.getText());
        addressInput.attachValues(customer);
        customer.setDavcna(davcna.getText());
        customer.setTelefon(telefonskaStevilka.getText());
        customer.setMail(email.getText());
        customer.setKontakt1(kontakt1.getText());
        customer.setKontakt2(kontakt2.getText());

        if (gender.getSelectedObject() != null) {
            customer.setGender(gender.getSelectedObject().getKey());
        } else {
            customer.setGender(null);
        }

        // If the date conversion throws, the birthday is saved as null instead of stopping the
        // save; the GDPR date is handled the same way.
        try {
            customer.setBirthDay(DateTimeUtil.localDateToMillis(birthDay.getValue()));
        } catch (Exception e) {
            customer.setBirthDay(null);
        }
        customer.setBirthCity(birthCity.getText());

        if (birthCountry.getSelectedObject() != null) {
            customer.setBirthCountryCode(birthCountry.getSelectedObject().getCountryCode());
        } else {
            customer.setBirthCountryCode(null);
        }

        try {
            customer.setGdprAccepted(DateTimeUtil.localDateToMillis(gdprAccepted.getValue()));
        } catch (Exception e) {
            customer.setGdprAccepted(null);
        }
        customer.setNotificationSms(notSms.getSelected());
        customer.setNotificationEmail(notEmail.getSelected());

        if (bankAccount.getUserData() != null) {
            customer.setBankAccount((BankAccountDto) bankAccount.getUserData());
        } else {
            customer.setBankAccount(null);
        }
        customer.setSepaStatementIdentification(sepaStatementIdentificationInput.getText());
        if (sepaStatementSignatureDateInput.getValueInMillis() != null) {
            customer.setSepaStatementSignatureDate(sepaStatementSignatureDateInput.getValueInMillis());
        } else {
            customer.setSepaStatementSignatureDate(null);
        }

        // Custom field inputs and generic inputs write their values onto the customer from their
        // own containers.
        CustomFieldUtil.attachCustomFieldsToEntity(customFieldsContainer, customer);
        GenericDataUtil.attachNativeGenericValues(holder,customer);

        // Only the names of the selected reservation types are saved, matching how updateFields
        // reads them back.
        customer.setReservationTypes(tableReservationTypes.getEntities().stream()
                .map(ReservationTypeDto::getName)
                .collect(Collectors.toList()));

        // Saves the user data of every checked status box. Hidden inactive statuses were never
        // checked, so they are not included.
        customer.setStatuses(customerStatuses.getChildren().stream()
                .filter(n -> ((HorizontalCheckboxDtoInput) n).isSelected())
                .map(n -> (CustomerStatusDto) n.getUserData())
                .collect(Collectors.toList()));
        customer.setActive(active.getSelected());
    }

    /**
     * Sends the customer. The handler notifies the listener, if one is set: added with the first
     * returned customer for a new entry, edited otherwise. The view is closed whether or not a
     * listener is set.
     */
    private void updateCustomer(CustomerDto customer) {
        UpdateCustomer updateCustomer=new UpdateCustomer(customer);
        updateCustomer.asyncWithHandler(event->{
            if (getActionListener() != null) {
                if (newEntry) {
                    getActionListener().added(updateCustomer.getValue().getCustomers().get(0));
                } else {
                    getActionListener().edited();
                }
            }
            closeView();
        });
    }

    /**
     * Validates this presenter's inputs together with every generic input. Only when all pass are
     * the values attached and sent; otherwise nothing changes.
     */
    @Override
    public void editClicked(ActionEvent actionEvent) {
        List<Validator> genericInputs = holder.getData().stream()
                .map(DisplayWithCellData::getInput)
                .collect(Collectors.toList());
        if (validateFields(this, genericInputs)) {
            attachValues();
            updateCustomer(customer);
        }
    }

    /**
     * Opens the reservation type selector with the current entries preselected by name and adds
     * whatever is chosen to the table. It attaches to the parent container, not to this view's
     * container.
     */
    public void addReservationType(ActionEvent actionEvent) {
        SelectReservationTypesPresenter presenter = new SelectReservationTypesPresenter();
        if (!tableReservationTypes.getItems().isEmpty()) {
            presenter.setSelectedItemsByName(tableReservationTypes.getEntities());
        }

        presenter.setItemSelectedListener(new DtoItemSelectedListener<ReservationTypeDto>() {
            @Override
            public void selectedItems(List<ReservationTypeDto> multipleItems) {
                tableReservationTypes.addEntities(multipleItems, true);
            }
        });
        presenter.attachToView(getParentContainer());
    }

    /**
     * Returns a fixed key string for this screen.
     */
    @Override
    public String getDocumentationKeyGuid() {
        return "3273a26d-7b0c-4d70-8f4d-7445c2f218a1";
    }
}
