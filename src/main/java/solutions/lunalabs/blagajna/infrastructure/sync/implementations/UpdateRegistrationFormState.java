/*
 * Changes the state of one registration form through AbstractSyncer without sending the form
 * itself. The target state and form id are fixed in the constructor and copied into a new
 * RegistrationFormDtoRequest on each getRequestObject call.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.util.UUID;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.enums.RegistrationFormState;
import solutions.lunalabs.hermes.transport.customer.RegistrationFormDtoRequest;
import solutions.lunalabs.hermes.transport.customer.RegistrationFormDtoResponse;

public class UpdateRegistrationFormState extends AbstractSyncer<RegistrationFormDtoRequest, RegistrationFormDtoResponse> {

    private final RegistrationFormState state;

    /**
     * Holds the constructor's registrationFormGuid argument and is sent as the request's
     * registration form id.
     */
    private final UUID registrationFormId;

    public UpdateRegistrationFormState(RegistrationFormState state, UUID registrationFormGuid) {
        this.state = state;
        this.registrationFormId = registrationFormGuid;
    }

    @Override
    protected String getUrlExtension() {
        return "registration_form/update_registration_form_state";
    }

    @Override
    protected RegistrationFormDtoRequest getRequestObject() {
        RegistrationFormDtoRequest request = new RegistrationFormDtoRequest();
        request.setState(state);
        request.setRegistrationFormId(registrationFormId);

        return request;
    }

}
