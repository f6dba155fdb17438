/*
 * Pairs one customer search result with the edit button shown in its table row, so the button's
 * handler can read the customer from the same row object.
 */
package solutions.lunalabs.blagajna.base.blagajna.blagajna.clan;

import com.jfoenix.controls.JFXButton;

import solutions.lunalabs.hermes.model.customer.simpledto.CustomerSimpleDto;

public class ClanHolder {

    private JFXButton bttn;
    private CustomerSimpleDto customer;

    public CustomerSimpleDto getCustomer() {
        return customer;
    }

    public void setCustomer(CustomerSimpleDto customer) {
        this.customer = customer;
    }

    public JFXButton getBttn() {
        return bttn;
    }

    public void setBttn(JFXButton bttn) {
        this.bttn = bttn;
    }
}
