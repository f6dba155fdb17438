/*
 * Holds card results in several shapes: full and simple lists, a single full or simple card,
 * details, and the attached customer or employee. It also carries paging, with Lombok generating
 * the accessors.
 */
package solutions.lunalabs.hermes.transport.customer;

import java.util.List;

import lombok.Data;

import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.model.customer.CardDto;
import solutions.lunalabs.hermes.model.customer.simpledto.CardSimpleDto;
import solutions.lunalabs.hermes.model.customer.simpledto.CustomerSimpleDto;
import solutions.lunalabs.hermes.model.employee.simpledto.EmployeeSimpleDto;

@Data
public class CardDtoResponse {

    private List<CardDto> cards;
    private List<CardSimpleDto> cardsSimple;
    private CardDto card;
    private CardSimpleDto cardSimple;
    /**
     * As a wrapper type this stays null unless set, so callers can tell an unset flag from false.
     */
    private Boolean cardExisted;

    private CustomerSimpleDto attachedToCustomer;
    private EmployeeSimpleDto attachedToEmployee;

    private CardDetailsDto cardDetails;
    private PageInfo pageInfo;
}
