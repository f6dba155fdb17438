/*
 * Holds a work-diary result as a mutable bean whose accessors, equals, hashCode and toString come
 * from Lombok @Data. It pairs a list of diary summaries and its paging data with single related
 * summaries and several item and time lists; every field starts null.
 */
package solutions.lunalabs.hermes.transport.project.workorder;

import java.util.List;

import lombok.Data;

import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.model.employee.simpledto.EmployeeSimpleDto;
import solutions.lunalabs.hermes.model.project.workorder.WorkDiaryUsedTimeDto;
import solutions.lunalabs.hermes.model.project.workorder.simpledto.ConstructionSiteSimpleDto;
import solutions.lunalabs.hermes.model.project.workorder.simpledto.ProjectSimpleDto;
import solutions.lunalabs.hermes.model.project.workorder.simpledto.WorkDiarySimpleDto;
import solutions.lunalabs.hermes.model.project.workorder.simpledto.WorkOrderSimpleDto;
import solutions.lunalabs.hermes.model.project.workorder.simpledto.WorkSubOrderSimpleDto;
import solutions.lunalabs.hermes.model.stock.simpledto.WarehouseItemSimpleDto;

@Data
public class WorkDiaryDtoResponse {
    /**
     * No check in this class links this list to the single summary below, so either, both or
     * neither may be set.
     */
    private List<WorkDiarySimpleDto> workDiaries;
    private PageInfo pageInfo;
    private WorkDiarySimpleDto workDiarySimpleDto;
    private WorkSubOrderSimpleDto workSubOrderSimpleDto;
    private WorkOrderSimpleDto workOrderSimpleDto;
    private ProjectSimpleDto projectSimpleDto;
    private ConstructionSiteSimpleDto constructionSiteSimpleDto;
    private List<EmployeeSimpleDto> employeeSimpleDtos;
    /**
     * All three lists share one element type and differ only by field name; generated equals and
     * hashCode compare every list.
     */
    private List<WarehouseItemSimpleDto> whItemsOfQueuedResources;
    private List<WarehouseItemSimpleDto> whItemsOfQueuedWhResources;
    private List<WarehouseItemSimpleDto> warehouseItemSimpleDtos;
    private List<WorkDiaryUsedTimeDto> workDiaryQueuedUsedTimes;
    private List<WorkDiaryUsedTimeDto> workDiaryUsedTimes;
    private String customerString;
    /**
     * The generated toString includes this string, so logging the object prints the whole encoded
     * signature.
     */
    private String signatureBase64;
}
