/*
 * Describes a planned route for editing and display: name, status, vehicle, employee, start and
 * finish times, document counters and its stops as RouteStopSimpleDto entries. Most fields carry a
 * FieldDescription with a label key, and the class-level one gives the edit label. The Lombok
 * all-args constructor takes only the fields declared here, in declaration order, so reordering
 * fields changes its signature.
 */
package solutions.lunalabs.hermes.model.transportation;

import java.time.LocalDateTime;
import java.util.List;
import java.util.UUID;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.enums.PlannedRouteStatus;
import solutions.lunalabs.hermes.generator.FieldDescription;
import solutions.lunalabs.hermes.model.BaseDtoModel;
import solutions.lunalabs.hermes.model.base.assets.AssetSimpleDto;
import solutions.lunalabs.hermes.model.employee.simpledto.EmployeeSimpleDto;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
@FieldDescription(editLabel = "editPlannedRouteUC")
public class PlannedRouteDto extends BaseDtoModel {

    @FieldDescription("nameUC")
    private String name;
    /**
     * FieldDescription marks the field mandatory with DRAFT as its predefined value, but the field
     * has no initializer, so a new instance starts with a null status.
     */
    @FieldDescription(value = "statusUC", mandatory = true, predefinedValue = "DRAFT")
    private PlannedRouteStatus status;
    @FieldDescription(value = "vehicleUC", mandatory = true)
    private AssetSimpleDto vehicle;
    @FieldDescription("employeeUC")
    private EmployeeSimpleDto employee;
    /**
     * Carries no FieldDescription, and neither do alternativeNames and stops.
     */
    private UUID templateGuid;
    @FieldDescription("plannedStartUC")
    private LocalDateTime plannedStart;
    @FieldDescription("actualStartUC")
    private LocalDateTime actualStart;
    @FieldDescription("finishUC")
    private LocalDateTime finish;
    /**
     * The counters are boxed Integers that may be null; nothing here derives them from stops.
     */
    @FieldDescription("stopCountUC")
    private Integer stopCount;
    @FieldDescription("finishedDocumentCountUC")
    private Integer finishedDocuments;
    @FieldDescription("documentCountUC")
    private Integer allDocuments;
    private List<String> alternativeNames;
    private List<RouteStopSimpleDto> stops;
}
