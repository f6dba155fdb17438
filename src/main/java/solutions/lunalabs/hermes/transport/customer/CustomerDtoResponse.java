/*
 * Returns one full CustomerDto, a list of the lighter CustomerSimpleDto entries, and paging data
 * for that list.
 */
package solutions.lunalabs.hermes.transport.customer;

import java.util.List;

import lombok.Data;

import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.model.customer.CustomerDto;
import solutions.lunalabs.hermes.model.customer.simpledto.CustomerSimpleDto;

@Data
public class CustomerDtoResponse {

    private CustomerDto customer;
    private List<CustomerSimpleDto> customers;
    private PageInfo pageInfo;
}
