/*
 * Shows the queue of item return notes waiting for confirmation in a sortable table, and opens the
 * confirmation popup for one note. initializePresenter sets up the columns, the double-click
 * handler and the list chain, then calls refresh. refresh fetches the queue asynchronously and
 * fills the backing list. Each row holds its note together with an edit button. The button and a
 * double-click both open ConfirmReturnedMaterialsPresenter for that note's GUID, with closeView as
 * its listener, so this list closes once the note is confirmed or rejected.
 */
package solutions.lunalabs.blagajna.base.stock.returnmaterials;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.Date;
import java.util.ResourceBundle;

import javafx.beans.property.ReadOnlyObjectWrapper;
import javafx.beans.property.SimpleStringProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.collections.transformation.FilteredList;
import javafx.collections.transformation.SortedList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.Button;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;

import solutions.lunalabs.blagajna.base.stock.returnmaterials.confirmreturnedmaterials.ConfirmReturnedMaterialsPresenter;
import solutions.lunalabs.blagajna.infrastructure.adapters.DateColumnCallback;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetQueuedItemReturns;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.common.ActionableDtoRowHolder;
import solutions.lunalabs.hermes.model.stock.simpledto.ItemReturnNoteSimpleDto;

public class QueuedReturnedMaterialsPresenter extends CloseablePresenter {

    @FXML private StackPane container;
    @FXML private TableView<ActionableDtoRowHolder<ItemReturnNoteSimpleDto>> tableItemReturns;
    @FXML private TableColumn<ActionableDtoRowHolder<ItemReturnNoteSimpleDto>, Date> colDate;
    @FXML private TableColumn<ActionableDtoRowHolder<ItemReturnNoteSimpleDto>, String> colIdentifier;
    @FXML private TableColumn<ActionableDtoRowHolder<ItemReturnNoteSimpleDto>, String> colComment;
    @FXML private TableColumn<ActionableDtoRowHolder<ItemReturnNoteSimpleDto>, String> colWorkSubOrder;
    @FXML private TableColumn<ActionableDtoRowHolder<ItemReturnNoteSimpleDto>, String> colVirtualWarehouse;
    @FXML private TableColumn<ActionableDtoRowHolder<ItemReturnNoteSimpleDto>, String> colWarehouse;
    @FXML private TableColumn<ActionableDtoRowHolder<ItemReturnNoteSimpleDto>, JFXButton> colEdit;
    @FXML private Button closeBtn;

    /**
     * Backing list that refresh rewrites; the table never shows it directly, only through the
     * filtered and sorted views built in initializePresenter.
     */
    private ObservableList<ActionableDtoRowHolder<ItemReturnNoteSimpleDto>> itemReturns;
    /**
     * Filtered view over itemReturns; its predicate accepts every row, so it only passes rows
     * through to the sorted list.
     */
    private FilteredList<ActionableDtoRowHolder<ItemReturnNoteSimpleDto>> itemReturnsFilteredData;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        // The creation time is a numeric timestamp, turned into a Date so this callback can format
        // it with the given pattern.
        DateColumnCallback<ActionableDtoRowHolder<ItemReturnNoteSimpleDto>> cbWorkTime = new DateColumnCallback<>("dd. MM. yyyy HH:mm");
        colDate.setCellFactory(cbWorkTime);
        colDate.setCellValueFactory(cellData -> {
            // Notes without a creation time get a null value, which leaves the date cell empty
            // instead of unboxing null in the Date constructor.
            if (cellData.getValue().getEntity().getCreationTime() != null) {
                return new ReadOnlyObjectWrapper<>(new Date(cellData.getValue().getEntity().getCreationTime()));
            }

            return null;
        });
        colIdentifier.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getIdentification()));
        colComment.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getComment()));
        colWorkSubOrder.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getWorkSubOrderName()));
        colVirtualWarehouse.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getVirtualWarehouseName()));
        colWarehouse.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getWarehouseName()));
        // Reads the holder's button property, so each row shows the edit button created for it in
        // refresh.
        colEdit.setCellValueFactory(new PropertyValueFactory<>("button"));

        // Only a primary-button double-click opens a note, and only when a row is selected; with
        // nothing selected the click does nothing.
        tableItemReturns.setOnMousePressed(event -> {
            if (event.isPrimaryButtonDown()) {
                if (event.getClickCount() == 2) {
                    ActionableDtoRowHolder<ItemReturnNoteSimpleDto> selectedItem = tableItemReturns.getSelectionModel().getSelectedItem();
                    if (selectedItem != null) {
                        ConfirmReturnedMaterialsPresenter confirmPresenter = new ConfirmReturnedMaterialsPresenter();
                        confirmPresenter.setItemReturnNote(selectedItem.getEntity().getGuid().toString());
                        // When the popup reports a confirm or reject, this list view closes rather
                        // than reloading its rows.
                        confirmPresenter.setEventListener(this::closeView);
                        confirmPresenter.attachToView(getParentContainer());
                    }
                }
            }
        });

        itemReturns = FXCollections.observableArrayList();
        itemReturnsFilteredData = new FilteredList<>(itemReturns, p -> true);
        // Binding the sorted view's comparator to the table's lets column-header clicks reorder
        // what is shown without touching the backing list.
        SortedList<ActionableDtoRowHolder<ItemReturnNoteSimpleDto>> sortedData = new SortedList<>(itemReturnsFilteredData);
        sortedData.comparatorProperty().bind(tableItemReturns.comparatorProperty());
        tableItemReturns.setItems(sortedData);

        setFocus(closeBtn);

        // The load runs last, after the lists exist, because its completion handler writes into
        // itemReturns.
        refresh();
    }

    private void refresh() {
        GetQueuedItemReturns get = new GetQueuedItemReturns();
        // The handler runs when the request completes; clearing first makes a repeated refresh
        // replace the rows rather than append duplicates.
        get.asyncWithHandler(event -> {
            itemReturns.clear();
            for (ItemReturnNoteSimpleDto irn : get.getValue().getItemReturnNotes()) {
                ActionableDtoRowHolder<ItemReturnNoteSimpleDto> irnHolder = ActionableDtoRowHolder.create(irn, Components.buttonEditUser());
                // Does the same as a double-click on the row, but the holder is captured per row,
                // so each button opens its own note regardless of the selection.
                irnHolder.getButton().setOnAction(action -> {
                    ConfirmReturnedMaterialsPresenter confirmPresenter = new ConfirmReturnedMaterialsPresenter();
                    confirmPresenter.setItemReturnNote(irnHolder.getEntity().getGuid().toString());
                    confirmPresenter.setEventListener(this::closeView);
                    confirmPresenter.attachToView(getParentContainer());
                });
                itemReturns.add(irnHolder);
            }

        });
    }

    /**
     * Left empty; notes are opened through the per-row buttons and double-click instead.
     */
    @Override
    public void editClicked(ActionEvent actionEvent) {

    }

    @Override
    public Pane getContainer() {
        return container;
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("queuedItemReturnsUC");
    }

}
