/*
 * Carries a work sub order together with its project, work order, responsible employee, planned
 * and taken materials, used resources and times, work diaries and paging data in one mutable
 * holder with no logic of its own.
 */
package solutions.lunalabs.hermes.transport.project.workorder;

import java.util.List;

import lombok.Data;

import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.model.employee.simpledto.EmployeeSimpleDto;
import solutions.lunalabs.hermes.model.project.workorder.WSOPlannedResourceDto;
import solutions.lunalabs.hermes.model.project.workorder.simpledto.ProjectSimpleDto;
import solutions.lunalabs.hermes.model.project.workorder.simpledto.WSOGroupedTakenMaterialSimpleDto;
import solutions.lunalabs.hermes.model.project.workorder.simpledto.WSOQueuedTakenMaterialSimpleDto;
import solutions.lunalabs.hermes.model.project.workorder.simpledto.WorkDiarySimpleDto;
import solutions.lunalabs.hermes.model.project.workorder.simpledto.WorkDiaryUsedResourceSimpleDto;
import solutions.lunalabs.hermes.model.project.workorder.simpledto.WorkDiaryUsedTimeSimpleDto;
import solutions.lunalabs.hermes.model.project.workorder.simpledto.WorkOrderSimpleDto;
import solutions.lunalabs.hermes.model.project.workorder.simpledto.WorkSubOrderSimpleDto;

/**
 * Lombok generates getters, setters, equals, hashCode and toString over every field, so equality
 * compares all the nested lists by content.
 */
@Data
public class WorkSubOrderDtoResponse {

    /**
     * A single sub order and a list of them sit side by side; nothing here requires either to be
     * set.
     */
    private WorkSubOrderSimpleDto workSubOrder;

    private List<WorkSubOrderSimpleDto> workSubOrders;

    private ProjectSimpleDto project;

    private String projectCustomer;

    private WorkOrderSimpleDto workOrder;

    private EmployeeSimpleDto responsiblePerson;

    private List<WSOPlannedResourceDto> plannedResources;

    private List<WSOQueuedTakenMaterialSimpleDto> wsoQueuedTakenMaterials;

    private List<WSOGroupedTakenMaterialSimpleDto> wsoGroupedTakenMaterials;

    private List<WorkDiaryUsedResourceSimpleDto> usedMaterials;

    private List<WorkDiaryUsedTimeSimpleDto> usedTimes;

    private List<WorkDiarySimpleDto> workDiaries;

    /**
     * Nothing here keeps this count equal to the size of workDiaries, and as an Integer it may be
     * null.
     */
    private Integer workDiariesCount;

    private PageInfo pageInfo;
}
