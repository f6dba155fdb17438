// Stand-in for the backend server, which is not in this repository: it only serves the client here.
package solutions.lunalabs.standin;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

import solutions.lunalabs.blagajna.infrastructure.sync.implementations.CheckAssetNumberExists;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.DownloadNextGenericRowForExport;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetCustomer360ReverseRowEntries;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetGenericInsertGenerateModel;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetGenericLayout;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchGenericRowsV3;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateGenericRow;
import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.StaticObjectMapper;
import solutions.lunalabs.hermes.common.gui.infrastructure.sync.autoupdate.FileDownloader;
import solutions.lunalabs.hermes.enums.GenericExportAllFilterType;
import solutions.lunalabs.hermes.enums.QuotationStatus;
import solutions.lunalabs.hermes.enums.ScreenType;
import solutions.lunalabs.hermes.enums.TriggerType;
import solutions.lunalabs.hermes.model.BaseDtoModel;
import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.model.base.SimpleDto;
import solutions.lunalabs.hermes.model.base.assets.AssetDto;
import solutions.lunalabs.hermes.model.customer.CustomerDto;
import solutions.lunalabs.hermes.model.generic.data.CellEntryDto;
import solutions.lunalabs.hermes.model.generic.data.RowEntryDto;
import solutions.lunalabs.hermes.model.generic.data.SimpleListableCellEntryDto;
import solutions.lunalabs.hermes.model.generic.data.SimpleListableRowEntryDto;
import solutions.lunalabs.hermes.model.generic.data.typedcells.RowEntrySimpleDto;
import solutions.lunalabs.hermes.model.generic.inserts.GenericEntityInsertDto;
import solutions.lunalabs.hermes.model.generic.inserts.InsertInstructionNamingDto;
import solutions.lunalabs.hermes.model.generic.inserts.InsertInstructionRuleDto;
import solutions.lunalabs.hermes.model.generic.inserts.genericentityinsertquotation.GenericEntityInsertQuotationDto;
import solutions.lunalabs.hermes.model.generic.layout.ViewDataDisplayDto;
import solutions.lunalabs.hermes.model.generic.layout.ViewDataDto;
import solutions.lunalabs.hermes.model.generic.triggers.GenericEntityTriggerDto;
import solutions.lunalabs.hermes.model.pos.QuotationDto;
import solutions.lunalabs.hermes.model.pos.TransactionItemDto;
import solutions.lunalabs.hermes.model.pos.simpledto.QuotationSimpleDto;
import solutions.lunalabs.hermes.model.process.ProcessActionDto;
import solutions.lunalabs.hermes.model.process.ProcessModelDto;
import solutions.lunalabs.hermes.model.process.ProcessStepDto;
import solutions.lunalabs.hermes.model.process.exeprocess.ExeProcessActionDto;
import solutions.lunalabs.hermes.model.process.exeprocess.ExeProcessDetailDto;
import solutions.lunalabs.hermes.model.process.exeprocess.ExeProcessDto;
import solutions.lunalabs.hermes.model.process.exeprocess.ExeProcessStepDto;
import solutions.lunalabs.hermes.model.process.simpledto.ProcessSimpleDto;
import solutions.lunalabs.hermes.transport.assets.AssetDtoResponse;
import solutions.lunalabs.hermes.transport.customer.Customer360DtoResponse;
import solutions.lunalabs.hermes.transport.filters.GenericFilterDto;
import solutions.lunalabs.hermes.transport.generic.ExportInstructionsGenericAllDtoRequest;
import solutions.lunalabs.hermes.transport.generic.ExportInstructionsGenericAllDtoResponse;
import solutions.lunalabs.hermes.transport.generic.GenericDtoRequest;
import solutions.lunalabs.hermes.transport.generic.GenericDtoResponse;
import solutions.lunalabs.hermes.transport.generic.GenericEntityInsertDtoResponse;
import solutions.lunalabs.hermes.transport.generic.GenericExportAllFilterDto;
import solutions.lunalabs.hermes.transport.generic.ListGenericDtoRequest;
import solutions.lunalabs.hermes.transport.generic.ListGenericEntitiesDtoResponse;

