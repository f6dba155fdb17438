/*
 * Saves mail settings through the mail_settings/update endpoint, wrapping the settings object from
 * the constructor in a new request on each call. TestSmtpSettings builds the same request type
 * from the same settings but sends it to mail_settings/test_smtp instead.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import lombok.AllArgsConstructor;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.model.base.administration.SettingsMailDto;
import solutions.lunalabs.hermes.transport.base.MailSettingsDtoRequest;
import solutions.lunalabs.hermes.transport.base.MailSettingsDtoResponse;

@AllArgsConstructor
public class SetMailSettings extends AbstractSyncer<MailSettingsDtoRequest, MailSettingsDtoResponse> {

    private SettingsMailDto settingsMail;

    @Override
    protected String getUrlExtension() {
        return "mail_settings/update";
    }

    @Override
    protected MailSettingsDtoRequest getRequestObject() {

        MailSettingsDtoRequest request = new MailSettingsDtoRequest();
        request.setSettingsMail(settingsMail);

        return request;
    }
}
