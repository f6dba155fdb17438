/*
 * Pairs a BankAccount with the JFXButton that removes it; Lombok generates the getters and
 * setters.
 */
package solutions.lunalabs.blagajna.base.employees.employees.editemployee;

import com.jfoenix.controls.JFXButton;

import lombok.Getter;
import lombok.Setter;

import solutions.lunalabs.blagajna.model.employee.basic.BankAccount;

@Getter
@Setter
public class BankAccountHolder {
    private BankAccount bankAccount;

    private JFXButton remove;

}
