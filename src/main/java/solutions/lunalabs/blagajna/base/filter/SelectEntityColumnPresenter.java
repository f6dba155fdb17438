/*
 * Lists the filterable columns of one entity in a popup table and lets the user pick one.
 * setEntity stores the entity id and whether it is native, and refresh uses both to fetch the
 * column names asynchronously and replace the table's rows. Native column names are turned into
 * readable labels through the FilterableEntityString enum, while other names are shown as they
 * are.
 */
package solutions.lunalabs.blagajna.base.filter;

import java.util.ArrayList;
import java.util.List;

import javafx.beans.property.SimpleStringProperty;
import javafx.fxml.FXML;
import javafx.scene.control.TableColumn;
import javafx.scene.layout.Pane;

import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetEntityFilterColumns;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.structures.common.ActionableDtoRowHolder;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.PopupContainer;
import solutions.lunalabs.hermes.common.gui.structures.general.input.SimpleDtoString;
import solutions.lunalabs.hermes.common.gui.structures.general.template.SelectDtoItemTemplate;
import solutions.lunalabs.hermes.enums.FilterableEntityString;
import solutions.lunalabs.hermes.utils.StringConvert;

public class SelectEntityColumnPresenter extends SelectDtoItemTemplate<SimpleDtoString> {

    @FXML private PopupContainer container;

    @FXML private TableColumn<ActionableDtoRowHolder<SimpleDtoString>, String> colColumnName;

    /**
     * Set through setEntity and read by refresh, so setEntity has to come first for the request to
     * name the right entity.
     */
    private String entityId;
    private boolean isNative = false;

    @Override
    protected void initColumns() {
        this.colColumnName.setCellValueFactory(cellData -> {
            return new SimpleStringProperty(cellData.getValue().getEntity().getDisplayedValue());
        });
        // Single selection only, so at most one column can be chosen.
        disableMultiselect();
    }

    public void setEntity(String entityId, boolean isNative) {
        this.entityId = entityId;
        this.isNative = isNative;
    }

    @Override
    protected void refresh() {
        GetEntityFilterColumns getColumns = new GetEntityFilterColumns(entityId, isNative);
        getColumns.asyncWithHandler(event -> {
            List<SimpleDtoString> colums = new ArrayList<>();
            for (String col : getColumns.getValue().getContents()) {
                // For native entities each name must match a FilterableEntityString constant
                // exactly, since valueOf throws IllegalArgumentException for any other name and
                // the row list is then not replaced.
                if (isNative) {
                    colums.add(new SimpleDtoString(col, StringConvert.fromFilterableEntityString(FilterableEntityString.valueOf(col))));
                } else {
                    // Non-native columns use the raw name for both values, so the table shows the
                    // name unchanged.
                    colums.add(new SimpleDtoString(col, col));
                }
            }

            // The fetched list replaces all earlier rows rather than adding to them, so repeated
            // refreshes do not duplicate columns.
            replaceAllItems(colums);
        });
    }

    @Override
    public Pane getContainer() {
        return container;
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("selectColumnUC");
    }
}
