/*
 * Returns a success flag, an items-in-queue flag and a list of unhandled visit queue entries.
 */
package solutions.lunalabs.hermes.transport.customer;

import java.util.List;

import lombok.Data;

import solutions.lunalabs.hermes.model.customer.UnhandledVisitQueueDto;

@Data
public class CardInQueueDtoResponse {

    private Boolean success;
    private Boolean itemsInQueue;
    private List<UnhandledVisitQueueDto> unhandledVisitsQueue;
}
