/*
 * Callback that receives the full customer record chosen in the customer list.
 */
package solutions.lunalabs.blagajna.base.blagajna.blagajna.clan;

import solutions.lunalabs.hermes.model.customer.CustomerDto;

public interface ClanSelectedListener {

    void clanSelected(CustomerDto clan);
}