/**
 * Generic entities, whose rows are RowEntryDtos of a data entity laid out by the stored views:
 * the layout of a view (or of a data entity) with the entity's inserts, the list rows (a text per
 * cell, searched, filtered, sorted and paged), the triggers that a saved row runs (each starts an
 * executed process from its process model), the quotation that an insert makes of a row, the
 * Excel export of the rows and their export one by one with their files, and a customer's reverse
 * rows (those whose cells link the customer). Also the check of a
 * fixed asset's number: the stored assets that have it (the fixed assets have no operations of
 * their own).
 */
final class GenericOperations {

    static final String EXPORT_PATH = "excel/export_generic_data2";

    private GenericOperations() {
    }

    static void register(Map<Class<?>, Operation> ops) {
        ops.put(GetGenericLayout.class, GenericOperations::layout);
        ops.put(SearchGenericRowsV3.class, GenericOperations::rows);
        ops.put(UpdateGenericRow.class, GenericOperations::saveRow);
        ops.put(GetGenericInsertGenerateModel.class, GenericOperations::quotation);
        ops.put(DownloadNextGenericRowForExport.class, GenericOperations::nextExportRow);
        ops.put(CheckAssetNumberExists.class, call -> {
            // the stored fixed assets whose number is the asked one (the path's last segment)
            String number = call.keys().isEmpty() ? null : call.keys().get(0);
            AssetDtoResponse res = new AssetDtoResponse();
            res.setAssets(call.store().all(AssetDto.class).stream().filter(a -> number != null && number.equals(a.getAssetNumber())).toList());
            return StandInServer.succeeded(res);
        });
        ops.put(GetCustomer360ReverseRowEntries.class, GenericOperations::reverseRows);
        Operation files = call -> EXPORT_PATH.equals(call.keys().get(0)) ? export(call) : null;
        // downloads of other modules are answered by their own operation
        ops.merge(FileDownloader.class, files, (other, mine) -> call -> {
            Object answer = mine.answer(call);
            return answer != null ? answer : other.answer(call);
        });
    }

    /** A view by its id; for a data entity's id, the entity's list view. Either comes with the entity's inserts. */
    private static Object layout(Call call) throws Exception {
        GenericDtoResponse res = (GenericDtoResponse) call.generic();
        if (res.getViewComponent() == null && !call.keys().isEmpty()) {
            UUID entity = StandInServer.uuid(call.keys().get(0));
            res.setViewComponent(view(call.store(), entity));
        }
        ViewDataDto view = res.getViewComponent();
        if (view != null && view.getDataEntityId() != null) {
            view.setEntityInserts(call.store().all(GenericEntityInsertDto.class).stream()
                    .filter(i -> view.getDataEntityId().equals(i.getDataEntityId())).collect(Collectors.toList()));
        }
        return res;
    }

    private static ViewDataDto view(Store store, UUID entity) {
        return store.all(ViewDataDto.class).stream().filter(v -> entity != null && entity.equals(v.getDataEntityId()))
                .min(Comparator.comparing(v -> v.getScreenType() != ScreenType.LIST)).orElse(null);
    }

    private static List<RowEntryDto> entityRows(Store store, UUID entity) {
        return store.all(RowEntryDto.class).stream().filter(r -> Objects.equals(entity, r.getDataEntityId())).collect(Collectors.toList());
    }

