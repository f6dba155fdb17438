/*
 * Presenter for a settings screen that lists the instance's bank accounts in a sortable table and
 * lets the user add, edit or remove them, or import them from a company found by a text search.
 * Every change goes through an asynchronous sync call whose handler calls refresh, which fetches
 * the whole list again and rebuilds every row, so rows are never patched in place.
 * initializePresenter must set up the backing list before refresh or addFromCompany run, because
 * both read and rebuild that list. Removal first asks whether the account is in use, and a delete
 * confirmation appears only when nothing uses it.
 */
package solutions.lunalabs.blagajna.base.nastavitve.nastavitvegeneral.instancebankaccounts.instancebankaccounts;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javafx.beans.property.SimpleStringProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.collections.transformation.FilteredList;
import javafx.collections.transformation.SortedList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.cell.PropertyValueFactory;

import solutions.lunalabs.blagajna.JFXBlagajna;
import solutions.lunalabs.blagajna.base.employees.employees.editemployee.editbankaccount.BankAccountListener;
import solutions.lunalabs.blagajna.base.employees.employees.editemployee.editbankaccount.EditBankAccountPresenter;
import solutions.lunalabs.blagajna.base.nastavitve.AbstractSettingsPresenter;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetInstanceBankAccounts;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.IsInstanceBankAccountInUse;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.LookupCompany;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.RemoveInstanceBankAccount;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateInstanceBankAccount;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateInstanceBankAccountsBulk;
import solutions.lunalabs.blagajna.util.Dozer;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.SelectListener;
import solutions.lunalabs.hermes.common.gui.structures.ObjectToRepresentedName;
import solutions.lunalabs.hermes.common.gui.structures.common.ActionableDtoRowHolder;
import solutions.lunalabs.hermes.common.gui.structures.confirmationprompt.ConfirmationPromptPresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextFieldSearchDtoButton;
import solutions.lunalabs.hermes.common.gui.structures.general.standalone.SelectSearchResultPresenter;
import solutions.lunalabs.hermes.model.base.administration.InstanceBankAccountDto;
import solutions.lunalabs.hermes.model.common.BankAccountInfoDto;
import solutions.lunalabs.hermes.model.company.CompanyDto;
import solutions.lunalabs.hermes.model.employee.BankAccountDto;
import solutions.lunalabs.hermes.transport.company.CompanyDtoResponse;
import solutions.lunalabs.hermes.utils.BooleanUtils;
import solutions.lunalabs.hermes.utils.StringUtils;

public class InstanceBankAccountsPresenter extends AbstractSettingsPresenter {

    @FXML private HorizontalTextFieldSearchDtoButton lookup;
    @FXML private TableView<ActionableDtoRowHolder<InstanceBankAccountDto>> tableBankAccounts;
    @FXML private TableColumn<ActionableDtoRowHolder<InstanceBankAccountDto>, String> colBankName;
    @FXML private TableColumn<ActionableDtoRowHolder<InstanceBankAccountDto>, String> colIban;
    @FXML private TableColumn<ActionableDtoRowHolder<InstanceBankAccountDto>, String> colStatus;
    @FXML private TableColumn<ActionableDtoRowHolder<InstanceBankAccountDto>, JFXButton> colRemove;
    @FXML private TableColumn<ActionableDtoRowHolder<InstanceBankAccountDto>, JFXButton> colEdit;
    @FXML private JFXButton addButton;

