// Stand-in for the backend server, which is not in this repository: it only serves the client here.
package solutions.lunalabs.standin;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.math.BigDecimal;
import java.net.JarURLConnection;
import java.net.URLDecoder;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.model.BaseDtoModel;

/**
 * The route table, built at start-up from the syncer classes on the class path: each syncer is
 * made without running a constructor, so its fields are null, and asked for its URL extension; the
 * parts that come from fields become variable segments. Request and response types come from the
 * generic superclass, the HTTP method from getRequestType().
 */
final class Routes {

    /**
     * One endpoint. A null entry in segments is a variable segment. Code list syncers (one path,
     * many lists) also carry their item type and list name: their items travel as Base64 JSON.
     */
    record Route(String[] segments, String method, Type request, Type response, Class<?> syncer, boolean jwtLogin,
                 Class<?> item, String codeList) {

        /** The last literal segment, e.g. search_offers. */
        String action() {
            for (int i = segments.length - 1; i >= 0; i--) {
                if (segments[i] != null && !segments[i].isEmpty()) {
                    return segments[i];
                }
            }
            return "";
        }

        /** The action verb: the first word of the action, e.g. "search" for search_offers. */
        String verb() {
            return action().split("_")[0].toLowerCase();
        }

        String template() {
            StringBuilder sb = new StringBuilder();
            for (String s : segments) {
                sb.append(sb.length() > 0 ? "/" : "").append(s == null ? "{}" : s);
            }
            return sb.toString();
        }
    }

    private static final String ROOT = "solutions/lunalabs";
    private static final Method URL_EXTENSION = method("getUrlExtension");
    private static final Method REQUEST_TYPE = method("getRequestType");

    private final List<Route> routes = new ArrayList<>();

    static Routes scan() throws IOException {
        Routes table = new Routes();
        for (Class<?> c : syncerClasses()) {
            table.add(c);
        }
        return table;
    }

    List<Route> all() {
        return Collections.unmodifiableList(routes);
    }

    /**
     * The route for a path (no leading slash, no query): literal segments must match; the one with
     * a matching method and most literal segments wins, then the one for the named code list.
     */
    Route find(String method, String path, String codeList) {
        String[] parts = path.split("/", -1);
        Route best = null;
        int bestScore = -1;
        for (Route r : routes) {
            if (r.segments.length != parts.length) {
                continue;
            }
            int score = (r.method.equals(method) ? 1000 : 0) + (codeList != null && codeList.equals(r.codeList) ? 500 : 0);
            boolean match = true;
            for (int i = 0; i < parts.length && match; i++) {
                if (r.segments[i] != null) {
                    match = r.segments[i].equals(parts[i]);
                    score++;
                }
            }
            if (match && score > bestScore) {
                best = r;
                bestScore = score;
            }
        }
        return best;
    }

    /** The values of the variable segments of a path (as sent) matched by this route, each decoded. */
    static List<String> variables(Route route, String path) {
        String[] parts = path.split("/", -1);
        List<String> values = new ArrayList<>();
        for (int i = 0; i < parts.length; i++) {
            if (route.segments[i] == null && !parts[i].isEmpty()) {
                values.add(URLDecoder.decode(parts[i].replace("+", "%2B"), StandardCharsets.UTF_8));
            }
        }
        return values;
    }

    private void add(Class<?> c) {
        Type[] types = typeArguments(c);
        if (types == null) {
            return;
        }
        Object a = instance(c, 0);
        Object b = instance(c, 1);
        Object d = instance(c, 2);
        String ua = url(a);
        String ub = url(b);
        String ud = url(d);
        String method = "POST";
        boolean jwt = false;
        Class<?> item = itemType(c);
        String codeList = null;
        try {
            method = String.valueOf(REQUEST_TYPE.invoke(a));
            jwt = ((AbstractSyncer<?, ?>) a).isJwtLogin();
            codeList = item == null ? null : String.valueOf(codeListType(c).invoke(a));
        } catch (Exception ignore) {
            // POST is the client's default
        }
        Set<String> seen = new LinkedHashSet<>();
        // With two different sets of field values, the segments that differ come from fields.
        int shape = -1;
        if (ub != null && ud != null) {
            String[] s = path(ub).split("/", -1);
            String[] t = path(ud).split("/", -1);
            if (s.length == t.length) {
                for (int i = 0; i < s.length; i++) {
                    s[i] = s[i].equals(t[i]) ? s[i] : null;
                }
                addRoute(seen, new Route(s, method, types[0], types[1], c, jwt, item, codeList));
                shape = s.length;
            }
        }
        // With every field null, a segment built from a field reads "null"; this also catches a
        // path that leaves a part out when its field is null.
        if (ua != null) {
            String[] s = path(ua).split("/", -1);
            for (int i = 0; i < s.length; i++) {
                s[i] = s[i].contains("null") ? null : s[i];
            }
            if (s.length != shape) {
                addRoute(seen, new Route(s, method, types[0], types[1], c, jwt, item, codeList));
            }
        }
    }

