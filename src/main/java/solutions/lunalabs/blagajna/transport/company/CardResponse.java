/*
 * Holds card data for a response: a card list with page info, a single card, and the customer or
 * employee fields, with accessors generated by Lombok's @Data.
 */
package solutions.lunalabs.blagajna.transport.company;

import java.util.List;

import lombok.Data;

import solutions.lunalabs.blagajna.model.company.Card;
import solutions.lunalabs.blagajna.model.customer.Customer;
import solutions.lunalabs.blagajna.model.employee.basic.Employee;
import solutions.lunalabs.hermes.model.base.PageInfo;

@Data
public class CardResponse {

    private List<Card> cards;

    private Card card;

    private Customer attachedToCustomer;

    private Employee attachedToEmployee;

    private PageInfo pageInfo;
}
