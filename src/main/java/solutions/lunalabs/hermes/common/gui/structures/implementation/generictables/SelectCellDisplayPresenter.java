/*
 * Fills a two-column selection table with cell display entries, showing each entry's label and its
 * type converted to text. The caller sets the entries list, and refresh pushes it into the table.
 * Preselection maps a list of GUIDs to the matching entries in that list. setCellDisplays must
 * come before setSelectedGuids or refresh, since both read the stored list.
 */
package solutions.lunalabs.hermes.common.gui.structures.implementation.generictables;

import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

import javafx.beans.property.SimpleStringProperty;
import javafx.fxml.FXML;
import javafx.scene.control.TableColumn;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;

import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.structures.common.ActionableDtoRowHolder;
import solutions.lunalabs.hermes.common.gui.structures.general.template.SelectDtoItemTemplate;
import solutions.lunalabs.hermes.model.generic.layout.CellDisplayDto;
import solutions.lunalabs.hermes.utils.StringConvert;

public class SelectCellDisplayPresenter extends SelectDtoItemTemplate<CellDisplayDto> {

    @FXML
    private StackPane parentContainer;

    @FXML
    private TableColumn<ActionableDtoRowHolder<CellDisplayDto>,String> colName;

    @FXML
    private TableColumn<ActionableDtoRowHolder<CellDisplayDto>,String> colType;

    private List<CellDisplayDto> cellDisplays;

    @Override
    protected void initColumns() {
        // Each call builds a new property from the row's entity, so values are read when the cell
        // is filled and are not bound to later changes in the entity.
        colName.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getLabel()));
        colType.setCellValueFactory(cellData -> new SimpleStringProperty(StringConvert.fromDataEntryType(cellData.getValue().getEntity().getType())));
    }

    public void setCellDisplays(List<CellDisplayDto> cellDisplays) {
        this.cellDisplays = cellDisplays;
    }

    /**
     * Example: with entries A, B and C, and GUIDs for C and for something not in the list, the
     * selected items become [C]. Order follows the entries list, not the GUID list, and unknown
     * GUIDs are dropped.
     */
    @Override
    public void setSelectedGuids(List<UUID> select) {
        super.setSelectedGuids(select);
        super.setSelectedItems(this.cellDisplays.stream()
                .filter(cd -> select.stream()
                .anyMatch(id -> id.equals(cd.getGuid())))
                .collect(Collectors.toList()));
    }

    /**
     * Stores first and then refreshes, so replaceAllItems sees the new list rather than the old
     * one.
     */
    public void setCellDisplaysAndRefresh(List<CellDisplayDto> cellDisplays) {
        setCellDisplays(cellDisplays);
        refresh();
    }

    @Override
    protected void refresh() {
        replaceAllItems(this.cellDisplays);
    }

    @Override
    public Pane getContainer() {
        return parentContainer;
    }

    @Override
    public String getComponentReadableName() {
        // The readable name is looked up by key rather than written as a literal string.
        return Lbl.forKey("selectUC");
    }
}
