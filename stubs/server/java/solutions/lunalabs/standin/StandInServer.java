// Stand-in for the backend server, which is not in this repository: it only serves the client here.
package solutions.lunalabs.standin;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collection;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.StaticObjectMapper;
import solutions.lunalabs.hermes.model.BaseDtoModel;
import solutions.lunalabs.hermes.model.base.PageInfo;

/**
 * A plain HTTP/JSON stand-in for the backend that the client talks to. It serves every path that
 * the syncer classes name, from one in-memory store, by the action verb of the path:
 * save/update/add/create/finish/start... store what they are sent; get/search/list answer stored
 * items; delete/remove/cancel remove them; anything else answers an empty response of the right
 * type. Login calls check the seeded credentials. Registration keys are always refused.
 *
 * <p>Start: {@code mvn -q test-compile exec:java -Dexec.classpathScope=test
 * -Dexec.mainClass=solutions.lunalabs.standin.StandInServer -Dstandin.port=8099}
 */
public final class StandInServer {

    public static final String PORT_PROPERTY = "standin.port";
    public static final String SEED_RESOURCE = "/standin-seed.json";

    /** Licence checks: the stand-in has no registration keys and refuses every one. */
    private static final Set<String> REFUSED = Set.of("CheckDomainRegistrationKey", "CreateInstance");
    private static final Set<String> SAVE = Set.of("save", "update", "add", "create", "finish", "start", "end", "edit", "insert", "register", "set");
    private static final Set<String> READ = Set.of("get", "search", "list", "retrieve", "find", "lookup", "load", "fetch", "refresh", "sync");
    private static final Set<String> REMOVE = Set.of("delete", "remove", "cancel");

    /**
     * The server operations that jobs need beyond the generic rules, one class a module: each
     * registers its Operations by the syncer class that calls them.
     */
    private static final List<Consumer<Map<Class<?>, Operation>>> MODULES = List.of(
            DeviceOperations::register, StockOperations::register);

