package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.util.UUID;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.transport.customer.RegistrationFormDtoRequest;
import solutions.lunalabs.hermes.transport.customer.RegistrationFormDtoResponse;

/**
 * Represents a request to confirm a registration form with specified registration form ID and customer ID.
 * This class extends AbstractSyncer to handle the confirmation of a registration form.
 */
public class ConfirmRegistrationForm extends AbstractSyncer<RegistrationFormDtoRequest, RegistrationFormDtoResponse> {

    /**
     * The request is built once here and the same instance is returned on every send, so both IDs
     * are fixed at construction.
     */
    private final RegistrationFormDtoRequest registrationFormDtoRequest = new RegistrationFormDtoRequest();

    /**
     * Either ID may be null; the request carries it as given.
     */
    public ConfirmRegistrationForm(UUID registrationFormId, UUID customerId) {
        registrationFormDtoRequest.setRegistrationFormId(registrationFormId);
        registrationFormDtoRequest.setCustomerId(customerId);
    }

    @Override
    protected String getUrlExtension() {
        return "registration_form/confirm_registration_form";
    }

    @Override
    protected RegistrationFormDtoRequest getRequestObject() {
        return registrationFormDtoRequest;
    }
}
