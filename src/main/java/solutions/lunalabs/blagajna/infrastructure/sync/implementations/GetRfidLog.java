/*
 * Configures a GetSyncer for RfidLogDtoResponse whose URL extension is the secured RFID log path
 * followed by the caller's guid string.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.GetSyncer;
import solutions.lunalabs.hermes.transport.base.RfidLogDtoResponse;

public class GetRfidLog extends GetSyncer<RfidLogDtoResponse> {
    private final String guid;

    public GetRfidLog(String guid) {
        this.guid = guid;
    }

    @Override
    protected String getUrlExtension() {
        // The string goes into the path as given, and a null becomes "null".
        return "rfid_log_secured/get/" + guid;
    }
}
