/*
 * Fetches one door record by UUID; the identifier is placed in the URL path.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.util.UUID;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.GetSyncer;
import solutions.lunalabs.hermes.transport.base.administration.settings.doorcontrol.AXDoorDtoRes;

public class GetAXDoor extends GetSyncer<AXDoorDtoRes> {

    private final UUID guid;

    public GetAXDoor(UUID guid) {
        super();
        this.guid = guid;
    }


    @Override
    protected String getUrlExtension() {
        // String concatenation turns a null guid into the text "null" instead of throwing.
        return "ax_doors/get_ax_door/" + guid;
    }
}
