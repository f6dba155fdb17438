// Stand-in for the backend server, which is not in this repository: it only serves the client here.
package solutions.lunalabs.standin;

import com.fasterxml.jackson.databind.JsonNode;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAccessor;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetNativeLayout;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetNativeLayoutColumns;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetNativeListData;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetNativeListLayout;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetNativeSelectData;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetNativeSelectLayout;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateNativeLayoutView;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.StaticObjectMapper;
import solutions.lunalabs.hermes.enums.NativeField;
import solutions.lunalabs.hermes.enums.NativeFieldType;
import solutions.lunalabs.hermes.enums.NativeType;
import solutions.lunalabs.hermes.model.BaseDtoModel;
import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.model.customer.SubscriptionDto;
import solutions.lunalabs.hermes.model.nativelayout.list.NativeColumn;
import solutions.lunalabs.hermes.model.nativelayout.list.NativeListCell;
import solutions.lunalabs.hermes.model.nativelayout.list.NativeListData;
import solutions.lunalabs.hermes.model.nativelayout.list.NativeListDataRequest;
import solutions.lunalabs.hermes.model.nativelayout.list.NativeListLayout;
import solutions.lunalabs.hermes.model.nativelayout.list.NativeListRow;
import solutions.lunalabs.hermes.model.nativelayout.list.NativeSelectLayout;
import solutions.lunalabs.hermes.model.nativelayout.list.NativeSortInfo;
import solutions.lunalabs.hermes.model.nativelayout.list.UpdateNativeListLayoutRequest;
import solutions.lunalabs.hermes.utils.SubscriptionDtoUtil;

/**
 * Native lists: the layout of each NativeType (its columns from stubs/server/resources/
 * standin-native-lists.json until the layout editor saves others), and its rows, built from the
 * stored DTOs of the type: one cell per shown column, filtered by the search text, sorted and paged.
 */
final class NativeOperations {

    static final String LAYOUTS_RESOURCE = "/standin-native-lists.json";
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("dd.MM.yyyy");
    private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm");
    /** The fields that name an item where a column shows a linked item, in this order. */
    private static final List<String> NAMES = List.of("name", "displayedName", "shortName", "naziv", "title", "fullCode",
            "documentNumber", "merskaEnota", "firstName+lastName", "username");

    /** What the server knows of a native type: where its rows are stored, how a column reads them. */
    private record Kind(List<Class<?>> items, Map<String, String> paths, boolean addable, boolean editable, Map<String, String> rcIds) {
    }

    private final Map<NativeType, Kind> kinds = new EnumMap<>(NativeType.class);
    private final Map<NativeType, List<NativeColumn>> layouts = new EnumMap<>(NativeType.class);

    static void register(Map<Class<?>, Operation> ops) {
        NativeOperations lists = new NativeOperations();
        ops.put(GetNativeListLayout.class, call -> lists.layout(type(call)));
        ops.put(GetNativeLayoutColumns.class, call -> lists.editorColumns(type(call)));
        ops.put(GetNativeSelectLayout.class, call -> lists.selectLayout(type(call)));
        ops.put(UpdateNativeLayoutView.class, lists::saveLayout);
        ops.put(GetNativeListData.class, call -> lists.data(call, NativeColumn::isDisplayList));
        ops.put(GetNativeSelectData.class, call -> lists.data(call, NativeColumn::isDisplaySelect));
        // The stored views are the data entities' (a view names no native entity), so the screens of
        // a native entity (an employee's, a company's) have no layout of extra fields.
        ops.put(GetNativeLayout.class, call -> StandInServer.empty(call.resType()));
    }

    private NativeOperations() {
        try (InputStream in = NativeOperations.class.getResourceAsStream(LAYOUTS_RESOURCE)) {
            Iterator<Map.Entry<String, JsonNode>> types = StaticObjectMapper.getObjectMapper().readTree(in).fields();
            while (types.hasNext()) {
                Map.Entry<String, JsonNode> e = types.next();
                if (!e.getKey().startsWith("_")) {
                    read(NativeType.valueOf(e.getKey()), e.getValue());
                }
            }
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalStateException("Native list layouts " + LAYOUTS_RESOURCE + " do not read", e);
        }
    }

