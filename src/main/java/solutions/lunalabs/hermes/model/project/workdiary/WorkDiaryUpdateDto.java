/*
 * Carries the editable state of a work diary: its time span, distance, status and notes, the
 * sub-order and site it belongs to, and lists of employees, used resources and used times. The
 * referenced objects are simple DTOs except usedTimes, which holds full WorkDiaryUsedTimeDto
 * entries. Lombok supplies accessors, a no-argument constructor, an all-fields constructor whose
 * parameters follow the field order below, and a builder whose toBuilder() starts from an existing
 * instance.
 */
package solutions.lunalabs.hermes.model.project.workdiary;

import java.math.BigDecimal;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.enums.WorkDiaryStatus;
import solutions.lunalabs.hermes.model.BaseDtoModel;
import solutions.lunalabs.hermes.model.employee.simpledto.EmployeeSimpleDto;
import solutions.lunalabs.hermes.model.project.workorder.WorkDiaryUsedTimeDto;
import solutions.lunalabs.hermes.model.project.workorder.simpledto.ConstructionSiteSimpleDto;
import solutions.lunalabs.hermes.model.project.workorder.simpledto.WorkDiaryUsedResourceSimpleDto;
import solutions.lunalabs.hermes.model.project.workorder.simpledto.WorkSubOrderSimpleDto;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class WorkDiaryUpdateDto extends BaseDtoModel {

    private Long start;
    private Long finish;
    /**
     * BigDecimal keeps the distance as an exact decimal rather than a binary floating value.
     */
    private BigDecimal kilometers;
    private WorkDiaryStatus status;
    private String notes;
    private WorkSubOrderSimpleDto workSubOrder;
    private ConstructionSiteSimpleDto constructionSite;
    private List<EmployeeSimpleDto> employees;
    /**
     * Both resource lists share one element type; which list an entry sits in is the only thing
     * that separates the two groups.
     */
    private List<WorkDiaryUsedResourceSimpleDto> usedResources;
    private List<WorkDiaryUsedResourceSimpleDto> usedWhResources;
    private List<WorkDiaryUsedTimeDto> usedTimes;
}
