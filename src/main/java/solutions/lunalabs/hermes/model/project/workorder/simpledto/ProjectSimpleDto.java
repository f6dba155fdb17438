/*
 * Gives a reduced view of a project: code, name, description, three Long dates, the customer name,
 * the full project type, a status string, a used time total and custom field values, with Lombok
 * accessors and builders.
 */
package solutions.lunalabs.hermes.model.project.workorder.simpledto;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.model.BaseDtoModel;
import solutions.lunalabs.hermes.model.common.customfield.ObjectCustomFieldDto;
import solutions.lunalabs.hermes.model.project.ProjectTypeDto;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class ProjectSimpleDto extends BaseDtoModel {

    private String code;
    private String name;
    private String description;
    private Long start;
    private Long finish;
    private Long deadline;
    private String customerName;
    /**
     * Type is a full ProjectTypeDto while status is a bare String, so only the type carries
     * structured data.
     */
    private ProjectTypeDto type;
    private String status;
    private Long usedTime;
    private List<ObjectCustomFieldDto> objectCustomFields;
}
