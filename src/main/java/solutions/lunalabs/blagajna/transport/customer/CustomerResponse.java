/*
 * Wraps customer results, either a page of customers or one customer, with success and cardExisted
 * flags.
 */
package solutions.lunalabs.blagajna.transport.customer;

import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import solutions.lunalabs.blagajna.model.customer.Customer;
import solutions.lunalabs.hermes.model.base.PageInfo;

@Getter
@Setter
@NoArgsConstructor
@EqualsAndHashCode
@ToString
public class CustomerResponse {

    private List<Customer> customers;
    private Customer customer;
    /**
     * Boxed flags stay null when unset, which is distinct from false.
     */
    private Boolean success;
    private Boolean cardExisted;
    private PageInfo pageInfo;
    
}
