/*
 * Wraps one SettingsMailDto; the response type uses the same field name.
 */
package solutions.lunalabs.hermes.transport.base;

import lombok.Data;

import solutions.lunalabs.hermes.model.base.administration.SettingsMailDto;

@Data
public class MailSettingsDtoRequest {

    private SettingsMailDto settingsMail;
}
