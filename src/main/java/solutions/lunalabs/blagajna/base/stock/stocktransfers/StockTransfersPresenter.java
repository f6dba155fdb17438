/*
 * Shows stock transfer notes in a paged, sortable table, filtered by free-text search, status,
 * creator and a creation date range. Every search, filter change, reset, and return from the
 * editor goes through refresh. refresh turns the current filter values and the container's page
 * info into a SearchStockTransferNotes query. When the query finishes asynchronously, its handler
 * replaces the contents of stockTransferNotes, which feeds the table through a filtered and sorted
 * view. Page changes refresh without going back to the first page. Rows open
 * EditStockTransferPresenter on top of the container, either by double-click or, for CREATED
 * notes, by an edit button.
 */
package solutions.lunalabs.blagajna.base.stock.stocktransfers;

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

import solutions.lunalabs.blagajna.base.nastavitve.nastavitvegeneral.uporabnik.selectactiveuser.SelectActiveUserPresenter;
import solutions.lunalabs.blagajna.base.stock.stocktransfers.editstocktransfer.EditStockTransferPresenter;
import solutions.lunalabs.blagajna.infrastructure.adapters.DateColumnCallback;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchStockTransferNotes;
import solutions.lunalabs.blagajna.util.DateTimeUtil;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.structures.LPresenter;
import solutions.lunalabs.hermes.common.gui.structures.common.ActionableDtoRowHolder;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.MainListContainer;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalComboboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalDateRangeInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextFieldSearchDtoButton;
import solutions.lunalabs.hermes.common.gui.structures.general.input.SimpleEnumString;
import solutions.lunalabs.hermes.common.gui.structures.general.template.DtoItemSelectedListener;
import solutions.lunalabs.hermes.enums.StockTransferNoteStatus;
import solutions.lunalabs.hermes.model.base.UserSimpleDto;
import solutions.lunalabs.hermes.model.stock.simpledto.StockTransferNoteSimpleDto;
import solutions.lunalabs.hermes.transport.stock.StockTransferDtoResponse;
import solutions.lunalabs.hermes.utils.StringConvert;
import solutions.lunalabs.hermes.utils.StringUtils;

public class StockTransfersPresenter extends LPresenter {

    /**
     * Supplies the search field, page info, table and header buttons, and every refresh reads the
     * search string and page info from it.
     */
    @FXML
    private MainListContainer<ActionableDtoRowHolder<StockTransferNoteSimpleDto>> container;

    /**
     * Filters.
     */

    @FXML
    private HorizontalComboboxDtoInput<SimpleEnumString<StockTransferNoteStatus>> filterStatus;

    @FXML
    private HorizontalTextFieldSearchDtoButton<UserSimpleDto> filterCreatedBy;

    @FXML
    private HorizontalDateRangeInput filterCreatedDateRange;

    /**
     * Table
     */

    @FXML
    private TableColumn<ActionableDtoRowHolder<StockTransferNoteSimpleDto>, Date> colCreationDate;
    @FXML
    private TableColumn<ActionableDtoRowHolder<StockTransferNoteSimpleDto>, Date> colConfirmedDate;

    @FXML
    private TableColumn<ActionableDtoRowHolder<StockTransferNoteSimpleDto>, String> colIdentification;

    @FXML
    private TableColumn<ActionableDtoRowHolder<StockTransferNoteSimpleDto>, String> colCreatedBy;

    @FXML
    private TableColumn<ActionableDtoRowHolder<StockTransferNoteSimpleDto>, String> colSourceWarehouse;

    @FXML
    private TableColumn<ActionableDtoRowHolder<StockTransferNoteSimpleDto>, String> colTargetWarehouse;

    @FXML
    private TableColumn<ActionableDtoRowHolder<StockTransferNoteSimpleDto>, String> colStatus;

    @FXML
    private TableColumn<ActionableDtoRowHolder<StockTransferNoteSimpleDto>, JFXButton> colEdit;


