/*
 * Shows the Monday-to-Sunday week that contains a selected date as seven equal-width columns
 * inside a vertically scrolling pane. refreshCalendar drives each update by recording the visible
 * range from Monday 00:00 to the following Monday 00:00 and clearing the old columns. It then
 * builds one column per day with its translated name and day of month. After that, addEvents fills
 * each column with MEDIUM EventPane cards taken from the event manager. Clicking a card goes to
 * the event select listener when one is set, and otherwise selects that card's date on the parent
 * calendar.
 */
package solutions.lunalabs.jfxcalendar.views.views;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.temporal.ChronoField;
import java.util.LinkedList;
import java.util.Queue;

import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.geometry.Insets;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.control.ScrollPane;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;

import solutions.lunalabs.jfxcalendar.controllers.CalendarEventManager;
import solutions.lunalabs.jfxcalendar.enums.EventPaneSize;
import solutions.lunalabs.jfxcalendar.model.CalendarEvent;
import solutions.lunalabs.jfxcalendar.model.JfxCalendarTranslations;
import solutions.lunalabs.jfxcalendar.views.FastScrollPane;
import solutions.lunalabs.jfxcalendar.views.JFXCalendar;
import solutions.lunalabs.jfxcalendar.views.events.EventPane;

/**
 * This will be the view of calendar if calendar is showing 7 days
 */
public class CalendarWeekView extends CalendarView {

    private ScrollPane scrollPane;
    private HBox daysPane;
    private final boolean showHours;
    private CalendarEventManager eventManager;

    /**
     * These stay null until the first refreshCalendar call, and so do the two visible bounds
     * below.
     */
    private LocalDate currentDate;
    private LocalDateTime visibleStartDateTime;
    private LocalDateTime visibleEndDateTime;

    public CalendarWeekView(JFXCalendar parentPane, CalendarEventManager eventManager,
                            EventHandler<ActionEvent> addEventHandler,
                            JfxCalendarTranslations translations,
                            boolean showHours) {
        super(parentPane, addEventHandler, translations);
        this.eventManager = eventManager;
        this.showHours = showHours;

        //Scroll Pane that containing the days
        scrollPane = new FastScrollPane();
        scrollPane.setPrefSize(650, 500);
        // Fitting the content to the viewport width, with the horizontal bar turned off, makes
        // daysPane's width follow the view, and each column's width is derived from it.
        scrollPane.setFitToWidth(true);
        scrollPane.setFitToHeight(true);
        scrollPane.setStyle("-fx-background-color: WHITE;");
        this.getChildren().add(0,scrollPane);
        scrollPane.setHbarPolicy(ScrollPane.ScrollBarPolicy.NEVER);

        //Pane showing each cell as each day events
        daysPane = new HBox();
        daysPane.setMaxWidth(Double.MAX_VALUE);
        scrollPane.setContent(daysPane);

    }

