/*
 * Pairs a ConDiaryContractorMachineDto with the remove button shown in its table row; Lombok
 * generates the accessors.
 */
package solutions.lunalabs.blagajna.base.projects.condiaries.editcondiary.editcondiarycontractormachines;

import com.jfoenix.controls.JFXButton;

import lombok.Getter;
import lombok.Setter;

import solutions.lunalabs.hermes.model.project.workdiary.ConDiaryContractorMachineDto;

@Getter @Setter
public class ConDiaryContractorMachineHolder {

    private ConDiaryContractorMachineDto machine;
    private JFXButton remove;

}
