/*
 * Lists inventories in a paged, sortable table whose rows come from an asynchronous server search.
 * Every change to the search text, the status filter, the date range or the page calls refresh,
 * which builds a SearchInventories request from the current inputs and, when it returns, rebuilds
 * the shared inventories list behind the table. Only rows with status CREATED get an edit button.
 * Double-clicking a row opens an overview. After the edit and overview views close, the list
 * reloads.
 */
package solutions.lunalabs.blagajna.base.stock.inventories;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.Arrays;
import java.util.Calendar;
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

import solutions.lunalabs.blagajna.base.stock.inventories.editinventory.EditInventoryPresenter;
import solutions.lunalabs.blagajna.base.stock.inventories.inventoryoverview.InventoryOverviewPresenter;
import solutions.lunalabs.blagajna.infrastructure.adapters.DateColumnCallback;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchInventories;
import solutions.lunalabs.blagajna.util.DateTimeUtil;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.ActionListener;
import solutions.lunalabs.hermes.common.gui.structures.LPresenter;
import solutions.lunalabs.hermes.common.gui.structures.common.ActionableDtoRowHolder;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.MainListContainer;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalComboboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalDateRangeInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.SimpleEnumString;
import solutions.lunalabs.hermes.enums.InventoryStatus;
import solutions.lunalabs.hermes.model.stock.InventoryDto;
import solutions.lunalabs.hermes.transport.stock.InventoryDtoResponse;
import solutions.lunalabs.hermes.utils.StringConvert;

/**
 * The presenter's only shared state is the last search text and the list pair below.
 * initializePresenter must run first, because it creates that list.
 */
public class InventoriesPresenter extends LPresenter {

    @FXML private MainListContainer<ActionableDtoRowHolder<InventoryDto>> container;
    @FXML private HorizontalComboboxDtoInput<SimpleEnumString<InventoryStatus>> filterStatus;
    @FXML private HorizontalDateRangeInput filterDateRange;
    @FXML private TableColumn<ActionableDtoRowHolder<InventoryDto>, String> colNumber;
    @FXML private TableColumn<ActionableDtoRowHolder<InventoryDto>, Date> colDate;
    @FXML private TableColumn<ActionableDtoRowHolder<InventoryDto>, Date> colStartTime;
    @FXML private TableColumn<ActionableDtoRowHolder<InventoryDto>, Date> colEndTime;
    @FXML private TableColumn<ActionableDtoRowHolder<InventoryDto>, Date> colFinishTime;
    @FXML private TableColumn<ActionableDtoRowHolder<InventoryDto>, String> colName;
    @FXML private TableColumn<ActionableDtoRowHolder<InventoryDto>, String> colStatus;
    @FXML private TableColumn<ActionableDtoRowHolder<InventoryDto>, JFXButton> colEdit;

    /**
     * Stays null until the user searches, so the first request is sent with a null search text.
     */
    private String searchString;

    /**
     * Holds the rows of the current page only. Each search response clears it and fills it again,
     * and the table shows it through the filtered and sorted wrappers.
     */
    private ObservableList<ActionableDtoRowHolder<InventoryDto>> inventories;
    private FilteredList<ActionableDtoRowHolder<InventoryDto>> filteredData;

