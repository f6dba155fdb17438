/*
 * Lays a header of today, previous and next buttons and a month title over a week view. Each
 * button goes through selectDate, which stores the date, redraws the view and title through
 * refreshCalendar, then gives the listeners a CalendarState snapshot. The view is always a
 * CalendarWeekView; viewMode is only passed on inside that snapshot. The constructor draws once at
 * the end, so the control shows the current week before any button is pressed.
 */
package solutions.lunalabs.jfxcalendar.views;

import java.time.LocalDate;
import java.time.YearMonth;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;

import solutions.lunalabs.jfxcalendar.controllers.CalendarEventManager;
import solutions.lunalabs.jfxcalendar.enums.CalendarViewMode;
import solutions.lunalabs.jfxcalendar.listeners.CalendarDateListener;
import solutions.lunalabs.jfxcalendar.listeners.EventSelectListener;
import solutions.lunalabs.jfxcalendar.model.CalendarState;
import solutions.lunalabs.jfxcalendar.model.JfxCalendarTranslations;
import solutions.lunalabs.jfxcalendar.views.views.CalendarView;
import solutions.lunalabs.jfxcalendar.views.views.CalendarWeekView;

/**
 * Calendar control: a header (today, previous, next and the month shown) over a view of the
 * selected date's week. The events come from the event manager; callers refresh after changing
 * them. The week view serves every view mode.
 */
public class JFXCalendar<T> extends VBox {

    private final JfxCalendarTranslations translations;
    private final CalendarViewMode viewMode;
    private final CalendarView calendarView;
    private final Label titleLabel = new Label();

    /**
     * Starts at the current day; every button reads and replaces it, so previous and next step
     * from whatever date was last selected.
     */
    private LocalDate selectedDate = LocalDate.now();
    private CalendarDateListener calendarDateChangeListener;
    private CalendarDateListener calendarMonthChangeListener;

    public JFXCalendar(CalendarEventManager<T> eventManager, JfxCalendarTranslations translations, CalendarViewMode viewMode) {
        this(eventManager, translations, viewMode, null, false);
    }

    public JFXCalendar(CalendarEventManager<T> eventManager, JfxCalendarTranslations translations, CalendarViewMode viewMode,
                       boolean showHours) {
        this(eventManager, translations, viewMode, null, showHours);
    }

    /**
     * @param addEventHandler runs when the add button is pressed; null shows no add button
     */
    public JFXCalendar(CalendarEventManager<T> eventManager, JfxCalendarTranslations translations, CalendarViewMode viewMode,
                       EventHandler<ActionEvent> addEventHandler, boolean showHours) {
        this.translations = translations;
        this.viewMode = viewMode;
        // The view receives this control as its root parent, and it adds its add button only when
        // addEventHandler is non-null.
        this.calendarView = new CalendarWeekView(this, eventManager, addEventHandler, translations, showHours);

        Button today = new Button(translations.getToday());
        today.setOnAction(event -> selectDate(LocalDate.now()));
        Button previous = new Button("<");
        // minusWeeks and plusWeeks move by exactly seven days, so the selected weekday is kept and
        // the view moves one whole week.
        previous.setOnAction(event -> selectDate(selectedDate.minusWeeks(1)));
        Button next = new Button(">");
        next.setOnAction(event -> selectDate(selectedDate.plusWeeks(1)));
        titleLabel.getStyleClass().add("calendar_label_xl");

        HBox header = new HBox(5, today, previous, next, titleLabel);
        header.setAlignment(Pos.CENTER_LEFT);
        header.setPadding(new Insets(5));

        VBox.setVgrow(calendarView, Priority.ALWAYS);
        getChildren().addAll(header, calendarView);
        // The first draw calls no listener, because selectDate is not used here.
        refreshCalendar();
    }

    /**
     * Selects the date and redraws; the date listener is told every time, the month listener when
     * the month changed.
     */
    public void selectDate(LocalDate date) {
        // The old date is kept so the month comparison below can still see it after the field is
        // replaced.
        LocalDate previous = selectedDate;
        selectedDate = date;
        // Redrawing comes before notifying, so getState reads the visible range of the new week,
        // not the old one.
        refreshCalendar();
        if (calendarDateChangeListener != null) {
            calendarDateChangeListener.handle(getState());
        }
        // YearMonth compares year and month together. Stepping from the last day of one month into
        // the next fires this listener, and so does the same month in another year. A step within
        // one month does not.
        if (calendarMonthChangeListener != null && !YearMonth.from(previous).equals(YearMonth.from(date))) {
            calendarMonthChangeListener.handle(getState());
        }
    }

    /**
     * Redraws the view with the manager's current events.
     */
    public void refreshCalendar() {
        calendarView.refreshCalendar(selectedDate);
        // The month array is indexed from zero, so month 3 reads entry 2. The title becomes that
        // name, a space and the year.
        titleLabel.setText(translations.getMonths()[selectedDate.getMonthValue() - 1] + " " + selectedDate.getYear());
    }

    public CalendarState getState() {
        // A new snapshot is built on each call, and its visible range is whatever the view
        // computed in its last refresh.
        return new CalendarState(selectedDate, calendarView.getVisibleStartDateTime(), calendarView.getVisibleEndDateTime(), viewMode);
    }

    public void setEventSelectListener(EventSelectListener<T> eventSelectListener) {
        calendarView.setEventSelectListener(eventSelectListener);
    }

    public void setCalendarDateChangeListener(CalendarDateListener calendarDateChangeListener) {
        this.calendarDateChangeListener = calendarDateChangeListener;
    }

    public void setCalendarMonthChangeListener(CalendarDateListener calendarMonthChangeListener) {
        this.calendarMonthChangeListener = calendarMonthChangeListener;
    }
}
