/*
 * Syncs one RFID log entry through AbstractSyncer under the rfid_log/update_rfid_log extension.
 * Each getRequestObject call wraps the stored DTO in a new RfidLogDtoRequest.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.model.base.RfidLogDto;
import solutions.lunalabs.hermes.transport.base.RfidLogDtoRequest;
import solutions.lunalabs.hermes.transport.base.RfidLogDtoResponse;

public class UpdateRfidLog extends AbstractSyncer<RfidLogDtoRequest, RfidLogDtoResponse> {

    /**
     * Only the constructor assigns this field. A null entry is accepted and forwarded unchanged.
     */
    private RfidLogDto rfidLog;

    public UpdateRfidLog(RfidLogDto rfidLog) {
        this.rfidLog = rfidLog;
    }

    @Override
    protected String getUrlExtension() {
        return "rfid_log/update_rfid_log";
    }

    @Override
    protected RfidLogDtoRequest getRequestObject() {
        RfidLogDtoRequest req = new RfidLogDtoRequest();
        req.setRfidLog(rfidLog);
        return req;
    }
}
