/*
 * Presenter for one attendee row in a team-visit overview, filled in one of two modes.
 * setAttendeeHolder is for planned visits: it shows the registration time and notification status,
 * and clicking the comment opens an editor popup that writes the new text back into the DTO.
 * setFinishedAttendeeHolder is for finished visits: it makes the checkboxes and comment read-only,
 * hides the time and lists the subscription and elements instead. initialize must run first,
 * because it wires the attended and unjustified checkboxes to clear each other. setParentContainer
 * and setCommentEditedListener must be called before the comment is clicked and saved.
 */
package solutions.lunalabs.blagajna.base.urnik.week.plannedteamvisitoverview.finishedteamvisitattendeeholder;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javafx.event.EventHandler;
import javafx.scene.control.Label;
import javafx.scene.control.TextArea;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;
import javafx.scene.layout.VBox;

import lombok.Getter;
import lombok.Setter;

import solutions.lunalabs.blagajna.base.urnik.week.plannedteamvisitoverview.finishedteamvisitattendeeholder.editattendeecomment.CommentEditedListener;
import solutions.lunalabs.blagajna.base.urnik.week.plannedteamvisitoverview.finishedteamvisitattendeeholder.editattendeecomment.EditAttendeeCommentPresenter;
import solutions.lunalabs.blagajna.util.DateTimeUtil;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.ActionListener;
import solutions.lunalabs.hermes.common.gui.structures.BasicPresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalCheckboxDtoInput;
import solutions.lunalabs.hermes.model.library.ElementDto;
import solutions.lunalabs.hermes.model.scheduler.AttendeDto;
import solutions.lunalabs.hermes.utils.AttendeDtoUtil;
import solutions.lunalabs.hermes.utils.BooleanUtils;
import solutions.lunalabs.hermes.utils.StringUtils;

public class FinishedTeamVisitAttendeeHolderPresenter extends BasicPresenter {

    @Getter @Setter public HBox smsNotificationContainer;
    @Getter @Setter public HBox mailNotificationContainer;
    @Getter @Setter public HorizontalCheckboxDtoInput smsNotificationSent;
    @Getter @Setter public Label smsNotificationTime;
    @Getter @Setter public Label smsNotificationErrorReason;
    @Getter @Setter public HorizontalCheckboxDtoInput emailNotificationSent;
    @Getter @Setter public Label emailNotificationTime;
    @Getter @Setter public Label emailNotificationErrorReason;

    @Getter @Setter private Pane parentContainer;
    @Getter @Setter public VBox fieldsContainer;
    @Getter @Setter public Label sequenceLbl;
    @Getter @Setter public Label customerLbl;
    @Getter @Setter public Label subscriptionLbl;
    @Getter @Setter public HBox dataHolder;
    @Getter @Setter public Label timeLbl;
    @Getter @Setter public Label elementsLbl;
    @Getter @Setter public VBox checkboxesContainer;
    @Getter @Setter public HorizontalCheckboxDtoInput attendedCb;
    @Getter @Setter public HorizontalCheckboxDtoInput unjustifiedCb;
    @Getter @Setter public TextArea commentArea;
    @Getter @Setter public HBox buttonsContainer;

    @Getter @Setter private JFXButton up;
    @Getter @Setter private JFXButton down;
    @Getter @Setter private JFXButton remove;
    @Getter @Setter private AttendeDto attendee;
    @Getter @Setter private List<ElementDto> elements;
    @Getter @Setter private CommentEditedListener commentEditedListener;
    @Getter @Setter private EventHandler customerClickedHandler;

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        // The FXML text becomes a prefix, so "Elements" turns into "Elements: " and
        // refreshElements appends names after it.
        this.elementsLbl.setText(elementsLbl.getText() + ": ");
        this.commentArea.setEditable(false);

        // "attended" and "missing unjustified" exclude each other
        unjustifiedCb.getCheckbox().selectedProperty().addListener((observable, oldValue, newValue) -> {
            // Only a change to checked clears the other box, so the other box's listener then sees
            // false and does nothing, which stops any loop.
            if (newValue) {
                attendedCb.setSelected(false);
            }
        });

        attendedCb.getCheckbox().selectedProperty().addListener((observable, oldValue, newValue) -> {
            if (newValue) {
                unjustifiedCb.setSelected(false);
            }
        });

