/*
 * Holds reminder settings: snooze minutes, a show-unhandled flag, two reminder definitions and a
 * list of per-company delivery-document rules. Each definition is made of a day count, a name and
 * content.
 */
package solutions.lunalabs.hermes.model.base.administration.settings.reminder;

import java.util.List;
import java.util.UUID;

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
public class SettingsReminderDto extends BaseDtoModel {

    private Integer remindMeLaterMinutes;
    private Boolean showUnhandledReminders;
    private Integer takeoverReminderAfterDays;
    private String takeoverReminderName;
    private String takeoverReminderContent;
    private Integer inactiveSubscribersVisitReminderAfterDays;
    private String inactiveSubscribersVisitReminderName;
    private String inactiveSubscribersVisitReminderContent;
    /**
     * This is a UUID reference, not an embedded CustomFieldDto, so turning it into a field needs a
     * separate lookup.
     */
    private UUID inactiveSubscribersVisitReminderCustomFieldFilterId;
    private List<CompanyDeliveryDocumentReminderSettingsDto> companyDeliveryDocumentReminderSettings;
}
