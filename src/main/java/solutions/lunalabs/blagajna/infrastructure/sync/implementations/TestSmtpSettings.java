/*
 * Sends mail settings to mail_settings/test_smtp and builds the request exactly as SetMailSettings
 * does, wrapping the constructor's settings object in a new MailSettingsDtoRequest on each call.
 * The endpoint is the only difference between the two.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import lombok.AllArgsConstructor;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.model.base.administration.SettingsMailDto;
import solutions.lunalabs.hermes.transport.base.MailSettingsDtoRequest;
import solutions.lunalabs.hermes.transport.base.MailSettingsDtoResponse;

@AllArgsConstructor
public class TestSmtpSettings extends AbstractSyncer<MailSettingsDtoRequest, MailSettingsDtoResponse> {

    private SettingsMailDto settingsMail;

    @Override
    protected String getUrlExtension() {
        return "mail_settings/test_smtp";
    }

    @Override
    protected MailSettingsDtoRequest getRequestObject() {

        MailSettingsDtoRequest req = new MailSettingsDtoRequest();
        // The settings are the only field set on the request.
        req.setSettingsMail(settingsMail);

        return req;
    }
}
