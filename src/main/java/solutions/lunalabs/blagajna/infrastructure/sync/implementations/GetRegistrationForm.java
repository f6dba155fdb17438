/*
 * Configures a GetSyncer for RegistrationFormDtoResponse whose URL extension is the registration
 * form path with the UUID appended.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.util.UUID;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.GetSyncer;
import solutions.lunalabs.hermes.transport.customer.RegistrationFormDtoResponse;

public class GetRegistrationForm extends GetSyncer<RegistrationFormDtoResponse> {

    private UUID guid;

    public GetRegistrationForm(UUID guid) {
        this.guid = guid;
    }

    @Override
    protected String getUrlExtension() {
        // Plain concatenation turns a null guid into the segment "null" instead of throwing.
        return "registration_form/get_registration_form/" + guid;
    }
}
