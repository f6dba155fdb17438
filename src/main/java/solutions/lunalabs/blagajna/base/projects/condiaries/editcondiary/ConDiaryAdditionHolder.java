/*
 * Pairs a ConDiaryAdditionDto with the remove and edit buttons shown beside it; Lombok generates
 * the accessors.
 */
package solutions.lunalabs.blagajna.base.projects.condiaries.editcondiary;

import com.jfoenix.controls.JFXButton;

import lombok.Getter;
import lombok.Setter;

import solutions.lunalabs.hermes.model.project.workdiary.ConDiaryAdditionDto;

@Getter @Setter
public class ConDiaryAdditionHolder {

    private ConDiaryAdditionDto conDiaryAddition;
    private JFXButton remove;
    private JFXButton edit;

}
