/*
 * Asks for events between start and finish, optionally only for active customers.
 */
package solutions.lunalabs.hermes.model.customer;

import lombok.Data;

@Data
public class CustomerEventsDtoRequest {

    private Long start;
    private Long finish;
    private boolean onlyActiveCustomers;
}
