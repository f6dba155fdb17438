/*
 * Shows a popup where the user reorders items by dragging rows onto each other and removes rows,
 * then hands the reordered list back. setItems stamps each caller item with a reorder GUID,
 * deep-clones the list and numbers the copy from 1. Every drop or removal edits only that working
 * copy, renumbers it and rebuilds all rows. editClicked copies the working positions back onto the
 * caller's items by GUID, sorts them, passes them to the result listener and closes the popup.
 */
package solutions.lunalabs.hermes.common.gui.structures.reorderitems;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.UUID;

import javafx.application.Platform;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.geometry.Pos;
import javafx.scene.SnapshotParameters;
import javafx.scene.control.ScrollPane;
import javafx.scene.image.ImageView;
import javafx.scene.image.WritableImage;
import javafx.scene.input.ClipboardContent;
import javafx.scene.input.DataFormat;
import javafx.scene.input.Dragboard;
import javafx.scene.input.TransferMode;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;
import javafx.scene.layout.VBox;

import lombok.extern.slf4j.Slf4j;

import solutions.lunalabs.blagajna.util.CopyUtil;
import solutions.lunalabs.hermes.abstraction.IReorder;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.ResultListener;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.PopupContainer;
import solutions.lunalabs.hermes.common.gui.structures.reorderitems.reorderitemholder.ReorderItemHolderPresenter;

@Slf4j
public class ReorderItemsPresenter<CLASS extends IReorder> extends CloseablePresenter {

    @FXML
    private PopupContainer container;

    @FXML
    private VBox itemsContainer;

    @FXML
    private JFXButton upBtn;

    @FXML
    private JFXButton downBtn;

    @FXML
    private JFXButton edit;

    /**
     * The caller's own list, assigned in setItems; editClicked updates its positions and sorts it
     * in place.
     */
    private List<CLASS> originalItems;
    /**
     * Working deep copy shown as rows; after setItems, changeOrder and refreshOrder its positions
     * run 1 to size in list order.
     */
    private List<CLASS> items;
    /**
     * Polled by the scroll threads; leaving a button clears its flag, which ends that thread's
     * loop.
     */
    private Boolean scrollUp = false;
    private Boolean scrollDown = false;
    /**
     * Must be set through setResulListener before editClicked runs, which calls it without a null
     * check.
     */
    private ResultListener<CLASS> resultListener;

    /**
     * Kept static because JavaFX rejects creating a second DataFormat with the same identifier.
     */
    final static DataFormat ITEM_FORMAT = new DataFormat("ItemFormat");


    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        this.originalItems = new ArrayList<>();
        this.items = new ArrayList<>();
        ImageView upImg = new ImageView(Components.up);
        upImg.setFitHeight(45);
        upImg.setFitWidth(65);
        upBtn.setMaxHeight(30);
        upBtn.setMinWidth(500);
        upBtn.setMaxWidth(500);
        upBtn.setBorder(null);
        upBtn.setAlignment(Pos.CENTER);
        upBtn.setGraphic(upImg);

        ImageView downImg = new ImageView(Components.down);
        downImg.setFitHeight(45);
        downImg.setFitWidth(65);
        downBtn.setMaxHeight(30);
        downBtn.setMinWidth(500);
        downBtn.setMaxWidth(500);
        downBtn.setBorder(null);
        downBtn.setAlignment(Pos.CENTER);
        downBtn.setGraphic(downImg);

        this.container.getMainScrollPane().setVbarPolicy(ScrollPane.ScrollBarPolicy.ALWAYS);

        // Drag hover starts scrolling as well as mouse hover, so a dragged row can reach rows
        // outside the visible area.
        this.upBtn.setOnMouseEntered(event -> this.startScrollUp());
        this.upBtn.setOnMouseExited(event -> this.scrollUp = false);
        this.upBtn.setOnDragEntered(event -> this.startScrollUp());
        this.upBtn.setOnDragExited(event -> this.scrollUp = false);

        this.downBtn.setOnMouseEntered(event -> this.startScrollDown());
        this.downBtn.setOnMouseExited(event -> this.scrollDown = false);
        this.downBtn.setOnDragEntered(event -> this.startScrollDown());
        this.downBtn.setOnDragExited(event -> this.scrollDown = false);

