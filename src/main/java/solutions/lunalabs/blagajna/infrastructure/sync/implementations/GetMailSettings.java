/*
 * Names the fixed GET path for the mail settings, with the response read as
 * MailSettingsDtoResponse.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.GetSyncer;
import solutions.lunalabs.hermes.transport.base.MailSettingsDtoResponse;

public class GetMailSettings extends GetSyncer<MailSettingsDtoResponse> {

    @Override
    protected String getUrlExtension() {
        return "mail_settings/get";
    }
}
