/*
 * Reports a slow connection to the server's audit endpoint: the constructor fills one request DTO
 * with the URL and the client and server times, and the overrides hand AbstractSyncer that request
 * and the hermes_audit/slow_connection path.
 */
package solutions.lunalabs.hermes.common.gui.infrastructure.sync.async;

import solutions.lunalabs.hermes.transport.base.audit.SlowConnectionDtoRequest;

public class SlowConnection extends AbstractSyncer<SlowConnectionDtoRequest, SlowConnectionDtoRequest> {
    private final SlowConnectionDtoRequest req = new SlowConnectionDtoRequest();

    public SlowConnection(String url, long clientTime, long serverTime) {
        req.setUrl(url);
        req.setClientTime(clientTime);
        req.setServerTime(serverTime);
    }

    @Override
    protected String getUrlExtension() {
        return "hermes_audit/slow_connection";
    }

    @Override
    protected SlowConnectionDtoRequest getRequestObject() {
        return req;
    }
}
