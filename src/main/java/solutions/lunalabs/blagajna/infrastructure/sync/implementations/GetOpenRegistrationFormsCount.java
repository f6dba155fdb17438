/*
 * Fetches the open registration form count from
 * "registration_form/get_open_registration_form_count". It supplies only the URL extension, with
 * no parameters, and the result arrives as a RegistrationFormDtoResponse.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.GetSyncer;
import solutions.lunalabs.hermes.transport.customer.RegistrationFormDtoResponse;

public class GetOpenRegistrationFormsCount extends GetSyncer<RegistrationFormDtoResponse> {
    @Override
    protected String getUrlExtension() {
        return "registration_form/get_open_registration_form_count";
    }
}
