/*
 * Snapshots one revision of a work time: the user, device and location of the change, the time
 * values, kilometers, WorkTimeType, reason and custom fields as they stood then.
 */
package solutions.lunalabs.hermes.model.employee;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.enums.WorkTimeType;
import solutions.lunalabs.hermes.model.BaseDtoModel;
import solutions.lunalabs.hermes.model.common.customfield.ObjectCustomFieldDto;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class WorkTimeRevisionDto extends BaseDtoModel {

    private String changedByUserString;
    private String changedByDeviceName;
    private String changedOnLocation;
    private Long userDefinedArrivalTime;
    private Long userDefinedDepartureTime;
    private Long startTime;
    private Long endTime;
    private Long duration;
    /**
     * Float, not BigDecimal as in WorkTimeDto, so copying between them needs a conversion and may
     * lose precision, since 0.1 is not exact as a float.
     */
    private Float kilometers;
    private WorkTimeType workTimeType;
    private String reasonForChange;
    private List<ObjectCustomFieldDto> objectCustomFields;
}
