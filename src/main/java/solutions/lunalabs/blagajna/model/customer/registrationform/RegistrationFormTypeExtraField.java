/*
 * Declares one extra field that a RegistrationFormType asks for, with whether it is required and
 * its position.
 */
package solutions.lunalabs.blagajna.model.customer.registrationform;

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
public class RegistrationFormTypeExtraField extends RegistrationFormExtraFieldBase {
	@ManyToOne
	@JoinColumn(name = "registration_form_type_id", referencedColumnName = "guid")
	private RegistrationFormType registrationFormType;

	/**
	 * Primitive, so it defaults to false and is never null, unlike position.
	 */
	private boolean required;

	private Integer position;
}
