/*
 * Shows a searchable table of subscription types, each row with a name and a checkbox, so the user
 * can pick several. refresh runs a search with the current search text, stores the result in
 * allItems, and re-applies the remembered selection before filling the table. setSelectedItems may
 * be called before any search has returned. In that case it only remembers the items, and they are
 * matched to loaded rows on the next refresh.
 */
package solutions.lunalabs.blagajna.base.urnik.week.editvisit.selectsubscriptionttype;

import com.jfoenix.controls.JFXCheckBox;

import java.util.ArrayList;
import java.util.List;

import javafx.beans.property.SimpleStringProperty;
import javafx.fxml.FXML;
import javafx.scene.control.TableColumn;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;

import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchSubscriptionTypes;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.structures.common.ActionableDtoRowHolder;
import solutions.lunalabs.hermes.common.gui.structures.general.template.SelectDtoItemTemplate;
import solutions.lunalabs.hermes.model.pos.SubscriptionTypeDto;

public class SelectSubscriptionTypesPresenter extends SelectDtoItemTemplate<SubscriptionTypeDto> {

    @FXML
    private StackPane parentContainer;

    @FXML
    private TableColumn<ActionableDtoRowHolder<SubscriptionTypeDto>, String> colTitle;

    @FXML
    private TableColumn<ActionableDtoRowHolder<SubscriptionTypeDto>, JFXCheckBox> colCheckBox;

    /**
     * Holds the latest search result. It stays empty until the first refresh completes, and while
     * it is empty setSelectedItems defers matching.
     */
    private List<SubscriptionTypeDto> allItems = new ArrayList<>();

    /**
     * Keeps the requested selection exactly as passed in, so each refresh can re-apply it to newly
     * loaded rows.
     */
    private List<SubscriptionTypeDto> selectedItems = new ArrayList<>();

    @Override
    public Pane getContainer() {
        return parentContainer;
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("selectSubscriptionTypesUC");
    }

    @Override
    protected void initColumns() {
        colTitle.setCellValueFactory(
                cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getName()));
        colCheckBox.setCellValueFactory(new PropertyValueFactory<>("checkBox"));
    }

    @Override
    public void setSelectedItems(List<SubscriptionTypeDto> items)
    {
        List<SubscriptionTypeDto> selected = new ArrayList<>();
        selectedItems = items;
        if(allItems.isEmpty()){
            return;
        }
        // Matching is by name, not identity, so an item from elsewhere maps to the loaded
        // instance. Names absent from allItems are dropped, and for duplicate names only the first
        // loaded match is used.
        for (SubscriptionTypeDto item : items) {
            allItems.stream()
                    .filter(subType -> subType.getName().equals(item.getName()))
                    .findFirst()
                    .ifPresent(selected::add);
        }
        super.setSelectedItems(selected);
    }

    @Override
    protected void refresh() {
        SearchSubscriptionTypes searchSubscriptionTypes = new SearchSubscriptionTypes(getSearchPresenter().getSearchString(), true);
        // The handler runs after the asynchronous search finishes; until then allItems keeps its
        // previous value.
        searchSubscriptionTypes.asyncWithHandler(event -> {
            List<SubscriptionTypeDto> res = searchSubscriptionTypes.getValue().getItems();
            allItems = res;
            // Re-runs the matching against the new allItems, so the remembered selection is mapped
            // onto the freshly loaded DTOs.
            setSelectedItems(selectedItems);
            replaceAllItems(res);
        });
    }
}
