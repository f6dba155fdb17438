/*
 * Lists subscription movements in a paged, server-searched table and opens the related
 * subscription or customer for a chosen row. The container's search string, page info and the
 * first sort column build a SearchSubscriptionMovements request. Its async handler swaps the
 * contents of subscriptionHolders, which the table shows through a SortedList. Searching, sorting,
 * page changes and closing a customer view each trigger a new query. Context-menu items and a
 * double click act on the selected row.
 */
package solutions.lunalabs.blagajna.base.customers.subscriptionmovements;

import java.net.URL;
import java.time.LocalDateTime;
import java.time.ZonedDateTime;
import java.util.Arrays;
import java.util.List;
import java.util.ResourceBundle;

import javafx.beans.property.ReadOnlyObjectWrapper;
import javafx.beans.property.SimpleStringProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.collections.transformation.SortedList;
import javafx.scene.control.TableColumn;

import solutions.lunalabs.blagajna.base.customers.subscriptions.subscriptionoverview.SubscriptionOverviewPresenter;
import solutions.lunalabs.blagajna.infrastructure.adapters.LocalDateTimeColumnCallback;
import solutions.lunalabs.blagajna.infrastructure.gui.CustomerOverviewSelector;
import solutions.lunalabs.blagajna.infrastructure.gui.RightClickMenuHandler;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchSubscriptionMovements;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.structures.LPresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.MainListContainer;
import solutions.lunalabs.hermes.model.customer.SubscriptionMoveDto;
import solutions.lunalabs.hermes.model.customer.SubscriptionMoveSortInfo;
import solutions.lunalabs.hermes.transport.customer.SubscriptionDtoResponse;

public class SubscriptionMovementsPresenter extends LPresenter {

    public TableColumn<SubscriptionMoveDto, LocalDateTime> colIssued;
    public TableColumn<SubscriptionMoveDto, String> colIssuedBy;
    public TableColumn<SubscriptionMoveDto, String> colCustomer;
    public TableColumn<SubscriptionMoveDto, String> colComment;

    public MainListContainer<SubscriptionMoveDto> parentContainer;

    /**
     * Refilled in place by every finished search; the table's SortedList wraps this exact
     * instance, so replacing the reference would leave the table showing the old one.
     */
    private ObservableList<SubscriptionMoveDto> subscriptionHolders;

