/*
 * Shared reservation mapping. As a mapped superclass it has no table, and each entity subclass,
 * such as PlannedTeamVisit, gets these columns in its own table. It holds start and finish, place
 * and field address, creator and user, and mail and SMS notification flags split by event. It also
 * carries automatic finish settings, subscription rules, visibility and one unpersisted field.
 * SuperBuilder lets subclass builders set all of these.
 */
package solutions.lunalabs.blagajna.model.scheduler;

import java.util.List;
import java.util.UUID;

import javax.persistence.CollectionTable;
import javax.persistence.Column;
import javax.persistence.ElementCollection;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.MappedSuperclass;
import javax.persistence.Transient;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import org.hibernate.envers.Audited;

import solutions.lunalabs.blagajna.model.BaseModel;
import solutions.lunalabs.blagajna.model.base.User;
import solutions.lunalabs.hermes.enums.ReservationVisitType;
import solutions.lunalabs.hermes.enums.Visibility;

@Audited
@MappedSuperclass
@Getter
@Setter
@SuperBuilder(toBuilder = true)
@NoArgsConstructor
@AllArgsConstructor
public class Reservation extends BaseModel {

    @Column
    private Boolean active;

    @Column
    private Boolean automaticFinishEnabled;

    /**
     * Only an Integer count of hours; the mapping does not tie it to automaticFinishEnabled.
     */
    @Column
    private Integer automaticFinishHoursAfterFinish;

    @Column
    private Boolean automaticFinishMarkAllAsAttended;

    @Column
    private String closingReason;

    @Column
    private Boolean countIntoWeeklySubLimit;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "created_by_id", referencedColumnName = "guid")
    private User createdBy;

    @Column
    private String creatorMessage;

    @Column
    private Long finish;

    @Column
    private Boolean mailNotificationClose;

    @Column
    private Boolean mailNotificationCreator;

    @Column
    private Boolean mailNotificationInAdvance;

    @Column
    private Boolean mailNotificationMoved;

    @Column
    private Boolean mandatorySubscription;

    @Column
    private String movingReason;

    @Column
    private String name;

    @Column
    private String note;

    @Column
    private Integer notificationInAdvance;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "place_id", referencedColumnName = "guid")
    private Place place;

    @Column
    private Integer queue;

    /**
     * A bare UUID column, not a join, so the mapping does not check it against any row.
     */
    @Column
    private UUID repeatedGroupGuid;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "reservation_field_address_id", referencedColumnName = "guid")
    private ReservationFieldAddress reservationFieldAddress;

    @Column
    private Boolean smsNotificationClose;

    @Column
    private Boolean smsNotificationCreator;

    @Column
    private Boolean smsNotificationInAdvance;

    @Column
    private Boolean smsNotificationMoved;

    @Column
    private Long start;

    /**
     * Kept in reservation_subscription_types, one row per string keyed by reservation_id, and
     * loaded lazily by the JPA default.
     */
    @ElementCollection
    @CollectionTable(name = "reservation_subscription_types", joinColumns = @JoinColumn(name = "reservation_id"))
    private List<String> subscriptionTypes;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "user_id", referencedColumnName = "guid")
    private User user;

    @Column
    @Enumerated(EnumType.STRING)
    private Visibility visibility;

    /**
     * Mapped to no column, so it is neither stored, audited nor read back. After loading, JPA
     * leaves it at its Java default of null.
     */
    @Transient
    private ReservationVisitType reservationVisitType;

}
