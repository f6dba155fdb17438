/*
 * Shows a paged, searchable, sortable table of item delivery notes, filtered by free text,
 * warehouse and a date range, and opens an editor for new or double-clicked notes.
 * initializePresenter sets up the columns and builds an observable list, wrapped in a FilteredList
 * and a SortedList, that feeds the table. It then registers listeners. The search, reset, filter,
 * page and editor-save listeners all lead to refresh. refresh builds a SearchItemDeliveries
 * request from the current filter state and, when it completes, replaces the list contents and the
 * container's page info. The search text is kept in searchString between calls, while the
 * warehouse and date filters are read from their inputs each time a request is built.
 */
package solutions.lunalabs.blagajna.base.stock.itemdeliveries;

import java.math.BigDecimal;
import java.net.URL;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.ResourceBundle;
import java.util.UUID;

import javafx.beans.property.ReadOnlyObjectWrapper;
import javafx.beans.property.SimpleStringProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.collections.transformation.FilteredList;
import javafx.collections.transformation.SortedList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.TableColumn;
import javafx.scene.control.cell.TextFieldTableCell;

import solutions.lunalabs.blagajna.base.stock.itemdeliveries.edititemdelivery.EditItemDeliveryPresenter;
import solutions.lunalabs.blagajna.infrastructure.adapters.BigDecimalStringConverter;
import solutions.lunalabs.blagajna.infrastructure.adapters.DateColumnCallback;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchItemDeliveries;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchWarehouses;
import solutions.lunalabs.blagajna.infrastructure.util.StringConvert;
import solutions.lunalabs.blagajna.util.DateTimeUtil;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.structures.LPresenter;
import solutions.lunalabs.hermes.common.gui.structures.common.ActionableDtoRowHolder;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.MainListContainer;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalComboboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalDateRangeInput;
import solutions.lunalabs.hermes.model.stock.simpledto.ItemDeliveryNoteSimpleDto;
import solutions.lunalabs.hermes.model.stock.simpledto.WarehouseSimpleDto;
import solutions.lunalabs.hermes.transport.stock.ItemDeliveryDtoResponse;

public class ItemDeliveriesPresenter extends LPresenter {

    @FXML
    private MainListContainer<ActionableDtoRowHolder<ItemDeliveryNoteSimpleDto>> container;
    @FXML
    private HorizontalComboboxDtoInput<WarehouseSimpleDto> warehouseCb;
    @FXML
    private HorizontalDateRangeInput datedateRange;

    @FXML
    private TableColumn<ActionableDtoRowHolder<ItemDeliveryNoteSimpleDto>, Date> colDeliveryDate;
    @FXML
    private TableColumn<ActionableDtoRowHolder<ItemDeliveryNoteSimpleDto>, String> colInputDocument;
    @FXML
    private TableColumn<ActionableDtoRowHolder<ItemDeliveryNoteSimpleDto>, String> colSupplier;
    @FXML
    private TableColumn<ActionableDtoRowHolder<ItemDeliveryNoteSimpleDto>, String> colComment;
    @FXML
    private TableColumn<ActionableDtoRowHolder<ItemDeliveryNoteSimpleDto>, BigDecimal> colAmount;
    @FXML
    private TableColumn<ActionableDtoRowHolder<ItemDeliveryNoteSimpleDto>, String> colSource;
    @FXML
    private TableColumn<ActionableDtoRowHolder<ItemDeliveryNoteSimpleDto>, String> colWarehouse;

    /**
     * Backing list that each refresh clears and refills with the server's result; the table sees
     * it only through filteredData and a SortedList.
     */
    private ObservableList<ActionableDtoRowHolder<ItemDeliveryNoteSimpleDto>> itemDeliveries;
    /**
     * The predicate accepts every row, so nothing is filtered locally and all filtering is done by
     * the server request.
     */
    private FilteredList<ActionableDtoRowHolder<ItemDeliveryNoteSimpleDto>> filteredData;
    /**
     * Last text reported by the search listener; it is null until the first search and is passed
     * unchanged into every request.
     */
    private String searchString;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        // The searchOnServer flag is ignored: every search goes to the server and starts again
        // from the first page.
        container.setSearchListener((searchText, searchOnServer) -> {
            searchString = searchText;
            refresh();
        });
        container.getNameLbl().setText(Lbl.forKey("itemDeliveriesUC"));
        container.getBackButton().setOnMouseReleased(event -> closeView());
        container.addResetFiltersButton(event -> refresh());
        // Both bounds default to the current date taken from a new GregorianCalendar.
        datedateRange.setDateFrom(DateTimeUtil.calToLocalDate(new GregorianCalendar()));
        datedateRange.setDateTo(DateTimeUtil.calToLocalDate(new GregorianCalendar()));
        warehouseCb.setObjectToRepresentedName(WarehouseSimpleDto::getName);

