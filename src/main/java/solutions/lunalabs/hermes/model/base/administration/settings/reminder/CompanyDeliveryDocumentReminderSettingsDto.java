/*
 * Describes one delivery-document reminder rule for a list of companies. It holds an hour of day,
 * a minimum document count, a check-for-time mode and seven per-weekday flags. SettingsReminderDto
 * keeps a list of these rules.
 */
package solutions.lunalabs.hermes.model.base.administration.settings.reminder;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.enums.DeliveryDocumentReminderCheckForTime;
import solutions.lunalabs.hermes.model.BaseDtoModel;
import solutions.lunalabs.hermes.model.company.simpledto.CompanySuperSimpleDto;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class CompanyDeliveryDocumentReminderSettingsDto extends BaseDtoModel {

    private List<CompanySuperSimpleDto> companies;
    private Integer hourOfDay;
    private Integer minimumDocumentCount;
    private DeliveryDocumentReminderCheckForTime checkForTime;
    /**
     * Each weekday flag is a nullable Boolean, so a rule may name any mix of days, including none.
     */
    private Boolean sendOnMonday;
    private Boolean sendOnTuesday;
    private Boolean sendOnWednesday;
    private Boolean sendOnThursday;
    private Boolean sendOnFriday;
    private Boolean sendOnSaturday;
    private Boolean sendOnSunday;
}
