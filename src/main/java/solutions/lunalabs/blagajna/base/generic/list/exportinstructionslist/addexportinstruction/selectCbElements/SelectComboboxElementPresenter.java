/*
 * Shows a cell's combobox elements in a selectable table, one row per element with its value in
 * the value column. A caller first gives the values to preselect through setSelectedValues, then
 * passes the available elements to choiceOptions, which marks matching elements as selected before
 * loading all elements as the table's items.
 */
package solutions.lunalabs.blagajna.base.generic.list.exportinstructionslist.addexportinstruction.selectCbElements;

import java.util.List;
import java.util.stream.Collectors;

import javafx.beans.property.SimpleStringProperty;
import javafx.fxml.FXML;
import javafx.scene.control.TableColumn;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;

import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.structures.common.ActionableDtoRowHolder;
import solutions.lunalabs.hermes.common.gui.structures.general.template.SelectDtoItemTemplate;
import solutions.lunalabs.hermes.model.generic.layout.CellDisplayCbElementDto;

public class SelectComboboxElementPresenter extends SelectDtoItemTemplate<CellDisplayCbElementDto> {
    @FXML
    private StackPane parentContainer;

    @FXML
    private TableColumn<ActionableDtoRowHolder<CellDisplayCbElementDto>, String> colValue;

    /**
     * Must be set before choiceOptions, because prepareForSelectionByValue calls isEmpty on it and
     * a null list would throw.
     */
    private List<String> selectedValues;
    private List<CellDisplayCbElementDto> choices;

    @Override
    protected void initColumns() {
        colValue.setCellValueFactory(cellData -> {
            return new SimpleStringProperty(cellData.getValue().getEntity().getValue());
        });
    }

    @Override
    protected void refresh() {

    }

    @Override
    public Pane getContainer() {
        return parentContainer;
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("valueSelectionUC");
    }

    public void choiceOptions(List<CellDisplayCbElementDto> cellDisplayCbElements) {
        // Choices are stored first because prepareForSelectionByValue filters this.choices.
        this.choices = cellDisplayCbElements;
        prepareForSelectionByValue(selectedValues);
        super.replaceAllItems(this.choices);
    }

    /**
     * Matches by exact string equality on the element value: for values ["A"] and elements with
     * values A, B and A, both A elements are selected. An empty list leaves the current selection
     * unchanged.
     */
    public void prepareForSelectionByValue(List<String> values) {
        if (!values.isEmpty()) {
            setSelectedItems(this.choices.stream().filter(entity -> values.stream().anyMatch(selectedValue -> selectedValue.equals(entity.getValue()))).collect(Collectors.toList()));
        }
    }

    public void setSelectedValues(List<String> selectedValues) {
        this.selectedValues = selectedValues;
    }
}
