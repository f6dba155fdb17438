/*
 * Pairs a cashier with the edit button shown in its table row; the button column reads the bttn
 * property.
 */
package solutions.lunalabs.blagajna.base.blagajna.blagajna.cashier;

import com.jfoenix.controls.JFXButton;

import lombok.Getter;
import lombok.Setter;

import solutions.lunalabs.hermes.model.pos.CashierDto;

public class CashierHolder {
    @Getter
    @Setter
    private JFXButton bttn;

    @Getter
    @Setter
    private CashierDto cashier;
}
