/*
 * Base reservation shared by planned visits: name, times, user and creator, place or address,
 * visibility, notes and reasons, repeat group, queue, subscription rules, automatic finish
 * settings, notification flags, the visit type and repeat settings. PlannedVisitDto and
 * PlannedTeamVisitDto extend it, and because it carries SuperBuilder their builders set these
 * fields too. The all-fields constructor of a subclass takes only that subclass's own fields, so
 * fields here are filled through the builder or setters.
 */
package solutions.lunalabs.hermes.model.scheduler;

import java.util.List;
import java.util.UUID;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.enums.ReservationVisitType;
import solutions.lunalabs.hermes.enums.Visibility;
import solutions.lunalabs.hermes.model.BaseDtoModel;
import solutions.lunalabs.hermes.model.base.UserSimpleDto;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class ReservationDto extends BaseDtoModel {

    private String name;
    private Long start;
    private Long finish;
    private UserSimpleDto user;
    private UserSimpleDto createdBy;
    /**
     * Both a PlaceDto and a separate address are held; nothing here makes them exclusive.
     */
    private PlaceDto place;
    private ReservationFieldAddressDto reservationFieldAddress;
    private Boolean active;
    private Visibility visibility;
    private String note;
    private String creatorMessage;
    private String closingReason;
    private String movingReason;
    /**
     * Null unless the reservation belongs to a repeated group.
     */
    private UUID repeatedGroupGuid;
    private Integer queue;
    private Boolean mandatorySubscription;
    private Boolean countIntoWeeklySubLimit;
    private List<String> subscriptionTypes;
    private Boolean automaticFinishEnabled;
    /**
     * An Integer hour count read together with automaticFinishEnabled; no range is enforced.
     */
    private Integer automaticFinishHoursAfterFinish;
    private Boolean automaticFinishMarkAllAsAttended;
    private Integer notificationInAdvance;
    /**
     * Each channel and event has its own boxed flag, so each may be null separately.
     */
    private Boolean smsNotificationInAdvance;
    private Boolean mailNotificationInAdvance;
    private Boolean smsNotificationCreator;
    private Boolean mailNotificationCreator;
    private Boolean smsNotificationMoved;
    private Boolean mailNotificationMoved;
    private Boolean smsNotificationClose;
    private Boolean mailNotificationClose;
    private ReservationVisitType reservationVisitType;
    private RepeatingEvent repeatingEvent;
    /**
     * Flags carried with the request; this class only stores them.
     */
    private Boolean updateForLinkedEvents;
    private Boolean checkAvailability;
}
