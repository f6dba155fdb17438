/*
 * Sends a FursDto as a multipart request, in which the DTO itself is the request body. Its
 * keystore is registered as an upload part named "fursKeystore" at construction.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.io.IOException;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractMultipartSyncer;
import solutions.lunalabs.hermes.model.base.FursDto;

public class UpdateFursInfo extends AbstractMultipartSyncer<FursDto, FursDto> {

    private final FursDto fursDto;

    public UpdateFursInfo(FursDto fursDto) throws IOException {
        this.fursDto = fursDto;
        // Reads the keystore from the given DTO, so a null fursDto fails here with
        // NullPointerException, and an IOException from registering the part stops construction.
        addUploadableFile(fursDto.getInstanceKeystore(), "fursKeystore");
    }

    @Override
    protected String getUrlExtension() {
        return "settings/update_settings_furs";
    }

    @Override
    protected FursDto getRequestObject() {
        return this.fursDto;
    }
}
