/*
 * Configures a GetSyncer that reads the state change log of one registration form into a
 * RegistrationFormDtoResponse, keyed by the registration's UUID at the end of the path.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.util.UUID;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.GetSyncer;
import solutions.lunalabs.hermes.transport.customer.RegistrationFormDtoResponse;

public class GetRegistrationFormStateChangeLog extends GetSyncer<RegistrationFormDtoResponse> {

    private final UUID registrationId;

    public GetRegistrationFormStateChangeLog(UUID registrationId) {
        this.registrationId = registrationId;
    }

    @Override
    protected String getUrlExtension() {
        // The explicit toString makes a null registrationId fail here with NullPointerException.
        return "registration_form/get_state_change_log_for_registration_form/" + this.registrationId.toString();
    }
}