    /**
     * refresh the view to relocate the days paint on its location
     */
    public void refreshCalendar(LocalDate selectedDate) {
        this.currentDate = selectedDate;
        // set visibleStartDateTime and visibleEndDateTime
        visibleStartDateTime = selectedDate.atStartOfDay();
        // ChronoField.DAY_OF_WEEK uses ISO numbering, 1 for Monday through 7 for Sunday, so for a
        // Wednesday this loop steps back two days.
        while(!(visibleStartDateTime.get(ChronoField.DAY_OF_WEEK) == 1)){
            visibleStartDateTime = visibleStartDateTime.minusDays(1);
        }
        visibleEndDateTime = selectedDate.atStartOfDay();
        while(!(visibleEndDateTime.get(ChronoField.DAY_OF_WEEK) == 7)){
            visibleEndDateTime =  visibleEndDateTime.plusDays(1);
        }
        // Moving one day past Sunday makes the end exclusive: a Wednesday selection gives Monday
        // 00:00 to the next Monday 00:00, exactly seven days.
        visibleEndDateTime = visibleEndDateTime.plusDays(1);


        // Clearing first matters because addEvents finds each column by child index, and index 0
        // must be this week's Monday.
        clearEvents();

        // Starting from Monday, this date moves forward one day per loop pass and labels each
        // column in turn.
        LocalDate monday = selectedDate;
        while (!(monday.getDayOfWeek() == DayOfWeek.MONDAY)){
            monday = monday.minusDays(1);
        }

        // Dates are queued in the same order the columns are added, which lets addEvents pair the
        // n-th date with the n-th column.
        Queue<LocalDate> stack = new LinkedList<>();
        // The names are read by column index starting at Monday, so the array needs at least seven
        // entries in Monday-first order.
        String[] dayText = translations.getDaysFullNames();
        for (int i = 0; i < 7; i++) {

            VBox columnEntry = new VBox();
            VBox.setVgrow(columnEntry, Priority.ALWAYS);
            columnEntry.getStyleClass().add("calendar_cell");
            // The binding keeps each column at one seventh of daysPane's width and updates it
            // whenever that width changes.
            columnEntry.prefWidthProperty().bind(daysPane.widthProperty().divide(7));
            columnEntry.setPrefHeight(97);
            columnEntry.setPadding(new Insets(3,0,0,5));

            Label dayName = new Label(dayText[i]);
            dayName.setPadding(new Insets(5,0,0,5));
            Label dayCount = new Label(String.valueOf(monday.getDayOfMonth()));
            dayCount.getStyleClass().add("calendar_label_xl");

            VBox dayTitlePane = new VBox(dayName,dayCount);
            columnEntry.getChildren().addAll(dayTitlePane);
            columnEntry.setSpacing(25);

            // A separate final copy is needed because monday is reassigned later and a lambda may
            // only capture effectively final locals.
            final LocalDate finalMonday = monday;
            columnEntry.setOnMouseClicked(mouseEvent -> {
                if (getChildren().stream().anyMatch(node -> node instanceof EventPane && node.isFocused()))
                    return;
                rootParentPane.selectDate(finalMonday);
            });
            daysPane.getChildren().add(columnEntry);
            stack.add(monday);
            monday = monday.plusDays(1);
        }

        addEvents(stack);
    }

    /**
     * add events to the paint location
     * @param stack dates of the shown days, in column order
     */
    private void addEvents(Queue<LocalDate> stack) {
        // index counts columns in step with the queue, moving on by one for each date removed,
        // including dates that have no events.
        int index = 0;
        while (!stack.isEmpty()) {
            LocalDate date = stack.remove();
            ObservableList<CalendarEvent> eventList = eventManager.getEventsOn(date);
            for (CalendarEvent event : eventList) {
                EventPane eventBox = new EventPane(event, translations, EventPaneSize.MEDIUM);
                    // When a listener is set it handles the click and date selection is skipped;
                    // otherwise the card's own date is selected.
                    eventBox.setOnMouseClicked(mouseEvent -> {
                        if (eventSelectListener != null) {
                            eventSelectListener.handle(event);
                            return;
                        }
                        rootParentPane.selectDate(date);
                    });
                ((VBox) daysPane.getChildren().get(index)).getChildren().add(eventBox);
            }
            index++;
        }
    }

    /**
     * clear stored events
     */
    private void clearEvents() {
        this.daysPane.getChildren().clear();
    }

    /**
     * Sets if add button of header is enabled or not.
     *
     * @param b Is enabled or disabled
     */
    public void setAddButtonEnable(boolean b) {
        addButtonBooleanProperty.set(b);
    }

    public LocalDate getCurrentDate() {
        return currentDate;
    }

    /**
     * Returns the inclusive start of the shown week, Monday 00:00.
     */
    @Override
    public LocalDateTime getVisibleStartDateTime() {
        return visibleStartDateTime;
    }

    /**
     * Returns the exclusive end, 00:00 on the Monday after the shown week.
     */
    @Override
    public LocalDateTime getVisibleEndDateTime() {
        return visibleEndDateTime;
    }

}
