/*
 * Home page switches, one boxed Boolean per analytics area, so each can be null as well as true or
 * false.
 */
package solutions.lunalabs.hermes.model.base.administration.settings.home;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.model.BaseDtoModel;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class SettingsHomeDto extends BaseDtoModel {

    /**
     * These flags are separate from SettingsModuleDto; nothing in this bean ties an analytics
     * switch to its module being on.
     */
    private Boolean showPosAnalytics;
    private Boolean showCustomerAnalytics;
    private Boolean showLibraryAnalytics;
    private Boolean showSchedulerAnalytics;
    private Boolean showProjectAnalytics;
    private Boolean showConSiteAnalytics;
    private Boolean showEmployeeAnalytics;
    private Boolean showCompanyAnalytics;
    private Boolean showReminderAnalytics;
}
