/*
 * Holds card request inputs (search text, identifiers, an updated card, filter flags and paging),
 * all settable through Lombok-generated setters.
 */
package solutions.lunalabs.hermes.transport.customer;

import java.util.UUID;

import lombok.Data;

import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.model.customer.CardDto;

@Data
public class CardDtoRequest {

    private String searchString;
    private String guid;
    private CardDto updateCard;
    private UUID id;
    private String code;
    private String customerId;
    /**
     * These wrapper Booleans default to null, which stays distinct from false.
     */
    private Boolean isValid;
    private Boolean isInUse;
    private Boolean lostCard;
    private Boolean systemCard;

    private PageInfo pageInfo;
}
