/*
 * Carries a guid and search string as a Lombok data holder.
 */
package solutions.lunalabs.hermes.transport.customer;

import lombok.Data;

@Data
public class CardInQueueDtoRequest {

    private String guid;

    private String searchString;
}
