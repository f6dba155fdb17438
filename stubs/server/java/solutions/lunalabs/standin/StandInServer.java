// Stand-in for the backend server, which is not in this repository: it only serves the client here.
package solutions.lunalabs.standin;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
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
import java.util.Arrays;
import java.util.Base64;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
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
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.StaticObjectMapper;
import solutions.lunalabs.hermes.common.gui.infrastructure.sync.autoupdate.FileDownloader;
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
    /** Words of a path under another verb that reads what it names: cashier_360, upcomming_events... */
    private static final Set<String> READ_WORDS = Set.of("360", "overview", "details", "events", "report", "heatmap", "rules");

    /**
     * The server operations that jobs need beyond the generic rules, one class a module: each
     * registers its Operations by the syncer class that calls them.
     */
    private static final List<Consumer<Map<Class<?>, Operation>>> MODULES = List.of(
            DeviceOperations::register,
            NativeOperations::register,
            GenericOperations::register,
            PosOperations::register,
            CustomerOperations::register,
            SmsOperations::register,
            SettingsOperations::register,
            StockOperations::register,
            OfferOperations::register,
            ProjectOperations::register,
            TransportOperations::register,
            EmployeeOperations::register,
            ProcessOperations::register,
            CompanyOperations::register,
            FileOperations::register,
            HomeOperations::register);

    private final ObjectMapper mapper = StaticObjectMapper.getObjectMapper();
    private final Map<Class<?>, Operation> operations = new ConcurrentHashMap<>();
    private final Store store = new Store(mapper);
    /** The tokens handed out at login, with the username that each belongs to. */
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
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
        PushStream.serve(http, operations, tokens.keySet(), store);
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

    /** The sessions of a renamed user's login go on under its new username. */
    void renamed(String from, String to) {
        tokens.replaceAll((token, username) -> username.equals(from) ? to : username);
    }

    ObjectMapper mapper() {
        return mapper;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws Exception {
        // Without -Dstandin.port it listens on 8099.
        StandInServer server = start(Integer.getInteger(PORT_PROPERTY, 8099));
        System.out.println("Backend stand-in: " + server.routeCount() + " routes on " + server.baseUrl()
                + "  (start the client with -D" + "solutions.lunalabs.hermes.baseUrl=" + server.baseUrl() + ")");
        // Blocks main for good; the server threads are daemons, so this latch keeps the process
        // alive.
        new CountDownLatch(1).await();
    }

    private void handle(HttpExchange ex) {
        String path = ex.getRequestURI().getPath().replaceFirst("^/", "");
        // routes match the path as sent, so that an encoded "/" stays inside its segment
        String raw = ex.getRequestURI().getRawPath().replaceFirst("^/", "");
        try {
            Routes.Route route = routes.find(ex.getRequestMethod(), raw, null);
            if (route == null) {
                // a file that the client downloads (FileDownloader) from a path that no syncer names:
                // made from the store by a module's operation, else by the document stand-in
                byte[] body = ex.getRequestBody().readAllBytes();
                ex.setStreams(new ByteArrayInputStream(body), null);
                Operation files = operations.get(FileDownloader.class);
                if (files != null && files.answer(new Call(this, null, byte[].class, body, List.of(path), false,
                        bearer(ex) != null ? tokens.get(bearer(ex)) : null, List.of())) instanceof byte[] bytes) {
                    System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> 200 (file)");
                    ex.sendResponseHeaders(200, bytes.length);
                    ex.getResponseBody().write(bytes);
                    return;
                }
            }
            if (route == null && Documents.answer(this, ex, path)) {
                return;
            }
            if (route == null) {
                error(ex, 404, "No syncer names " + path);
                return;
            }
            String token = bearer(ex);
            if (token != null && !tokens.containsKey(token)) {
                // An unknown token is an expired session: the client logs out on a plain 403.
                send(ex, 403, null);
                return;
            }
            List<Call.Upload> uploads = new ArrayList<>();
            Object request = read(ex, route, uploads);
            if (route.codeList() != null && property(request, "codeListType") != null) {
                // one path serves every code list: the request names which
                route = routes.find(ex.getRequestMethod(), raw, String.valueOf(property(request, "codeListType")));
            }
            List<String> keys = keys(route, raw, ex.getRequestURI().getRawQuery(), request);
            Class<?> resType = Routes.raw(route.response());

            // Every licence check is refused here, whatever key or domain the request carries.
            if (REFUSED.contains(route.syncer().getSimpleName())) {
                refuse(ex, resType);
                return;
            }
            boolean login = false;
            String password = (String) property(request, "password");
            if (password != null && isLogin(request)) {
                // A login: by username, or by company domain.
                String username = (String) property(request, "username");
                // Credentials are checked only against the seeded and stored users and companies.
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
                    // Session tokens are random UUIDs held only in memory, so a restart forgets
                    // them and the client's next call with an old token gets a 403.
                    String fresh = UUID.randomUUID().toString();
                    tokens.put(fresh, username);
                    ex.getResponseHeaders().add("Authorization", "Bearer " + fresh);
                }
                login = true;
            }
            // a login's call names the user it logged in as (its token is only handed out in this answer)
            String caller = login && property(request, "username") != null ? (String) property(request, "username")
                    : token != null ? tokens.get(token) : null;
            Call call = new Call(this, route, resType, request, keys, login, caller, uploads);
            Operation operation = operations.get(route.syncer());
            send(ex, 200, filled(operation != null ? operation.answer(call) : generic(call), Collections.newSetFromMap(new IdentityHashMap<>())));
        } catch (Exception e) {
            e.printStackTrace(System.out);
            try {
                error(ex, 500, e instanceof IllegalArgumentException ? e.getMessage() : String.valueOf(e));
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
        // These answer an empty body; a JWT login's token reaches the client only in the
        // Authorization header set above.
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
        if (READ.contains(verb) || call.login() || Arrays.stream(route.action().split("_")).anyMatch(READ_WORDS::contains)) {
            return succeeded(read(route, resType, request, keys));
        }
        // A verb under no rule gets an empty response of its type, with nothing read from the
        // store.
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
     * Answers stored items. An object field gets the item that the call names (by guid, or by a
     * text field such as a username or domain), else one that the named items refer to, else the
     * only one of its type; a holder object (one that holds items) is built the same way. A list
     * field gets the items of its type that refer to what the call names (a comment to the
     * customer of a customer 360) and hold its search words, with those kept inside the named
     * item; one page of them where the request has a pageInfo, whose total counts the list that
     * the path reads. Count fields count stored items.
     */
    private Object read(Routes.Route route, Class<?> resType, Object request, List<String> keys) throws Exception {
        PageInfo page = property(request, "pageInfo") instanceof PageInfo p ? p : null;
        Query query = query(request, keys);
        if (isEntity(resType)) {
            Object item = pick(resType, query, List.of());
            return item != null ? item : empty(resType);
        }
        if (List.class.isAssignableFrom(resType) && route.response() instanceof ParameterizedType p
                && p.getActualTypeArguments()[0] instanceof Class<?> element && isEntity(element)) {
            return page(items(element, query, List.of()), page);
        }
        Object res = empty(resType);
        if (res == null) {
            return null;
        }
        long total = fill(res, route, query, page, new ArrayList<>(), 0);
        if (route.item() != null) {
            List<?> all = items(route.item(), query, List.of());
            total = all.size();
            base64(res, pick(route.item(), keys), page(all, page));
        }
        paged(res, page, total);
        return res;
    }

    /** Sets a response's page info, where a page was asked for: that page, counting the total. */
    private static void paged(Object res, PageInfo page, long total) {
        for (Field f : fields(res.getClass())) {
            if (f.getType() == PageInfo.class && page != null) {
                set(f, res, pageInfo(page, total));
            }
        }
    }

    /**
     * The generic answer to a search whose list the server narrows before it pages: the list read
     * whole, only the items kept, then one page of them, counted so (where the request asks for a page).
     */
    @SuppressWarnings("unchecked")
    static <R, T> R narrowed(Call call, Function<R, List<T>> list, BiConsumer<R, List<T>> setList, Predicate<T> keep) throws Exception {
        PageInfo page = property(call.request(), "pageInfo") instanceof PageInfo p ? p : null;
        for (Field f : fields(call.request().getClass())) {
            if (f.getType() == PageInfo.class) {
                set(f, call.request(), null);
            }
        }
        R res = (R) call.generic();
        List<T> kept = list.apply(res).stream().filter(keep).collect(Collectors.toList());
        setList.accept(res, new ArrayList<>((List<T>) page(kept, page)));
        paged(res, page, kept.size());
        return res;
    }

    /** What a read names: its keys, the stored items (or entities, as customerId names a customer) by guid, and search words. */
    private record Query(List<String> keys, List<Ref> refs, List<String> words) {
        Query and(Ref ref) {
            List<Ref> more = new ArrayList<>(refs);
            more.add(ref);
            return new Query(keys, more, words);
        }
    }

    /** A reference to one item: the entity's name in lower case (customer) and the item's guid. */
    private record Ref(String entity, UUID guid) {
    }

    private Query query(Object request, List<String> keys) throws IllegalAccessException {
        List<Ref> refs = new ArrayList<>();
        for (String k : keys) {
            UUID u = uuid(k);
            BaseDtoModel item = u == null ? null : store.get(u);
            if (item != null) {
                refs.add(new Ref(Store.entity(item.getClass()).toLowerCase(), u));
            }
        }
        List<String> words = new ArrayList<>();
        named(request, refs, words, 0);
        return new Query(keys, refs, words);
    }

    /**
     * The search words and the guids that the request's fields name by their entity (customerId,
     * and byCustomerId in a filter object of the request).
     */
    private void named(Object request, List<Ref> refs, List<String> words, int depth) throws IllegalAccessException {
        if (request == null || request instanceof Collection<?> || isEntity(request.getClass()) || depth > 1) {
            return;
        }
        for (Field f : fields(request.getClass())) {
            Object v = f.get(request);
            String named = f.getName().replaceAll("(Id|Guid|Uuid)$", "").replaceAll("^by(?=[A-Z])", "");
            UUID u = v instanceof UUID g ? g : v instanceof String s ? uuid(s) : null;
            if (v instanceof String text && f.getName().toLowerCase().contains("search") && !text.isBlank()) {
                words.addAll(words(text));
            } else if (u != null && store.get(u) != null) {
                refs.add(new Ref(Store.entity(store.get(u).getClass()).toLowerCase(), u));
            } else if (u != null && !named.equals(f.getName())) {
                refs.add(new Ref(named.toLowerCase(), u));
            } else if (v != null && v.getClass().getName().startsWith("solutions.") && !v.getClass().isEnum()) {
                named(v, refs, words, depth + 1);
            }
        }
    }

    /** Fills the null fields of a response or holder from the store; answers the total of the list that the path reads. */
    private long fill(Object res, Routes.Route route, Query query, PageInfo page, List<Object> picked, int depth) throws Exception {
        List<Field> fields = fields(res.getClass());
        for (Field f : fields) {
            if (f.get(res) == null && isEntity(f.getType())) {
                Object item = pick(f.getType(), query, picked);
                if (item == null && store.all(f.getType()).isEmpty() && made(f.getType()) && depth < 2) {
                    // an object that nothing stores, such as the KPIs: built from the store
                    item = empty(f.getType());
                    fill(item, route, query, null, new ArrayList<>(), depth + 1);
                }
                set(f, res, item);
                if (item != null) {
                    picked.add(item);
                }
            }
        }
        Field paged = pagedList(route, fields);
        List<Object> inside = new ArrayList<>(picked);
        long total = 0;
        for (Field f : fields) {
            if (f.get(res) != null) {
                continue;
            }
            Class<?> element = element(f);
            Class<?> holder = listOf(f);
            List<?> list = null;
            if (element != null) {
                list = items(element, query, picked);
            } else if (holder != null && holds(holder) && depth < 2) {
                list = holders(holder, route, query, picked, depth);
            } else if (!isEntity(f.getType()) && holds(f.getType()) && depth < 2) {
                Object h = empty(f.getType());
                if (h != null) {
                    fill(h, route, query, null, new ArrayList<>(picked), depth + 1);
                    set(f, res, h);
                }
            } else if (Number.class.isAssignableFrom(f.getType()) || f.getType() == int.class || f.getType() == long.class) {
                count(f, res, route);
            }
            if (list != null) {
                total = f.equals(paged) ? list.size() : total;
                set(f, res, page(list, page));
                inside.addAll(list);
            }
        }
        // in a holder, the objects that its items refer to (the customer of a card's active card)
        for (Field f : depth > 0 ? fields : List.<Field>of()) {
            if (f.get(res) == null && isEntity(f.getType())) {
                set(f, res, pick(f.getType(), query, inside));
            }
        }
        return total;
    }

    /** One holder a stored item of the holder's first object field (an employee's attendance for each employee), filled for that item. */
    private List<Object> holders(Class<?> type, Routes.Route route, Query query, List<Object> picked, int depth) throws Exception {
        Field key = fields(type).stream().filter(f -> isEntity(f.getType())).findFirst().orElse(null);
        List<Object> list = new ArrayList<>();
        if (key == null) {
            return list;
        }
        for (Object owner : items(key.getType(), query, picked)) {
            Object h = empty(type);
            if (h != null) {
                set(key, h, owner);
                List<Object> inside = new ArrayList<>(List.of(owner));
                fill(h, route, query.and(new Ref(Store.entity(key.getType()).toLowerCase(), guid(owner))), null, inside, depth + 1);
                list.add(h);
            }
        }
        return list;
    }

    /**
     * The list field that the path reads, whose total the page gives: the one whose name best
     * matches the words of the path's last part (finProcesses for search_finished_processes; a part
     * of the name, without its plural s, that begins a word counts less: subscriptionMoves for
     * search_subscription_movements), else the first list.
     */
    private static Field pagedList(Routes.Route route, List<Field> fields) {
        String last = route.action();
        List<String> words = new ArrayList<>(List.of(last.toLowerCase().split("_")));
        words.remove(0);
        Field best = null;
        int bestScore = -1;
        for (Field f : fields) {
            if (element(f) == null && listOf(f) == null) {
                continue;
            }
            List<String> tokens = List.of(f.getName().split("(?=[A-Z])"));
            int score = 0;
            for (String w : words) {
                int s = 0;
                for (String t : tokens) {
                    t = t.toLowerCase();
                    s = Math.max(s, singular(t).equals(singular(w)) ? 2 : t.length() >= 3 && w.startsWith(t.replaceAll("s$", "")) ? 1 : 0);
                }
                score += s;
            }
            if (score > bestScore || score == bestScore && best != null && best.getName().length() > f.getName().length() && score > 0) {
                best = f;
                bestScore = score;
            }
        }
        return best;
    }

    private static String singular(String word) {
        return word.replaceAll("ies$", "y").replaceAll("(es|s)$", "");
    }

    /**
     * The stored items of a type that the query accepts (each judged by what it refers to as it is
     * stored, as the class it was stored as names its parent where the answer's type does not), and
     * those of its entity kept inside the picked items.
     */
    private List<Object> items(Class<?> type, Query query, List<Object> picked) throws Exception {
        List<Object> list = new ArrayList<>();
        Set<Object> guids = new HashSet<>();
        for (Object item : store.all(type)) {
            BaseDtoModel stored = guid(item) == null ? null : store.get(guid(item));
            if (accepts(stored != null ? stored : item, query) && holdsWords(item, query.words())) {
                list.add(item);
                guids.add(guid(item));
            }
        }
        for (Object holder : picked) {
            for (Field f : fields(holder.getClass())) {
                Class<?> element = element(f);
                if (element != null && Store.sameEntity(element, type) && f.get(holder) instanceof Collection<?> inside) {
                    for (Object item : inside) {
                        if (guid(item) == null || guids.add(guid(item))) {
                            list.add(store.copy(item, type));
                        }
                    }
                }
            }
        }
        return list;
    }

    /** Whether an item refers to each item that the query names (where its type can). */
    private static boolean accepts(Object item, Query query) throws IllegalAccessException {
        for (Ref ref : query.refs()) {
            if (Boolean.FALSE.equals(refers(item, ref))) {
                return false;
            }
        }
        return true;
    }

    /** A search text's words, in lower case (none for a blank text). */
    static List<String> words(String search) {
        return search == null || search.isBlank() ? List.of() : List.of(search.trim().toLowerCase().split("\\s+"));
    }

    /**
     * The page asked for, with the total of the list that it is a page of; where no page or no rows
     * a page are asked (0 or fewer), page 1 holding the whole list, as page serves it; page 1 where
     * the page asked starts past the total ((page - 1) x rows a page > total), as the client's page
     * navigator takes it, while a page starting exactly at the total stays.
     */
    static PageInfo pageInfo(PageInfo asked, long total) {
        boolean whole = asked == null || asked.getElementsPerPage() <= 0;
        boolean past = !whole && (asked.getPageNumber() - 1L) * asked.getElementsPerPage() > total;
        return PageInfo.builder().pageNumber(whole || past ? 1 : asked.getPageNumber())
                .elementsPerPage(whole ? (int) Math.max(1, total) : asked.getElementsPerPage()).totalElements(total).build();
    }

    /** Whether an item's text fields hold each search word (in lower case). */
    static boolean holdsWords(Object item, List<String> words) throws IllegalAccessException {
        for (String word : words) {
            boolean found = false;
            for (Field f : fields(item.getClass())) {
                Object v = f.get(item);
                found |= (v instanceof String || v instanceof Enum<?>) && v.toString().toLowerCase().contains(word);
            }
            if (!found) {
                return false;
            }
        }
        return true;
    }

    /**
     * Whether an item is, or refers to, the referenced item: null where its type has no field that
     * refers to that entity (a customer, customerId or attachedToCustomer field, or one of a
     * customer type).
     */
    private static Boolean refers(Object item, Ref ref) throws IllegalAccessException {
        if (Store.entity(item.getClass()).equalsIgnoreCase(ref.entity())) {
            return ref.guid().equals(guid(item));
        }
        Boolean result = null;
        for (Field f : fields(item.getClass())) {
            if (refersTo(f, ref.entity())) {
                result = Boolean.TRUE.equals(result) || holdsGuid(f.get(item), ref.guid());
            }
        }
        return result;
    }

    private static boolean refersTo(Field f, String entity) {
        String base = f.getName().toLowerCase().replaceAll("(id|guid|uuid|ids|guids)$", "");
        Class<?> type = element(f) != null ? element(f) : f.getType();
        return !base.isEmpty() && base.endsWith(entity) || isEntity(type) && Store.entity(type).equalsIgnoreCase(entity);
    }

    static boolean holdsGuid(Object value, UUID guid) {
        if (value instanceof Collection<?> c) {
            return c.stream().anyMatch(v -> holdsGuid(v, guid));
        }
        return value != null && (guid.equals(value) || guid.toString().equals(value) || guid.equals(guid(value)));
    }

    static UUID guid(Object item) {
        return item == null ? null : property(item, "guid") instanceof UUID u ? u : null;
    }

    Object pick(Class<?> type, List<String> keys) throws Exception {
        List<?> items = store.all(type);
        boolean byGuid = false;
        for (String k : keys) {
            UUID u = uuid(k);
            byGuid |= u != null;
            for (Object item : items) {
                if (u != null ? u.equals(guid(item)) : hasText(item, k)) {
                    return item;
                }
            }
        }
        // Settings and other single items: the only one of its kind, unless a guid named another.
        return !byGuid && items.size() == 1 ? items.get(0) : null;
    }

    /** The item that the keys name, else one that the picked items (as given or as stored) refer to, else one that refers to a named item. */
    private Object pick(Class<?> type, Query query, List<Object> picked) throws Exception {
        Object item = pick(type, query.keys());
        if (item != null) {
            return item;
        }
        String entity = Store.entity(type).toLowerCase();
        List<Object> sources = new ArrayList<>(picked);
        picked.stream().map(p -> guid(p) == null ? null : store.get(guid(p))).filter(p -> p != null).forEach(sources::add);
        for (Object p : sources) {
            for (Field f : fields(p.getClass())) {
                Object v = f.get(p);
                UUID u = v instanceof UUID g ? g : v instanceof String s ? uuid(s) : v != null && isEntity(v.getClass()) ? guid(v) : null;
                if (u != null && refersTo(f, entity)) {
                    BaseDtoModel named = store.get(u);
                    if (named != null && matches(type, named)) {
                        return store.copy(named, type);
                    }
                }
            }
        }
        for (Object candidate : store.all(type)) {
            for (Ref ref : query.refs()) {
                if (Boolean.TRUE.equals(refers(candidate, ref)) && !Store.entity(type).equalsIgnoreCase(ref.entity())) {
                    return candidate;
                }
            }
        }
        return null;
    }

    /**
     * A count field, counted from the store: countAll and countOnHold count the items of the
     * path's entity (those with an ON_HOLD value), activeEmployees the employees that are active.
     */
    private void count(Field f, Object res, Routes.Route route) throws IllegalAccessException {
        if (f.get(res) instanceof Number n && n.longValue() != 0) {
            return;
        }
        List<String> words = new ArrayList<>();
        for (String w : f.getName().split("(?=[A-Z])")) {
            words.add(w.toLowerCase());
        }
        String entity = null;
        if (words.get(0).equals("count")) {
            words.remove(0);
            entity = String.valueOf(route.segments()[0]).replace("_", "");
        }
        for (int i = 0; i < words.size() && entity == null; i++) {
            entity = entityNamed(String.join("", words.subList(i, words.size())));
            if (entity != null) {
                words = new ArrayList<>(words.subList(0, i));
            }
        }
        if (entity == null) {
            return;
        }
        words.removeAll(Set.of("all", "total", "number", "of", "yearly", "monthly", "weekly", "daily"));
        long n = 0;
        for (Object item : store.ofEntity(entity)) {
            n += words.isEmpty() || qualifies(item, words) ? 1 : 0;
        }
        set(f, res, f.getType() == Integer.class || f.getType() == int.class ? (Object) (int) n : (Object) n);
    }

    /** Whether an item has the quality that the words name: a true flag (active), a false one (unhandled), or a value (ON_HOLD). */
    private static boolean qualifies(Object item, List<String> words) throws IllegalAccessException {
        String constant = String.join("_", words).toUpperCase();
        String flag = constant.replace("_", "").toLowerCase();
        for (Field f : fields(item.getClass())) {
            Object v = f.get(item);
            String name = f.getName().toLowerCase();
            if (v instanceof Boolean b && (name.equals(flag) && b || !b && Set.of("un" + name, "in" + name, "not" + name).contains(flag))
                    || v instanceof Enum<?> e && e.name().equals(constant)
                    || v instanceof String s && name.contains("status") && s.equalsIgnoreCase(constant)) {
                return true;
            }
        }
        return false;
    }

    /** The entity (in lower case) that a plural such as employees or condiaries names, or null. */
    private String entityNamed(String plural) {
        for (String name : List.of(plural, plural.replaceAll("s$", ""), plural.replaceAll("es$", ""), plural.replaceAll("ies$", "y"))) {
            if (entities().contains(name)) {
                return name;
            }
        }
        return null;
    }

    private Set<String> entities;
    private Set<Class<?>> sent;

    /** The names of the entities that the routes carry. */
    private synchronized Set<String> entities() {
        if (entities == null) {
            Set<Class<?>> seen = new HashSet<>();
            sent = new HashSet<>();
            for (Routes.Route r : routes.all()) {
                reach(r.request(), sent);
                reach(r.response(), seen);
            }
            seen.addAll(sent);
            entities = new HashSet<>();
            seen.stream().filter(StandInServer::isEntity).forEach(c -> entities.add(Store.entity(c).toLowerCase()));
        }
        return entities;
    }

    /**
     * Whether the server makes such objects itself from what it stores: a class that the client
     * never sends, of lists of items and numbers without text of its own (the KPIs).
     */
    private boolean made(Class<?> type) {
        entities();
        return !sent.contains(type) && fields(type).stream().anyMatch(f -> element(f) != null)
                && fields(type).stream().noneMatch(f -> f.getType() == String.class);
    }

    private static void reach(Type t, Set<Class<?>> seen) {
        if (t instanceof ParameterizedType p) {
            for (Type a : p.getActualTypeArguments()) {
                reach(a, seen);
            }
        } else if (t instanceof Class<?> c && c.getName().startsWith("solutions.") && seen.add(c)) {
            fields(c).forEach(f -> reach(f.getGenericType(), seen));
        }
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

    /**
     * The rows of the page asked for: the whole list where no page or no rows a page are asked (0 or
     * fewer); else the rows of the page that pageInfo answers (page 1's where the page asked starts
     * past the list's end).
     */
    static List<?> page(List<?> all, PageInfo page) {
        if (page == null || page.getElementsPerPage() <= 0) {
            return all;
        }
        int from = Math.max(0, pageInfo(page, all.size()).getPageNumber() - 1) * page.getElementsPerPage();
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
        // The literal text "null" is dropped as well as an empty key, so neither can name an item.
        keys.removeIf(k -> k.isEmpty() || "null".equals(k));
        return keys;
    }

    /** The request body as REQ: JSON, or the "body" part of a multipart upload, whose file parts go to uploads. */
    private Object read(HttpExchange ex, Routes.Route route, List<Call.Upload> uploads) throws IOException {
        byte[] body = ex.getRequestBody().readAllBytes();
        String contentType = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (contentType.startsWith("multipart/")) {
            // the files of an upload are read also where its request type carries nothing (Void)
            body = multipartBody(new String(body, StandardCharsets.ISO_8859_1), contentType, uploads).getBytes(StandardCharsets.ISO_8859_1);
        }
        return body.length == 0 || Routes.raw(route.request()) == Void.class ? null : mapper.readValue(body, mapper.getTypeFactory().constructType(route.request()));
    }

    private static final java.util.regex.Pattern PART_NAME = java.util.regex.Pattern.compile("name=\"([^\"]*)\"(?:; filename=\"([^\"]*)\")?");

    private static String multipartBody(String all, String contentType, List<Call.Upload> uploads) {
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9);
        String body = "";
        for (String part : all.split(java.util.regex.Pattern.quote(boundary))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            java.util.regex.Matcher name = PART_NAME.matcher(headerEnd > 0 ? part.substring(0, headerEnd) : "");
            if (!name.find()) {
                continue;
            }
            String content = part.substring(headerEnd + 4);
            if ("body".equals(name.group(1))) {
                body = content.trim();
            } else {
                // a file part: its bytes end before the CRLF that precedes the next boundary
                String bytes = content.endsWith("\r\n") ? content.substring(0, content.length() - 2) : content;
                // Multipart bodies are read as ISO-8859-1 to keep the bytes as they are; only the
                // filename is decoded again as UTF-8.
                String filename = name.group(2) == null ? null : new String(name.group(2).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
                uploads.add(new Call.Upload(name.group(1), filename, bytes.getBytes(StandardCharsets.ISO_8859_1)));
            }
        }
        return body;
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
     * where nothing filled them, through its objects and the items of its lists. An attendance
     * that nobody marked stays unmarked (null), as the client tells it from a marked one, and a
     * text with no delivery report is not yet known to be delivered (null).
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
                // These three Booleans stay null, since null there means unmarked or not yet
                // known, which false would hide.
                if (v == null && f.getType() == Boolean.class && !Set.of("attended", "missingUnjustified", "delivered").contains(f.getName())) {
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

    /** The item type of a list field of items, or null. */
    static Class<?> element(Field f) {
        Class<?> c = listOf(f);
        return c != null && isEntity(c) ? c : null;
    }

    /** The element class of a list field of the program's own objects, or null. */
    static Class<?> listOf(Field f) {
        if (Collection.class.isAssignableFrom(f.getType()) && f.getGenericType() instanceof ParameterizedType p
                && p.getActualTypeArguments()[0] instanceof Class<?> c && c.getName().startsWith("solutions.")) {
            return c;
        }
        return null;
    }

    /** A stored kind of item: a DTO, or another of the program's classes with a guid (TransactionPreview). */
    static boolean isEntity(Class<?> type) {
        return isDto(type) || type.getName().startsWith("solutions.") && fields(type).stream().anyMatch(f -> f.getName().equals("guid") && f.getType() == UUID.class);
    }

    /** A class whose objects hold items: in an object or list field (CardDetailsDto, the KPIs). */
    static boolean holds(Class<?> type) {
        return type.getName().startsWith("solutions.") && !type.isEnum() && !Modifier.isAbstract(type.getModifiers())
                && fields(type).stream().anyMatch(f -> element(f) != null || isEntity(f.getType()) && f.getType() != type);
    }

    static UUID uuid(String s) {
        try {
            // Only a 36-character text is taken as a guid; any other length gives null without
            // parsing.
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
            // Superclass fields are gathered too, stopping at the first class from java.*, so that
            // BaseDtoModel's guid is found on every DTO.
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