    private void addRoute(Set<String> seen, Route r) {
        if (seen.add(r.template())) {
            routes.add(r);
        }
    }

    private static String path(String url) {
        int q = url.indexOf('?');
        String p = q >= 0 ? url.substring(0, q) : url;
        return p.startsWith("/") ? p.substring(1) : p;
    }

    private static String url(Object syncer) {
        try {
            return syncer == null ? null : (String) URL_EXTENSION.invoke(syncer);
        } catch (Exception e) {
            return null;
        }
    }

    /** A syncer made without its constructor; variant 0 leaves every field null, 1 and 2 fill them with two different sets of values. */
    private static Object instance(Class<?> c, int variant) {
        try {
            Object o = Unsafe.allocate(c);
            if (variant > 0) {
                for (Class<?> k = c; k != null && !k.getPackageName().equals(AbstractSyncer.class.getPackageName()); k = k.getSuperclass()) {
                    fill(o, k, variant, 1);
                }
            }
            return o;
        } catch (Throwable e) {
            return null;
        }
    }

    private static void fill(Object o, Class<?> k, int variant, int depth) {
        for (Field f : k.getDeclaredFields()) {
            if (Modifier.isStatic(f.getModifiers())) {
                continue;
            }
            try {
                Object v = sample(f.getType(), variant, depth);
                if (v != null) {
                    f.setAccessible(true);
                    f.set(o, v);
                }
            } catch (Throwable ignore) {
                // left as it is
            }
        }
    }

    /** A value of a field's type for the URL probe; objects get one level of their own fields filled. */
    private static Object sample(Class<?> t, int variant, int depth) throws Exception {
        if (t == String.class) return "v" + variant;
        if (t == UUID.class) return new UUID(variant, variant);
        if (t == Integer.class || t == int.class) return 70 + variant;
        if (t == Long.class || t == long.class) return 70L + variant;
        if (t == Short.class || t == short.class) return (short) (70 + variant);
        if (t == Double.class || t == double.class) return 70.0 + variant;
        if (t == BigDecimal.class) return BigDecimal.valueOf(70 + variant);
        if (t == Boolean.class || t == boolean.class) return variant == 1;
        if (t == LocalDate.class) return LocalDate.of(2000 + variant, 1, 1);
        if (t == LocalDateTime.class) return LocalDateTime.of(2000 + variant, 1, 1, 0, 0);
        if (t == ZonedDateTime.class) return ZonedDateTime.of(2000 + variant, 1, 1, 0, 0, 0, 0, java.time.ZoneOffset.UTC);
        if (t.isEnum()) {
            Object[] all = t.getEnumConstants();
            return all[variant == 1 ? 0 : all.length - 1];
        }
        if (depth > 0 && !t.isPrimitive() && !t.isInterface() && !t.isArray() && !Modifier.isAbstract(t.getModifiers())
                && t.getName().startsWith("solutions.")) {
            Object o = Unsafe.allocate(t);
            for (Class<?> k = t; k != null && k != Object.class; k = k.getSuperclass()) {
                fill(o, k, variant, depth - 1);
            }
            return o;
        }
        return null;
    }

