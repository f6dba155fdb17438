/*
 * Wraps one MoneyTransferDto behind a Lombok-generated getter and setter.
 */
package solutions.lunalabs.hermes.transport.transaction;

import lombok.Getter;
import lombok.Setter;

import solutions.lunalabs.hermes.model.pos.MoneyTransferDto;

@Getter
@Setter
public class MoneyTransferDtoResponse {
    private MoneyTransferDto moneyTransfer;
}
