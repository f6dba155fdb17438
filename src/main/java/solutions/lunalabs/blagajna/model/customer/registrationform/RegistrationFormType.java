/*
 * Defines a kind of registration form: its name, the entity type it targets, and whether the form
 * and its public URL are active. It also holds the full and shortened public URLs, a linked
 * product and the extra fields it asks for. RegistrationForm rows reference it through their
 * formType.
 */
package solutions.lunalabs.blagajna.model.customer.registrationform;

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

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import org.hibernate.envers.Audited;

import solutions.lunalabs.blagajna.model.BaseModel;
import solutions.lunalabs.blagajna.model.pos.Product;
import solutions.lunalabs.hermes.abstraction.IRegistrationFormType;
import solutions.lunalabs.hermes.enums.RegistrationFormEntityType;

@Getter
@Setter
@NoArgsConstructor
@Audited
@Entity
public class RegistrationFormType extends BaseModel implements IRegistrationFormType {
	/**
	 * The child side owns the link, so each RegistrationFormTypeExtraField must have
	 * registrationFormType set. Children are cascaded on save and deleted when dropped from this
	 * list.
	 */
	@OneToMany(cascade = CascadeType.ALL, orphanRemoval = true, mappedBy = "registrationFormType")
	private List<RegistrationFormTypeExtraField> extraFields;

	@Column
	@Enumerated(EnumType.STRING)
	private RegistrationFormEntityType entityType;

	/**
	 * This flag and active are Boolean wrappers and can be null, so unboxing them without a check
	 * can throw.
	 */
	@Column
	private Boolean urlActive;

	@Column
	private String name;

	@Column
	private Boolean active;

	@Column
	private String publicUrl;

	@Column
	private String shortenPublicUrl;

	/**
	 * Fetched lazily, so access it while the persistence session is still open.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(referencedColumnName = "guid", name = "product_id")
	private Product product;
}