    private void read(NativeType type, JsonNode node) throws ClassNotFoundException {
        List<Class<?>> items = new ArrayList<>();
        for (JsonNode c : node.path("items")) {
            items.add(Class.forName(c.asText()));
        }
        Map<String, String> paths = new HashMap<>();
        Map<String, String> rcIds = new LinkedHashMap<>();
        node.path("rcIds").fields().forEachRemaining(e -> rcIds.put(e.getKey(), e.getValue().asText()));
        List<NativeColumn> columns = new ArrayList<>();
        for (JsonNode c : node.path("columns")) {
            String[] spec = c.asText().split(" ");
            NativeColumn column = new NativeColumn();
            column.setGuid(UUID.nameUUIDFromBytes((type + " " + spec[0] + " " + spec[1]).getBytes()));
            column.setNativeField(NativeField.valueOf(spec[0]));
            column.setLabelKey(spec[1]);
            column.setFieldType(spec.length > 3 && !"select".equals(spec[3]) ? NativeFieldType.valueOf(spec[3]) : fieldType(items.get(0), spec[2]));
            column.setPosition(columns.size() + 1);
            column.setSortable(true);
            column.setDisplayList(true);
            column.setDisplaySelect(spec[spec.length - 1].equals("select"));
            column.setUseForDefaultSort(columns.isEmpty());
            columns.add(column);
            paths.put(key(column), spec[2]);
        }
        kinds.put(type, new Kind(items, paths, node.path("addable").asBoolean(true), node.path("editable").asBoolean(true), rcIds));
        layouts.put(type, columns);
    }

    private static NativeType type(Call call) {
        return NativeType.valueOf(call.keys().get(0));
    }

    private static String key(NativeColumn column) {
        return column.getNativeField() + " " + column.getLabelKey();
    }

    /** The type's columns in their order, copies. */
    private List<NativeColumn> columns(NativeType type, Predicate<NativeColumn> shown) {
        return layouts.getOrDefault(type, List.of()).stream().filter(shown)
                .sorted(Comparator.comparing(NativeColumn::getPosition, Comparator.nullsLast(Comparator.naturalOrder())))
                .map(c -> StaticObjectMapper.getObjectMapper().convertValue(c, NativeColumn.class)).collect(Collectors.toList());
    }

    private Object layout(NativeType type) {
        Kind kind = kinds.get(type);
        NativeListLayout layout = new NativeListLayout();
        layout.setFilters(new ArrayList<>());
        layout.setColumns(columns(type, NativeColumn::isDisplayList));
        layout.setRcIds(kind == null ? new ArrayList<>() : new ArrayList<>(kind.rcIds().keySet()));
        layout.setAddableRows(kind != null && kind.addable());
        layout.setEditableRows(kind != null && kind.editable());
        return layout;
    }

    /** Every column, shown or not, for the layout editor, each with the name that the user reads. */
    private Object editorColumns(NativeType type) {
        NativeListLayout layout = new NativeListLayout();
        layout.setColumns(columns(type, c -> true));
        layout.getColumns().stream().filter(c -> c.getActualLabel() == null).forEach(c -> c.setActualLabel(Lbl.forKey(c.getLabelKey())));
        return layout;
    }

    private Object selectLayout(NativeType type) {
        NativeSelectLayout layout = new NativeSelectLayout();
        layout.setFilters(new ArrayList<>());
        layout.setColumns(columns(type, NativeColumn::isDisplaySelect));
        return layout;
    }

