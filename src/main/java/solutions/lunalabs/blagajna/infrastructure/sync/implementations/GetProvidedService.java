/*
 * Configures a GetSyncer for ProvidedServiceDtoResponse whose URL extension is the provided
 * services path with the constructor's UUID appended.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.util.UUID;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.GetSyncer;
import solutions.lunalabs.hermes.transport.scheduler.ProvidedServiceDtoResponse;

public class GetProvidedService extends GetSyncer<ProvidedServiceDtoResponse> {

    private final UUID guid;

    public GetProvidedService(UUID guid) {
        this.guid = guid;
    }

    @Override
    protected String getUrlExtension() {
        // Because toString is called explicitly, a null guid throws NullPointerException here
        // instead of producing a "null" segment.
        return "provided_services/get/" + guid.toString();
    }
}
