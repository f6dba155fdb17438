/*
 * Shows a list of chosen entities as rows in a table, with an add button above it, a trash-button
 * column, an optional check box column and a mandatory marker checked by validate. Rows are made
 * by the static SelectedDtoEntityHolder factories, which append straight to the table's item list.
 * Five of the six add methods then attach the shared removal listener to the new holder. Duplicate
 * checks only look at rows already in the table, and are skipped once allowDuplicateEntities is
 * called. The removal listener and handler should be set before rows are added, because each row
 * takes their current values when it is created.
 */
package solutions.lunalabs.hermes.common.gui.structures.general.tables;

import com.jfoenix.controls.JFXButton;
import com.jfoenix.controls.JFXCheckBox;

import java.util.ArrayList;
import java.util.List;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.geometry.Pos;
import javafx.scene.control.Label;
import javafx.scene.control.ScrollPane;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.Tooltip;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

import lombok.extern.slf4j.Slf4j;

import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.EventListener;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.RemoveListener;
import solutions.lunalabs.hermes.common.gui.structures.general.LFXMLLoader;
import solutions.lunalabs.hermes.common.gui.structures.general.Validator;
import solutions.lunalabs.hermes.common.gui.structures.general.input.SimpleDtoString;
import solutions.lunalabs.hermes.model.Identifiable;
import solutions.lunalabs.hermes.utils.BooleanUtils;

@Slf4j
public class SelectedDtoEntitiesTable<T extends Identifiable> extends VBox implements Validator {

    @FXML private HBox addEntitiesContainer;
    @FXML private HBox labelHolder;

    @FXML private Label addLbl;
    @FXML private Label mandatoryField;

    @FXML private TableView<SelectedDtoEntityHolder<T>> entitiesTable;
    @FXML private TableColumn<SelectedDtoEntityHolder<T>, JFXButton> colRmv;
    @FXML private TableColumn<SelectedDtoEntityHolder<T>, JFXCheckBox> colCb;
    @FXML private ScrollPane scrollPane;
    @FXML private AnchorPane anchorPane;

    /**
     * Holds the last size passed in; null leaves the scroll pane's earlier sizes as they were.
     */
    private Double minMaxWidth;
    private Double minMaxHeight;
    /**
     * Copied into every row added by the adders that call setEventListener; replacing it later
     * does not affect existing rows.
     */
    private EventListener removeEntityListener;
    /**
     * Passed to removable rows. When it is non-null, a trash click calls it with the row's GUID
     * instead of removing the row from the list.
     */
    private RemoveListener removeEntityHandler;

    private JFXButton addEntitiesBtn;

    /**
     * Read through BooleanUtils.isTrue, so only an explicit true turns off duplicate checks.
     */
    private Boolean allowDuplicates = false;

    private boolean mandatory;

    public SelectedDtoEntitiesTable() {
        // Must run first, since every following line uses injected fields.
        LFXMLLoader.loadRoot("SelectedEntitiesTable.fxml", this);
        // The mandatory marker and the check box column start hidden; setMandatory and
        // addCheckBoxColumn bring them back.
        labelHolder.getChildren().remove(mandatoryField);

        entitiesTable.getColumns().remove(colCb);

        addEntitiesBtn = new JFXButton();
        addEntitiesBtn.setBorder(null);
        addEntitiesBtn = Components.buttonPlus();
        addEntitiesContainer.getChildren().add(addEntitiesBtn);

        // Cells read each holder's button and checkBox through its Lombok getters, so rows with
        // null controls show empty cells.
        colRmv.setCellValueFactory(new PropertyValueFactory<>("button"));
        colCb.setCellValueFactory(new PropertyValueFactory<>("checkBox"));

        entitiesTable.setOnScroll(event -> entitiesTable.refresh());

    }

