/*
 * Shows warehouses in a searchable, sortable, paged table and opens overview or edit views from
 * it. Searching, the active filter and filter reset reload from the first page. Paging and
 * returning from a child view reload the current page. refresh sends a SearchWarehouses query with
 * the search text, the active filter and page info, and its handler rebuilds the rows in the
 * observable list behind the table's filtered and sorted views. Each row pairs a warehouse DTO
 * with a default checkbox, an active checkbox and an edit button.
 */
package solutions.lunalabs.blagajna.base.stock.warehouses;

import com.jfoenix.controls.JFXButton;
import com.jfoenix.controls.JFXCheckBox;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.beans.property.SimpleStringProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.collections.transformation.FilteredList;
import javafx.collections.transformation.SortedList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.TableColumn;
import javafx.scene.control.cell.PropertyValueFactory;

import solutions.lunalabs.blagajna.base.stock.warehouses.editwarehouse.EditWarehousePresenter;
import solutions.lunalabs.blagajna.base.stock.warehouses.warehouseoverview.WarehouseOverviewPresenter;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchWarehouses;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.ActionListener;
import solutions.lunalabs.hermes.common.gui.session.DeviceSession;
import solutions.lunalabs.hermes.common.gui.structures.LPresenter;
import solutions.lunalabs.hermes.common.gui.structures.common.ActionableDtoRowHolder;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.MainListContainer;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalComboboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.SimpleDtoString;
import solutions.lunalabs.hermes.model.stock.simpledto.WarehouseSimpleDto;
import solutions.lunalabs.hermes.transport.stock.WarehouseDtoResponse;
import solutions.lunalabs.hermes.utils.BooleanUtils;
import solutions.lunalabs.hermes.utils.NumberFormatting;
import solutions.lunalabs.hermes.utils.StringUtils;

public class WarehousesPresenter extends LPresenter {

    @FXML
    private MainListContainer<ActionableDtoRowHolder<WarehouseSimpleDto>> container;

    @FXML
    private HorizontalComboboxDtoInput<SimpleDtoString> filterActiveCb;

    @FXML
    private TableColumn<ActionableDtoRowHolder<WarehouseSimpleDto>,String> colName;
    @FXML
    private TableColumn<ActionableDtoRowHolder<WarehouseSimpleDto>,String> colAddress;
    @FXML
    private TableColumn<ActionableDtoRowHolder<WarehouseSimpleDto>,String> colCapacity;
    @FXML
    private TableColumn<ActionableDtoRowHolder<WarehouseSimpleDto>, JFXCheckBox> colDefault;
    @FXML
    private TableColumn<ActionableDtoRowHolder<WarehouseSimpleDto>, JFXCheckBox> colActive;
    @FXML
    private TableColumn<ActionableDtoRowHolder<WarehouseSimpleDto>, JFXButton> colEdit;

    /**
     * Source list that refresh clears and refills; the table sees it only through filteredData and
     * a SortedList.
     */
    private ObservableList<ActionableDtoRowHolder<WarehouseSimpleDto>> warehouses;
    private FilteredList<ActionableDtoRowHolder<WarehouseSimpleDto>> filteredData;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        container.setSearchListener((searchString, reloadView) -> refresh());
        container.getNameLbl().setText(Lbl.forKey("warehousesUC"));
        container.getBackButton().setOnMouseReleased(event -> closeView());
        container.addResetFiltersButton(event -> refresh());
        container.setPageChangedListener(() -> refresh(false));

