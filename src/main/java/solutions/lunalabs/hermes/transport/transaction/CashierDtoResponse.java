/*
 * Wraps a list of CashierDto values behind a Lombok-generated getter and setter.
 */
package solutions.lunalabs.hermes.transport.transaction;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

import solutions.lunalabs.hermes.model.pos.CashierDto;

@Getter
@Setter
public class CashierDtoResponse {
        private List<CashierDto> cashiers;
}