    @Override
    public void initializePresenter(URL fxmlFileLocation, ResourceBundle resources) {
        // A new search text starts again from the first page. The searchOnServer flag is ignored,
        // so every search goes to the server.
        container.setSearchListener((searchString, searchOnServer) -> {
            this.searchString = searchString;
            refresh();
        });
        container.getNameLbl().setText(Lbl.forKey("inventoriesUC"));
        container.getBackButton().setOnMouseReleased(event -> closeView());
        container.addResetFiltersButton(event -> refresh());
        // A page change keeps the page number the container has just set, so it passes false to
        // avoid resetting to the first page.
        container.setPageChangedListener(() -> refresh(false));

        // String concatenation turns the number into text. A null number shows as the text "null";
        // the name column below behaves the same way.
        colNumber.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getNumber() + ""));

        // Date-only format for the inventory date. The three time columns below share one callback
        // that also shows hours and minutes.
        final DateColumnCallback<ActionableDtoRowHolder<InventoryDto>> cal = new DateColumnCallback<>("dd.MM.yyyy");
        colDate.setCellFactory(cal);
        colDate.setCellValueFactory(param -> {
            final Long time = param.getValue().getEntity().getDate();
            if (time != null) {
                return new ReadOnlyObjectWrapper<>(new Date(time));
            }
            // A null timestamp gives the cell no value, so it stays empty instead of showing an
            // epoch date.
            return null;
        });


        final DateColumnCallback<ActionableDtoRowHolder<InventoryDto>> calTime = new DateColumnCallback<>("dd.MM.yyyy HH:mm");
        colStartTime.setCellFactory(calTime);
        colStartTime.setCellValueFactory(param -> {
            final Long time = param.getValue().getEntity().getStartTime();
            if (time != null) {
                return new ReadOnlyObjectWrapper<>(new Date(time));
            }
            return null;
        });

        colEndTime.setCellFactory(calTime);
        colEndTime.setCellValueFactory(param -> {
            final Long time = param.getValue().getEntity().getEndTime();
            if (time != null) {
                return new ReadOnlyObjectWrapper<>(new Date(time));
            }
            return null;
        });

        colFinishTime.setCellFactory(calTime);
        colFinishTime.setCellValueFactory(param -> {
            final Long time = param.getValue().getEntity().getFinishTime();
            if (time != null) {
                return new ReadOnlyObjectWrapper<>(new Date(time));
            }
            return null;
        });
        colName.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getName() + ""));
        colStatus.setCellValueFactory(cellData -> new SimpleStringProperty(StringConvert.fromInventoryStatus(cellData.getValue().getEntity().getStatus())));
        // Reads the holder's button property, so only holders created with a button show one.
        colEdit.setCellValueFactory(new PropertyValueFactory("button"));

        inventories = FXCollections.observableArrayList();
        // The predicate accepts every row. All filtering happens on the server through the
        // parameters that refresh sends.
        filteredData = new FilteredList<>(inventories, p -> true);

        // Wrap the FilteredList in a SortedList.
        SortedList<ActionableDtoRowHolder<InventoryDto>> sortedData = new SortedList<>(filteredData);

        // Bind the SortedList comparator to the TableView comparator.
        sortedData.comparatorProperty().bind(container.getTable().comparatorProperty());

        // Add sorted (and filtered) data to the table.
        container.getTable().setItems(sortedData);

        // A double click with the primary button opens the overview. The null check covers a
        // double click on an empty part of the table, where nothing is selected.
        container.getTable().setOnMousePressed(event -> {
            if(event.isPrimaryButtonDown() && event.getClickCount() == 2)
            {
                ActionableDtoRowHolder<InventoryDto> selectedRow  = container.getTable().getSelectionModel().getSelectedItem();
                if(selectedRow != null) {
                    showOverview(selectedRow.getEntity().getGuid());
                }
            }
        });
        filterStatus.setObjectToRepresentedName(SimpleEnumString::getDisplayedValue);
        // The filters must be set up before the first refresh so that the first request already
        // carries the default status and today's date range.
        setupStatuses();
        setupDates();
        refresh();

        setFocus(container.getSearchPresenter().getIskanjeField());
    }

    private void setupStatuses() {
        // Offers the four statuses with their display text. Every selection change reloads from
        // the first page.
        filterStatus.replaceContent(Arrays.asList(
                new SimpleEnumString<>(InventoryStatus.CREATED, StringConvert.fromInventoryStatus(InventoryStatus.CREATED)),
                new SimpleEnumString<>(InventoryStatus.IN_PROGRESS, StringConvert.fromInventoryStatus(InventoryStatus.IN_PROGRESS)),
                new SimpleEnumString<>(InventoryStatus.ENDED, StringConvert.fromInventoryStatus(InventoryStatus.ENDED)),
                new SimpleEnumString<>(InventoryStatus.FINISHED, StringConvert.fromInventoryStatus(InventoryStatus.FINISHED))
        ), true);
        filterStatus.setSelectionListener(event -> refresh());
    }

    /**
     * Any change to either date or to the checkbox reloads from the first page.
     */
    private void setupDates() {
        Calendar cal = new GregorianCalendar();
        filterDateRange.setDateRangeListener(new HorizontalDateRangeInput.DateRangeListener() {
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

        // Today as default
        filterDateRange.setDateTo(DateTimeUtil.calToLocalDate(cal));
        // Both ends are set to the same current day, so the default range covers only today.
        filterDateRange.setDateFrom(DateTimeUtil.calToLocalDate(cal));
    }

    private void refresh() {
        refresh(true);
    }

    /**
     * firstPage is true for new criteria, which resets paging. It is false when the current page
     * should be reloaded in place, as after a page change or after closing the edit or overview
     * views.
     */
    private void refresh(boolean firstPage) {
        if (firstPage) {
            container.resetPageNumber();
        }
        // The container's page info is read after any reset, so a new search asks for the first
        // page.
        SearchInventories search = new SearchInventories(searchString, getFilterStatus(), getFilterDateFrom(), getFilterDateTo(), container.getPageInfo());
        search.asyncWithHandler(event -> {
            InventoryDtoResponse response = (InventoryDtoResponse) search.getValue();
            // The response's page info replaces the container's, which keeps the paging controls
            // in step with the server.
            container.setPageInfo(response.getPageInfo());

            // Clearing first means a response with null inventories leaves the table empty rather
            // than showing stale rows.
            inventories.clear();
            if (response.getInventories() != null) {
                for (InventoryDto inventory : response.getInventories()) {
                    ActionableDtoRowHolder<InventoryDto> holder;
                    // Only inventories still in CREATED state get an edit button, wired to open
                    // the edit view for that row's inventory. Rows in any other state are added
                    // without a button.
                    if(inventory.getStatus().equals(InventoryStatus.CREATED)){
                        holder = ActionableDtoRowHolder.create(inventory, Components.buttonEditUser());
                        holder.getButton().setOnAction(event1 -> showEditView(holder.getEntity()));
                    } else {
                        holder = ActionableDtoRowHolder.create(inventory);
                    }
                    inventories.add(holder);
                }
            }
        });
    }

    /**
     * With no status selected this returns null, so the request does not restrict by status.
     */
    private InventoryStatus getFilterStatus() {
        if(filterStatus.getSelectedObject() != null) {
            return filterStatus.getSelectedObject().getKey();
        }
        return null;
    }

    /**
     * The lower bound is sent only while the range input's "to" checkbox is selected. Otherwise it
     * returns null.
     */
    private Long getFilterDateFrom() {
        if(filterDateRange.getCheckBoxTo().isSelected()) {
            return filterDateRange.getValueInMillisFrom();
        }
        return null;
    }

    /**
     * Uses the same checkbox test as the lower bound, so both bounds are sent together or neither
     * is.
     */
    private Long getFilterDateTo() {
        if(filterDateRange.getCheckBoxTo().isSelected()) {
            return filterDateRange.getValueInMillisTo();
        }
        return null;
    }

    public void addNew(ActionEvent actionEvent) {
        showEditView(null);
    }

    /**
     * A null inventory passes a null guid, which opens the edit view for a new inventory. After an
     * edit the current page reloads, while after an add the list goes back to the first page.
     */
    private void showEditView(InventoryDto inventoryDto) {
        String guid = null;
        if(inventoryDto != null) {
            guid = inventoryDto.getGuid().toString();
        }
        EditInventoryPresenter editPresenter = new EditInventoryPresenter();
        editPresenter.setInventory(guid);
        editPresenter.setActionListener(new ActionListener<InventoryDto>() {
            @Override
            public void edited() {
                refresh(false);
            }

            @Override
            public void added(InventoryDto edit) {
                refresh();
            }
        });
        editPresenter.attachToView(container);
    }

    /**
     * guid must not be null. Once the overview closes, the current page reloads so that changes
     * made there appear without moving the user's page.
     */
    private void showOverview(UUID guid) {
        InventoryOverviewPresenter overviewPresenter = new InventoryOverviewPresenter();
        overviewPresenter.setInventory(guid.toString());
        overviewPresenter.setAfterCloseListener(event -> {
            refresh(false);
        });
        overviewPresenter.attachToView(container);
    }

    /**
     * Uses the same label key as the container's title set in initializePresenter.
     */
    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("inventoriesUC");
    }
}
