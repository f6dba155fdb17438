/*
 * Requests a generated link for a provided service identified by a UUID and expects a
 * SettingsDtoResponse.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.util.UUID;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.GetSyncer;
import solutions.lunalabs.hermes.transport.base.SettingsDtoResponse;

public class GenerateProvidedServiceUrl extends GetSyncer<SettingsDtoResponse> {

    private final UUID guid;

    public GenerateProvidedServiceUrl(UUID guid) {
        super();
        this.guid = guid;
    }

    @Override
    protected String getUrlExtension() {
        // The UUID's string form forms the last path segment; a null guid becomes "null".
        return "provided_services/generate_provided_service_link/" + guid;
    }
}
