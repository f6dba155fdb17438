package solutions.lunalabs.blagajna.employees;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static solutions.lunalabs.ProgramDriver.buttonFor;
import static solutions.lunalabs.ProgramDriver.doubleClickRow;
import static solutions.lunalabs.ProgramDriver.find;
import static solutions.lunalabs.ProgramDriver.fire;
import static solutions.lunalabs.ProgramDriver.fx;
import static solutions.lunalabs.ProgramDriver.input;
import static solutions.lunalabs.ProgramDriver.press;
import static solutions.lunalabs.ProgramDriver.settingsItem;
import static solutions.lunalabs.ProgramDriver.shown;
import static solutions.lunalabs.ProgramDriver.table;
import static solutions.lunalabs.ProgramDriver.waitFor;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.List;
import java.util.stream.Collectors;

import javafx.scene.control.ButtonBase;
import javafx.scene.control.TableView;

import org.junit.jupiter.api.Test;

import solutions.lunalabs.ProgramDriver;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.structures.common.ActionableDtoRowHolder;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalComboboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalDateTimeDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTimeRangeInput;
import solutions.lunalabs.hermes.enums.Module;
import solutions.lunalabs.hermes.model.employee.basic.PartialAbsenceTypeDto;
import solutions.lunalabs.hermes.model.employee.simpledto.WorkTimeSimpleDto;

/**
 * Work times as their users enter them, through the screens against the stand-in: a bulk work
 * time for two employees with a partial absence, a leave confirmed, a balance sheet.
 */
class WorkTimeJobsTest {

    private static final LocalDateTime TODAY_AT_SIX = LocalDate.now().atTime(6, 0);

    @Test
    void bulkWorkTimeForTwoEmployeesWithAPartialAbsence() throws Exception {
        ProgramDriver.login();
        settingsItem("#partialAbsenceTypeCfg", "Doctor BWT");
        employee("Bor", "Bulkone");
        employee("Cene", "Bulktwo");

        ProgramDriver.open(Module.EMPLOYEES);
        fx(() -> fire(buttonFor("addWorkTimeUC")));
        HorizontalTimeRangeInput range = waitFor(() -> (HorizontalTimeRangeInput) find("#workingTime"));
        fx(() -> {
            input("#durationBox").setText("");
            return fire(buttonFor("nextUC"));
        });
        waitFor(() -> shown(Lbl.forKey("infoEnterAllRequiredData")));
        fx(() -> {
            range.setValueFrom(TODAY_AT_SIX);
            input("#durationBox").setText("8");
            return fire(buttonFor("nextUC"));
        });
        fx(() -> fire(waitFor(() -> buttonFor("selectEmployeesUC"))));
        doubleClickRow("Bulkone");
        doubleClickRow("Bulktwo");
        fx(() -> fire(buttonFor("confirmUC")));
        waitFor(() -> table("#tableWorkTimes", 2));

        fx(() -> fire(buttonFor("addPartialAbsenceUC")));
        HorizontalComboboxDtoInput<?> type = waitFor(() -> (HorizontalComboboxDtoInput<?>) find("#partialAbsenceType"));
        fx(() -> {
            type.setSelectedItem(waitFor(() -> type.getItems().stream().filter(i -> i instanceof PartialAbsenceTypeDto p
                    && "Doctor BWT".equals(p.getName())).findFirst().orElse(null)));
            ((HorizontalDateTimeDtoInput) find("#startTime")).setValue(TODAY_AT_SIX.plusHours(2));
            ((HorizontalDateTimeDtoInput) find("#finishTime")).setValue(TODAY_AT_SIX.plusHours(3));
            return fire(buttonFor("saveUC"));
        });
        waitFor(() -> find("#partialAbsenceType") == null ? true : null);
        fx(() -> fire(buttonFor("saveUC")));
        waitFor(() -> find("#workingTime") == null ? true : null);

        // both are listed with the arrival and departure of the day and 7 hours of regular work
        fx(() -> fire(buttonFor("viewWorkTimesUC")));
        List<WorkTimeSimpleDto> listed = waitFor(() -> {
            TableView<?> t = table("#defaultTable", 1);
            List<WorkTimeSimpleDto> rows = t == null ? List.of() : t.getItems().stream().map(r -> (WorkTimeSimpleDto) ((ActionableDtoRowHolder<?>) r).getEntity())
                    .filter(w -> w.getEmployeeName().contains("Bulk")).collect(Collectors.toList());
            return rows.size() == 2 ? rows : null;
        });
        long six = TODAY_AT_SIX.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        for (WorkTimeSimpleDto w : listed) {
            assertEquals(six, w.getUserDefinedArrivalTime());
            assertEquals(six + 8 * 3_600_000L, w.getUserDefinedDepartureTime());
            assertEquals(7f, w.getRegularHours());
            assertEquals(six + 2 * 3_600_000L, w.getPartialAbsences().get(0).getStart());
        }
        fx(() -> press(find("#backButton")));
    }

    /** An employee made through the employees list, by its name and e-mail. */
    static void employee(String firstName, String lastName) throws Exception {
        ProgramDriver.open(Module.EMPLOYEES);
        fx(() -> fire(buttonFor("viewEmployeesUC")));
        fx(() -> fire(waitFor(() -> buttonFor("addEmployeeUC"))));
        waitFor(() -> find("#addEmploymentBtn"));
        fx(() -> {
            input("#firstName").setText(firstName);
            input("#lastName").setText(lastName);
            input("#email").setText(firstName.toLowerCase() + "@example.com");
            return fire((ButtonBase) find("#edit"));
        });
        waitFor(() -> find("#addEmploymentBtn") == null ? true : null);
        fx(() -> fire(waitFor(() -> buttonFor("backUC"))));
        fx(() -> press(waitFor(() -> find("#backButton"))));
    }
}
