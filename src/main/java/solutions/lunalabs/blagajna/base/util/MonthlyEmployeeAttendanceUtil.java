/*
 * Builds one JavaFX row of a monthly attendance grid for a single employee. The row holds an
 * optional name cell, then one clickable cell per day of the month showing an icon and that day's
 * total hours, then six monthly summary cells. createEmployeeRow moves the given calendar to the
 * end of the month to count its days. addHours then sets that calendar to each day in turn, so the
 * caller's calendar is left changed. Clicking a day cell opens a WorkTimesListPresenter for that
 * date in the given container.
 */
package solutions.lunalabs.blagajna.base.util;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.stream.Collectors;

import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.image.ImageView;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;

import solutions.lunalabs.blagajna.base.employees.monthlyemployeeattendance.worktimeslist.WorkTimesListPresenter;
import solutions.lunalabs.blagajna.util.DateTimeUtil;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.enums.WorkTimeType;
import solutions.lunalabs.hermes.model.employee.EmployeeAttendanceDto;
import solutions.lunalabs.hermes.model.employee.simpledto.WorkTimeSimpleDto;
import solutions.lunalabs.hermes.utils.NumberFormatting;
import solutions.lunalabs.hermes.utils.StringUtils;

public class MonthlyEmployeeAttendanceUtil {

    /**
     * Height of each row cell. The header icon cells use half of it.
     */
    public static final float CELL_HEIGHT = 60f;
    /**
     * Width shared by the summary cells and the header icon cells, so header icons line up over
     * the summary columns.
     */
    public static final float SUM_WIDTH = 50f;

    /**
     * cal must be set to the month to display and is modified by this call. holidaysOfMonth and
     * weekendDaysOfMonth hold day-of-month numbers starting at 1.
     */
    public static HBox createEmployeeRow(
            EmployeeAttendanceDto attendance,
            GregorianCalendar cal,
            List<Integer> holidaysOfMonth,
            List<Integer> weekendDaysOfMonth,
            boolean addEmployeeLabel,
            StackPane container) {

        // After jumping to the month's end, DAY_OF_MONTH equals the month's length, for example 29
        // for February in a leap year.
        cal.setTimeInMillis(DateTimeUtil.getEndOfMonth(cal.getTimeInMillis()));
        int numberOfDays = cal.get(Calendar.DAY_OF_MONTH);

        HBox employeeRow = new HBox();
        employeeRow.setSpacing(8d);
        // When addEmployeeLabel is false, the row starts directly with the day cells.
        if (addEmployeeLabel) {
            GridPane employeePane = new GridPane();
            employeePane.setMinHeight(CELL_HEIGHT);
            employeePane.setMaxHeight(CELL_HEIGHT);
            employeePane.setMinWidth(200);
            employeePane.setMaxWidth(200);
            employeePane.setAlignment(Pos.CENTER);
            employeePane.getStyleClass().addAll("blackborder");
            Label label = new Label();
            label.setText(StringUtils.getPersonName(attendance.getEmployee()));
            Components.copyToClipboard(label);
            employeePane.getChildren().add(label);

            employeeRow.getChildren().add(employeePane);
        }

        addHours(attendance, employeeRow, cal, numberOfDays, holidaysOfMonth, weekendDaysOfMonth, container);
        return employeeRow;
    }

