/*
 * Sends a custom field update. The field given at construction is put into a new
 * CustomFieldDtoRequest each time the request is built, and posted to the custom field update
 * path.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.model.common.customfield.CustomFieldDto;
import solutions.lunalabs.hermes.transport.codelist.codelist.CustomFieldDtoRequest;
import solutions.lunalabs.hermes.transport.codelist.codelist.CustomFieldDtoResponse;

public class UpdateCustomField extends AbstractSyncer<CustomFieldDtoRequest, CustomFieldDtoResponse> {
    private CustomFieldDto customField;
    public UpdateCustomField(CustomFieldDto customField) {
        this.customField = customField;
    }

    @Override
    protected String getUrlExtension() {
        return "custom_field/update_custom_field";
    }

    @Override
    protected CustomFieldDtoRequest getRequestObject() {
        // No other request fields are set here, so the request carries only the custom field.
        CustomFieldDtoRequest req = new CustomFieldDtoRequest();
        req.setCustomField(this.customField);
        return req;
    }
}
