/*
 * Reverts an earlier transaction: the constructor fills one request with the revert details, the
 * old transaction guid and the output type, and once the response arrives a session sync is
 * started.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.enums.OutputType;
import solutions.lunalabs.hermes.model.pos.RevertInfoDto;
import solutions.lunalabs.hermes.model.pos.TransactionWithItemsDto;
import solutions.lunalabs.hermes.transport.pos.RevertTransactionDtoRequest;

public class RevertTransaction extends AbstractSyncer<RevertTransactionDtoRequest, TransactionWithItemsDto> {

    private final RevertTransactionDtoRequest req = new RevertTransactionDtoRequest();

    public RevertTransaction(RevertInfoDto revertInfoDto, String guid, OutputType outputType) {
        this.req.setRevertInfo(revertInfoDto);
        this.req.setOldTransactionGuid(guid);
        this.req.setOutputType(outputType);
    }

    @Override
    protected String getUrlExtension() {
        return "transaction/revert_transaction";
    }

    @Override
    protected RevertTransactionDtoRequest getRequestObject() {
        return req;
    }

    @Override
    protected void afterResponseReceived(TransactionWithItemsDto responseObject) {
        // Starts a SyncMyPosSession through asyncWithHandler after a response arrives; the
        // response object itself is not used here.
        new SyncMyPosSession().asyncWithHandler();
    }
}
