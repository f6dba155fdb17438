/*
 * Returns a list of personal settings with a success flag; the flag is a boxed Boolean, so it
 * stays null unless set.
 */
package solutions.lunalabs.hermes.transport.personalsettings;

import java.util.List;

import lombok.Data;

import solutions.lunalabs.hermes.model.base.PersonalSettingsDto;

@Data
public class PersonalSettingsDtoResponse {
    private List<PersonalSettingsDto> personalSettings;
    private Boolean success;
}
