/*
 * Wraps one SmartConsoleScanUserNotificationDto under the field name notification and carries
 * nothing else.
 */
package solutions.lunalabs.hermes.transport.base.administration.settings.smartconsole;

import lombok.Data;

import solutions.lunalabs.hermes.model.smartconsole.SmartConsoleScanUserNotificationDto;

@Data
public class SmartConsoleScanUserNotificationDtoRes {

    private SmartConsoleScanUserNotificationDto notification;
}
