/*
 * Lists cashiers with their current cash in a searchable, paged table, and opens the dialogs that
 * act on one cashier. Each search result becomes a CashierHolder whose button opens the edit
 * dialog. A right-click menu offers deposit, withdrawal and a PDF report, and a double click opens
 * the overview. Dialogs are attached over the list container and report back through listeners
 * that re-run the search, either from the first page or keeping the current page.
 */
package solutions.lunalabs.blagajna.base.blagajna.blagajna.cashier;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.UUID;

import javafx.beans.property.SimpleStringProperty;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.TableColumn;
import javafx.scene.control.cell.PropertyValueFactory;

import lombok.extern.slf4j.Slf4j;

import solutions.lunalabs.blagajna.base.blagajna.blagajna.cashier.cashchange.CashChangePresenter;
import solutions.lunalabs.blagajna.base.blagajna.blagajna.cashier.cashieroverview.CashierOverviewPresenter;
import solutions.lunalabs.blagajna.base.blagajna.blagajna.cashier.editcashier.EditCashierPresenter;
import solutions.lunalabs.blagajna.infrastructure.gui.RightClickMenuHandler;
import solutions.lunalabs.blagajna.infrastructure.pdf.DownloadPdfCashier;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchCashiers;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateCashier;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.ErrorHandler;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.ActionListener;
import solutions.lunalabs.hermes.common.gui.structures.LPresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.MainListContainer;
import solutions.lunalabs.hermes.model.pos.CashierDto;
import solutions.lunalabs.hermes.transport.transaction.CashierDtoResponse;
import solutions.lunalabs.hermes.utils.DecimalUtil;

@Slf4j
public class CashierPresenter extends LPresenter {
    @FXML private MainListContainer<CashierHolder> parentContainer;
    @FXML private TableColumn<CashierHolder, String> colName;
    @FXML private TableColumn<CashierHolder, String> colCash;
    @FXML private TableColumn<CashierHolder, JFXButton> colEdit;