    /**
     * Data structures
     */
    private ObservableList<ActionableDtoRowHolder<StockTransferNoteSimpleDto>> stockTransferNotes;
    /**
     * Its predicate passes every row, so all narrowing of results comes from the server query
     * built in refresh.
     */
    private FilteredList<ActionableDtoRowHolder<StockTransferNoteSimpleDto>> filteredData;


    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {

        // Both listener arguments are ignored, including searchOnServer, so every search runs a
        // server query through refresh and goes back to the first page.
        container.setSearchListener((searchString, searchOnServer) -> refresh());
        container.getNameLbl().setText(Lbl.forKey("stockTransfersUC"));
        container.getBackButton().setOnMouseReleased(event -> closeView());
        container.addResetFiltersButton(event -> refresh());

        // Passes false so the page number the container just changed to is kept, because refresh()
        // would reset it to the first page before querying.
        container.setPageChangedListener(() -> refresh(false));

        filterStatus.setObjectToRepresentedName(SimpleEnumString::getDisplayedValue);

        // A single callback formats both date columns as day, month, year, hours and minutes.
        DateColumnCallback< ActionableDtoRowHolder<StockTransferNoteSimpleDto>> cbStockTransfer =
                new DateColumnCallback<>("dd. MM. yyyy HH:mm");

        colCreationDate.setCellFactory(cbStockTransfer);
        // If anything throws while building the Date from the entity's creation time, the factory
        // returns null instead of letting the exception reach the table.
        colCreationDate.setCellValueFactory(param -> {
            try {
                return new ReadOnlyObjectWrapper<>(new Date(param.getValue().getEntity().getCreationDate()));
            } catch (Exception e) {
                return null;
            }
        });

        colConfirmedDate.setCellFactory(cbStockTransfer);
        colConfirmedDate.setCellValueFactory(param -> {
            try {
                return new ReadOnlyObjectWrapper<>(new Date(param.getValue().getEntity().getConfirmedDate()));
            } catch (Exception e) {
                return null;
            }
        });

        // Appending "" applies Java string conversion, so a null identification shows as the text
        // null. The three text columns below use the same pattern.
        colIdentification.setCellValueFactory(cellData -> (new SimpleStringProperty(cellData.getValue().getEntity().getIdentification() + "")));

        colCreatedBy.setCellValueFactory(cellData -> (new SimpleStringProperty(cellData.getValue().getEntity().getCreatedByName() + "")));

        colSourceWarehouse.setCellValueFactory(cellData -> (new SimpleStringProperty(cellData.getValue().getEntity().getSourceWarehouseName() + "")));

        colTargetWarehouse.setCellValueFactory(cellData -> (new SimpleStringProperty(cellData.getValue().getEntity().getTargetWarehouseName() + "")));

        colStatus.setCellValueFactory(cellData -> (new SimpleStringProperty(StringConvert.fromStockTransferNoteStatus(cellData.getValue().getEntity().getStatus()))));

        // Reflectively reads the row holder's button property, which refresh fills only for notes
        // in CREATED status.
        colEdit.setCellValueFactory(new PropertyValueFactory<>("button"));

        stockTransferNotes = FXCollections.observableArrayList();

        filteredData = new FilteredList<>(stockTransferNotes, staff -> true);
        // Binding to the table's comparator makes header clicks reorder only the loaded rows in
        // this view, while stockTransferNotes keeps the order the server returned.
        final SortedList<ActionableDtoRowHolder<StockTransferNoteSimpleDto>> sortedData = new SortedList<>(filteredData);

        sortedData.comparatorProperty().bind(container.getTable().comparatorProperty());

        container.getTable().setItems(sortedData);
        // A primary double-click opens the editor for the selected row whatever its status, unlike
        // the edit button, which only CREATED rows get.
        container.getTable().setOnMousePressed(event -> {
            if (event.isPrimaryButtonDown()) {
                if (event.getClickCount() == 2) {
                    final ActionableDtoRowHolder<StockTransferNoteSimpleDto> selectedItem = container.getTable().getSelectionModel().getSelectedItem();
                    if (selectedItem != null) {
                        showEditView(selectedItem.getEntity());
                    }
                }
            }
        });

        // The date range is set before the first refresh, so the initial query already carries
        // today's date for both ends when the range checkbox is selected.
        setupStatuses();
        setupDates();
        setupUsers();
        refresh();
        setFocus(container.getSearchPresenter().getIskanjeField());
    }

    private void setupStatuses() {
        // The three statuses are paired with the same display text that the status column shows,
        // so the combo box and the table read alike.
        filterStatus.replaceContent(Arrays.asList(
                new SimpleEnumString<>(StockTransferNoteStatus.CREATED, StringConvert.fromStockTransferNoteStatus(StockTransferNoteStatus.CREATED)),
                new SimpleEnumString<>(StockTransferNoteStatus.CONFIRMED, StringConvert.fromStockTransferNoteStatus(StockTransferNoteStatus.CONFIRMED)),
                new SimpleEnumString<>(StockTransferNoteStatus.CANCELED, StringConvert.fromStockTransferNoteStatus(StockTransferNoteStatus.CANCELED))
        ), true);
        // Choosing a status re-queries starting from the first page.
        filterStatus.setSelectionListener(event -> refresh());
    }

