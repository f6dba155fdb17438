/*
 * Callback through which EditConDiaryContractorMachinesPresenter hands over the confirmed machine
 * list when its edit action runs.
 */
package solutions.lunalabs.blagajna.base.projects.condiaries.editcondiary.editcondiarycontractormachines;

import java.util.List;

import solutions.lunalabs.hermes.model.project.workdiary.ConDiaryContractorMachineDto;

public interface ConDiaryContractorMachinesSelectedListener {

    void selected(List<ConDiaryContractorMachineDto> machines);

}
