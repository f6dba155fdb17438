/*
 * Links one company to one project as its own audited entity. It is the owning side of the
 * project's projectCompanies list and holds the join column pointing at the project's guid.
 */
package solutions.lunalabs.blagajna.model.project;

import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlTransient;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import org.hibernate.envers.Audited;

import solutions.lunalabs.blagajna.model.BaseModel;
import solutions.lunalabs.blagajna.model.company.Company;

/**
 * Entity representing customer from company, that is associated with project
 *
 */
@Getter
@Setter
@Audited
@Entity
@Table
@XmlAccessorType(XmlAccessType.FIELD)
@NoArgsConstructor
@AllArgsConstructor
public class ProjectCompany extends BaseModel {

	/**
	 * Left out of XML so that a serialized link does not lead back into its project.
	 */
	@XmlTransient
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(referencedColumnName = "guid")
	private Project project;

	/**
	 * Loaded lazily, so the company is fetched only when first accessed within an open session.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(referencedColumnName = "guid")
	private Company company;

}
