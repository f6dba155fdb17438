/*
 * Wraps one MembershipDto as the mutable row object of the memberships table.
 */
package solutions.lunalabs.blagajna.base.customers.memberships;

import lombok.Data;

import solutions.lunalabs.hermes.model.customer.MembershipDto;

@Data
public class MembershipHolder
{
    private MembershipDto membership;
}
