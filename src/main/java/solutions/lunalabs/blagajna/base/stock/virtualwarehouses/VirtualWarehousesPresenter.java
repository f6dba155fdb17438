/*
 * Shows virtual warehouses in a paged, sortable table and opens forms to add, edit or inspect
 * them. `initializePresenter` wires the search field, reset button, page changes and the active
 * filter to `refresh`. `refresh` runs an async `SearchVirtualWarehouses` and rebuilds the backing
 * list, which the table sees through filtered and sorted wrappers. Each row carries a read-only
 * active checkbox and an edit button that opens `EditVirtualWarehousePresenter`, and a double
 * click opens the overview. The edit form's listener calls back into `refresh` once a save
 * completes.
 */
package solutions.lunalabs.blagajna.base.stock.virtualwarehouses;

import com.jfoenix.controls.JFXButton;
import com.jfoenix.controls.JFXCheckBox;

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

import solutions.lunalabs.blagajna.base.stock.virtualwarehouses.editvirtualwarehouse.EditVirtualWarehousePresenter;
import solutions.lunalabs.blagajna.base.stock.virtualwarehouses.virtualwarehouseoverview.VirtualWarehouseOverviewPresenter;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchVirtualWarehouses;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.ActionListener;
import solutions.lunalabs.hermes.common.gui.structures.LPresenter;
import solutions.lunalabs.hermes.common.gui.structures.common.ActionableDtoRowHolder;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.MainListContainer;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalComboboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.SimpleDtoString;
import solutions.lunalabs.hermes.model.stock.simpledto.VirtualWarehouseSimpleDto;
import solutions.lunalabs.hermes.transport.stock.VirtualWarehouseDtoResponse;
import solutions.lunalabs.hermes.utils.BooleanUtils;

public class VirtualWarehousesPresenter extends LPresenter {

    @FXML
    private MainListContainer<ActionableDtoRowHolder<VirtualWarehouseSimpleDto>> container;

    @FXML
    private HorizontalComboboxDtoInput<SimpleDtoString> filterActiveCb;

    @FXML
    private TableColumn<ActionableDtoRowHolder<VirtualWarehouseSimpleDto>, String> colName;

    @FXML
    private TableColumn<ActionableDtoRowHolder<VirtualWarehouseSimpleDto>, String> colDescription;

    @FXML
    private TableColumn<ActionableDtoRowHolder<VirtualWarehouseSimpleDto>, JFXCheckBox> colActive;

    @FXML
    private TableColumn<ActionableDtoRowHolder<VirtualWarehouseSimpleDto>, JFXButton> colEdit;

    /**
     * Backing list, cleared and refilled on every search response; the table reads it only through
     * `filteredData` and a `SortedList`.
     */
    private ObservableList<ActionableDtoRowHolder<VirtualWarehouseSimpleDto>> virtualWarehouses;
    /**
     * The predicate accepts every row, so nothing is hidden here; narrowing by text and active
     * state happens in the search request.
     */
    private FilteredList<ActionableDtoRowHolder<VirtualWarehouseSimpleDto>> filteredData;
    /**
     * Replaced by a new instance each time `showEditView` runs.
     */
    private EditVirtualWarehousePresenter editPresenter;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {

        // Both listener arguments are ignored, because `refresh` reads the search string from the
        // search presenter itself and restarts at the first page.
        container.setSearchListener((searchString,
                                     fromEnterOnSearchField) -> refresh());

        container.getNameLbl()
                .setText(Lbl.forKey("virtualWarehousesUC"));
        container.getBackButton()
                .setOnMouseReleased(event -> closeView());
        container.addResetFiltersButton(event -> refresh());

        // `refresh(false)` skips `resetPageNumber`, so the request uses the page the container has
        // just moved to.
        container.setPageChangedListener(() -> refresh(false));

        // Concatenating with an empty string turns a null name into the text "null" rather than a
        // null cell value; the description column does the same.
        colName.setCellValueFactory(cellData -> new SimpleStringProperty(
                cellData.getValue()
                        .getEntity()
                        .getName() + ""));
        colDescription.setCellValueFactory(cellData -> new SimpleStringProperty(
                cellData.getValue()
                        .getEntity()
                        .getDescription() + ""));
        // `PropertyValueFactory` looks up the `checkBox` and `button` properties on
        // `ActionableDtoRowHolder` by reflection, so renaming those accessors breaks these columns
        // silently.
        colActive.setCellValueFactory(
                new PropertyValueFactory<>("checkBox"));
        colEdit.setCellValueFactory(
                new PropertyValueFactory<>("button"));

        virtualWarehouses = FXCollections.observableArrayList();
        filteredData = new FilteredList<>(virtualWarehouses, p -> true);
        SortedList<ActionableDtoRowHolder<VirtualWarehouseSimpleDto>> sortedData = new SortedList<>(filteredData);
        // Binding to the table's comparator lets header clicks reorder the `SortedList`, and
        // setting `sortedData` as the table items keeps the backing list untouched by sorting;
        // only the rows of the loaded page are sorted.
        sortedData.comparatorProperty()
                .bind(container.getTable()
                        .comparatorProperty());
        container.getTable()
                .setItems(sortedData);
        // Double click on a row opens the overview of that warehouse
        container.getTable()
                .setOnMousePressed(event -> {
                    // Needs the primary button and a click count of exactly 2; a double click on
                    // empty space leaves no selection, so nothing opens.
                    if (event.isPrimaryButtonDown() && event.getClickCount() == 2) {
                        ActionableDtoRowHolder<VirtualWarehouseSimpleDto> selectedItem = container.getTable()
                                .getSelectionModel()
                                .getSelectedItem();
                        if (selectedItem != null) {
                            showOverview(selectedItem.getEntity()
                                    .getGuid());
                        }
                    }
                });

        // The combo box is filled and preselected before the first `refresh`, so the first search
        // already carries an active filter.
        setupComboboxes();

        refresh();

        setFocus(container.getSearchPresenter()
                .getIskanjeField());
    }

