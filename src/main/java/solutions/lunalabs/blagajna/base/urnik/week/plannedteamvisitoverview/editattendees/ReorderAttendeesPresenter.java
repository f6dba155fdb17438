/*
 * Lets the user reorder a copied list of attendees by drag and drop and remove entries, then
 * returns the new order through a ResultListener. setAttendees copies the list and records the
 * number of free places. refreshAttendees rebuilds one AttendeeReorderHolderPresenter row per
 * attendee and wires its drag handlers and remove button. A drop calls changeOrder and a removal
 * calls refreshOrder; both renumber sequences from 1 and rebuild every row. Hovering or dragging
 * over the up and down buttons starts a background loop that scrolls the popup until the pointer
 * leaves. editClicked hands the list to the listener set by setResulListener and closes the view.
 */
package solutions.lunalabs.blagajna.base.urnik.week.plannedteamvisitoverview.editattendees;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.stream.Collectors;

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

import solutions.lunalabs.blagajna.base.urnik.week.plannedteamvisitoverview.editattendees.attendeereorderholder.AttendeeReorderHolderPresenter;
import solutions.lunalabs.blagajna.util.ObjectUtils;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.ResultListener;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.PopupContainer;
import solutions.lunalabs.hermes.model.scheduler.AttendeDto;
import solutions.lunalabs.hermes.utils.AttendeDtoUtil;

@Slf4j
public class ReorderAttendeesPresenter extends CloseablePresenter {

    @FXML private PopupContainer container;
    @FXML private VBox itemsContainer;
    @FXML private JFXButton upBtn;
    @FXML private JFXButton downBtn;
    private List<AttendeDto> attendees;
    /**
     * Number of places available; rows whose sequence exceeds it are styled red in
     * refreshAttendees. It must be set before any refresh because it is unboxed in that
     * comparison.
     */
    private Integer freeSpace;
    /**
     * Loop flags for the scroll threads; clearing one on mouse or drag exit ends the matching loop
     * at its next check.
     */
    private Boolean scrollUp = false;
    private Boolean scrollDown = false;
    private ResultListener<AttendeDto> resultListener;

