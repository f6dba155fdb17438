/*
 * Asks the smart console endpoint to generate an API key; the request has no parameters, and the
 * result arrives as a SmartConsoleDtoRes.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.GetSyncer;
import solutions.lunalabs.hermes.transport.base.administration.settings.smartconsole.SmartConsoleDtoRes;

public class GenerateSmartConsoleApiKey extends GetSyncer<SmartConsoleDtoRes> {

    @Override
    protected String getUrlExtension() {
        return "smart_console/generate_smart_console_api_key";
    }
}
