/*
 * Mutable holder for a single RequestFilter value, exposed through Lombok-generated getter and
 * setter, with no logic of its own.
 */
package solutions.lunalabs.hermes.transport.transaction;

import lombok.Getter;
import lombok.Setter;

import solutions.lunalabs.hermes.model.RequestFilter;

@Getter
@Setter
public class AvailableAdvancePaymentsDtoRequest {
    private RequestFilter requestFilter;
}
