/*
 * Shows a pickable table of background colours by name and fills it from a server search. The base
 * template calls initColumns and refresh. refresh runs SearchBackColors asynchronously and swaps
 * the whole item list when the response handler fires.
 */
package solutions.lunalabs.blagajna.base.nastavitve.nastavitvesifrant.barva.selectbackcolor;

import javafx.beans.property.SimpleStringProperty;
import javafx.fxml.FXML;
import javafx.scene.control.TableColumn;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;

import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchBackColors;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.structures.common.ActionableDtoRowHolder;
import solutions.lunalabs.hermes.common.gui.structures.general.template.SelectDtoItemTemplate;
import solutions.lunalabs.hermes.model.pos.BackColorDto;
import solutions.lunalabs.hermes.transport.codelist.codelist.CodeListDtoResponse;

public class SelectBackColorPresenter extends SelectDtoItemTemplate<BackColorDto> {

    @FXML
    private StackPane parentContainer;
    @FXML
    private TableColumn<ActionableDtoRowHolder<BackColorDto>, String> colName;

    @Override
    protected void initColumns() {
        // The single column displays the name of the colour DTO wrapped in each row holder.
        colName.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getName()));
    }

    @Override
    protected void refresh() {
        SearchBackColors search = new SearchBackColors();
        search.asyncWithHandler(event -> {
            // The search's value is cast to a colour code-list response, and its items replace
            // every current row in one step, so repeated refreshes never accumulate duplicates.
            replaceAllItems(((CodeListDtoResponse<BackColorDto>)search.getValue()).getItems());
        });
    }

    @Override
    public Pane getContainer() {
        // The injected root pane is what the template attaches to and removes from the view.
        return parentContainer;
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("selectBackColorUC");
    }

}
