/*
 * Callback that hands the list of chosen customers back to whoever opened the customer picker.
 */
package solutions.lunalabs.blagajna.base.customers.selectcustomer;

import java.util.List;

import solutions.lunalabs.hermes.model.customer.simpledto.CustomerSimpleDto;

public interface CustomersSelectedListener {

    void selected(List<CustomerSimpleDto> selectedStudents);
}
