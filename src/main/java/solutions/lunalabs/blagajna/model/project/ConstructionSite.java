/*
 * Persists a construction site as an Address subtype, with its project link, permit data, dates,
 * investor and supervisor parties, and the people responsible for each trade. Many roles are held
 * twice: as a lazy many-to-one link to an Employee, Company or Customer, and as a free-text name
 * column. Nothing in this class keeps the two in step. Envers audits every mapped field here
 * except the custom field list, and Lombok supplies accessors, the builder and the constructors.
 */
package solutions.lunalabs.blagajna.model.project;

import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.xml.bind.annotation.XmlTransient;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import org.hibernate.envers.Audited;
import org.hibernate.envers.NotAudited;

import solutions.lunalabs.blagajna.model.common.Address;
import solutions.lunalabs.blagajna.model.company.Company;
import solutions.lunalabs.blagajna.model.customer.Customer;
import solutions.lunalabs.blagajna.model.customer.customfields.ObjectCustomField;
import solutions.lunalabs.blagajna.model.employee.basic.EducationDegree;
import solutions.lunalabs.blagajna.model.employee.basic.Employee;

@Audited
@Entity
@Table
@Getter
@Setter
@SuperBuilder(toBuilder = true)
@NoArgsConstructor
@AllArgsConstructor
public class ConstructionSite extends Address {

    /**
     * Lazy: the Employee is loaded on first access, which needs an open persistence session;
     * outside one Hibernate throws LazyInitializationException.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "book_accountant_id", referencedColumnName = "guid")
    private Employee bookAccountant;

    /**
     * Set separately from bookAccountant, so it can hold a name with no linked employee, or a name
     * that differs from the linked one.
     */
    @Column
    private String bookAccountantName;

    @Column
    private String code;

    /**
     * Dates in this class (this one, deadline, finish, handoverDate, start) are plain Long
     * columns, not temporal types, so any conversion is left to callers.
     */
    @Column
    private Long constructionPermDate;

    @Column
    private String constructionPermNumber;

    @Column
    private String constructionPermProjectData;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "construction_perm_publisher_id", referencedColumnName = "guid")
    private AdministrativeOffice constructionPermPublisher;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "construction_type_id", referencedColumnName = "guid")
    private ConstructionType constructionType;

    @Column
    private String constructionWorkManagerName;

    @Column
    private String constructionWorkSupervisorName;

    @Column
    private String contractorName;

    @Column
    private String culturalHeritageOfficeData;

    @Column
    private Long deadline;

    @Column
    private String description;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "diary_signer_id", referencedColumnName = "guid")
    private Employee diarySigner;

    @Column
    private String diarySignerName;

    @Column
    private String electricalEngWorkManagerName;

    @Column
    private String electricalEngWorkSupervisorName;

    @Column
    private String engineeringWorkManagerName;

    @Column
    private String engineeringWorkSupervisorName;

    @Column
    private String executionProjectData;

    @Column
    private Long finish;

    @Column
    private Long handoverDate;

    /**
     * The investor can be linked as a Company or as a Customer through two separate columns, each
     * with its own name copy; the class does not forbid both or neither being set.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "investor_company_id", referencedColumnName = "guid")
    private Company investorCompany;

    @Column
    private String investorCompanyName;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "investor_customer_id", referencedColumnName = "guid")
    private Customer investorCustomer;

    @Column
    private String investorCustomerName;

    @Column
    private String name;

    /**
     * Not audited, so Envers revisions of a site do not record its custom fields, and excluded
     * from JAXB XML binding. Cascade ALL with orphanRemoval makes the site own these rows: saving
     * it saves them, and dropping one from the list deletes it. Change the loaded list in place,
     * because Hibernate throws on flush when a loaded entity's orphan-removal collection is
     * replaced by a new list. The owning field on ObjectCustomField is constSiteObjectId.
     */
    @NotAudited
    @XmlTransient
    @OneToMany(mappedBy = "constSiteObjectId", cascade = CascadeType.ALL, fetch = FetchType.LAZY, orphanRemoval = true)
    private List<ObjectCustomField> objectCustomFields;

    /**
     * Lazy link to the owning Project through project_id; no cascade is declared, so the Project
     * must already be persisted.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "project_id", referencedColumnName = "guid")
    private Project project;

    @Column
    private String responsibleArcheologist;

    @Column
    private String responsibleSupervisor;

    /**
     * The supervisor's title is a linked EducationDegree, while the supervisor's name itself is
     * only stored as text in responsibleSupervisor.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "responsible_supervisor_title_id", referencedColumnName = "guid")
    private EducationDegree responsibleSupervisorTitle;

    @Column
    private String securityContractor;

    @Column
    private String securityCoordinator;

    @Column
    private String securityPlanNumber;

    /**
     * Integer wrapper that stays null until set; nothing in this class assigns or checks it.
     */
    @Column
    private Integer sequence;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "site_manager_id", referencedColumnName = "guid")
    private Employee siteManager;

    @Column
    private String siteManagerName;

    @Column
    private Long start;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "structure_classification_id", referencedColumnName = "guid")
    private StructureClassification structureClassification;

    /**
     * Like the investor, the supervising company is stored both as a link and as
     * supervisorCompanyName, and the two are set independently.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "supervisor_company_id", referencedColumnName = "guid")
    private Company supervisorCompany;

    @Column
    private String supervisorCompanyName;

    @Column
    private String technologyAreaWorkManagerName;

    @Column
    private String technologyAreaWorkSupervisorName;

    @Column
    private String telecomWorkManagerName;

    @Column
    private String telecomWorkSupervisorName;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "work_manager_id", referencedColumnName = "guid")
    private Employee workManager;

    @Column
    private String workManagerName;

    /**
     * Integer wrapper left null until set, and not derived from start or from any other field
     * here.
     */
    @Column
    private Integer year;

}
