/*
 * Pairs an Employee model with its on-screen button and selection checkbox; Lombok's @Getter and
 * @Setter generate accessors for all three fields.
 */
package solutions.lunalabs.blagajna.base.employees.employees;

import com.jfoenix.controls.JFXButton;
import com.jfoenix.controls.JFXCheckBox;

import lombok.Getter;
import lombok.Setter;

import solutions.lunalabs.blagajna.model.employee.basic.Employee;

@Getter
@Setter
public class EmployeeHolder {
	private JFXButton bttn;
	private JFXCheckBox selected;
	private Employee employee;
}
