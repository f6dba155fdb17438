/*
 * Describes how an event repeats: a repeating type and number, an end date or count, a day of
 * month, a weekend flag and one flag per weekday.
 */
package solutions.lunalabs.hermes.model.scheduler;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import solutions.lunalabs.hermes.enums.RepeatingType;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class RepeatingEvent {

    private RepeatingType repeatingType;
    private Integer repeatingNumber;
    /**
     * Both an end date and an occurrence count are held; this class does not decide which one
     * applies.
     */
    private Long endDate;
    private Integer occurrences;
    private Integer dayOfMonth;
    private Boolean ignoreWeekends;
    /**
     * One boxed flag per weekday, each null until set.
     */
    private Boolean monday;
    private Boolean tuesday;
    private Boolean wednesday;
    private Boolean thursday;
    private Boolean friday;
    private Boolean saturday;
    private Boolean sunday;
}