    /** The editor sends every column of the type; those the server knows take the sent order, widths and flags. */
    private Object saveLayout(Call call) {
        NativeType type = type(call);
        Kind kind = kinds.get(type);
        List<NativeColumn> sent = ((UpdateNativeListLayoutRequest) call.request()).getColumns();
        if (kind != null && sent != null) {
            sent.removeIf(c -> !kind.paths().containsKey(key(c)));
            for (int i = 0; i < sent.size(); i++) {
                sent.get(i).setPosition(sent.get(i).getPosition() != null ? sent.get(i).getPosition() : i + 1);
            }
            layouts.put(type, new ArrayList<>(sent));
        }
        return null;
    }

    /** One page of rows of the type: a cell per shown column, those with the search text in a cell, sorted. */
    private Object data(Call call, Predicate<NativeColumn> shown) throws IllegalAccessException {
        NativeListDataRequest request = (NativeListDataRequest) call.request();
        Kind kind = kinds.get(request.getNativeType());
        NativeListData data = new NativeListData();
        data.setRows(new ArrayList<>());
        if (kind == null) {
            return data;
        }
        List<NativeColumn> columns = columns(request.getNativeType(), shown);
        Map<UUID, Object> items = new LinkedHashMap<>();
        for (Class<?> c : kind.items()) {
            call.store().all(c).forEach(item -> items.putIfAbsent(((BaseDtoModel) item).getGuid(), shown(call.store(), item)));
        }
        String search = request.getSearchString() == null ? "" : request.getSearchString().trim().toLowerCase();
        NativeSortInfo sort = request.getSortInfo();
        NativeColumn sortColumn = columns.stream().filter(c -> sort != null ? c.getNativeField() == sort.getNativeField() : c.isUseForDefaultSort())
                .findFirst().orElse(null);
        Map<NativeListRow, Object> sortValues = new HashMap<>();
        List<NativeListRow> rows = new ArrayList<>();
        for (Object item : items.values()) {
            NativeListRow row = new NativeListRow();
            row.setGuid(((BaseDtoModel) item).getGuid());
            row.setEditable(kind.editable());
            row.setCells(new ArrayList<>());
            row.setRcIds(new HashMap<>());
            for (NativeColumn column : columns) {
                Object value = value(item, kind.paths().get(key(column)));
                row.getCells().add(column.getFieldType() == NativeFieldType.BOOLEAN
                        ? new NativeListCell(column.getNativeField(), column.getLabelKey(), null, (Boolean) value)
                        : new NativeListCell(column.getNativeField(), column.getLabelKey(), text(call.store(), value, column.getFieldType()), null));
                if (column == sortColumn) {
                    sortValues.put(row, value instanceof Comparable<?> ? value : text(call.store(), value, column.getFieldType()));
                }
            }
            for (Map.Entry<String, String> link : kind.rcIds().entrySet()) {
                Object linked = value(item, link.getValue());
                UUID guid = linked instanceof BaseDtoModel dto ? dto.getGuid() : linked instanceof UUID u ? u : null;
                if (guid != null) {
                    row.getRcIds().put(link.getKey(), guid);
                }
            }
            if (search.isEmpty() || row.getCells().stream().anyMatch(c -> c.getTxt() != null && c.getTxt().toLowerCase().contains(search))) {
                rows.add(row);
            }
        }
        if (sortColumn != null) {
            @SuppressWarnings({"unchecked", "rawtypes"})
            Comparator<NativeListRow> order = Comparator.comparing(r -> (Comparable) sortValues.get(r), Comparator.nullsLast(Comparator.naturalOrder()));
            rows.sort(sort != null && !sort.isAscending() ? order.reversed() : order);
        }
        PageInfo page = request.getPageInfo();
        @SuppressWarnings("unchecked")
        List<NativeListRow> shownRows = (List<NativeListRow>) StandInServer.page(rows, page);
        data.setRows(new ArrayList<>(shownRows));
        data.setPageInfo(StandInServer.pageInfo(page, rows.size()));
        return data;
    }

