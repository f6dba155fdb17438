/*
 * Holds scheduler display and booking options: a public URL, two access flags, a daily appointment
 * limit per customer, and four colour values kept as plain strings.
 */
package solutions.lunalabs.hermes.model.base.administration.settings.scheduler;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.model.BaseDtoModel;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class SettingsSchedulerDto extends BaseDtoModel {

    private String shortenPublicUrl;
    private Boolean showTimetableFromFirstEvent;
    private Boolean limitEventAccessWithoutSubscription;
    private Integer customerDailyAppointmentsLimit;
    /**
     * The colour values are free strings, and this class checks no format on them.
     */
    private String teamVisitWeeklyColorValue;
    private String visitWeeklyColorValue;
    private String finishedTeamVisitWeeklyColorValue;
    private String finishedVisitWeeklyColorValue;
}
