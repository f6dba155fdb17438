/*
 * Popup that loads one item return note by GUID, shows its header fields and returned items, and
 * lets the user confirm or reject the whole return. Each item row carries a checkbox. The confirm
 * button stays disabled until every checkbox is ticked, and setSaveButton keeps it in step after
 * each single toggle, double-click or header select-all. setItemReturnNote needs a non-empty GUID
 * and fills the view when the request completes; until then confirmClicked and rejectClicked do
 * nothing. After the server accepts either action, the popup closes, shows a snackbar and calls
 * the listener from setEventListener, if one is set.
 */
package solutions.lunalabs.blagajna.base.stock.returnmaterials.confirmreturnedmaterials;

import com.jfoenix.controls.JFXButton;
import com.jfoenix.controls.JFXCheckBox;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.beans.property.SimpleStringProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.collections.transformation.FilteredList;
import javafx.collections.transformation.SortedList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.layout.Pane;

import solutions.lunalabs.blagajna.infrastructure.sync.implementations.ConfirmReturnedMaterials;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetItemReturnNote;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.RejectReturnedMaterials;
import solutions.lunalabs.blagajna.util.DateTimeUtil;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.EventListener;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.common.ActionableDtoRowHolder;
import solutions.lunalabs.hermes.common.gui.structures.confirmationprompt.ConfirmationPromptPresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.PopupContainer;
import solutions.lunalabs.hermes.common.gui.structures.general.overview.LabelDisplay;
import solutions.lunalabs.hermes.common.gui.util.FormattingUtil;
import solutions.lunalabs.hermes.model.stock.ItemReturnNoteDto;
import solutions.lunalabs.hermes.model.stock.simpledto.ReturnedItemSimpleDto;
import solutions.lunalabs.hermes.utils.DecimalUtil;
import solutions.lunalabs.hermes.utils.StringUtils;

public class ConfirmReturnedMaterialsPresenter extends CloseablePresenter {

    @FXML private PopupContainer container;
    @FXML private LabelDisplay identifierLbl;
    @FXML private LabelDisplay creationTimeLbl;
    @FXML private LabelDisplay warehouseLbl;
    @FXML private LabelDisplay workSubOrderLbl;
    @FXML private LabelDisplay virtualWarehouseLbl;
    @FXML private LabelDisplay comment;
    @FXML private TableView<ActionableDtoRowHolder<ReturnedItemSimpleDto>> resultTable;
    @FXML private TableColumn<ActionableDtoRowHolder<ReturnedItemSimpleDto>, String> colName;
    @FXML private TableColumn<ActionableDtoRowHolder<ReturnedItemSimpleDto>, String> colDescription;
    @FXML private TableColumn<ActionableDtoRowHolder<ReturnedItemSimpleDto>, String> colQuantity;
    @FXML private TableColumn<ActionableDtoRowHolder<ReturnedItemSimpleDto>, String> colUnitOfMeasure;
    @FXML private TableColumn<ActionableDtoRowHolder<ReturnedItemSimpleDto>, JFXCheckBox> colConfirm;
    @FXML private JFXButton confirmBtn;

    /**
     * Backing list of item rows, replaced whenever a note finishes loading; the table shows it
     * through a filtered view and a sorted view.
     */
    private ObservableList<ActionableDtoRowHolder<ReturnedItemSimpleDto>> materials;
    /**
     * The predicate accepts every row, so this view only feeds the sorted list.
     */
    private FilteredList<ActionableDtoRowHolder<ReturnedItemSimpleDto>> filteredData;
    /**
     * Stays null until the load completes, or if the server returns no note; confirm and reject
     * both check it before sending anything.
     */
    private ItemReturnNoteDto itemReturnNote;
    /**
     * Header checkbox of the confirm column, used to tick or untick all rows at once.
     */
    private JFXCheckBox confirmAllCb;
    /**
     * Optional callback run after a successful confirm or reject; when it is null, nobody is
     * notified.
     */
    private EventListener eventListener;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        // Starts disabled because no item is ticked yet; setSaveButton enables it later.
        confirmBtn.setDisable(true);
        container.getInnerVbox().setMinWidth(800);
        container.forceOneColumnOfEditingFields();
        FormattingUtil.wrapLabeled(comment.getData(), true, 1000);

