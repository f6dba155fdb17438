/*
 * Builds a fixed-height card for one calendar event. The top row holds the start and finish times
 * on the left and a status icon pushed to the right. Below it come the wrapping title and then the
 * description, which appears only when there is one and the size is not SMALL. The size argument
 * picks the CSS classes, the left inset, the icon size and the height together in one chain of
 * branches. The pane only lays out content, and click handling is attached by whichever view
 * creates it.
 */
package solutions.lunalabs.jfxcalendar.views.events;

import javafx.geometry.Insets;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;

import solutions.lunalabs.jfxcalendar.enums.EventPaneSize;
import solutions.lunalabs.jfxcalendar.model.CalendarEvent;
import solutions.lunalabs.jfxcalendar.model.JfxCalendarTranslations;

/**
 * Event Pane As View for Calendar event
 * Represents Event Ui without any event handler in this class.
 */
public class EventPane extends VBox {

    private JfxCalendarTranslations translations;
    private CalendarEvent event;
    private EventPaneSize size;

    private Label titleLabel = new Label();
    private Label descriptionLabel = new Label();
    private Label timeLabel = new Label();
    private HBox titleBox = new HBox();

    public EventPane(CalendarEvent event,JfxCalendarTranslations translations, EventPaneSize size){
        this.event=event;
        this.translations=translations;
        this.size=size;
        VBox.setMargin(this,new Insets(0, 5, 0, 5));
        setPadding(new Insets(5,5,5,5));

        // These defaults apply when size matches none of the three branches, for example null:
        // large styles, a 10px inset, a 17px icon and a 50px height.
        String titleStyle = "titleLabelLarge";
        String descriptionStyle = "descriptionLabelLarge";
        int leftPadding = 10;
        int imageSize = 17;
        int eventHeight = 50;
        if(size == EventPaneSize.SMALL){
            titleStyle = "titleLabelSmall";
            descriptionStyle = "descriptionLabelSmall";
            leftPadding = 3;
            imageSize = 15;
            eventHeight=55;
        }
        else if(size == EventPaneSize.MEDIUM){
            titleStyle = "titleLabelMedium";
            descriptionStyle = "descriptionLabelMedium";
            leftPadding = 7;
            imageSize = 20;
            eventHeight=75;
        }
        else if(size == EventPaneSize.LARGE){
            titleStyle = "titleLabelLarge";
            descriptionStyle = "descriptionLabelLarge";
            leftPadding = 10;
            imageSize = 25;
            eventHeight=100;
        }
        // Pinning min, pref and max to one value keeps the card a fixed height, for example 75 for
        // MEDIUM, so long title or description text is not given extra height.
        setMinHeight(eventHeight);
        setPrefHeight(eventHeight);
        setMaxHeight(eventHeight);
        setMaxWidth(600);

        // loading stylesheet
        this.getStylesheets().add(getClass().getResource("/style/EventPaneStyle.css").toExternalForm());

        // A custom image takes priority over the completed check, which takes priority over the
        // missed cross, and an event with none of these gets no graphic.
        ImageView statusImage = null;
        if(event.getCustomImage() != null){
            statusImage = new ImageView(event.getCustomImage());
        }
        else if(event.isCompleted()){
            statusImage = new ImageView(new Image(getClass().getResourceAsStream("/icons/check.png")));
        }
        else if(event.isMissed()){
            statusImage = new ImageView(new Image(getClass().getResourceAsStream("/icons/cross.png")));
        }
        this.getStyleClass().add("event");
        Label imageLabel = new Label();
        if(statusImage != null){
            statusImage.setFitHeight(imageSize);
            statusImage.setFitWidth(imageSize);
            imageLabel.setGraphic(statusImage);
        }
        // The label is sized even when it has no graphic, so the top row reserves the same icon
        // slot on every card.
        imageLabel.setMinSize(imageSize,imageSize);
        imageLabel.setPrefSize(imageSize,imageSize);
        imageLabel.setMaxSize(imageSize,imageSize);
        // The expander takes all spare width in the top row, which pushes imageLabel to the right
        // edge.
        HBox expander = new HBox();
        HBox.setHgrow(expander, Priority.ALWAYS);
        String title = event.getTitle();
        titleLabel.setText(title);
        titleLabel.setWrapText(true);
        titleLabel.setPadding(new Insets(0,0,0,leftPadding));
        // Both times use the translations' formatter without seconds and are joined as "start -
        // finish".
        timeLabel.setText(translations.getTimeFormatterWithoutSeconds().format(event.getStartTime())+" - "+ translations.getTimeFormatterWithoutSeconds().format(event.getFinishTime()));
        timeLabel.setPadding(new Insets(0,0,0,leftPadding));
        titleLabel.getStyleClass().add(titleStyle);

        titleBox.getChildren().addAll(timeLabel, expander,imageLabel);
        // SMALL cards never show the description; for other sizes it is shown only when non-null,
        // so the card ends up with three children or two.
        if(event.getDescription() != null && size != EventPaneSize.SMALL){
            descriptionLabel.setText(event.getDescription());
            descriptionLabel.setWrapText(true);
            descriptionLabel.setPadding(new Insets(0,0,0,leftPadding));
            descriptionLabel.getStyleClass().add(descriptionStyle);
            this.getChildren().addAll(titleBox, titleLabel,descriptionLabel);
        }
        else{
            this.getChildren().addAll(titleBox, titleLabel);
        }
    }
}
