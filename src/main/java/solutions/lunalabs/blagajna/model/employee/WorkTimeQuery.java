/*
 * Unmapped holder for per-employee aggregate results. It is not an entity, so its fields have no
 * columns, and it offers a builder and a no-args constructor but no all-args one.
 */
package solutions.lunalabs.blagajna.model.employee;

import java.math.BigDecimal;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.blagajna.model.BaseModel;

/**
 * Aggregated work time of one employee (not an entity; a query result).
 */
@Getter
@Setter
@SuperBuilder(toBuilder = true)
@NoArgsConstructor
public class WorkTimeQuery extends BaseModel {

    private String firstName;
    private String lastName;

    /**
     * Boxed types keep a null SQL sum over no rows apart from a real zero.
     */
    private Long durationSum;
    private Long durationWeekendsSum;
    private Long durationHolidaysSum;
    private Long durationUnconfirmedSum;
    /**
     * BigDecimal, matching the type of WorkTime.kilometers.
     */
    private BigDecimal kilometersSum;
    /**
     * Each leave kind comes as a Sum and a Count pair.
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

}
