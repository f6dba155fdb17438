/*
 * Gives a reduced view of a construction site: code, name, description, three Long dates, status,
 * the site manager's and project's names as strings, and its custom field values, with Lombok
 * accessors and builders.
 */
package solutions.lunalabs.hermes.model.project.workorder.simpledto;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.enums.ConstructionSiteStatus;
import solutions.lunalabs.hermes.model.BaseDtoModel;
import solutions.lunalabs.hermes.model.common.customfield.ObjectCustomFieldDto;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class ConstructionSiteSimpleDto extends BaseDtoModel {

    private String code;
    private String name;
    private String description;
    private Long start;
    private Long finish;
    private Long deadline;
    private ConstructionSiteStatus status;
    /**
     * Related people and projects appear only as display strings here, so no id or nested object
     * is available from this view.
     */
    private String siteManagerName;
    private String projectName;
    /**
     * Custom fields are a list of ObjectCustomFieldDto; it may be null or empty, and toBuilder()
     * shares the list reference with the copy.
     */
    private List<ObjectCustomFieldDto> objectCustomFields;
}