    /**
     * Reused buffer of rows, cleared and refilled on each search result before being copied into
     * the table.
     */
    private List<CashierHolder> cashierHolders;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        // Any search input restarts the query from page one.
        parentContainer.setSearchListener((searchString,searchOnServer) -> refresh());
        parentContainer.getNameLbl().setText(Lbl.forKey("cashiersUC"));
        parentContainer.getBackButton().setOnMouseReleased(event -> closeView());
        parentContainer.getTable().setEditable(true);
        colName.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getCashier().getName()));
        colCash.setCellValueFactory(cellData -> new SimpleStringProperty(DecimalUtil.formatBigDecimal(cellData.getValue().getCashier().getCurrentMoney(), 2)));
        colEdit.setCellValueFactory(new PropertyValueFactory<>("bttn"));

        RightClickMenuHandler rcmh = new RightClickMenuHandler(parentContainer.getTable());
        rcmh.addItem(Lbl.forKey("cashierDepositUC"), event -> {
            CashierHolder selectedItem = parentContainer.getTable().getSelectionModel().getSelectedItem();
            if (selectedItem != null) {
                // Direction 1 opens the cash dialog as a deposit and -1 as a withdrawal; the sign
                // is passed unchanged to CashChangePresenter.
                editCash(selectedItem.getCashier(), 1);
            }
        });

        rcmh.addItem(Lbl.forKey("cashierWithdrawalUC"), event -> {
            CashierHolder selectedItem = parentContainer.getTable().getSelectionModel().getSelectedItem();
            if (selectedItem != null) {
                editCash(selectedItem.getCashier(), -1);
            }
        });

        rcmh.addItem(Lbl.forKey("reportUC"), event -> {
            CashierHolder selectedItem = parentContainer.getTable().getSelectionModel().getSelectedItem();
            if (selectedItem != null) {
                DownloadPdfCashier.exportCashier(selectedItem.getCashier());
            }
        });

        parentContainer.getTable().setOnMouseClicked(event -> {
            // Any click closes an open context menu; only a double click with a selected row opens
            // the overview.
            rcmh.hide();
            if (event.getClickCount() == 2) {
                CashierHolder selectedItem = parentContainer.getTable().getSelectionModel().getSelectedItem();
                if (selectedItem != null) {
                    showOverview(selectedItem.getCashier().getGuid());
                }
            }
        });

        // The list must exist before refresh, because its handler clears and fills it.
        cashierHolders = new ArrayList<>();
        refresh();
        setFocus(parentContainer.getSearchPresenter().getIskanjeField());
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("cashiersUC");
    }

    /**
     * A null cashier does nothing. After an edit the table reloads on the current page; after an
     * add it returns to the first page.
     */
    private void editCash(CashierDto cashier, int direction) {
        if (cashier == null) return;
        CashChangePresenter presenter = new CashChangePresenter();
        presenter.setActionListener(new ActionListener() {
            @Override
            public void edited() {
                refresh(false);
            }

            @Override
            public void added(Object element) {
                refresh();
            }
        });
        presenter.setCashier(cashier, direction);
        presenter.attachToView(parentContainer);
    }

    /**
     * Also used for creating, since addCashier passes null. An edit saves the same cashier object
     * that was passed in, while an add saves the new element and then opens the overview of the
     * first cashier returned.
     */
    private void showEditView(CashierDto cashier) {
        EditCashierPresenter presenter = new EditCashierPresenter();
        presenter.setActionListener(new ActionListener<CashierDto>() {
            @Override
            public void edited() {
                updateCashier(cashier, false);
            }

            @Override
            public void added(CashierDto element) {
                updateCashier(element, true);
            }
        });
        presenter.setCashier(cashier);
        presenter.attachToView(parentContainer);
    }

    /**
     * Sends the cashier to the server, then reloads from the first page. When requested and the
     * response contains cashiers, the overview of the first one opens.
     */
    private void updateCashier(CashierDto cashier, Boolean openOverview) {
        UpdateCashier update = new UpdateCashier(cashier);
        update.asyncWithHandler(event -> {
            refresh();
            if (openOverview 
                    && update.getValue().getCashiers() != null 
                    && !update.getValue().getCashiers().isEmpty()) {
                
                showOverview(update.getValue().getCashiers().get(0).getGuid());
            }
        });
    }

    private void showOverview(UUID guid) {
        CashierOverviewPresenter presenter = new CashierOverviewPresenter();
        presenter.setCashier(guid);
        // Closing the overview reloads while keeping the current page, so changes made there show
        // up.
        presenter.setAfterCloseListener(event -> refresh(false));
        presenter.attachToView(parentContainer);
    }

    private void refresh() {
        refresh(true);
    }

    /**
     * A true firstPage resets the page counter, which suits new searches and saves; false keeps
     * the user's position after in-place changes such as cash edits.
     */
    private void refresh(boolean firstPage) {
        if (firstPage) {
            parentContainer.resetPageNumber();
        }
        try {
            SearchCashiers searchCashiers = new SearchCashiers(parentContainer.getSearchPresenter().getSearchString());
            // The handler rebuilds every row from the response, giving each its own edit button,
            // and replaces the table's items wholesale.
            searchCashiers.asyncWithHandler(event -> {
                cashierHolders.clear();
                CashierDtoResponse bcr = searchCashiers.getValue();
                for (CashierDto cashier : bcr.getCashiers()) {
                    CashierHolder ch = new CashierHolder();
                    ch.setBttn(Components.buttonEditUser());
                    // The button reads the holder's cashier when clicked, so it opens the cashier
                    // set on the next line.
                    ch.getBttn().setOnAction(actionEvent -> showEditView(ch.getCashier()));
                    ch.setCashier(cashier);
                    cashierHolders.add(ch);
                }
                parentContainer.getTable().getItems().clear();
                parentContainer.getTable().getItems().addAll(cashierHolders);
            });
        } catch (Exception e) {
            ErrorHandler.handle(e);
        }
    }

    /**
     * Opens the edit dialog with a null cashier.
     */
    public void addCashier(ActionEvent actionEvent) {
        showEditView(null);
    }

    @Override
    public String getDocumentationKeyGuid() {
        return "c7e3149f-9a21-4c1a-bc39-613847f105f7";
    }
}
