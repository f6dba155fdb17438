/*
 * Posts the given MoneyTransferDto to cashier/money_transfer. Once a response arrives, it starts a
 * SyncMyPosSession syncer.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.model.pos.MoneyTransferDto;
import solutions.lunalabs.hermes.transport.transaction.MoneyTransferDtoRequest;
import solutions.lunalabs.hermes.transport.transaction.MoneyTransferDtoResponse;

public class InsertMoneyTransfer extends AbstractSyncer<MoneyTransferDtoRequest, MoneyTransferDtoResponse> {

    private MoneyTransferDto moneyTransfer;

    public InsertMoneyTransfer(MoneyTransferDto moneyTransfer) {
        this.moneyTransfer = moneyTransfer;
    }

    @Override
    protected String getUrlExtension() {
        return "cashier/money_transfer";
    }

    @Override
    protected MoneyTransferDtoRequest getRequestObject() {
        MoneyTransferDtoRequest req = new MoneyTransferDtoRequest();
        req.setMoneyTransfer(this.moneyTransfer);

        return req;
    }

    @Override
    protected void afterResponseReceived(MoneyTransferDtoResponse responseObject) {
        new SyncMyPosSession().asyncWithHandler();
    }
}
