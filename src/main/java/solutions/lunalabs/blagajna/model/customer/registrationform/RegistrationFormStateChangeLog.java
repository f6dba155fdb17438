/*
 * Records one transition of a registration form from fromState to toState. It also records what
 * caused it: a caller type, a user reference and a caller name. The form is referenced only by its
 * id column.
 */
package solutions.lunalabs.blagajna.model.customer.registrationform;

import java.util.UUID;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import org.hibernate.envers.Audited;

import solutions.lunalabs.blagajna.model.BaseModel;
import solutions.lunalabs.blagajna.model.base.User;
import solutions.lunalabs.hermes.enums.CallerType;
import solutions.lunalabs.hermes.enums.RegistrationFormState;

@Getter
@Setter
@NoArgsConstructor
@Audited
@Entity
public class RegistrationFormStateChangeLog extends BaseModel {
	/**
	 * The same column RegistrationForm.stateChangeLogs joins on. Set it explicitly when saving a
	 * log, since the form does not cascade to its logs.
	 */
	@Column(name = "registration_form_id")
	private UUID registrationFormId;

	@Enumerated(EnumType.STRING)
	private CallerType callerType;

	@ManyToOne
	@JoinColumn(name = "user_id", referencedColumnName = "guid")
	private User user;

	@Column
	private String callerName;

	/**
	 * Both states are stored by constant name, as in RegistrationForm, so renaming
	 * RegistrationFormState constants affects these rows too.
	 */
	@Enumerated(EnumType.STRING)
	private RegistrationFormState fromState;

	@Enumerated(EnumType.STRING)
	private RegistrationFormState toState;
}
