/*
 * Shows a paged, searchable table of virtual warehouses with name and description columns for the
 * user to pick from. Every search is run asynchronously by `refresh`. It combines the search
 * presenter's text, the current page info, a fixed `true` flag and the optional work suborder id
 * held in `workSubOrderId`. When the result arrives, the table rows and the page info are replaced
 * from it. Call `filterByWorkSuborder` before the first refresh, because it only stores the id and
 * does not reload anything.
 */
package solutions.lunalabs.blagajna.base.stock.virtualwarehouses.selectvirtualwarehouse;

import javafx.beans.property.SimpleStringProperty;
import javafx.fxml.FXML;
import javafx.scene.control.TableColumn;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;

import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchVirtualWarehouses;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.structures.common.ActionableDtoRowHolder;
import solutions.lunalabs.hermes.common.gui.structures.general.template.SelectDtoItemTemplate;
import solutions.lunalabs.hermes.common.gui.structures.general.ui.ViewTitle;
import solutions.lunalabs.hermes.model.stock.simpledto.VirtualWarehouseSimpleDto;

public class SelectVirtualWarehousePresenter extends SelectDtoItemTemplate<VirtualWarehouseSimpleDto> {

    @FXML
    private StackPane parentContainer;
    @FXML
    private ViewTitle titleLbl;
    @FXML
    private TableColumn<ActionableDtoRowHolder<VirtualWarehouseSimpleDto>, String> colName;
    @FXML
    private TableColumn<ActionableDtoRowHolder<VirtualWarehouseSimpleDto>, String> colDescription;

    private String workSubOrderId;

    @Override
    protected void initColumns() {
        colName.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getName()));
        colDescription.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getDescription()));

        // Each page change reruns the search, so moving between pages always fetches that page
        // rather than slicing local data.
        setPageChangedListener(this::refresh);
    }

    @Override
    protected void refresh() {
        // The search text and page info are read anew on every call. `workSubOrderId` stays null
        // unless `filterByWorkSuborder` was called, so by default no work suborder id is passed.
        SearchVirtualWarehouses searchVirtualWarehouses = new SearchVirtualWarehouses(getSearchPresenter().getSearchString(), getPageInfo(), true, workSubOrderId);
        searchVirtualWarehouses.asyncWithHandler(event -> {
            // This runs only after the asynchronous search completes. Page info is taken from the
            // response so the pager matches what was actually returned.
            replaceAllItems(searchVirtualWarehouses.getValue().getVirtualWarehouses());
            setPageInfo(searchVirtualWarehouses.getValue().getPageInfo());
        });
    }

    public void setTitle(String title) {
        titleLbl.setLabel(title);
    }

    /**
     * Only the field is set here; the filter applies at the next `refresh`, for example on the
     * next page change or search.
     */
    public void filterByWorkSuborder(String workSubOrderId) {
        this.workSubOrderId = workSubOrderId;
    }

    @Override
    public Pane getContainer() {
        return parentContainer;
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("pickVirtualWarehousePromptUC");
    }
}
