package solutions.lunalabs.hermes.model.transportation;

import java.time.LocalTime;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.model.BaseDtoModel;
import solutions.lunalabs.hermes.model.base.assets.AssetDto;
import solutions.lunalabs.hermes.model.employee.EmployeeDto;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class TemplateRouteDto extends BaseDtoModel {

    private String name;
    private AssetDto vehicle;
    private EmployeeDto employee;
    private Boolean monday;
    private LocalTime mondayTime;
    private Integer mondayHoursBeforeStart;
    private Boolean tuesday;
    private LocalTime tuesdayTime;
    private Integer tuesdayHoursBeforeStart;
    private Boolean wednesday;
    private LocalTime wednesdayTime;
    private Integer wednesdayHoursBeforeStart;
    private Boolean thursday;
    private LocalTime thursdayTime;
    private Integer thursdayHoursBeforeStart;
    private Boolean friday;
    private LocalTime fridayTime;
    private Integer fridayHoursBeforeStart;
    private Boolean saturday;
    private LocalTime saturdayTime;
    private Integer saturdayHoursBeforeStart;
    private Boolean sunday;
    private LocalTime sundayTime;
    private Integer sundayHoursBeforeStart;
    private List<String> alternativeNames;
    private List<TemplateRouteStopSimpleDto> stops;
}
