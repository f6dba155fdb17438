/*
 * Manages the administrative office list: a search field, a table of offices with name, active
 * state and an edit button, and an edit view. The edit view opens from a row click, from a row's
 * button, or with null from the add action. Both callbacks of the edit view save through
 * UpdateAdministrativeOffice and then reload the table with an empty search. Every reload sends
 * SearchAdministrativeOffices and rebuilds all rows only when the response arrives.
 */
package solutions.lunalabs.blagajna.base.nastavitve.nastavitvesifrant.administrativeoffice;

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
import solutions.lunalabs.blagajna.base.nastavitve.nastavitvesifrant.administrativeoffice.editadministrativeoffice.EditAdministrativeOfficePresenter;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchAdministrativeOffices;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateAdministrativeOffice;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.infrastructure.gui.Search.SearchHelper;
import solutions.lunalabs.hermes.common.gui.infrastructure.gui.Search.SearchPresenter;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.ActionListener;
import solutions.lunalabs.hermes.common.gui.structures.common.ActionableDtoRowHolder;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.RowClickableTableView;
import solutions.lunalabs.hermes.model.project.AdministrativeOfficeDto;
import solutions.lunalabs.hermes.transport.codelist.codelist.CodeListDtoResponse;

public class AdministrativeOfficePresenter extends AbstractSettingsPresenter {

    @FXML
    private StackPane searchContainer;

    @FXML
    private RowClickableTableView<ActionableDtoRowHolder<AdministrativeOfficeDto>> table;

    @FXML
    private TableColumn<ActionableDtoRowHolder<AdministrativeOfficeDto>, String> colName;
    @FXML
    private TableColumn<ActionableDtoRowHolder<AdministrativeOfficeDto>, String> colActive;
    @FXML
    private TableColumn<ActionableDtoRowHolder<AdministrativeOfficeDto>, JFXButton> colEdit;
    @FXML
    private JFXButton dodaj;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        // Every search callback reloads with the loader shown; enterClicked is ignored, so typing
        // and pressing Enter both trigger a search.
        SearchPresenter searchPresenter = SearchHelper.createSearchField((searchString, enterClicked) -> {
            refresh(searchString, true);
        }, 350.0, 400.0, 400.0, true);

        // The first load uses an empty search and no loader, before the search field is attached.
        refresh(null, false);

        searchPresenter.attachToView(searchContainer, false);

        colName.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getName()));
        // The entity's active value is used as a label key, so the column shows a localized text
        // rather than the raw value.
        colActive.setCellValueFactory(cellData -> new SimpleStringProperty(Lbl.forKey(cellData.getValue().getEntity().getActive())));
        // PropertyValueFactory looks up a property named "button" on the row holder by reflection,
        // so a rename there breaks this column without any compile error.
        colEdit.setCellValueFactory(new PropertyValueFactory<>("button"));

        // A row click opens the same edit view as that row's edit button.
        table.setRowClickListener(selectedItem -> {
            showEditView(selectedItem.getEntity());
        });

        setFocus(searchPresenter.getIskanjeField());
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("administrativeOfficeUC");
    }

    /**
     * A null office means the view is opened for adding. edited() has no argument and saves the
     * instance captured here, while added() saves the object the editor supplies.
     */
    private void showEditView(AdministrativeOfficeDto administrativeOffice) {
        EditAdministrativeOfficePresenter editAdminOfficePresenter = new EditAdministrativeOfficePresenter();
        editAdminOfficePresenter.setAdministrativeOffice(administrativeOffice);
        editAdminOfficePresenter.setActionListener(new ActionListener<AdministrativeOfficeDto>() {
            @Override
            public void edited() {
                updateAdministrativeOffice(administrativeOffice);
            }

            @Override
            public void added(AdministrativeOfficeDto administrativeOffice) {
                updateAdministrativeOffice(administrativeOffice);
            }
        });
        // The edit view is attached to this presenter's container.
        editAdminOfficePresenter.attachToView(getContainer());
    }

    private void updateAdministrativeOffice(AdministrativeOfficeDto administrativeOffice) {
        new UpdateAdministrativeOffice(administrativeOffice).asyncWithHandler(event -> {
            // After saving, the list reloads with an empty search, so any filter typed before is
            // dropped.
            refresh(null, true);
        });
    }

    private void refresh(String searchString, boolean showLoader) {
        // Null becomes "", so the search request always gets a string; for example, the initial
        // refresh(null, false) searches for "".
        if (searchString == null) {
            searchString = "";
        }
        SearchAdministrativeOffices searchAdminOffices = new SearchAdministrativeOffices(searchString, false);
        searchAdminOffices.setShowLoader(showLoader);
        searchAdminOffices.asyncWithHandler(event -> {
            // Clearing happens inside the handler, so the old rows stay visible until the response
            // arrives.
            table.getItems().clear();
            // The response is cast without a check to the AdministrativeOfficeDto code-list type.
            CodeListDtoResponse<AdministrativeOfficeDto> response = (CodeListDtoResponse<AdministrativeOfficeDto>) searchAdminOffices.getValue();
            for (AdministrativeOfficeDto office : response.getItems()) {
                // Each row's action captures its own office, so its button opens the editor for
                // that office.
                ActionableDtoRowHolder.addEditableRow(table.getItems(), office, actionEvent -> showEditView(office));
            }
        });
    }

    public void addAdminOffice(ActionEvent actionEvent) {
        // Passing null opens the editor in add mode, where saving goes through the added()
        // callback.
        showEditView(null);
    }
}
