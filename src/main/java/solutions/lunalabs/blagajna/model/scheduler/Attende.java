/*
 * JPA entity for one customer's attendance record on a planned team visit. It links to the
 * customer, the employee and the visit, and to a set of Elements through the attende_element join
 * table. It also carries per-record flags, a comment and embedded notification data. Several
 * transient fields (subscription, visitsSum, visitsDisplay) are not stored and exist only for
 * values computed or attached at runtime. Lombok generates the builder, with toBuilder copying,
 * and the no-argument and all-argument constructors.
 */
package solutions.lunalabs.blagajna.model.scheduler;

import java.util.List;
import java.util.UUID;

import javax.persistence.CascadeType;
import javax.persistence.Column;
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

import solutions.lunalabs.blagajna.model.BaseModel;
import solutions.lunalabs.blagajna.model.customer.Customer;
import solutions.lunalabs.blagajna.model.customer.Subscription;
import solutions.lunalabs.blagajna.model.employee.basic.Employee;
import solutions.lunalabs.blagajna.model.library.Element;

/**
 * Model entity that holds attended team visits
 */

@Entity
@Table
@XmlAccessorType(XmlAccessType.FIELD)
@SuperBuilder(builderMethodName = "builder", toBuilder = true)
@NoArgsConstructor
@AllArgsConstructor
public class Attende extends BaseModel {

    /**
     * Sets only customer and visitsSum and leaves every other field at its default; for example,
     * sequence is 0 and the links are null.
     */
    public Attende(Customer customer, Long visitsSum) {
        this.customer = customer;
        this.visitsSum = visitsSum;
    }

    /**
     * Eagerly loaded customer, joined on customer_id against the customer's guid.
     */
    @ManyToOne(fetch = FetchType.EAGER)
    @JoinColumn(name = "customer_id", referencedColumnName = "guid")
    @Getter
    @Setter
    private Customer customer;

    /**
     * Lazy, so the employee is only available inside an open session or after an explicit fetch.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "employee_id", referencedColumnName = "guid")
    @Getter
    @Setter
    private Employee employee;

    /**
     * Eagerly loaded visit, stored in the plannedteamvisit_id column.
     */
    @ManyToOne(fetch = FetchType.EAGER)
    @JoinColumn(name = "plannedteamvisit_id", referencedColumnName = "guid")
    @Getter
    @Setter
    private PlannedTeamVisit plannedTeamVisit;

    /**
     * Only REFRESH cascades; deleting an attende removes the join rows, not the linked Element
     * rows, which other attendes may still link to.
     */
    @ManyToMany(
            cascade = {
                    CascadeType.REFRESH
            }
    )
    @JoinTable(
            name = "attende_element",
            joinColumns = @JoinColumn(name = "attende_id"),
            inverseJoinColumns = @JoinColumn(name = "element_id")
    )
    @Getter
    @Setter
    private List<Element> elements;

    /**
     * Only the subscription's guid is persisted; the Subscription object below is transient.
     */
    @Column
    @Getter
    @Setter
    private UUID subscriptionGuid;

    /**
     * Primitive int, so a new object starts at 0 rather than null.
     */
    @Column
    @Getter
    @Setter
    private int sequence;

    @Column
    @Getter
    @Setter
    private Long registered;

    @Column
    @Getter
    @Setter
    private Boolean attended;

    @Column
    @Getter
    @Setter
    private Boolean missingUnjustified;

    @Column
    @Getter
    @Setter
    private String comment;

    /**
     * NotifyInfo's columns are stored in this entity's own table, not in a separate one.
     */
    @Embedded
    @Getter
    @Setter
    private NotifyInfo notifyInfo;

    /**
     * Not persisted; it is null after loading until code sets it.
     */
    @Transient
    @Getter
    @Setter
    private Subscription subscription;

    /**
     * Transient count that is never stored; it is filled by the two-argument constructor or by
     * callers.
     */
    @Transient
    @Getter
    @Setter
    private Long visitsSum;

    /**
     * Transient display text, not stored and not derived anywhere in this class.
     */
    @Transient
    @Getter
    @Setter
    private String visitsDisplay;
}
