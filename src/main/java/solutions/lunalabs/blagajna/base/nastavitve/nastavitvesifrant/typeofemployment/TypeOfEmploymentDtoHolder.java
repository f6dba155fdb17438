package solutions.lunalabs.blagajna.base.nastavitve.nastavitvesifrant.typeofemployment;

import com.jfoenix.controls.JFXButton;
import com.jfoenix.controls.JFXCheckBox;

import lombok.Getter;
import lombok.Setter;

import solutions.lunalabs.hermes.model.employee.basic.employment.TypeOfEmploymentDto;

/**
 * Helper class for holding type of employment for table in type of employments settings view.
 *
 */
@Getter
@Setter
public class TypeOfEmploymentDtoHolder {
    /**
     * Holds the same fields as TypeOfEmploymentHolder. This type is the one the presenter's table
     * uses.
     */
    private JFXButton bttn;
    private TypeOfEmploymentDto typeOfEmployment;
    private JFXCheckBox selected;
}
