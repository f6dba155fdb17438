/*
 * Shows item release notes in a paged, sortable table that can be filtered by search text,
 * warehouse, status and release date range. Each filter change calls refresh(), which goes back to
 * page one and runs an asynchronous SearchItemReleases query. When the query returns, the rows in
 * the backing itemReleases list are replaced, and the table sees them through a filtered and
 * sorted wrapper. A page change fetches again without resetting the page. A double click on a row,
 * or addNew, opens EditItemReleasePresenter, and the list is reloaded when that view closes.
 */
package solutions.lunalabs.blagajna.base.stock.itemreleases;

import java.net.URL;
import java.util.Arrays;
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
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.image.ImageView;

import solutions.lunalabs.blagajna.base.stock.itemreleases.edititemrelease.EditItemReleasePresenter;
import solutions.lunalabs.blagajna.infrastructure.adapters.DateColumnCallback;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchItemReleases;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchWarehouses;
import solutions.lunalabs.blagajna.infrastructure.util.StringConvert;
import solutions.lunalabs.blagajna.util.DateTimeUtil;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.structures.LPresenter;
import solutions.lunalabs.hermes.common.gui.structures.common.ActionableDtoRowHolder;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.MainListContainer;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalComboboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalDateRangeInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.SimpleEnumString;
import solutions.lunalabs.hermes.enums.ItemReleaseStatus;
import solutions.lunalabs.hermes.model.stock.simpledto.ItemReleaseNoteSimpleDto;
import solutions.lunalabs.hermes.model.stock.simpledto.WarehouseSimpleDto;
import solutions.lunalabs.hermes.transport.stock.ItemReleaseDtoResponse;
import solutions.lunalabs.hermes.utils.BooleanUtils;
import solutions.lunalabs.hermes.utils.StringUtils;

public class ItemReleasesPresenter extends LPresenter {

    @FXML
    private MainListContainer<ActionableDtoRowHolder<ItemReleaseNoteSimpleDto>> container;
    
    @FXML
    private HorizontalComboboxDtoInput<WarehouseSimpleDto> warehouseCb;
    
    @FXML
    private HorizontalComboboxDtoInput<SimpleEnumString<ItemReleaseStatus>> statusCb;

    @FXML
    private HorizontalDateRangeInput releaseDateRange;
    
    @FXML
    private TableColumn<ActionableDtoRowHolder<ItemReleaseNoteSimpleDto>, Date> colReleaseDate;
    @FXML
    private TableColumn<ActionableDtoRowHolder<ItemReleaseNoteSimpleDto>, String> colIdentifier;
    @FXML
    private TableColumn<ActionableDtoRowHolder<ItemReleaseNoteSimpleDto>, String> colComment;
    @FXML
    private TableColumn<ActionableDtoRowHolder<ItemReleaseNoteSimpleDto>, String> colStatus;
    @FXML
    private TableColumn<ActionableDtoRowHolder<ItemReleaseNoteSimpleDto>, String> colTakeoverFor;
    @FXML
    private TableColumn<ActionableDtoRowHolder<ItemReleaseNoteSimpleDto>, String> colWorkSubOrder;
    @FXML
    private TableColumn<ActionableDtoRowHolder<ItemReleaseNoteSimpleDto>, String> colWarehouse;

    /**
     * This column is built in code rather than injected. It is inserted into the table only once
     * some loaded row reports unallocated materials, and nothing shown here removes it again.
     */
    private TableColumn<ActionableDtoRowHolder<ItemReleaseNoteSimpleDto>, ImageView> colExclamation;

    /**
     * This is the backing list that refresh() clears and refills. The table never holds it
     * directly; it reads the sorted view built on top of filteredData.
     */
    private ObservableList<ActionableDtoRowHolder<ItemReleaseNoteSimpleDto>> itemReleases;
    private FilteredList<ActionableDtoRowHolder<ItemReleaseNoteSimpleDto>> filteredData;
    
    /**
     * Holds the last text from the search listener and is sent with every query. It stays null
     * until the user searches, and it is kept across filter and page changes.
     */
    private String searchString;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        
        // The searchOnServer flag is ignored. Every search goes to the server and restarts at page
        // one.
        container.setSearchListener((text, searchOnServer) -> {
            searchString = text;
            refresh();
        }); 
        
        container.getNameLbl().setText(Lbl.forKey("itemReleasesUC"));
        container.getBackButton().setOnMouseReleased(event -> closeView());
        // Only re-queries from page one. Nothing in this handler touches the filter inputs.
        container.addResetFiltersButton(event -> refresh());
        
        warehouseCb.setObjectToRepresentedName(WarehouseSimpleDto::getName);
        statusCb.setObjectToRepresentedName(SimpleEnumString::getDisplayedValue);
        
