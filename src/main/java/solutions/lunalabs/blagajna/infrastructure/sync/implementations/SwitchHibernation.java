/*
 * Turns hibernation on or off by sending the flag in a SettingsDtoRequest to
 * settings/switch_hibernation.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.enums.HttpMethod;
import solutions.lunalabs.hermes.transport.base.SettingsDtoRequest;
import solutions.lunalabs.hermes.transport.base.SettingsDtoResponse;

public class SwitchHibernation extends AbstractSyncer<SettingsDtoRequest, SettingsDtoResponse> {

    private Boolean hibernation;

    public SwitchHibernation(Boolean hibernation) {
        this.hibernation = hibernation;
    }

    /**
     * Forces PUT as the request method, and no other syncer in this document overrides
     * getRequestType.
     */
    @Override
    protected HttpMethod getRequestType() {
        return HttpMethod.PUT;
    }

    @Override
    protected String getUrlExtension() {
        return "settings/switch_hibernation";
    }

    @Override
    protected SettingsDtoRequest getRequestObject() {
        SettingsDtoRequest req = new SettingsDtoRequest();
        // The flag is a Boolean, so a null can be sent as well as true or false.
        req.setHibernation(hibernation);
        return req;
    }
}
