/*
 * Settings table that lists business premises fetched from the server by the current search text.
 * Each search change, and each save in the editor, calls refresh, which loads the first page of
 * matches and replaces every row, pairing each dto with its own edit button. The rows sit in an
 * observable list wrapped by a filtered list and a sorted list, so column-header sorting works on
 * the view. A row click, an edit button or the add action opens EditBusinessPremisePresenter over
 * this view, passing the premise id or null.
 */
package solutions.lunalabs.blagajna.base.nastavitve.nastavitvegeneral.businesspremises;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.List;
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
import solutions.lunalabs.blagajna.base.nastavitve.nastavitvegeneral.businesspremises.editbusinesspremise.EditBusinessPremisePresenter;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchBusinessPremises;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.infrastructure.gui.Search.SearchHelper;
import solutions.lunalabs.hermes.common.gui.infrastructure.gui.Search.SearchPresenter;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.ActionListener;
import solutions.lunalabs.hermes.common.gui.structures.common.ActionableDtoRowHolder;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.RowClickableTableView;
import solutions.lunalabs.hermes.model.base.BusinessPremiseDto;
import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.transport.base.BusinessPremiseDtoRes;
import solutions.lunalabs.hermes.utils.DateTimeUtil;

public class BusinessPremisesPresenter extends AbstractSettingsPresenter {

    @FXML private StackPane searchContainer;
    @FXML private RowClickableTableView<ActionableDtoRowHolder<BusinessPremiseDto>> tableBP;
    @FXML private TableColumn<ActionableDtoRowHolder<BusinessPremiseDto>, String> colId;
    @FXML private TableColumn<ActionableDtoRowHolder<BusinessPremiseDto>, String> colRegistered;
    @FXML private TableColumn<ActionableDtoRowHolder<BusinessPremiseDto>, String> colStreet;
    @FXML private TableColumn<ActionableDtoRowHolder<BusinessPremiseDto>, String> colHouseNumber;
    @FXML private TableColumn<ActionableDtoRowHolder<BusinessPremiseDto>, String> colHouseNumberAddition;
    @FXML private TableColumn<ActionableDtoRowHolder<BusinessPremiseDto>, String> colPostalCode;
    @FXML private TableColumn<ActionableDtoRowHolder<BusinessPremiseDto>, String> colCity;
    @FXML private TableColumn<ActionableDtoRowHolder<BusinessPremiseDto>, JFXButton> colEdit;
    @FXML private JFXButton addButton;

    private ObservableList<ActionableDtoRowHolder<BusinessPremiseDto>> instanceBPs;
    private FilteredList<ActionableDtoRowHolder<BusinessPremiseDto>> instanceBPsFilteredData;
    private SearchPresenter searchPresenter;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {

        // The callback ignores its arguments, because refresh reads the current text from
        // searchPresenter itself. So searchPresenter must exist before refresh first runs at the
        // end of this method.
        searchPresenter = SearchHelper.createSearchField((searchString, searchOnServer) -> refresh(), 350D, 400D, 400D, true);
        searchPresenter.attachToView(searchContainer, false);

        // Each cell wraps a value read from the row's dto in a new property, so a cell shows the
        // value at render time rather than tracking later changes.
        colId.setCellValueFactory(
                (cellData) -> new SimpleStringProperty(cellData.getValue().getEntity().getBusinessPremiseId()));
        colRegistered.setCellValueFactory(
                (cellData) -> new SimpleStringProperty(DateTimeUtil.formatTimestamp(cellData.getValue().getEntity().getRegisterTime())));
        colStreet.setCellValueFactory(
                (cellData) -> new SimpleStringProperty(cellData.getValue().getEntity().getStreet()));
        colHouseNumber.setCellValueFactory(
                (cellData) -> new SimpleStringProperty(cellData.getValue().getEntity().getHouseNumber()));
        colHouseNumberAddition.setCellValueFactory(
                (cellData) -> new SimpleStringProperty(cellData.getValue().getEntity().getHouseNumberAddition()));
        colPostalCode.setCellValueFactory(
                (cellData) -> new SimpleStringProperty(cellData.getValue().getEntity().getPostCode()));
        colCity.setCellValueFactory(
                cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getCity()));
        // The edit column finds the row holder's button through the property name "button", so
        // renaming that accessor breaks the column.
        colEdit.setCellValueFactory( new PropertyValueFactory<>("button"));

        instanceBPs =  FXCollections.observableArrayList();
        // The predicate accepts every row; narrowing happens on the server through the search
        // string, not here.
        instanceBPsFilteredData = new FilteredList<>(instanceBPs, p -> true);
        SortedList<ActionableDtoRowHolder<BusinessPremiseDto>> sortedBPs = new SortedList<>(instanceBPsFilteredData);
        // Binding to the table's comparator lets header clicks reorder the view while instanceBPs
        // keeps the server's order.
        sortedBPs.comparatorProperty().bind(tableBP.comparatorProperty());
        tableBP.setItems(sortedBPs);
        tableBP.setRowClickListener((entity) -> openEditView(entity.getEntity().getGuid()));

        refresh();
        setFocus(addButton);
    }

    protected void refresh() {
        // Only the page from PageInfo.firstPage(1000) is requested; no later pages are fetched.
        SearchBusinessPremises search = new SearchBusinessPremises(searchPresenter.getSearchString(), PageInfo.firstPage(1000));
        search.asyncWithHandler(e -> {
            // Runs when the search finishes: the rows are rebuilt from the result and focus goes
            // back to the search field.
            refreshBPsTable(search.getValue().getBusinessPremises());
            setFocus(searchPresenter.getIskanjeField());
        });
    }

    private void refreshBPsTable(List<BusinessPremiseDto> bps) {
        // Clearing first means the table shows only the latest result, never rows left from an
        // earlier search.
        instanceBPs.clear();
        for (BusinessPremiseDto businessPremise : bps) {
            JFXButton edit = Components.buttonEditUser();
            // Each button captures its own dto, so it opens the editor for that row's guid, just
            // as a row click does.
            edit.setOnAction(e -> openEditView(businessPremise.getGuid()));

            instanceBPs.add(ActionableDtoRowHolder.create(businessPremise, edit));
        }
    }

    private void openEditView(UUID guid) {
        // A new editor is built on each open, and the id is set before the editor is attached over
        // this view's container.
        EditBusinessPremisePresenter editPresenter = new EditBusinessPremisePresenter();
        editPresenter.setBusinessPremise(guid);
        editPresenter.attachToView(getContainer());
        // Both callbacks reload the whole list from the server instead of patching a single row.
        editPresenter.setActionListener(new ActionListener<BusinessPremiseDto>() {
            @Override
            public void added(BusinessPremiseDto element) {
                refresh();
            }

            @Override
            public void edited() {
                refresh();
            }
        });
    }


    public void addBusinessPremise(ActionEvent actionEvent) {
        // Opens the editor with no id, unlike row clicks and edit buttons, which pass the
        // premise's guid.
        openEditView(null);
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("businessPremisesUC");
    }
}
