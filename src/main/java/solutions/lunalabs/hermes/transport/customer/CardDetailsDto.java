/*
 * Pairs one card with a current customer, a current employee and a list of active-card entries,
 * with Lombok @Data generating accessors, equals, hashCode and toString.
 */
package solutions.lunalabs.hermes.transport.customer;

import java.util.List;

import lombok.Data;

import solutions.lunalabs.hermes.model.customer.simpledto.ActiveCardSimpleDto;
import solutions.lunalabs.hermes.model.customer.simpledto.CardSimpleDto;
import solutions.lunalabs.hermes.model.customer.simpledto.CustomerSimpleDto;
import solutions.lunalabs.hermes.model.employee.simpledto.EmployeeSimpleDto;

/**
 * Card details
 */
@Data
public class CardDetailsDto {

    private CardSimpleDto card;
    private CustomerSimpleDto currentCustomer;
    private EmployeeSimpleDto currentEmployee;

    /**
     * Stays null until set, since no empty list is created here.
     */
    private List<ActiveCardSimpleDto> activeCards;

}
