// Stand-in for the backend server, which is not in this repository: it only serves the client here.
package solutions.lunalabs.standin;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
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

    synchronized boolean userLogin(String username, String password) {
        return password != null && password.equals(users.get(username));
    }

    /** A user who logs in with this password from now on (one made after the seed); false where the username has a login already. */
    synchronized boolean addLogin(String username, String password) {
        return users.putIfAbsent(username, password) == null;
    }

    /**
     * A renamed user logs in under its new username from now on, with its password; false (and
     * nothing moved) where the new username has a login already.
     */
    synchronized boolean moveLogin(String from, String to) {
        if (users.containsKey(to)) {
            return false;
        }
        String password = users.remove(from);
        if (password != null) {
            users.put(to, password);
        }
        return true;
    }

    /** The user's login takes this password from now on (a reset or change of password). */
    synchronized void setLogin(String username, String password) {
        users.put(username, password);
    }

    /**
     * Stores the item under its own class, with a new guid where it has none. An item stored
     * before under another variant of the entity (CustomerSimpleDto for CustomerDto) keeps the
     * fields that the new one leaves out; one sent again as the type that the stored one extends
     * (the server's own keeping of it) is taken as sent, its empty fields too.
     */
    synchronized BaseDtoModel put(BaseDtoModel item) {
        guids(item, Collections.newSetFromMap(new IdentityHashMap<>()));
        BaseDtoModel stored = get(item.getGuid());
        if (stored != null && stored.getClass() != item.getClass() && sameEntity(stored.getClass(), item.getClass())) {
            boolean resent = item.getClass().isAssignableFrom(stored.getClass());
            ObjectNode merged = mapper.valueToTree(stored);
            mapper.<ObjectNode>valueToTree(item).fields().forEachRemaining(f -> {
                if (resent || !f.getValue().isNull()) {
                    merged.set(f.getKey(), f.getValue());
                }
            });
            item = copy(merged, item.getClass());
        }
        for (Map<UUID, BaseDtoModel> m : items.values()) {
            m.remove(item.getGuid());
        }
        number(item);
        // the server's audit stamps: made when first stored, changed at each save
        if (item.getCreatedAt() == null) {
            item.setCreatedAt(stored != null && stored.getCreatedAt() != null ? stored.getCreatedAt() : ZonedDateTime.now());
        }
        item.setUpdatedAt(ZonedDateTime.now());
        items.computeIfAbsent(item.getClass(), k -> new LinkedHashMap<>()).put(item.getGuid(), item);
        return item;
    }

    /** Numbers a new item of an entity that has a sequence (or sequenceNo): one more than the highest stored. */
    private void number(BaseDtoModel item) {
        for (Field f : StandInServer.fields(item.getClass())) {
            if (f.getName().matches("sequence(No)?") && (f.getType() == Long.class || f.getType() == Integer.class)
                    && StandInServer.property(item, f.getName()) == null) {
                long next = 1 + ofEntity(entity(item.getClass())).stream()
                        .map(i -> StandInServer.property(i, f.getName())).filter(Number.class::isInstance)
                        .mapToLong(n -> ((Number) n).longValue()).max().orElse(0);
                StandInServer.set(f, item, f.getType() == Long.class ? (Object) next : (Object) (int) next);
            }
        }
    }

    /** Gives the item, and the items kept inside it, a new guid where they have none. */
    private static void guids(Object item, Set<Object> seen) {
        if (item instanceof Collection<?> c) {
            c.forEach(i -> guids(i, seen));
        } else if (item instanceof BaseDtoModel dto && seen.add(dto)) {
            if (dto.getGuid() == null) {
                dto.setGuid(UUID.randomUUID());
            }
            for (Field f : StandInServer.fields(dto.getClass())) {
                try {
                    guids(f.get(dto), seen);
                } catch (IllegalAccessException ignore) {
                    // fields() makes every field accessible
                }
            }
        }
    }

    /** The stored item with this guid, of whatever class, or null. */
    synchronized BaseDtoModel get(UUID guid) {
        for (Map<UUID, BaseDtoModel> m : items.values()) {
            if (m.containsKey(guid)) {
                return m.get(guid);
            }
        }
        return null;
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

    /** The stored items of the entity of that name in lower case (customer). */
    synchronized List<BaseDtoModel> ofEntity(String name) {
        List<BaseDtoModel> result = new ArrayList<>();
        items.forEach((type, m) -> {
            if (entity(type).equalsIgnoreCase(name)) {
                result.addAll(m.values());
            }
        });
        return result;
    }

    /**
     * A copy (through JSON) so that what the client gets is not the stored object itself; as
     * another variant of the entity, field by name, leaving out those whose types differ.
     */
    <T> T copy(Object item, Class<T> type) {
        try {
            return mapper.convertValue(item, type);
        } catch (IllegalArgumentException e) {
            JsonNode tree = mapper.valueToTree(item);
            T copy = mapper.convertValue(mapper.createObjectNode(), type);
            for (Field f : StandInServer.fields(type)) {
                if (tree.hasNonNull(f.getName())) {
                    try {
                        f.set(copy, mapper.convertValue(tree.get(f.getName()), mapper.constructType(f.getGenericType())));
                    } catch (IllegalArgumentException | IllegalAccessException ignore) {
                        // a field of another type in this variant stays empty
                    }
                }
            }
            return copy;
        }
    }

    static boolean sameEntity(Class<?> a, Class<?> b) {
        return entity(a).equals(entity(b));
    }

    /**
     * The entity that a class is a variant of: CustomerSimpleDto, TransactionPreview,
     * LightweightGroupSettingsDto, SubscriptionTypeListDto and EmployeeSimpleWithNREDto are the
     * customer, transaction, group settings, subscription type and employee.
     */
    static String entity(Class<?> c) {
        String name = c.getSimpleName().replaceAll("Dto$", "")
                .replaceAll("SuperSimple|Simple|Lightweight|Preview", "").replaceAll("(With[A-Z].*|List|Update)$", "");
        return name.isEmpty() ? c.getSimpleName() : name;
    }
}
