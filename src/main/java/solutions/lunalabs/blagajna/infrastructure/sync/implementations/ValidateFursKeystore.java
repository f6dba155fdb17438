/*
 * Sends a keystore file as the multipart part fursKeystore to settings/validate_furs_keystore. The
 * password goes in the query string, and a FursKeystoreValidationDto is expected back.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import lombok.extern.slf4j.Slf4j;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractMultipartSyncer;
import solutions.lunalabs.hermes.model.base.FursKeystoreValidationDto;
import solutions.lunalabs.hermes.model.base.storage.StoredFileDto;

@Slf4j
public class ValidateFursKeystore extends AbstractMultipartSyncer<Void, FursKeystoreValidationDto> {

    private final String password;

    public ValidateFursKeystore(StoredFileDto keystoreFile, String password) throws IOException {
        this.password = password;
        addUploadableFile(keystoreFile, "fursKeystore");
    }

    @Override
    protected String getUrlExtension() {
        try {
            // The password is URL-encoded as UTF-8 so reserved characters survive the query
            // string; for example, a b&c becomes a+b%26c.
            return "settings/validate_furs_keystore?password=" + URLEncoder.encode(password, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            log.error("Error encoding password", e);
            return "settings/validate_furs_keystore?password=" + password;
        }
    }

    @Override
    protected Void getRequestObject() {
        return null;
    }
}