    private final ObjectMapper mapper = StaticObjectMapper.getObjectMapper();
    private final Map<Class<?>, Operation> operations = new ConcurrentHashMap<>();
    private final Store store = new Store(mapper);
    private final Set<String> tokens = ConcurrentHashMap.newKeySet();
    private final Routes routes;
    private final HttpServer http;
    private final ExecutorService executor = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "stand-in");
        t.setDaemon(true);
        return t;
    });

    private StandInServer(int port) throws IOException {
        try (InputStream seed = StandInServer.class.getResourceAsStream(SEED_RESOURCE)) {
            if (seed == null) {
                throw new IOException("Seed " + SEED_RESOURCE + " is not on the class path");
            }
            store.seed(seed);
        }
        routes = Routes.scan();
        MODULES.forEach(module -> module.accept(operations));
        // A wide backlog: at start-up the client sends a burst of error reports at once.
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 1024);
        http.createContext("/", this::handle);
        PushStream.serve(http, operations, tokens, store);
        http.setExecutor(executor);
        http.start();
    }

    /** Starts a stand-in on 127.0.0.1; port 0 takes a free one. */
    public static StandInServer start(int port) throws IOException {
        return new StandInServer(port);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The base URL that the client takes as solutions.lunalabs.hermes.baseUrl (with its trailing slash). */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public int routeCount() {
        return routes.all().size();
    }

    Store store() {
        return store;
    }

    ObjectMapper mapper() {
        return mapper;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws Exception {
        StandInServer server = start(Integer.getInteger(PORT_PROPERTY, 8099));
        System.out.println("Backend stand-in: " + server.routeCount() + " routes on " + server.baseUrl()
                + "  (start the client with -D" + "solutions.lunalabs.hermes.baseUrl=" + server.baseUrl() + ")");
        new CountDownLatch(1).await();
    }

    private void handle(HttpExchange ex) {
        String path = ex.getRequestURI().getPath().replaceFirst("^/", "");
        try {
            Routes.Route route = routes.find(ex.getRequestMethod(), path, null);
            if (route == null && Documents.answer(this, ex, path)) {
                return;
            }
            if (route == null) {
                error(ex, 404, "No syncer names " + path);
                return;
            }
            String token = bearer(ex);
            if (token != null && !tokens.contains(token)) {
                // An unknown token is an expired session: the client logs out on a plain 403.
                send(ex, 403, null);
                return;
            }
            Object request = read(ex, route);
            if (route.codeList() != null && property(request, "codeListType") != null) {
                // one path serves every code list: the request names which
                route = routes.find(ex.getRequestMethod(), path, String.valueOf(property(request, "codeListType")));
            }
            List<String> keys = keys(route, path, ex.getRequestURI().getRawQuery(), request);
            Class<?> resType = Routes.raw(route.response());

            if (REFUSED.contains(route.syncer().getSimpleName())) {
                refuse(ex, resType);
                return;
            }
            boolean login = false;
            String password = (String) property(request, "password");
            if (password != null && isLogin(request)) {
                // A login: by username, or by company domain.
                String username = (String) property(request, "username");
                boolean ok = username != null ? store.userLogin(username, password)
                        : store.companyLogin((String) property(request, "domain"), password);
                if (!ok) {
                    if (route.jwtLogin()) {
                        send(ex, 403, null);
                    } else {
                        send(ex, 200, empty(resType));
                    }
                    return;
                }
                if (username != null) {
                    String fresh = UUID.randomUUID().toString();
                    tokens.add(fresh);
                    ex.getResponseHeaders().add("Authorization", "Bearer " + fresh);
                }
                login = true;
            }
            Call call = new Call(this, route, resType, request, keys, login);
            Operation operation = operations.get(route.syncer());
            send(ex, 200, filled(operation != null ? operation.answer(call) : generic(call), Collections.newSetFromMap(new IdentityHashMap<>())));
        } catch (Exception e) {
            try {
                error(ex, 500, String.valueOf(e));
            } catch (IOException ignore) {
                // the client has gone
            }
        } finally {
            ex.close();
        }
    }

    /** What the generic rules answer to a call: by the action verb of its path. */
    Object generic(Call call) throws Exception {
        Routes.Route route = call.route();
        Class<?> resType = call.resType();
        Object request = call.request();
        List<String> keys = call.keys();
        if (resType == Void.class || resType == String.class || resType == Object.class || route.jwtLogin()) {
            return null;
        }
        String verb = route.verb();
        if (SAVE.contains(verb)) {
            return save(route, resType, request);
        }
        if (REMOVE.contains(verb) || "DELETE".equals(route.method())) {
            // the first guid that the path (or else the request) names
            keys.stream().map(StandInServer::uuid).filter(u -> u != null).findFirst().ifPresent(store::remove);
            return succeeded(empty(resType));
        }
        if (READ.contains(verb) || call.login()) {
            return succeeded(read(route, resType, request, keys));
        }
        return empty(resType);
    }

    /** Stores the request's DTO field(s) and answers them in the matching response field(s). */
    private Object save(Routes.Route route, Class<?> resType, Object request) throws Exception {
        List<BaseDtoModel> saved = new ArrayList<>();
        if (request instanceof BaseDtoModel dto) {
            saved.add(store.put(dto));
        } else if (request instanceof Collection<?> c) {
            c.stream().filter(BaseDtoModel.class::isInstance).forEach(d -> saved.add(store.put((BaseDtoModel) d)));
        } else if (request != null) {
            for (Field f : fields(request.getClass())) {
                Object v = f.get(request);
                if (v instanceof BaseDtoModel dto) {
                    saved.add(store.put(dto));
                } else if (v instanceof Collection<?> c) {
                    c.stream().filter(BaseDtoModel.class::isInstance).forEach(d -> saved.add(store.put((BaseDtoModel) d)));
                } else if (v instanceof String text && route.item() != null && f.getName().endsWith("Base64")) {
                    // a code list item (or items) as Base64 JSON
                    byte[] json = Base64.getDecoder().decode(text);
                    if (f.getName().endsWith("sBase64")) {
                        List<?> items = mapper.readValue(json, mapper.getTypeFactory().constructCollectionType(List.class, route.item()));
                        items.forEach(d -> saved.add(store.put((BaseDtoModel) d)));
                    } else {
                        saved.add(store.put((BaseDtoModel) mapper.readValue(json, route.item())));
                    }
                }
            }
        }
        if (isDto(resType)) {
            return saved.stream().filter(s -> matches(resType, s)).findFirst().<Object>map(s -> store.copy(s, resType)).orElse(empty(resType));
        }
        Object res = empty(resType);
        if (res == null) {
            return null;
        }
        for (Field f : fields(resType)) {
            Class<?> type = f.getType();
            Class<?> element = element(f);
            if (isDto(type)) {
                saved.stream().filter(s -> matches(type, s)).findFirst().ifPresent(s -> set(f, res, store.copy(s, type)));
            } else if (element != null) {
                List<Object> list = new ArrayList<>();
                saved.stream().filter(s -> matches(element, s)).forEach(s -> list.add(store.copy(s, element)));
                set(f, res, list);
            }
        }
        if (route.item() != null) {
            List<Object> items = new ArrayList<>();
            saved.stream().filter(d -> matches(route.item(), d)).forEach(items::add);
            base64(res, items.isEmpty() ? null : items.get(0), items);
        }
        return succeeded(res);
    }

    /**
     * Answers stored items: a DTO field gets the item that the path or request names (by guid, or
     * by a text field such as a username or domain), or the only one of its type; a list field gets
     * all items of its type, one page of them where the request has a pageInfo.
     */
    private Object read(Routes.Route route, Class<?> resType, Object request, List<String> keys) throws Exception {
        PageInfo page = property(request, "pageInfo") instanceof PageInfo p ? p : null;
        if (isDto(resType)) {
            Object item = pick(resType, keys);
            return item != null ? item : empty(resType);
        }
        if (List.class.isAssignableFrom(resType) && route.response() instanceof ParameterizedType p
                && p.getActualTypeArguments()[0] instanceof Class<?> element && BaseDtoModel.class.isAssignableFrom(element)) {
            return page(store.all(element), page);
        }
        Object res = empty(resType);
        if (res == null) {
            return null;
        }
        long total = 0;
        for (Field f : fields(resType)) {
            Class<?> type = f.getType();
            Class<?> element = element(f);
            if (isDto(type)) {
                set(f, res, pick(type, keys));
            } else if (element != null) {
                List<?> all = store.all(element);
                total = Math.max(total, all.size());
                set(f, res, page(all, page));
            } else if (Collection.class.isAssignableFrom(type) && type.isAssignableFrom(ArrayList.class)) {
                // other lists (of names, of simple values) are empty rather than null
                set(f, res, new ArrayList<>());
            }
        }
        if (route.item() != null) {
            List<?> all = store.all(route.item());
            total = Math.max(total, all.size());
            base64(res, pick(route.item(), keys), page(all, page));
        }
        for (Field f : fields(resType)) {
            if (f.getType() == PageInfo.class && page != null) {
                set(f, res, PageInfo.builder().pageNumber(page.getPageNumber()).elementsPerPage(page.getElementsPerPage()).totalElements(total).build());
            }
        }
        return res;
    }

    Object pick(Class<?> type, List<String> keys) throws Exception {
        List<?> items = store.all(type);
        boolean byGuid = false;
        for (String k : keys) {
            UUID u = uuid(k);
            byGuid |= u != null;
            for (Object item : items) {
                if (u != null ? u.equals(((BaseDtoModel) item).getGuid()) : hasText(item, k)) {
                    return item;
                }
            }
        }
        // Settings and other single items: the only one of its kind, unless a guid named another.
        return !byGuid && items.size() == 1 ? items.get(0) : null;
    }

    private static boolean hasText(Object item, String key) throws IllegalAccessException {
        for (Field f : fields(item.getClass())) {
            if ((f.getType() == String.class || f.getType().isEnum()) && !f.getName().toLowerCase().contains("password")) {
                Object v = f.get(item);
                if (v != null && key.equals(v instanceof Enum<?> e ? e.name() : v)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Code list answers carry their item as itemBase64 and their list as itemsBase64 (Base64 of JSON). */
    private void base64(Object res, Object item, List<?> items) throws Exception {
        for (Field f : fields(res.getClass())) {
            if (f.getType() == String.class && f.getName().endsWith("Base64")) {
                Object value = f.getName().endsWith("sBase64") ? items : item;
                if (value != null) {
                    f.set(res, Base64.getEncoder().encodeToString(mapper.writeValueAsBytes(value)));
                }
            }
        }
    }

    static List<?> page(List<?> all, PageInfo page) {
        if (page == null || page.getElementsPerPage() <= 0) {
            return all;
        }
        int from = Math.max(0, page.getPageNumber() - 1) * page.getElementsPerPage();
        return all.subList(Math.min(from, all.size()), Math.min(from + page.getElementsPerPage(), all.size()));
    }

    /** A refusal the way the client reads one: a false verdict where the answer has one, else an error. */
    private void refuse(HttpExchange ex, Class<?> resType) throws Exception {
        Object res = empty(resType);
        boolean verdict = false;
        if (res != null) {
            for (Field f : fields(resType)) {
                if (f.getType() == Boolean.class || f.getType() == boolean.class) {
                    f.set(res, false);
                    verdict = true;
                }
            }
        }
        if (verdict) {
            send(ex, 200, res);
        } else {
            error(ex, 400, "incorrectAccessData");
        }
    }

    /** Path variables, query values and the request's plain values (and its DTOs' guids): what a call names. */
    private static List<String> keys(Routes.Route route, String path, String query, Object request) throws IllegalAccessException {
        List<String> keys = new ArrayList<>(Routes.variables(route, path));
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                keys.add(URLDecoder.decode(eq >= 0 ? pair.substring(eq + 1) : pair, StandardCharsets.UTF_8));
            }
        }
        if (request != null && !(request instanceof BaseDtoModel)) {
            for (Field f : fields(request.getClass())) {
                Object v = f.get(request);
                if (v instanceof BaseDtoModel dto && dto.getGuid() != null) {
                    keys.add(dto.getGuid().toString());
                } else if ((v instanceof String || v instanceof UUID || v instanceof Enum<?> || v instanceof Number)
                        && !f.getName().toLowerCase().contains("password")) {
                    keys.add(v instanceof Enum<?> e ? e.name() : v.toString());
                }
            }
        } else if (request instanceof BaseDtoModel dto && dto.getGuid() != null) {
            keys.add(dto.getGuid().toString());
        }
        keys.removeIf(k -> k.isEmpty() || "null".equals(k));
        return keys;
    }

    /** The request body as REQ: JSON, or the "body" part of a multipart upload. */
    private Object read(HttpExchange ex, Routes.Route route) throws IOException {
        byte[] body = ex.getRequestBody().readAllBytes();
        Class<?> reqType = Routes.raw(route.request());
        if (body.length == 0 || reqType == Void.class) {
            return null;
        }
        String contentType = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (contentType.startsWith("multipart/")) {
            body = multipartBody(new String(body, StandardCharsets.ISO_8859_1), contentType).getBytes(StandardCharsets.ISO_8859_1);
        }
        return body.length == 0 ? null : mapper.readValue(body, mapper.getTypeFactory().constructType(route.request()));
    }

    private static String multipartBody(String all, String contentType) {
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9);
        for (String part : all.split(java.util.regex.Pattern.quote(boundary))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd > 0 && part.substring(0, headerEnd).contains("name=\"body\"")) {
                return part.substring(headerEnd + 4).trim();
            }
        }
        return "";
    }

    private void send(HttpExchange ex, int status, Object body) throws IOException {
        ex.getResponseHeaders().add("Content-Type", "application/json");
        System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + status);
        if (body == null) {
            ex.sendResponseHeaders(status, -1);
            return;
        }
        // A response type without properties (e.g. ExceptionDtoResponse) is sent as {}.
        byte[] bytes = mapper.writer().without(SerializationFeature.FAIL_ON_EMPTY_BEANS).writeValueAsBytes(body);
        ex.sendResponseHeaders(status, bytes.length);
        ex.getResponseBody().write(bytes);
    }

    /** An error status with the body that the client reads back as an Exception; its message is a label key. */
    private void error(HttpExchange ex, int status, String message) throws IOException {
        send(ex, status, Map.of("message", message));
    }

    private static String bearer(HttpExchange ex) {
        String h = ex.getRequestHeaders().getFirst("Authorization");
        return h != null && h.startsWith("Bearer ") ? h.substring(7) : null;
    }

    static Object property(Object bean, String name) {
        if (bean == null) {
            return null;
        }
        for (Field f : fields(bean.getClass())) {
            if (f.getName().equals(name)) {
                try {
                    return f.get(bean);
                } catch (IllegalAccessException e) {
                    return null;
                }
            }
        }
        return null;
    }

    /** A login request holds credentials and nothing else: a username or company domain, and a password. */
    private static boolean isLogin(Object request) {
        return fields(request.getClass()).stream().allMatch(f -> Set.of("username", "domain", "password").contains(f.getName()));
    }

    /** Sets success=true where the response has such a flag. */
    static Object succeeded(Object res) {
        if (res != null) {
            fields(res.getClass()).stream().filter(f -> f.getName().equals("success")
                    && (f.getType() == boolean.class || f.getType() == Boolean.class)).forEach(f -> set(f, res, true));
        }
        return res;
    }

    /**
     * The answer with no null list or Boolean left, as a server answers: empty lists and false
     * where nothing filled them, through its objects and the items of its lists.
     */
    static Object filled(Object o, Set<Object> seen) {
        if (o == null || !seen.add(o)) {
            return o;
        }
        if (o instanceof Collection<?> c) {
            c.forEach(item -> filled(item, seen));
            return o;
        }
        for (Field f : fields(o.getClass())) {
            try {
                Object v = f.get(o);
                if (v == null && f.getType() == Boolean.class) {
                    f.set(o, false);
                } else if (v == null && Collection.class.isAssignableFrom(f.getType())) {
                    f.set(o, f.getType().isAssignableFrom(ArrayList.class) ? new ArrayList<>() : new LinkedHashSet<>());
                } else if (v != null && (v instanceof Collection<?> || v.getClass().getName().startsWith("solutions."))) {
                    filled(v, seen);
                }
            } catch (IllegalAccessException | IllegalArgumentException ignore) {
                // a field that does not take the value keeps it
            }
        }
        return o;
    }

    /** new RES(), or null (an empty body) where RES has no public no-argument constructor. */
    static Object empty(Class<?> type) {
        if (List.class.isAssignableFrom(type) || Collection.class.isAssignableFrom(type)) {
            return new ArrayList<>();
        }
        try {
            return type.getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    static boolean isDto(Class<?> type) {
        return BaseDtoModel.class.isAssignableFrom(type) && type != BaseDtoModel.class;
    }

    static boolean matches(Class<?> type, Object item) {
        return type.isInstance(item) || Store.sameEntity(type, item.getClass());
    }

    static Class<?> element(Field f) {
        if (Collection.class.isAssignableFrom(f.getType()) && f.getGenericType() instanceof ParameterizedType p) {
            Type arg = p.getActualTypeArguments()[0];
            if (arg instanceof Class<?> c && isDto(c)) {
                return c;
            }
        }
        return null;
    }

    static UUID uuid(String s) {
        try {
            return s.length() == 36 ? UUID.fromString(s) : null;
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    static void set(Field f, Object target, Object value) {
        try {
            f.set(target, value);
        } catch (IllegalAccessException | IllegalArgumentException ignore) {
            // a field that does not take the value keeps its default
        }
    }

    private static final Map<Class<?>, List<Field>> FIELDS = new ConcurrentHashMap<>();

    static List<Field> fields(Class<?> type) {
        return FIELDS.computeIfAbsent(type, t -> {
            List<Field> list = new ArrayList<>();
            for (Class<?> k = t; k != null && !k.getName().startsWith("java"); k = k.getSuperclass()) {
                for (Field f : k.getDeclaredFields()) {
                    if (!Modifier.isStatic(f.getModifiers()) && !Modifier.isTransient(f.getModifiers())) {
                        f.setAccessible(true);
                        list.add(f);
                    }
                }
            }
            return list;
        });
    }
}
