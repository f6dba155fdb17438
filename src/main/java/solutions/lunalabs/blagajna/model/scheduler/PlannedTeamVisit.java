/*
 * Group reservation that inherits every column of the mapped superclass Reservation. It adds
 * attendance counts, signup and notification flags, Long times, a many-to-many list of Element
 * rows and a collection of reservation type strings. Its table therefore holds both sets of
 * columns, while the two lists live in tables of their own.
 */
package solutions.lunalabs.blagajna.model.scheduler;

import java.util.List;

import javax.persistence.CollectionTable;
import javax.persistence.Column;
import javax.persistence.ElementCollection;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import org.hibernate.envers.Audited;

import solutions.lunalabs.blagajna.model.library.Element;

@Audited
@Entity
@Table
@Getter
@Setter
@SuperBuilder(toBuilder = true)
@NoArgsConstructor
@AllArgsConstructor
public class PlannedTeamVisit extends Reservation {

    @Column
    private Boolean allowAttendeeSignoff;

    @Column
    private Boolean allowBulkSignupForCustomers;

    @Column
    private Integer attendance;

    @ManyToMany
    @JoinTable(name = "planned_team_visit_elements", joinColumns = @JoinColumn(name = "planned_team_visit_id"), inverseJoinColumns = @JoinColumn(name = "element_id"))
    private List<Element> elements;

    /**
     * Stored independently of attendance, registered and tempAttendance; nothing here recomputes
     * one from the others.
     */
    @Column
    private Integer freeSpace;

    @Column
    private Long latestHepalRemoveAttendeeTime;

    @Column
    private Boolean limitSignupForListedSubscriptions;

    @Column
    private Integer minAttendance;

    @Column
    private Boolean notificationInAdvanceMailDayPassed;

    @Column
    private Boolean notificationInAdvanceSmsDayPassed;

    @Column
    private Boolean notifyPeopleInQueue;

    @Column
    private Long potentialCancellationTime;

    @Column
    private Integer registered;

    /**
     * One row per string in planned_team_visit_reservation_types, keyed by planned_team_visit_id;
     * no order column is mapped, so this mapping does not fix the list's order after reload.
     */
    @ElementCollection
    @CollectionTable(name = "planned_team_visit_reservation_types", joinColumns = @JoinColumn(name = "planned_team_visit_id"))
    private List<String> reservationTypes;

    @Column
    private Integer tempAttendance;

}
