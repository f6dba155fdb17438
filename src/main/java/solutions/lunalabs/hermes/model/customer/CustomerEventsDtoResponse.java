/*
 * Wraps a list of CustomerEventDto; @Data adds accessors, equals, hashCode and toString.
 */
package solutions.lunalabs.hermes.model.customer;

import java.util.List;

import lombok.Data;

@Data
public class CustomerEventsDtoResponse {

    private List<CustomerEventDto> customerEvents;
}
