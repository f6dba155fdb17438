/*
 * Audited entity with the rules for recording work time: rounding of start and stop times, default
 * hours per day, weekend and holiday rates, a night window and a default start time. Its work
 * plans are a lazy collection owned by SettingsWorkPlan.settingsWorkTime.
 */
package solutions.lunalabs.blagajna.model.base.administration.settings.worktime;

import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import org.hibernate.envers.Audited;

import solutions.lunalabs.blagajna.model.BaseModel;

@Audited
@Entity
@Table
@Getter
@Setter
@SuperBuilder(toBuilder = true)
@NoArgsConstructor
@AllArgsConstructor
public class SettingsWorkTime extends BaseModel {

    @Column
    private Boolean allowEditStartEndTime;

    @Column
    private Double autoFinishTime;

    @Column
    private Double defaultHoursPerDay;

    @Column
    private Double holidayRate;

    /**
     * Night window times are split into separate hour and minute Integer columns. Comparing a time
     * against the window means combining each pair.
     */
    @Column
    private Integer nightEndHour;

    @Column
    private Integer nightEndMinute;

    @Column
    private Integer nightStartHour;

    @Column
    private Integer nightStartMinute;

    /**
     * The precedence rule is kept as free text.
     */
    @Column
    private String precedence;

    @Column
    private Integer roundStartToMinutes;

    @Column
    private Integer roundStopToMinutes;

    @Column
    private Integer startHour;

    @Column
    private Integer startMinute;

    @Column
    private Double weekendRate;

    /**
     * This is an inverse, lazy collection: the plan rows hold the foreign key, so only changes
     * made on those rows are written.
     */
    @OneToMany(mappedBy = "settingsWorkTime", fetch = FetchType.LAZY)
    private List<SettingsWorkPlan> workPlans;

}