    /** An item as a list shows it: a subscription valid only while it runs (its dates, visits left and flags), not by its stored flag. */
    private static Object shown(Store store, Object item) {
        if (item instanceof SubscriptionDto s) {
            SubscriptionDto shown = store.copy(s, SubscriptionDto.class);
            shown.setValid(SubscriptionDtoUtil.isSubscriptionActive(s));
            return shown;
        }
        return item;
    }

    /** The value at a path of an item: a.b for a nested property; a+b joins the texts of several. */
    private static Object value(Object item, String path) throws IllegalAccessException {
        if (path.contains("+")) {
            List<String> parts = new ArrayList<>();
            for (String p : path.split("\\+")) {
                parts.add(text(value(item, p), null));
            }
            String joined = parts.stream().filter(s -> s != null && !s.isBlank()).collect(Collectors.joining(" "));
            return joined.isEmpty() ? null : joined;
        }
        Object value = item;
        for (String name : path.split("\\.")) {
            value = StandInServer.property(value, name);
        }
        return value;
    }

    static String text(Object value, NativeFieldType type) throws IllegalAccessException {
        return text(null, value, type);
    }

    /**
     * The text that a cell shows for a value: dates as the program writes them, a linked item by
     * its name; a linked item that holds only its guid by the name of the stored item (where a
     * store is given).
     */
    static String text(Store store, Object value, NativeFieldType type) throws IllegalAccessException {
        if (value == null || value instanceof String) {
            return (String) value;
        }
        if (value instanceof Long millis && (type == NativeFieldType.DATE || type == NativeFieldType.DATETIME)) {
            value = Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()).toLocalDateTime();
            return (type == NativeFieldType.DATE ? DATE : DATE_TIME).format((TemporalAccessor) value);
        }
        if (value instanceof LocalDate || value instanceof LocalDateTime || value instanceof ZonedDateTime) {
            return (value instanceof LocalDate ? DATE : DATE_TIME).format((TemporalAccessor) value);
        }
        if (value instanceof BigDecimal d) {
            return d.toPlainString();
        }
        if (value instanceof Number || value instanceof Boolean || value instanceof UUID || value instanceof LocalTime) {
            return value.toString();
        }
        if (value instanceof Enum<?> e) {
            return e.name();
        }
        if (value instanceof Collection<?> c) {
            List<String> texts = new ArrayList<>();
            for (Object o : c) {
                texts.add(text(store, o, type));
            }
            return texts.stream().filter(Objects::nonNull).collect(Collectors.joining(", "));
        }
        for (String name : NAMES) {
            String t = text(value(value, name), type);
            if (t != null && !t.isBlank()) {
                return t;
            }
        }
        BaseDtoModel stored = store != null && value instanceof BaseDtoModel dto && dto.getGuid() != null ? store.get(dto.getGuid()) : null;
        return stored != null ? text(stored, type) : null;
    }

    /** The column type that the property's Java type tells. */
    private static NativeFieldType fieldType(Class<?> item, String path) {
        Class<?> type = item;
        for (String name : path.split("\\.")) {
            Field f = StandInServer.fields(type).stream().filter(x -> x.getName().equals(name)).findFirst().orElse(null);
            if (f == null || path.contains("+")) {
                return NativeFieldType.STRING;
            }
            type = f.getType();
        }
        if (type == Boolean.class || type == boolean.class) {
            return NativeFieldType.BOOLEAN;
        }
        if (type == Integer.class || type == Long.class || type == int.class || type == long.class) {
            return NativeFieldType.INTEGER;
        }
        if (type == BigDecimal.class || type == Double.class || type == double.class) {
            return NativeFieldType.DECIMAL;
        }
        if (type == LocalDate.class) {
            return NativeFieldType.DATE;
        }
        if (type == LocalTime.class) {
            return NativeFieldType.TIME;
        }
        return type == LocalDateTime.class || type == ZonedDateTime.class ? NativeFieldType.DATETIME : NativeFieldType.STRING;
    }
}