    /** One page of the entity's rows: a text per cell; those with the search text and the filters' values, sorted. */
    private static Object rows(Call call) throws Exception {
        ListGenericDtoRequest req = (ListGenericDtoRequest) call.request();
        String search = req.getSearchString() == null ? "" : req.getSearchString().trim().toLowerCase();
        List<SimpleListableRowEntryDto> rows = new ArrayList<>();
        Map<SimpleListableRowEntryDto, Object> sortValues = new HashMap<>();
        for (RowEntryDto row : entityRows(call.store(), req.getDataEntityId())) {
            SimpleListableRowEntryDto simple = new SimpleListableRowEntryDto();
            simple.setRowGuid(row.getGuid());
            simple.setDataEntityGuid(row.getDataEntityId());
            simple.setCells(new ArrayList<>());
            boolean kept = search.isEmpty();
            for (CellEntryDto cell : cells(row)) {
                SimpleListableCellEntryDto c = new SimpleListableCellEntryDto();
                c.setCellDisplayGuid(cell.getCellDisplay().getGuid());
                c.setCellType(cell.getType() != null ? cell.getType() : cell.getCellDisplay().getType());
                c.setCellValue(text(call.store(), value(cell)));
                simple.getCells().add(c);
                kept |= c.getCellValue() != null && c.getCellValue().toLowerCase().contains(search);
                if (req.getSortInfo() != null && c.getCellDisplayGuid().equals(req.getSortInfo().getCellDisplayGuid())) {
                    sortValues.put(simple, value(cell) instanceof Comparable<?> v ? v : c.getCellValue());
                }
            }
            if (kept && (req.getFilters() == null || req.getFilters().stream().allMatch(f -> matches(row, f)))) {
                rows.add(simple);
            }
        }
        if (req.getSortInfo() != null) {
            @SuppressWarnings({"unchecked", "rawtypes"})
            Comparator<SimpleListableRowEntryDto> order = Comparator.comparing(r -> (Comparable) sortValues.get(r), Comparator.nullsLast(Comparator.naturalOrder()));
            rows.sort(req.getSortInfo().isAscending() ? order : order.reversed());
        }
        PageInfo page = req.getPageInfo();
        ListGenericEntitiesDtoResponse res = new ListGenericEntitiesDtoResponse();
        res.setRows(new ArrayList<>());
        res.setSimpleRows(new ArrayList<>(StandInServer.page(rows, page).stream().map(SimpleListableRowEntryDto.class::cast).collect(Collectors.toList())));
        res.setPageInfo(StandInServer.pageInfo(page, rows.size()));
        return res;
    }

    /** A list filter: the row's cell of the filter's display has the chosen value, date in the range or linked item. */
    private static boolean matches(RowEntryDto row, GenericFilterDto filter) {
        CellEntryDto cell = cells(row).stream().filter(c -> c.getCellDisplay().getGuid().equals(filter.getCellDisplay().getGuid())).findFirst().orElse(null);
        Object value = cell == null ? null : value(cell);
        if (filter.getBooleanValue() != null) {
            return filter.getBooleanValue().equals(value != null && (Boolean) value);
        }
        if (filter.getComboboxValue() != null) {
            return filter.getComboboxValue().equals(value);
        }
        if (filter.getLocalDateFromValue() != null || filter.getLocalDateToValue() != null) {
            return value instanceof java.time.LocalDate d && (filter.getLocalDateFromValue() == null || !d.isBefore(filter.getLocalDateFromValue()))
                    && (filter.getLocalDateToValue() == null || !d.isAfter(filter.getLocalDateToValue()));
        }
        UUID linked = value instanceof BaseDtoModel dto ? dto.getGuid() : null;
        return Stream.of(filter.getEmployeeId(), filter.getCustomerId(), filter.getCompanyId(), filter.getPartnerId(), filter.getAssetId(),
                filter.getGenericRowId()).filter(Objects::nonNull).allMatch(id -> id.equals(linked));
    }

    /** A customer's reverse rows: each generic row once for each of its cells that links the customer, with that cell's display. */
    private static Object reverseRows(Call call) throws Exception {
        Customer360DtoResponse res = (Customer360DtoResponse) call.generic();
        UUID customer = StandInServer.uuid(call.keys().get(0));
        res.setReverseRowEntries(new ArrayList<>());
        for (RowEntryDto row : call.store().all(RowEntryDto.class)) {
            for (CellEntryDto cell : cells(row)) {
                if (customer != null && StandInServer.holdsGuid(value(cell), customer)) {
                    RowEntrySimpleDto linking = call.store().copy(row, RowEntrySimpleDto.class);
                    linking.setCellDisplayId(cell.getCellDisplay().getGuid());
                    res.getReverseRowEntries().add(linking);
                }
            }
        }
        return res;
    }