    /**
     * Backing list that refreshBankAccountsTable clears and refills. The table shows it only
     * through the filtered and sorted wrappers built in initializePresenter.
     */
    private ObservableList<ActionableDtoRowHolder<InstanceBankAccountDto>> instanceBankAccounts;
    private FilteredList<ActionableDtoRowHolder<InstanceBankAccountDto>> instanceBankAccountsFilteredData;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        // An account with no bank shows an empty string rather than failing on a null bank.
        colBankName.setCellValueFactory(cellData -> {
            final ActionableDtoRowHolder<InstanceBankAccountDto> bank = cellData.getValue();
            if (bank.getEntity().getBank() != null) {
                return new SimpleStringProperty(bank.getEntity().getBank().getName());
            }
            return new SimpleStringProperty("");
        });
        colIban.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getIban()));
        // The active value itself is passed as a label key, so the status text comes from the
        // label lookup.
        colStatus.setCellValueFactory(cellData -> new SimpleStringProperty(Lbl.forKey(cellData.getValue().getEntity().getActive())));
        // Each column reads a named property from the row holder: the remove column reads "button"
        // and the edit column reads "button2".
        colRemove.setCellValueFactory(new PropertyValueFactory<>("button"));
        colEdit.setCellValueFactory(new PropertyValueFactory<>("button2"));

        instanceBankAccounts = FXCollections.observableArrayList();
        // The predicate accepts every row, so at this point the filtered view holds the whole
        // list.
        instanceBankAccountsFilteredData = new FilteredList<>(instanceBankAccounts, p -> true);
        SortedList<ActionableDtoRowHolder<InstanceBankAccountDto>> sortedBankAccounts = new SortedList<>(instanceBankAccountsFilteredData);
        // Binding to the table's comparator lets column-header sorting reorder only this view and
        // leaves the backing list in fetch order.
        sortedBankAccounts.comparatorProperty().bind(tableBankAccounts.comparatorProperty());
        tableBankAccounts.setItems(sortedBankAccounts);

        setupLookup();
        // Loads the first data asynchronously, so the table starts empty until the fetch handler
        // fills it.
        refresh();
        setFocus(addButton);

    }

    private void setupLookup() {
        lookup.getSearchButton().setOnAction(event -> {
            // A search runs only when at least two characters have been typed; shorter input is
            // silently ignored.
            if (this.lookup.getText().length() > 1) {
                LookupCompany lookupCompany = new LookupCompany(lookup.getText());
                lookupCompany.asyncWithHandler(lookupEvent -> {
                    final List<CompanyDto> companies = lookupCompany.getValue().getCompanies();
                    // Exactly one match is imported at once. Several matches open a picker, and no
                    // matches show a "not found" snackbar.
                    if (companies.size() == 1) {
                        addFromCompany(companies.get(0));
                    } else if (!companies.isEmpty()) {
                        //prompt user if multiple results and no exact compare

                        SelectSearchResultPresenter presenter = new SelectSearchResultPresenter();
                        presenter.setObjectToRepresentedName((ObjectToRepresentedName<CompanyDto>) object -> {
                            String text = object.getFirstName() + "\n";
                            // The second line of a picker entry shows getTaxId() for tax payers
                            // and getDavcna() otherwise (also where the flag is missing).
                            if (BooleanUtils.isTrue(object.getDavcniZavezanec())) {
                                text += object.getTaxId() + "\n";
                            } else {
                                text += object.getDavcna() + "\n";
                            }
                            text += StringUtils.getAddress(object);
                            return text;
                        });
                        // Choosing an entry imports that company and closes the picker, so only
                        // one company is imported per pick.
                        presenter.setSelectListener((SelectListener<CompanyDto>) element -> {
                            addFromCompany(element);
                            presenter.closeView();
                        });
                        presenter.setResultObjects(companies);
                        presenter.attachToView(getContainer());

                    } else {
                        Components.showSnackbar(Lbl.forKey("notFound"));
                    }
                });
            }
        });
    }

    private void addFromCompany(CompanyDto company) {
        // A company with a null or empty account list adds nothing and shows no message.
        if (company.getBankAccounts() != null && !company.getBankAccounts().isEmpty()) {
            boolean existingIbans = false;
            final List<InstanceBankAccountDto> addAccounts = new ArrayList<>();
            for (final BankAccountDto account : company.getBankAccounts()) {
                // Normalises the number by removing hyphens and spaces, uppercasing it and putting
                // a fixed prefix in front. For example, "ab12-34 56" becomes the prefix followed
                // by "AB123456".
                String formattedIban = "SI56" + account.getIban().replace("-","").toUpperCase().replace(" ","");
                //prevent duplicates
                boolean existingIban = this.instanceBankAccounts.stream().filter(e -> e.getEntity().getIban() != null && e.getEntity().getIban().toUpperCase().replace(" ","").equals(formattedIban)).count() > 0;
                if (existingIban) {
                    existingIbans = true;
                } else {
                    // Writes the formatted IBAN back into the company's account DTO before
                    // mapping, so the mapped instance DTO carries the normalised number.
                    account.setIban(formattedIban);
                    addAccounts.add(Dozer.mapIt(account, InstanceBankAccountDto.class));
                }
            }
            // Duplicates are reported once in red, however many there were, and the other accounts
            // are still saved below.
            if (existingIbans) {
                Components.showSnackbarRed(Lbl.forKey("someBankAccountsAlreadyExist"));
            }
            // All new accounts are sent in one bulk call, and the table is reloaded only after it
            // completes.
            if (addAccounts.size() > 0) {
                new UpdateInstanceBankAccountsBulk(addAccounts)
                        .asyncWithHandler(event -> this.refresh());
            }
        }
    }

    protected void refresh() {
        GetInstanceBankAccounts searchBankAccounts = new GetInstanceBankAccounts();
        // The handler replaces the table contents with the fetched list, so the screen shows only
        // what the fetch returned.
        searchBankAccounts.asyncWithHandler(searchEvent -> refreshBankAccountsTable(searchBankAccounts.getValue().getBankAccounts()));
    }


    private void refreshBankAccountsTable(List<InstanceBankAccountDto> bankAccounts) {
        // Clearing first means each refresh replaces every row instead of appending to the old
        // ones.
        instanceBankAccounts.clear();
        for (final InstanceBankAccountDto bankAccount : bankAccounts) {
            JFXButton remove = Components.buttonRemove();
            // Each button's handler captures that row's own DTO, so acting on a row always targets
            // that account.
            remove.setOnAction(event -> removeBankAccount(bankAccount));
            JFXButton edit = Components.buttonEditUser();
            edit.setOnAction(clickEvent -> {
                EditBankAccountPresenter bankAccountPresenter = new EditBankAccountPresenter();
                bankAccountPresenter.setBankAccount(bankAccount);
                bankAccountPresenter.attachToView(getContainer());
                // The listener is registered after the dialog is attached, so it only receives
                // callbacks fired after that point.
                bankAccountPresenter.setBankAccountListener(new BankAccountListener() {
                    @Override
                    public void added(BankAccountInfoDto newBankAccount) {
                        //no add can happen
                    }

                    @Override
                    public void edited() {
                        // Saves the same DTO instance that was handed to the dialog through
                        // setBankAccount, then reloads the table.
                        new UpdateInstanceBankAccount(bankAccount)
                                .asyncWithHandler(event -> refresh());
                    }
                });
            });
            instanceBankAccounts.add(ActionableDtoRowHolder.create(bankAccount, remove, edit));
        }
    }

    private void removeBankAccount(final InstanceBankAccountDto bankAccount) {

        // The in-use check runs before any confirmation, so an account that is still in use never
        // reaches the delete prompt.
        IsInstanceBankAccountInUse isInUse = new IsInstanceBankAccountInUse(bankAccount.getGuid());
        isInUse.asyncWithHandler(event -> {
            if (isInUse.getValue().getInUseBy() != null && !isInUse.getValue().getInUseBy().isEmpty()) {
                StringBuilder sb = new StringBuilder();
                sb.append(Lbl.forKey("thisItemIsInUse"));
                sb.append(":\n");
                // Each user of the account is translated through its label key and listed on its
                // own line, prefixed with " - ".
                isInUse.getValue().getInUseBy().forEach(lbl -> sb.append(" - ").append(Lbl.forKey(lbl)).append("\n"));
                Components.showSnackbarRed(sb.toString());
            } else {
                ConfirmationPromptPresenter presenter = new ConfirmationPromptPresenter();
                presenter.setTitle(Lbl.forKey("deleteUC"));
                presenter.setContent(Lbl.forKey("askToConfirmDeletion"));
                presenter.setOkClicked(event1 -> {
                    // Deletion goes by GUID, and the table reloads only after the remove call
                    // completes.
                    new RemoveInstanceBankAccount(bankAccount.getGuid())
                            .asyncWithHandler(event2 -> refresh());
                });
                // The confirmation is attached to the application's root stack pane rather than
                // this screen's container, unlike the other dialogs here.
                presenter.attachToView(JFXBlagajna.getRootStackPane());
            }
        });

    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("bankAccountsUC");
    }

    /**
     * The signature takes an ActionEvent, as a button handler does. Because no account is passed
     * to the dialog, it opens empty and reports through added.
     */
    public void addBankAccount(ActionEvent actionEvent) {
        EditBankAccountPresenter bankAccountPresenter = new EditBankAccountPresenter();
        bankAccountPresenter.attachToView(getContainer());
        bankAccountPresenter.setBankAccountListener(new BankAccountListener() {
            @Override
            public void added(BankAccountInfoDto newBankAccount) {
                // Maps the dialog's generic bank-account DTO to an instance DTO and saves it with
                // a single update call, then reloads the table.
                InstanceBankAccountDto instanceBankAccountDto = Dozer.mapIt(newBankAccount, InstanceBankAccountDto.class);
                new UpdateInstanceBankAccount(instanceBankAccountDto)
                        .asyncWithHandler(event -> refresh());
            }

            // No existing account was given to this dialog, so an edit callback has nothing to
            // save and is left empty.
            @Override
            public void edited() {
            }
        });
    }
}
