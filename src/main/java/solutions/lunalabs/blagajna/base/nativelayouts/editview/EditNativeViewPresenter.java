/*
 * Edits how the list layout of one native type is displayed: which columns show, their width,
 * sequence, selection display and default sort. setNativeType starts an asynchronous load of the
 * layout's columns and wraps each in a NativeColumnHolder kept in the holders field and added to
 * the table. initializePresenter builds the table's columns, and each cell's widgets write their
 * changes straight into the wrapped NativeColumn objects, so no separate read-back step exists.
 * Saving sends the columns in the table to UpdateNativeLayoutView, then closes the view and
 * notifies the update listener. Reordering edits positions on the same holders and refills the
 * table from them.
 */
package solutions.lunalabs.blagajna.base.nativelayouts.editview;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.List;
import java.util.ResourceBundle;
import java.util.stream.Collectors;

import javafx.beans.property.SimpleIntegerProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.geometry.Pos;
import javafx.scene.control.TableColumn;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;

import lombok.Setter;
import lombok.extern.slf4j.Slf4j;

import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetNativeLayoutColumns;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateNativeLayoutView;
import solutions.lunalabs.blagajna.util.NumbersUtil;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.UpdateListener;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.PopupContainer;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalCheckboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextInput;
import solutions.lunalabs.hermes.common.gui.structures.general.tables.SelectedDtoEntitiesTable;
import solutions.lunalabs.hermes.common.gui.structures.general.tables.SelectedDtoEntityHolder;
import solutions.lunalabs.hermes.common.gui.structures.general.ui.ViewTitle;
import solutions.lunalabs.hermes.common.gui.structures.reorderitems.ReorderItemsPresenter;
import solutions.lunalabs.hermes.enums.NativeField;
import solutions.lunalabs.hermes.enums.NativeType;
import solutions.lunalabs.hermes.model.nativelayout.list.NativeColumn;
import solutions.lunalabs.hermes.model.nativelayout.list.NativeListLayout;
import solutions.lunalabs.hermes.utils.StringUtils;

@Slf4j
public class EditNativeViewPresenter extends CloseablePresenter {

    @FXML
    private ViewTitle title;
    @FXML
    private PopupContainer container;
    @FXML
    private SelectedDtoEntitiesTable<NativeColumnHolder> displayColumnsTbl;
    @FXML
    private JFXButton saveBtn;
    @FXML
    private JFXButton closeBtn;
    /**
     * Called with a null argument once a save has completed.
     */
    @Setter
    private UpdateListener<?> updateEventListener;

    /**
     * Set only by setNativeType; it selects both the layout sent on save and the title text.
     */
    private NativeType nativeType;
    /**
     * Null until the load started in setNativeType finishes; afterwards it is the list shown in
     * the table and handed to the reorder presenter.
     */
    private List<NativeColumnHolder> holders;

    /**
     * Columns come from the table's entities rather than from holders, and carry every edit
     * already made in the cells because those edits mutate the NativeColumn objects directly. The
     * view is closed and the listener notified only inside the handler given to asyncWithHandler.
     */
    @Override
    public void editClicked(ActionEvent actionEvent) {
        List<NativeColumn> nativeColumns = displayColumnsTbl.getEntities()
                .stream().map(NativeColumnHolder::getNativeColumn).collect(Collectors.toList());
        new UpdateNativeLayoutView(nativeType, nativeColumns).asyncWithHandler(event -> {
            closeView(actionEvent);
            updateEventListener.updated(null);
        });
    }

