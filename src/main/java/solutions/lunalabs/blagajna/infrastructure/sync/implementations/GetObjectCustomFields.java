/*
 * Fetches the custom fields of an object from "custom_field/get_object_custom_fields". The group
 * is fixed at construction, and the eight object GUIDs are optional values set through setters.
 * getRequestObject copies the group and all eight GUIDs into a new CustomFieldDtoRequest. Any GUID
 * left unset is passed as null, so the request carries only the GUIDs a caller actually set.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import lombok.Setter;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.enums.CustomFieldGroup;
import solutions.lunalabs.hermes.transport.codelist.codelist.CustomFieldDtoRequest;
import solutions.lunalabs.hermes.transport.codelist.codelist.CustomFieldDtoResponse;

public class GetObjectCustomFields extends AbstractSyncer<CustomFieldDtoRequest, CustomFieldDtoResponse> {
    /**
     * This field is neither final nor backed by a setter, so the group can only be chosen through
     * the constructor.
     */
    private CustomFieldGroup group;
    @Setter
    private String customerObjectGuid;
    @Setter
    private String companyObjectGuid;
    @Setter
    private String projectObjectGuid;
    @Setter
    private String constSiteObjectGuid;
    @Setter
    private String libraryElementObjectGuid;
    @Setter
    private String workTimeObjectGuid;
    @Setter
    private String partnerObjectGuid;
    @Setter
    private String employeeObjectGuid;

    /**
     * The group is stored as given; a null is not checked here and goes into the request
     * unchanged.
     */
    public GetObjectCustomFields(CustomFieldGroup group) {
        this.group = group;
    }
    @Override
    protected String getUrlExtension() {
        return "custom_field/get_object_custom_fields";
    }

    /**
     * A fresh request is created on each call from the fields as they stand, so setters called
     * after construction still count if they run before this.
     */
    @Override
    protected CustomFieldDtoRequest getRequestObject() {
        CustomFieldDtoRequest req = new CustomFieldDtoRequest();
        req.setGroup(group);
        req.setCustomerObjectGuid(customerObjectGuid);
        req.setCompanyObjectGuid(companyObjectGuid);
        req.setProjectObjectGuid(projectObjectGuid);
        req.setConstSiteObjectGuid(constSiteObjectGuid);
        req.setLibraryElementObjectGuid(libraryElementObjectGuid);
        req.setWorkTimeObjectGuid(workTimeObjectGuid);
        req.setPartnerObjectGuid(partnerObjectGuid);
        req.setEmployeeObjectGuid(employeeObjectGuid);
        return req;
    }
}
