/*
 * Picker list of warehouse priority groups built on the generic select-item template. initColumns
 * binds the single name column to each group's name. refresh runs a search with the search field's
 * text and replaces every item in the list with the results.
 */
package solutions.lunalabs.blagajna.base.nastavitve.nastavitvesifrant.warehousepriority.selectwarehousepriority;

import javafx.beans.property.SimpleStringProperty;
import javafx.fxml.FXML;
import javafx.scene.control.TableColumn;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;

import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchWhPriorityGroup;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.structures.common.ActionableDtoRowHolder;
import solutions.lunalabs.hermes.common.gui.structures.general.template.SelectDtoItemTemplate;
import solutions.lunalabs.hermes.model.stock.WhPriorityGroupDto;

public class SelectWarehousePriorityPresenter extends SelectDtoItemTemplate<WhPriorityGroupDto> {

    @FXML private StackPane parentContainer;

    @FXML private TableColumn<ActionableDtoRowHolder<WhPriorityGroupDto>, String> colName;

    @Override
    protected void initColumns() {
        colName.setCellValueFactory(cellData -> (new SimpleStringProperty(
                cellData.getValue().getEntity().getName())));
    }

    @Override
    protected void refresh() {
        SearchWhPriorityGroup searchWhPriorityGroups =
                new SearchWhPriorityGroup(getSearchPresenter().getSearchString(), null, true);
        // Items are replaced only in the completion handler, so the list keeps its old contents
        // until the asynchronous search returns.
        searchWhPriorityGroups.asyncWithHandler(event ->
                replaceAllItems(searchWhPriorityGroups.getValue().getItems()));
    }


    @Override
    public Pane getContainer() {
        return parentContainer;
    }

    @Override
    public String getComponentReadableName() { return Lbl.forKey("selectWarehousePriorityGroupUC"); }


}
