/*
 * Pairs a personal-settings payload with a password in one request object; Lombok @Data generates
 * its accessors, equals, hashCode and toString.
 */
package solutions.lunalabs.hermes.transport.personalsettings;

import lombok.Data;

import solutions.lunalabs.hermes.model.base.PersonalSettingsDto;

@Data
public class PersonalSettingsDtoRequest {
    private PersonalSettingsDto personalSettings;
    private String password;
}
