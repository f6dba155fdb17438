/*
 * A reusable JavaFX VBox that lists chosen entities in a table, each row with its own remove
 * button, plus a plus button for adding more. Every add path wraps entities through
 * SelectedEntityHolder.addRowWithRemoveAction, so each row's button removes that row from the
 * table's items. Rows are filtered for duplicates by equals unless allowDuplicateEntities is
 * called. The string variants assume every row holds a SimpleString.
 */
package solutions.lunalabs.hermes.common.gui.structures.general.tables;

import com.jfoenix.controls.JFXButton;

import java.util.ArrayList;
import java.util.List;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.scene.control.Label;
import javafx.scene.control.ScrollPane;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

import lombok.extern.slf4j.Slf4j;

import solutions.lunalabs.blagajna.model.BaseModel;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.structures.general.LFXMLLoader;
import solutions.lunalabs.hermes.common.gui.structures.general.input.SimpleString;
import solutions.lunalabs.hermes.utils.BooleanUtils;

@Slf4j
public class SelectedEntitiesTable<T extends BaseModel> extends VBox {

    @FXML
    private HBox addEntitiesContainer;

    @FXML
    private Label addLbl;

    @FXML
    private TableView<SelectedEntityHolder<T>> entitiesTable;

    @FXML
    private TableColumn<SelectedEntityHolder<T>, JFXButton> colRmv;

    @FXML
    private ScrollPane scrollPane;

    @FXML
    private AnchorPane anchorPane;

    private Double minMaxWidth;

    private Double minMaxHeight;

    private JFXButton addEntitiesBtn;

    private Boolean allowDuplicates = false;

    public SelectedEntitiesTable() {
        LFXMLLoader.loadRoot("SelectedEntitiesTable.fxml", this);

        this.addEntitiesBtn = new JFXButton();
        this.addEntitiesBtn.setBorder(null);
        // The plus button made here is the one placed in the container and the one that
        // setOnAddButtonClick wires.
        this.addEntitiesBtn = Components.buttonPlus();
        this.addEntitiesContainer.getChildren().add(this.addEntitiesBtn);

        // Reads each row's getButton() through the button property, so this column shows the trash
        // button made in addRowWithRemoveAction.
        this.colRmv.setCellValueFactory(new PropertyValueFactory<>("button"));
    }

    /**
     * Pins the scroll pane to a single width by setting min, pref and max alike; null is stored
     * but leaves the current sizes unchanged.
     */
    public void setMinMaxWidth(Double size){
        minMaxWidth = size;
        if (size != null) {
            this.scrollPane.setMinWidth(size);
            this.scrollPane.setPrefWidth(size);
            this.scrollPane.setMaxWidth(size);
        }
    }

    public Double getMinMaxWidth() {
        return minMaxWidth;
    }

    /**
     * Works like setMinMaxWidth for height; null is kept without resizing.
     */
    public void setMinMaxHeight(Double size) {
        minMaxHeight = size;
        if(size != null) {
            this.scrollPane.setMinHeight(size);
            this.scrollPane.setPrefHeight(size);
            this.scrollPane.setMaxHeight(size);
        }
    }

    public Double getMinMaxHeight() {
        return minMaxHeight;
    }

    public Label getAddLbl() {
        return addLbl;
    }

    public void setAddLbl(String text) {
        this.addLbl.setText(text);
    }

    public List<TableColumn<SelectedEntityHolder<T>, ?>> getColumns() {
        return this.entitiesTable.getColumns();
    }

    public void setOnAddButtonClick(EventHandler<ActionEvent> event) {
        this.addEntitiesBtn.setOnAction(event);
    }

    public JFXButton getAddEntitiesBtn() {
        return addEntitiesBtn;
    }

    public TableView<SelectedEntityHolder<T>> getEntitiesTable() {
        return entitiesTable;
    }

    /**
     * Null is ignored. Compares by equals against a snapshot of the current rows; with duplicates
     * allowed the snapshot stays empty, so the entity is always added.
     */
    public void addEntity(T object) {
        if (object != null) {
            List<T> entities = new ArrayList<>();

            if (!BooleanUtils.isTrue(allowDuplicates)) {
                for (SelectedEntityHolder<T> holder : entitiesTable.getItems()) {
                    entities.add(holder.getEntity());
                }
            }

            if (!entities.contains(object)) {
                SelectedEntityHolder.addRowWithRemoveAction(entitiesTable.getItems(), object);
            }
        }
    }

    public void addEntities(List<T> objectList) {
        addEntities(objectList, false);
    }

