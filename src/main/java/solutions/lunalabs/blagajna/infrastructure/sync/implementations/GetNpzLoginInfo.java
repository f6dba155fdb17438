/*
 * Names the fixed GET path for the login information of the settings endpoint, typed to
 * NpzDtoResponse.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.GetSyncer;
import solutions.lunalabs.hermes.transport.npz.NpzDtoResponse;

public class GetNpzLoginInfo extends GetSyncer<NpzDtoResponse> {
   
    @Override
    protected String getUrlExtension() {
        return "settings/get_npz_login_info";
    }
}