    @Override public void initializePresenter(URL location, ResourceBundle resources) {

        // main container
        parentContainer.setSearchListener((searchString, searchOnServer) -> refresh());
        parentContainer.getNameLbl().setText(Lbl.forKey("subscriptionMovementsUC"));
        parentContainer.getBackButton().setOnMouseReleased(event -> closeView());
        parentContainer.getTable().setSortListener(this::refresh);

        // datum
        LocalDateTimeColumnCallback<SubscriptionMoveDto> dateColumnCallback = new LocalDateTimeColumnCallback<>();
        colIssued.setCellFactory(dateColumnCallback);
        // toLocalDateTime keeps the wall-clock time of the value's own zone rather than converting
        // it. A null createdAt returns null, which leaves the cell empty.
        colIssued.setCellValueFactory(cellData -> {
            ZonedDateTime zdt = cellData.getValue().getCreatedAt();
            if (zdt != null) {
                return new ReadOnlyObjectWrapper<>(zdt.toLocalDateTime());
            } else
                return null;
        });

        // naročnik
        colCustomer.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getCustomerName()));

        // izdal
        colIssuedBy.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEditorName()));

        // komentar
        colComment.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getComment()));

        // set list
        subscriptionHolders = FXCollections.observableArrayList();
        // Following the table's comparator lets header clicks reorder rows already loaded, while
        // the sort listener also fetches them in server order.
        SortedList<SubscriptionMoveDto> sortedData = new SortedList<>(subscriptionHolders);
        sortedData.comparatorProperty().bind(parentContainer.getTable().comparatorProperty());
        parentContainer.getTable().setItems(sortedData);

        // popup menu
        RightClickMenuHandler rcmh = new RightClickMenuHandler(parentContainer.getTable());
        // Opens the subscription overview inside this container for the selected row; nothing
        // happens when no row is selected.
        rcmh.addItem(Lbl.forKey("subscriptionUC"), event -> {
            SubscriptionMoveDto selectedItem = parentContainer.getTable().getSelectionModel().getSelectedItem();
            if (selectedItem != null) {
                SubscriptionOverviewPresenter presenter = new SubscriptionOverviewPresenter();
                presenter.setSubscriptionGuid(selectedItem.getSubscriptionGuid().toString());
                presenter.attachToView(parentContainer);
            }
        });
        rcmh.addItem(Lbl.forKey("customerUC"), event -> {
            SubscriptionMoveDto selectedItem = parentContainer.getTable().getSelectionModel().getSelectedItem();
            if (selectedItem != null) {
                CustomerOverviewSelector selector = new CustomerOverviewSelector(selectedItem.getCustomerGuid(), parentContainer);
                // Reloads the current page once the customer view closes, keeping the page number
                // so changes appear in place.
                selector.setAfterCloseListener(closeEvent -> refresh(false));
                selector.openView();
            }
        });

        // right click menu handler
        parentContainer.getTable().setOnMousePressed(event -> {
            rcmh.hide();

            if (event.isPrimaryButtonDown() && event.getClickCount() == 2) {
                SubscriptionMoveDto selectedItem = parentContainer.getTable().getSelectionModel().getSelectedItem();
                if (selectedItem != null) {
                    SubscriptionOverviewPresenter presenter = new SubscriptionOverviewPresenter();
                    presenter.setSubscriptionGuid(selectedItem.getSubscriptionGuid().toString());
                    presenter.attachToView(parentContainer);
                }
            }
        });

        // The new page is already set on the container, so refresh(false) skips resetPageNumber
        // and loads that page.
        parentContainer.setPageChangedListener(() -> refresh(false));

        // get first results
        refresh();

        // attach to search text field
        setFocus(parentContainer.getSearchPresenter().getIskanjeField());
    }

    @Override public String getComponentReadableName() {
        return Lbl.forKey("subscriptionMovementsUC");
    }

    private void refresh() {
        refresh(true);
    }

    /**
     * Search string, page info and sort info are read when the request is built. The page info in
     * the response overwrites the container's.
     */
    private void refresh(boolean firstPage) {
        if (firstPage)
            parentContainer.resetPageNumber();

        SearchSubscriptionMovements search = new SearchSubscriptionMovements(
                parentContainer.getSearchPresenter().getSearchString(),
                parentContainer.getPageInfo(),
                getSortInfo()
        );
        search.asyncWithHandler(event -> {
            // Rows are cleared only when the response arrives, so the previous results stay on
            // screen while the query runs.
            subscriptionHolders.clear();
            SubscriptionDtoResponse value = search.getValue();
            parentContainer.setPageInfo(value.getPageInfo());
            subscriptionHolders.addAll(value.getSubscriptionMoves());
        });
    }

    /**
     * Only the first column in the sort order is used. For example, [colIssuedBy ASCENDING] gives
     * EDITOR_NAME with ascending true. An empty sort order sends a null column with ascending
     * false, which means creation date, descending.
     */
    private SubscriptionMoveSortInfo getSortInfo() {
        ObservableList<? extends TableColumn<SubscriptionMoveDto, ?>> sortOrder = parentContainer.getTable().getSortOrder();
        TableColumn<SubscriptionMoveDto, ?> column = null;
        boolean ascending = false;

        if (!sortOrder.isEmpty()) {
            column = sortOrder.get(0);
            ascending = TableColumn.SortType.ASCENDING == column.getSortType();
        }

        return new SubscriptionMoveSortInfo(getFields(column), ascending);
    }

    @SuppressWarnings("unchecked")
    private List<SubscriptionMoveSortInfo.Field> getFields(TableColumn column) {
        if (column == colIssued)
            return Arrays.asList(SubscriptionMoveSortInfo.Field.CREATED_AT);
        else if (column == colIssuedBy)
            return Arrays.asList(SubscriptionMoveSortInfo.Field.EDITOR_NAME);
        else
            return Arrays.asList(SubscriptionMoveSortInfo.Field.CREATED_AT);
    }
}
