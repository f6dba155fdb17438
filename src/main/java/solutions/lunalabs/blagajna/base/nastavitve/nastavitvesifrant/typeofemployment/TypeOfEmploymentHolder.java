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
public class TypeOfEmploymentHolder {
	/**
	 * Holds the same fields as TypeOfEmploymentDtoHolder, one row's edit button, item and
	 * selection box.
	 */
	private JFXButton bttn;
	private TypeOfEmploymentDto typeOfEmployment;
	private JFXCheckBox selected;
}
