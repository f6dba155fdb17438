/*
 * Fetches the next smart console scan notification that has not yet been displayed. The path is
 * fixed and no parameters are sent, so every instance sends an identical request.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.GetSyncer;
import solutions.lunalabs.hermes.transport.base.administration.settings.smartconsole.SmartConsoleScanUserNotificationDtoRes;

public class GetUndisplayedSmartConsoleNotifications extends GetSyncer<SmartConsoleScanUserNotificationDtoRes> {
    @Override
    protected String getUrlExtension() {
        return "smart_console_scan_notification/get_next_undisplayed_smart_console_notification";
    }
}