    private void setupUsers() {
        // Both the text and the selected object are cleared, so getFilterCreatedBy returns null
        // and the next query has no creator filter.
        filterCreatedBy.getClearButton()
                .setOnAction((ActionEvent event) -> {
                    filterCreatedBy.setText("");
                    filterCreatedBy.setSelectedObject(null);
                    refresh();
                });
        filterCreatedBy.getSearchButton()
                .setOnAction((ActionEvent event) -> {
                    // Multiselect is disabled, so the picker reports one user at a time. A null
                    // user is ignored and leaves the current filter unchanged.
                    final SelectActiveUserPresenter presenter = new SelectActiveUserPresenter();
                    presenter.disableMultiselect();
                    presenter.setItemSelectedListener(new DtoItemSelectedListener<UserSimpleDto>() {
                        @Override
                        public void selectedItem(UserSimpleDto user) {
                            if (user != null) {
                                filterCreatedBy.setSelectedObject(user);
                                filterCreatedBy.setText(StringUtils.getPersonName(user));

                                refresh();
                            }
                        }
                    });
                    presenter.attachToView(container);
                });
    }

    private void setupDates() {
        // Holds the current date, used as both the start and the end of the creation range, which
        // limits the default view to one day.
        final Calendar cal = new GregorianCalendar();

        filterCreatedDateRange.setDateRangeListener(new HorizontalDateRangeInput.DateRangeListener() {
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

        filterCreatedDateRange.setDateTo(DateTimeUtil.calToLocalDate(cal));
        filterCreatedDateRange.setDateFrom(DateTimeUtil.calToLocalDate(cal));
    }

    /**
     * Used by every filter and search listener, it always restarts from the first page.
     */
    @SuppressWarnings("WeakerAccess")
    private void refresh() {
        refresh(true);
    }

    @SuppressWarnings("WeakerAccess")
    private void refresh(boolean firstPage) {
        if (firstPage) {
            container.resetPageNumber();
        }

        SearchStockTransferNotes search = new SearchStockTransferNotes(
                container.getSearchPresenter().getSearchString(),
                getFilterStatus(),
                getFilterCreatedBy(),
                getFilterCreatedFrom(),
                getFilterCreatedTo(),
                container.getPageInfo());
        // Runs when the asynchronous search completes. It stores the returned page info and
        // rebuilds the rows, so the list always holds only the latest response.
        search.asyncWithHandler(event -> {

            StockTransferDtoResponse res = search.getValue();

            container.setPageInfo(res.getPageInfo());

            stockTransferNotes.clear();
            for (StockTransferNoteSimpleDto note : res.getStockTransferNotes()) {

                final ActionableDtoRowHolder<StockTransferNoteSimpleDto> row;
                // Only CREATED notes get an edit button. Calling equals on the status requires
                // every returned note to have a non-null status.
                if (note.getStatus().equals(StockTransferNoteStatus.CREATED)) {
                    row = ActionableDtoRowHolder.create(note, Components.buttonEditUser());
                    // row is final so that this handler can capture it and open the editor for the
                    // note in its own row.
                    row.getButton().setOnAction((ActionEvent event1) -> showEditView(row.getEntity()));
                } else {
                    row = ActionableDtoRowHolder.create(note);
                }
                stockTransferNotes.add(row);
            }
        });
    }

    /**
     * Opens the editor with a null note, which becomes a null GUID in showEditView.
     */
    public void addNew(ActionEvent actionEvent) {
        showEditView(null);
    }

    private void showEditView(StockTransferNoteSimpleDto stockTransferNote) {
        EditStockTransferPresenter editPresenter = new EditStockTransferPresenter();
        String guid = null;
        // Only an existing note passes its GUID as a string, and a null note leaves guid null.
        if (stockTransferNote != null) {
            guid = stockTransferNote.getGuid().toString();
        }
        editPresenter.setStockTransferNote(guid);
        // After the editor reports an event, the list reloads from the first page with the current
        // filters.
        editPresenter.setEventListener(this::refresh);
        editPresenter.attachToView(container);
    }

    /**
     * A null return means no status filter in the query, which is the case when nothing is
     * selected.
     */
    private StockTransferNoteStatus getFilterStatus() {
        if (filterStatus.getSelectedObject() != null) {
            return filterStatus.getSelectedObject().getKey();
        }
        return null;
    }

    /**
     * Returns the selected user's GUID, or null when the creator filter is cleared or was never
     * set.
     */
    private UUID getFilterCreatedBy() {
        if (filterCreatedBy.getSelectedObject() != null) {
            return filterCreatedBy.getSelectedObject().getGuid();
        }
        return null;
    }

    private Long getFilterCreatedFrom() {
        // Both range ends depend on checkBoxTo, so with that box unchecked the query carries
        // neither a start nor an end time.
        if (filterCreatedDateRange.checkBoxTo.isSelected()) {
            return filterCreatedDateRange.getValueInMillisFrom();
        }
        return null;
    }

    private Long getFilterCreatedTo() {
        // Returns the end of the range in milliseconds, under the same checkBoxTo condition as the
        // start.
        if (filterCreatedDateRange.checkBoxTo.isSelected()) {
            return filterCreatedDateRange.getValueInMillisTo();
        }
        return null;
    }

    /**
     * Returns the localized label used to name this component.
     */
    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("stockTransferNotesUC");
    }
}
