/*
 * Fetches custom field definitions for one CustomFieldGroup. The group is passed in the request
 * object while the path stays fixed.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.enums.CustomFieldGroup;
import solutions.lunalabs.hermes.transport.codelist.codelist.CustomFieldDtoRequest;
import solutions.lunalabs.hermes.transport.codelist.codelist.CustomFieldDtoResponse;

public class GetCustomFields extends AbstractSyncer<CustomFieldDtoRequest, CustomFieldDtoResponse> {

    /**
     * Not checked for null; whatever group is given, null included, is copied into each request
     * that is built.
     */
    private CustomFieldGroup group;

    public GetCustomFields(CustomFieldGroup group) {
        this.group = group;
    }

    @Override
    protected String getUrlExtension() {
        return "custom_field/get_custom_fields";
    }

    @Override
    protected CustomFieldDtoRequest getRequestObject() {

        CustomFieldDtoRequest req = new CustomFieldDtoRequest();
        req.setGroup(this.group);
        return req;
    }

}
