/*
 * Audited JPA entity that records an offer being turned into a project. It keeps the offer's
 * title, number and date next to project details, with dates held as Long values. Lazy many-to-one
 * links go by guid to the offer, the creating user, a person customer and a company customer. Its
 * work sub-order rows are cascaded and joined through an offer_to_project_id column on their table
 * that references this entity's guid.
 */
package solutions.lunalabs.blagajna.model.offertoproject;

import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import lombok.Getter;
import lombok.Setter;

import org.hibernate.envers.Audited;

import solutions.lunalabs.blagajna.model.BaseModel;
import solutions.lunalabs.blagajna.model.base.User;
import solutions.lunalabs.blagajna.model.company.Company;
import solutions.lunalabs.blagajna.model.customer.Customer;
import solutions.lunalabs.blagajna.model.offer.Offer;
import solutions.lunalabs.hermes.enums.OfferToProjectStatus;

@Audited
@Entity
@Table
@Getter
@Setter
public class OfferToProject extends BaseModel {

	@Column
	private String offerTitle;

	@Column
	private String offerNumber;

	@Column
	private Long offerDate;

	/**
	 * Stored as the constant's name, so renaming a constant leaves existing rows unreadable.
	 */
	@Column
	@Enumerated(EnumType.STRING)
	private OfferToProjectStatus status;

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(referencedColumnName = "guid")
	private Offer offer;

	@Column
	private String projectName;

	@Column
	private String projectDescription;

	@Column
	private Long projectStart;

	@Column
	private Long projectFinish;

	@Column
	private Long projectDeadline;

	/**
	 * Plain string with no mapped association, so the database enforces nothing about the value.
	 */
	@Column
	private String projectTypeGuid;

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(referencedColumnName = "guid")
	private User creator;

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(referencedColumnName = "guid")
	private Customer physicalCustomer;

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(referencedColumnName = "guid")
	private Company companyCustomer;

	/**
	 * CascadeType.ALL makes saving or deleting this entity save or delete every assigned item row
	 * as well.
	 */
	@OneToMany(cascade = CascadeType.ALL, fetch = FetchType.LAZY)
	@JoinColumn(name = "offer_to_project_id", referencedColumnName = "guid")
	private List<WorkSubOrderAssignedOfferItems> wsoAssignedOfferItems;

}
