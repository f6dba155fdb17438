/*
 * Edits one work-plan row (a weekday, a start time and an end time) and keeps it in step with the
 * WorkPlanDto passed in, which the row holds by reference and changes in place. The constructor
 * loads the layout and fills the inputs with defaults. It then either overrides them from the DTO
 * or writes the defaults back into it. Only after that does it attach listeners that mirror each
 * later edit onto the DTO. The trash button hands removal to the caller's listener, and validate
 * checks the inputs plus start-before-end ordering.
 */
package solutions.lunalabs.blagajna.base.employees.workplans.edit;

import com.jfoenix.controls.JFXButton;

import java.time.LocalTime;
import java.util.Calendar;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javafx.fxml.FXML;
import javafx.scene.layout.HBox;

import lombok.Getter;
import lombok.extern.slf4j.Slf4j;

import solutions.lunalabs.blagajna.infrastructure.util.StringConvert;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.Icons;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.EventListener;
import solutions.lunalabs.hermes.common.gui.structures.general.LFXMLLoader;
import solutions.lunalabs.hermes.common.gui.structures.general.Validator;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalComboboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTimeInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.SimpleDtoString;
import solutions.lunalabs.hermes.model.employee.WorkPlanDto;

@Slf4j
public class DayEntryView extends HBox implements Validator {

    @FXML
    private HorizontalComboboxDtoInput<SimpleDtoString> dayOfWeek;
    @FXML
    private HorizontalTimeInput startTime;
    @FXML
    private HorizontalTimeInput endTime;
    @FXML
    private JFXButton removeEntry;
    /**
     * The DTO this row edits; the presenter matches rows to DTOs by this reference, so the row and
     * the DTO must stay paired for the row's lifetime.
     */
    @Getter
    private final WorkPlanDto workPlan;

    public DayEntryView(final WorkPlanDto workPlan, Integer dayOfWeekValue, EventListener eventListener) {
        if (workPlan == null) {
            throw new IllegalArgumentException("Work plan should not be null!");
        }
        this.workPlan = workPlan;
        // Loading the root is what fills dayOfWeek, startTime, endTime and removeEntry, so it must
        // run before any call below touches them.
        LFXMLLoader.loadRoot("DayEntryView.fxml", this);
        Components.buttonWithIcon(removeEntry, Icons.trashBin, null, 50d, 50d, null, null, null, null);
        prepareDayOfWeekCombobox();
        prepareStartTimeInput();
        prepareEndTimeInput();
        // A non-null explicit day wins over the DTO's own day; if both are null the row falls back
        // to Monday.
        setDayOfWeekInfo(dayOfWeekValue != null ? dayOfWeekValue : workPlan.getDayOfWeek());
        // The listeners are not attached yet, so the defaults set by the prepare methods do not
        // reach the DTO on their own; each else branch copies them over, e.g. a DTO with no times
        // ends up with 08:00 and 16:00.
        if (workPlan.getStartTime() != null) {
            startTime.setValue(workPlan.getStartTime());
        } else {
            workPlan.setStartTime(startTime.getValue());
        }
        if (workPlan.getEndTime() != null) {
            endTime.setValue(workPlan.getEndTime());
        } else {
            workPlan.setEndTime(endTime.getValue());
        }
        // Registered last so the initial values set above don't pass through them; from here on
        // each edit is written straight into the shared DTO.
        startTime.setTimeChangeListener((observable, oldValue, newValue) -> workPlan.setStartTime(newValue));
        endTime.setTimeChangeListener((observable, oldValue, newValue) -> workPlan.setEndTime(newValue));
        dayOfWeek.setSelectionListener(selected -> {
            if (selected != null) {
                // The item value is the Calendar constant as text, so choosing Monday stores
                // Integer 2 back in the DTO.
                workPlan.setDayOfWeek(Integer.valueOf(selected.getValue()));
            } else {
                workPlan.setDayOfWeek(null);
            }
        });
        // Removal is left entirely to the caller; the row does not detach itself.
        removeEntry.setOnAction(actionEvent -> eventListener.handle());
    }

    private void prepareStartTimeInput() {
        startTime.setValue(LocalTime.of(8, 0)); // set default time to 8 o'clock
    }

    private void prepareEndTimeInput() {
        endTime.setValue(LocalTime.of(16, 0)); // set default time to 16 o'clock
    }

    private void prepareDayOfWeekCombobox() {
        // Items run Monday first and Sunday last, even though Calendar numbers Sunday 1 and Monday
        // 2; each item keeps that number as its string value and a readable weekday name for
        // display.
        dayOfWeek.replaceContent(Stream.of(
                        Calendar.MONDAY,
                        Calendar.TUESDAY,
                        Calendar.WEDNESDAY,
                        Calendar.THURSDAY,
                        Calendar.FRIDAY,
                        Calendar.SATURDAY,
                        Calendar.SUNDAY
                ).map(dayInt -> new SimpleDtoString(String.valueOf(dayInt), StringConvert.fromWeekdayCalendar(dayInt)))
                .collect(Collectors.toList()), false);
        dayOfWeek.setMandatory(true);
        dayOfWeek.setObjectToRepresentedName(SimpleDtoString::getDisplayedValue, true);
        // Preselects Monday so the box has a selection before setDayOfWeekInfo runs.
        dayOfWeek.setSelectedItem(0);
    }

    private void setDayOfWeekInfo(Integer day) {
        // With no day, the DTO is set directly because the selection listener is not registered
        // yet.
        if (day == null) {
            dayOfWeek.setSelectedItem(0);
            workPlan.setDayOfWeek(Calendar.MONDAY);
            return;
        }
        // Finds the item by its string value, e.g. Calendar.FRIDAY (6) matches the item whose
        // value is "6"; a number outside 1 to 7 matches nothing, leaving Monday selected in the
        // box.
        dayOfWeek.getItems()
                .stream()
                .filter(d -> {
                    if (d == null) {
                        return false;
                    } else if (d instanceof SimpleDtoString) {
                        return ((SimpleDtoString) d).getValue().equals(String.valueOf(day));
                    }
                    return false;
                }).findFirst()
                .ifPresent(d -> dayOfWeek.setSelectedItem(((SimpleDtoString) d)));
    }

    @Override
    public boolean validate() {
        // Each input's own check runs first, then the DTO must hold all three values; if any of
        // these fails, the time fields' marks are left as they were.
        if (dayOfWeek.validate() && startTime.validate() && endTime.validate() &&
                workPlan.getDayOfWeek() != null && workPlan.getStartTime() != null &&
                workPlan.getEndTime() != null) {
            // End must be strictly after start, so equal times such as 08:00–08:00 and a span over
            // midnight such as 22:00–06:00 are both rejected, and both time fields are marked.
            if (startTime.getValue().compareTo(endTime.getValue()) >= 0) {
                startTime.setValidationResult(false);
                endTime.setValidationResult(false);
                return false;
            }
            startTime.setValidationResult(true);
            endTime.setValidationResult(true);
            return true;
        }
        return false;
    }
}
