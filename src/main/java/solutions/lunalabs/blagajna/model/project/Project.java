/*
 * Maps a project row for JPA, with Envers keeping a revision history, and gets Lombok accessors,
 * constructors and a builder that also covers BaseModel fields. A project links by guid to its
 * type, an optional parent project, analytics and an originating offer. It owns its customer and
 * company links, work orders, subprojects and custom fields, which are saved and deleted along
 * with it.
 */
package solutions.lunalabs.blagajna.model.project;

import java.util.List;
import java.util.UUID;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;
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

import solutions.lunalabs.blagajna.model.BaseModel;
import solutions.lunalabs.blagajna.model.customer.customfields.ICustomField;
import solutions.lunalabs.blagajna.model.customer.customfields.ObjectCustomField;
import solutions.lunalabs.blagajna.model.offer.Offer;
import solutions.lunalabs.blagajna.model.pos.Transaction;
import solutions.lunalabs.blagajna.model.project.balancesheet.BalanceSheet;
import solutions.lunalabs.blagajna.model.project.workorder.WorkOrder;
import solutions.lunalabs.blagajna.model.stock.ItemDeliveryNote;

@SuperBuilder(toBuilder = true)
@NoArgsConstructor
@AllArgsConstructor
@Getter
@Setter
@Audited
@Entity
@Table
public class Project extends BaseModel implements ICustomField {
	@Column
	private String code;

	@Column
	private String name;

	@Column
	private String description;

	@Column
	private Long start;

	@Column
	private Long finish;

	@Column
	private Long deadline;

	/**
	 * YEAR is a keyword or function name in several SQL dialects, so the column gets a prefixed
	 * name.
	 */
	@Column(name = "project_year")
	private Integer year;

	@Column
	private Integer sequence;

	/**
	 * Customer data is kept in plain columns rather than a relation, so no foreign key ties it to
	 * a customer row.
	 */
	@Column
	private UUID customerId;

	@Column
	private String customerNumber;

	@Column
	private String customerName;

	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(referencedColumnName = "guid")
	private ProjectType type;

	/**
	 * Eager fetching loads the parent with each project, and through the parent's own eager
	 * parent, every ancestor too.
	 */
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(referencedColumnName = "guid")
	private Project parentProject;

	/**
	 * ProjectCustomer holds the join column. Removing an entry from this list deletes that row
	 * when the project is flushed.
	 */
	@OneToMany(mappedBy = "project", cascade = CascadeType.ALL, fetch = FetchType.LAZY, orphanRemoval = true)
	private List<ProjectCustomer> projectCustomers;

	@OneToMany(mappedBy = "project", cascade = CascadeType.ALL, fetch = FetchType.LAZY, orphanRemoval = true)
	private List<ProjectCompany> projectCompanies;

	@OneToMany(mappedBy = "project", cascade = CascadeType.ALL, fetch = FetchType.LAZY, orphanRemoval = true)
	private List<WorkOrder> projectWorkOrders;

	@OneToOne(fetch = FetchType.EAGER)
	@JoinColumn(referencedColumnName = "guid")
	private Analytics analytics;

	/**
	 * Subprojects point back through parentProject. Cascading ALL means deleting a project also
	 * deletes its subprojects, and theirs in turn.
	 */
	@OneToMany(mappedBy = "parentProject", cascade = CascadeType.ALL, fetch = FetchType.LAZY, orphanRemoval = true)
	private List<Project> subprojects;

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(referencedColumnName = "guid")
	private Offer fromOffer;

	/**
	 * Envers records no revisions of this collection, and XML binding leaves it out.
	 */
	@NotAudited
	@XmlTransient
	@OneToMany(mappedBy = "projectObjectId", cascade = CascadeType.ALL, fetch = FetchType.LAZY, orphanRemoval = true)
	private List<ObjectCustomField> objectCustomFields;

	/**
	 * Transient fields have no column, so they are neither stored nor audited.
	 */
	@Transient
	private String status;

	@Transient
	private Integer workOrdersCount;

	@Transient
	private List<BalanceSheet> balanceSheets;

	@Transient
	private List<Transaction> offerTransactions;

	@Transient
	private List<ItemDeliveryNote> itemDeliveryNotes;

	@Transient
	private Long usedTime;

	public static final String CREATED = "CREATED";
	public static final String OPEN = "OPEN";
	public static final String FINISHED = "FINISHED";

}
