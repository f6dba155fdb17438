/*
 * Sends personal settings as a multipart call, registering the personal signature as a file at
 * construction and using the settings object as the request body. In afterResponseReceived, the
 * first personal settings entry in the response replaces the one held by the UserSessionV2
 * instance, so the session matches what the server returned.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.io.IOException;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractMultipartSyncer;
import solutions.lunalabs.hermes.common.gui.session.UserSessionV2;
import solutions.lunalabs.hermes.model.base.PersonalSettingsDto;
import solutions.lunalabs.hermes.transport.personalsettings.PersonalSettingsDtoRequest;
import solutions.lunalabs.hermes.transport.personalsettings.PersonalSettingsDtoResponse;

public class UpdatePersonalSettings extends AbstractMultipartSyncer<PersonalSettingsDtoRequest, PersonalSettingsDtoResponse> {

    private final PersonalSettingsDto personalSettings;

    public UpdatePersonalSettings(PersonalSettingsDto personalSettings) throws IOException {
        this.personalSettings = personalSettings;
        // The settings object is dereferenced here, so a null argument fails at construction.
        addUploadableFile(personalSettings.getPersonalSignature(), "personalSignature");
    }

    @Override
    protected String getUrlExtension() {
        return "personal_settings/update_personal_settings";
    }

    @Override
    protected PersonalSettingsDtoRequest getRequestObject() {
        PersonalSettingsDtoRequest req = new PersonalSettingsDtoRequest();
        req.setPersonalSettings(personalSettings);
        return req;
    }

    @Override
    protected void afterResponseReceived(PersonalSettingsDtoResponse responseObject) {
        // The session is left unchanged when the response is null or its list is null or empty.
        // When the list holds several entries, only the first is used.
        if (
                responseObject != null &&
                responseObject.getPersonalSettings() != null &&
                !responseObject.getPersonalSettings().isEmpty()
        ) {
            UserSessionV2.getInstance().setPersonalSettings(responseObject.getPersonalSettings().get(0));
        }
    }
}