        // The notification checkboxes only show what was sent and cannot be toggled by the user.
        smsNotificationSent.getCheckbox().setDisable(true);
        emailNotificationSent.getCheckbox().setDisable(true);
    }

    public void setAttendeeHolder(AttendeDto attendee) {
        this.attendee = attendee;
        sequenceLbl.setText(Integer.toString(attendee.getSequence()));
        customerLbl.setText(StringUtils.getPersonName(AttendeDtoUtil.getAttendee(attendee)));
        // A null Boolean in the DTO shows as unchecked.
        attendedCb.setSelected(attendee.getAttended() != null ? attendee.getAttended() : false);
        unjustifiedCb.setSelected(attendee.getMissingUnjustified() != null ? attendee.getMissingUnjustified() : false);
        commentArea.setText(attendee.getComment());

        // Planned mode shows the registration time in place of the elements list.
        dataHolder.getChildren().remove(elementsLbl);
        timeLbl.setText(DateTimeUtil.formatTimestamp(attendee.getRegistered()));

        commentArea.setOnMouseClicked(event -> {
            EditAttendeeCommentPresenter commentPresenter = new EditAttendeeCommentPresenter();
            // The comment is read when the user clicks, so after one save the next click opens
            // with the saved text.
            commentPresenter.setComment(attendee.getComment());
            commentPresenter.setActionListener(new ActionListener<String>() {
                @Override
                public void edited() {
                    //not edited here
                }

                @Override
                public void added(String comment) {
                    // Saving updates the DTO, the text area and the listener in that order; the
                    // listener is called without a null check, so it must already be set.
                    attendee.setComment(comment);
                    commentArea.setText(comment);
                    commentEditedListener.edited(comment);
                }
            });
            // The popup is attached to parentContainer, so a null parent here means it has nowhere
            // to appear.
            commentPresenter.attachToView(parentContainer);
        });

        // Without notify info, both notification rows are removed from the layout rather than left
        // empty.
        if (attendee.getNotifyInfo() != null) {
            smsNotificationSent.setSelected(BooleanUtils.isTrue(attendee.getNotifyInfo().getNotifiedBySms()));
            emailNotificationSent.setSelected(BooleanUtils.isTrue(attendee.getNotifyInfo().getNotifiedByMail()));

            smsNotificationTime.setText(DateTimeUtil.formatTimestamp(attendee.getNotifyInfo().getNotifiedBySmsTime()));
            emailNotificationTime.setText(DateTimeUtil.formatTimestamp(attendee.getNotifyInfo().getNotifiedByMailTime()));

            // The stored reason is a label key that Lbl.forKey translates. With no reason the text
            // is set to empty, which clears any earlier value.
            if (attendee.getNotifyInfo().getNotifiedBySmsErrorReason() != null) {
                smsNotificationErrorReason.setText(Lbl.forKey(attendee.getNotifyInfo().getNotifiedBySmsErrorReason()));
            } else {
                smsNotificationErrorReason.setText("");
            }

            if (attendee.getNotifyInfo().getNotifiedByMailErrorReason() != null) {
                emailNotificationErrorReason.setText(Lbl.forKey(attendee.getNotifyInfo().getNotifiedByMailErrorReason()));
            } else {
                emailNotificationErrorReason.setText("");
            }
        } else {
            fieldsContainer.getChildren().remove(smsNotificationContainer);
            fieldsContainer.getChildren().remove(mailNotificationContainer);
        }
    }

    /**
     * Finished mode makes the row read-only and shows subscription and elements in place of the
     * time.
     */
    public void setFinishedAttendeeHolder(AttendeDto attendee) {
        this.attendee = attendee;
        sequenceLbl.setText(Integer.toString(attendee.getSequence()));
        attendedCb.setEditable(false);
        unjustifiedCb.setEditable(false);

        // Clearing the buttons removes any up, down or remove controls, because a finished visit
        // cannot be reordered.
        buttonsContainer.getChildren().clear();
        customerLbl.setText(StringUtils.getPersonName(AttendeDtoUtil.getAttendee(attendee)));
        if (attendee.getSubscription() != null) {
            // The label's FXML text is a prefix with the type appended. With no subscription the
            // whole text is replaced by "/".
            subscriptionLbl.setText(subscriptionLbl.getText() + attendee.getSubscription().getType());
        } else {
            subscriptionLbl.setText("/");
        }

        dataHolder.getChildren().remove(timeLbl);
        // The elements are copied into a new list for refreshElements to use. addAll throws if the
        // attendee's element list is null.
        elements = new ArrayList<>();
        elements.addAll(attendee.getElements());

        attendedCb.setSelected(attendee.getAttended() != null ? attendee.getAttended() : false);
        unjustifiedCb.setSelected(attendee.getMissingUnjustified() != null ? attendee.getMissingUnjustified() : false);
        commentArea.setText(attendee.getComment());

        // Dropping the style and the handler makes the comment read-only, even if
        // setAttendeeHolder attached an editor earlier.
        commentArea.getStyleClass().remove("clickable");
        commentArea.setOnMouseClicked(null);

        refreshElements();
    }

    /**
     * Appends each name to the current label text, putting ", " before every name except the
     * first, so elements A and B give "Elements: A, B". The text is never reset first.
     */
    private void refreshElements() {
        Boolean firstElement = true;
        for (ElementDto e : elements) {
            if (!firstElement) {
                this.elementsLbl.setText(this.elementsLbl.getText() + ", ");
            } else {
                firstElement = false;
            }
            this.elementsLbl.setText(this.elementsLbl.getText() + e.getName());
        }
    }

    /**
     * Clearing all children also removes a remove button added by setRemoveButton.
     */
    public void removeEditButtons() {
        buttonsContainer.getChildren().clear();
    }

    public void removeCheckboxes() {
        checkboxesContainer.getChildren().clear();
    }

    public void setParentContainer(Pane parentContainer) {
        this.parentContainer = parentContainer;
    }

    public void setCommentEditedListener(CommentEditedListener commentEditedListener) {
        this.commentEditedListener = commentEditedListener;
    }

    /**
     * Creates a remove button and shows it in the row. The caller gets it through getRemove to
     * attach its action.
     */
    public void setRemoveButton() {
        this.remove = new JFXButton();
        this.remove = Components.buttonRemove();
        buttonsContainer.getChildren().add(remove);
    }

    /**
     * The handler is stored and also attached straight to the customer label, so clicking the name
     * calls it.
     */
    public void setCustomerClickedHandler(EventHandler customerClickedHandler) {
        this.customerClickedHandler = customerClickedHandler;
        customerLbl.setOnMouseClicked(customerClickedHandler);
    }
}
