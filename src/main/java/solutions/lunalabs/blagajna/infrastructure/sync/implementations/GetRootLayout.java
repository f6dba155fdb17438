/*
 * Configures a GetSyncer for GenericDtoResponse on the root layout path, naming the requested
 * module in the last segment.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.GetSyncer;
import solutions.lunalabs.hermes.enums.Module;
import solutions.lunalabs.hermes.transport.generic.GenericDtoResponse;

public class GetRootLayout extends GetSyncer<GenericDtoResponse> {

    private final Module moduleType;

    public GetRootLayout(Module moduleType) {
        this.moduleType = moduleType;
    }

    @Override
    protected String getUrlExtension() {
        // name() puts the enum constant's declared name into the path, and a null moduleType
        // throws NullPointerException.
        return "layout/get_root_layout/" + moduleType.name();
    }
}
