/*
 * Shows a table popup for picking an asset, with its number, name, location and short description
 * in each row. Rows come from a paged server search built from the search box text, optional
 * string filters and the current page. Each response replaces all rows and the page info, and a
 * page change runs the search again.
 */
package solutions.lunalabs.blagajna.base.assets.assets.selectasset;

import java.util.Map;

import javafx.beans.property.SimpleStringProperty;
import javafx.fxml.FXML;
import javafx.scene.control.TableColumn;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;

import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchAssets;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.structures.common.ActionableDtoRowHolder;
import solutions.lunalabs.hermes.common.gui.structures.general.template.SelectDtoItemTemplate;
import solutions.lunalabs.hermes.model.base.assets.AssetSimpleDto;

public class SelectAssetPresenter extends SelectDtoItemTemplate<AssetSimpleDto> {

    @FXML
    private StackPane parentContainer;
    @FXML
    private TableColumn<ActionableDtoRowHolder<AssetSimpleDto>, String> colAssetNumber;
    @FXML
    private TableColumn<ActionableDtoRowHolder<AssetSimpleDto>, String> colName;
    @FXML
    private TableColumn<ActionableDtoRowHolder<AssetSimpleDto>, String> colLocation;
    @FXML
    private TableColumn<ActionableDtoRowHolder<AssetSimpleDto>, String> colShortDescription;

    /**
     * Stays null unless setStringFilters is called, and is passed to every search as is.
     */
    private Map<String, String> stringFilters;

    @Override
    protected void initColumns() {
        colAssetNumber.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getAssetNumber()));
        colName.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getName()));
        colLocation.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getLocation()));
        colShortDescription.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getShortDescription()));

        // Changing pages reruns the search with the new page info.
        setPageChangedListener(this::refresh);
    }

    /**
     * The map itself is kept, so later changes to it affect later searches.
     */
    public void setStringFilters(Map<String, String> stringFilters) {
        this.stringFilters = stringFilters;
    }

    @Override
    protected void refresh() {
        SearchAssets search = new SearchAssets(getSearchPresenter().getSearchString(), stringFilters, getPageInfo());

        search.asyncWithHandler(event -> {
            // Rows and paging are both replaced from the same response, so the shown page matches
            // the returned items.
            replaceAllItems(search.getValue().getSimpleAssets());
            setPageInfo(search.getValue().getPageInfo());
        });
    }

    @Override
    public Pane getContainer() {
        return parentContainer;
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("selectFixedAssetUC");
    }
}
