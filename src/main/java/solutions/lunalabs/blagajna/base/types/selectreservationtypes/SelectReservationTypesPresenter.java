/*
 * Shows a checkable table of reservation types, loaded asynchronously by searching for the search
 * presenter's current text. A caller can hand in a pending list with setSelectedItemsByName before
 * a load. When the next load finishes, loaded items whose names match that list are marked
 * selected, and only then do the results replace the table rows. The pending list is used once and
 * emptied after the first load that finds it non-empty.
 */
package solutions.lunalabs.blagajna.base.types.selectreservationtypes;

import com.jfoenix.controls.JFXCheckBox;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import javafx.beans.property.SimpleStringProperty;
import javafx.fxml.FXML;
import javafx.scene.control.TableColumn;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;

import lombok.extern.slf4j.Slf4j;

import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchReservationTypes;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.structures.common.ActionableDtoRowHolder;
import solutions.lunalabs.hermes.common.gui.structures.general.template.SelectDtoItemTemplate;
import solutions.lunalabs.hermes.model.scheduler.ReservationTypeDto;

@Slf4j
public class SelectReservationTypesPresenter extends SelectDtoItemTemplate<ReservationTypeDto> {
    @FXML
    private StackPane parentContainer;
    @FXML
    private TableColumn<ActionableDtoRowHolder<ReservationTypeDto>, String> colTitle;
    @FXML
    private TableColumn<ActionableDtoRowHolder<ReservationTypeDto>, JFXCheckBox> colCheckBox;

    /**
     * Pending selection matched by name on the next load; empty means no preselection.
     */
    private List<ReservationTypeDto> selectedEntities = new ArrayList<>();

    @Override
    public Pane getContainer() {
        return this.parentContainer;
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("selectReservationTypesUC");
    }

    @Override
    protected void initColumns() {
        colTitle.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getName()));
        // PropertyValueFactory finds a "checkBox" property on the row holder by reflection, so the
        // holder must expose getCheckBox or checkBoxProperty.
        colCheckBox.setCellValueFactory(new PropertyValueFactory<>("checkBox"));
    }

    @Override
    protected void refresh() {
        SearchReservationTypes searchReservationTypes = new SearchReservationTypes(getSearchPresenter().getSearchString(), true);

        // Runs once the search completes; the selection is set from the loaded list before that
        // list replaces the table rows.
        searchReservationTypes.asyncWithHandler(event -> {
            List<ReservationTypeDto> res = searchReservationTypes.getValue().getItems();
            prepareForSelectionByName(res);
            replaceAllItems(res);
        });
    }

    // Pre-selects the loaded items whose names match the pending selection, then drops the pending list.
    private synchronized void prepareForSelectionByName(List<ReservationTypeDto> res) {
        if (!selectedEntities.isEmpty()) {
            // For example, pending names Gym and Pool against loaded Gym and Sauna selects only
            // Gym, and loaded items sharing a matched name are all selected.
            setSelectedItems(res.stream().filter( entity -> selectedEntities.stream().map(rtdto -> rtdto.getName()).collect(Collectors.toList()).contains(entity.getName())).collect(Collectors.toList()));
            selectedEntities.clear();
        }
    }

    /**
     * The list is kept as passed, not copied, so the next load empties the caller's own list.
     */
    public void setSelectedItemsByName(List<ReservationTypeDto> entities) {
        this.selectedEntities = entities;
    }
}
