/*
 * Shows depreciation groups from a search in a table with a title column and a checkbox column,
 * and lets the caller preselect groups. A requested selection is stored first and only applied
 * once search results exist, because it must be matched by guid against the loaded rows. Each
 * refresh runs the search asynchronously, stores the results, refills the table and then reapplies
 * the stored selection.
 */
package solutions.lunalabs.blagajna.base.assets.depreciationgroup;

import com.jfoenix.controls.JFXCheckBox;

import java.util.ArrayList;
import java.util.List;

import javafx.beans.property.SimpleStringProperty;
import javafx.fxml.FXML;
import javafx.scene.control.TableColumn;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;

import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchDepreciationGroup;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.structures.common.ActionableDtoRowHolder;
import solutions.lunalabs.hermes.common.gui.structures.general.template.SelectDtoItemTemplate;
import solutions.lunalabs.hermes.model.base.administration.settings.assets.DepreciationGroupDto;

public class SelectAssetDepreciationGroupPresenter extends SelectDtoItemTemplate<DepreciationGroupDto> {

    @FXML private StackPane parentContainer;

    @FXML private TableColumn<ActionableDtoRowHolder<DepreciationGroupDto>, String> colTitle;
    @FXML private TableColumn<ActionableDtoRowHolder<DepreciationGroupDto>, JFXCheckBox> colCheckBox;

    /**
     * Results of the last completed search; it stays empty until the first refresh finishes, which
     * is how setSelectedItems knows to defer matching.
     */
    private List<DepreciationGroupDto> allItems = new ArrayList<>();
    /**
     * Selection exactly as last requested, kept so it can be matched again after every reload.
     */
    private List<DepreciationGroupDto> selectedItems = new ArrayList<>();

    @Override
    public Pane getContainer() {
        return parentContainer;
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("pickDeprecationGroupPromptUC");
    }

    @Override
    protected void initColumns() {
        colTitle.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getTitle()));
        // Reads a property named checkBox from each row holder by reflection.
        colCheckBox.setCellValueFactory(new PropertyValueFactory<>("checkBox"));
    }

    @Override
    public void setSelectedItems(List<DepreciationGroupDto> items) {
        List<DepreciationGroupDto> selected = new ArrayList<>();

        this.selectedItems = items;

        // Nothing is loaded to match against yet, so the request is only stored and applied when
        // refresh completes.
        if (allItems.isEmpty()) {
            return;
        }

        // Each requested item is swapped for the loaded instance with the same guid, so the
        // template gets the objects that are actually in the table; guids missing from the results
        // are dropped, and a guid given twice is added twice.
        for (DepreciationGroupDto item : items) {
            allItems
                    .stream()
                    .filter(i -> i.getGuid().equals(item.getGuid()))
                    .findFirst()
                    .ifPresent(selected::add);
        }

        super.setSelectedItems(selected);
    }

    @Override
    protected void refresh() {
        SearchDepreciationGroup searchDepreciationGroup = new SearchDepreciationGroup(getSearchPresenter().getSearchString(), true);
        searchDepreciationGroup.asyncWithHandler(event -> {
            List<DepreciationGroupDto> res = searchDepreciationGroup.getValue().getItems();
            allItems  = res;
            replaceAllItems(res);
            // Groups that a new search no longer returns fall out of the applied selection, but
            // they stay in selectedItems.
            setSelectedItems(selectedItems);
        });
    }
}
