/*
 * Sends a registration key to the fixed check_registration_key path, wrapped in a
 * RegistrationKeyDtoRequest, with RegistrationKeyDtoResponse as the typed result. The key given to
 * the constructor is the one placed in each request.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.model.customer.RegistrationKeyDto;
import solutions.lunalabs.hermes.transport.base.RegistrationKeyDtoRequest;
import solutions.lunalabs.hermes.transport.base.RegistrationKeyDtoResponse;

public class CheckDomainRegistrationKey extends AbstractSyncer<RegistrationKeyDtoRequest, RegistrationKeyDtoResponse> {
    private RegistrationKeyDto registrationKey;

    public CheckDomainRegistrationKey(RegistrationKeyDto registrationKey) {
        this.registrationKey = registrationKey;
    }

    @Override
    protected String getUrlExtension() {
        return "registration_key/check_registration_key";
    }

    @Override
    protected RegistrationKeyDtoRequest getRequestObject() {
        // A new request is built on each call, and the key held since construction is set on it
        // without any null check.
        RegistrationKeyDtoRequest req = new RegistrationKeyDtoRequest();
        req.setRegistrationKey(registrationKey);
        return req;
    }
}