    private static void addHours(
            EmployeeAttendanceDto attendance,
            HBox employeeRow,
            GregorianCalendar cal,
            int numberOfDays,
            List<Integer> holidaysOfMonth,
            List<Integer> weekendDaysOfMonth,
            StackPane container) {

        // Monthly totals for the five summed types, in milliseconds. WORK_TIME, UNDECIDED_ABSENCE,
        // UNJUSTIFIED_LEAVE and any other type can still show an icon but add to none of these
        // totals.
        long monthSumWTConfirmed = 0;
        long monthSumWTVacationLeave = 0;
        long monthSumWTSickLeave = 0;
        long monthSumWTMaternityLeave = 0;
        long monthSumWTHealthCareLeave = 0;

        for (int dom = 1; dom <= numberOfDays; dom++) {

            final int dayOfMonth = dom;
            // Only the day field changes, so the other calendar fields keep the values
            // getEndOfMonth left. currDate is copied into a final local so each click handler
            // keeps its own day.
            cal.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            final Long currDate = cal.getTimeInMillis();

            StackPane dayPaneForEmployee = createDayPaneForEmployee(dayOfMonth, holidaysOfMonth, weekendDaysOfMonth);

            // Entries are matched by day-of-month alone, in the default time zone. An entry from
            // another month with the same day number would land in this cell.
            List<WorkTimeSimpleDto> thisDayWorktimes = attendance.getWorkTimes().stream()
                    .filter(wt -> {
                        Calendar c = new GregorianCalendar();
                        c.setTimeInMillis(wt.getDate());
                        return c.get(Calendar.DAY_OF_MONTH) == dayOfMonth;
                    })
                    .collect(Collectors.toList());

            long sumWTConfirmed = getSumForType(thisDayWorktimes, WorkTimeType.WORK_TIME_CONFIRMED);
            long sumWTVacationLeave = getSumForType(thisDayWorktimes, WorkTimeType.VACATION_LEAVE);
            long sumWTSickLeave = getSumForType(thisDayWorktimes, WorkTimeType.SICK_LEAVE);
            long sumWTMaternityLeave = getSumForType(thisDayWorktimes, WorkTimeType.MATERNITY_LEAVE);
            long sumWTHealthCareLeave = getSumForType(thisDayWorktimes, WorkTimeType.HEALTH_CARE_LEAVE);

            // The daily total adds only the five summed types. For example, 4 h confirmed plus 4 h
            // sick leave shows 8.
            long sum = sumWTConfirmed;
            sum += sumWTVacationLeave;
            sum += sumWTSickLeave;
            sum += sumWTMaternityLeave;
            sum += sumWTHealthCareLeave;

            monthSumWTConfirmed += sumWTConfirmed;
            monthSumWTVacationLeave += sumWTVacationLeave;
            monthSumWTSickLeave += sumWTSickLeave;
            monthSumWTMaternityLeave += sumWTMaternityLeave;
            monthSumWTHealthCareLeave += sumWTHealthCareLeave;

            // Each click builds a new presenter for this cell's date and employee and attaches it
            // to the shared container.
            dayPaneForEmployee.setOnMouseClicked(event -> {
                WorkTimesListPresenter presenter = new WorkTimesListPresenter();
                presenter.setData(currDate, attendance.getEmployee().getGuid(), true);
                presenter.attachToView(container);
            });

            VBox singleDayViewContainer = new VBox();
            singleDayViewContainer.setAlignment(Pos.CENTER);

            if (thisDayWorktimes.size() > 1) {

                // several entries on one day: show the icon of the highest-priority type and mark the day with an asterisk
                if (thisDayWorktimes.stream().anyMatch(wt -> wt.getWorkTimeType() == WorkTimeType.WORK_TIME_CONFIRMED)) {
                    singleDayViewContainer.getChildren().add(getWorkTimeImage(WorkTimeType.WORK_TIME_CONFIRMED));
                } else if (thisDayWorktimes.stream().anyMatch(wt -> wt.getWorkTimeType() == WorkTimeType.VACATION_LEAVE)) {
                    singleDayViewContainer.getChildren().add(getWorkTimeImage(WorkTimeType.VACATION_LEAVE));
                } else if (thisDayWorktimes.stream().anyMatch(wt -> wt.getWorkTimeType() == WorkTimeType.SICK_LEAVE)) {
                    singleDayViewContainer.getChildren().add(getWorkTimeImage(WorkTimeType.SICK_LEAVE));
                } else if (thisDayWorktimes.stream().anyMatch(wt -> wt.getWorkTimeType() == WorkTimeType.MATERNITY_LEAVE)) {
                    singleDayViewContainer.getChildren().add(getWorkTimeImage(WorkTimeType.MATERNITY_LEAVE));
                } else if (thisDayWorktimes.stream().anyMatch(wt -> wt.getWorkTimeType() == WorkTimeType.HEALTH_CARE_LEAVE)) {
                    singleDayViewContainer.getChildren().add(getWorkTimeImage(WorkTimeType.HEALTH_CARE_LEAVE));
                } else {
                    // Reached when none of the five summed types is present. For example, two
                    // WORK_TIME entries show the first entry's question mark.
                    singleDayViewContainer.getChildren().add(getWorkTimeImage(thisDayWorktimes.get(0)));
                }


                // The asterisk pane is added before the icon container, so it sits beneath it in
                // the StackPane's drawing order.
                addAsterix(dayPaneForEmployee);


            } else if (thisDayWorktimes.size() == 1) {
                singleDayViewContainer.getChildren().add(getWorkTimeImage(thisDayWorktimes.get(0)));
            }

            // With a zero total, no hour label is shown. A day holding only unsummed types shows
            // its icon without a number.
            if (sum != 0) {
                Label label = new Label(NumberFormatting.fromDoubleToStringLimitDecimals(DateTimeUtil.millisToHours(sum)));
                Components.copyToClipboard(label);
                singleDayViewContainer.getChildren().add(label);
            }

            dayPaneForEmployee.getChildren().add(singleDayViewContainer);
            employeeRow.getChildren().add(dayPaneForEmployee);
        }

        // The six summary cells come in this order: grand total, confirmed, vacation, sick,
        // maternity, health care. A header built with getWorkTimeImageForHeader has to follow the
        // same column order.
        employeeRow.getChildren().add(createSumPaneForEmployee(monthSumWTConfirmed + monthSumWTVacationLeave + monthSumWTSickLeave + monthSumWTMaternityLeave + monthSumWTHealthCareLeave));
        employeeRow.getChildren().add(createSumPaneForEmployee(monthSumWTConfirmed));
        employeeRow.getChildren().add(createSumPaneForEmployee(monthSumWTVacationLeave));
        employeeRow.getChildren().add(createSumPaneForEmployee(monthSumWTSickLeave));
        employeeRow.getChildren().add(createSumPaneForEmployee(monthSumWTMaternityLeave));
        employeeRow.getChildren().add(createSumPaneForEmployee(monthSumWTHealthCareLeave));
    }

