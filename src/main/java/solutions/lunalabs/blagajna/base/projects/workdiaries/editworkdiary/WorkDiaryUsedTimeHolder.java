/*
 * Bundles a work-diary used-time record with the text field and button that display it; Lombok
 * generates getters and setters for all three fields.
 */
package solutions.lunalabs.blagajna.base.projects.workdiaries.editworkdiary;

import com.jfoenix.controls.JFXButton;
import com.jfoenix.controls.JFXTextField;

import lombok.Getter;
import lombok.Setter;

import solutions.lunalabs.hermes.model.project.workorder.WorkDiaryUsedTimeDto;

@Getter
@Setter
public class WorkDiaryUsedTimeHolder {

    private WorkDiaryUsedTimeDto workDiaryUsedTime;
    private JFXTextField usedTime;
    private JFXButton button;

}
