package solutions.lunalabs.jfxcalendar.views.views;

import java.time.LocalDate;
import java.time.LocalDateTime;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.control.Button;
import javafx.scene.layout.StackPane;

import solutions.lunalabs.jfxcalendar.listeners.EventSelectListener;
import solutions.lunalabs.jfxcalendar.model.JfxCalendarTranslations;
import solutions.lunalabs.jfxcalendar.views.JFXCalendar;

/**
 * Base of the calendar's views: a stack whose content the subclass puts at the bottom, with the
 * add button floating over it in the lower right corner when an add handler is given.
 */
public abstract class CalendarView extends StackPane {

    protected final JFXCalendar rootParentPane;
    protected final JfxCalendarTranslations translations;
    /**
     * Whether the add button is shown.
     */
    protected final BooleanProperty addButtonBooleanProperty = new SimpleBooleanProperty(false);
    protected EventSelectListener eventSelectListener;

    /**
     * When addEventHandler is null, no button is made and the property stays false.
     */
    protected CalendarView(JFXCalendar rootParentPane, EventHandler<ActionEvent> addEventHandler,
                           JfxCalendarTranslations translations) {
        this.rootParentPane = rootParentPane;
        this.translations = translations;
        if (addEventHandler != null) {
            Button addButton = new Button(translations.getAddEvent());
            addButton.getStyleClass().add("calendar_add_button");
            addButton.setOnAction(addEventHandler);
            // Binding managed as well as visible means a hidden button also leaves the layout.
            // While bound, both change only through addButtonBooleanProperty.
            addButton.visibleProperty().bind(addButtonBooleanProperty);
            addButton.managedProperty().bind(addButtonBooleanProperty);
            StackPane.setAlignment(addButton, Pos.BOTTOM_RIGHT);
            StackPane.setMargin(addButton, new Insets(10));
            // Set after binding, so the button starts shown.
            addButtonBooleanProperty.set(true);
            // The button is added here, before any subclass content. Content appended later would
            // stack above it, so content goes beneath it.
            getChildren().add(addButton);
        }
    }

    /**
     * Redraws the view around the selected date.
     */
    public abstract void refreshCalendar(LocalDate selectedDate);

    public abstract LocalDateTime getVisibleStartDateTime();

    public abstract LocalDateTime getVisibleEndDateTime();

    public void setEventSelectListener(EventSelectListener eventSelectListener) {
        this.eventSelectListener = eventSelectListener;
    }
}
