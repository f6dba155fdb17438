/*
 * Holds reusable settings for new reservations: name, duration, visibility, place, group,
 * attendance and cancellation limits, subscription rules, automatic finish, notification flags,
 * and subscription types, reservation types and elements. Several fields match ReservationDto and
 * PlannedTeamVisitDto by meaning but not by name, such as subscriptionMandatory,
 * notificationInAdvanceDays and the Created and Move flags.
 */
package solutions.lunalabs.hermes.model.scheduler;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.enums.Visibility;
import solutions.lunalabs.hermes.model.BaseDtoModel;
import solutions.lunalabs.hermes.model.groups.AnyGroupDto;
import solutions.lunalabs.hermes.model.library.ElementDto;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class ReservationTemplateDto extends BaseDtoModel {

    private String name;
    /**
     * An Integer duration, unlike the Long start and finish of a reservation.
     */
    private Integer duration;
    private Visibility visibility;
    private PlaceDto place;
    private AnyGroupDto anyGroup;
    private Integer minAttendance;
    private Boolean active;
    private Long potentialCancellationTime;
    private Long latestHepalRemoveAttendeeTime;
    private Boolean allowAttendeeSignoff;
    /**
     * Its name differs from mandatorySubscription in ReservationDto, so code moving values between
     * the two must pair these fields by hand.
     */
    private Boolean subscriptionMandatory;
    private Boolean limitSignupForListedSubscriptions;
    private Boolean automaticFinishEnabled;
    private Integer automaticFinishHoursAfterFinish;
    private Boolean automaticFinishMarkAllAsAttended;
    private Integer notificationInAdvanceDays;
    private Boolean smsNotificationInAdvance;
    private Boolean mailNotificationInAdvance;
    private Boolean notifyPeopleInQueue;
    private Boolean smsNotificationCreated;
    private Boolean mailNotificationCreated;
    private Boolean smsNotificationMove;
    private Boolean mailNotificationMove;
    private List<String> subscriptionTypes;
    /**
     * toBuilder() copies these list references, so a copy shares them with the template.
     */
    private List<String> reservationTypes;
    private List<ElementDto> elements;
}
