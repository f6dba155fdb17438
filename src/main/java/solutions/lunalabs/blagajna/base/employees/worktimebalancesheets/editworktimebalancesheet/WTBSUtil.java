/*
 * Works out a day entry's balance: hours worked or covered by leave or storage, minus the hours
 * required that day. It also builds the text forms: the formatted result, the same sum with each
 * figure written out, and a legend of labelled terms in the same order. Paid overtime and
 * toStorage hours are not part of the balance.
 */
package solutions.lunalabs.blagajna.base.employees.worktimebalancesheets.editworktimebalancesheet;

import java.math.BigDecimal;

import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.model.employee.worktimebalancesheet.WtbsLineEntryDataDto;
import solutions.lunalabs.hermes.utils.DecimalUtil;

public class WTBSUtil {

    /**
     * Every field used must be non-null, since add or subtract is called on each. For example, 6
     * regular + 2 from storage - 8 required = 0, which the grid shows as a check. 9 regular - 8
     * required = 1.
     */
    public static BigDecimal sumForDay(WtbsLineEntryDataDto entry) {
        return entry.getWorkedRegularHours()
                .add(entry.getVacationHours())
                .add(entry.getSickLeaveHours())
                .add(entry.getHealthCareLeaveHours())
                .add(entry.getMaternityLeaveHours())
                .add(entry.getFromStorage())
                .subtract(entry.getRequiredHoursForTheDay());
    }

    public static String sumForDayStr(WtbsLineEntryDataDto entry) {
        return DecimalUtil.formatBigDecimal(sumForDay(entry));
    }

    /**
     * Writes out each term in the same order as sumForDay, followed by the result.
     */
    public static String sumForDayExplain(WtbsLineEntryDataDto entry) {
        String sum = sumForDayStr(entry);
        return
                DecimalUtil.formatBigDecimal(entry.getWorkedRegularHours()) + " + " +
                DecimalUtil.formatBigDecimal(entry.getVacationHours()) + " + " +
                DecimalUtil.formatBigDecimal(entry.getSickLeaveHours()) + " + " +
                DecimalUtil.formatBigDecimal(entry.getHealthCareLeaveHours()) + " + " +
                DecimalUtil.formatBigDecimal(entry.getMaternityLeaveHours()) + " + " +
                DecimalUtil.formatBigDecimal(entry.getFromStorage()) + " - " +
                DecimalUtil.formatBigDecimal(entry.getRequiredHoursForTheDay()) + " = " + sum;
    }

    /**
     * Labels listed in the same order as sumForDayExplain, so the two can be read side by side.
     * Both must change if sumForDay changes.
     */
    public static String sumForDayHint() {
        return
                Lbl.forKey("regularHoursUC") + " + " +
                Lbl.forKey("vacationLeaveUC") + " + " +
                Lbl.forKey("sickLeaveUC") + " + " +
                Lbl.forKey("healthCareLeaveUC") + " + " +
                Lbl.forKey("maternityLeaveUC") + " + " +
                Lbl.forKey("fromStorageUC") + " - " +
                Lbl.forKey("quoteUC") + " = " +
                Lbl.forKey("summaryUC");
    }

}
