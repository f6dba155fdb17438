/*
 * Maps a planned visit onto a JPA entity that extends Reservation, and Envers auditing records its
 * changes in revision tables. A visit links a customer, a list of planned elements, a list of
 * executed elements, an optional subscription identifier, a status, a comment, embedded
 * notification data and a list of reservation type strings. The transient fields hold values that
 * are never stored: a used subscription, a linked-events flag, a visit count and aggregated
 * capacity figures. The two extra constructors fill some of these transient fields.
 */
package solutions.lunalabs.blagajna.model.scheduler;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.persistence.CascadeType;
import javax.persistence.CollectionTable;
import javax.persistence.Column;
import javax.persistence.ElementCollection;
import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import org.hibernate.envers.Audited;

import solutions.lunalabs.blagajna.model.customer.Customer;
import solutions.lunalabs.blagajna.model.customer.Subscription;
import solutions.lunalabs.blagajna.model.library.Element;

@Audited
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
@Entity
@Table
@XmlAccessorType(XmlAccessType.FIELD)
public class PlannedVisit extends Reservation {
    public final static String FINISHED = "FINISHED";

    /**
     * Fetched eagerly with every visit; the customer_id column points at the customer's guid
     * column, not a default id column.
     */
    @ManyToOne(fetch = FetchType.EAGER)
    @JoinColumn(name = "customer_id", referencedColumnName = "guid")
    private Customer customer;

    @Column
    private Boolean attended;

    /**
     * Only REFRESH cascades across the many-to-many, so deleting a visit removes the join rows but
     * leaves the linked Element rows.
     */
    @ManyToMany(cascade = {CascadeType.REFRESH})
    @JoinTable(name = "planned_visit_elem", joinColumns = @JoinColumn(name = "planned_visit_id"),
            inverseJoinColumns = @JoinColumn(name = "element_id"))
    private List<Element> elements;

    @Column
    private Boolean missingUnjustified;

    /**
     * Kept in a join table separate from the planned elements, with the same REFRESH-only cascade.
     */
    @ManyToMany(cascade = {CascadeType.REFRESH})
    @JoinTable(name = "planned_visit_exec_elem", joinColumns = @JoinColumn(name = "planned_visit_id"),
            inverseJoinColumns = @JoinColumn(name = "element_id"))
    private List<Element> executedElements;

    @Column
    private UUID subscriptionGuid;

    @Column
    private String comment;

    @Column
    private String status;

    /**
     * The fields of NotifyInfo are stored as columns of the planned visit row itself, not in a
     * separate table.
     */
    @Embedded
    private NotifyInfo notifyInfo;

    /**
     * Loaded eagerly into the table reservation_types_pv, with one row for each string, keyed by
     * planned_visit_id.
     */
    @ElementCollection(fetch = FetchType.EAGER)
    @CollectionTable(
            name = "reservation_types_pv",
            joinColumns = @JoinColumn(name = "planned_visit_id")
    )
    private List<String> reservationTypes = new ArrayList<>();

    /**
     * Transient fields are neither persisted nor audited, so they only hold values set in memory
     * after loading.
     */
    @Transient
    private Subscription usedSubscription;
    @Transient
    private Boolean updateForLinkedEvents;

    @Transient
    private Long visits;

    // Aggregated counts, not persisted
    @Transient
    private Integer freeSpace;
    @Transient
    private Integer registered;
    @Transient
    private Integer attendance;
    @Transient
    private Integer queue;
    @Transient
    private Integer uniqueAttendees;
    @Transient
    private Integer capacity;

    public PlannedVisit(Customer customer, Long visits) {
        this.customer = customer;
        this.visits = visits;
    }

    /**
     * Narrows each Long count to an int with Math.toIntExact. A value outside the int range throws
     * ArithmeticException, so 5L becomes 5 but 3_000_000_000L fails. A null argument fails on
     * unboxing. The queue is always set to 0 here.
     */
    public PlannedVisit(Long freeSpace, Long registered, Long attendance, Long uniqueAttendees, Long capacity) {
        this.freeSpace = Math.toIntExact(freeSpace);
        this.registered = Math.toIntExact(registered);
        this.attendance = Math.toIntExact(attendance);
        this.queue = 0;
        this.uniqueAttendees = Math.toIntExact(uniqueAttendees);
        this.capacity = Math.toIntExact(capacity);
    }
}