    /** Stores the row (keeping what the server made for it) and runs the entity's triggers of a new or an edited row. */
    private static Object saveRow(Call call) throws Exception {
        Store store = call.store();
        RowEntryDto sent = ((GenericDtoRequest) call.request()).getUpdateRow();
        RowEntryDto before = sent.getGuid() == null ? null : store.all(RowEntryDto.class).stream()
                .filter(r -> sent.getGuid().equals(r.getGuid())).findFirst().orElse(null);
        if (before != null) {
            sent.setConnectedProcesses(sent.getConnectedProcesses() != null ? sent.getConnectedProcesses() : before.getConnectedProcesses());
            sent.setCreatedQuotations(sent.getCreatedQuotations() != null ? sent.getCreatedQuotations() : before.getCreatedQuotations());
        }
        GenericDtoResponse res = (GenericDtoResponse) call.generic();
        RowEntryDto row = res.getRowEntry();
        TriggerType on = before == null ? TriggerType.ON_CREATE : TriggerType.ON_EDIT;
        for (GenericEntityTriggerDto trigger : store.all(GenericEntityTriggerDto.class)) {
            ProcessModelDto model = store.all(ProcessModelDto.class).stream().filter(m -> m.getGuid().equals(trigger.getProcessId())).findFirst().orElse(null);
            if (trigger.getTriggerType() == on && row.getDataEntityId().equals(trigger.getDataEntityId()) && model != null) {
                ExeProcessDto process = process(model);
                process.setTriggerType(on);
                ViewDataDto view = view(store, row.getDataEntityId());
                process.setEntityTitle(view == null ? null : view.getTitle());
                process.setRowEntryTitle(cells(row).stream().filter(c -> Boolean.TRUE.equals(c.getCellDisplay().getMainDisplayField()))
                        .map(c -> text(store, value(c))).filter(Objects::nonNull).findFirst().orElse(null));
                process.setName(cells(row).stream().filter(c -> c.getCellDisplay().getGuid().equals(trigger.getProcessNameFromCellDisplayId()))
                        .map(c -> text(store, value(c))).filter(Objects::nonNull).findFirst().orElse(trigger.getProcessName()));
                store.put(process);
                ProcessSimpleDto connected = new ProcessSimpleDto(process.getTitle(), false);
                connected.setGuid(process.getGuid());
                row.setConnectedProcesses(new ArrayList<>(Objects.requireNonNullElse(row.getConnectedProcesses(), List.of())));
                row.getConnectedProcesses().add(connected);
            }
        }
        store.put(store.copy(row, RowEntryDto.class));
        return res;
    }

    /** An executed process made from a process model: its steps, actions and their details, in their order. */
    static ExeProcessDto process(ProcessModelDto model) {
        ExeProcessDto process = new ExeProcessDto();
        process.setGuid(UUID.randomUUID());
        process.setTitle(model.getTitle());
        process.setDescription(model.getDescription());
        process.setExeStepStatuses(new ArrayList<>());
        process.setExeSteps(new ArrayList<>());
        for (ProcessStepDto step : sorted(model.getSteps(), ProcessStepDto::getSeqNo)) {
            ExeProcessStepDto exeStep = new ExeProcessStepDto();
            exeStep.setGuid(UUID.randomUUID());
            exeStep.setTitle(step.getTitle());
            exeStep.setDescription(step.getDescription());
            exeStep.setAllowedUsers(names(step.getUsers()));
            exeStep.setAllowedGroups(names(step.getGroups()));
            exeStep.setExeActions(new ArrayList<>());
            for (ProcessActionDto action : sorted(step.getActions(), ProcessActionDto::getSeqNo)) {
                ExeProcessActionDto exeAction = new ExeProcessActionDto();
                exeAction.setGuid(UUID.randomUUID());
                exeAction.setTitle(action.getTitle());
                exeAction.setDescription(action.getDescription());
                exeAction.setMandatory(action.isMandatory());
                exeAction.setAllowedUsers(names(action.getUsers()));
                exeAction.setAllowedGroups(names(action.getGroups()));
                exeAction.setExeDetails(sorted(action.getDetails(), d -> d.getSeqNo()).stream().map(d -> {
                    ExeProcessDetailDto detail = new ExeProcessDetailDto();
                    detail.setGuid(UUID.randomUUID());
                    detail.setLbl(d.getLbl());
                    detail.setMandatory(d.isMandatory());
                    detail.setProcessActionDetailsType(d.getProcessActionDetailsType());
                    return detail;
                }).collect(Collectors.toList()));
                exeStep.getExeActions().add(exeAction);
            }
            process.getExeSteps().add(exeStep);
        }
        return process;
    }