    private void setupComboboxes() {
        filterActiveCb.setObjectToRepresentedName(SimpleDtoString::getDisplayedValue);
        filterActiveCb.replaceContent(Components.yesNoSimpleStringWithValue(), true);
        filterActiveCb.setSelectedItem(1);
        // The listener is attached after the preselection, so that preselection does not pass
        // through this listener.
        filterActiveCb.setSelectionListener(event -> refresh());
    }

    private void refresh() {
        refresh(true);
    }

    private void refresh(boolean firstPage) {
        // Resetting the page before `getPageInfo` is read makes a new search or filter start from
        // the first page instead of a page that may no longer exist.
        if (firstPage) {
            container.resetPageNumber();
        }

        SearchVirtualWarehouses search = new SearchVirtualWarehouses(
                container.getSearchPresenter().getSearchString(), container.getPageInfo(),
                getFilterActive(), null);
        search.asyncWithHandler(workerEvent -> {
            VirtualWarehouseDtoResponse response = search.getValue();
            // The page info from the response replaces the container's, so the paging controls
            // follow the server's totals.
            container.setPageInfo(response.getPageInfo());
            // The list is cleared before the null check, so a response without warehouses leaves
            // the table empty rather than showing the previous results.
            virtualWarehouses.clear();
            if (response.getVirtualWarehouses() != null) {
                for (VirtualWarehouseSimpleDto vwh : search.getValue()
                        .getVirtualWarehouses()) {
                    JFXCheckBox cb = new JFXCheckBox();
                    cb.setSelected(BooleanUtils.isTrue(vwh.getActive()));
                    // Disabled because the checkbox only displays the state; the active flag is
                    // changed through the edit form.
                    cb.setDisable(true);
                    ActionableDtoRowHolder<VirtualWarehouseSimpleDto> holder = ActionableDtoRowHolder.create(vwh,
                            cb, Components.buttonEditUser());
                    // The lambda captures this row's holder, so each button edits its own
                    // warehouse.
                    holder.getButton().setOnAction(buttonEvent -> showEditView(holder.getEntity()));
                    virtualWarehouses.add(holder);
                }
            }
        });
    }

    public void addNew(ActionEvent actionEvent) {
        // A null warehouse makes the edit form start as a new entry.
        showEditView(null);
    }

    private void showEditView(VirtualWarehouseSimpleDto virtualWarehouse) {
        String guid = null;
        if(virtualWarehouse!=null){
            // The guid is passed on as a String because that is the type
            // `EditVirtualWarehousePresenter.setVirtualWarehouse` takes.
            guid =  virtualWarehouse.getGuid().toString();
        }

        editPresenter = new EditVirtualWarehousePresenter();
        editPresenter.setVirtualWarehouse(guid);
        editPresenter.setActionListener(new ActionListener<VirtualWarehouseSimpleDto>() {
            @Override
            public void edited() {
                // After an edit the current page is reloaded in place, while an addition goes back
                // to the first page.
                VirtualWarehousesPresenter.this.refresh(false);
            }

            @Override
            public void added(VirtualWarehouseSimpleDto virtualWarehouse) {
                VirtualWarehousesPresenter.this.refresh();
            }
        });
        editPresenter.attachToView(container);
    }

    private void showOverview(UUID guid){
        VirtualWarehouseOverviewPresenter overviewPresenter = new VirtualWarehouseOverviewPresenter();
        overviewPresenter.setVirtualWarehouse(guid);
        overviewPresenter.attachToView(container);
    }

    /**
     * Returns `TRUE` when the selected entry's value equals `yesUC`, `FALSE` for any other
     * selection, and null when nothing is selected; null is passed to the search as is.
     */
    private Boolean getFilterActive() {
        if (filterActiveCb.getSelectedObject() != null) {
            return filterActiveCb.getSelectedObject().getValue().equals("yesUC");
        }
        return null;
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("virtualWarehousesUC");
    }
}