    private static StackPane createDayPaneForEmployee(int dayOfMonth, List<Integer> holidaysOfMonth, List<Integer> weekendDaysOfMonth) {
        StackPane dayPaneForEmployee = new StackPane();
        dayPaneForEmployee.setAlignment(Pos.CENTER);
        dayPaneForEmployee.setMinHeight(CELL_HEIGHT);
        dayPaneForEmployee.setMaxHeight(CELL_HEIGHT);
        dayPaneForEmployee.setMinWidth(40);
        dayPaneForEmployee.setMaxWidth(40);
        dayPaneForEmployee.getStyleClass().add("blackborder");
        dayPaneForEmployee.getStyleClass().add("clickable");
        // Holiday shading takes precedence, so a holiday that falls on a weekend gets only the
        // holiday background.
        if (holidaysOfMonth.contains(dayOfMonth)) {
            dayPaneForEmployee.getStyleClass().add("holidayBackground");
        } else if (weekendDaysOfMonth.contains(dayOfMonth)) {
            dayPaneForEmployee.getStyleClass().add("weekendDayBackground");
        }

        // The contains check keeps the style class from being added twice. The exit handler's
        // remove takes out only one occurrence, so a duplicate would leave the hover style stuck
        // on.
        dayPaneForEmployee.setOnMouseEntered(event -> {
            if (!dayPaneForEmployee.getStyleClass().contains("hoverablehover")) {
                dayPaneForEmployee.getStyleClass().add("hoverablehover");
            }
        });
        dayPaneForEmployee.setOnMouseExited(event -> {
            dayPaneForEmployee.getStyleClass().remove("hoverablehover");
        });

        return dayPaneForEmployee;
    }

    /**
     * Sums the durations, in milliseconds, of the entries of exactly one type. An empty list or no
     * match gives 0.
     */
    private static long getSumForType(List<WorkTimeSimpleDto> thisDayWorktimes, final WorkTimeType workTimeType) {
        return thisDayWorktimes.stream()
                .filter(wt -> {
                    if (workTimeType != wt.getWorkTimeType())
                        return false;
                    return true;
                })
                .mapToLong(WorkTimeSimpleDto::getDuration)
                .sum();
    }

    /**
     * A half-height cell in the summary width holding one type's icon, used to label the summary
     * columns.
     */
    public static Node getWorkTimeImageForHeader(WorkTimeType workTimeType) {
        StackPane dayPaneForEmployee = new StackPane();
        dayPaneForEmployee.setAlignment(Pos.CENTER);
        dayPaneForEmployee.setMinHeight(CELL_HEIGHT / 2f);
        dayPaneForEmployee.setMaxHeight(CELL_HEIGHT / 2f);
        dayPaneForEmployee.setMinWidth(SUM_WIDTH);
        dayPaneForEmployee.setMaxWidth(SUM_WIDTH);

        dayPaneForEmployee.getChildren().add(getWorkTimeImage(workTimeType));
        return dayPaneForEmployee;
    }

