/*
 * Lists work sub-orders in a paged, searchable selection table built on the shared select
 * template, filling each row from a WorkSubOrderSimpleDto. initColumns binds the columns and hooks
 * page changes to refresh, so every page switch reruns the search. refresh sends the current
 * search string and page info to the server asynchronously, and its handler swaps in the returned
 * rows and page info. An optional unused-materials filter, switched on by a separate call, is
 * added to the search before it is sent.
 */
package solutions.lunalabs.blagajna.base.projects.worksuborders.selectworksuborder;

import javafx.beans.property.SimpleStringProperty;
import javafx.concurrent.WorkerStateEvent;
import javafx.fxml.FXML;
import javafx.scene.control.TableColumn;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;

import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchWorkSubOrders;
import solutions.lunalabs.blagajna.util.DateTimeUtil;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.structures.common.ActionableDtoRowHolder;
import solutions.lunalabs.hermes.common.gui.structures.general.template.SelectDtoItemTemplate;
import solutions.lunalabs.hermes.model.project.workorder.simpledto.WorkSubOrderSimpleDto;
import solutions.lunalabs.hermes.utils.BooleanUtils;

public class SelectWorkSubOrderPresenter extends SelectDtoItemTemplate<WorkSubOrderSimpleDto> {

    @FXML private StackPane container;

    //COLUMNS
    @FXML private TableColumn<ActionableDtoRowHolder<WorkSubOrderSimpleDto>, String> colName;
    @FXML private TableColumn<ActionableDtoRowHolder<WorkSubOrderSimpleDto>, String> colFullCode;
    @FXML private TableColumn<ActionableDtoRowHolder<WorkSubOrderSimpleDto>, String> colStart;
    @FXML private TableColumn<ActionableDtoRowHolder<WorkSubOrderSimpleDto>, String> colProject;
    @FXML private TableColumn<ActionableDtoRowHolder<WorkSubOrderSimpleDto>, String> colCustomer;
    @FXML private TableColumn<ActionableDtoRowHolder<WorkSubOrderSimpleDto>, String> colWorkOrder;

    private Boolean filterByUnusedMaterials = false;

    @Override
    protected void initColumns() {
        colName.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getName()));
        colFullCode.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getFullCode()));
        // The start value is held as epoch milliseconds and shown only as a local date, so any
        // time of day is dropped from the column.
        colStart.setCellValueFactory(cellData -> new SimpleStringProperty(DateTimeUtil.formatMillisToLocalDate(cellData.getValue().getEntity().getStart())));
        colProject.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getProjectName()));
        colCustomer.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getProjectCustomerName()));
        colWorkOrder.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getWorkOrderFullCode()));

        // Without this listener, moving to another page would change the page info but leave the
        // old rows in the table.
        setPageChangedListener(this::refresh);
    }

    @Override
    public Pane getContainer() {
        return container;
    }

    @Override
    public void refresh() {
        // Each call builds a fresh search object, so the flag below is checked and the filter
        // applied again on every refresh rather than kept on the search.
        SearchWorkSubOrders searchWorkSubOrders = new SearchWorkSubOrders(getSearchPresenter().getSearchString(), getPageInfo(), true);
        if (BooleanUtils.isTrue(filterByUnusedMaterials)) {
            searchWorkSubOrders.filterByUnusedMaterials();
        }
        searchWorkSubOrders
                .asyncWithHandler((WorkerStateEvent workerStateEvent) -> {
                    // Runs when the async search finishes; items and page info are both taken from
                    // the same result, so the pager matches the rows shown.
                    replaceAllItems(searchWorkSubOrders.getValue().getWorkSubOrders());
                    setPageInfo(searchWorkSubOrders.getValue().getPageInfo());
                });
    }

    /**
     * Only sets the flag; no search runs until the next refresh, and nothing in this class sets it
     * back to false.
     */
    public void filterByUnusedMaterials() {
        this.filterByUnusedMaterials = true;
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("workSubOrderSelectionUC");
    }
}
