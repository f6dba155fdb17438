/*
 * Fills one timeline row from a TimelineEventDto. setEvent stores the event and copies its time,
 * type text and descriptions into the FXML labels. It then marks the container with a start or
 * finish style class and calls renderIcon, which maps the event type to a shared image shown in a
 * 24 pixel box. Clicks on the container reach containerClicked, which passes only primary-button
 * clicks on to a handler set from outside.
 */
package solutions.lunalabs.blagajna.base.customers.overview360.timeline.eventholder;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.scene.control.Label;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

import lombok.Getter;
import lombok.Setter;

import solutions.lunalabs.blagajna.util.DateTimeUtil;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.structures.BasicPresenter;
import solutions.lunalabs.hermes.enums.TimelineEventType;
import solutions.lunalabs.hermes.model.customer.TimelineEventDto;
import solutions.lunalabs.hermes.utils.BooleanUtils;
import solutions.lunalabs.hermes.utils.StringUtils;

/**
 * Presenter for a single timeline event holder.
 * Renders event information: time, type, description, and icon.
 * Applies CSS classes for start/finish events.
 */
public class CustomerTimelineEventHolderPresenter extends BasicPresenter {

    @FXML private VBox eventContainer;
    @FXML private HBox iconContainer;
    @FXML private Label timeLabel;
    @FXML private Label eventTypeLabel;
    @FXML private Label descriptionLabel;
    @FXML private Label secondaryDescriptionLabel;

    /**
     * Lets owners of this row read back the event it shows; it is stored even when null.
     */
    @Getter
    private TimelineEventDto event;

    /**
     * Optional; while it is null, clicks on the row do nothing.
     */
    @Setter
    private EventHandler<MouseEvent> onClickHandler;

    public void initialize(URL location, ResourceBundle resources) {
        // No initialization needed
    }

    /**
     * Sets the event and updates the UI.
     * @param event the timeline event to display
     */
    public void setEvent(TimelineEventDto event) {
        this.event = event;
        // A null event leaves every label as it was and never reaches renderIcon, which reads
        // event without a null check.
        if (event == null) {
            return;
        }

        // Set time label
        if (event.getEventTime() != null) {
            // Each null or empty field skips its setter, so its label keeps any earlier text
            // rather than being cleared.
            timeLabel.setText(DateTimeUtil.formatDateTime(event.getEventTime()));
        }

        // Set event type label
        if (StringUtils.notEmpty(event.getEventTypeString())) {
            eventTypeLabel.setText(event.getEventTypeString());
        }

        // Set description
        if (StringUtils.notEmpty(event.getEventDescription())) {
            descriptionLabel.setText(event.getEventDescription());
        }

        // Set secondary description if present
        if (StringUtils.notEmpty(event.getEventSecondaryDescription())) {
            secondaryDescriptionLabel.setText(event.getEventSecondaryDescription());
            // Setting managed to false as well as hiding the label takes it out of layout, so no
            // blank gap is left when there is no secondary text.
            secondaryDescriptionLabel.setVisible(true);
            secondaryDescriptionLabel.setManaged(true);
        } else {
            secondaryDescriptionLabel.setVisible(false);
            secondaryDescriptionLabel.setManaged(false);
        }

        // Apply CSS class for start/finish events
        if (BooleanUtils.isTrue(event.getIsStartEvent())) {
            // When both flags are true only the start class is added, because the finish check
            // sits in the else branch.
            eventContainer.getStyleClass().add("timelineEventStart");
        } else if (BooleanUtils.isTrue(event.getIsFinishEvent())) {
            eventContainer.getStyleClass().add("timelineEventFinish");
        }

        // Set icon based on event type
        renderIcon();
    }

    /**
     * Renders the icon based on the event type.
     */
    private void renderIcon() {
        Image icon = getIconForEventType(event.getEventType());
        if (icon != null) {
            ImageView iconView = createIconView(icon);
            // The image is appended after any children the container already holds; a null type
            // adds nothing.
            iconContainer.getChildren().add(iconView);
        }
    }

    /**
     * Creates an ImageView with standard styling.
     */
    private ImageView createIconView(Image icon) {
        ImageView iconView = new ImageView(icon);
        // Fixing both fit sizes while preserving the ratio keeps any image inside a 24 by 24 box
        // without stretching it.
        iconView.setFitHeight(24.0);
        iconView.setFitWidth(24.0);
        iconView.setPreserveRatio(true);
        return iconView;
    }

    /**
     * Returns the appropriate icon image for the given event type.
     */
    private Image getIconForEventType(TimelineEventType type) {
        if (type == null) {
            return null;
        }

        // Start and finish variants of one kind share an image; any type without its own case,
        // including types added to the enum later, gets the info image.
        switch (type) {
            case VISIT:
                return Components.visit;

            case PLANNED_VISIT:
            case PLANNED_TEAM_VISIT:
                return Components.appointment;

            case SUBSCRIPTION_START:
            case SUBSCRIPTION_FINISH:
                return Components.subscriptions;

            case MEMBERSHIP_START:
            case MEMBERSHIP_FINISH:
                return Components.memberships;

            case SUBSCRIPTION_CONTRACT_START:
            case SUBSCRIPTION_CONTRACT_FINISH:
                return Components.contract;

            case PAYMENT:
                return Components.cash;

            case SMS:
                return Components.sms;

            default:
                return Components.info;
        }
    }

    @FXML
    public void containerClicked(MouseEvent mouseEvent) {
        // Secondary and middle clicks are dropped, and so is every click when no handler has been
        // set.
        if (mouseEvent.getButton() == MouseButton.PRIMARY && onClickHandler != null) {
            onClickHandler.handle(mouseEvent);
        }
    }
}
