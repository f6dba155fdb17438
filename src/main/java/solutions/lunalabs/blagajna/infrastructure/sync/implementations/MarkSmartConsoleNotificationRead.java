/*
 * Marks one smart console scan notification as read through a GetSyncer call to
 * smart_console_scan_notification/mark_smart_console_notification_read/<guid>, with a
 * SmartConsoleScanUserNotificationDtoRes result.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.util.UUID;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.GetSyncer;
import solutions.lunalabs.hermes.transport.base.administration.settings.smartconsole.SmartConsoleScanUserNotificationDtoRes;

public class MarkSmartConsoleNotificationRead extends GetSyncer<SmartConsoleScanUserNotificationDtoRes> {

    /**
     * The guid is final and set once, so each instance targets exactly one notification.
     */
    private final UUID guid;

    public MarkSmartConsoleNotificationRead(UUID guid) {
        this.guid = guid;
    }

    @Override
    protected String getUrlExtension() {
        return "smart_console_scan_notification/mark_smart_console_notification_read/" + guid;
    }
}
