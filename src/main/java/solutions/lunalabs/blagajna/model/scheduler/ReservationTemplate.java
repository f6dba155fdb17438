/*
 * Audited JPA entity describing a reservation setup: place and group, duration, visibility, linked
 * elements, attendance and cancellation limits, allowed subscription and reservation types,
 * automatic finishing, and per-event SMS and mail switches. Lombok generates only getters and
 * setters, so instances start from the implicit no-argument constructor and are filled field by
 * field. Envers records each change in its audit tables.
 */
package solutions.lunalabs.blagajna.model.scheduler;

import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.CollectionTable;
import javax.persistence.Column;
import javax.persistence.ElementCollection;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import lombok.Getter;
import lombok.Setter;

import org.hibernate.envers.Audited;

import solutions.lunalabs.blagajna.model.BaseModel;
import solutions.lunalabs.blagajna.model.groups.AnyGroup;
import solutions.lunalabs.blagajna.model.library.Element;
import solutions.lunalabs.hermes.enums.Visibility;

@Audited
@Getter
@Setter
@Entity
@Table
public class ReservationTemplate extends BaseModel {

    @Column
    private String name;

    /**
     * Fetched eagerly together with the template; the foreign key references the guid column of
     * the target table.
     */
    @ManyToOne(fetch = FetchType.EAGER)
    @JoinColumn(name = "place_id", referencedColumnName = "guid")
    private Place place;

    /**
     * Same eager, guid-referencing join as place.
     */
    @ManyToOne(fetch = FetchType.EAGER)
    @JoinColumn(name = "any_group_id", referencedColumnName = "guid")
    private AnyGroup anyGroup;

    @Column
    private Integer duration;

    @Column
    @Enumerated(EnumType.STRING)
    private Visibility visibility;

    /**
     * Only REFRESH cascades; deleting a template removes the join rows, not the linked Element
     * entities.
     */
    @ManyToMany(cascade = {CascadeType.REFRESH})
    @JoinTable(
        name = "reservation_template_elem", 
        joinColumns = @JoinColumn(name = "reservation_template_id"), 
		inverseJoinColumns = @JoinColumn(name = "element_id")
    )
    private List<Element> elements;

    @Column
    private Integer minAttendance;

    @Column
    private Long potentialCancellationTime;

    @Column
    private Long latestHepalRemoveAttendeeTime;

    /**
     * Boolean wrappers are used throughout, so every flag can be null as well as true or false,
     * and readers must handle the null case.
     */
    @Column
    private Boolean allowAttendeeSignoff;

    /**
     * Kept as plain strings in a separate table keyed by template guid; with no order column, list
     * order is not guaranteed after reload, and duplicates are allowed.
     */
    @ElementCollection
    @CollectionTable(name = "reservation_template_subscription_type", joinColumns = @JoinColumn(name = "reservation_template_guid"))
    @Column(name = "subscriptionType")
    private List<String> subscriptionTypes;

    /**
     * Same layout as subscriptionTypes, in its own table.
     */
    @ElementCollection
    @CollectionTable(name = "reservation_template_rezervation_type", joinColumns = @JoinColumn(name = "reservation_template_guid"))
    @Column(name = "rezervationType")
    private List<String> reservationTypes;

    @Column
    private Boolean subscriptionMandatory;

    @Column
    private Boolean limitSignupForListedSubscriptions;

    @Column
    private Boolean active;

    @Column
    private Boolean automaticFinishEnabled;

    @Column
    private Integer automaticFinishHoursAfterFinish;

    @Column
    private Boolean automaticFinishMarkAllAsAttended;

    @Column
    private Integer notificationInAdvanceDays;

    @Column
    private Boolean smsNotificationInAdvance;

    @Column
    private Boolean mailNotificationInAdvance;

    @Column
    private Boolean notifyPeopleInQueue;

    @Column
    private Boolean smsNotificationCreated;

    @Column
    private Boolean mailNotificationCreated;

    @Column
    private Boolean smsNotificationMove;

    @Column
    private Boolean mailNotificationMove;
}
