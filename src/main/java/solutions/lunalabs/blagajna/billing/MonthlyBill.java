/*
 * JPA entity holding five boolean module flags on top of what BaseModel provides. Lombok generates
 * accessors, both constructors and a builder, and XML binding reads and writes the fields directly
 * rather than through getters.
 */
package solutions.lunalabs.blagajna.billing;

import javax.persistence.Entity;
import javax.persistence.Table;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.blagajna.model.BaseModel;

@Getter
@Setter
@SuperBuilder(toBuilder = true)
@NoArgsConstructor
@AllArgsConstructor
@Entity
@Table
@XmlAccessorType(XmlAccessType.FIELD)
public class MonthlyBill extends BaseModel {

	private boolean modulePos;
	private boolean moduleCustomer;
	private boolean moduleProject;
	private boolean moduleConstruction;
	private boolean module;

}
