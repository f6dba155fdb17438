/*
 * Bundles a customer summary with two JFXCheckBox controls, one for selection and one for
 * membership, so a row keeps them together.
 */
package solutions.lunalabs.blagajna.base.customers.selectcustomer;

import com.jfoenix.controls.JFXCheckBox;

import lombok.Getter;
import lombok.Setter;

import solutions.lunalabs.hermes.model.customer.simpledto.CustomerSimpleDto;

public class CustomerHolder {

    @Getter
    @Setter
    private JFXCheckBox selected;

    @Getter
    @Setter
    private JFXCheckBox membership;

    @Getter
    @Setter
    private CustomerSimpleDto customer;
}
