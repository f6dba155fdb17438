/*
 * Stores a weekly time window as a start weekday, hour and minute and an end weekday, hour and
 * minute, each in its own nullable column, and ties it to one SubscriptionTypeRule; Envers audits
 * every change.
 */
package solutions.lunalabs.blagajna.model.pos;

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
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
@Getter @Setter
public class ValidityTime extends BaseModel
{
    @Column
    private DayOfTheWeek startDayOfTheWeek;

    @Column
    private Integer startHour;

    @Column
    private Integer startMinute;

    @Column
    private DayOfTheWeek endDayOfTheWeek;

    @Column
    private Integer endHour;

    @Column
    private Integer endMinute;

    /**
     * Lazy fetch loads the rule only on first read, which needs an open persistence session; the
     * join column references the rule's guid.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(referencedColumnName = "guid")
    private SubscriptionTypeRule rule;
}
