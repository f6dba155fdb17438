/*
 * Persists one submitted registration. It holds the person's names, email and phone, plus the
 * address columns inherited from Address, and the values entered for extra fields. It also records
 * the form type it answers, the linked customer, the confirmation time and user, a state and a
 * transaction. Its state changes are stored as RegistrationFormStateChangeLog rows joined on this
 * form's id.
 */
package solutions.lunalabs.blagajna.model.customer.registrationform;

import java.time.ZonedDateTime;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import org.hibernate.annotations.Type;
import org.hibernate.envers.Audited;

import solutions.lunalabs.blagajna.model.base.User;
import solutions.lunalabs.blagajna.model.common.Address;
import solutions.lunalabs.blagajna.model.customer.Customer;
import solutions.lunalabs.blagajna.model.pos.Transaction;
import solutions.lunalabs.hermes.abstraction.IRegistrationForm;
import solutions.lunalabs.hermes.enums.RegistrationFormMethod;
import solutions.lunalabs.hermes.enums.RegistrationFormState;

@Getter
@Setter
@NoArgsConstructor
@Audited
@Entity
public class RegistrationForm extends Address implements IRegistrationForm {
	private String firstName;

	private String lastName;

	private String email;

	private String phone;

	/**
	 * The owning side is RegistrationFormExtraFieldValue.registrationForm, so each value must
	 * point at this form to be stored. Saves cascade to the values, and values dropped from the
	 * list are deleted.
	 */
	@OneToMany(cascade = CascadeType.ALL, orphanRemoval = true, mappedBy = "registrationForm")
	private List<RegistrationFormExtraFieldValue> extraFieldValues;

	/**
	 * Unidirectional and not cascaded. The join uses registration_form_id, the same column
	 * RegistrationFormStateChangeLog maps as registrationFormId, so logs must be saved on their
	 * own.
	 */
	@OneToMany
	@JoinColumn(name = "registration_form_id")
	private List<RegistrationFormStateChangeLog> stateChangeLogs;

	@ManyToOne
	@JoinColumn(name = "form_type_id", referencedColumnName = "guid")
	private RegistrationFormType formType;

	/**
	 * Stored by constant name. Renaming a RegistrationFormMethod or RegistrationFormState constant
	 * leaves existing rows unmappable, while reordering constants is harmless.
	 */
	@Enumerated(EnumType.STRING)
	private RegistrationFormMethod method;

	@ManyToOne
	@JoinColumn(name = "customer_id", referencedColumnName = "guid")
	private Customer customer;

	@Type(type = "java.time.ZonedDateTime")
	private ZonedDateTime confirmedAt;

	@ManyToOne
	@JoinColumn(name = "confirmed_user_id", referencedColumnName = "guid")
	private User confirmedBy;

	@Enumerated(EnumType.STRING)
	private RegistrationFormState state;

	/**
	 * Fetched lazily, so reading it after the persistence session has closed can fail.
	 */
	@OneToOne(fetch = FetchType.LAZY)
	@JoinColumn(referencedColumnName = "guid", name = "transaction_id")
	private Transaction transaction;
}
