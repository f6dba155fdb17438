/*
 * Holds one past-due reminder entry: a day count after the due date, extra content and two email
 * strings. SettingsPosDto keeps a list of these.
 */
package solutions.lunalabs.hermes.model.base.administration.settings.pos;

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
public class TransactionPastDueReminderSettingsDto extends BaseDtoModel {

    private Integer daysAfterDue;
    private String extraContent;
    private String bcEmail;
    private String bccEmail;
}
