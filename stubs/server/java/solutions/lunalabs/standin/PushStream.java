// Stand-in for the push notification service, which is not in this repository: it only serves the client here.
package solutions.lunalabs.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetConnectedUsers;
import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.StaticObjectMapper;
import solutions.lunalabs.hermes.model.base.UserSimpleDto;
import solutions.lunalabs.hermes.model.notifications.push.ConnectedUsersResponseDto;
import solutions.lunalabs.hermes.model.notifications.push.NotificationEvent;
import solutions.lunalabs.hermes.model.notifications.push.UserConnectionStatusDto;

/**
 * The push service's event stream (Server-Sent Events), served on the stand-in's own port, which
 * the client's notificationUrl names: {@code /api/notifications/stream?tenant=&deviceId=&userId=&token=}.
 * A token that no login handed out is refused with 401. The open streams are kept; when a device
 * connects or drops, the other streams get a USER_CONNECTED or USER_DISCONNECTED notification. A
 * heartbeat on each stream finds the dropped ones. The connected users
 * ({@code notification/connected_users}) are answered from the open streams.
 */
final class PushStream {

    static final String PATH = "/api/notifications/stream";
    private static final long HEARTBEAT_MILLIS = 2000;

    /** One open stream: the device and user that opened it. */
    private record Stream(String deviceId, UUID userId, HttpExchange exchange) {
    }

    private final List<Stream> open = new CopyOnWriteArrayList<>();
    private final Set<String> tokens;
    private final Store store;

    private PushStream(Set<String> tokens, Store store) {
        this.tokens = tokens;
        this.store = store;
    }

    /** Serves the stream on the server and answers the connected users from it. */
    static void serve(HttpServer http, Map<Class<?>, Operation> operations, Set<String> tokens, Store store) {
        PushStream push = new PushStream(tokens, store);
        http.createContext(PATH, push::stream);
        operations.put(GetConnectedUsers.class, call -> push.connectedUsers());
    }

    /** Holds the request's thread while the stream is open: a heartbeat until a write fails. */
    private void stream(HttpExchange ex) throws IOException {
        Map<String, String> query = new HashMap<>();
        for (String pair : String.valueOf(ex.getRequestURI().getRawQuery()).split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        UUID user = StandInServer.uuid(String.valueOf(query.get("userId")));
        boolean known = tokens.contains(query.get("token")) && user != null;
        System.out.println("GET " + PATH + " device " + query.get("deviceId") + " -> " + (known ? "200 (stream)" : 401));
        if (!known) {
            ex.sendResponseHeaders(401, -1);
            ex.close();
            return;
        }
        ex.getResponseHeaders().add("Content-Type", "text/event-stream");
        ex.sendResponseHeaders(200, 0);
        Stream stream = new Stream(query.get("deviceId"), user, ex);
        send(stream, "connected", "{\"deviceId\":\"" + stream.deviceId() + "\"}");
        open.add(stream);
        tellOthers(stream, "USER_CONNECTED", " connected");
        try {
            while (send(stream, "heartbeat", "{}")) {
                Thread.sleep(HEARTBEAT_MILLIS);
            }
        } catch (InterruptedException e) {
            // the stand-in stops
        }
        open.remove(stream);
        ex.close();
        System.out.println("GET " + PATH + " device " + stream.deviceId() + " dropped");
        tellOthers(stream, "USER_DISCONNECTED", " disconnected");
    }

    private void tellOthers(Stream from, String type, String what) {
        String title = user(from.userId()).map(UserSimpleDto::getUsername).orElse(String.valueOf(from.userId())) + what;
        try {
            String event = StaticObjectMapper.getObjectMapper().writeValueAsString(new NotificationEvent(type, title));
            open.stream().filter(s -> s != from).forEach(s -> send(s, "notification", event));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Writes one event; false once the client has gone. */
    private static boolean send(Stream stream, String event, String data) {
        synchronized (stream) {
            try {
                OutputStream out = stream.exchange().getResponseBody();
                out.write(("event: " + event + "\ndata: " + data + "\n\n").getBytes(StandardCharsets.UTF_8));
                out.flush();
                return true;
            } catch (IOException e) {
                return false;
            }
        }
    }

    /** Each user with an open stream, connected, with the count of its devices. */
    private ConnectedUsersResponseDto connectedUsers() {
        Map<UUID, Set<String>> devices = new LinkedHashMap<>();
        open.forEach(s -> devices.computeIfAbsent(s.userId(), k -> new LinkedHashSet<>()).add(s.deviceId()));
        List<UserConnectionStatusDto> users = new ArrayList<>();
        devices.forEach((id, those) -> {
            UserSimpleDto u = user(id).orElse(new UserSimpleDto());
            users.add(new UserConnectionStatusDto(u.getUsername() != null ? u.getUsername() : id.toString(),
                    u.getFirstName(), u.getLastName(), true, those.size()));
        });
        return new ConnectedUsersResponseDto(users, open.size());
    }

    private Optional<UserSimpleDto> user(UUID id) {
        return store.all(UserSimpleDto.class).stream().filter(u -> id.equals(u.getGuid())).findFirst();
    }
}
