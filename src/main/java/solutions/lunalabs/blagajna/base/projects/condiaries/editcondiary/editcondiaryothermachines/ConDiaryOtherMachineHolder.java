/*
 * Pairs one other-machine DTO with the remove button shown in its table row; Lombok generates the
 * getters and setters the table reads.
 */
package solutions.lunalabs.blagajna.base.projects.condiaries.editcondiary.editcondiaryothermachines;

import com.jfoenix.controls.JFXButton;

import lombok.Getter;
import lombok.Setter;

import solutions.lunalabs.hermes.model.project.workdiary.ConDiaryOtherMachineDto;

@Getter
@Setter
public class ConDiaryOtherMachineHolder {

    private ConDiaryOtherMachineDto machine;
    private JFXButton remove;

    public ConDiaryOtherMachineHolder() {
    }

}
