package solutions.lunalabs.blagajna.base.customers.overview360.selectactivesubscription;

import solutions.lunalabs.hermes.model.customer.simpledto.SubscriptionSimpleDto;

/**
 * Callback for the subscription chooser: receives the chosen subscription or a postpone request.
 */
public interface SubscriptionSelectedListener {

    void subscriptionSelected(SubscriptionSimpleDto subscriptionSimpleDto);

    void postponeClicked();
}
