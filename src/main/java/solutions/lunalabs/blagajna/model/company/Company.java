/*
 * Audited entity for a company. It extends Person with tax and registration identifiers, customer,
 * manufacturer and supplier flags, a sequence number and an integration id. It owns its bank
 * accounts, native row entries and object custom fields through cascading collections that remove
 * orphans. Its customer links form an inverse collection owned by CustomerCompanyConnection.
 * nativeCellDisplayId is kept only in memory.
 */
package solutions.lunalabs.blagajna.model.company;

import java.util.List;
import java.util.UUID;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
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
import solutions.lunalabs.blagajna.model.customer.CustomerCompanyConnection;
import solutions.lunalabs.blagajna.model.customer.customfields.ObjectCustomField;
import solutions.lunalabs.blagajna.model.employee.basic.BankAccount;
import solutions.lunalabs.blagajna.model.generic.data.NativeRowEntry;
import solutions.lunalabs.hermes.abstraction.ICompany;

@Audited
@Entity
@Table
@Getter
@Setter
@SuperBuilder(toBuilder = true)
@NoArgsConstructor
@AllArgsConstructor
public class Company extends Person implements INativeEntity, ICompany {

    /**
     * This is a one-to-many mapped only from this side. Its company_id column lives in the
     * BankAccount table and is written from here. Cascade ALL with orphanRemoval deletes an
     * account's row once the account is removed from the list. Change the existing list instead of
     * replacing it through the setter, because Hibernate rejects a replaced orphan-removal
     * collection on a managed entity.
     */
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    @JoinColumn(name = "company_id")
    private List<BankAccount> bankAccounts;

    @Column
    private String businessDescriptorCode;

    /**
     * This is the inverse side, owned by CustomerCompanyConnection.company. It is not cascaded, so
     * connections are saved and deleted separately.
     */
    @OneToMany(mappedBy = "company", fetch = FetchType.LAZY)
    private List<CustomerCompanyConnection> customerConnections;

    @Column
    private Boolean davcniZavezanec;

    @Column
    private String financialUnit;

    @Column
    private String financialUnitCode;

    @Column
    private String integrationId;

    @Column
    private Boolean isCustomer;

    @Column
    private Boolean isManufacturer;

    @Column
    private Boolean isSupplier;

    @Column
    private String maticnaStevilka;

    /**
     * These entries are left out of Envers revisions and out of XML binding. Because of
     * orphanRemoval, taking an entry out of the list deletes its row, and the list loads lazily.
     */
    @NotAudited
    @XmlTransient
    @OneToMany(orphanRemoval = true, mappedBy = "company", fetch = FetchType.LAZY, cascade = CascadeType.ALL)
    private List<NativeRowEntry> nativeRowEntries;

    /**
     * This collection is owned by ObjectCustomField.companyObjectId. It follows the same cascade
     * and orphan-deletion rules as nativeRowEntries, and it is also not audited.
     */
    @NotAudited
    @XmlTransient
    @OneToMany(mappedBy = "companyObjectId", cascade = CascadeType.ALL, fetch = FetchType.LAZY, orphanRemoval = true)
    private List<ObjectCustomField> objectCustomFields;

    @Column
    private Integer sequence;

    @Column
    private String shortName;

    @Column
    private String taxId;

    /**
     * This field is never stored or loaded, so it is null after every fetch until code sets it.
     */
    @Transient
    private UUID nativeCellDisplayId;

}