    /**
     * Set component width
     * @param size size
     */
    public void setMinMaxWidth(Double size) {
        minMaxWidth = size;

        // Setting min, pref and max to the same value pins the scroll pane's width.
        if(size != null) {
            scrollPane.setMinWidth(size);
            scrollPane.setPrefWidth(size);
            scrollPane.setMaxWidth(size);
        }

    }

    /**
     * Gets minimum/maximum width
     * @return size
     */
    public Double getMinMaxWidth() {
        return minMaxWidth;
    }

    /**
     * Set component height
     * @param size size
     */
    public void setMinMaxHeight(Double size) {
        minMaxHeight = size;

        if(size!=null) {
            scrollPane.setMinHeight(size);
            scrollPane.setPrefHeight(size);
            scrollPane.setMaxHeight(size);
        }

    }

    /**
     * Each call adds one more child, anchored 15 pixels from the bottom and right edges of the
     * anchor pane.
     */
    public void setFloatingButton(JFXButton button){
        anchorPane.getChildren().add(button);
        AnchorPane.setBottomAnchor(button,15.0);
        AnchorPane.setRightAnchor(button,15.0);
        button.setLayoutY(30);
        button.setAlignment(Pos.BOTTOM_CENTER);
    }

    public void setCheckboxColumnName(String name){
        colCb.setText(name);
    }
    public void setCheckboxColumnWidth(int width){
        // Equal min and max widths keep the column at this width even though it is marked
        // resizable.
        colCb.setMaxWidth(width);
        colCb.setMinWidth(width);
        colCb.setResizable(true);
    }

    /**
     * Get maximum/minimum height
     * @return size
     */
    public Double getMinMaxHeight() {
        return minMaxHeight;
    }

    /**
     * Gets add label
     * @return addLbl
     */
    public Label getAddLbl() {
        return addLbl;
    }

    /**
     * Sets label title
     * @param text title
     */
    public void setAddLbl(String text) {
        addLbl.setText(text);
    }

    public void setTooltip(String text) {
        addLbl.setTooltip(new Tooltip(text));
        entitiesTable.setTooltip(new Tooltip(text));
    }

    /**
     * Set mandatory
     * @param mandatory Is mandatory
     */
    public void setMandatory(boolean mandatory) {
        // Acts only when the value changes, so repeated calls with the same value do nothing.
        if(mandatory && !this.mandatory) {
            if (!labelHolder.getChildren().contains(mandatoryField)) {
                // Index 1 puts the marker right after the first child of labelHolder. The contains
                // check avoids adding a node twice, which JavaFX rejects.
                labelHolder.getChildren().add(1, mandatoryField);
            }
        } else if(!mandatory && this.mandatory) {
            labelHolder.getChildren().remove(mandatoryField);
        }
        this.mandatory = mandatory;
    }

    /**
     * Is component mandatory
     * @return is mandatory
     */
    public boolean isMandatory() {
        return mandatory;
    }

    /**
     * Get columns in entities table
     * @return entities table columns
     */
    public List<TableColumn<SelectedDtoEntityHolder<T>, ?>> getColumns() {
        // Returns the table's live column list, so changes to it alter the table directly.
        return entitiesTable.getColumns();
    }

    /**
     * Set what happens after add button click
     * @param event click event
     */
    public void setOnAddButtonClick(EventHandler<ActionEvent> event) {
        // Replaces any earlier handler, because a button holds a single onAction handler.
        addEntitiesBtn.setOnAction(event);
    }

    /**
     * Gets add button
     * @return add button
     */
    public JFXButton getAddEntitiesBtn() {
        return addEntitiesBtn;
    }

    /**
     * Get entities table
     * @return entities table
     */
    public TableView<SelectedDtoEntityHolder<T>> getEntitiesTable() {
        return entitiesTable;
    }

    /**
     * Add entity object to list
     * @param object entity
     */
    public void addEntity(T object){
        addEntity(object, false);
    }

    /**
     * Add entity object with edit lock
     * @param object entity
     */
    public void addEntityWithLockedEdit(T object){
        addEntity(object, true);
    }