    @Override
    public Pane getContainer() {
        return container;
    }

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        // The table columns must exist before focus is set and before setNativeType adds entities
        // that render through these cell factories.
        initTableColumns();
        setFocus(displayColumnsTbl);
    }

    @Override
    public String getComponentReadableName() {
        return getTitleString();
    }

    /**
     * The title is set straight away rather than in the load handler, because getTitleString
     * depends only on nativeType, which is already assigned.
     */
    public void setNativeType(NativeType nativeType){
        this.nativeType = nativeType;
        GetNativeLayoutColumns getCols = new GetNativeLayoutColumns(nativeType);
        getCols.asyncWithHandler(event -> {
            NativeListLayout res = getCols.getValue();
            List<NativeColumn> cols = res.getColumns();
            // Each holder wraps the same NativeColumn instance the request returned, so cell edits
            // and reordering change those objects in place.
            holders = cols.stream().map(NativeColumnHolder::new).collect(Collectors.toList());
            displayColumnsTbl.addEntities(holders);
        });
        title.setLabel(getTitleString());
    }

    private void initTableColumns(){
        // The cell shows the column's position; a null position gives a null value, which leaves
        // the cell empty.
        TableColumn<SelectedDtoEntityHolder<NativeColumnHolder>, Number> colSequence = new TableColumn<>(Lbl.forKey("sequence"));
        colSequence.setCellValueFactory(cellData -> {
            NativeColumn nativeColumn = cellData.getValue().getEntity().getNativeColumn();
            if(nativeColumn.getPosition() != null){
                return new SimpleIntegerProperty(nativeColumn.getPosition());
            }
            return null;
        });
        colSequence.setMinWidth(60d);
        colSequence.setMaxWidth(60d);
        displayColumnsTbl.addNumberColumn(colSequence);

        TableColumn<SelectedDtoEntityHolder<NativeColumnHolder>, String> colNativeColName = new TableColumn<>(Lbl.forKey("name"));
        colNativeColName.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getNativeColumn().getActualLabel()));
        colNativeColName.setPrefWidth(150d);
        displayColumnsTbl.addColumn(colNativeColName);

        // Each width cell builds a fresh text input that accepts only floating-point text and
        // writes every change back at once.
        double prefWidthColWidth = 60d;
        TableColumn<SelectedDtoEntityHolder<NativeColumnHolder>, HBox> preferredWidth = new TableColumn<>(Lbl.forKey("width"));
        preferredWidth.setCellValueFactory(cellData -> {
            NativeColumnHolder entityHolder = cellData.getValue().getEntity();
            HorizontalTextInput input = new HorizontalTextInput();
            // A null preferred width leaves the input blank instead of showing a number.
            if(entityHolder.getNativeColumn().getPreferredWidth() != null){
                input.setText(NumbersUtil.fromDoubleToString2(entityHolder.getNativeColumn().getPreferredWidth()));
            }
            input.setFloatOnly(true);
            input.removeLabelAndExpandInput();
            input.setOnTextChange(event -> {
                String newVal = input.getText();
                // An empty input clears the preferred width
                if(StringUtils.empty(newVal)){
                    updatePreferredWidth(entityHolder, null);
                    return;
                }
                try{
                    // If the text cannot be parsed, the exception is only logged and the previous
                    // width stays on the column.
                    Double parsedDouble = NumbersUtil.fromStringToDouble2(newVal);
                    updatePreferredWidth(entityHolder, parsedDouble);
                }catch(Exception e){
                    log.warn("Error parsing double from input");
                }
            });
            HBox hbox = new HBox();
            hbox.setAlignment(Pos.CENTER);
            hbox.getChildren().add(input);
            return new SimpleObjectProperty<>(hbox);
        });
        preferredWidth.setPrefWidth(prefWidthColWidth);
        displayColumnsTbl.addGenericColumn(preferredWidth);

        // Ticking the box sets displayList on the wrapped column when the checkbox fires its
        // action.
        TableColumn<SelectedDtoEntityHolder<NativeColumnHolder>, HBox> displayList = new TableColumn<>(Lbl.forKey("displayList"));
        displayList.setCellValueFactory(cellData -> {
            HorizontalCheckboxDtoInput checkbox = new HorizontalCheckboxDtoInput();
            NativeColumn nativeColumn = cellData.getValue().getEntity().getNativeColumn();
            checkbox.setSelected(nativeColumn.isDisplayList());
            checkbox.setOnAction(event -> nativeColumn.setDisplayList(checkbox.isSelected()));

            HBox hbox = new HBox();
            hbox.setAlignment(Pos.CENTER);
            hbox.getChildren().add(checkbox);
            return new SimpleObjectProperty<>(hbox);
        });
        displayList.setMinWidth(60d);
        displayList.setPrefWidth(150d);
        displayColumnsTbl.addGenericColumn(displayList);

        TableColumn<SelectedDtoEntityHolder<NativeColumnHolder>, HBox> displaySelect = new TableColumn<>(Lbl.forKey("displaySelect"));
        displaySelect.setCellValueFactory(cellData -> {
            HorizontalCheckboxDtoInput checkbox = new HorizontalCheckboxDtoInput();
            NativeColumn nativeColumn = cellData.getValue().getEntity().getNativeColumn();
            checkbox.setSelected(nativeColumn.isDisplaySelect());
            checkbox.setOnAction(event -> nativeColumn.setDisplaySelect(checkbox.isSelected()));

            // For a CUSTOM_FIELD column the checkbox still shows the stored displaySelect value
            // but cannot be changed.
            if(nativeColumn.getNativeField() == NativeField.CUSTOM_FIELD){
                checkbox.setDisable(true);
            }

            HBox hbox = new HBox();
            hbox.setAlignment(Pos.CENTER);
            hbox.getChildren().add(checkbox);
            return new SimpleObjectProperty<>(hbox);
        });
        displaySelect.setMinWidth(110d);
        displaySelect.setPrefWidth(150d);
        displayColumnsTbl.addGenericColumn(displaySelect);

        TableColumn<SelectedDtoEntityHolder<NativeColumnHolder>, HBox> useDefaultSort = new TableColumn<>(Lbl.forKey("defaultSort"));
        useDefaultSort.setCellValueFactory(cellData -> {
            HorizontalCheckboxDtoInput checkbox = new HorizontalCheckboxDtoInput();
            NativeColumn nativeColumn = cellData.getValue().getEntity().getNativeColumn();
            checkbox.setSelected(nativeColumn.isUseForDefaultSort());
            checkbox.setOnAction(event -> nativeColumn.setUseForDefaultSort(checkbox.isSelected()));

            // Columns that are not sortable show their useForDefaultSort value in a disabled
            // checkbox, so they cannot be picked for the default sort.
            if(!nativeColumn.isSortable()){
                checkbox.setDisable(true);
            }

            HBox hbox = new HBox();
            hbox.setAlignment(Pos.CENTER);
            hbox.getChildren().add(checkbox);
            return new SimpleObjectProperty<>(hbox);
        });
        useDefaultSort.setMinWidth(60d);
        useDefaultSort.setPrefWidth(150d);
        displayColumnsTbl.addGenericColumn(useDefaultSort);

        // The table is used only to edit the columns that were loaded: the per-row remove column
        // and the add controls are removed.
        displayColumnsTbl.removeRemoveColumn();
        displayColumnsTbl.removeAddControls();
    }

    /**
     * Used for both the view title and the component name. If the type has a non-empty list-layout
     * title key, the result is the "editForViewUC" label, a space, and that key's label.
     * Otherwise, including before any type is set, it is the plain "editViewUC" label.
     */
    private String getTitleString(){
        if(nativeType != null && StringUtils.notEmpty(nativeType.getListLayoutTitle())){
            return Lbl.forKey("editForViewUC") + " " + Lbl.forKey(nativeType.getListLayoutTitle());
        }
        return Lbl.forKey("editViewUC");
    }

    /**
     * Null clears the width. The change stays on the wrapped column until a save sends it.
     */
    private void updatePreferredWidth(NativeColumnHolder nativeColumn, Double value){
        nativeColumn.getNativeColumn().setPreferredWidth(value);
    }

    /**
     * The reorder presenter gets the holders list itself rather than a copy taken from the table.
     */
    public void reorderColumns(ActionEvent event){
        ReorderItemsPresenter<NativeColumnHolder> reorderPresenter = new ReorderItemsPresenter<>();
        reorderPresenter.setItems(holders);
        // Positions are changed on the holders themselves, so the table is refilled from them
        reorderPresenter.setResulListener(reorderedItems -> {
            displayColumnsTbl.getItems().clear();
            displayColumnsTbl.addEntities(holders);
        });
        // The reorder view opens in this presenter's parent container.
        reorderPresenter.attachToView(getParentContainer());
    }
}
