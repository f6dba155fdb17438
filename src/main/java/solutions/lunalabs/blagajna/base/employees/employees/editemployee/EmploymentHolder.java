/*
 * Pairs an EmploymentDto with the JFXButton that removes it; Lombok generates the getters and
 * setters.
 */
package solutions.lunalabs.blagajna.base.employees.employees.editemployee;

import com.jfoenix.controls.JFXButton;

import lombok.Getter;
import lombok.Setter;

import solutions.lunalabs.hermes.model.employee.basic.employment.EmploymentDto;

@Getter
@Setter
public class EmploymentHolder {

    private EmploymentDto employment;
    private JFXButton remove;

}
