/*
 * Builds JavaFX table columns for generic rows in two row shapes: plain SimpleListableRowEntryDto
 * rows and ActionableDtoRowHolder wrappers around ListableRowEntryDto. Each data column is driven
 * by one ViewDataDisplayDto. For each row, its cell value factory finds the first cell whose
 * display GUID matches that display's GUID. It shows that cell as a read-only checkbox for BOOLEAN
 * displays and as text otherwise. Edit columns put a fixed-width button in every row, and the
 * button reports the row's GUID to an EditButtonClickListener. All methods are static and append
 * to the end of the table's column list, so the order of calls sets the column order.
 */
package solutions.lunalabs.blagajna.base.generic.list;

import com.jfoenix.controls.JFXButton;
import com.jfoenix.controls.JFXCheckBox;

import javafx.beans.property.SimpleStringProperty;
import javafx.beans.value.ObservableValueBase;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;

import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.structures.common.ActionableDtoRowHolder;
import solutions.lunalabs.hermes.enums.DataEntryType;
import solutions.lunalabs.hermes.model.generic.data.ListableCellEntryDto;
import solutions.lunalabs.hermes.model.generic.data.ListableRowEntryDto;
import solutions.lunalabs.hermes.model.generic.data.SimpleListableCellEntryDto;
import solutions.lunalabs.hermes.model.generic.data.SimpleListableRowEntryDto;
import solutions.lunalabs.hermes.model.generic.layout.ViewDataDisplayDto;
import solutions.lunalabs.hermes.utils.BooleanUtils;

public class GenericColumnHelper {

    /**
     * Appends a 60-pixel edit-button column, and the listener receives the row's getRowGuid().
     */
    public static void createEditColumn(TableView<SimpleListableRowEntryDto> targetTable, EditButtonClickListener editButtonClickListener) {
        TableColumn<SimpleListableRowEntryDto, JFXButton> column = new TableColumn<>();

        // The value is computed inside getValue, so each call builds a new button whose handler
        // captures this cell's row from features.
        column.setCellValueFactory(features -> new ObservableValueBase<JFXButton>() {
            @Override
            public JFXButton getValue() {
                JFXButton button = Components.buttonEditUser();
                button.setOnAction(event -> editButtonClickListener.clicked(features.getValue().getRowGuid()));
                return button;
            }
        });

        // Equal min and max widths pin the column at 60, so it cannot be resized.
        column.setMinWidth(60);
        column.setMaxWidth(60);
        column.getStyleClass().add("centerAlign");
        targetTable.getColumns().add(column);
    }

    /**
     * Same as createEditColumn but for wrapped rows; the GUID it reports comes from the wrapped
     * entity's getGuid().
     */
    public static void createActionableEditColumn(TableView<ActionableDtoRowHolder<ListableRowEntryDto>> targetTable, EditButtonClickListener editButtonClickListener) {
        TableColumn<ActionableDtoRowHolder<ListableRowEntryDto>, JFXButton> column = new TableColumn<>();

        column.setCellValueFactory(features -> new ObservableValueBase<JFXButton>() {
            @Override
            public JFXButton getValue() {
                JFXButton button = Components.buttonEditUser();
                button.setOnAction(event -> editButtonClickListener.clicked(features.getValue().getEntity().getGuid()));
                return button;
            }
        });

        column.setMinWidth(60);
        column.setMaxWidth(60);
        column.getStyleClass().add("centerAlign");
        targetTable.getColumns().add(column);
    }

    /**
     * BOOLEAN displays become checkbox columns, TEXT displays are skipped, and every other type
     * becomes a string column. Both kinds of built column carry the CellDisplayDto as user data,
     * which GenericRowsPresenter reads back to build its sort info.
     */
    public static void createViewableColumn(ViewDataDisplayDto viewDataDisplay, TableView<SimpleListableRowEntryDto> targetTable) {
        if (DataEntryType.BOOLEAN == viewDataDisplay.getCellDisplay().getType()) {
            TableColumn<SimpleListableRowEntryDto, JFXCheckBox> column = new TableColumn<>();

            column.setCellValueFactory(features -> new ObservableValueBase<JFXCheckBox>() {
                @Override
                public JFXCheckBox getValue() {
                    JFXCheckBox checkBox = new JFXCheckBox();
                    // Disabled so the box only shows the value and cannot be toggled in the list.
                    checkBox.setDisable(true);
                    checkBox.setMinWidth(15);
                    checkBox.setPrefWidth(15);
                    checkBox.setMaxWidth(15);

                    SimpleListableCellEntryDto cell = getCellForCertainDisplay(features.getValue(), viewDataDisplay);
                    // The box stays unchecked when the row has no matching cell or that cell is
                    // not BOOLEAN typed, even though the display itself is BOOLEAN.
                    if (cell != null && cell.getCellType() == DataEntryType.BOOLEAN) {
                        checkBox.setSelected(BooleanUtils.isTrue(cell.getCellValue()));
                    }

                    return checkBox;
                }
            });

            column.setText(viewDataDisplay.getCellDisplay().getLabel());
            column.setUserData(viewDataDisplay.getCellDisplay());
            column.getStyleClass().add("centerAlign");
            targetTable.getColumns().add(column);
        } else if (DataEntryType.TEXT != viewDataDisplay.getCellDisplay().getType()) {
            // TEXT cells get no column in the list
            TableColumn<SimpleListableRowEntryDto, String> column = new TableColumn<>();

            // A missing cell or a null cell value shows as an empty string, via
            // getCellValueForCertainDisplay.
            column.setCellValueFactory(features -> new SimpleStringProperty(getCellValueForCertainDisplay(features.getValue(), viewDataDisplay)));

            column.setText(viewDataDisplay.getCellDisplay().getLabel());
            column.setUserData(viewDataDisplay.getCellDisplay());
            targetTable.getColumns().add(column);
        }
    }

