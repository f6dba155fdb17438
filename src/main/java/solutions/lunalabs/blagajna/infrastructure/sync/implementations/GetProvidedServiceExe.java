/*
 * Configures a GetSyncer for ProvidedServiceExeDtoResponse on the provided service exe path, keyed
 * by the constructor's UUID.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.util.UUID;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.GetSyncer;
import solutions.lunalabs.hermes.transport.scheduler.ProvidedServiceExeDtoResponse;

public class GetProvidedServiceExe extends GetSyncer<ProvidedServiceExeDtoResponse> {

    private final UUID guid;

    public GetProvidedServiceExe(UUID guid) {
        this.guid = guid;
    }

    @Override
    protected String getUrlExtension() {
        // The explicit toString throws NullPointerException when guid is null, so callers must
        // pass a non-null UUID.
        return "provided_service_exe/get/" + guid.toString();
    }
}
