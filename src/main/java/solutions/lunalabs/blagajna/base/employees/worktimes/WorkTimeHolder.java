/*
 * Holds one employee's row of work time inputs: the employee, a start time picker, text fields for
 * duration and kilometers, edit-absence and remove buttons, custom field nodes and partial
 * absences.
 */
package solutions.lunalabs.blagajna.base.employees.worktimes;

import com.jfoenix.controls.JFXButton;
import com.jfoenix.controls.JFXTextField;
import com.jfoenix.controls.JFXTimePicker;

import java.util.List;

import javafx.scene.Node;

import lombok.Getter;
import lombok.Setter;

import solutions.lunalabs.hermes.abstraction.ICustomFieldsHolder;
import solutions.lunalabs.hermes.model.employee.simpledto.EmployeeSimpleDto;
import solutions.lunalabs.hermes.model.employee.simpledto.PartialAbsenceSimpleDto;

/**
 * Lombok generates a getter and setter for every field. The class has no logic of its own, so
 * whoever builds the row fills and reads these fields.
 */
@Getter
@Setter
public class WorkTimeHolder implements ICustomFieldsHolder {
    private EmployeeSimpleDto employee;

    private JFXTimePicker startTime;
    private JFXTextField duration;
    private JFXTextField kilometers;
    private JFXButton editPartAbsBtn;
    private JFXButton removeBtn;

    private List<Node> customFieldNodes;
    private List<PartialAbsenceSimpleDto> partialAbsences;
}