    /**
     * Add entity to table
     * @param object entity
     * @param lockedEdit is edit locked
     */
    private void addEntity(T object, boolean lockedEdit){
        // A null object is ignored.
        if(object != null){
            List<T> entities = new ArrayList<>();
            // When duplicates are allowed this list stays empty, so the contains check below is
            // always false. Otherwise it compares with equals against the current rows.
            if(!BooleanUtils.isTrue(allowDuplicates)){
                for(SelectedDtoEntityHolder<T> entityHolder : entitiesTable.getItems()){
                    entities.add(entityHolder.getEntity());
                }
            }

            if(!entities.contains(object)) {
                SelectedDtoEntityHolder<T> entityHolder;
                // A locked row is built with addRow, so it has no trash button and cannot be
                // removed from the table.
                if(lockedEdit) {
                    entityHolder = SelectedDtoEntityHolder.addRow(entitiesTable.getItems(), object);
                } else {
                    entityHolder = SelectedDtoEntityHolder.addRowWithRemoveAction(entitiesTable.getItems(), object, removeEntityHandler);
                }
                entityHolder.setEventListener(removeEntityListener);
            }
        }
    }
    public void addEntities(List<T> objectList){
        addEntities(objectList, false);
    }

    /**
     * With strict, existing rows are cleared first, so none of the new objects can match them. For
     * example, if the table holds A and B, addEntities([B, C]) adds only C, but with strict the
     * table ends up holding B and C.
     */
    public void addEntities(List<T> objectList, boolean strict){
        if(strict){
            entitiesTable.getItems().clear();
        }
        if(objectList != null){
            List<T> entities = new ArrayList<>();
            if(!BooleanUtils.isTrue(allowDuplicates)){
                for(SelectedDtoEntityHolder<T> entityHolder : entitiesTable.getItems()){
                    entities.add(entityHolder.getEntity());
                }
            }
            for(T object : objectList){
                // Compares by GUID; existing rows whose GUID is null are skipped. Entities added
                // from this same list are not checked against each other, so duplicates inside
                // objectList are all added.
                if(entities.stream().noneMatch(n->n.getGuid() != null && n.getGuid().equals(object.getGuid()))) {
                    JFXButton btn = Components.buttonRemove();
                    btn.setOnAction(event -> removeEntityListener.handle());
                    // The row's own trash button performs the removal, through removeEntityHandler
                    // or directly from the list.
                    SelectedDtoEntityHolder<T> entityHolder = SelectedDtoEntityHolder.addRowWithRemoveAction(entitiesTable.getItems(), object, removeEntityHandler);

                    entityHolder.setEventListener(removeEntityListener);

                }
            }
        }
    }

    /**
     * Matches by GUID like addEntities. The trash button of the new row always removes it from the
     * list directly and ignores removeEntityHandler.
     */
    public void addCheckBoxAndRemoveEntity(T object, Boolean isSelected){
        List<T> entities = new ArrayList<>();
        if(!BooleanUtils.isTrue(allowDuplicates)){
            for(SelectedDtoEntityHolder<T> entityHolder : entitiesTable.getItems()){
                entities.add(entityHolder.getEntity());
            }
        }

        if(entities.stream().noneMatch(n -> n.getGuid() != null && n.getGuid().equals(object.getGuid()))) {
            SelectedDtoEntityHolder<T> entityHolder = SelectedDtoEntityHolder.addRowWithCheckBoxAndRemoveAction(entitiesTable.getItems(), object, isSelected);
            entityHolder.setEventListener(removeEntityListener);
        }
    }

    /**
     * Makes no duplicate check and attaches no removal listener. It returns the holder so the
     * caller can read or change its check box.
     */
    public SelectedDtoEntityHolder addCheckBoxEntity(T object, Boolean isSelected){
        return SelectedDtoEntityHolder.addRowWithCheckBox(entitiesTable.getItems(), object, isSelected);
    }