        colName.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getName() + ""));
        colAddress.setCellValueFactory(cellData -> new SimpleStringProperty(StringUtils.getAddress(cellData.getValue().getEntity()) + ""));
        colCapacity.setCellValueFactory(cellData -> new SimpleStringProperty(NumberFormatting.fromDoubleToStringLimitDecimals(cellData.getValue().getEntity().getCapacity())));
        // PropertyValueFactory looks these names up on the row holder at render time (getCheckBox,
        // getCheckBox2, getButton), so renaming them leaves cells empty instead of failing at
        // startup.
        colDefault.setCellValueFactory(new PropertyValueFactory<>("checkBox"));
        colActive.setCellValueFactory(new PropertyValueFactory<>("checkBox2"));
        colEdit.setCellValueFactory(new PropertyValueFactory<>("button"));


        warehouses = FXCollections.observableArrayList();
        // The predicate accepts every row, so the filtered list mirrors warehouses; search and the
        // active filter are applied by the server query, not here.
        filteredData = new FilteredList<>(warehouses, p -> true);
        SortedList<ActionableDtoRowHolder<WarehouseSimpleDto>> sortedData = new SortedList<>(filteredData);
        // Binding to the table's comparator lets header clicks reorder rows without touching
        // warehouses; the sort covers only the rows of the loaded page.
        sortedData.comparatorProperty().bind(container.getTable().comparatorProperty());
        container.getTable().setItems(sortedData);

        container.getTable().setOnMousePressed(mouseEvent -> {
            // Only a primary-button double press opens the overview, and a null selection is
            // skipped.
            if (mouseEvent.isPrimaryButtonDown() && mouseEvent.getClickCount() == 2) {
                ActionableDtoRowHolder<WarehouseSimpleDto> selectedItem = container.getTable().getSelectionModel().getSelectedItem();
                if (selectedItem != null) {
                    WarehouseOverviewPresenter warehouseOverviewPresenter = new WarehouseOverviewPresenter();
                    warehouseOverviewPresenter.setWarehouse(selectedItem.getEntity().getGuid());
                    // Closing the overview reloads the current page rather than page one, so the
                    // user keeps their place.
                    warehouseOverviewPresenter.setAfterCloseListener(afterCloseEvent -> refresh(false));
                    warehouseOverviewPresenter.attachToView(container);
                }
            }
        });

        // Must precede the first refresh, since getFilterActive reads this combobox.
        setupComboboxes();

        refresh();

        setFocus(container.getSearchPresenter().getIskanjeField());
    }

    private void setupComboboxes(){
        filterActiveCb.setObjectToRepresentedName(SimpleDtoString::getDisplayedValue);
        filterActiveCb.replaceContent(Components.yesNoSimpleStringWithValue(), true);
        filterActiveCb.setSelectionListener(event -> refresh());
    }

    private void refresh(){
        refresh(true);
    }

    private void refresh(boolean firstPage){
        // Passing false keeps the page number the pager just set; true restarts at page one for
        // new searches and filters.
        if(firstPage) container.resetPageNumber();

        // Read once per refresh and compared with each warehouse guid's string form to tick that
        // warehouse's default checkbox.
        String defaultWarehouse = DeviceSession.getInstance().getThisDevice().getDefaultWarehouseId();

        SearchWarehouses search = new SearchWarehouses(container.getSearchString(),
                getFilterActive(), container.getPageInfo(), false);
        search.asyncWithHandler(event -> {
            WarehouseDtoResponse wr = search.getValue();
            container.setPageInfo(wr.getPageInfo());
            // Clearing inside the handler keeps the old rows visible until the result arrives,
            // then replaces them fully.
            warehouses.clear();
            for (WarehouseSimpleDto warehouse : wr.getWarehouses()) {

                JFXCheckBox defaultWarehouseCb = new JFXCheckBox();
                defaultWarehouseCb.setSelected(warehouse.getGuid().toString().equals(defaultWarehouse));
                JFXCheckBox activeCb = new JFXCheckBox();
                activeCb.setSelected(BooleanUtils.isTrue(warehouse.getActive()));
                JFXButton editBtn = Components.buttonEditUser();

                ActionableDtoRowHolder<WarehouseSimpleDto> row = ActionableDtoRowHolder.create(warehouse,
                        defaultWarehouseCb, activeCb, editBtn);
                // The lambda captures this row, so the edit view receives this row's DTO.
                row.getButton().setOnAction(actionEvent -> showEditView(row.getEntity()));

                warehouses.add(row);
            }
        });
    }

    private Boolean getFilterActive(){
        if(filterActiveCb.getSelectedObject() != null){
            // Any value other than yesUC counts as false; with nothing selected the method returns
            // null, which is passed to the search unchanged.
            return filterActiveCb.getSelectedObject().getValue().equals("yesUC");
        }
        return null;
    }

    public void addNew(ActionEvent actionEvent) {
        // Passes null where row edits pass the row's DTO, so the edit view starts without a
        // warehouse.
        showEditView(null);
    }

    private void showEditView(WarehouseSimpleDto warehouse){
        EditWarehousePresenter editWarehousePresenter = new EditWarehousePresenter();
        editWarehousePresenter.setWarehouse(warehouse);
        // Edits reload the current page so the user stays in place, while additions reload from
        // page one.
        editWarehousePresenter.setActionListener(new ActionListener<WarehouseSimpleDto>() {
            @Override
            public void edited() {
                refresh(false);
            }

            @Override
            public void added(WarehouseSimpleDto entityEdited) {
                refresh();
            }
        });
        editWarehousePresenter.attachToView(container);
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("warehousesUC");
    }

    @Override
    public String getDocumentationKeyGuid() {
        return "a17bd8cc-1de3-4f25-a2b4-ba57a27d3c10";
    }
}
