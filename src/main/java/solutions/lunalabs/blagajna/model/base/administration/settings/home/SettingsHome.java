/*
 * JPA entity holding one row of flags that choose which analytics panels the home screen shows.
 * Envers records each revision of its changes, and toBuilder lets a modified copy be built from an
 * existing row.
 */
package solutions.lunalabs.blagajna.model.base.administration.settings.home;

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

/**
 * This is a table for storing which analytics are shown on the home screen
 */
@Audited
@Entity
@Table
@SuperBuilder(toBuilder = true)
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class SettingsHome extends BaseModel {

	/**
	 * Boxed Boolean columns can hold null, so readers must handle null separately from false,
	 * since unboxing null throws.
	 */
	@Column
	private Boolean showPosAnalytics;

	@Column
	private Boolean showCustomerAnalytics;

	@Column
	private Boolean showLibraryAnalytics;

	@Column
	private Boolean showSchedulerAnalytics;

	@Column
	private Boolean showProjectAnalytics;

	@Column
	private Boolean showConSiteAnalytics;

	@Column
	private Boolean showEmployeeAnalytics;

	@Column
	private Boolean showCompanyAnalytics;

	@Column
	private Boolean showReminderAnalytics;

}
