/*
 * Bundles one employee in two forms, a full EmployeeDto and a simple DTO, with its on-screen
 * button and checkbox; Lombok generates accessors for every field.
 */
package solutions.lunalabs.blagajna.base.employees;

import com.jfoenix.controls.JFXButton;
import com.jfoenix.controls.JFXCheckBox;

import lombok.Getter;
import lombok.Setter;

import solutions.lunalabs.hermes.model.employee.EmployeeDto;
import solutions.lunalabs.hermes.model.employee.simpledto.EmployeeSimpleDto;

@Getter
@Setter
public class EmployeeHolder {
    private EmployeeDto employee;
    private EmployeeSimpleDto employeeSimpleDto;
    private JFXButton bttn;
    private JFXCheckBox selected;
}
