/*
 * Stores one string value attached to an export instruction filter; Envers keeps an audit history
 * of each change.
 */
package solutions.lunalabs.blagajna.model.generic.exports.filtervalues;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import org.hibernate.envers.Audited;

import solutions.lunalabs.blagajna.model.BaseModel;
import solutions.lunalabs.blagajna.model.generic.exports.ExportInstructionFilter;

@Audited
@Entity
@Table
@SuperBuilder(toBuilder = true)
@NoArgsConstructor
@AllArgsConstructor
@Getter
@Setter
public class ExportInstructionFilterComboboxValue extends BaseModel {

	/**
	 * Loaded lazily, so reading the filter outside an open persistence context can fail; the join
	 * column references the filter's guid rather than its primary key name.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(referencedColumnName = "guid")
	private ExportInstructionFilter exportInstructionFilter;

	@Column
	private String value;

}
