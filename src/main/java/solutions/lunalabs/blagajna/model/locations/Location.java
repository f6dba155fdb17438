/*
 * Audited JPA entity for a location, extending Address with three more columns; Lombok's
 * SuperBuilder with toBuilder lets a copy be built and changed, the builder carrying Address's
 * fields too.
 */
package solutions.lunalabs.blagajna.model.locations;

import javax.persistence.Column;
import javax.persistence.Entity;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import org.hibernate.envers.Audited;

import solutions.lunalabs.blagajna.model.common.Address;

@SuperBuilder(toBuilder = true)
@NoArgsConstructor
@Setter
@Getter
@AllArgsConstructor
@Entity
@Audited
public class Location extends Address {


	@Column
	private String naziv;

	/**
	 * Boxed Boolean, so the column can hold null as well as true or false.
	 */
	@Column
	private Boolean poslovnaEnota;

	@Column
	private String maticnaStevilka;
}
