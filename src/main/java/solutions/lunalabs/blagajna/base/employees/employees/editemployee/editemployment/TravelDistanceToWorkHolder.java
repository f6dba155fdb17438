/*
 * Pairs an EmploymentTravelDistanceToWork with the JFXButton that removes it; Lombok generates the
 * getters and setters.
 */
package solutions.lunalabs.blagajna.base.employees.employees.editemployee.editemployment;

import com.jfoenix.controls.JFXButton;

import lombok.Getter;
import lombok.Setter;

import solutions.lunalabs.blagajna.model.employee.basic.employment.EmploymentTravelDistanceToWork;

@Getter
@Setter
public class TravelDistanceToWorkHolder {
    private EmploymentTravelDistanceToWork travelDistanceToWork;
    private JFXButton remove;

}
