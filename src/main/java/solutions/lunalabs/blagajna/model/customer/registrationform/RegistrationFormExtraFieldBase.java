/*
 * Holds the columns shared by extra-field definitions on a form type and by the values filled into
 * a form: a CustomerField constant and a link to a CustomField. As a mapped superclass it has no
 * table of its own. Each entity subclass gets both columns in its own table, alongside the
 * BaseModel ones.
 */
package solutions.lunalabs.blagajna.model.customer.registrationform;

import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.JoinColumn;
import javax.persistence.MappedSuperclass;
import javax.persistence.OneToOne;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import org.hibernate.envers.Audited;
import org.hibernate.envers.NotAudited;

import solutions.lunalabs.blagajna.model.BaseModel;
import solutions.lunalabs.blagajna.model.customer.customfields.CustomField;
import solutions.lunalabs.hermes.enums.CustomerField;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
@Audited
@MappedSuperclass
public class RegistrationFormExtraFieldBase extends BaseModel {
	/**
	 * Stored by constant name, so renaming a CustomerField constant breaks existing rows.
	 */
	@Enumerated(EnumType.STRING)
	private CustomerField customerField;

	/**
	 * Envers skips this association, so the audit rows of subclasses do not record which custom
	 * field was linked.
	 */
	@NotAudited
	@OneToOne
	@JoinColumn(name = "custom_field_id", referencedColumnName = "guid")
	private CustomField customField;
}
