/*
 * Audited JPA entity describing a kind of partial absence: its name, a default duration, whether
 * it counts toward paid absence and whether it is active.
 */
package solutions.lunalabs.blagajna.model.employee.basic;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import org.hibernate.envers.Audited;

import solutions.lunalabs.blagajna.model.BaseModel;

@SuperBuilder(toBuilder = true)
@NoArgsConstructor
@AllArgsConstructor
@Getter
@Setter
@Audited
@Entity
@Table
public class PartialAbsenceType extends BaseModel {
	@Column
	private String name;

	@Column
	private Integer defaultDuration;

	/**
	 * The default of true exists only in the column DDL. Objects made through the constructors or
	 * the builder start with null here.
	 */
	@Column(columnDefinition = "boolean default true")
	private Boolean countTowardPaidAbsence;

	@Column(columnDefinition = "boolean default true")
	private Boolean active;

}
