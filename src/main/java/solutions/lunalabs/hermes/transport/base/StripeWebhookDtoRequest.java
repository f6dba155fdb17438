/*
 * Holds a mutable request naming one item by UUID, with nullable flags for including deprecated or
 * deleted entries.
 */
package solutions.lunalabs.hermes.transport.base;

import java.util.UUID;

import lombok.Data;
import lombok.NoArgsConstructor;

@NoArgsConstructor
@Data
public class StripeWebhookDtoRequest {

    private Boolean includeDeprecated;
    private Boolean includeDeleted;
    private UUID guid;
}
