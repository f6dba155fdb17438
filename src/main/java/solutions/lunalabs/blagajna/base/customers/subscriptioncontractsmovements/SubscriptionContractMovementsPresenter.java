/*
 * Shows a paged, server-searched table of subscription contract movements and lets the user open
 * the related contract or customer. The container's search text, page info and the table's first
 * sort column are packed into a SearchSubscriptionContractMovements request. Its async handler
 * replaces the contents of subscriptionHolders, which the table shows through a SortedList.
 * Searching, sorting, changing page and closing a customer view all re-run the query. The context
 * menu and a double click act on the selected row.
 */
package solutions.lunalabs.blagajna.base.customers.subscriptioncontractsmovements;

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

import solutions.lunalabs.blagajna.base.customers.subscriptioncontracts.subscriptioncontractoverview.SubscriptionContractOverviewPresenter;
import solutions.lunalabs.blagajna.infrastructure.adapters.LocalDateTimeColumnCallback;
import solutions.lunalabs.blagajna.infrastructure.gui.CustomerOverviewSelector;
import solutions.lunalabs.blagajna.infrastructure.gui.RightClickMenuHandler;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchSubscriptionContractMovements;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.structures.LPresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.MainListContainer;
import solutions.lunalabs.hermes.model.customer.SubscriptionContractMoveDto;
import solutions.lunalabs.hermes.model.customer.SubscriptionContractMoveSortInfo;
import solutions.lunalabs.hermes.transport.customer.SubscriptionContractDtoResponse;

public class SubscriptionContractMovementsPresenter extends LPresenter {

    public TableColumn<SubscriptionContractMoveDto, LocalDateTime> colIssued;
    public TableColumn<SubscriptionContractMoveDto, String> colIssuedBy;
    public TableColumn<SubscriptionContractMoveDto, String> colCustomer;
    public TableColumn<SubscriptionContractMoveDto, String> colComment;

    public MainListContainer<SubscriptionContractMoveDto> parentContainer;

    /**
     * Refilled by each completed search and shown through the SortedList built in
     * initializePresenter, so it has to be refilled with clear/addAll; assigning a new list would
     * leave the table showing the old one.
     */
    private ObservableList<SubscriptionContractMoveDto> subscriptionHolders;

    @Override public void initializePresenter(URL location, ResourceBundle resources) {

        // main container
        parentContainer.setSearchListener((searchString, searchOnServer) -> refresh());
        parentContainer.getNameLbl().setText(Lbl.forKey("subscriptionContractMovementsUC"));
        parentContainer.getBackButton().setOnMouseReleased(event -> closeView());
        parentContainer.getTable().setSortListener(this::refresh);

        // datum
        LocalDateTimeColumnCallback<SubscriptionContractMoveDto> dateColumnCallback = new LocalDateTimeColumnCallback<>();
        colIssued.setCellFactory(dateColumnCallback);
        // toLocalDateTime keeps the wall-clock time of the value's own zone without converting it.
        // A missing createdAt returns null rather than a wrapper, which leaves the cell empty.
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
        // Binding to the table's comparator reorders rows already loaded when a header is clicked,
        // alongside the server-side order sent by the sort listener.
        SortedList<SubscriptionContractMoveDto> sortedData = new SortedList<>(subscriptionHolders);
        sortedData.comparatorProperty().bind(parentContainer.getTable().comparatorProperty());
        parentContainer.getTable().setItems(sortedData);

        // popup menu
        RightClickMenuHandler rcmh = new RightClickMenuHandler(parentContainer.getTable());
        // Opens the contract overview inside this container for the selected row; with no
        // selection the item does nothing.
        rcmh.addItem(Lbl.forKey("subscriptionContractUC"), event -> {
            SubscriptionContractMoveDto selectedItem = parentContainer.getTable().getSelectionModel().getSelectedItem();
            if (selectedItem != null) {
                SubscriptionContractOverviewPresenter presenter = new SubscriptionContractOverviewPresenter();
                presenter.setSubscriptionContractGuid(selectedItem.getSubscriptionGuid().toString());
                presenter.attachToView(parentContainer);
            }
        });
        rcmh.addItem(Lbl.forKey("customerUC"), event -> {
            SubscriptionContractMoveDto selectedItem = parentContainer.getTable().getSelectionModel().getSelectedItem();
            if (selectedItem != null) {
                CustomerOverviewSelector selector = new CustomerOverviewSelector(selectedItem.getCustomerGuid(), parentContainer);
                // When the customer view closes, the current page is reloaded without resetting
                // the page number, so changes show up and the position is kept.
                selector.setAfterCloseListener(closeEvent -> refresh(false));
                selector.openView();
            }
        });

        // right click menu handler
        parentContainer.getTable().setOnMousePressed(event -> {
            rcmh.hide();

            if (event.isPrimaryButtonDown() && event.getClickCount() == 2) {
                SubscriptionContractMoveDto selectedItem = parentContainer.getTable().getSelectionModel().getSelectedItem();
                if (selectedItem != null) {
                    SubscriptionContractOverviewPresenter presenter = new SubscriptionContractOverviewPresenter();
                    presenter.setSubscriptionContractGuid(selectedItem.getSubscriptionGuid().toString());
                    presenter.attachToView(parentContainer);
                }
            }
        });

        // The container has already set the new page, so refresh(false) skips resetPageNumber and
        // loads that page.
        parentContainer.setPageChangedListener(() -> refresh(false));

        // get first results
        refresh();

        // attach to search text field
        setFocus(parentContainer.getSearchPresenter().getIskanjeField());
    }

