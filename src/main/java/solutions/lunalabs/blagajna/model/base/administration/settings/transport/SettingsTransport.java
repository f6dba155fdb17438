/*
 * Persistent, audited settings record holding a list of recommended temperatures, with identity,
 * timestamps and version inherited from BaseModel.
 */
package solutions.lunalabs.blagajna.model.base.administration.settings.transport;

import java.math.BigDecimal;
import java.util.List;

import javax.persistence.CollectionTable;
import javax.persistence.Column;
import javax.persistence.ElementCollection;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import org.hibernate.envers.Audited;

import solutions.lunalabs.blagajna.model.BaseModel;

@Audited
@Entity
@Table

@SuperBuilder(toBuilder = true)
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class SettingsTransport extends BaseModel {

	/**
	 * Stored as plain values in a separate table, one row per temperature joined on
	 * settings_transport_id. Nothing in this mapping stores list order, and duplicates are
	 * allowed.
	 */
	@ElementCollection
	@CollectionTable(name = "settings_transport_recommended_temperatures", joinColumns = @JoinColumn(name = "settings_transport_id"))
	@Column(name = "temperature")
	List<BigDecimal> recommendedTemperatures;
}
