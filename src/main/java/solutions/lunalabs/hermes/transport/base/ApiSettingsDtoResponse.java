/*
 * Returns one SettingsApiDto under the same field name that the request type uses.
 */
package solutions.lunalabs.hermes.transport.base;

import lombok.Data;

import solutions.lunalabs.hermes.model.base.administration.settings.integration.SettingsApiDto;

@Data
public class ApiSettingsDtoResponse {

    private SettingsApiDto apiSettingDto;
}