    private static <T> List<T> sorted(List<T> items, java.util.function.Function<T, Integer> order) {
        return items == null ? List.of() : items.stream().sorted(Comparator.comparing(order, Comparator.nullsLast(Comparator.naturalOrder()))).collect(Collectors.toList());
    }

    private static List<String> names(List<SimpleDto> items) {
        return items == null ? new ArrayList<>() : items.stream().map(SimpleDto::getName).collect(Collectors.toList());
    }

    /** The quotation that an insert makes of a row: one item named, counted and priced by the insert's rules. */
    private static Object quotation(Call call) {
        Store store = call.store();
        UUID insertId = StandInServer.uuid(call.keys().get(0));
        UUID rowId = StandInServer.uuid(call.keys().get(1));
        GenericEntityInsertDto insert = store.all(GenericEntityInsertDto.class).stream().filter(i -> i.getGuid().equals(insertId)).findFirst().orElse(null);
        RowEntryDto row = store.all(RowEntryDto.class).stream().filter(r -> r.getGuid().equals(rowId)).findFirst().orElse(null);
        GenericEntityInsertDtoResponse res = new GenericEntityInsertDtoResponse();
        if (insert == null || row == null || insert.getInsertQuotation() == null) {
            return res;
        }
        GenericEntityInsertQuotationDto rules = insert.getInsertQuotation();
        TransactionItemDto item = new TransactionItemDto();
        item.setGuid(UUID.randomUUID());
        item.setItemName(sorted(rules.getNameCells(), InsertInstructionNamingDto::getOrderNumber).stream()
                .map(n -> Objects.toString(text(store, ruleValue(row, n.getCellDisplayId())), "") + Objects.toString(n.getSuffix(), ""))
                .collect(Collectors.joining(" ")).trim());
        item.setQuantity(number(ruleValue(row, id(rules.getQuantityRule())), rules.getQuantityStaticValue(), BigDecimal.ONE));
        item.setNetPrice(number(ruleValue(row, id(rules.getPriceRule())), rules.getPriceStaticValue(), BigDecimal.ZERO));
        item.setFullPrice(item.getNetPrice());
        item.setDiscount(BigDecimal.ZERO);
        item.setVat(rules.getVatValue() == null ? BigDecimal.ZERO : rules.getVatValue().getVat());
        item.setUnitOfMeasure(rules.getUnitOfMeasure() == null ? null : rules.getUnitOfMeasure().getMerskaEnota());
        item.setPosition(1);
        QuotationDto quotation = new QuotationDto();
        quotation.setGuid(UUID.randomUUID());
        quotation.setStatus(QuotationStatus.STARTED);
        quotation.setStarttime(System.currentTimeMillis());
        quotation.setTransactionItems(new ArrayList<>(List.of(item)));
        quotation.setAmount(item.getNetPrice().multiply(item.getQuantity()));
        Object customer = ruleValue(row, id(rules.getCustomerRule()));
        quotation.setCustomer(customer == null ? null : store.copy(customer, CustomerDto.class));
        store.put(quotation);
        QuotationSimpleDto created = store.copy(quotation, QuotationSimpleDto.class);
        created.setCustomerString(text(store, customer));
        row.setCreatedQuotations(new ArrayList<>(Objects.requireNonNullElse(row.getCreatedQuotations(), List.of())));
        row.getCreatedQuotations().add(created);
        store.put(row);
        res.setQuotationDto(quotation);
        return res;
    }

