/*
 * Fetches the latest version for an application type through a GET syncer, with the type added as
 * the final path segment.
 */
package solutions.lunalabs.hermes.common.gui.infrastructure.sync.implementation;

import lombok.Setter;

import solutions.lunalabs.blagajna.transport.base.GetLatestVersionResponse;
import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.GetSyncer;

@Setter
public class GetLatestVersion extends GetSyncer<GetLatestVersionResponse> {

    private String applicationType;

    @Override
    protected String getUrlExtension() {
        // If applicationType was never set, the path ends in "/null".
        return "version/get_pos_version_v2" + "/" + applicationType;
    }

}
