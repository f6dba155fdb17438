/*
 * Stores the text one form submission gave for one extra field, tied to its RegistrationForm.
 */
package solutions.lunalabs.blagajna.model.customer.registrationform;

import java.util.UUID;

import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import org.hibernate.envers.Audited;

@Getter
@Setter
@NoArgsConstructor
@Audited
@Entity
public class RegistrationFormExtraFieldValue extends RegistrationFormExtraFieldBase {
	@ManyToOne
	@JoinColumn(name = "registration_form_id", referencedColumnName = "guid")
	private RegistrationForm registrationForm;

	/**
	 * Plain UUID with no mapped association, so loading a value never fetches the field
	 * definition. Callers look it up by this id themselves.
	 */
	private UUID registrationFormExtraFieldId;

	private String value;
}