        DateColumnCallback<ActionableDtoRowHolder<ItemReleaseNoteSimpleDto>> cbTime = new DateColumnCallback<>("dd. MM. yyyy HH:mm");
        colReleaseDate.setCellFactory(cbTime);
        // Returning null when the DTO has no release date leaves that cell empty, so the
        // Date(Long) constructor never gets a null.
        colReleaseDate.setCellValueFactory(cellData -> {
            Long time = cellData.getValue().getEntity().getReleaseDate();
            if (time != null)
                return new ReadOnlyObjectWrapper<>(new Date(time));
            else
                return null;
        });
        colIdentifier.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getIdentification()));
        colComment.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getComment()));
        colStatus.setCellValueFactory(cellData -> new SimpleStringProperty(StringConvert.fromItemReleaseStatus(cellData.getValue().getEntity().getStatus())));
        colTakeoverFor.setCellValueFactory(cellData -> new SimpleStringProperty(StringUtils.getPersonName(cellData.getValue().getEntity().getEmployee())));
        colWorkSubOrder.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getWorkSubOrdersString()));
        colWarehouse.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getWarehouse().getName()));
        
        colExclamation = new TableColumn<>();
        // The raw PropertyValueFactory looks up the row holder's imageView property by reflection.
        // Rows without an image set in refresh() therefore show nothing in this column.
        colExclamation.setCellValueFactory(new PropertyValueFactory("imageView"));
        colExclamation.setMinWidth(40);
        colExclamation.setMaxWidth(40);
        colExclamation.getStyleClass().add("centerAlign");

        itemReleases = FXCollections.observableArrayList();
        
        // The predicate accepts every row, so all server results are shown. The list exists as a
        // layer under the SortedList.
        filteredData = new FilteredList<>(itemReleases, p -> true);

        SortedList<ActionableDtoRowHolder<ItemReleaseNoteSimpleDto>> sortedData = new SortedList<>(filteredData);
        // Binding to the table's comparator makes header clicks reorder the sorted view without
        // changing the order of itemReleases.
        sortedData.comparatorProperty().bind(container.getTable().comparatorProperty());
        container.getTable().setItems(sortedData);

        container.getTable().setOnMousePressed(event -> {
            // Checks the primary button and a click count of two on press, so a single click only
            // selects. The selection can be empty, hence the null check below.
            if (event.isPrimaryButtonDown() && event.getClickCount() == 2) {
                ActionableDtoRowHolder<ItemReleaseNoteSimpleDto> selectedItem = container.getTable().getSelectionModel().getSelectedItem();
                if (selectedItem != null)
                    showEditView(selectedItem.getEntity());
            }
        });
        
        // Passes false so the page number the container just set is kept, and not reset to the
        // first page.
        container.setPageChangedListener(() -> refresh(false));

        // The first query runs before the date, warehouse and status filters are set up. It uses
        // whatever those inputs hold at that moment.
        refresh();
        setupDateFilters();
        setupWarehouseFilter();
        setupStatusFilter();
        
        // Puts the keyboard cursor in the search field so the user can type straight away.
        setFocus(container.getSearchPresenter().getIskanjeField());
    }
    
    private void refresh() {
        refresh(true);
    }

    /**
     * Builds the query from the current filter getters and the container's page info. A true
     * argument resets the page number first, so new criteria start on page one. The handler runs
     * when the async search completes: it clears the list, wraps each DTO in a row holder, and
     * stores the page info from the response.
     */
    private void refresh(boolean firstPage){
        if (firstPage) container.resetPageNumber();
        
        SearchItemReleases search = new SearchItemReleases(searchString,
            getFilterWarehouseId(),
            getFilterStatus(),
            getFilterDateFrom(),
            getFilterDateTo(),
            container.getPageInfo()
        );
        search.asyncWithHandler(event -> {
            ItemReleaseDtoResponse irr = search.getValue();
            itemReleases.clear();
            for(ItemReleaseNoteSimpleDto itemReleaseNote : irr.getItemReleaseNotes()){
                ActionableDtoRowHolder<ItemReleaseNoteSimpleDto> holder = ActionableDtoRowHolder.create(itemReleaseNote);
                
                // BooleanUtils.isTrue treats a null flag as false, so only rows that explicitly
                // include unallocated materials get the marker.
                if(BooleanUtils.isTrue(itemReleaseNote.getIncludesUnallocatedMaterials())){
                    if(!container.getTableColumns().contains(colExclamation)){ // initialize column only if it is really used
                        // Insertion at index 6 needs the table to already have at least six
                        // columns, or add throws. The contains check stops the column from being
                        // added twice across rows or refreshes.
                        container.getTableColumns().add(6, colExclamation);
                    }
                    ImageView exclamationImage = new ImageView(Components.exclamation);
                    // A 15 by 15 icon fits inside the fixed 40 pixel centred column.
                    exclamationImage.setFitHeight(15);
                    exclamationImage.setFitWidth(15);
                    holder.setImageView(exclamationImage);
                }
                itemReleases.add(holder);
            }
            container.setPageInfo(irr.getPageInfo());
        });
    }

    private void setupDateFilters(){
        // Each of the three range interactions re-runs the query from page one.
        releaseDateRange.setDateRangeListener(new HorizontalDateRangeInput.DateRangeListener() {
            @Override
            public void dateFromAction() {
                refresh();
            }

            @Override
            public void dateToAction() {
                refresh();
            }
            
            @Override
            public void checkBoxAction() {
                refresh();
            }
        });
        // Both ends start at today's date, taken from a calendar set to the current time.
        releaseDateRange.setDateTo(DateTimeUtil.calToLocalDate(new GregorianCalendar()));
        releaseDateRange.setDateFrom(DateTimeUtil.calToLocalDate(new GregorianCalendar()));
        
    }
    
    private void setupWarehouseFilter(){
        // Fills the warehouse combobox asynchronously. Until the response arrives the box has no
        // options, and it reuses the list container's page info for this request.
        SearchWarehouses searchWarehouses = new SearchWarehouses(null, null, container.getPageInfo(), true);
        searchWarehouses.asyncWithHandler(event -> {
            warehouseCb.replaceContent(searchWarehouses.getValue().getWarehouses());
        });
        
        warehouseCb.setSelectionListener(event-> refresh());
        
    }

    private void setupStatusFilter(){
        // Offers four statuses, each paired with the same display text that colStatus uses for
        // table cells.
        statusCb.replaceContent(Arrays.asList(
            new SimpleEnumString<>(ItemReleaseStatus.CREATED, StringConvert.fromItemReleaseStatus(ItemReleaseStatus.CREATED)),
            new SimpleEnumString<>(ItemReleaseStatus.QUEUED, StringConvert.fromItemReleaseStatus(ItemReleaseStatus.QUEUED)),
            new SimpleEnumString<>(ItemReleaseStatus.ACCEPTED, StringConvert.fromItemReleaseStatus(ItemReleaseStatus.ACCEPTED)),
            new SimpleEnumString<>(ItemReleaseStatus.REVERTED, StringConvert.fromItemReleaseStatus(ItemReleaseStatus.REVERTED))
        ), true);
        
        statusCb.setSelectionListener(event -> refresh());
    }
    
    private Long getFilterDateFrom(){
        // The "from" bound is sent only while the range checkbox returned by getCheckBoxTo is
        // selected. Otherwise null is passed, and the search gets no lower bound from here.
        if(releaseDateRange.getCheckBoxTo().isSelected()){
            return releaseDateRange.getValueInMillisFrom();
        }
        return null;
    }
    
    private Long getFilterDateTo(){
        // Uses the same checkbox as getFilterDateFrom, so both bounds are sent together or neither
        // is.
        if(releaseDateRange.getCheckBoxTo().isSelected()){
            return releaseDateRange.getValueInMillisTo();
        }
        return null;
    }
    
    /**
     * Returns null when no warehouse is selected, so SearchItemReleases gets a null warehouse id.
     */
    private UUID getFilterWarehouseId(){
        if(warehouseCb.getSelectedObject()!=null){
            return warehouseCb.getSelectedObject().getGuid();
        }
        return null;
    }
    
    /**
     * Unwraps the enum key from the selected entry, or returns null when no status is chosen.
     */
    private ItemReleaseStatus getFilterStatus(){
        if(statusCb.getSelectedObject()!=null){
            return statusCb.getSelectedObject().getKey();
        }
        return null;
    }
    
    /**
     * Passes null so showEditView hands the editor a null guid.
     */
    public void addNew(ActionEvent actionEvent){
        showEditView(null);
    }

    /**
     * Converts the DTO's UUID to a string for the editor. The guid stays null for a null DTO or
     * one without a guid. The editor is attached to the same container, and its close listener
     * calls refresh(), which reloads from page one.
     */
    private void showEditView(ItemReleaseNoteSimpleDto itemRelease){
        String guid = null;
        if(itemRelease!=null && itemRelease.getGuid() != null){
            guid = itemRelease.getGuid().toString();
        }
        EditItemReleasePresenter editItemReleasePresenter = new EditItemReleasePresenter();
        editItemReleasePresenter.setItemRelease(guid);
        editItemReleasePresenter.setParentContainer(container);
        editItemReleasePresenter.setAfterCloseListener(event -> refresh());
        editItemReleasePresenter.attachToView(container);
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("itemReleasesUC");
    }

    @Override
    public String getDocumentationKeyGuid() {
        // A fixed identifier returned unchanged on every call.
        return "61c3f597-eda3-4f4d-acdd-78641b2056a3";
    }

}