        colName.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getWarehouseItemName()));
        colDescription.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getDescription()));
        colQuantity.setCellValueFactory(cellData -> new SimpleStringProperty(DecimalUtil.formatBigDecimal(cellData.getValue().getEntity().getQuantity())));
        colUnitOfMeasure.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getUnitOfMeasure()));
        // Shows the checkbox stored in each holder by createCheckBoxRow.
        colConfirm.setCellValueFactory(new PropertyValueFactory<>("checkBox"));

        confirmAllCb = new JFXCheckBox();
        // The checkbox is placed in the column header instead of a title, so ticking it checks or
        // unchecks every row.
        confirmAllCb.setOnAction(event -> handleSelectAllEvent());
        colConfirm.setGraphic(confirmAllCb);

        materials = FXCollections.observableArrayList();
        filteredData = new FilteredList<>(materials, p -> true);
        SortedList<ActionableDtoRowHolder<ReturnedItemSimpleDto>> sortedData = new SortedList<>(filteredData);
        // Header clicks sort only the displayed view; materials keeps the order in which the items
        // were loaded.
        sortedData.comparatorProperty().bind(resultTable.comparatorProperty());
        resultTable.setItems(sortedData);

        // Double-clicking a row flips its checkbox, unless that checkbox is disabled, and then
        // re-evaluates the confirm button.
        resultTable.setOnMousePressed(event -> {
            if (event.isPrimaryButtonDown()) {
                if (event.getClickCount() == 2) {
                    ActionableDtoRowHolder<ReturnedItemSimpleDto> selectedItem = resultTable.getSelectionModel().getSelectedItem();
                    if (selectedItem != null && !selectedItem.getCheckBox().isDisable()) {
                        selectedItem.getCheckBox().setSelected(!selectedItem.getCheckBox().isSelected());
                        setSaveButton();
                    }
                }
            }
        });

        setFocus(identifierLbl);
    }

    private void handleSelectAllEvent() {
        // Iterates the backing list rather than the displayed view, so every loaded row takes the
        // header's state.
        for (ActionableDtoRowHolder<ReturnedItemSimpleDto> holder : materials) {
            holder.getCheckBox().setSelected(confirmAllCb.isSelected());
        }

        setSaveButton();
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("confirmReturnedMaterialsUC");
    }

    /**
     * Enables confirmBtn only when every row is ticked. With three rows and two ticked, the loop
     * reaches the unticked one, disables the button and returns; with all three ticked, it falls
     * through and enables it. An empty list also falls through, so a note with no items can be
     * confirmed.
     */
    private void setSaveButton() {
        for (ActionableDtoRowHolder<ReturnedItemSimpleDto> holder : materials) {
            if (!holder.getCheckBox().isSelected()) {
                if (!confirmBtn.isDisable()) {
                    confirmBtn.setDisable(true);
                }

                return;
            }
        }

        if (confirmBtn.isDisable()) {
            confirmBtn.setDisable(false);
        }
    }

    @Override
    public void setEventListener(EventListener eventListener) {
        this.eventListener = eventListener;
    }

    public void setItemReturnNote(String guid) {
        // A GUID that fails the notEmpty check throws IllegalArgumentException at once; otherwise
        // the note is fetched asynchronously and this method returns before the view is filled.
        if (StringUtils.notEmpty(guid)) {
            GetItemReturnNote getItemReturnNote = new GetItemReturnNote(guid);
            // The handler writes to the labels and to materials, which initializePresenter
            // creates, so it relies on that having run by the time the request completes.
            getItemReturnNote.asyncWithHandler(event -> {
                itemReturnNote = getItemReturnNote.getValue().getItemReturnNote();
                if (itemReturnNote != null) {
                    identifierLbl.setText(itemReturnNote.getIdentification());
                    creationTimeLbl.setText(DateTimeUtil.formatTimestamp(itemReturnNote.getCreationTime()));
                    warehouseLbl.setText(itemReturnNote.getWarehouse().getName());
                    workSubOrderLbl.setText(itemReturnNote.getWorkSubOrder().getName());
                    virtualWarehouseLbl.setText(itemReturnNote.getVirtualWarehouse().getName());
                    comment.setText(itemReturnNote.getComment());

                    // Clearing first stops a second load from stacking the rows of two notes.
                    materials.clear();
                    for (ReturnedItemSimpleDto material : getItemReturnNote.getValue().getItemReturnNote().getReturnedItems()) {
                        JFXCheckBox cb = new JFXCheckBox();
                        cb.setMinHeight(30);
                        // Every item starts unticked, so after a load the confirm button stays
                        // disabled until the user ticks all rows.
                        cb.setSelected(false);
                        cb.setOnAction(action -> {
                            // Each single toggle re-checks whether all rows are now ticked.
                            setSaveButton();
                        });
                        ActionableDtoRowHolder<ReturnedItemSimpleDto> holder = ActionableDtoRowHolder.createCheckBoxRow(material, cb);
                        materials.add(holder);
                    }
                }
            });
        } else {
            throw new IllegalArgumentException("missingRequiredData");
        }
    }

    public void confirmClicked() {
        // Repeats the all-ticked rule that the button already enforces, and shows a hint instead
        // of sending when any row is unticked.
        for (ActionableDtoRowHolder<ReturnedItemSimpleDto> holder : materials) {
            if (!holder.getCheckBox().isSelected()) {
                Components.showSnackbar(Lbl.forKey("infoAllItemsMustBeConfirmed"));
                return;
            }
        }

        if (itemReturnNote != null) {
            // Sends the note's GUID; the popup closes and the listener runs only from the
            // completion handler, so nothing changes on screen until the server answers.
            ConfirmReturnedMaterials confirmReturnedMaterials = new ConfirmReturnedMaterials(itemReturnNote.getGuid().toString());
            confirmReturnedMaterials.asyncWithHandler(event -> {
                closeView();
                Components.showSnackbar(Lbl.forKey("returnConfirmed"));
                if (eventListener != null) {
                    eventListener.handle();
                }
            });
        }
    }

    public void rejectClicked() {
        if (itemReturnNote != null) {
            // Rejection asks for confirmation first; the reject request is created only inside the
            // OK handler.
            ConfirmationPromptPresenter confirmPresenter = new ConfirmationPromptPresenter();
            confirmPresenter.setTitle(Lbl.forKey("confirmationUC"));
            confirmPresenter.setContent(Lbl.forKey("rejectReturnedMaterialsContent"));
            confirmPresenter.setOkClicked(event -> {
                RejectReturnedMaterials rejectReturnedMaterials = new RejectReturnedMaterials(itemReturnNote.getGuid().toString());
                rejectReturnedMaterials.asyncWithHandler(event1 -> {
                    closeView();
                    Components.showSnackbar(Lbl.forKey("returnRejected"));
                    if (eventListener != null) {
                        eventListener.handle();
                    }
                });
            });
            // The prompt is attached to the same parent container that holds this popup.
            confirmPresenter.attachToView(getParentContainer());
        }
    }

    /**
     * Left empty; this popup has no edit action, only confirm and reject.
     */
    @Override
    public void editClicked(ActionEvent event) {

    }

    @Override
    public Pane getContainer() {
        return container;
    }
}