    /** REQ and RES of AbstractSyncer as seen from a concrete syncer, through any abstract classes in between. */
    static Type[] typeArguments(Class<?> c) {
        Map<TypeVariable<?>, Type> env = new HashMap<>();
        Class<?> cur = c;
        while (cur != null && cur != AbstractSyncer.class) {
            Type sup = cur.getGenericSuperclass();
            Class<?> raw = cur.getSuperclass();
            if (sup instanceof ParameterizedType p) {
                TypeVariable<?>[] params = raw.getTypeParameters();
                Type[] args = p.getActualTypeArguments();
                for (int i = 0; i < params.length; i++) {
                    env.put(params[i], args[i] instanceof TypeVariable<?> v && env.containsKey(v) ? env.get(v) : args[i]);
                }
            }
            cur = raw;
        }
        if (cur == null) {
            return null;
        }
        TypeVariable<?>[] p = AbstractSyncer.class.getTypeParameters();
        Type req = env.getOrDefault(p[0], Object.class);
        Type res = env.getOrDefault(p[1], Object.class);
        return new Type[]{resolved(req), resolved(res)};
    }

    private static Type resolved(Type t) {
        if (t instanceof TypeVariable<?> v) {
            return resolved(v.getBounds()[0]);
        }
        return t instanceof GenericArrayType ? Object.class : t;
    }

    /** T of a code list syncer such as SearchBanks extends SearchCodeLists&lt;BankDto&gt;; null for others. */
    private static Class<?> itemType(Class<?> c) {
        if (c.getGenericSuperclass() instanceof ParameterizedType p && c.getSuperclass() != AbstractSyncer.class
                && !c.getSuperclass().getPackageName().equals(AbstractSyncer.class.getPackageName())
                && p.getActualTypeArguments()[0] instanceof Class<?> t && BaseDtoModel.class.isAssignableFrom(t)) {
            try {
                codeListType(c);
                return t;
            } catch (NoSuchMethodException e) {
                return null;
            }
        }
        return null;
    }

    private static Method codeListType(Class<?> c) throws NoSuchMethodException {
        for (Class<?> k = c; k != null; k = k.getSuperclass()) {
            try {
                Method m = k.getDeclaredMethod("getCodeListType");
                m.setAccessible(true);
                return m;
            } catch (NoSuchMethodException e) {
                // look further up
            }
        }
        throw new NoSuchMethodException("getCodeListType");
    }

    static Class<?> raw(Type t) {
        if (t instanceof Class<?> c) return c;
        if (t instanceof ParameterizedType p) return (Class<?>) p.getRawType();
        return Object.class;
    }

    /** Every concrete AbstractSyncer subclass in a "sync" package under solutions/lunalabs. */
    private static List<Class<?>> syncerClasses() throws IOException {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        Set<String> names = new TreeSet<>();
        Enumeration<URL> roots = loader.getResources(ROOT);
        while (roots.hasMoreElements()) {
            URL url = roots.nextElement();
            if ("file".equals(url.getProtocol())) {
                Path base;
                try {
                    base = Paths.get(url.toURI()).getParent().getParent();
                } catch (Exception e) {
                    continue;
                }
                try (Stream<Path> files = Files.walk(base.resolve(ROOT))) {
                    files.map(f -> base.relativize(f).toString().replace(File.separatorChar, '/')).forEach(names::add);
                }
            } else if ("jar".equals(url.getProtocol())) {
                try (JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile()) {
                    jar.stream().map(JarEntry::getName).filter(n -> n.startsWith(ROOT)).forEach(names::add);
                }
            }
        }
        List<Class<?>> found = new ArrayList<>();
        for (String n : names) {
            if (!n.endsWith(".class") || !n.contains("/sync/")) {
                continue;
            }
            try {
                Class<?> c = Class.forName(n.substring(0, n.length() - 6).replace('/', '.'), false, loader);
                if (AbstractSyncer.class.isAssignableFrom(c) && !Modifier.isAbstract(c.getModifiers())) {
                    found.add(c);
                }
            } catch (Throwable ignore) {
                // a class that does not load is not served
            }
        }
        return found;
    }

    private static Method method(String name) {
        try {
            Method m = AbstractSyncer.class.getDeclaredMethod(name);
            m.setAccessible(true);
            return m;
        } catch (NoSuchMethodException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Makes objects without running constructors. */
    static final class Unsafe {
        private static final sun.misc.Unsafe U;

        static {
            try {
                Field f = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
                f.setAccessible(true);
                U = (sun.misc.Unsafe) f.get(null);
            } catch (Exception e) {
                throw new ExceptionInInitializerError(e);
            }
        }

        static Object allocate(Class<?> c) throws InstantiationException {
            return U.allocateInstance(c);
        }
    }
}
