/*
 * Describes a reusable route template: name, vehicle, employee, a weekly schedule and its ordered
 * stops. Each weekday has the same three fields: a Boolean flag, a LocalTime and an Integer
 * hours-before-start value, each labelled through FieldDescription. The class-level annotation
 * supplies the edit label, and only the vehicle is marked mandatory. The Lombok all-args
 * constructor lists all twenty-five fields in declaration order.
 */
package solutions.lunalabs.hermes.model.transportation;

import java.time.LocalTime;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.generator.FieldDescription;
import solutions.lunalabs.hermes.model.BaseDtoModel;
import solutions.lunalabs.hermes.model.base.assets.AssetSimpleDto;
import solutions.lunalabs.hermes.model.employee.simpledto.EmployeeSimpleDto;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
@FieldDescription(editLabel = "editTemplateRouteUC")
public class TemplateRouteDto extends BaseDtoModel {

    @FieldDescription("nameUC")
    private String name;
    @FieldDescription(value = "vehicleUC", mandatory = true)
    private AssetSimpleDto vehicle;
    @FieldDescription("employeeUC")
    private EmployeeSimpleDto employee;
    /**
     * Each day flag has FieldDescription.BOOLEAN_FALSE as its predefined value, but the boxed
     * field has no initializer, so a fresh instance holds null rather than false.
     */
    @FieldDescription(value = "mondayUC", predefinedValue = FieldDescription.BOOLEAN_FALSE)
    private Boolean monday;
    /**
     * A day's time and hours fields are independent of its flag, and nothing here clears them when
     * the flag is false or null.
     */
    @FieldDescription("timeUC")
    private LocalTime mondayTime;
    /**
     * All seven hours fields share the hoursBeforeStartUC label key and all seven time fields
     * share timeUC, so within the annotations only the field names tell the days apart.
     */
    @FieldDescription("hoursBeforeStartUC")
    private Integer mondayHoursBeforeStart;
    @FieldDescription(value = "tuesdayUC", predefinedValue = FieldDescription.BOOLEAN_FALSE)
    private Boolean tuesday;
    @FieldDescription("timeUC")
    private LocalTime tuesdayTime;
    @FieldDescription("hoursBeforeStartUC")
    private Integer tuesdayHoursBeforeStart;
    @FieldDescription(value = "wednesdayUC", predefinedValue = FieldDescription.BOOLEAN_FALSE)
    private Boolean wednesday;
    @FieldDescription("timeUC")
    private LocalTime wednesdayTime;
    @FieldDescription("hoursBeforeStartUC")
    private Integer wednesdayHoursBeforeStart;
    @FieldDescription(value = "thursdayUC", predefinedValue = FieldDescription.BOOLEAN_FALSE)
    private Boolean thursday;
    @FieldDescription("timeUC")
    private LocalTime thursdayTime;
    @FieldDescription("hoursBeforeStartUC")
    private Integer thursdayHoursBeforeStart;
    @FieldDescription(value = "fridayUC", predefinedValue = FieldDescription.BOOLEAN_FALSE)
    private Boolean friday;
    @FieldDescription("timeUC")
    private LocalTime fridayTime;
    @FieldDescription("hoursBeforeStartUC")
    private Integer fridayHoursBeforeStart;
    @FieldDescription(value = "saturdayUC", predefinedValue = FieldDescription.BOOLEAN_FALSE)
    private Boolean saturday;
    @FieldDescription("timeUC")
    private LocalTime saturdayTime;
    @FieldDescription("hoursBeforeStartUC")
    private Integer saturdayHoursBeforeStart;
    @FieldDescription(value = "sundayUC", predefinedValue = FieldDescription.BOOLEAN_FALSE)
    private Boolean sunday;
    @FieldDescription("timeUC")
    private LocalTime sundayTime;
    @FieldDescription("hoursBeforeStartUC")
    private Integer sundayHoursBeforeStart;
    /**
     * alternativeNames and stops carry no FieldDescription; stops hold TemplateRouteStopSimpleDto
     * entries, each with its own sequence.
     */
    private List<String> alternativeNames;
    private List<TemplateRouteStopSimpleDto> stops;
}
