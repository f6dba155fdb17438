/*
 * Routes a scanned customer card through the server-side card check and decides what the cashier
 * sees next: a message, a visit-end dialog, a subscription choice, a visit dialog, or an automatic
 * check-in. checkCardForCustomer sends a logged-off or logged-on request and branches on the
 * response in its async callback. New-visit results flow into weHaveNewVisit, which either opens a
 * VisitPresenter or logs the visit directly. Each outcome updates and saves the RfidLogDto carried
 * through the chain. One shared instance holds the dialog container, the listeners and the
 * per-card scan times, so setParentContainer should be called before any scan opens a dialog.
 */
package solutions.lunalabs.blagajna.base.customers.visit.visit;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javafx.event.EventHandler;
import javafx.scene.layout.StackPane;

import lombok.extern.slf4j.Slf4j;

import solutions.lunalabs.blagajna.base.customers.overview360.selectactivesubscription.SelectActiveSubscriptionPresenter;
import solutions.lunalabs.blagajna.base.customers.overview360.selectactivesubscription.SubscriptionSelectedListener;
import solutions.lunalabs.blagajna.base.customers.visit.visitend.VisitEndPresenter;
import solutions.lunalabs.blagajna.cardreader.CardReaderHandler;
import solutions.lunalabs.blagajna.cardreader.RfidUtil;
import solutions.lunalabs.blagajna.infrastructure.common.SubscriptionEvent;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.HandleLoggedOffCardEvent;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.HandleLoggedOnCardEvent;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.LogCustomerVisit;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SendCardDirectlyToQueue;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.ErrorHandler;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.EventListener;
import solutions.lunalabs.hermes.common.gui.session.DeviceSession;
import solutions.lunalabs.hermes.common.gui.session.UserSessionV2;
import solutions.lunalabs.hermes.enums.RfidEvent;
import solutions.lunalabs.hermes.model.base.RfidLogDto;
import solutions.lunalabs.hermes.model.base.administration.settings.customer.SettingsCustomerDto;
import solutions.lunalabs.hermes.model.customer.simpledto.SubscriptionSimpleDto;
import solutions.lunalabs.hermes.transport.general.CardReaderEventDtoResponse;
import solutions.lunalabs.hermes.utils.BooleanUtils;

@Slf4j
public class VisitHandler {

    /**
     * Notified only after an automatic check-in succeeds; visits confirmed in the dialog report
     * through the handler passed to weHaveNewVisit instead.
     */
    private EventListener visitLoggedListener;
    /**
     * Notified only when a postponed scan has been queued successfully from the
     * subscription-choice dialog.
     */
    private EventListener visitQueuedListener;

    /**
     * Assigned only by getInstance, on its first call.
     */
    private static VisitHandler INSTANCE;
    /**
     * Container that every dialog opened by this handler attaches to; it is only stored here,
     * never created.
     */
    private StackPane parentContainer;
    /**
     * Maps a card code to the epoch milliseconds of its last scan; it is read and written only
     * when auto check-in with a threshold is enabled.
     */
    private Map<String, Long> scanTimesCache = new HashMap<>();

    private VisitHandler() {
    }

    /**
     * Reports whether getInstance has run, without creating the instance as a side effect.
     */
    public static Boolean isInitialized() {
        if (INSTANCE == null) {
            return false;
        }
        return true;
    }

