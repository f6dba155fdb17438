/*
 * Settings screen that lists reservation types in a searchable table and opens an edit view to add
 * or change one. The initial load, each search and each save run a server search, and that
 * search's callback clears the table and refills it with editable rows. A saved edit or addition
 * is first sent as an update, and the list is then reloaded with an empty search.
 */
package solutions.lunalabs.blagajna.base.nastavitve.nastavitvesifrant.reservationtype;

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
import solutions.lunalabs.blagajna.base.nastavitve.nastavitvesifrant.reservationtype.editreservationtype.EditReservationTypePresenter;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchReservationTypes;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateReservationType;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.infrastructure.gui.Search.SearchHelper;
import solutions.lunalabs.hermes.common.gui.infrastructure.gui.Search.SearchPresenter;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.ActionListener;
import solutions.lunalabs.hermes.common.gui.structures.common.ActionableDtoRowHolder;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.RowClickableTableView;
import solutions.lunalabs.hermes.model.scheduler.ReservationTypeDto;
import solutions.lunalabs.hermes.transport.codelist.codelist.CodeListDtoResponse;

public class ReservationTypePresenter extends AbstractSettingsPresenter {

    @FXML
    private StackPane searchContainer;

    @FXML
    private RowClickableTableView<ActionableDtoRowHolder<ReservationTypeDto>> table;

    @FXML
    private TableColumn<ActionableDtoRowHolder<ReservationTypeDto>, String> colName;

    @FXML
    private TableColumn<ActionableDtoRowHolder<ReservationTypeDto>, String> colActive;

    @FXML
    private TableColumn<ActionableDtoRowHolder<ReservationTypeDto>, JFXButton> colEdit;

    @FXML
    private JFXButton add;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        // Typing in the field triggers a search with the loader shown and ignores the
        // searchOnServer flag, while the initial load below runs without the loader.
        SearchPresenter presenter = SearchHelper.createSearchField((searchString, searchOnServer) -> refresh(searchString, true),
                350d, 400d, 400d, true);
        refresh(null, false);
        presenter.attachToView(searchContainer, false);

        colName.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getName()));
        colActive.setCellValueFactory(cellData -> new SimpleStringProperty(Lbl.forKey(cellData.getValue().getEntity().getActive())));
        colEdit.setCellValueFactory(new PropertyValueFactory<>("button"));

        // Clicking a row opens the same edit view as that row's edit button.
        table.setRowClickListener(selectedItem -> {
            ReservationTypeDto reservationType = selectedItem.getEntity();
            showEditView(reservationType);
        });

        setFocus(presenter.getIskanjeField());
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("reservationTypesUC");
    }

    /**
     * Called with null by addReservationType, and with the row's entity from the table.
     */
    private void showEditView(ReservationTypeDto reservationType) {
        EditReservationTypePresenter editReservationTypePresenter = new EditReservationTypePresenter();
        editReservationTypePresenter.setActionListener(new ActionListener<ReservationTypeDto>() {
            @Override
            public void edited() {
                updateReservationType(reservationType);
            }

            @Override
            public void added(ReservationTypeDto reservationType) {
                updateReservationType(reservationType);
            }
        });
        editReservationTypePresenter.setReservationType(reservationType);
        editReservationTypePresenter.attachToView(getContainer());
    }

    private void updateReservationType(ReservationTypeDto reservationType) {
        // After the update finishes, the table is reloaded with an empty search and the loader
        // shown, so earlier search text no longer filters the rows.
        new UpdateReservationType(reservationType)
                .asyncWithHandler(event -> refresh(null, true));
    }

    private void refresh(String searchString, boolean showLoader) {
        // A null value, as passed on the initial load and after updates, becomes an empty search
        // string.
        if (searchString == null) {
            searchString = "";
        }
        SearchReservationTypes searchReservationTypes = new SearchReservationTypes(searchString, false);
        searchReservationTypes.setShowLoader(showLoader);
        searchReservationTypes.asyncWithHandler(event -> {
            // Because the table is cleared inside the callback, the old rows stay visible until
            // the new result arrives.
            table.getItems().clear();
            CodeListDtoResponse<ReservationTypeDto> response = (CodeListDtoResponse<ReservationTypeDto>) searchReservationTypes.getValue();
            for (ReservationTypeDto reservationType : response.getItems()) {
                // Each row's edit button opens the edit view for that row's own item.
                ActionableDtoRowHolder.addEditableRow(table.getItems(), reservationType, actionEvent -> showEditView(reservationType));
            }
        });
    }

    /**
     * Action handler that opens the edit view with no existing reservation type.
     */
    public void addReservationType(ActionEvent actionEvent) {
        showEditView(null);
    }
}
