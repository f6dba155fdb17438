/*
 * Booking of a ProvidedService that extends Address instead of BaseModel directly and is audited
 * by Envers. It carries the customer in two ways: as embedded UnregisteredCustomer columns and as
 * a lazy link to a persisted Customer. It also holds start, finish and recommended start, a
 * status, notes, and links to a PlannedVisit, a Transaction and a User. A requested place is kept
 * as four plain strings of its own.
 */
package solutions.lunalabs.blagajna.model.providedservice;

import javax.persistence.Column;
import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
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

import solutions.lunalabs.blagajna.model.base.User;
import solutions.lunalabs.blagajna.model.common.Address;
import solutions.lunalabs.blagajna.model.customer.Customer;
import solutions.lunalabs.blagajna.model.pos.Transaction;
import solutions.lunalabs.blagajna.model.scheduler.PlannedVisit;
import solutions.lunalabs.blagajna.model.scheduler.UnregisteredCustomer;
import solutions.lunalabs.hermes.enums.AppointmentStatus;

@Audited
@Entity
@Table
@Getter
@Setter
@SuperBuilder(toBuilder = true)
@NoArgsConstructor
@AllArgsConstructor
public class Appointment extends Address {

    @Column
    private String autoConfirmFailReason;

    /**
     * Its fields become columns of this entity's own table, so no join or separate table is
     * involved.
     */
    @Embedded
    private UnregisteredCustomer customer;

    @Column
    private Long finish;

    @Column
    private String notes;

    /**
     * Independent of the embedded customer above; nothing in this class keeps the two in step.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "persisted_customer_id", referencedColumnName = "guid")
    private Customer persistedCustomer;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "planned_visit_id", referencedColumnName = "guid")
    private PlannedVisit plannedVisit;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "provided_service_id", referencedColumnName = "guid")
    private ProvidedService providedService;

    /**
     * A separate column from start; setting one never changes the other.
     */
    @Column
    private Long recommendedStart;

    @Column
    private String requestedCityForPlace;

    @Column
    private String requestedHouseNumberForPlace;

    @Column
    private String requestedPostCodeForPlace;

    @Column
    private String requestedStreetForPlace;

    @Column
    private Long start;

    /**
     * Stored by constant name, so renaming an AppointmentStatus constant breaks reading existing
     * rows.
     */
    @Column
    @Enumerated(EnumType.STRING)
    private AppointmentStatus status;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "transaction_id", referencedColumnName = "guid")
    private Transaction transaction;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "user_id", referencedColumnName = "guid")
    private User user;

}