    /**
     * Lazily creates the shared instance on first use; later calls return the same object and its
     * state.
     */
    public static VisitHandler getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new VisitHandler();
        }

        return INSTANCE;
    }

    /**
     * Marks the log as a new-visit scan, then asks the server about the card. Which request is
     * sent depends only on whether a user is logged in, and all UI work happens in the async
     * callback.
     */
    public void checkCardForCustomer(String cardCode, RfidLogDto rfidLog) {
        rfidLog.setScanReason(RfidEvent.VISIT_NEW);
        if (UserSessionV2.getInstance().getUser() == null) {
            // Without a logged-in user the response only yields a message, so no dialog is opened
            // on this path.
            HandleLoggedOffCardEvent handle = new HandleLoggedOffCardEvent(System.currentTimeMillis());

            handle.setCardCode(cardCode);
            handle.setLocation(DeviceSession.getInstance().getThisDevice().getLocation());
            handle.setRfidLog(rfidLog);

            handle.asyncWithHandler(event -> {
                RfidLogDto responseRfidLog = handle.getValue().getRfidLog();
                // A failed check is saved as a failed scan, beeps and shows the server's message
                // key as a red snackbar.
                if (BooleanUtils.isTrue(handle.getValue().getError())) {
                    RfidUtil.saveRfidLogFailedEvent(responseRfidLog);
                    CardReaderHandler.getInstance().getErrorBeep();
                    Components.showSnackbarRed(Lbl.forKey(handle.getValue().getMessage()));
                } else {
                    // The "visitFinished" message means the scan closed an open visit, so the log
                    // is relabelled from new-visit to visit-end before saving.
                    if (handle.getValue().getMessage().equals("visitFinished")) {
                        responseRfidLog.setScanReason(RfidEvent.VISIT_END);
                        responseRfidLog.setScanResult(RfidEvent.VISIT_ENDED);
                    }
                    RfidUtil.saveRfidLog(responseRfidLog);
                    Components.showSnackbar(Lbl.forKey(handle.getValue().getMessage()));
                }
            });
        } else {
            // With a user logged in, the response carries a card event that chooses which dialog
            // follows.
            HandleLoggedOnCardEvent handle = new HandleLoggedOnCardEvent();

            handle.setCardCode(cardCode);
            handle.setLocation(DeviceSession.getInstance().getThisDevice().getLocation());
            handle.setRfidLog(rfidLog);

            handle.asyncWithHandler(event -> {
                RfidLogDto responseRfidLog = handle.getValue().getRfidLog();
                if (BooleanUtils.isTrue(handle.getValue().getError())) {
                    // Here an error response is saved with the plain saveRfidLog, whereas the
                    // logged-off branch uses the failed-event variant.
                    RfidUtil.saveRfidLog(responseRfidLog);
                    CardReaderHandler.getInstance().getErrorBeep();
                    Components.showSnackbarRed(Lbl.forKey(handle.getValue().getMessage()));
                } else {
                    switch (handle.getValue().getCardEventEnum()) {
                        case SHOW_NEW_VISIT:
                            // Flagging the log lets VisitPresenter.cancelClicked record a
                            // cancellation if the cashier closes the dialog. A null subscription
                            // makes weHaveNewVisit save a failed log and throw inside this
                            // callback.
                            responseRfidLog.setLogCancelEvent(true);
                            weHaveNewVisit(handle.getValue().getSubscription(), null, cardCode, responseRfidLog);
                            break;
                        case SHOW_END_VISIT:
                            // The card already has an open visit, so the dialog to end it is
                            // shown, with the log relabelled as a visit-end scan.
                            responseRfidLog.setScanReason(RfidEvent.VISIT_END);
                            VisitEndPresenter visitEndPresenter = new VisitEndPresenter();
                            visitEndPresenter.setVisit(handle.getValue().getVisitId());
                            visitEndPresenter.setRfidLog(responseRfidLog);
                            visitEndPresenter.attachToView(parentContainer);
                            break;
                        case SHOW_SUBSCRIPTION_SELECT:
                            // Captured when the choice dialog is built, so a later postpone queues
                            // the card with this time rather than the time of the click.
                            Long time = System.currentTimeMillis();
                            SelectActiveSubscriptionPresenter presenter = new SelectActiveSubscriptionPresenter();
                            presenter.setRfidLog(responseRfidLog);
                            presenter.setSubscriptions(handle.getValue().getSubscriptions(), null);
                            presenter.enablePostpone();
                            presenter.setSubscriptionSelectedListener(new SubscriptionSelectedListener() {
                                @Override
                                public void subscriptionSelected(SubscriptionSimpleDto subscription) {
                                }

                                @Override
                                public void postponeClicked() {
                                    // Postponing sends the card straight to the queue instead of
                                    // logging a visit now.
                                    SendCardDirectlyToQueue sendToQueue = new SendCardDirectlyToQueue(cardCode, time);
                                    sendToQueue.asyncWithHandler(queueEvent -> {
                                        if (!BooleanUtils.isTrue(sendToQueue.getValue().getError())) {
                                            RfidUtil.saveRfidLogPostponedEvent(responseRfidLog);
                                            if (visitQueuedListener != null) {
                                                visitQueuedListener.handle();
                                            }
                                            Components.showSnackbar(Lbl.forKey("infoVisitLogged"));
                                        } else {
                                            // On failure the chip flag and the message come from
                                            // the original card-event response, not from the queue
                                            // response.
                                            responseRfidLog.setChipExisted(handle.getValue().getChipExisted());
                                            RfidUtil.saveRfidLogFailedEvent(responseRfidLog);
                                            Components.showSnackbarRed(Lbl.forKey(handle.getValue().getMessage()));
                                        }
                                    });
                                }
                            });
                            presenter.attachToView(parentContainer);
                            break;
                        default:
                            // Other events only produce a message; the log may be absent from the
                            // response, hence the null check.
                            if (responseRfidLog != null) {
                                RfidUtil.saveRfidLog(responseRfidLog);
                            }
                            Components.showSnackbar(Lbl.forKey(handle.getValue().getMessage()));
                            break;
                    }
                }
            });

        }

    }

    public void setParentContainer(StackPane parentContainer) {
        this.parentContainer = parentContainer;
    }

    public StackPane getParentContainer() {
        return parentContainer;
    }

    /**
     * Entry point for a new visit. A null handler is replaced with a no-op because VisitPresenter
     * calls it without a null check. With auto check-in enabled and a card code present, the visit
     * is logged without a dialog, except that a repeat scan of the same card within the threshold
     * opens the dialog.
     */
    public void weHaveNewVisit(SubscriptionSimpleDto subscription,
                               EventHandler<SubscriptionEvent> subscriptionUpdateEvent,
                               String cardCode,
                               RfidLogDto rfidLog) {
        // With no subscription nothing can be logged: the scan is saved as failed and the label
        // key becomes the exception message.
        if (subscription == null) {
            if (rfidLog != null) {
                RfidUtil.saveRfidLogFailedEvent(rfidLog);
            }
            throw new IllegalArgumentException("infoNoSubscriptionCanBeFound");
        }
        if (subscriptionUpdateEvent == null) {
            subscriptionUpdateEvent = event -> {
            };
        }
        SettingsCustomerDto settings = DeviceSession.getInstance().getSettingsCustomer();
        if (cardCode != null
                && settings.getAutoCheckInWithCard() != null
                && settings.getAutoCheckInWithCard()) {
            if (settings.getAutoCheckInThreshold() != null) {
                // Example with a threshold of 10: a previous scan at 100 s and this one at 105 s
                // give 5 < 10, so the dialog opens; at 115 s the gap is 15, so the visit is logged
                // automatically. Both cases store the new time and return.
                if (scanTimesCache.containsKey(cardCode)) {
                    // A repeated scan within the threshold opens the visit dialog instead of checking in automatically.
                    Long previousScan = TimeUnit.MILLISECONDS.toSeconds(scanTimesCache.get(cardCode));
                    Long newScan = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
                    if (newScan - previousScan < settings.getAutoCheckInThreshold()) {
                        openNewVisit(subscription, subscriptionUpdateEvent, cardCode, rfidLog);
                    } else {
                        autoHandleSingleSubscriptionVisit(subscription, cardCode, rfidLog);
                    }
                    scanTimesCache.put(cardCode, System.currentTimeMillis());
                    return;
                } else {
                    // A first scan only records its time and falls through to the automatic
                    // check-in below.
                    scanTimesCache.put(cardCode, System.currentTimeMillis());
                }
            }
            // Reached on a first scan or when no threshold is set.
            autoHandleSingleSubscriptionVisit(subscription, cardCode, rfidLog);
        } else {
            // Without a card code, or with auto check-in off, the cashier always confirms through
            // the dialog.
            openNewVisit(subscription, subscriptionUpdateEvent, cardCode, rfidLog);
        }
    }

    /**
     * Relabels the log as a dialog-driven scan and hands the subscription, callback, card and log
     * to a fresh VisitPresenter, which logs the visit on confirm.
     */
    private void openNewVisit(SubscriptionSimpleDto subscription, EventHandler<SubscriptionEvent> subscriptionUpdateEvent, String cardCode, RfidLogDto rfidLog) {
        if (rfidLog != null) {
            rfidLog.setScanReason(RfidEvent.VISIT_POPUP);
        }
        log.info("Opening new visit for user to select");
        VisitPresenter presenter = new VisitPresenter();
        presenter.setVisitConfirmedHandler(subscriptionUpdateEvent);
        presenter.setSubscription(subscription);
        presenter.setCardCodeUsed(cardCode, rfidLog);

        presenter.attachToView(parentContainer);
    }

    /**
     * Logs the visit immediately, with the current time as arrival and this device's location; the
     * success callback is set before async() starts the request.
     */
    private void autoHandleSingleSubscriptionVisit(SubscriptionSimpleDto subscription, String cardCode, RfidLogDto rfidLog) {
        log.info("Auto handling single subscription");
        LogCustomerVisit logVisit = new LogCustomerVisit();
        logVisit.setSubscriptionId(subscription.getGuid().toString());
        logVisit.setLocation(DeviceSession.getInstance().getThisDevice().getLocation());
        logVisit.setArrival(System.currentTimeMillis());
        logVisit.setCardCodeUsed(cardCode);

        logVisit.onSuccess(event -> {
            if (rfidLog != null) {
                // Success marks the scan as logged, saves it, shows a snackbar and notifies
                // visitLoggedListener.
                rfidLog.setScanResult(RfidEvent.VISIT_LOGGED);
                RfidUtil.saveRfidLog(rfidLog);
            }
            Components.showSnackbar(Lbl.forKey("infoVisitLogged"));
            if (this.visitLoggedListener != null) {
                this.visitLoggedListener.handle();
            }
        });

        try {
            logVisit.async();
        } catch (Exception e) {
            if (rfidLog != null) {
                RfidUtil.saveRfidLogFailedEvent(rfidLog);
            }
            ErrorHandler.handle(e);
        }
    }

    public void setVisitQueuedListener(EventListener visitQueuedListener) {
        this.visitQueuedListener = visitQueuedListener;
    }

    public void setVisitLoggedListener(EventListener visitLoggedListener) {
        this.visitLoggedListener = visitLoggedListener;
    }
}