        DateColumnCallback<ActionableDtoRowHolder<ItemDeliveryNoteSimpleDto>> cbTime = new DateColumnCallback<>("dd. MM. yyyy HH:mm");
        colDeliveryDate.setCellFactory(cbTime);
        // The delivery date is converted into a Date so DateColumnCallback can format it; any
        // exception while reading it gives a null cell value instead of failing the whole column.
        colDeliveryDate.setCellValueFactory(param -> {
            try {
                return new ReadOnlyObjectWrapper<>(new Date(param.getValue().getEntity().getDeliveryDate()));
            } catch (Exception e) {
                return null;
            }
        });
        colInputDocument.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getInputDocument()));
        colSupplier.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getSupplierString()));
        colComment.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getComment()));

        colAmount.setCellFactory(TextFieldTableCell.forTableColumn(new BigDecimalStringConverter(2)));
        colAmount.setCellValueFactory(param -> new ReadOnlyObjectWrapper<>(param.getValue().getEntity().getSummary()));
        colSource.setCellValueFactory(cellData -> new SimpleStringProperty(StringConvert.fromItemDeliverySource(cellData.getValue().getEntity().getSource())));
        colWarehouse.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getWarehouseString()));

        itemDeliveries = FXCollections.observableArrayList();
        filteredData = new FilteredList<>(itemDeliveries, item -> true);
        SortedList<ActionableDtoRowHolder<ItemDeliveryNoteSimpleDto>> sortedData = new SortedList<>(filteredData);
        // Binding to the table's comparator lets column-header clicks sort the rows of the loaded
        // page without touching the backing list.
        sortedData.comparatorProperty().bind(container.getTable().comparatorProperty());
        container.getTable().setItems(sortedData);

        // Only a primary-button double-click opens the editor; the null check covers a
        // double-click on an empty area where nothing is selected.
        container.getTable().setOnMousePressed(event -> {
            if (event.isPrimaryButtonDown() && event.getClickCount() == 2) {
                ActionableDtoRowHolder<ItemDeliveryNoteSimpleDto> selectedItem = container.getTable().getSelectionModel().getSelectedItem();
                if (selectedItem != null) {
                    showEditView(selectedItem.getEntity());
                }
            }
        });

        // Page changes call refresh(false) so the chosen page number is kept, whereas every other
        // trigger resets to the first page.
        container.setPageChangedListener(() -> refresh(false));

        // The date range listener is attached only after the default dates are set above, so those
        // setters cannot trigger an extra refresh.
        refresh();
        setupDateFilters();
        setupWarehouseFilter();

        setFocus(container.getSearchPresenter().getIskanjeField());
    }

    private void refresh() {
        refresh(true);
    }

    /**
     * For example, a user on page 3 who types a new search goes back to the first page, while
     * moving to page 4 keeps page 4 because firstPage is false.
     */
    private void refresh(boolean firstPage) {
        if (firstPage)
            container.resetPageNumber();
        SearchItemDeliveries search = new SearchItemDeliveries(
                searchString,
                getFilterWarehouseId(),
                getFilterDateFrom(),
                getFilterDateTo(),
                container.getPageInfo()
        );
        // The handler replaces the list wholesale with the returned notes rather than merging
        // them, so rows from the previous request never linger.
        search.asyncWithHandler(event -> {
            ItemDeliveryDtoResponse idr = search.getValue();
            itemDeliveries.clear();
            itemDeliveries.addAll(ActionableDtoRowHolder.createAll(idr.getItemDeliveryNotes()));
            // The page info returned by the server is written back so the container's paging state
            // matches the result just shown.
            container.setPageInfo(idr.getPageInfo());
        });
    }

    private void setupDateFilters() {
        datedateRange.setDateRangeListener(new HorizontalDateRangeInput.DateRangeListener() {
            @Override
            public void dateFromAction() {
                // Qualified with the outer class so the call reaches the presenter's refresh; all
                // three date actions rerun the search from the first page.
                ItemDeliveriesPresenter.this.refresh();
            }

            @Override
            public void dateToAction() {
                ItemDeliveriesPresenter.this.refresh();
            }

            @Override
            public void checkBoxAction() {
                ItemDeliveriesPresenter.this.refresh();
            }
        });
    }

    private void setupWarehouseFilter() {
        // Fills the warehouse combobox asynchronously, and any later selection reruns the search
        // from the first page.
        SearchWarehouses searchWarehouses = new SearchWarehouses(null, null, container.getPageInfo(), true);
        searchWarehouses.asyncWithHandler(event -> {
            warehouseCb.replaceContent(searchWarehouses.getValue().getWarehouses());
        });
        warehouseCb.setSelectionListener(event -> refresh());
    }

    /**
     * Action handler for adding a note: passing null makes the editor receive a null guid.
     */
    public void addNew(ActionEvent actionEvent) {
        showEditView(null);
    }

    /**
     * Only the guid string is handed to the editor; a note without a guid is treated the same as a
     * new one. After a save, the listener reruns the search.
     */
    private void showEditView(ItemDeliveryNoteSimpleDto itemDelivery) {
        EditItemDeliveryPresenter editItemDeliveryPresenter = new EditItemDeliveryPresenter();
        String guid = null;

        if (itemDelivery != null && itemDelivery.getGuid() != null)
            guid = itemDelivery.getGuid().toString();

        editItemDeliveryPresenter.setItemDelivery(guid);
        editItemDeliveryPresenter.setItemDeliveryAddedListener(this::refresh);

        editItemDeliveryPresenter.attachToView(container);
    }

    /**
     * Both bounds depend on getCheckBoxTo alone, so with the box unchecked the request carries
     * null for both dates and no date limit is applied.
     */
    private Long getFilterDateFrom() {
        if (datedateRange.getCheckBoxTo().isSelected())
            return datedateRange.getValueInMillisFrom();
        return null;
    }

    private Long getFilterDateTo() {
        if (datedateRange.getCheckBoxTo().isSelected())
            return datedateRange.getValueInMillisTo();
        return null;
    }

    /**
     * With no warehouse selected the id is null, so the request is not limited to any warehouse.
     */
    private UUID getFilterWarehouseId() {
        if (warehouseCb.getSelectedObject() != null)
            return warehouseCb.getSelectedObject().getGuid();
        return null;
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("itemDeliveriesUC");
    }

    @Override
    public String getDocumentationKeyGuid() {
        // Fixed key returned for documentation lookup and used exactly as written.
        return "6ce8d2bd-1b43-4365-8d11-a79bded61903";
    }

}