    private static UUID id(InsertInstructionRuleDto rule) {
        return rule == null ? null : rule.getCellDisplayId();
    }

    private static Object ruleValue(RowEntryDto row, UUID cellDisplay) {
        return cells(row).stream().filter(c -> c.getCellDisplay().getGuid().equals(cellDisplay)).map(GenericOperations::value)
                .filter(Objects::nonNull).findFirst().orElse(null);
    }

    private static BigDecimal number(Object value, BigDecimal fixed, BigDecimal otherwise) {
        return value instanceof Number n ? new BigDecimal(n.toString()) : fixed != null ? fixed : otherwise;
    }

    private static List<CellEntryDto> cells(RowEntryDto row) {
        return row.getCells() == null ? List.of() : row.getCells().stream().filter(c -> c.getCellDisplay() != null).collect(Collectors.toList());
    }

    /**
     * The value of a cell: that of its typed value (a linked item for an entity cell, the parts of an
     * address or a range joined), or the items that it links to.
     */
    static Object value(CellEntryDto cell) {
        for (Field f : StandInServer.fields(CellEntryDto.class)) {
            Object typed = StandInServer.property(cell, f.getName());
            if (f.getName().endsWith("Value") && typed instanceof BaseDtoModel) {
                List<Object> parts = new ArrayList<>();
                for (Field part : typed.getClass().getDeclaredFields()) {
                    parts.add(StandInServer.property(typed, part.getName()));
                }
                parts.removeIf(Objects::isNull);
                return parts.size() == 1 ? parts.get(0) : parts.isEmpty() ? null
                        : parts.stream().map(p -> text(null, p)).collect(Collectors.joining(parts.get(0) instanceof String ? " " : " - "));
            }
        }
        return cell.getGenericMultiLinks() == null || cell.getGenericMultiLinks().isEmpty() ? null
                : cell.getGenericMultiLinks().stream().map(l -> {
                    CellEntryDto one = new CellEntryDto();
                    StandInServer.fields(l.getClass()).stream().filter(f -> f.getName().endsWith("Value"))
                            .forEach(f -> StandInServer.set(StandInServer.fields(CellEntryDto.class).stream()
                                    .filter(g -> g.getName().equals(f.getName())).findFirst().orElseThrow(), one, StandInServer.property(l, f.getName())));
                    return value(one);
                }).collect(Collectors.toList());
    }

    /** The text of a value as the lists show it; a linked row by its main display cell. */
    static String text(Store store, Object value) {
        try {
            if (value instanceof RowEntrySimpleDto linked && store != null) {
                return store.all(RowEntryDto.class).stream().filter(r -> r.getGuid().equals(linked.getGuid())).flatMap(r -> cells(r).stream())
                        .filter(c -> Boolean.TRUE.equals(c.getCellDisplay().getMainDisplayField())).map(c -> text(store, value(c)))
                        .filter(Objects::nonNull).findFirst().orElse(null);
            }
            return NativeOperations.text(value, null);
        } catch (IllegalAccessException e) {
            return null;
        }
    }