        this.setFocus(this.itemsContainer);
    }

    /**
     * Each call starts a new thread that lowers the scroll value by 0.02 every 20 ms while
     * scrollUp holds and the top is not reached. Going from 1.0 to 0.0 takes 50 steps, about one
     * second. Node changes go through Platform.runLater because JavaFX nodes must be changed on
     * the FX thread.
     */
    private void startScrollUp() {
        Thread thread = new Thread(() -> {
            this.scrollUp = true;
            while (this.scrollUp && this.container.getMainScrollPane().getVvalue() > 0.0) {
                Platform.runLater(() -> this.container.getMainScrollPane().setVvalue(this.container.getMainScrollPane().getVvalue() - 0.02));
                // snapshot on the FX thread forces the scroll pane to redraw
                Platform.runLater(() -> this.container.getMainScrollPane().snapshot(new SnapshotParameters(), new WritableImage(1, 1)));
                try {
                    Thread.sleep(20);
                } catch (Exception e) {
                }
            }
        });
        thread.start();
    }

    /**
     * Mirror of startScrollUp, raising the value by 0.02 per step until it reaches 1.0 or
     * scrollDown is cleared.
     */
    private void startScrollDown() {
        Thread thread = new Thread(() -> {
            this.scrollDown = true;
            while (this.scrollDown && this.container.getMainScrollPane().getVvalue() < 1.0) {
                Platform.runLater(() -> this.container.getMainScrollPane().setVvalue(this.container.getMainScrollPane().getVvalue() + 0.02));
                // snapshot on the FX thread forces the scroll pane to redraw
                Platform.runLater(() -> this.container.getMainScrollPane().snapshot(new SnapshotParameters(), new WritableImage(1, 1)));
                try {
                    Thread.sleep(20);
                } catch (Exception e) {
                }
            }
        });
        thread.start();
    }

    /**
     * GUIDs are given to originals that lack one before cloning, so editClicked can match each
     * working copy back to its original. Existing GUIDs are kept.
     */
    public void setItems(List<CLASS> newItems) {
        this.originalItems = newItems;

        for (CLASS originalItem : this.originalItems) {
            if (originalItem.getReorderGuid() == null) {
                originalItem.setReorderGuid(UUID.randomUUID());
            }
        }

        this.items.clear();
        CopyUtil.deepCloneList(this.originalItems, this.items);

        for (int i = 0; i < this.items.size(); i++) {
            this.items.get(i).setPosition(i + 1);
        }
        this.refreshItems();
    }

    /**
     * Discards and recreates one holder per working item, in list order, with fresh drag and
     * remove handlers. Every change calls it, so the rows always follow items.
     */
    private void refreshItems() {
        this.itemsContainer.getChildren().clear();
        for (CLASS item : this.items) {
            ReorderItemHolderPresenter<CLASS> holder = new ReorderItemHolderPresenter<>();
            holder.setItem(item);

            // Clears the button's action handler; removal happens on mouse release below instead.
            holder.getRemoveButton().setOnAction(null);

            // Puts the row's item on the dragboard under ITEM_FORMAT, highlights the row and uses
            // a snapshot of the row as the drag image.
            holder.getFieldsContainer().setOnDragDetected(event -> {
                Dragboard dragboard = holder.getFieldsContainer().startDragAndDrop(TransferMode.ANY);
                ClipboardContent content = new ClipboardContent();
                content.put(ITEM_FORMAT, holder.getItem());
                if (!holder.getFieldsContainer().getStyleClass().contains("blueBackgroundTransparent")) {
                    holder.getFieldsContainer().getStyleClass().add("blueBackgroundTransparent");
                }
                dragboard.setContent(content);
                dragboard.setDragView(holder.getView().snapshot(new SnapshotParameters(), null));
                event.consume();
            });

            // Accepts only drops that come from another row and carry ITEM_FORMAT, so a row cannot
            // be dropped on itself.
            holder.getFieldsContainer().setOnDragOver(event -> {
                Dragboard dragboard = event.getDragboard();
                if (event.getGestureSource() != holder.getFieldsContainer() && dragboard.hasContent(ITEM_FORMAT)) {
                    event.acceptTransferModes(TransferMode.COPY_OR_MOVE);
                }
                event.consume();
            });

            holder.getFieldsContainer().setOnDragEntered(event -> {
                Dragboard dragboard = event.getDragboard();
                if (event.getGestureSource() != holder.getFieldsContainer() && dragboard.hasContent(ITEM_FORMAT)) {
                    if (!holder.getFieldsContainer().getStyleClass().contains("blueBackgroundTransparent")) {
                        holder.getFieldsContainer().getStyleClass().add("blueBackgroundTransparent");
                    }
                }
                event.consume();
            });

            holder.getFieldsContainer().setOnDragExited(event -> {
                Dragboard dragboard = event.getDragboard();
                if (event.getGestureSource() != holder.getFieldsContainer() && dragboard.hasContent(ITEM_FORMAT)) {
                    holder.getFieldsContainer().getStyleClass().remove("blueBackgroundTransparent");
                }
                event.consume();
            });

            // The drop is reported as completed only when the order was actually changed.
            holder.getFieldsContainer().setOnDragDropped(event -> {
                Dragboard dragboard = event.getDragboard();
                boolean dragCompleted = false;
                if (event.getGestureSource() != holder.getFieldsContainer() && dragboard.hasContent(ITEM_FORMAT)) {
                    CLASS dragged = (CLASS)dragboard.getContent(ITEM_FORMAT);
                    log.info("Source item " + dragged.getItemName());
                    log.info("Target item " + holder.getItem().getItemName());
                    this.changeOrder(dragged, holder.getItem());
                    dragCompleted = true;
                }
                event.setDropCompleted(dragCompleted);
                event.consume();
            });

            // Runs on the source row when the gesture ends, whether or not it was dropped, and
            // clears the highlight added on drag detection, but only when the source is an HBox.
            holder.getFieldsContainer().setOnDragDone(event -> {
                if(event.getGestureSource() instanceof HBox) {
                    HBox source = (HBox)event.getGestureSource();
                    source.getStyleClass().remove("blueBackgroundTransparent");
                }
                event.consume();
            });



            // Changes only the working list; the caller's list is untouched until editClicked.
            holder.getRemoveButton().setOnMouseReleased(event -> {
                this.items.remove(holder.getItem());
                this.refreshOrder();
            });

            holder.attachToView(this.itemsContainer);
        }
    }

    /**
     * Removes the source by GUID, then inserts it at the target's position minus one and
     * renumbers. With A1 B2 C3 D4, dropping A on C gives B C A D, and dropping D on B gives A D B
     * C. Downward moves therefore land after the target and upward moves before it.
     */
    private void changeOrder(CLASS sourceItem, CLASS targetItem) {
        this.items.stream()
                .filter(n -> n.getReorderGuid().equals(sourceItem.getReorderGuid()))
                .findFirst()
                .ifPresent(found -> this.items.remove(found));


        // The target's position is read before renumbering, so it is still its 1-based slot. Since
        // that slot is at most the old size, the index never exceeds the shrunken list's size.
        this.items.add(targetItem.getPosition().intValue() - 1, sourceItem);

        for (int i = 0; i < this.items.size(); i++) {
            this.items.get(i).setPosition(i + 1);
        }

        this.refreshItems();
    }

    /**
     * Closes the gap left by a removal; for example, removing B from A1 B2 C3 leaves A1 C2.
     */
    private void refreshOrder() {
        for (int i = 0; i < this.items.size(); i++) {
            this.items.get(i).setPosition(i + 1);
        }
        this.refreshItems();
    }

    /**
     * Writes each working position onto the original with the same GUID, sorts the originals by
     * position, passes that same list to the listener and closes the popup.
     */
    @Override
    public void editClicked(ActionEvent actionEvent) {

        for (CLASS item : this.items) {
            this.originalItems.stream()
                    .filter(n -> item.getReorderGuid().equals(n.getReorderGuid()))
                    .findFirst()
                    .ifPresent(foundOriginal -> foundOriginal.setPosition(item.getPosition()));
        }

        originalItems.sort(Comparator.comparing(IReorder::getPosition));

        this.resultListener.handle(this.originalItems);
        this.closeView();
    }

    public void setResulListener(ResultListener<CLASS> itemsResultListener) {
        this.resultListener = itemsResultListener;
    }

    @Override
    public Pane getContainer() {
        return this.container;
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("reorderUC");
    }
}
