/*
 * Lists AX door settings in a sortable table with a search field and opens an editor to add or
 * change a door. initializePresenter builds the search field, whose callback reruns refresh, and
 * binds the columns. It wraps the row list in a filtered view and then a sorted view for the
 * table, and loads the first results. refresh replaces all rows with the search result, and each
 * row carries its own edit button. A row click, an edit button and addAXDoor all go through
 * editAXDoor, which gets null for a new door, and a reported edit reloads the list.
 */
package solutions.lunalabs.blagajna.base.nastavitve.nastavitvegeneral.axdoors;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.ResourceBundle;
import java.util.UUID;

import javafx.beans.property.SimpleStringProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.collections.transformation.FilteredList;
import javafx.collections.transformation.SortedList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.TableColumn;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.layout.StackPane;

import solutions.lunalabs.blagajna.base.nastavitve.AbstractSettingsPresenter;
import solutions.lunalabs.blagajna.base.nastavitve.nastavitvegeneral.axdoors.editaxdoor.EditAXDoorPresenter;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchAXDoors;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.infrastructure.gui.Search.SearchHelper;
import solutions.lunalabs.hermes.common.gui.infrastructure.gui.Search.SearchPresenter;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.ActionListener;
import solutions.lunalabs.hermes.common.gui.structures.common.ActionableDtoRowHolder;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.RowClickableTableView;
import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.model.base.administration.settings.doorcontrol.AXDoorDto;

/**
 * Nastavitve / Splošno
 *
 */
public class AXDoorsPresenter extends AbstractSettingsPresenter {

    @FXML private StackPane searchContainer;
    @FXML private RowClickableTableView<ActionableDtoRowHolder<AXDoorDto>> tableAXDoor;
    @FXML private TableColumn<ActionableDtoRowHolder<AXDoorDto>, String> colTitle;
    @FXML private TableColumn<ActionableDtoRowHolder<AXDoorDto>, String> colUser;
    @FXML private TableColumn<ActionableDtoRowHolder<AXDoorDto>, String> colLocalIpAddress;
    @FXML private TableColumn<ActionableDtoRowHolder<AXDoorDto>, JFXButton> colEdit;

    /**
     * Source list that refresh clears and refills; the table sees it only through the filtered and
     * sorted wrappers, so rows must be changed here.
     */
    private ObservableList<ActionableDtoRowHolder<AXDoorDto>> instanceAXDoors;
    private FilteredList<ActionableDtoRowHolder<AXDoorDto>> instanceAXDoorsFilteredData;
    private SearchPresenter searchPresenter;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        // The callback ignores the search text and server flag it receives and reruns refresh,
        // which reads the text from searchPresenter itself.
        searchPresenter = SearchHelper.createSearchField((searchString, searchOnServer) -> refresh(), 350.0, 400.0, 400.0, true);
        searchPresenter.attachToView(searchContainer, false);
        
        colTitle.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getTitle()));
        colUser.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getUser()));
        colLocalIpAddress.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getLocalIpAddress()));
        // PropertyValueFactory looks up a property named button on each row holder by reflection,
        // so the edit button created in refresh is shown in this column.
        colEdit.setCellValueFactory(new PropertyValueFactory<>("button"));

        instanceAXDoors = FXCollections.observableArrayList();

        instanceAXDoorsFilteredData = new FilteredList<>(instanceAXDoors);
        SortedList<ActionableDtoRowHolder<AXDoorDto>> sortedData = new SortedList<>(instanceAXDoorsFilteredData);
        // Binding to the table's comparator makes header clicks sort the displayed view while
        // instanceAXDoors keeps the server order.
        sortedData.comparatorProperty().bind(tableAXDoor.comparatorProperty());
        tableAXDoor.setItems(sortedData);
        tableAXDoor.setRowClickListener(item -> editAXDoor(item.getEntity().getGuid()));
        setFocus(searchPresenter.getIskanjeField());
        refresh();
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("axDoorsUC");
    }

    private void refresh() {
        // A new PageInfo is built for each search, so the query always uses its default paging
        // instead of any kept page.
        SearchAXDoors searchAXDoors = new SearchAXDoors(searchPresenter.getSearchString(), new PageInfo());
        searchAXDoors.asyncWithHandler(event -> {
            instanceAXDoors.clear();
            searchAXDoors.getValue().getAxDoors().forEach(axDoor -> {
                JFXButton edit = Components.buttonEditUser();
                edit.setOnAction(event1 -> editAXDoor(axDoor.getGuid()));
                instanceAXDoors.add(ActionableDtoRowHolder.create(axDoor, edit));
                // Focus is reset to the search field once per added row; when the result is empty
                // this line does not run.
                setFocus(searchPresenter.getIskanjeField());
            });
        });
    }

    @FXML
    private void addAXDoor(ActionEvent event) {
        editAXDoor(null);
    }

    private void editAXDoor(UUID axDoorGuid) {
        EditAXDoorPresenter editPresenter = new EditAXDoorPresenter();
        editPresenter.setActionListener(new ActionListener() {
                    @Override
                    public void edited() {
                        refresh();
                    }
                });
        editPresenter.setAXDoor(axDoorGuid);
        // The editor opens in the container given through setContainer, so that container must be
        // set before a door can be edited or added.
        editPresenter.attachToView(getContainer());
    }




}
