/*
 * Extends the shared visit presenter contract with the extra inputs a planned team visit needs.
 * Callers read and write these values through the returned horizontal text, combobox and checkbox
 * input components.
 */
package solutions.lunalabs.blagajna.base.urnik.week.editvisit.editplannedteamvisit;

import solutions.lunalabs.blagajna.base.urnik.week.editvisit.IVisitPresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalCheckboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalComboboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextDtoInput;
import solutions.lunalabs.hermes.model.groups.AnyGroupDto;

public interface IEditPlannedTeamVisitPresenter extends IVisitPresenter {
    HorizontalTextDtoInput getPotentialCancellationTime();

    /**
     * Combobox entries are AnyGroupDto objects, so the selected value is a group DTO rather than a
     * display string.
     */
    HorizontalComboboxDtoInput<AnyGroupDto> getGroups();

    HorizontalTextDtoInput getMinAttendance();

    HorizontalTextDtoInput getLatestHepalRemoveAttendeeTime();

    HorizontalCheckboxDtoInput getAllowAttendeeSignOff();

    HorizontalCheckboxDtoInput getNotifyPeopleInQueue();
}