    /**
     * Every existing row is cast to SimpleDtoString, so this needs the table to hold only string
     * rows, unless duplicates are allowed. Strings are compared by value.
     */
    public void addStringEntity(String object) {
        if(object != null){
            List<String> entities = new ArrayList<>();
            if(!BooleanUtils.isTrue(allowDuplicates)){
                for(SelectedDtoEntityHolder<T> entityHolder : entitiesTable.getItems()){
                    entities.add(((SimpleDtoString) entityHolder.getEntity()).getValue());
                }
            }

            if(!entities.contains(object)) {
                SelectedDtoEntityHolder<T> entityHolder = SelectedDtoEntityHolder.addRowWithRemoveAction(entitiesTable.getItems(), (T) new SimpleDtoString(object), removeEntityHandler);
                entityHolder.setEventListener(removeEntityListener);
            }
        }
    }
    /**
     * As in addEntities, strings inside objectList are not checked against each other.
     */
    public void addStringEntities(List<String> objectList){
        if(objectList != null){
            List<String> entities = new ArrayList<>();
            if(!BooleanUtils.isTrue(allowDuplicates)){
                for(SelectedDtoEntityHolder<T> entityHolder : entitiesTable.getItems()){
                    entities.add(((SimpleDtoString) entityHolder.getEntity()).getValue());
                }
            }
            for(String object : objectList){
                if(!entities.contains(object)){
                    SelectedDtoEntityHolder<T> entityHolder = SelectedDtoEntityHolder.addRowWithRemoveAction(entitiesTable.getItems(), (T) new SimpleDtoString(object), removeEntityHandler);
                    entityHolder.setEventListener(removeEntityListener);
                }
            }
        }
    }

    /**
     * Builds a new list in row order, so changing it does not change the table.
     */
    public List<T> getEntities(){
        List<T> result = new ArrayList<>();
        for(SelectedDtoEntityHolder<T> item : entitiesTable.getItems()){
            result.add(item.getEntity());
        }
        return result;
    }

    /**
     * Every row must hold a SimpleDtoString, or the cast throws ClassCastException.
     */
    public List<String> getStringEntities(){
        List<String> result = new ArrayList<>();
        for(SelectedDtoEntityHolder<T> item : entitiesTable.getItems()){
            result.add(((SimpleDtoString)item.getEntity()).getValue());
        }
        return result;
    }

    public void addColumn(TableColumn<SelectedDtoEntityHolder<T>, String> newColumn, Double minWidth) {
        if(minWidth != null){
            newColumn.setMinWidth(minWidth);
        }
        addColumn(newColumn);
    }

    public void addColumn(TableColumn<SelectedDtoEntityHolder<T>, String> newColumn) {
        // Inserts before whichever column is currently last. For example, with columns [name,
        // remove] the new column goes to index 1, just left of remove. An empty column list gives
        // index -1, which is rejected.
        addColumn(entitiesTable.getColumns().size()-1, newColumn);
    }

    public void addNumberColumn(TableColumn<SelectedDtoEntityHolder<T>, Number> newColumn) {
        addNumberColumn(entitiesTable.getColumns().size()-1, newColumn);
    }

    public void addColumn(Integer index, TableColumn<SelectedDtoEntityHolder<T>, String> newColumn) {
        newColumn.setStyle("-fx-text-alignment: left");
        entitiesTable.getColumns().add(index, newColumn);
    }

    public void addNumberColumn(Integer index, TableColumn<SelectedDtoEntityHolder<T>, Number> newColumn) {
        newColumn.setStyle("-fx-text-alignment: left");
        entitiesTable.getColumns().add(index, newColumn);
    }

    public <G> void addGenericColumn(TableColumn<SelectedDtoEntityHolder<T>, G> newColumn) {
        addGenericColumn(entitiesTable.getColumns().size()-1, newColumn);
    }

    public <G> void addGenericColumn(Integer index, TableColumn<SelectedDtoEntityHolder<T>, G> newColumn) {
        newColumn.setStyle("-fx-text-alignment: left");
        entitiesTable.getColumns().add(index, newColumn);
    }

