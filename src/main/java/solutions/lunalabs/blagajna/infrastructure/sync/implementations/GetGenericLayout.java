/*
 * Fetches a generic layout for a view id string, appended unchanged to the layout path.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.GetSyncer;
import solutions.lunalabs.hermes.transport.generic.GenericDtoResponse;

public class GetGenericLayout extends GetSyncer<GenericDtoResponse> {

    private final String viewId;

    public GetGenericLayout(String viewId) {
        this.viewId = viewId;
    }

    @Override
    protected String getUrlExtension() {
        // viewId is concatenated without any encoding, so its characters appear in the path
        // exactly as given.
        return "layout/get_generic_layout/" + viewId;
    }
}
