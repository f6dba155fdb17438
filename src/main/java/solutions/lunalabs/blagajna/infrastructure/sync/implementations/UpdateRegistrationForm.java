/*
 * Saves a registration form through AbstractSyncer. The form given at construction goes into a new
 * RegistrationFormDtoRequest each time getRequestObject runs.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.model.customer.registrationform.RegistrationFormDto;
import solutions.lunalabs.hermes.transport.customer.RegistrationFormDtoRequest;
import solutions.lunalabs.hermes.transport.customer.RegistrationFormDtoResponse;

public class UpdateRegistrationForm extends AbstractSyncer<RegistrationFormDtoRequest, RegistrationFormDtoResponse> {

    private final RegistrationFormDto dto;

    public UpdateRegistrationForm(RegistrationFormDto dto) {
        this.dto = dto;
    }

    @Override
    protected String getUrlExtension() {
        return "registration_form/save_registration_form";
    }

    @Override
    protected RegistrationFormDtoRequest getRequestObject() {
        // Only the form is set; UpdateRegistrationFormState uses the same request type but fills
        // the state and id instead.
        RegistrationFormDtoRequest request = new RegistrationFormDtoRequest();
        request.setRegistrationForm(dto);

        return request;
    }

}
