/*
 * Holds one table row. It keeps the work leave DTO together with the controls
 * ConfirmWorkLeavesPresenter builds for it: for single leaves the start, duration, type and the
 * two checkboxes; for series only a button. Lombok generates the getters, which the table columns
 * look up by property name.
 */
package solutions.lunalabs.blagajna.base.employees.workleaves.confirmworkleaves;

import com.jfoenix.controls.JFXButton;
import com.jfoenix.controls.JFXCheckBox;

import lombok.Getter;

import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalComboboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTimeDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.SimpleDtoString;
import solutions.lunalabs.hermes.model.employee.simpledto.WorkTimeSimpleDto;

public class WorkLeaveHolder {
    /**
     * The leave shown in this row; the presenter writes the confirmed flag, times and type into it
     * when confirming.
     */
    @Getter
    private WorkTimeSimpleDto workLeave;
    /**
     * Set only for series rows; opens the series editor.
     */
    @Getter
    private JFXButton seriesButton;
    /**
     * Null for series rows, which is why the presenter skips them before touching these controls.
     */
    @Getter
    private HorizontalTimeDtoInput startInput;
    @Getter
    private HorizontalTextDtoInput durationInput;
    @Getter
    private HorizontalComboboxDtoInput<SimpleDtoString> typeComboBox;
    /**
     * Kept mutually exclusive with unconfirmCheckBox by listeners added in the presenter.
     */
    @Getter
    private JFXCheckBox confirmCheckBox;
    @Getter
    private JFXCheckBox unconfirmCheckBox;
    @Getter
    private JFXCheckBox splitCheckBox;

    public void setWorkLeave(WorkTimeSimpleDto workLeave) {
        this.workLeave = workLeave;
    }

    public void setSeriesButton(JFXButton seriesButton) {
        this.seriesButton = seriesButton;
    }

    public void setStartInput(HorizontalTimeDtoInput startInput) {
        this.startInput = startInput;
    }

    public void setDurationInput(HorizontalTextDtoInput durationInput) {
        this.durationInput = durationInput;
    }

    public void setTypeComboBox(HorizontalComboboxDtoInput<SimpleDtoString> typeComboBox) {
        this.typeComboBox = typeComboBox;
    }

    public void setConfirmCheckBox(JFXCheckBox confirmCheckBox) {
        this.confirmCheckBox = confirmCheckBox;
    }

    public void setUnconfirmCheckBox(JFXCheckBox unconfirmCheckBox) {
        this.unconfirmCheckBox = unconfirmCheckBox;
    }

    public void setSplitCheckBox(JFXCheckBox splitCheckBox) {
        this.splitCheckBox = splitCheckBox;
    }
}
