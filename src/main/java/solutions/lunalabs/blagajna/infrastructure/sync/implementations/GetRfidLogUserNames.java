/*
 * Configures a GetSyncer for RfidLogDtoResponse on the fixed secured path for RFID log user names,
 * which takes no parameters.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.GetSyncer;
import solutions.lunalabs.hermes.transport.base.RfidLogDtoResponse;

public class GetRfidLogUserNames extends GetSyncer<RfidLogDtoResponse> {
    @Override
    protected String getUrlExtension() {
        return "rfid_log_secured/get_rfid_log_usernames";
    }
}
