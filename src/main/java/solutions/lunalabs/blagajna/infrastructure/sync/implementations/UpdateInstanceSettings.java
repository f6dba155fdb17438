/*
 * Sends instance settings as a multipart call. The constructor registers the logo, the director
 * signature image and the GDPR PDF as uploadable files, and the settings object itself becomes the
 * request body. Because the files are registered during construction, an IOException surfaces when
 * the object is created, not when the request is built.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.io.IOException;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractMultipartSyncer;
import solutions.lunalabs.hermes.model.base.administration.InstanceSettingsDto;
import solutions.lunalabs.hermes.transport.base.SettingsDtoRequest;
import solutions.lunalabs.hermes.transport.base.SettingsDtoResponse;

/**
 * Sync call for updating cached instance settings
 */
public class UpdateInstanceSettings extends AbstractMultipartSyncer<SettingsDtoRequest, SettingsDtoResponse>{

    private InstanceSettingsDto cis;

    public UpdateInstanceSettings(InstanceSettingsDto cachedInstanceSettings) throws IOException {
        cis = cachedInstanceSettings;
        // The settings object and its file getters are used here in the constructor, so a null
        // argument fails at construction.
        addUploadableFile(cis.getPdfCompanyLogo(), "instanceLogo");
        addUploadableFile(cis.getDirectorSigImage(), "directorSigImage");
        addUploadableFile(cis.getGdprPdf(), "gdprPdf");
    }

    @Override
    protected String getUrlExtension() {
        return "settings/update_instance_settings";
    }

    @Override
    protected SettingsDtoRequest getRequestObject() {
        SettingsDtoRequest req = new SettingsDtoRequest();
        req.setInstanceSettings(cis);
        return req;
    }
}
