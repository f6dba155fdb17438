/*
 * Callback that receives the final list of other-machine DTOs when the machines dialog is
 * confirmed.
 */
package solutions.lunalabs.blagajna.base.projects.condiaries.editcondiary.editcondiaryothermachines;

import java.util.List;

import solutions.lunalabs.hermes.model.project.workdiary.ConDiaryOtherMachineDto;

public interface ConDiaryOtherMachinesSelectedListener {

    public void selected(List<ConDiaryOtherMachineDto> machines);

}
