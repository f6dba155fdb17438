/*
 * Carries the outcome of a card reader event: message and error flag, RFID log, matched customer
 * or employee, and subscription data, with accessors, equals, hashCode and toString generated by
 * Lombok's @Data.
 */
package solutions.lunalabs.blagajna.transport.company;

import java.util.List;

import lombok.Data;

import solutions.lunalabs.blagajna.model.base.RfidLog;
import solutions.lunalabs.blagajna.model.customer.Customer;
import solutions.lunalabs.blagajna.model.employee.basic.Employee;
import solutions.lunalabs.hermes.enums.CardEventEnum;
import solutions.lunalabs.hermes.model.customer.simpledto.SubscriptionSimpleDto;

@Data
public class CardReaderEventResponse {

    private String message;

    private Boolean error;

    private RfidLog rfidLog;

    private Customer activeCustomer;

    private Employee activeEmployee;

    private Boolean chipExisted;

    /**
     * Primitive, so it reads false when never set, while the Boolean fields can stay null.
     */
    private boolean systemCard;

    private CardEventEnum cardEventEnum;

    private SubscriptionSimpleDto subscription;

    private String visitId;

    private List<SubscriptionSimpleDto> subscriptions;


}
