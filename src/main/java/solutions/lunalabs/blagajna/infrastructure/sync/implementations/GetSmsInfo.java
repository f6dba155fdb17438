/*
 * Fetches SMS details for one UUID through a GetSyncer, rebuilding the path from the current guid
 * on each getUrlExtension call.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.util.UUID;

import lombok.Setter;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.GetSyncer;
import solutions.lunalabs.hermes.transport.mailing.SmsResponse;

public class GetSmsInfo extends GetSyncer<SmsResponse> {
    /**
     * The Lombok setter lets one instance point at another SMS, and later path builds use the new
     * value.
     */
    @Setter
    private UUID guid;
    public GetSmsInfo(UUID guid) {
        this.guid = guid;
    }
    @Override
    protected String getUrlExtension() {
        return "sms/get_sms_details/"+guid;
    }
}
