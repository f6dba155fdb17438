/*
 * JPA entity, audited by Envers and written to XML field by field, that holds a job title's name
 * and active flag. A second constructor builds a row that is not persisted and that pairs a job
 * title with a count.
 */
package solutions.lunalabs.blagajna.model.employee.basic;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlTransient;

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
@XmlAccessorType(XmlAccessType.FIELD)
public class JobTitle extends BaseModel {

	@Column
	private String name;

	@Column
	private Boolean active;

	/**
	 * Only the projection constructor sets this. On those instances name and active stay null, and
	 * the title itself is held here.
	 */
	@Transient
	@XmlTransient
	private JobTitle queryJobTitle;
	@Transient
	private Integer jobTitleSums;

	// Projection constructor: a job title together with its aggregated count
	public JobTitle (JobTitle jobTitle, Long jobTitleSums) {
		this.queryJobTitle = jobTitle;
		// Math.toIntExact throws ArithmeticException when the count is outside int range, for
		// example 3000000000L. A null count fails with NullPointerException during unboxing.
		this.jobTitleSums = Math.toIntExact(jobTitleSums);
	}
}
