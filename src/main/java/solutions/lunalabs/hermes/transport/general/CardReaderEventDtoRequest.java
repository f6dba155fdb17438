/*
 * Input describing one card reader event, with accessors generated by Lombok.
 */
package solutions.lunalabs.hermes.transport.general;

import java.util.List;
import java.util.UUID;

import lombok.Data;

import solutions.lunalabs.hermes.model.base.RfidLogDto;

@Data
public class CardReaderEventDtoRequest {

    private Boolean loggedOn;
    private String cardCode;
    /**
     * Boxed Long, so an absent time stays null rather than zero.
     */
    private Long timeOfEvent;
    private String location;
    private RfidLogDto rfidLog;

    private List<UUID> subscriptionsIds;
}
