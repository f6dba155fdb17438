/*
 * Wraps a list of visits as a reply; Lombok generates only its getter and setter.
 */
package solutions.lunalabs.blagajna.transport.customer;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

import solutions.lunalabs.blagajna.model.customer.Visit;

@Getter
@Setter
public class LogVisitResponse {

    private List<Visit> visits;

}