    /**
     * Returns the live item list; rows added or removed through it show in the table.
     */
    public List<SelectedDtoEntityHolder<T>> getItems(){
        return entitiesTable.getItems();
    }

    /**
     * Run after entity removal
     * @param removeEntityListener functional interface
     */
    public void setOnRemoveAction(EventListener removeEntityListener){
        this.removeEntityListener = removeEntityListener;
    }

    public void setOnRemoveHandler(RemoveListener removeHandler){
        this.removeEntityHandler = removeHandler;
    }

    /**
     * The single-click and double-click setters both set the same onMousePressed handler, so the
     * later call replaces the earlier one. A null listener leaves any existing handler in place.
     */
    public void setSingleClickEvent(SelectedEntitiesTable.SelectionListener<T> selectionListener) {
        if (selectionListener != null) {
            entitiesTable.setOnMousePressed(event -> {
                // Fires only for the primary button and only when a row is selected. The table is
                // refreshed after every press either way.
                if(event.isPrimaryButtonDown() && entitiesTable.getSelectionModel().getSelectedItem() != null){
                    selectionListener.itemSelected((entitiesTable.getSelectionModel().getSelectedItem()).getEntity());
                }
                entitiesTable.refresh();
            });
        }
    }

    public void setDoubleClickEvent(SelectedEntitiesTable.SelectionListener<T> selectionListener) {
        if (selectionListener != null) {
            entitiesTable.setOnMousePressed(event -> {
                // getClickCount is 2 on the second press of a double click.
                if(event.isPrimaryButtonDown() && event.getClickCount() == 2 && entitiesTable.getSelectionModel().getSelectedItem() != null){
                    selectionListener.itemSelected((entitiesTable.getSelectionModel().getSelectedItem()).getEntity());
                }
                entitiesTable.refresh();
            });
        }
    }

    /**
     * Nothing in this class turns duplicates back off.
     */
    public void allowDuplicateEntities(){
        allowDuplicates = true;
    }

    public void clear(){
        // Removes every row without running any removal listener or handler.
        entitiesTable.getItems().clear();
    }

    /**
     * Afterwards only addCheckBoxColumn can bring back one of the removed parts. The add controls
     * and the remove column cannot be restored.
     */
    public void disableEditing() {
        removeAddControls();
        removeCheckBoxColumn();
        removeRemoveColumn();
        entitiesTable.refresh();
    }

    public void removeAddControls(){
        addEntitiesContainer.getChildren().clear();
    }

    public void removeRemoveColumn(){
        entitiesTable.getColumns().remove(colRmv);
    }

    public void removeCheckBoxColumn(){
        entitiesTable.getColumns().remove(colCb);
    }

    public void addCheckBoxColumn(){
        // Appends at the end, so later addColumn calls without an index insert before the check
        // box column.
        if(!entitiesTable.getColumns().contains(colCb)) {
            entitiesTable.getColumns().add(colCb);
        }
    }

    @Override
    public boolean validate(){
        // A mandatory table passes with one or more rows. Each branch adds or removes the
        // "redborder" style class only when needed, so the class is never listed twice.
        if(mandatory){
            if(entitiesTable.getItems() != null && entitiesTable.getItems().size() >= 1){
                if(labelHolder.getStyleClass().contains("redborder")){
                    labelHolder.getStyleClass().remove("redborder");
                }
                return true;
            } else {
                if(!labelHolder.getStyleClass().contains("redborder")){
                    labelHolder.getStyleClass().add("redborder");
                }
                return false;
            }
        } else {
            // A table that is not mandatory always passes and drops any earlier red border.
            if(labelHolder.getStyleClass().contains("redborder")){
                labelHolder.getStyleClass().remove("redborder");
            }
            return true;
        }
    }

    /**
     * Callback that receives the entity of a chosen row.
     */
    public interface SelectionListener<T> {

        void itemSelected(T dto);
    }

}
