/*
 * Returns one SettingsHepalDto inside a @Data wrapper and carries no other settings.
 */
package solutions.lunalabs.hermes.transport.base;

import lombok.Data;

import solutions.lunalabs.hermes.model.base.administration.settings.hepal.SettingsHepalDto;

@Data
public class InstanceSettingsDtoResponse {

    private SettingsHepalDto settingsHepal;
}
