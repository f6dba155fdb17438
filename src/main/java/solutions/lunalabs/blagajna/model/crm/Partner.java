package solutions.lunalabs.blagajna.model.crm;

import java.util.List;
import java.util.UUID;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;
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
import solutions.lunalabs.blagajna.model.BaseModel;
import solutions.lunalabs.blagajna.model.base.User;
import solutions.lunalabs.blagajna.model.company.Company;
import solutions.lunalabs.blagajna.model.customer.Customer;
import solutions.lunalabs.blagajna.model.customer.customfields.ObjectCustomField;
import solutions.lunalabs.blagajna.model.generic.data.NativeRowEntry;
import solutions.lunalabs.blagajna.model.generic.data.RowEntry;
import solutions.lunalabs.blagajna.util.PartnerUtil;

/**
 * Links a customer or a company to CRM data. Both links are unique and cannot be changed by an
 * update once written, so a partner stays tied to its first customer or company. Row entries and
 * custom fields are cascaded and orphan-removed: dropping an item from either list deletes its
 * row, and Envers versions neither list.
 */
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
@Entity
@Audited
public class Partner extends BaseModel implements INativeEntity {

	/**
	 * The customer relation (if this partner is a customer duh).
	 */
	@OneToOne
	@JoinColumn(name = "customer_guid", referencedColumnName = "guid", updatable = false, unique = true)
	private Customer customer;

	/**
	 * The company relation (if this partner is a company duh).
	 */
	@OneToOne
	@JoinColumn(name = "company_guid", referencedColumnName = "guid", updatable = false, unique = true)
	private Company company;

	/**
	 * User assigned as administrator of {@link this#customer} duh.
	 */
	@ManyToOne
	@JoinColumn(name = "administrator_guid", referencedColumnName = "guid")
	private User administrator;

	/**
	 * The native row entries.
	 */
	@OneToMany(mappedBy = "partner", cascade = {CascadeType.ALL}, fetch = FetchType.LAZY, orphanRemoval = true)
	@NotAudited
	@XmlTransient
	private List<NativeRowEntry> nativeRowEntries;

	/**
	 * The custom fields for this partner
	 */
	@OneToMany(mappedBy = "partnerObjectId", cascade = {CascadeType.ALL}, fetch = FetchType.LAZY, orphanRemoval = true)
	@NotAudited
	@XmlTransient
	private List<ObjectCustomField> objectCustomFields;

	/**
	 * Row entries at this reference.
	 */
	@Transient
	private List<RowEntry> reverseRowEntries;

	/**
	 * The native row entry display id that shows the name.
	 */
	@Transient
	private UUID nativeCellDisplayId;

	/**
	 * Computed on every call rather than stored, so there is no name column to query or set.
	 */
	public String getName() {
		return PartnerUtil.getName(this);
	}

}
