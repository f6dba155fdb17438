/*
 * Syncs a smart console configuration through AbstractSyncer under
 * smart_console/update_smart_console. The constructor builds the request once with the builder,
 * and getRequestObject returns that same instance on every call.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.model.base.administration.settings.smartconsole.SmartConsoleDto;
import solutions.lunalabs.hermes.transport.base.administration.settings.smartconsole.SmartConsoleDtoReq;
import solutions.lunalabs.hermes.transport.base.administration.settings.smartconsole.SmartConsoleDtoRes;

public class UpdateSmartConsole extends AbstractSyncer<SmartConsoleDtoReq, SmartConsoleDtoRes> {

    /**
     * Final and prebuilt, so repeated getRequestObject calls share one request object, and any
     * edits to it are seen by all of them.
     */
    private final SmartConsoleDtoReq req;
    public UpdateSmartConsole(SmartConsoleDto dto) {
        this.req = SmartConsoleDtoReq.builder()
                .smartConsole(dto)
                .build();
    }

    @Override
    protected String getUrlExtension() {
        return "smart_console/update_smart_console";
    }

    @Override
    protected SmartConsoleDtoReq getRequestObject() {
        return req;
    }
}
