/*
 * Polls for smart console scan notifications that have not been displayed and shows them one at a
 * time in a fullscreen prompt. The scheduled task moves onto the JavaFX application thread and
 * starts a poll only when no prompt is open. The response handler builds the prompt text from the
 * notification's error type, customer, console name and scan time. The static
 * currentNotificationPresenter acts as the gate: pressing OK marks the notification read, clears
 * the field and polls again, so pending notifications follow one after another.
 */
package solutions.lunalabs.blagajna.threads.executables;

import javafx.application.Platform;

import lombok.extern.slf4j.Slf4j;

import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetUndisplayedSmartConsoleNotifications;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.MarkSmartConsoleNotificationRead;
import solutions.lunalabs.blagajna.overview.fullscreenprompt.FullscreenPromptPresenter;
import solutions.lunalabs.blagajna.util.DateTimeUtil;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.enums.QrCodeScanErrorType;
import solutions.lunalabs.hermes.model.smartconsole.SmartConsoleScanUserNotificationDto;
import solutions.lunalabs.hermes.transport.base.administration.settings.smartconsole.SmartConsoleScanUserNotificationDtoRes;
import solutions.lunalabs.hermes.utils.StringUtils;

@Slf4j
public class CheckSmartConsoleNotifications {

    private static Runnable runnable;
    /**
     * Holds the prompt now on screen; both the scheduled check and the response handler test it
     * before showing anything, and it returns to null only once the mark-read call completes.
     */
    private static FullscreenPromptPresenter currentNotificationPresenter;

    public static Runnable getRunnable() {
        if (runnable == null) {
            initialize();
        }
        return runnable;
    }

    public static void initialize() {
        runnable = () -> {
            log.trace("RUNNABLE Checking for smart console scan notifications");
            // Runs the open-prompt check on the JavaFX application thread, where the presenter is
            // created and opened.
            Platform.runLater(() -> {
                // Only show new notification if no prompt is currently open
                if (currentNotificationPresenter == null || !currentNotificationPresenter.isOpen()) {
                    checkAndDisplayNotifications();
                }
            });
        };
    }

    public static void checkAndDisplayNotifications() {
        GetUndisplayedSmartConsoleNotifications getNotifications =
                new GetUndisplayedSmartConsoleNotifications();
        // Silent background poll, no loading popup
        getNotifications.setShowLoader(false);

        getNotifications.asyncWithHandler(e -> {
            SmartConsoleScanUserNotificationDtoRes response = getNotifications.getValue();
            // A null notification means there is nothing pending, and the handler then does
            // nothing.
            SmartConsoleScanUserNotificationDto notification = response.getNotification();

            if (notification != null) {
                // Show notification prompt
                if (currentNotificationPresenter == null || !currentNotificationPresenter.isOpen()) {
                    currentNotificationPresenter = new FullscreenPromptPresenter();

                    String title = Lbl.forKey("smartConsoleScanNotificationTitleUC");
                    String content = buildNotificationContent(notification);

                    currentNotificationPresenter.setTitle(title);
                    currentNotificationPresenter.setContent(content);
                    currentNotificationPresenter.setYesButtonText(Lbl.forKey("okUC"));
                    currentNotificationPresenter.removeNoButton();

                    // Mark as read when OK is clicked
                    currentNotificationPresenter.setOkClicked(okEvent -> {
                        new MarkSmartConsoleNotificationRead(notification.getGuid())
                                .asyncWithHandler(readEvent -> {
                                    log.info("Marked notification {} as read", notification.getGuid());
                                    // Cleared before the next poll so the gate in the response
                                    // handler lets the following notification through.
                                    currentNotificationPresenter = null;
                                    // Check for more notifications after this one is dismissed
                                    checkAndDisplayNotifications();
                                });
                    });

                    currentNotificationPresenter.attachToView();
                }
            }
        });
    }

    private static String buildNotificationContent(SmartConsoleScanUserNotificationDto notification) {
        StringBuilder content = new StringBuilder();

        // Primary message based on error type
        String errorMessage = getErrorMessage(notification.getErrorType());
        if (errorMessage != null) {
            // Example: for NO_ACTIVE_SUBSCRIPTIONS with a customer and a scan time, the text is
            // the message, a blank line, the customer line, the smart console line, a blank line,
            // then the time of scan line.
            content.append(errorMessage).append("\n\n");
        }

        if (notification.getCustomer() != null) {
            content.append(Lbl.forKey("customer")).append(": ");
            content.append(StringUtils.getPersonName(notification.getCustomer()));
            content.append("\n");
        }

        content.append(Lbl.forKey("smartConsole")).append(": ");
        // A missing console name falls back to the unknown label, so the console line is always
        // present, unlike the customer and time lines.
        content.append(notification.getConsoleName() != null ?
                notification.getConsoleName() : Lbl.forKey("unknownUC"));
        content.append("\n\n");

        if (notification.getTime() != null) {
            content.append(Lbl.forKey("timeOfScan")).append(": ");
            content.append(DateTimeUtil.formatTimestamp(notification.getTime()));
            content.append("\n");
        }

        return content.toString();
    }

    private static String getErrorMessage(QrCodeScanErrorType errorType) {
        // Switching on a null error type throws NullPointerException, so the notification must
        // carry one. Every value other than NO_ACTIVE_SUBSCRIPTIONS gets the generic scanning
        // error message.
        return switch (errorType) {
            case NO_ACTIVE_SUBSCRIPTIONS -> Lbl.forKey("noActiveSubscriptionsMessage");
            default -> Lbl.forKey("errorWhileScanningQrCodeMessage");
        };
    }
}
