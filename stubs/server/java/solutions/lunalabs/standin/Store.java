// Stand-in for the backend server, which is not in this repository: it only serves the client here.
package solutions.lunalabs.standin;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import solutions.lunalabs.hermes.model.BaseDtoModel;

/**
 * The one in-memory store: DTOs keyed by class and guid, plus the seeded credentials.
 */
final class Store {

    private final ObjectMapper mapper;
    private final Map<Class<?>, Map<UUID, BaseDtoModel>> items = new LinkedHashMap<>();
    private final Map<String, String> users = new LinkedHashMap<>();
    private String domain;
    private String domainPassword;

    Store(ObjectMapper mapper) {
        this.mapper = mapper;
    }

    /**
     * Reads the seed: {"company": {"domain", "password"}, "users": [{"username", "password"}],
     * "items": {"fully.qualified.DtoClass": [ {...}, ... ]}}.
     */
    void seed(InputStream in) throws IOException {
        JsonNode root = mapper.readTree(in);
        domain = root.path("company").path("domain").asText();
        domainPassword = root.path("company").path("password").asText();
        root.path("users").forEach(u -> users.put(u.path("username").asText(), u.path("password").asText()));
        Iterator<Map.Entry<String, JsonNode>> classes = root.path("items").fields();
        while (classes.hasNext()) {
            Map.Entry<String, JsonNode> e = classes.next();
            Class<?> type;
            try {
                type = Class.forName(e.getKey());
            } catch (ClassNotFoundException ex) {
                throw new IOException("Seed names an unknown class " + e.getKey(), ex);
            }
            for (JsonNode item : e.getValue()) {
                put((BaseDtoModel) mapper.treeToValue(item, type));
            }
        }
    }

    boolean companyLogin(String domain, String password) {
        return this.domain.equals(domain) && domainPassword.equals(password);
    }

    boolean userLogin(String username, String password) {
        return password != null && password.equals(users.get(username));
    }

    /** Stores the item under its own class, with a new guid where it has none. */
    synchronized BaseDtoModel put(BaseDtoModel item) {
        if (item.getGuid() == null) {
            item.setGuid(UUID.randomUUID());
        }
        for (Map<UUID, BaseDtoModel> m : items.values()) {
            m.remove(item.getGuid());
        }
        items.computeIfAbsent(item.getClass(), k -> new LinkedHashMap<>()).put(item.getGuid(), item);
        return item;
    }

    synchronized boolean remove(UUID guid) {
        boolean removed = false;
        for (Map<UUID, BaseDtoModel> m : items.values()) {
            removed |= m.remove(guid) != null;
        }
        return removed;
    }

    /**
     * The stored items readable as the given type: those of the type or a subclass, and those of a
     * sibling class of the same entity (CustomerSimpleDto for CustomerDto), converted.
     */
    synchronized <T> List<T> all(Class<T> type) {
        List<T> result = new ArrayList<>();
        for (Map.Entry<Class<?>, Map<UUID, BaseDtoModel>> e : items.entrySet()) {
            if (type.isAssignableFrom(e.getKey()) || sameEntity(type, e.getKey())) {
                e.getValue().values().forEach(v -> result.add(copy(v, type)));
            }
        }
        return result;
    }

    /** A copy (through JSON) so that what the client gets is not the stored object itself. */
    <T> T copy(Object item, Class<T> type) {
        return mapper.convertValue(item, type);
    }

    static boolean sameEntity(Class<?> a, Class<?> b) {
        return entity(a).equals(entity(b));
    }

    private static String entity(Class<?> c) {
        return c.getSimpleName().replace("Simple", "").replaceAll("Dto$", "");
    }
}
