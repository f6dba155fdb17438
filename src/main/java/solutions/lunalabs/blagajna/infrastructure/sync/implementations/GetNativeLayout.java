/*
 * Requests a native layout for a pair of linked entity type and screen type. The two enum values
 * from the constructor are placed into a new GenericDtoRequest when getRequestObject is called.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.enums.LinkedEntityType;
import solutions.lunalabs.hermes.enums.ScreenType;
import solutions.lunalabs.hermes.transport.generic.GenericDtoRequest;
import solutions.lunalabs.hermes.transport.generic.GenericDtoResponse;

public class GetNativeLayout extends AbstractSyncer<GenericDtoRequest, GenericDtoResponse> {

    private final LinkedEntityType entityType;
    private final ScreenType screenType;
    
    /**
     * Both arguments are stored without checks, so null enums reach the request body as null.
     */
    public GetNativeLayout(LinkedEntityType entityType, ScreenType screenType) {
        this.entityType = entityType;
        this.screenType = screenType;
    }
    
    @Override
    protected String getUrlExtension() {
        return "layout/get_native_layout";
    }

    @Override
    protected GenericDtoRequest getRequestObject() {
        var req = new GenericDtoRequest();
        req.setLinkedEntityType(entityType);
        // Only these two fields of the generic request are set, and all its other fields keep
        // their defaults.
        req.setScreenType(screenType);
        
        return req;
    }
    
}