    /**
     * With strict true the table is emptied first, so the list replaces the rows. Only rows
     * present before the call are checked, so an entity repeated inside objectList is added each
     * time: [a, a] on an empty table gives two rows.
     */
    public void addEntities(List<T> objectList, boolean strict) {
        if (strict) {
            entitiesTable.getItems().clear();
        }

        if (objectList != null) {
            List<T> entities = new ArrayList<>();

            if (!BooleanUtils.isTrue(allowDuplicates)) {
                for (SelectedEntityHolder<T> holder : entitiesTable.getItems()) {
                    entities.add(holder.getEntity());
                }
            }

            for (T object : objectList) {
                if (!entities.contains(object)) {
                    SelectedEntityHolder.addRowWithRemoveAction(entitiesTable.getItems(), object);
                }
            }
        }
    }

    /**
     * Every existing row must hold a SimpleString, otherwise the cast throws ClassCastException;
     * duplicates are compared by string value and the new text is wrapped in a new SimpleString.
     */
    public void addStringEntity(String object) {
        if (object != null) {
            List<String> entities = new ArrayList<>();

            if (!BooleanUtils.isTrue(allowDuplicates)) {
                for (SelectedEntityHolder<T> holder : entitiesTable.getItems()) {
                    entities.add(((SimpleString) holder.getEntity()).getValue());
                }
            }

            if (!entities.contains(object)) {
                SelectedEntityHolder.addRowWithRemoveAction(entitiesTable.getItems(), new SimpleString(object));
            }
        }
    }

    /**
     * Same rules as addStringEntity, checking only rows that existed before the call.
     */
    public void addStringEntities(List<String> objectList) {
        if (objectList != null) {
            List<String> entities = new ArrayList<>();

            if (!BooleanUtils.isTrue(allowDuplicates)) {
                for (SelectedEntityHolder<T> holder : this.entitiesTable.getItems()) {
                    entities.add(((SimpleString) holder.getEntity()).getValue());
                }
            }

            for (String object : objectList) {
                if (!entities.contains(object)) {
                    SelectedEntityHolder.addRowWithRemoveAction(entitiesTable.getItems(), new SimpleString(object));
                }
            }
        }
    }

    /**
     * Builds a new list in table order, so changing it does not change the rows.
     */
    public List<T> getEntities() {
        List<T> entities = new ArrayList<>();

        for (SelectedEntityHolder<T> holder : this.entitiesTable.getItems()) {
            entities.add(holder.getEntity());
        }

        return entities;
    }

    /**
     * Every row must hold a SimpleString, or the cast throws.
     */
    public List<String> getStringEntities() {
        List<String> entities = new ArrayList<>();

        for(SelectedEntityHolder<T> holder : this.entitiesTable.getItems()){
            entities.add(((SimpleString) holder.getEntity()).getValue());
        }

        return entities;
    }

    /**
     * Inserts at index size - 1, ahead of whatever column is currently last, and left-aligns its
     * text.
     */
    public void addColumn(TableColumn<SelectedEntityHolder<T>, String> newColumn) {
        newColumn.setStyle("-fx-text-alignment: left");
        entitiesTable.getColumns().add(entitiesTable.getColumns().size() - 1, newColumn);
    }

    public List<SelectedEntityHolder<T>> getItems() {
        return this.entitiesTable.getItems();
    }

    /**
     * Only rows present now get the handler, and it replaces the one set by
     * addRowWithRemoveAction, so those rows are no longer removed on click unless the new handler
     * does that; rows added later keep the default removal.
     */
    public void setOnRemoveAction(EventHandler<ActionEvent> event) {
        for (SelectedEntityHolder<T> holder : this.entitiesTable.getItems()) {
            holder.getButton().setOnAction(event);
        }
    }

    public interface SelectionListener<T> {
        void itemSelected(T selectedItem);
    }

    /**
     * Fires on a primary-button press whose click count is 2 and passes the row selected at that
     * moment, doing nothing when none is selected; a null listener leaves any earlier handler in
     * place.
     */
    public void setDoubleClickEvent(SelectionListener<T> selectionListener) {
        if(selectionListener != null) {
            this.entitiesTable.setOnMousePressed(event -> {
                if (event.isPrimaryButtonDown() && event.getClickCount() == 2) {
                    SelectedEntityHolder<T> selected = this.entitiesTable.getSelectionModel().getSelectedItem();
                    if (selected != null) {
                        selectionListener.itemSelected(selected.getEntity());
                    }
                }
            });
        }
    }

    public void allowDuplicateEntities() {
        this.allowDuplicates = true;
    }

    /**
     * Clears everything in the add container, not only the plus button, and drops the remove
     * column so rows cannot be removed from the UI; the contains check makes a second call
     * harmless.
     */
    public void disableEditing() {
        this.addEntitiesContainer.getChildren().clear();
        if (this.entitiesTable.getColumns().contains(this.colRmv)) {
            this.entitiesTable.getColumns().remove(this.colRmv);
        }
    }
}
