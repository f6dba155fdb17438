/*
 * Calls settings/validate_furs_certificate through the GET-based syncer, which yields a
 * FursCertificateValidationDto; this subclass supplies only the path.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.GetSyncer;
import solutions.lunalabs.hermes.model.base.FursCertificateValidationDto;

public class ValidateFursCertificate extends GetSyncer<FursCertificateValidationDto> {

    @Override
    protected String getUrlExtension() {
        return "settings/validate_furs_certificate";
    }
}
