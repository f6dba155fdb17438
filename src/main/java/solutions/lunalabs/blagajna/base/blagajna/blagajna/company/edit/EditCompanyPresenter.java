/*
 * Shows a popup form for adding or editing a company, with text fields, flags, a bank account
 * table, layout-driven generic inputs and custom fields. The caller passes an id to setCompany or
 * setCompanyById. With an id, GetCompany and GetNativeLayout run at the same time. Whichever
 * finishes second fills the generic inputs, because updateGenericFields waits for both flags.
 * Pressing edit validates the form, then attachValues copies it into the CompanyDto and
 * UpdateCompany sends it. On success the listener hears added or edited and the popup closes. The
 * lookup search fills the same fields from a company found on the server.
 */
package solutions.lunalabs.blagajna.base.blagajna.blagajna.company.edit;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.UUID;
import java.util.stream.Collectors;

import javafx.beans.property.SimpleStringProperty;
import javafx.concurrent.WorkerStateEvent;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.layout.Pane;
import javafx.scene.layout.VBox;

import solutions.lunalabs.blagajna.base.employees.employees.editemployee.editbankaccount.BankAccountListener;
import solutions.lunalabs.blagajna.base.employees.employees.editemployee.editbankaccount.EditBankAccountPresenter;
import solutions.lunalabs.blagajna.base.generic.holders.DisplayWithCellData;
import solutions.lunalabs.blagajna.base.generic.holders.GenericDataHolder;
import solutions.lunalabs.blagajna.base.generic.holders.PresetData;
import solutions.lunalabs.blagajna.base.util.CustomFieldUtil;
import solutions.lunalabs.blagajna.base.util.GenericDataUtil;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetCompany;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetNativeLayout;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetObjectCustomFields;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.LookupCompany;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateCompany;
import solutions.lunalabs.blagajna.infrastructure.util.GroupSettingsHelper;
import solutions.lunalabs.blagajna.util.Dozer;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.common.ActionableDtoRowHolder;
import solutions.lunalabs.hermes.common.gui.structures.general.SpecialValidatorImpl;
import solutions.lunalabs.hermes.common.gui.structures.general.Validator;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.PopupContainer;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalCheckboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextFieldSearchDtoButton;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.address.AddressInput;
import solutions.lunalabs.hermes.common.gui.structures.general.standalone.SelectSearchResultPresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.ui.ListSplitter;
import solutions.lunalabs.hermes.common.gui.util.FormattingUtil;
import solutions.lunalabs.hermes.enums.CustomFieldGroup;
import solutions.lunalabs.hermes.enums.LinkedEntityType;
import solutions.lunalabs.hermes.enums.ScreenType;
import solutions.lunalabs.hermes.model.common.BankAccountInfoDto;
import solutions.lunalabs.hermes.model.company.CompanyDto;
import solutions.lunalabs.hermes.model.employee.BankAccountDto;
import solutions.lunalabs.hermes.model.generic.data.RowEntryDto;
import solutions.lunalabs.hermes.utils.BooleanUtils;
import solutions.lunalabs.hermes.utils.StringUtils;

public class EditCompanyPresenter extends CloseablePresenter {

    @FXML
    private PopupContainer container;
    @FXML
    private HorizontalTextFieldSearchDtoButton lookup;
    @FXML
    private AddressInput address;
    @FXML
    private HorizontalTextInput telefonskaStevilka;
    @FXML
    private HorizontalTextInput email;
    @FXML
    private HorizontalTextInput integrationId;
    @FXML
    private HorizontalTextInput firstName;
    @FXML
    private HorizontalTextInput shortName;
    @FXML
    private HorizontalTextInput davcna;
    @FXML
    private HorizontalCheckboxDtoInput davcniZavezanec;
    @FXML
    private HorizontalTextInput taxId;
    @FXML
    private HorizontalTextInput businessDescriptorCode;
    @FXML
    private HorizontalTextInput financialUnit;
    @FXML
    private HorizontalTextInput maticnaStevilka;
    @FXML
    private VBox genericFieldsContainer;
    @FXML
    private HorizontalCheckboxDtoInput isCustomer;
    @FXML
    private HorizontalCheckboxDtoInput isSupplier;
    @FXML
    private HorizontalCheckboxDtoInput isManufacturer;
    @FXML
    private HorizontalCheckboxDtoInput active;
    @FXML
    private JFXButton close;
    @FXML
    private JFXButton edit;

