/*
 * Updates an AX door. The given AXDoorDto is wrapped in a request once, in the constructor, and
 * that same request is sent to ax_doors/update_ax_door on every call.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.model.base.administration.settings.doorcontrol.AXDoorDto;
import solutions.lunalabs.hermes.transport.base.administration.settings.doorcontrol.AXDoorDtoReq;
import solutions.lunalabs.hermes.transport.base.administration.settings.doorcontrol.AXDoorDtoRes;

public class UpdateAXDoor extends AbstractSyncer<AXDoorDtoReq, AXDoorDtoRes> {

    private final AXDoorDtoReq req = new AXDoorDtoReq();

    @Override
    protected String getUrlExtension() {
        return "ax_doors/update_ax_door";
    }

    @Override
    protected AXDoorDtoReq getRequestObject() {
        return this.req;
    }

    /**
     * This constructor is declared after the methods but still runs before any of them can be
     * called.
     */
    public UpdateAXDoor(AXDoorDto dto) {
        this.req.setAxDoor(dto);
    }
}
