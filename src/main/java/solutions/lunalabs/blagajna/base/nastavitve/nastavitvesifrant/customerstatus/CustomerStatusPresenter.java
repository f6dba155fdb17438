/*
 * Lists customer statuses in a searchable table and opens an edit popup for adding or changing
 * one. Typing in the search field, or saving in the popup, triggers refresh. refresh reads the
 * current search text, runs SearchCustomerStatus asynchronously and rebuilds the table rows in the
 * response handler. Each row carries an edit button, and clicking a row also opens the popup for
 * that row's status.
 */
package solutions.lunalabs.blagajna.base.nastavitve.nastavitvesifrant.customerstatus;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.beans.property.SimpleStringProperty;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.TableColumn;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.layout.StackPane;

import solutions.lunalabs.blagajna.base.nastavitve.AbstractSettingsPresenter;
import solutions.lunalabs.blagajna.base.nastavitve.nastavitvesifrant.customerstatus.editcustomerstatus.EditCustomerStatusPresenter;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchCustomerStatus;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.infrastructure.gui.Search.SearchHelper;
import solutions.lunalabs.hermes.common.gui.infrastructure.gui.Search.SearchPresenter;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.ActionListener;
import solutions.lunalabs.hermes.common.gui.structures.common.ActionableDtoRowHolder;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.RowClickableTableView;
import solutions.lunalabs.hermes.model.customer.CustomerStatusDto;
import solutions.lunalabs.hermes.transport.codelist.codelist.CodeListDtoResponse;

public class CustomerStatusPresenter extends AbstractSettingsPresenter {

    @FXML
    private RowClickableTableView<ActionableDtoRowHolder<CustomerStatusDto>> table;
    @FXML
    private TableColumn<ActionableDtoRowHolder<CustomerStatusDto>, String> colName;
    @FXML
    private TableColumn<ActionableDtoRowHolder<CustomerStatusDto>, String> colActive;
    @FXML
    private TableColumn<ActionableDtoRowHolder<CustomerStatusDto>, JFXButton> colEdit;

    @FXML
    private StackPane searchContainer;

    private SearchPresenter searchPresenter;

    @Override
    public void initializePresenter(URL url, ResourceBundle resourceBundle) {
        // The search callback ignores the string and flag it receives, because refresh reads the
        // text back from searchPresenter itself. The presenter must exist before the refresh on
        // the next line, which dereferences it.
        searchPresenter = SearchHelper.createSearchField((searchString, searchOnServer) -> refresh(true), 350D, 400D, 400D, true);
        // The first load passes false so no loader is shown while the view opens. Later reloads
        // pass true.
        refresh(false);

        searchPresenter.attachToView(searchContainer, false);

        colName.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getName()));
        // The status's active value is used as a label key, so the column shows its translated
        // text.
        colActive.setCellValueFactory(cellData -> new SimpleStringProperty(Lbl.forKey(cellData.getValue().getEntity().getActive())));
        // The edit column reads the row holder's "button" property, which addEditableRow sets up
        // in refresh.
        colEdit.setCellValueFactory(new PropertyValueFactory<>("button"));

        // A row click opens the same editor as that row's edit button, for the clicked entity.
        table.setRowClickListener(selectedItem -> showEditView(selectedItem.getEntity()));

        setFocus(searchPresenter.getIskanjeField());
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("customerStatusUC");
    }

    public void add(ActionEvent actionEvent) {
        // Passing null opens the editor in add mode.
        showEditView(null);
    }

    private void showEditView(CustomerStatusDto customerStatus) {
        EditCustomerStatusPresenter presenter = new EditCustomerStatusPresenter();
        // Both callbacks reload the table with a loader, so new and edited statuses appear after
        // saving.
        presenter.setActionListener(new ActionListener<CustomerStatusDto>() {
            @Override
            public void edited() {
                CustomerStatusPresenter.this.refresh(true);
            }

            @Override
            public void added(CustomerStatusDto element) {
                CustomerStatusPresenter.this.refresh(true);
            }
        });
        presenter.setCustomerStatus(customerStatus);
        presenter.attachToView(getContainer());
    }

    private void refresh(boolean showLoader) {
        String filter = searchPresenter.getSearchString();
        // A null search text becomes an empty filter, so the search request never gets a null.
        if (filter == null) {
            filter = "";
        }
        SearchCustomerStatus search = new SearchCustomerStatus(filter, false);
        search.setShowLoader(showLoader);
        search.asyncWithHandler(event -> {
            // The rows are cleared inside the handler rather than before the call, so the old list
            // stays visible until the response arrives.
            table.getItems().clear();

            CodeListDtoResponse<CustomerStatusDto> response = search.getValue();
            // A response with null items leaves the table empty instead of failing in the loop.
            if (response.getItems() != null) {
                for (CustomerStatusDto customerStatus : response.getItems()) {
                    // Each lambda captures its own loop variable, so every row's button edits that
                    // row's status.
                    ActionableDtoRowHolder.addEditableRow(table.getItems(), customerStatus,
                            actionEvent -> showEditView(customerStatus));
                }
            }
        });
    }

}