    /** The entity's rows as an Excel sheet: a column per display of its view, the rows that pass the export filters. */
    private static byte[] export(Call call) throws IOException {
        GenericDtoRequest req = StaticObjectMapper.getObjectMapper().readValue((byte[]) call.request(), GenericDtoRequest.class);
        ViewDataDto view = view(call.store(), req.getDataEntityId());
        List<ViewDataDisplayDto> displays = view == null || view.getViewDataDisplays() == null ? List.of()
                : sorted(view.getViewDataDisplays(), ViewDataDisplayDto::getSequence);
        try (XSSFWorkbook book = new XSSFWorkbook(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            Sheet sheet = book.createSheet(view == null || view.getTitle() == null ? "data" : view.getTitle());
            Row header = sheet.createRow(0);
            for (int i = 0; i < displays.size(); i++) {
                header.createCell(i).setCellValue(displays.get(i).getCellDisplay().getLabel());
            }
            for (RowEntryDto row : entityRows(call.store(), req.getDataEntityId())) {
                if (req.getExportAllFilters() != null && !req.getExportAllFilters().stream().allMatch(f -> passes(row, f))) {
                    continue;
                }
                Row line = sheet.createRow(sheet.getLastRowNum() + 1);
                for (int i = 0; i < displays.size(); i++) {
                    Object value = ruleValue(row, displays.get(i).getCellDisplay().getGuid());
                    if (value instanceof Number n) {
                        line.createCell(i).setCellValue(n.doubleValue());
                    } else if (value instanceof Boolean b) {
                        line.createCell(i).setCellValue(b);
                    } else {
                        line.createCell(i).setCellValue(Objects.toString(text(call.store(), value), ""));
                    }
                }
            }
            book.write(out);
            return out.toByteArray();
        }
    }

    /**
     * The first of the entity's rows, in their stored order, that the exports already made (named by
     * the row's guid) leave: its values by their labels as JSON and its files' ids, with the count of
     * rows and its place among them; finished once every row has been exported.
     */
    private static Object nextExportRow(Call call) throws IOException {
        ExportInstructionsGenericAllDtoRequest req = (ExportInstructionsGenericAllDtoRequest) call.request();
        List<RowEntryDto> rows = entityRows(call.store(), req.getDataEntityId());
        List<RowEntryDto> left = rows.stream().filter(r -> req.getExistingRowExports() == null
                || !req.getExistingRowExports().contains(r.getGuid().toString())).collect(Collectors.toList());
        ExportInstructionsGenericAllDtoResponse res = new ExportInstructionsGenericAllDtoResponse();
        res.setTotalRows(rows.size());
        res.setFinished(left.isEmpty());
        res.setCurrentRow(rows.size() - left.size() + (left.isEmpty() ? 0 : 1));
        if (!left.isEmpty()) {
            RowEntryDto row = left.get(0);
            Map<String, String> values = new LinkedHashMap<>();
            cells(row).forEach(c -> values.put(c.getCellDisplay().getLabel(), text(call.store(), value(c))));
            res.setRowDatId(row.getGuid());
            res.setRowDataStringPresentation(row.getGuid().toString());
            res.setRowDataJson(StaticObjectMapper.getObjectMapper().writeValueAsString(values));
            res.setFileGuids(row.getRowEntryDocs() == null ? new ArrayList<>() : row.getRowEntryDocs().stream()
                    .filter(d -> d.getStoredFile() != null).map(d -> d.getStoredFile().getGuid().toString()).collect(Collectors.toList()));
        }
        return res;
    }

    /** An export filter: the cell's value equals, comes after or before the filter's value. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static boolean passes(RowEntryDto row, GenericExportAllFilterDto filter) {
        Object value = ruleValue(row, filter.getCellDisplay().getGuid());
        Object wanted = filter.getValue() != null ? filter.getValue() : filter.getValueDate() != null ? filter.getValueDate()
                : filter.getValueTime() != null ? filter.getValueTime() : filter.getValueDateTime() != null ? filter.getValueDateTime()
                : filter.getValueInteger() != null ? filter.getValueInteger() : filter.getValueLong() != null ? filter.getValueLong()
                : filter.getValueDouble() != null ? filter.getValueDouble() : filter.getValueBoolean();
        if (value == null || wanted == null) {
            return value == wanted;
        }
        if (value instanceof Number a && wanted instanceof Number b) {
            value = new BigDecimal(a.toString());
            wanted = new BigDecimal(b.toString());
        } else if (wanted instanceof String) {
            value = text(null, value);
        }
        int order = value.getClass() == wanted.getClass() && value instanceof Comparable c ? c.compareTo(wanted)
                : String.valueOf(value).compareToIgnoreCase(String.valueOf(wanted));
        return switch (filter.getFilterType() == null ? GenericExportAllFilterType.EQUALS_VALUE : filter.getFilterType()) {
            case AFTER_VALUE -> order > 0;
            case BEFORE_VALUE -> order < 0;
            default -> order == 0;
        };
    }
}
