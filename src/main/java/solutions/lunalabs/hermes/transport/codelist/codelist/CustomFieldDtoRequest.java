/*
 * Request for custom-field operations, holding an optional field, a search string, a group and one
 * GUID string per object kind; Lombok @Data generates the accessors.
 */
package solutions.lunalabs.hermes.transport.codelist.codelist;

import lombok.Data;

import solutions.lunalabs.hermes.enums.CustomFieldGroup;
import solutions.lunalabs.hermes.model.common.customfield.CustomFieldDto;

/**
 * DTO pro komunikaci modulu pro uzivatelska pole
 */
@Data
public class CustomFieldDtoRequest {

    private CustomFieldDto customField;
    private String searchString;
    private CustomFieldGroup group;
    /**
     * Nothing in this class checks these GUIDs, so any number of them may be set together or left
     * null.
     */
    private String customerObjectGuid;
    private String companyObjectGuid;
    private String projectObjectGuid;
    private String constSiteObjectGuid;
    private String libraryElementObjectGuid;
    private String workTimeObjectGuid;
    private String partnerObjectGuid;
    private String employeeObjectGuid;

}
