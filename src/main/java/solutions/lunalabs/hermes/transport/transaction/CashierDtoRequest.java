/*
 * Holds a search string, a guid and a CashierDto, each settable on its own through Lombok
 * accessors. Nothing here requires any of them to be set.
 */
package solutions.lunalabs.hermes.transport.transaction;

import lombok.Getter;
import lombok.Setter;

import solutions.lunalabs.hermes.model.pos.CashierDto;

@Getter
@Setter
public class CashierDtoRequest {

    private String searchString;
    private String guid;

    private CashierDto cashier;
}
