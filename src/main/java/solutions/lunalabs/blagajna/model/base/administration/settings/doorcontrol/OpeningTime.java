/*
 * Audited entity for one opening interval of a SettingsDoorControl record, stored as a start and
 * an end day of week, hour and minute. Each row points to its parent through the parent's guid
 * column.
 */
package solutions.lunalabs.blagajna.model.base.administration.settings.doorcontrol;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import org.hibernate.envers.Audited;

import solutions.lunalabs.blagajna.model.BaseModel;
import solutions.lunalabs.hermes.enums.DayOfTheWeek;

@Audited
@Entity
@Table
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class OpeningTime extends BaseModel {

    @Column
    private DayOfTheWeek startDayOfTheWeek;

    @Column
    private Integer startHour;

    @Column
    private Integer startMinute;

    /**
     * The end has its own day, so an interval can cross midnight, such as FRIDAY 22:00 to SATURDAY
     * 02:00.
     */
    @Column
    private DayOfTheWeek endDayOfTheWeek;

    @Column
    private Integer endHour;

    @Column
    private Integer endMinute;

    /**
     * The parent loads lazily, only when this field is first read.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(referencedColumnName = "guid")
    private SettingsDoorControl settingsDoorControl;

}