    @FXML
    private TableView<ActionableDtoRowHolder<BankAccountDto>> tableBankAccounts;
    @FXML
    private TableColumn<ActionableDtoRowHolder<BankAccountDto>, String> colBank;
    @FXML
    private TableColumn<ActionableDtoRowHolder<BankAccountDto>, String> colIban;
    @FXML
    private TableColumn<ActionableDtoRowHolder<BankAccountDto>, String> colStatus;
    @FXML
    private TableColumn<ActionableDtoRowHolder<BankAccountDto>, JFXButton> colRemoveBankAccount;

    @FXML
    private VBox customFieldsContainer;
    @FXML
    private ListSplitter customFieldsTitle;

    /**
     * Stays null until GetCompany returns one or attachValues creates a new one. Later saves reuse
     * and overwrite this same object.
     */
    private CompanyDto company;
    /**
     * Collects the native layout, the queued preset values and the built generic inputs. Both
     * editClicked and attachValues read it.
     */
    private GenericDataHolder holder = new GenericDataHolder();

    /**
     * Set only when GetCompany returns. So in add mode updateGenericFields never copies company
     * values into the generic inputs.
     */
    private boolean genericDataLoaded = false;
    /**
     * Set once the native layout has been built into genericFieldsContainer. presetGenericData
     * also uses it to decide whether to rebuild.
     */
    private boolean genericFieldsSet = false;

    /**
     * Picks listener.added or listener.edited after a save and is passed to custom field creation.
     * It starts true and turns false only when a loaded company exists.
     */
    private boolean newEntry;

    /**
     * Wires the input formatters and validators, the lookup search, the table columns and focus.
     * It loads no data; that starts in setCompany or setCompanyById.
     */
    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        GroupSettingsHelper gsh = new GroupSettingsHelper();

        newEntry = true;
        FormattingUtil.numericFormatter(davcna);
        FormattingUtil.numericFormatter(maticnaStevilka);

        SpecialValidatorImpl.phoneValidator(telefonskaStevilka);
        SpecialValidatorImpl.emailValidator(email);

        // Caps maticnaStevilka at 10 characters and taxId at 16.
        FormattingUtil.addTextLimiter(maticnaStevilka, 10);
        FormattingUtil.addTextLimiter(taxId, 16);

        // Every edit of davcna re-runs the Slovenian length cut.
        FormattingUtil.addChangeListener(davcna, (observable, oldValue, newValue) -> updateDavcnaText());

        // When group settings disallow companies the checkbox is only disabled. attachValues still
        // saves whatever state it holds.
        if (!gsh.allowCompanies()) {
            isCustomer.setDisable(true);
        }

        lookup.getSearchButton().setOnAction((ActionEvent actionEvent) -> {
            // A search needs at least two characters: "ab" triggers a lookup, "a" is ignored.
            if (lookup.getText().length() > 1) {
                LookupCompany lookupCompany = new LookupCompany(lookup.getText());
                lookupCompany.asyncWithHandler((WorkerStateEvent workerEvent) -> {
                    List<CompanyDto> companies = lookupCompany.getValue().getCompanies();

                    // One match fills the form directly, no match shows a snackbar, and two or
                    // more open a chooser over the popup.
                    if (companies.size() == 1) {
                        updateForObject(companies.get(0));
                    } else if (companies.isEmpty()) {
                        Components.showSnackbar(Lbl.forKey("notFound"));
                    } else {
                        SelectSearchResultPresenter presenter = new SelectSearchResultPresenter();
                        // Each chooser entry shows the name, then taxId when the company is a
                        // taxpayer or davcna otherwise, then the address, one per line.
                        presenter.setObjectToRepresentedName((object) -> {
                            String text = ((CompanyDto)object).getFirstName() + "\n";
                            if (BooleanUtils.isTrue(((CompanyDto)object).getDavcniZavezanec())) {
                                text += ((CompanyDto)object).getTaxId() + "\n";
                            } else {
                                text += ((CompanyDto)object).getDavcna() + "\n";
                            }

                            text += StringUtils.getAddress((CompanyDto)object);
                            return text;
                        });
                        // Picking an entry fills the form the same way as a single match, then
                        // closes the chooser.
                        presenter.setSelectListener(element -> {
                            updateForObject((CompanyDto) element);
                            presenter.closeView();
                        });
                        presenter.setResultObjects(companies);
                        presenter.attachToView(container);
                    }
                });
            }
        });

