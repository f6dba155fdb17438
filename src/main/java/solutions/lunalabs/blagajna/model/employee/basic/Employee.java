/*
 * Audited JPA entity for an employee, extending Person's mapping with citizenship, identification,
 * leave counters, stored hours and lazy links. Bank accounts, native row entries and custom field
 * values are owned and cascaded here, so they are saved and deleted with the employee. Active
 * cards and employments are mapped from their own side and must be saved on their own.
 */
package solutions.lunalabs.blagajna.model.employee.basic;

import java.math.BigDecimal;
import java.util.List;
import java.util.UUID;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.xml.bind.annotation.XmlTransient;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import org.hibernate.envers.Audited;
import org.hibernate.envers.NotAudited;

import solutions.lunalabs.blagajna.abstraction.INativeEntity;
import solutions.lunalabs.blagajna.model.common.Person;
import solutions.lunalabs.blagajna.model.common.TemporaryAddress;
import solutions.lunalabs.blagajna.model.company.ActiveCard;
import solutions.lunalabs.blagajna.model.customer.customfields.ObjectCustomField;
import solutions.lunalabs.blagajna.model.employee.basic.employment.Employment;
import solutions.lunalabs.blagajna.model.generic.data.NativeRowEntry;

@Audited
@Entity
@Table
@Getter
@Setter
@SuperBuilder(toBuilder = true)
@NoArgsConstructor
@AllArgsConstructor
public class Employee extends Person implements INativeEntity {

    /**
     * Inverse side with no cascade; a card is linked by setting its employee.
     */
    @OneToMany(mappedBy = "employee", fetch = FetchType.LAZY)
    private List<ActiveCard> activeCards;

    /**
     * Unidirectional: employee_id is written into the bank account table from this list. Modify
     * the list in place so orphanRemoval can delete dropped accounts.
     */
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    @JoinColumn(name = "employee_id")
    private List<BankAccount> bankAccounts;

    @Column
    private String citizenship;

    @Column
    private String countryOfLiving;

    @Column
    private String countryOfResidence;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "current_job_title_id", referencedColumnName = "guid")
    private JobTitle currentJobTitle;

    @OneToMany(mappedBy = "employee", fetch = FetchType.LAZY)
    private List<Employment> employments;

    @Column
    private String identification;

    @Column
    private String identificationNumber;

    /**
     * Left out of Envers history and JAXB XML. Cascade ALL with orphanRemoval deletes entries
     * dropped from the list.
     */
    @NotAudited
    @XmlTransient
    @OneToMany(orphanRemoval = true, mappedBy = "employee", fetch = FetchType.LAZY, cascade = CascadeType.ALL)
    private List<NativeRowEntry> nativeRowEntries;

    @NotAudited
    @XmlTransient
    @OneToMany(mappedBy = "employeeObjectId", cascade = CascadeType.ALL, fetch = FetchType.LAZY, orphanRemoval = true)
    private List<ObjectCustomField> objectCustomFields;

    /**
     * Uses the same precision and scale as the oldValue and newValue columns of
     * EmployeeWorkTimeStorageChange, so a value can move between them without rounding.
     */
    @Column(precision = 25, scale = 10)
    private BigDecimal storedHours;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "temporary_address_id", referencedColumnName = "guid")
    private TemporaryAddress temporaryAddress;

    @Column
    private Integer workingLeaveLeftover;

    @Column
    private Integer workingLeaveThisYear;

    /**
     * Transient, so it is neither stored nor audited and stays null on each freshly loaded
     * Employee until code sets it.
     */
    @Transient
    private UUID nativeCellDisplayId;

}
