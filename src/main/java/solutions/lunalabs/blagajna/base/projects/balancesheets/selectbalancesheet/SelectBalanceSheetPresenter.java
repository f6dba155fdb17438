/*
 * Lists balance sheets in a paged, searchable table so the user can choose one. initColumns maps
 * each row's balance sheet to the date, number, project and customer columns and ties page changes
 * to refresh. refresh runs an asynchronous search with the current search text, the status filter
 * and the page info. When it completes, the handler replaces the table rows and stores the page
 * info returned by the server.
 */
package solutions.lunalabs.blagajna.base.projects.balancesheets.selectbalancesheet;

import java.util.Date;

import javafx.beans.property.ReadOnlyObjectWrapper;
import javafx.beans.property.SimpleStringProperty;
import javafx.fxml.FXML;
import javafx.scene.control.TableColumn;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;

import solutions.lunalabs.blagajna.infrastructure.adapters.DateColumnCallback;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchBalanceSheets;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.structures.common.ActionableDtoRowHolder;
import solutions.lunalabs.hermes.common.gui.structures.general.template.SelectDtoItemTemplate;
import solutions.lunalabs.hermes.enums.BalanceSheetStatus;
import solutions.lunalabs.hermes.model.pos.balancesheet.BalanceSheetSimpleDto;
import solutions.lunalabs.hermes.transport.project.balancesheets.BalanceSheetDtoResponse;

public class SelectBalanceSheetPresenter extends SelectDtoItemTemplate<BalanceSheetSimpleDto> {
    // Parent container
    @FXML
    private StackPane parentContainer;

    // Columns
    @FXML
    private TableColumn<ActionableDtoRowHolder<BalanceSheetSimpleDto>, Date> colDate;

    @FXML
    private TableColumn<ActionableDtoRowHolder<BalanceSheetSimpleDto>, String> colNumber;

    @FXML
    private TableColumn<ActionableDtoRowHolder<BalanceSheetSimpleDto>, String> colProject;

    @FXML
    private TableColumn<ActionableDtoRowHolder<BalanceSheetSimpleDto>, String> colCustomer;

    // Fields
    private BalanceSheetStatus status;

    @Override
    protected void initColumns() {
        DateColumnCallback<ActionableDtoRowHolder<BalanceSheetSimpleDto>> dateColumnCallback = new DateColumnCallback<>("dd.MM.yyyy");
        colDate.setCellFactory(dateColumnCallback);
        colDate.setCellValueFactory((cellData) -> {
            // The date arrives as epoch milliseconds. It is wrapped in a Date so the callback can
            // format it as dd.MM.yyyy, and a missing date yields a null cell value.
            Long time = ( (BalanceSheetSimpleDto) ( (ActionableDtoRowHolder) cellData.getValue() ).getEntity() ).getDate();

            if (time != null) {
                return new ReadOnlyObjectWrapper(new Date(time));
            }
            return null;
        });
        colNumber.setCellValueFactory((cellData) -> {
            return new SimpleStringProperty(( (BalanceSheetSimpleDto) ( (ActionableDtoRowHolder) cellData.getValue() ).getEntity() ).getNumber());
        });
        colProject.setCellValueFactory((cellData) -> {
            return new SimpleStringProperty(( (BalanceSheetSimpleDto) ( (ActionableDtoRowHolder) cellData.getValue() ).getEntity() ).getProjectTitle());
        });
        colCustomer.setCellValueFactory((cellData) -> {
            return new SimpleStringProperty(( (BalanceSheetSimpleDto) ( (ActionableDtoRowHolder) cellData.getValue() ).getEntity() ).getCustomerName());
        });

        // Moving to another page reruns the same search, using the page info that has just
        // changed.
        setPageChangedListener(this::refresh);
    }

    @Override
    protected void refresh() {
        // The search text, the status and the page info are read when refresh is called, so
        // changes made while a search is running only take effect on the next refresh.
        SearchBalanceSheets searchBalanceSheets = new SearchBalanceSheets(getSearchPresenter().getSearchString(), this.status, getPageInfo());

        searchBalanceSheets.asyncWithHandler((workerStateEvent) -> {
            // Replace items
            this.replaceAllItems( ( (BalanceSheetDtoResponse) searchBalanceSheets.getValue() ).getBalanceSheets() );

            // Set pageInfo
            setPageInfo( ( (BalanceSheetDtoResponse) searchBalanceSheets.getValue() ).getPageInfo() );
        });
    }

    /**
     * Only stores the filter; the table changes on the next refresh, not at once.
     */
    public void filterByStatus(BalanceSheetStatus status) {
        this.status = status;
    }

    @Override
    public Pane getContainer() {
        return parentContainer;
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("selectBalanceSheetUC");
    }
}