    private static ImageView getWorkTimeImage(WorkTimeSimpleDto workTime) {
        return getWorkTimeImage(workTime.getWorkTimeType());
    }

    /**
     * Types without a mapping, such as CANCELED, DELETED or WORK_TIME_REJECTED, return an empty
     * ImageView. That view skips the sizing and opacity below.
     */
    private static ImageView getWorkTimeImage(WorkTimeType workTimeType) {
        ImageView img = new ImageView();
        switch (workTimeType) {
            case WORK_TIME_CONFIRMED -> img.setImage(Components.greenCheck);
            case WORK_TIME -> img.setImage(Components.blueQuestionMark);
            case UNDECIDED_ABSENCE -> img.setImage(Components.blueQuestionMark);
            case VACATION_LEAVE -> img.setImage(Components.orangePalm);
            case SICK_LEAVE -> img.setImage(Components.violetBed);
            case MATERNITY_LEAVE -> img.setImage(Components.violetBabyCarriage);
            case HEALTH_CARE_LEAVE -> img.setImage(Components.violetMedicalHouse);
            case UNJUSTIFIED_LEAVE -> img.setImage(Components.redCrossMark);
            default -> {
                return img;
            }
        }

        // 30 px keeps the icon inside the 40-px day cell. The half opacity applies only to mapped
        // types.
        img.setFitWidth(30);
        img.setFitHeight(30);
        img.setOpacity(0.5);
        return img;
    }

    /**
     * Shows a monthly total converted from milliseconds to hours on a green-shaded cell of the
     * standard summary size.
     */
    private static Node createSumPaneForEmployee(long monthSummary) {
        NumberFormatting.fromDoubleToStringLimitDecimals(DateTimeUtil.millisToHours(monthSummary));
        StackPane dayPaneForEmployee = new StackPane();
        dayPaneForEmployee.setAlignment(Pos.CENTER);
        dayPaneForEmployee.setMinHeight(CELL_HEIGHT);
        dayPaneForEmployee.setMaxHeight(CELL_HEIGHT);
        dayPaneForEmployee.setMinWidth(SUM_WIDTH);
        dayPaneForEmployee.setMaxWidth(SUM_WIDTH);
        dayPaneForEmployee.getStyleClass().add("blackborder");
        dayPaneForEmployee.getStyleClass().add("softGreenBackground");
        Label label = new Label(NumberFormatting.fromDoubleToStringLimitDecimals(DateTimeUtil.millisToHours(monthSummary)));
        Components.copyToClipboard(label);
        dayPaneForEmployee.getChildren().add(label);
        return dayPaneForEmployee;
    }

    /**
     * Puts a star on an AnchorPane stacked over the day cell. The negative anchors push it
     * slightly past the top-right corner.
     */
    private static void addAsterix(StackPane dayPaneForEmployee) {
        AnchorPane anchorPane = new AnchorPane();

        Label starLbl = new Label();
        starLbl.setStyle("-fx-font-size: 18px; -fx-font-weight: bold; -fx-opacity: 0.8");
        starLbl.setText("*");
        AnchorPane.setTopAnchor(starLbl, -6d);
        AnchorPane.setRightAnchor(starLbl, -2d);
        anchorPane.getChildren().add(starLbl);
        dayPaneForEmployee.getChildren().add(anchorPane);
    }

    /**
     * Returns false only for CANCELED, DELETED and WORK_TIME_REJECTED. Every other type, including
     * a null type, counts as accepted or undecided.
     */
    public static boolean isWorkTimeAcceptedOrUndecided(WorkTimeSimpleDto workTimeSimpleDto) {
        if (workTimeSimpleDto.getWorkTimeType() == WorkTimeType.CANCELED)
            return false;
        if (workTimeSimpleDto.getWorkTimeType() == WorkTimeType.DELETED)
            return false;
        if (workTimeSimpleDto.getWorkTimeType() == WorkTimeType.WORK_TIME_REJECTED)
            return false;

        return true;
    }
}
