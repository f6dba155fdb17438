/*
 * Handles one STOMP session for the NPZ exchange. Once connected, it subscribes itself to the
 * user's npz queue, so every frame on that queue comes back to handleFrame as an NpzDtoResponse. A
 * unique code is passed on while the subscription stays open. An F4G number or an error ends the
 * exchange by stopping the client through StopStompClientListener and unsubscribing. All three
 * listeners are optional and checked for null before use.
 */
package solutions.lunalabs.blagajna.base.customers.overview360.npz.hermessocketclient;

import java.lang.reflect.Type;

import javafx.event.EventHandler;

import lombok.extern.slf4j.Slf4j;

import org.springframework.lang.NonNull;
import org.springframework.messaging.simp.stomp.StompCommand;
import org.springframework.messaging.simp.stomp.StompHeaders;
import org.springframework.messaging.simp.stomp.StompSession;
import org.springframework.messaging.simp.stomp.StompSessionHandler;

import solutions.lunalabs.blagajna.base.customers.overview360.npz.NpzF4GListener;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.transport.npz.NpzDtoResponse;
import solutions.lunalabs.hermes.utils.StringUtils;

@Slf4j
public class CustomStompSessionHandler implements StompSessionHandler {

    /**
     * Set in afterConnected; unsubscribe dereferences it, so it must not be called before the
     * connection is up.
     */
    private StompSession.Subscription subscribe;

    private NpzF4GListener npzF4GListener;
    private StopStompClientListener stopStompClientListener;

    private EventHandler errorEvent;

    @Override
    public void afterConnected(StompSession stompSession, @NonNull StompHeaders stompHeaders) {
        this.subscribe = stompSession.subscribe("/user/queue/npz", this);
        log.info("subscribe.getSubscriptionId(): {}", this.subscribe.getSubscriptionId());
        log.info("subscribe.getReceiptId(): {}", this.subscribe.getReceiptId());
    }

    @Override
    public void handleException(@NonNull StompSession stompSession, StompCommand stompCommand, @NonNull StompHeaders stompHeaders, @NonNull byte[] bytes, Throwable throwable) {
        throwable.printStackTrace();
    }

    @Override
    public void handleTransportError(@NonNull StompSession stompSession, Throwable throwable) {
        throwable.printStackTrace();
    }

    @Override
    public Type getPayloadType(@NonNull StompHeaders stompHeaders) {
        // Tells the message converter to deserialize every frame body into NpzDtoResponse, which
        // handleFrame then casts.
        return NpzDtoResponse.class;
    }

    @Override
    public void handleFrame(@NonNull StompHeaders stompHeaders, Object payload) {
        NpzDtoResponse response = (NpzDtoResponse) payload;

        // Fields are checked in order and only the first non-empty one is acted on. A frame
        // carrying both a unique code and an F4G number is therefore treated as a unique code
        // only, and a frame with none of the three is ignored.
        if (StringUtils.notEmpty(response.getUniqueCode())) {
            log.info("Received unique code: {}", response.getUniqueCode());
            if (npzF4GListener != null) {
                npzF4GListener.receivedUniqueCode(response.getUniqueCode());
            }
        } else if (StringUtils.notEmpty(response.getF4g())) {
            log.info("Received F4G code: {}", response.getF4g());
            if (npzF4GListener != null) {
                npzF4GListener.receivedF4G(response.getF4g());
            }
            // The stop listener runs before unsubscribe; both branches that end the exchange keep
            // this order.
            if (this.stopStompClientListener != null) {
                stopStompClientListener.handle();
            }
            unsubscribe();
        } else if (StringUtils.notEmpty(response.getError())) {
            // Shown to the user in a red snackbar before the error handler is called with a null
            // event.
            Components.showSnackbarRed("Error: " + response.getError());
            if (errorEvent != null) {
                errorEvent.handle(null);
            }
            if (this.stopStompClientListener != null) {
                stopStompClientListener.handle();
            }
            unsubscribe();

        }
    }

    public void unsubscribe() {
        this.subscribe.unsubscribe();
    }

    public void setNpzF4GListener(NpzF4GListener npzF4GListener) {
        this.npzF4GListener = npzF4GListener;
    }

    public void setStopStompClientListener(StopStompClientListener stopStompClientListener) {
        this.stopStompClientListener = stopStompClientListener;
    }

    public void setErrorEvent(EventHandler errorEvent) {
        this.errorEvent = errorEvent;
    }
}
