/*
 * Links one customer to one project as an audited entity of its own. It owns the join column
 * behind the project's projectCustomers list.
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
import solutions.lunalabs.blagajna.model.customer.Customer;

/**
 * Entity representing customer, associated with a project
 * 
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
public class ProjectCustomer extends BaseModel {

	/**
	 * Both references load lazily and are excluded from XML, so the XML form of a link carries
	 * neither its project nor its customer.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(referencedColumnName = "guid")
	@XmlTransient
	private Project project;

	/**
	 * Nothing here requires a customer to be set; a null value leaves the join column empty.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(referencedColumnName = "guid")
	@XmlTransient
	private Customer customer;

}