    /**
     * Variant for wrapped rows: BOOLEAN displays get a checkbox column, and every other type, TEXT
     * included, gets a string column. Unlike createViewableColumn it sets no user data, so these
     * columns cannot be mapped back to a CellDisplayDto for sorting.
     */
    public static void createActionableViewableColumn(ViewDataDisplayDto viewDataDisplay, TableView<ActionableDtoRowHolder<ListableRowEntryDto>> targetTable) {
        if (DataEntryType.BOOLEAN == viewDataDisplay.getCellDisplay().getType()) {
            TableColumn<ActionableDtoRowHolder<ListableRowEntryDto>, JFXCheckBox> column = new TableColumn<>();

            column.setCellValueFactory(features -> new ObservableValueBase<JFXCheckBox>() {
                @Override
                public JFXCheckBox getValue() {
                    JFXCheckBox checkBox = new JFXCheckBox();
                    checkBox.setDisable(true);
                    checkBox.setMinWidth(15);
                    checkBox.setPrefWidth(15);
                    checkBox.setMaxWidth(15);

                    // Looks the cell up on the wrapped entity, not on the holder itself.
                    ListableCellEntryDto cell = getCellForCertainDisplay(features.getValue().getEntity(), viewDataDisplay);
                    if (cell != null && cell.getType() == DataEntryType.BOOLEAN) {
                        checkBox.setSelected(BooleanUtils.isTrue(cell.getValue()));
                    }

                    return checkBox;
                }
            });

            column.setText(viewDataDisplay.getCellDisplay().getLabel());
            column.getStyleClass().add("centerAlign");
            targetTable.getColumns().add(column);
        } else {
            TableColumn<ActionableDtoRowHolder<ListableRowEntryDto>, String> column = new TableColumn<>();

            // Falls back to an empty string only when no cell matches; a matched cell's value is
            // passed through as it is.
            column.setCellValueFactory(features -> {
                ListableCellEntryDto cell = getCellForCertainDisplay(features.getValue().getEntity(), viewDataDisplay);
                if (cell != null) {
                    return new SimpleStringProperty(cell.getValue());
                } else {
                    return new SimpleStringProperty("");
                }
            });

            column.setText(viewDataDisplay.getCellDisplay().getLabel());
            targetTable.getColumns().add(column);
        }
    }

    /**
     * Returns the matched cell's value. When no cell matches or the value is null it returns an
     * empty string, so the string column never receives null from here.
     */
    private static String getCellValueForCertainDisplay(SimpleListableRowEntryDto row, ViewDataDisplayDto viewDataDisplay) {
        SimpleListableCellEntryDto cellForCertainDisplay = getCellForCertainDisplay(row, viewDataDisplay);
        if (cellForCertainDisplay != null && cellForCertainDisplay.getCellValue() != null) {
            return cellForCertainDisplay.getCellValue();
        }

        return "";
    }

    /**
     * Overload chosen by the row's static type. It scans the row's cells in order and returns the
     * first whose display GUID matches per BooleanUtils.sameObject, or null when none matches.
     */
    private static ListableCellEntryDto getCellForCertainDisplay(ListableRowEntryDto row, ViewDataDisplayDto viewDataDisplay) {
        return row.getCells().stream().filter(n -> BooleanUtils.sameObject(n.getCellDisplayGuid(), viewDataDisplay.getCellDisplay().getGuid())).findFirst().orElse(null);
    }

    /**
     * Same lookup for the simpler row and cell types, used by the plain-row columns.
     */
    private static SimpleListableCellEntryDto getCellForCertainDisplay(SimpleListableRowEntryDto row, ViewDataDisplayDto viewDataDisplay) {
        return row.getCells().stream().filter(n -> BooleanUtils.sameObject(n.getCellDisplayGuid(), viewDataDisplay.getCellDisplay().getGuid())).findFirst().orElse(null);
    }
}
