/*
 * Lists work orders in a paged, searchable table so the user can pick one. initColumns binds each
 * column to a field of the row's work order and registers refresh as the page-change listener.
 * refresh sends an asynchronous SearchWorkOrders request built from the current search string and
 * page info. When it completes, it replaces the rows and the page info with those from the
 * response.
 */
package solutions.lunalabs.blagajna.base.projects.workorders.selectworkorder;

import javafx.beans.property.SimpleStringProperty;
import javafx.fxml.FXML;
import javafx.scene.control.TableColumn;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;

import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchWorkOrders;
import solutions.lunalabs.blagajna.util.DateTimeUtil;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.structures.common.ActionableDtoRowHolder;
import solutions.lunalabs.hermes.common.gui.structures.general.template.SelectDtoItemTemplate;
import solutions.lunalabs.hermes.model.project.workorder.simpledto.WorkOrderSimpleDto;

public class SelectWorkOrderPresenter extends SelectDtoItemTemplate<WorkOrderSimpleDto> {

    @FXML
    private StackPane container;
    @FXML private TableColumn<ActionableDtoRowHolder<WorkOrderSimpleDto>, String> colFullCode;
    @FXML private TableColumn<ActionableDtoRowHolder<WorkOrderSimpleDto>, String> colStart;
    @FXML private TableColumn<ActionableDtoRowHolder<WorkOrderSimpleDto>, String> colProject;
    @FXML private TableColumn<ActionableDtoRowHolder<WorkOrderSimpleDto>, String> colCustomer;

    @Override
    protected void initColumns() {
        // Each call wraps the entity value in a new property, so a cell shows a snapshot of the
        // value and does not track later changes to the entity.
        colFullCode.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getFullCode()));
        // The start value is in milliseconds and is shown as a local date string through
        // DateTimeUtil.
        colStart.setCellValueFactory(cellData -> new SimpleStringProperty(DateTimeUtil.formatMillisToLocalDate(cellData.getValue().getEntity().getStart())));
        colProject.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getProjectName()));
        colCustomer.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getCustomerName()));

        // Registering here means every page change starts a new search for that page.
        setPageChangedListener(this::refresh);
    }

    @Override
    public Pane getContainer() {
        return container;
    }

    @Override
    public void refresh() {
        // Only the search string, the true flag and the current page info vary between calls; the
        // three nulls are passed unchanged every time.
        SearchWorkOrders searchWorkOrders = new SearchWorkOrders(getSearchPresenter().getSearchString(), null, null, null, true, getPageInfo());
        searchWorkOrders.asyncWithHandler(event -> {
            // The rows are replaced first and the page info second, so the pager matches the page
            // the response describes.
            replaceAllItems(searchWorkOrders.getValue().getWorkOrders());
            setPageInfo(searchWorkOrders.getValue().getPageInfo());
        });
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("workOrderSelectionUC");
    }
}
