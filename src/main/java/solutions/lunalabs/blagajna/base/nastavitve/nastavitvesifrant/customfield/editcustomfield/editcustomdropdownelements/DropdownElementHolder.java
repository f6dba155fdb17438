/*
 * One table row of the dropdown-element editor: the element's text paired with the button that
 * removes that row, with accessors generated by Lombok.
 */
package solutions.lunalabs.blagajna.base.nastavitve.nastavitvesifrant.customfield.editcustomfield.editcustomdropdownelements;

import com.jfoenix.controls.JFXButton;

import lombok.Getter;
import lombok.Setter;

public class DropdownElementHolder {
    @Getter @Setter
    private String element;
    @Getter @Setter
    private JFXButton remove;
}
