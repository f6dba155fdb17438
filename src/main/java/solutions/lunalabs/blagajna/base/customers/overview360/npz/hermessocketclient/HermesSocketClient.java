/*
 * Opens a SockJS WebSocket connection carrying STOMP to the server, sends an NPZ request for one
 * customer, and leaves the answers to CustomStompSessionHandler. getF4G builds the client and
 * handler and connects with tenant, device, user and bearer-token headers. It waits for the
 * handshake, then sends a request built from session and device settings. Results arrive later on
 * the listener passed to getF4G, and the handler stops the client itself on an F4G number or an
 * error. closeSocket ends the exchange early and needs getF4G to have run first, since both fields
 * are set only there.
 */
package solutions.lunalabs.blagajna.base.customers.overview360.npz.hermessocketclient;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import javafx.event.EventHandler;

import lombok.extern.slf4j.Slf4j;

import org.springframework.messaging.converter.MappingJackson2MessageConverter;
import org.springframework.messaging.simp.stomp.StompSession;
import org.springframework.web.socket.WebSocketHttpHeaders;
import org.springframework.web.socket.client.WebSocketClient;
import org.springframework.web.socket.client.standard.StandardWebSocketClient;
import org.springframework.web.socket.messaging.WebSocketStompClient;
import org.springframework.web.socket.sockjs.client.SockJsClient;
import org.springframework.web.socket.sockjs.client.Transport;
import org.springframework.web.socket.sockjs.client.WebSocketTransport;

import solutions.lunalabs.blagajna.base.customers.overview360.npz.NpzF4GListener;
import solutions.lunalabs.hermes.common.gui.session.CompanyCredentials;
import solutions.lunalabs.hermes.common.gui.session.DeviceSession;
import solutions.lunalabs.hermes.common.gui.session.UserSessionV2;
import solutions.lunalabs.hermes.common.gui.util.DefaultProperties;
import solutions.lunalabs.hermes.common.gui.util.FoldersUtil;
import solutions.lunalabs.hermes.enums.AppInfo;
import solutions.lunalabs.hermes.transport.npz.NpzDtoRequest;

@Slf4j
public class HermesSocketClient {

    private WebSocketStompClient stompClient;
    private CustomStompSessionHandler sessionHandler;

    /**
     * Blocks the calling thread until the STOMP connection is established. A failed or interrupted
     * connect surfaces as the declared ExecutionException or InterruptedException, and no request
     * is sent.
     */
    public void getF4G(String customerId, NpzF4GListener npzF4GListener, EventHandler errorEvent) throws InterruptedException, ExecutionException {
        // SockJS is given only a plain WebSocket transport to use.
        List<Transport> transports = new ArrayList<>(1);
        transports.add(new WebSocketTransport(new StandardWebSocketClient()));

        WebSocketClient transport = new SockJsClient(transports);

        this.stompClient = new WebSocketStompClient(transport);
        // Jackson turns NpzDtoRequest into JSON on send, and turns incoming frames into the
        // payload type the handler reports.
        this.stompClient.setMessageConverter(new MappingJackson2MessageConverter());

        this.sessionHandler = new CustomStompSessionHandler();
        // Lets the handler stop this client once a final F4G number or error frame arrives.
        this.sessionHandler.setStopStompClientListener(() -> {
            stompClient.stop();
        });
        this.sessionHandler.setErrorEvent(errorEvent);
        this.sessionHandler.setNpzF4GListener(npzF4GListener);

        WebSocketHttpHeaders handshakeHeaders = new WebSocketHttpHeaders();
        handshakeHeaders.set("X-TenantID", CompanyCredentials.getInstance().getDomain());
        handshakeHeaders.set("X-Version", FoldersUtil.getImplementationVersion());
        handshakeHeaders.set("X-AppID", AppInfo.NATIVE.name());
        handshakeHeaders.set("X-DeviceID", DeviceSession.getInstance().getThisDevice().getGuid().toString());
        handshakeHeaders.set("X-UserID", UserSessionV2.getInstance().getUser().getGuid().toString());
        handshakeHeaders.set("Content-Type", "application/json");
        handshakeHeaders.set("Authorization", "Bearer " + UserSessionV2.getInstance().getAuthentication());

        String url = DefaultProperties.getInstance().getServerBaseUrl().replaceFirst("https", "wss").replaceFirst("http", "ws") + "/validate-npz";

        StompSession stompSession = stompClient.connect(url, handshakeHeaders, sessionHandler).get();
        log.info("Connected!");

        this.stompClient.start();

        NpzDtoRequest request = new NpzDtoRequest();
        request.setTenant(CompanyCredentials.getInstance().getDomain());
        request.setDeviceGuid(DeviceSession.getInstance().getThisDevice().getGuid().toString());
        request.setUserGuid(UserSessionV2.getInstance().getUser().getGuid().toString());
        request.setVersion(FoldersUtil.getImplementationVersion());
        request.setDomain(DeviceSession.getInstance().getInstanceSettings().getDomain());
        request.setCustomerGuid(customerId);
        request.setDevice(DeviceSession.getInstance().getThisDevice().getName());

        request.setUsername(DeviceSession.getInstance().getInstanceSettings().getNpzUsername());
        request.setPassword(DeviceSession.getInstance().getInstanceSettings().getNpzPassword());

        // A device without a business premise sends the request with that field left unset.
        if (DeviceSession.getInstance().getThisDevice().getBusinessPremise() != null) {
            request.setBusinessPremise(DeviceSession.getInstance().getThisDevice().getBusinessPremise().getBusinessPremiseId());
        }
        request.setElectronicDevice(DeviceSession.getInstance().getThisDevice().getFursElectronicDeviceId());

        issueSend(stompSession, request, "/hermeswebsocket/npz/request-unique-id");
    }

    /**
     * Ends the exchange before a final answer arrives: it drops the npz subscription, then stops
     * the STOMP client.
     */
    public void closeSocket() {
        this.sessionHandler.unsubscribe();
        this.stompClient.stop();
    }

    /**
     * Sends the request as JSON to the given application destination and logs the receipt id of
     * the sent frame.
     */
    private void issueSend(StompSession stompSession, NpzDtoRequest request, String destination) {
        StompSession.Receiptable send = stompSession.send(destination, request);
        log.info("stompSession.send() done! id: {}", send.getReceiptId());
    }
}
