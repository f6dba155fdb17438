/*
 * Bundles the inputs of a work-diary request into one mutable bean; Lombok @Data generates
 * accessors, equals, hashCode and toString, and every field starts null.
 */
package solutions.lunalabs.hermes.transport.project.workorder;

import lombok.Data;

import solutions.lunalabs.hermes.enums.WorkDiaryStatus;
import solutions.lunalabs.hermes.model.RequestFilter;
import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.model.project.workdiary.WorkDiaryUpdateDto;
import solutions.lunalabs.hermes.model.project.workorder.WorkDiarySortInfo;

@Data
public class WorkDiaryDtoRequest {
    private String searchString;
    private WorkDiaryUpdateDto workDiary;
    private String guid;
    private WorkDiaryStatus status;
    private RequestFilter requestFilter;
    /**
     * These are Boolean wrappers, so an unset flag stays null rather than false, and unboxing it
     * unchecked throws.
     */
    private Boolean includeEmployees;
    private String workSubOrderId;
    private Boolean onlyBasicData;
    private PageInfo pageInfo;
    private WorkDiarySortInfo sortInfo;
}
