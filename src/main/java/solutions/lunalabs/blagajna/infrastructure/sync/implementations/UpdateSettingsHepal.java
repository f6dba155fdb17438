/*
 * Sends Hepal settings together with a logo file as a multipart request. The constructor builds
 * the SettingsDtoRequest once and registers the logo from the settings under the part name
 * "hepalLogo". getRequestObject then returns that prebuilt request.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.io.IOException;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractMultipartSyncer;
import solutions.lunalabs.hermes.model.base.administration.settings.hepal.SettingsHepalDto;
import solutions.lunalabs.hermes.transport.base.SettingsDtoRequest;
import solutions.lunalabs.hermes.transport.base.SettingsDtoResponse;

public class UpdateSettingsHepal extends AbstractMultipartSyncer<SettingsDtoRequest, SettingsDtoResponse> {

    private final SettingsDtoRequest req;

    /**
     * The constructor declares IOException, so creating this object can fail before any sync
     * begins. The settings must already hold the logo when they are passed in.
     */
    public UpdateSettingsHepal(SettingsHepalDto settings) throws IOException {
        req = new SettingsDtoRequest();
        req.setSettingsHepal(settings);
        addUploadableFile(settings.getHepalLogo(), "hepalLogo");
    }

    @Override
    protected String getUrlExtension() {
        return "settings/update_settings_hepal";
    }

    @Override
    protected SettingsDtoRequest getRequestObject() {
        return req;
    }

}
