/*
 * Carries one row of work-time query results: a name, summed durations, a kilometre total, a sum
 * and count for each leave kind, partial absences and summed custom fields.
 */
package solutions.lunalabs.hermes.model.employee;

import java.math.BigDecimal;
import java.util.List;

import lombok.Data;

import solutions.lunalabs.hermes.model.BaseDtoModel;
import solutions.lunalabs.hermes.model.common.customfield.ObjectCustomFieldDto;
import solutions.lunalabs.hermes.model.employee.simpledto.PartialAbsenceSimpleDto;

@Data
public class WorkTimeQueryDto extends BaseDtoModel {

    private String firstName;
    private String lastName;

    private Long durationSum;
    private Long durationWeekendsSum;
    private Long durationHolidaysSum;
    private Long durationUnconfirmedSum;
    /**
     * Kilometres use BigDecimal, while every duration and count below is a Long.
     */
    private BigDecimal kilometersSum;
    /**
     * Each leave kind pairs a Sum with a separate Count field.
     */
    private Long vacationLeaveSum;
    private Long vacationLeaveCount;
    private Long sickLeaveSum;
    private Long sickLeaveCount;
    private Long maternityLeaveSum;
    private Long maternityLeaveCount;
    private Long healthCareLeaveSum;
    private Long healthCareLeaveCount;
    private Long dateSum;
    private Long numberOfEmployees;
    private List<PartialAbsenceSimpleDto> partialAbsences;
    private List<ObjectCustomFieldDto> summedObjectCustomFields;
}
