/*
 * Holds a CashierDto plus boxed Long start and end values, any of which may be left null.
 */
package solutions.lunalabs.hermes.transport.transaction;

import lombok.Getter;
import lombok.Setter;

import solutions.lunalabs.hermes.model.pos.CashierDto;

@Getter
@Setter
public class CashierReportDtoRequest {
    private CashierDto cashier;
    private Long start;
    private Long end;
}
