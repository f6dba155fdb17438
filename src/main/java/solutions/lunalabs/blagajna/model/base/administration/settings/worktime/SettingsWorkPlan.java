/*
 * Persistent, audited entry holding a dayOfWeek number, start and end times, and a link to its
 * owning SettingsWorkTime.
 */
package solutions.lunalabs.blagajna.model.base.administration.settings.worktime;

import java.time.LocalTime;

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

@Audited
@Entity
@Table

@SuperBuilder(toBuilder = true)
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class SettingsWorkPlan extends BaseModel {

	/**
	 * No range is enforced here, so any Integer or null is stored as given.
	 */
	@Column
	private Integer dayOfWeek;
	@Column
	private LocalTime startTime;
	@Column
	private LocalTime endTime;
	/**
	 * Lazy, so the parent is loaded only when it is accessed. The foreign key refers to the
	 * parent's guid column.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(referencedColumnName = "guid")
	private SettingsWorkTime settingsWorkTime;
}
