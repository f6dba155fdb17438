/*
 * Mutable holder pairing one subscription and its name with three JFoenix checkbox controls.
 */
package solutions.lunalabs.blagajna.base.customers.subscriptions;

import com.jfoenix.controls.JFXCheckBox;

import lombok.Getter;
import lombok.Setter;

import solutions.lunalabs.hermes.model.customer.simpledto.SubscriptionSimpleDto;

/**
 * Lombok generates a getter and setter for each of the five fields.
 */
@Getter
@Setter
public class SubscriptionHolder {

    private String subscriptionName;
    private SubscriptionSimpleDto subscription;
    private JFXCheckBox valid;
    private JFXCheckBox same;
    private JFXCheckBox any;
}
