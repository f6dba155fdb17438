/*
 * Result of handling a card reader event: a message, an error flag, the log entry, the matching
 * customer or employee, the event kind and the subscriptions, with Lombok accessors.
 */
package solutions.lunalabs.hermes.transport.general;

import java.util.List;

import lombok.Data;

import solutions.lunalabs.hermes.enums.CardEventEnum;
import solutions.lunalabs.hermes.model.base.RfidLogDto;
import solutions.lunalabs.hermes.model.customer.simpledto.CustomerSimpleDto;
import solutions.lunalabs.hermes.model.customer.simpledto.SubscriptionSimpleDto;
import solutions.lunalabs.hermes.model.employee.simpledto.EmployeeSimpleDto;

@Data
public class CardReaderEventDtoResponse {

    private String message;
    private Boolean error;
    private RfidLogDto rfidLog;
    private CustomerSimpleDto activeCustomer;
    private EmployeeSimpleDto activeEmployee;
    private Boolean chipExisted;
    /**
     * Primitive, so Lombok names its getter isSystemCard and it defaults to false, unlike the
     * boxed flags that start as null.
     */
    private boolean systemCard;
    private CardEventEnum cardEventEnum;
    private SubscriptionSimpleDto subscription;
    private String visitId;
    private List<SubscriptionSimpleDto> subscriptions;
}
