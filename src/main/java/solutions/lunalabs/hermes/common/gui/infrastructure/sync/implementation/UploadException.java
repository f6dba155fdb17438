/*
 * Reports an exception to "instance/upload_exception" without showing a loader. The tenant is sent
 * in the request body, taken from the CompanyCredentials domain when one is set. getTenant returns
 * null to the base class.
 */
package solutions.lunalabs.hermes.common.gui.infrastructure.sync.implementation;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.common.gui.session.CompanyCredentials;
import solutions.lunalabs.hermes.transport.base.ExceptionDtoRequest;
import solutions.lunalabs.hermes.transport.base.ExceptionDtoResponse;

public class UploadException extends AbstractSyncer<ExceptionDtoRequest, ExceptionDtoResponse> {

    private Exception exception;

    public UploadException(Exception exception) {
        this.exception = exception;
        // Turned off at construction, so no loader appears while the report is sent.
        setShowLoader(false);
    }

    @Override
    protected String getUrlExtension() {
        return "instance/upload_exception";
    }

    @Override
    protected ExceptionDtoRequest getRequestObject() {
        ExceptionDtoRequest req = new ExceptionDtoRequest();
        req.setException(exception);
        // When no domain is stored, the tenant field of the request is left unset.
        if (CompanyCredentials.getInstance().getDomain() != null) {
            req.setTenant(CompanyCredentials.getInstance().getDomain());
        }
        return req;
    }

    @Override
    protected String getTenant() {
        // Returns null instead of a tenant; how the base class treats null is decided there.
        return null;
    }
}
