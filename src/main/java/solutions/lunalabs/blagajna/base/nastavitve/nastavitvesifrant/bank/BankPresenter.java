/*
 * Settings screen that lists banks in a table, filters them through a search field and opens an
 * edit form for adding or changing one. refresh runs SearchBanks in the background and, when it
 * finishes, replaces every table row with one row per returned bank, each with an edit button.
 * Clicking a row, its button or the add action opens EditBankPresenter over this view. Its
 * listener sends the added or edited bank through UpdateBank, and once that task finishes the
 * whole list is reloaded with an empty filter, dropping any search text.
 */
package solutions.lunalabs.blagajna.base.nastavitve.nastavitvesifrant.bank;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.beans.property.SimpleStringProperty;
import javafx.concurrent.WorkerStateEvent;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.TableColumn;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.layout.StackPane;

import solutions.lunalabs.blagajna.base.nastavitve.AbstractSettingsPresenter;
import solutions.lunalabs.blagajna.base.nastavitve.nastavitvesifrant.bank.editbank.EditBankPresenter;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchBanks;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateBank;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.infrastructure.gui.Search.SearchHelper;
import solutions.lunalabs.hermes.common.gui.infrastructure.gui.Search.SearchPresenter;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.ActionListener;
import solutions.lunalabs.hermes.common.gui.structures.common.ActionableDtoRowHolder;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.RowClickableTableView;
import solutions.lunalabs.hermes.model.employee.basic.BankDto;
import solutions.lunalabs.hermes.transport.codelist.codelist.CodeListDtoResponse;

public class BankPresenter extends AbstractSettingsPresenter {

    @FXML
    private StackPane searchContainer;
    @FXML
    private RowClickableTableView<ActionableDtoRowHolder<BankDto>> table;
    @FXML
    private TableColumn<ActionableDtoRowHolder<BankDto>, String> colName;
    @FXML
    private TableColumn<ActionableDtoRowHolder<BankDto>, String> colBic;
    @FXML
    private TableColumn<ActionableDtoRowHolder<BankDto>, String> colVatId;
    @FXML
    private TableColumn<ActionableDtoRowHolder<BankDto>, String> colActive;
    @FXML
    private TableColumn<ActionableDtoRowHolder<BankDto>, JFXButton> colEdit;
    @FXML
    private JFXButton dodaj;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        //Initialize search
        SearchPresenter searchPresenter = SearchHelper.createSearchField(
                (filterText, isManual) -> refresh(filterText, true),
                350d, 400d,
                400d, true);
        // Initial load of all banks
        refresh(null, false);

        searchPresenter.attachToView(searchContainer, false);

        // Initialize the table.
        colName.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getName()));
        colBic.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getBic()));
        colVatId.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getVatId()));
        // The active column shows a translated label looked up from the bank's active value rather
        // than the raw value.
        colActive.setCellValueFactory(cellData -> new SimpleStringProperty(Lbl.forKey(cellData.getValue().getEntity().getActive())));

        // The edit column reads the row holder's button property, which addEditableRow sets up
        // with the click handler given in refresh.
        colEdit.setCellValueFactory(new PropertyValueFactory<>("button"));

        table.setRowClickListener(selectedItem -> showEditView(selectedItem.getEntity()));

        // Give top search field focus
        setFocus(searchPresenter.getIskanjeField());

    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("bankUC");
    }

    private void showEditView(BankDto bank) {
        EditBankPresenter editBankPresenter = new EditBankPresenter();
        editBankPresenter.setBank(bank);

        // For an edit, the form changes the same BankDto this method received, so edited() can
        // send that captured reference. For an addition, the form creates a new DTO and passes it
        // to added().
        editBankPresenter.setActionListener(new ActionListener<BankDto>() {
            @Override
            public void edited() {
                updateBank(bank);
            }

            @Override
            public void added(BankDto obj) {
                updateBank(obj);
            }
        });

        editBankPresenter.attachToView(getContainer());
    }

    private void updateBank(BankDto bank) {
        // The list is reloaded only after the update task reports back, so the table reflects the
        // stored state.
        new UpdateBank(bank).asyncWithHandler((WorkerStateEvent e) -> refresh(null, true));
    }

    private void refresh(String filterText, boolean silent) {
        if (filterText == null) {
            // A null filter becomes an empty string before it reaches SearchBanks.
            filterText = "";
        }

        SearchBanks searchBanks = new SearchBanks(filterText, null, false);
        searchBanks.setShowLoader(silent);
        searchBanks.asyncWithHandler((WorkerStateEvent b) -> {
            // Rows are cleared inside the completion handler, so the old list stays visible while
            // the search is running.
            table.getItems().clear();
            CodeListDtoResponse<BankDto> response = searchBanks.getValue();

            for (BankDto bank : response.getItems()) {
                ActionableDtoRowHolder.addEditableRow(table.getItems(), bank, (ActionEvent event) -> showEditView(bank));
            }
        });
    }

    public void addBank(ActionEvent actionEvent) {
        // A null bank puts the edit form into add mode.
        showEditView(null);
    }

}
