/*
 * Lists transactions in a paged table so one can be picked, filtered by the search text and
 * optionally by customer id and status. initColumns binds the three columns to fields of each
 * row's TransactionSimpleDto and registers refresh as the page-change listener. refresh builds a
 * SearchTransactions query from the current search text, page info and both filters. When the
 * asynchronous call completes, it replaces every row and stores the returned page info. The two
 * setters only store filters, so they take effect on the next refresh.
 */
package solutions.lunalabs.blagajna.base.blagajna.blagajna.selecttransaction;

import java.util.Date;

import javafx.beans.property.ReadOnlyObjectWrapper;
import javafx.beans.property.SimpleStringProperty;
import javafx.fxml.FXML;
import javafx.scene.control.TableColumn;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;

import solutions.lunalabs.blagajna.infrastructure.adapters.DateColumnCallback;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchTransactions;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.structures.common.ActionableDtoRowHolder;
import solutions.lunalabs.hermes.common.gui.structures.general.template.SelectDtoItemTemplate;
import solutions.lunalabs.hermes.enums.TransactionStatus;
import solutions.lunalabs.hermes.enums.TransactionType;
import solutions.lunalabs.hermes.model.pos.simpledto.TransactionSimpleDto;

public class SelectTransactionPresenter extends SelectDtoItemTemplate<TransactionSimpleDto> {

    @FXML
    private StackPane parentContainer;
    @FXML
    private TableColumn<ActionableDtoRowHolder<TransactionSimpleDto>, Date> colEndTime;
    @FXML
    private TableColumn<ActionableDtoRowHolder<TransactionSimpleDto>, String> colTrNumber;
    @FXML
    private TableColumn<ActionableDtoRowHolder<TransactionSimpleDto>, String> colCustomer;
    /**
     * Passed to the search as-is, so null sends no customer restriction; set through
     * setLimitByCustomerId.
     */
    private String limitByCustomerId = null;
    /**
     * Passed to the search unchanged, null included; set through setLimitByStatus.
     */
    private TransactionStatus status = null;


    @Override
    protected void initColumns() {

        // The cell factory renders the Date values with this pattern: day, month and year
        // separated by ". ", then hours and minutes.
        DateColumnCallback<ActionableDtoRowHolder<TransactionSimpleDto>> dateColumnCallback =
                new DateColumnCallback<>("dd. MM. yyyy HH:mm");
        colEndTime.setCellFactory(dateColumnCallback);

        // endtime is a Long turned into a Date; the null check avoids a NullPointerException from
        // unboxing and leaves the cell without a value.
        colEndTime.setCellValueFactory(cellData -> {
            Long time = cellData.getValue().getEntity().getEndtime();
            if (time != null) {
                return new ReadOnlyObjectWrapper<>(new Date(time));
            }
            return null;
        });

        colTrNumber.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getTransactionNumber()));

        colCustomer.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getCustomerString()));

        // Each page change runs a new search, so the rows always match the page the paging control
        // points to.
        setPageChangedListener(this::refresh);
    }

    @Override
    protected void refresh() {
        // The search text and page info are read at call time, and the search is fixed to
        // TransactionType.TRANSACTION.
        SearchTransactions searchTransactions = new SearchTransactions(
                getSearchPresenter().getSearchString(),
                limitByCustomerId,
                getPageInfo(),
                status,
                TransactionType.TRANSACTION
        );

        // Runs once the asynchronous search finishes; rows are replaced wholesale and the page
        // info is then set from the same result, so items and paging stay in step.
        searchTransactions.asyncWithHandler(event -> {
            replaceAllItems(searchTransactions.getValue().getTransactionSimpleDtos());
            setPageInfo(searchTransactions.getValue().getPageInfo());
        });
    }

    public void setLimitByCustomerId(String cusotmerId) {
        this.limitByCustomerId = cusotmerId;
    }

    public void setLimitByStatus(TransactionStatus trStatus) {
        this.status = trStatus;
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("selectTransactionUC");
    }

    @Override
    public Pane getContainer() {
        return parentContainer;
    }

}