        // The bank column shows an empty string when the account has no bank set.
        colBank.setCellValueFactory(
                (param) -> new SimpleStringProperty(param.getValue().getEntity().getBank() != null ? param.getValue().getEntity().getBank().getName() : ""));

        colIban.setCellValueFactory(
                (param) -> new SimpleStringProperty(param.getValue().getEntity().getIban()));

        colStatus.setCellValueFactory(
                (param) -> new SimpleStringProperty(param.getValue().getEntity().getBankAccountStatus() != null ? Lbl.forKey(param.getValue().getEntity().getBankAccountStatus().getLabel()) : ""));

        // PropertyValueFactory reads the row holder's "button" property, which is the remove
        // button attached in createBankAcc. The width is fixed at 50.
        colRemoveBankAccount.setCellValueFactory(new PropertyValueFactory<>("button"));
        colRemoveBankAccount.setMinWidth(50);
        colRemoveBankAccount.setMaxWidth(50);

        removeEnterKeyEvent();
        setFocus(firstName);
    }

    /**
     * Fetches the company layout for the given screen type and builds its inputs into
     * genericFieldsContainer. It then marks the layout as built and tries to fill the inputs,
     * which succeeds only if the company is also loaded.
     */
    private void setupGenericData(ScreenType screenType) {
        GetNativeLayout getNativeLayout = new GetNativeLayout(LinkedEntityType.COMPANY, screenType);
        getNativeLayout.asyncWithHandler((WorkerStateEvent workerEvent) -> {
            holder.setViewDataDto(getNativeLayout.getValue().getViewComponent());
            GenericDataUtil.setupNativeGenericInputs(holder, genericFieldsContainer, container);
            genericFieldsSet = true;
            updateGenericFields();
        });
    }

    /**
     * Queues the preset in holder. If the layout has not been built yet, the first build picks it
     * up. If it has been built, the layout is fetched again, EDIT when a company exists and ADD
     * otherwise, and the inputs are rebuilt from holder.
     */
    public void presetGenericData(UUID cellDisplayId, RowEntryDto value) {
        holder.getPresetData().add(new PresetData(cellDisplayId, value));
        if (BooleanUtils.isTrue(genericFieldsSet) && BooleanUtils.isTrue(genericFieldsSet)) {
            if (company != null)
                setupGenericData(ScreenType.EDIT);
            else
                setupGenericData(ScreenType.ADD);
        }
    }

    // Slovenian tax numbers are cut to 8 characters
    private void updateDavcnaText() {
        // With country SI, "123456789" becomes "12345678". Other countries or no selected country
        // leave the text as it is, and null text returns early.
        if (address.getSelectedCountry() != null && address.getSelectedCountry().getCountryCode().equals("SI")) {
            if (davcna.getTextField().getText() == null)
                return;
            if (davcna.getTextField().getText().length() > 8) {
                String s =  davcna.getTextField().getText().substring(0, 8);
                davcna.getTextField().setText(s);
            }
        }
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("editUC") + " " + Lbl.forKey("companyUC");
    }

    /**
     * Copies identity, address, tax and registration fields and the bank accounts. Phone, email
     * and the flag checkboxes are left alone, so a lookup keeps what the user already set there.
     */
    private void updateForObject(CompanyDto company) {
        integrationId.setText(company.getIntegrationId());
        firstName.setText(company.getFirstName());
        shortName.setText(company.getShortName());
        address.setAddress(company);
        davcna.setText(company.getDavcna());
        // A null taxpayer flag is shown as unchecked.
        davcniZavezanec.setSelected(company.getDavcniZavezanec() != null ? company.getDavcniZavezanec() : false);
        taxId.setText(company.getTaxId());
        businessDescriptorCode.setText(company.getBusinessDescriptorCode());
        financialUnit.setText(company.getFinancialUnit());
        maticnaStevilka.setText(company.getMaticnaStevilka());

        // Clearing first means repeated lookups replace the rows instead of stacking them.
        tableBankAccounts.getItems().clear();
        company.getBankAccounts().forEach((dto) -> {
            tableBankAccounts.getItems().add(createBankAcc(dto));
        });
    }

    /**
     * The remove button deletes the first row whose IBAN equals this account's IBAN. With two rows
     * sharing an IBAN, either button removes the earlier one.
     */
    private ActionableDtoRowHolder<BankAccountDto> createBankAcc(BankAccountDto dto) {
        JFXButton remove = Components.buttonRemove();
        remove.setOnAction(actionEvent -> {
            tableBankAccounts.getItems().stream().filter(row -> row.getEntity().getIban().equals(dto.getIban()))
                    .findFirst()
                    .ifPresent((item) -> {
                        tableBankAccounts.getItems().remove(item);
                    });
        });
        return ActionableDtoRowHolder.create(dto, remove);
    }

    /**
     * Fills the form from a loaded company and relabels the button "save". With no company it only
     * labels the button "add".
     */
    private void updateFields() {
        if (company != null) {
            newEntry = false;
            // The lookup box is prefilled with the company's davcna, so a new search starts from
            // its tax number.
            lookup.setText(company.getDavcna());
            active.setSelected(BooleanUtils.isTrue(company.getActive()));
            isCustomer.setSelected(BooleanUtils.isTrue(company.getIsCustomer()));
            isSupplier.setSelected(BooleanUtils.isTrue(company.getIsSupplier()));
            isManufacturer.setSelected(BooleanUtils.isTrue(company.getIsManufacturer()));

            telefonskaStevilka.setText(company.getTelefon());
            email.setText(company.getMail());

            updateForObject(company);

            edit.setText(Lbl.forKey("saveUC"));
            // Fills the generic inputs now if the layout was built first. Otherwise
            // setupGenericData fills them when it finishes.
            updateGenericFields();
        } else {
            edit.setText(Lbl.forKey("addUC"));
        }
    }

    private void updateGenericFields() {
        if (genericDataLoaded && genericFieldsSet)
            GenericDataUtil.updateNativeGenericInputs(holder, company);
    }

    /**
     * Fetches custom field definitions for the COMPANIES group, passing the company guid when
     * editing. The container is cleared on each reply, and the title is added back only when at
     * least one field exists.
     */
    private void setupCustomFields() {
        GetObjectCustomFields getObjectCustomFields = new GetObjectCustomFields(CustomFieldGroup.COMPANIES);
        if (company != null) {
            getObjectCustomFields.setCompanyObjectGuid(company.getGuid().toString());
        }
        getObjectCustomFields.asyncWithHandler((WorkerStateEvent workerEvent) -> {
            customFieldsContainer.getChildren().clear();
            if (getObjectCustomFields.getValue().getObjectCustomFields().size() > 0) {
                customFieldsContainer.getChildren().add(customFieldsTitle);
                CustomFieldUtil.createCustomFields(getObjectCustomFields.getValue().getObjectCustomFields(), customFieldsContainer, newEntry);
            }
        });
    }

    /**
     * Both branches forward the same value, so this behaves exactly like setCompanyById.
     */
    public void setCompany(UUID companyId) {
        if (companyId != null)
            setCompanyById(companyId);
        else
            setCompanyById(null);
    }

    /**
     * With a guid, the layout request is sent right after GetCompany and both run concurrently. A
     * null guid means a new entry: the customer flag is preselected and the ADD layout is loaded.
     */
    public void setCompanyById(UUID guid) {
        if (guid != null) {
            GetCompany getCompany = new GetCompany(guid.toString());
            getCompany.asyncWithHandler((WorkerStateEvent workerEvent) -> {
                this.company = getCompany.getValue().getCompany();
                // If the server returns no company, the form stays in add mode and updateFields
                // only sets the "add" label.
                newEntry = company == null;
                genericDataLoaded = true;
                updateFields();
                setupCustomFields();
            });
            setupGenericData(ScreenType.EDIT);
        } else {
            newEntry = true;
            isCustomer.setSelected(true);
            setupCustomFields();
            setupGenericData(ScreenType.ADD);
        }
    }

    @Override
    public Pane getContainer() {
        return container;
    }

    /**
     * Returns false, and nothing is sent, when a Slovenian company's tax code is not exactly 8
     * characters. For example, "1234567" is rejected. Fields copied before that check are already
     * written into company.
     */
    private Boolean attachValues() {
        if (company == null)
            company = new CompanyDto();

        company.setIntegrationId(integrationId.getText());
        company.setFirstName(firstName.getText());
        company.setShortName(shortName.getText());
        address.attachValues(company);

        // The country is read from the company just filled by address.attachValues, not from the
        // address input directly.
        if (company.getCountryCode() != null && company.getCountryCode().equals("SI") && davcna.getText().length() != 8) {
            Components.showSnackbarRed(Lbl.forKey("invalidTaxCode") + "!");
            return false;
        }

        company.setDavcna(davcna.getText());
        company.setDavcniZavezanec(davcniZavezanec.isSelected());
        company.setTaxId(taxId.getText());
        company.setBusinessDescriptorCode(businessDescriptorCode.getText());
        company.setFinancialUnit(financialUnit.getText());
        company.setMaticnaStevilka(maticnaStevilka.getText());

        company.setTelefon(telefonskaStevilka.getText());
        company.setMail(email.getText());

        company.setActive(active.isSelected());
        company.setIsCustomer(isCustomer.isSelected());
        company.setIsSupplier(isSupplier.isSelected());
        company.setIsManufacturer(isManufacturer.isSelected());

        // The saved list is rebuilt from the table rows, so rows removed in the table are dropped
        // from the company.
        company.setBankAccounts(new ArrayList<>());
        company.getBankAccounts().addAll(tableBankAccounts.getItems().stream().map(ActionableDtoRowHolder::getEntity).collect(Collectors.toList()));

        GenericDataUtil.attachNativeGenericValues(holder, company);
        CustomFieldUtil.attachCustomFieldsToEntity(customFieldsContainer, company);
        return true;
    }

    /**
     * Validates the form together with every generic input in holder. The update is sent only when
     * validation passes and attachValues accepts the tax code.
     */
    @Override
    public void editClicked(ActionEvent actionEvent) {
        List<Validator> genericInputs = holder.getData().stream().map(DisplayWithCellData::getInput).collect(Collectors.toList());

        if (validateFields(this, genericInputs)) {
            if (attachValues()) {
                updateCompany();
            }
        }
    }

    /**
     * On success the listener gets added with the server's returned company for a new entry, or
     * edited otherwise, then the popup closes. On failure a no-permission snackbar is shown and
     * the form stays open for another try.
     */
    private void updateCompany() {
        UpdateCompany updateCompany = new UpdateCompany(company);
        updateCompany.asyncWithHandler((WorkerStateEvent workerEvent) -> {
            if (updateCompany.getValue().getSuccess()) {
                if (getActionListener() != null) {
                    if (newEntry) {
                        getActionListener().added(updateCompany.getValue().getCompany());
                    } else {
                        getActionListener().edited();
                    }
                }
                closeView();
            } else {
                Components.showSnackbar(Lbl.forKey("infoNoPermEditCompanysUC"));
            }
        });
    }

    /**
     * Returns a fixed identifier used as this screen's documentation key.
     */
    @Override
    public String getDocumentationKeyGuid() {
        return "23cb1acb-15bb-474d-8998-0dc7f7ed8130";
    }

    /**
     * Opens the bank account popup over this one. Each account it reports as added is mapped to
     * BankAccountDto with Dozer and appended as a removable row. Its edited callback does nothing
     * here.
     */
    public void addBankAccount(ActionEvent actionEvent) {
        EditBankAccountPresenter presenter = new EditBankAccountPresenter();
        presenter.setBankAccountListener(new BankAccountListener() {
            @Override
            public void added(BankAccountInfoDto bankAccount) {
                tableBankAccounts.getItems().add(createBankAcc(Dozer.mapIt(bankAccount, BankAccountDto.class)));
            }

            @Override
            public void edited() {}
        });
        presenter.attachToView(container);
    }
}
