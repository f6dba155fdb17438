/*
 * Lombok bean that pairs a JFoenix button with the card it acts on, exposing both through
 * generated getters and setters.
 */
package solutions.lunalabs.blagajna.base.customers.cards;

import com.jfoenix.controls.JFXButton;

import lombok.Getter;
import lombok.Setter;

import solutions.lunalabs.blagajna.model.company.Card;

@Getter
@Setter
public class CardsHolder {

    private JFXButton bttn;
    private Card card;
}
