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
import solutions.lunalabs.hermes.model.BaseDtoModel;
import solutions.lunalabs.hermes.model.base.assets.AssetDto;
import solutions.lunalabs.hermes.model.employee.EmployeeDto;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class PlannedRouteDto extends BaseDtoModel {

    private String name;
    private PlannedRouteStatus status;
    private AssetDto vehicle;
    private EmployeeDto employee;
    private UUID templateGuid;
    private LocalDateTime plannedStart;
    private LocalDateTime actualStart;
    private LocalDateTime finish;
    private Integer stopCount;
    private Integer finishedDocuments;
    private Integer allDocuments;
    private List<String> alternativeNames;
    private List<RouteStopSimpleDto> stops;
}