    /**
     * Static because JavaFX rejects a second DataFormat with the same identifier, so all instances
     * share this one. It tags attendee payloads so that drop targets can tell them apart from
     * other drag content.
     */
    static final DataFormat ATTENDEE_FORMAT = new DataFormat("AttendeeFormat");

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        attendees = new ArrayList<>();
        ImageView upImg = new ImageView(Components.up);
        upImg.setFitHeight(45.0);
        upImg.setFitWidth(65.0);
        upBtn.setMaxHeight(30d);
        upBtn.setMinWidth(500d);
        upBtn.setMaxWidth(500d);
        upBtn.setBorder(null);
        upBtn.setAlignment(Pos.CENTER);
        upBtn.setGraphic(upImg);
        ImageView downImg = new ImageView(Components.down);
        downImg.setFitHeight(45.0);
        downImg.setFitWidth(65.0);
        downBtn.setMaxHeight(30d);
        downBtn.setMinWidth(500d);
        downBtn.setMaxWidth(500d);
        downBtn.setBorder(null);
        downBtn.setAlignment(Pos.CENTER);
        downBtn.setGraphic(downImg);
        container.getMainScrollPane().setVbarPolicy(ScrollPane.ScrollBarPolicy.ALWAYS);
        // Both mouse entry and drag entry start scrolling. During a drag gesture the buttons get
        // drag events instead of mouse-enter events, so auto-scroll also works while a row is
        // being carried.
        upBtn.setOnMouseEntered(event -> startScrollUp());
        upBtn.setOnMouseExited(event -> scrollUp = false);
        upBtn.setOnDragEntered(event -> startScrollUp());
        upBtn.setOnDragExited(event -> scrollUp = false);
        downBtn.setOnMouseEntered(event -> startScrollDown());
        downBtn.setOnMouseExited(event -> scrollDown = false);
        downBtn.setOnDragEntered(event -> startScrollDown());
        downBtn.setOnDragExited(event -> scrollDown = false);
        setFocus(itemsContainer);
    }

    private void startScrollUp() {
        // Each entry starts a new thread. It lowers the scroll value by 0.02 every 20 ms, so going
        // from 1 to 0 takes about 50 steps, roughly one second, and it stops at 0 or when scrollUp
        // is cleared.
        Thread thread = new Thread(() -> {
            scrollUp = true;
            while (scrollUp && container.getMainScrollPane().getVvalue() > 0) {
                Platform.runLater(() -> container.getMainScrollPane().setVvalue(container.getMainScrollPane().getVvalue() - 0.02));
                // taking a snapshot forces the scroll pane to repaint
                Platform.runLater(() -> container.getMainScrollPane().snapshot(new SnapshotParameters(), new WritableImage(1, 1)));
                try {
                    Thread.sleep(20);
                } catch (Exception ignored) {}
            }
        });
        thread.start();
    }

    private void startScrollDown() {
        // Mirror of startScrollUp: it raises the value by 0.02 per 20 ms step until it reaches 1
        // or scrollDown is cleared.
        Thread thread = new Thread(() -> {
            scrollDown = true;
            while (scrollDown && container.getMainScrollPane().getVvalue() < 1) {
                Platform.runLater(() -> container.getMainScrollPane().setVvalue(container.getMainScrollPane().getVvalue() + 0.02));
                // taking a snapshot forces the scroll pane to repaint
                Platform.runLater(() -> container.getMainScrollPane().snapshot(new SnapshotParameters(), new WritableImage(1, 1)));
                try {
                    Thread.sleep(20);
                } catch (Exception ignored) {}
            }
        });
        thread.start();
    }

    public void setAttendees(List<AttendeDto> newAttendees, Integer freeSpace) {
        // A null list keeps the current attendees and only updates freeSpace before redrawing.
        if (newAttendees != null) {
            attendees.clear();
            // Each attendee is rebuilt through its builder, so the sequence changes made here land
            // on copies and not on the caller's objects.
            attendees = newAttendees.stream()
                    .map(attendee -> attendee.toBuilder().build())
                    .collect(Collectors.toList());
        }
        this.freeSpace = freeSpace;
        refreshAttendees();
    }

    private void refreshAttendees() {
        // Rows are rebuilt from scratch on every change, so each holder's handlers work on the
        // current attendee list.
        itemsContainer.getChildren().clear();
        for (AttendeDto attendee : attendees) {
            AttendeeReorderHolderPresenter holder = new AttendeeReorderHolderPresenter();
            holder.setAttendee(attendee);
            // Removal is handled on mouse release further down instead of through the button's
            // action.
            holder.getRemoveButton().setOnAction(null);
            holder.getFieldsContainer().setOnDragDetected(event -> {
                // The source row is highlighted when the drag starts, and onDragDone removes that
                // highlight again.
                Dragboard dragboard = holder.getFieldsContainer().startDragAndDrop(TransferMode.ANY);
                ClipboardContent content = new ClipboardContent();
                content.put(ATTENDEE_FORMAT, holder.getAttendee());
                if (!holder.getFieldsContainer().getStyleClass().contains("blueBackgroundTransparent")) {
                    holder.getFieldsContainer().getStyleClass().add("blueBackgroundTransparent");
                }
                dragboard.setContent(content);
                dragboard.setDragView(holder.getView().snapshot(new SnapshotParameters(), null));
                event.consume();
            });
            holder.getFieldsContainer().setOnDragOver(event -> {
                Dragboard dragboard = event.getDragboard();
                // A row never accepts a drop of itself, and only payloads in ATTENDEE_FORMAT are
                // accepted.
                if (event.getGestureSource() != holder.getFieldsContainer() &&
                        dragboard.hasContent(ATTENDEE_FORMAT)) {
                    event.acceptTransferModes(TransferMode.COPY_OR_MOVE);
                }
                event.consume();
            });
            // Highlights a row while another attendee row is dragged over it; the exit handler
            // below removes the highlight.
            holder.getFieldsContainer().setOnDragEntered(event -> {
                Dragboard dragboard = event.getDragboard();
                if (event.getGestureSource() != holder.getFieldsContainer() &&
                        dragboard.hasContent(ATTENDEE_FORMAT)
                        && !holder.getFieldsContainer().getStyleClass().contains("blueBackgroundTransparent")) {
                    holder.getFieldsContainer().getStyleClass().add("blueBackgroundTransparent");
                }
                event.consume();
            });
            holder.getFieldsContainer().setOnDragExited(event -> {
                Dragboard dragboard = event.getDragboard();
                if (event.getGestureSource() != holder.getFieldsContainer() &&
                        dragboard.hasContent(ATTENDEE_FORMAT)) {
                    holder.getFieldsContainer().getStyleClass().remove("blueBackgroundTransparent");
                }
                event.consume();
            });
            holder.getFieldsContainer().setOnDragDropped(event -> {
                Dragboard dragboard = event.getDragboard();
                boolean dragCompleted = false;
                if (event.getGestureSource() != holder.getFieldsContainer() &&
                        dragboard.hasContent(ATTENDEE_FORMAT)) {
                    // The dragged attendee is read back from the dragboard and moved to the
                    // target's position, and the drop is reported complete only in this case.
                    AttendeDto a = (AttendeDto) dragboard.getContent(ATTENDEE_FORMAT);
                    log.info("Source attende " + AttendeDtoUtil.getAttendee(a).getFirstName());
                    log.info("Target attende " + AttendeDtoUtil.getAttendee(holder.getAttendee()).getFirstName());
                    changeOrder(a, holder.getAttendee());
                    dragCompleted = true;
                }
                event.setDropCompleted(dragCompleted);
                event.consume();
            });
            holder.getFieldsContainer().setOnDragDone(event -> {
                // Clears the highlight that onDragDetected put on the source row, whether or not
                // the drop succeeded.
                if (event.getGestureSource() instanceof HBox) {
                    HBox source = (HBox) event.getGestureSource();
                    source.getStyleClass().remove("blueBackgroundTransparent");
                }
                event.consume();
            });
            holder.getRemoveButton().setOnMouseReleased(event -> {
                // The remaining attendees are renumbered from 1, so rows after the removed one
                // move up and may lose their red marking.
                this.attendees.remove(holder.getAttendee());
                refreshOrder();
            });
            // attendees beyond the free places are marked red
            if (holder.getAttendee().getSequence() <= freeSpace) {
                // Example: with freeSpace 3 and sequences 1 to 5, rows 1 to 3 stay plain and rows
                // 4 and 5 are marked red.
                holder.getFieldsContainer().getStyleClass().remove("redBackgroundTransparent");
            } else {
                if (!holder.getFieldsContainer().getStyleClass().contains("redBackgroundTransparent")) {
                    holder.getFieldsContainer().getStyleClass().add("redBackgroundTransparent");
                }
            }
            holder.attachToView(itemsContainer);
        }
    }

    /**
     * Removes the source by GUID match, then inserts at the target's sequence minus 1, which
     * relies on sequences matching 1-based positions. Example with A1 B2 C3 D4: dropping D on B
     * gives A D B C. Dropping A on C first removes A, so index 2 gives B C A D and A lands after
     * C. Upward moves land before the target and downward moves after it.
     */
    private void changeOrder(AttendeDto sourceAttendee, AttendeDto targetAttendee) {
        attendees.stream()
                .filter(n -> ObjectUtils.sameGuids(n, sourceAttendee))
                .findFirst()
                .ifPresent(found -> this.attendees.remove(found));
        // The object inserted here is the one read from the dragboard, not the list entry that was
        // just removed.
        this.attendees.add(targetAttendee.getSequence() - 1, sourceAttendee);
        // Renumbering keeps each sequence equal to its position plus one, which the next drop and
        // the red marking both rely on.
        for (int i = 0; i < this.attendees.size(); i++) {
            this.attendees.get(i).setSequence(i + 1);
        }
        refreshAttendees();
    }

    private void refreshOrder() {
        for (int i = 0; i < this.attendees.size(); i++) {
            this.attendees.get(i).setSequence(i + 1);
        }
        refreshAttendees();
    }

    @Override
    public void editClicked(ActionEvent actionEvent) {
        // Passes the working list itself. setResulListener must have been called before this,
        // because the listener is not checked for null.
        resultListener.handle(this.attendees);
        closeView();
    }

    public void setResulListener(ResultListener<AttendeDto> attendeResultListener) {
        this.resultListener = attendeResultListener;
    }

    @Override
    public Pane getContainer() {
        return container;
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("attendeesUC");
    }

}
