/*
 * Callback that receives the subscription contract chosen in the contract selection dialog.
 */
package solutions.lunalabs.blagajna.base.customers.overview360.selectactivesubscriptioncontract;

import solutions.lunalabs.hermes.model.customer.SubscriptionContractDto;

public interface SubscriptionContractSelectedListener {

    void subscriptionContractSelected(SubscriptionContractDto subscriptionContractDto);

}