    @Override public String getComponentReadableName() {
        return Lbl.forKey("subscriptionContractMovementsUC");
    }

    private void refresh() {
        refresh(true);
    }

    /**
     * The request takes the search string, page info and sort info as they are at call time. The
     * response's page info then replaces the container's.
     */
    private void refresh(boolean firstPage) {
        if (firstPage)
            parentContainer.resetPageNumber();

        SearchSubscriptionContractMovements search = new SearchSubscriptionContractMovements(
                parentContainer.getSearchPresenter().getSearchString(),
                parentContainer.getPageInfo(),
                getSortInfo()
        );
        search.asyncWithHandler(event -> {
            // Clearing happens in the handler rather than before the request, so old rows stay
            // visible until the results arrive.
            subscriptionHolders.clear();
            SubscriptionContractDtoResponse value = search.getValue();
            parentContainer.setPageInfo(value.getPageInfo());
            subscriptionHolders.addAll(value.getSubscriptionContractMoves());
        });
    }

    /**
     * Only the first column in the table's sort order counts. For example, sort order [colIssuedBy
     * DESCENDING, colIssued ASCENDING] gives EDITOR_NAME with ascending false. An empty sort order
     * passes a null column with ascending false, which means creation date, descending.
     */
    private SubscriptionContractMoveSortInfo getSortInfo() {
        ObservableList<? extends TableColumn<SubscriptionContractMoveDto, ?>> sortOrder = parentContainer.getTable().getSortOrder();
        TableColumn<SubscriptionContractMoveDto, ?> column = null;
        boolean ascending = false;

        if (!sortOrder.isEmpty()) {
            column = sortOrder.get(0);
            ascending = TableColumn.SortType.ASCENDING == column.getSortType();
        }

        return new SubscriptionContractMoveSortInfo(getFields(column), ascending);
    }

    @SuppressWarnings("unchecked")
    private List<SubscriptionContractMoveSortInfo.Field> getFields(TableColumn column) {
        if (column == colIssued)
            return Arrays.asList(SubscriptionContractMoveSortInfo.Field.CREATED_AT);
        else if (column == colIssuedBy)
            return Arrays.asList(SubscriptionContractMoveSortInfo.Field.EDITOR_NAME);
        else
            return Arrays.asList(SubscriptionContractMoveSortInfo.Field.CREATED_AT);
    }
}
