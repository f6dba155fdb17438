/*
 * Pairs one card with a button for a table row; the presenter shown here fills only the card,
 * which both table columns read for code and issuer.
 */
package solutions.lunalabs.blagajna.base.customers.cards.browsecards;

import com.jfoenix.controls.JFXButton;

import solutions.lunalabs.hermes.model.customer.simpledto.CardSimpleDto;

public class BrowseCardsHolder {

    private CardSimpleDto card;
    private JFXButton bttn;

    public CardSimpleDto getCard() {
        return card;
    }

    public void setCard(CardSimpleDto card) {
        this.card = card;
    }

    public JFXButton getBttn() {
        return bttn;
    }

    public void setBttn(JFXButton bttn) {
        this.bttn = bttn;
    }
}
