/*
 * Pairs one CashierDto with a list of MoneyTransferDto values. Lombok supplies the accessors, and
 * the class has no other behavior.
 */
package solutions.lunalabs.hermes.transport.transaction;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

import solutions.lunalabs.hermes.model.pos.CashierDto;
import solutions.lunalabs.hermes.model.pos.MoneyTransferDto;

@Getter
@Setter
public class Cashier360DtoResponse {
    private CashierDto cashier;
    private List<MoneyTransferDto> moneyTransfers;
}
