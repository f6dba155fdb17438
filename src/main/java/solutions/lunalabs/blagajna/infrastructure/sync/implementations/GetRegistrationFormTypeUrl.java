/*
 * Configures a GetSyncer for RegistrationFormDtoResponse on the path that generates a registration
 * form type link, keyed by the UUID ending the path.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.util.UUID;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.GetSyncer;
import solutions.lunalabs.hermes.transport.customer.RegistrationFormDtoResponse;

public class GetRegistrationFormTypeUrl extends GetSyncer<RegistrationFormDtoResponse> {

    private final UUID guid;

    public GetRegistrationFormTypeUrl(UUID guid) {
        this.guid = guid;
    }

    @Override
    protected String getUrlExtension() {
        // Concatenation writes a null guid as the literal segment "null".
        return "registration_form/generate_registration_form_type_link/" + guid;
    }
}
