/*
 * Shows work leave types in a table with name, translated type, active flag and an edit button per
 * row. Rows come from an asynchronous SearchWorkLeaveTypes call, whose handler clears the table
 * and rebuilds it. The search field reruns that call with the typed text. The add button passes
 * null to openEditPresenter, and a row click or a row's edit button passes that row's dto.
 * openEditPresenter shows EditWorkLeaveTypePresenter over this view and reloads the list once it
 * closes.
 */
package solutions.lunalabs.blagajna.base.nastavitve.nastavitvesifrant.workleavetype;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.List;
import java.util.ResourceBundle;

import javafx.beans.property.SimpleStringProperty;
import javafx.collections.FXCollections;
import javafx.fxml.FXML;
import javafx.scene.control.TableColumn;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.layout.StackPane;

import solutions.lunalabs.blagajna.base.nastavitve.AbstractSettingsPresenter;
import solutions.lunalabs.blagajna.base.nastavitve.nastavitvesifrant.workleavetype.editworkleavetype.EditWorkLeaveTypePresenter;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchWorkLeaveTypes;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.infrastructure.gui.Search.SearchHelper;
import solutions.lunalabs.hermes.common.gui.infrastructure.gui.Search.SearchPresenter;
import solutions.lunalabs.hermes.common.gui.structures.common.ActionableDtoRowHolder;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.RowClickableTableView;
import solutions.lunalabs.hermes.model.employee.WorkLeaveTypeDto;
import solutions.lunalabs.hermes.utils.StringConvert;

public class WorkLeaveTypePresenter extends AbstractSettingsPresenter {

    @FXML
    private RowClickableTableView<ActionableDtoRowHolder<WorkLeaveTypeDto>> table;
    @FXML
    private TableColumn<ActionableDtoRowHolder<WorkLeaveTypeDto>, String> colName;
    @FXML
    private TableColumn<ActionableDtoRowHolder<WorkLeaveTypeDto>, String> colType;
    @FXML
    private TableColumn<ActionableDtoRowHolder<WorkLeaveTypeDto>, String> colActive;
    @FXML
    private TableColumn<ActionableDtoRowHolder<WorkLeaveTypeDto>, JFXButton> colEdit;
    @FXML
    private JFXButton addBtn;
    @FXML
    private StackPane searchContainer;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        createSearchField();
        setupTableAndCols();
        addBtn.setOnAction(actionEvent -> addNewClicked());
        // Requests the list with null search text and null active.
        getWorkLeaveTypes(null, null);
        // A row click opens the same entity that the row's edit button opens.
        table.setRowClickListener(selectedItem -> openEditPresenter(selectedItem.getEntity()));
        setFocus(addBtn);
    }

    /**
     * showLoader is accepted but only the search text reaches the query.
     */
    private void refresh(String searchString, boolean showLoader) {
        getWorkLeaveTypes(searchString, null);

    }

    /**
     * active is handed to the search as given, and every caller in this class passes null. Each
     * row's edit button captures its own dto, so pressing it opens exactly that entity.
     */
    private void getWorkLeaveTypes(String searchString, Boolean active) {
        SearchWorkLeaveTypes searchWorkLeaveTypes = new SearchWorkLeaveTypes(searchString, null, active);
        searchWorkLeaveTypes.asyncWithHandler(r -> {
            List<WorkLeaveTypeDto> dtos = searchWorkLeaveTypes.getValue().getItems();
            // Clearing first means each response replaces the table content, so repeated searches
            // do not stack duplicate rows.
            table.getItems().clear();
            for (WorkLeaveTypeDto dto : dtos) {
                ActionableDtoRowHolder.addEditableRow(table.getItems(), dto, actionEvent -> editClicked(dto));
            }
        });
    }

    private void setupTableAndCols() {
        colName.setCellValueFactory(param -> new SimpleStringProperty(param.getValue().getEntity().getName()));
        // The type enum is turned into a label key by StringConvert and then translated. The
        // active flag is likewise shown through Lbl rather than as raw true or false.
        colType.setCellValueFactory(param -> new SimpleStringProperty(Lbl.forKey(StringConvert.keyFromWorkTimeType(param.getValue().getEntity().getType()))));
        colActive.setCellValueFactory(param -> new SimpleStringProperty(Lbl.forKey(param.getValue().getEntity().getActive())));
        // The edit column reads the row holder's "button" property, the button addEditableRow is
        // given the edit handler for.
        colEdit.setCellValueFactory(new PropertyValueFactory<>("button"));

        // The table needs its own list before the search handlers start adding rows through
        // table.getItems().
        table.setItems(FXCollections.observableArrayList());
    }

    private void createSearchField() {
        // The callback ignores the searchOnServer flag and refreshes with the typed text on every
        // search.
        SearchPresenter presenter = SearchHelper.createSearchField((searchString, searchOnServer) -> refresh(searchString, true), 350d, 400d, 400d, true);
        refresh(null, false);
        presenter.attachToView(searchContainer, false);
    }

    private void addNewClicked() {
        openEditPresenter(null);
    }

    private void editClicked(WorkLeaveTypeDto dto) {
        openEditPresenter(dto);
    }

    private void openEditPresenter(WorkLeaveTypeDto dto) {
        EditWorkLeaveTypePresenter presenter = new EditWorkLeaveTypePresenter();
        presenter.setWorkLeaveTypeDto(dto);
        // Reloads the list when the edit view closes, so changes made there show up in the table.
        presenter.setAfterCloseListener((actionEvent) -> getWorkLeaveTypes(searchContainer.getAccessibleText(), null));
        presenter.attachToView(getContainer());

    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("workLeaveTypeUC");
    }

}
