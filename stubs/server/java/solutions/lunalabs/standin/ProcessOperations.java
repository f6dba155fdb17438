// Stand-in for the backend server, which is not in this repository: it only serves the client here.
package solutions.lunalabs.standin;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.BiConsumer;
import java.util.function.Function;

import solutions.lunalabs.blagajna.infrastructure.sync.implementations.CreateProcess;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.ExportProcessModel;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.FinishProcess;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.ImportProcessModel;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.ReopenFinishedProcess;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchFinishedProcesses;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchProcessModels;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchProcesses;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateProcess;
import solutions.lunalabs.hermes.model.BaseDtoModel;
import solutions.lunalabs.hermes.model.base.SimpleDto;
import solutions.lunalabs.hermes.model.process.ProcessActionDetailsDto;
import solutions.lunalabs.hermes.model.process.ProcessModelDto;
import solutions.lunalabs.hermes.model.process.exeprocess.ExeProcessActionDto;
import solutions.lunalabs.hermes.model.process.exeprocess.ExeProcessDetailDto;
import solutions.lunalabs.hermes.model.process.exeprocess.ExeProcessDto;
import solutions.lunalabs.hermes.model.process.exeprocess.ExeProcessStepDto;
import solutions.lunalabs.hermes.model.process.exeprocess.ExeProcessStepStatusDto;
import solutions.lunalabs.hermes.model.process.exeprocess.simpledto.ExeProcessSimpleDto;
import solutions.lunalabs.hermes.model.process.finprocess.FinProcessActionDto;
import solutions.lunalabs.hermes.model.process.finprocess.FinProcessDetailDto;
import solutions.lunalabs.hermes.model.process.finprocess.FinProcessDto;
import solutions.lunalabs.hermes.model.process.finprocess.details.FinPADCheckboxDto;
import solutions.lunalabs.hermes.model.process.finprocess.details.FinPADDateTimeDto;
import solutions.lunalabs.hermes.model.process.finprocess.details.FinPADEntityDto;
import solutions.lunalabs.hermes.model.process.finprocess.details.FinPADImageDto;
import solutions.lunalabs.hermes.model.process.finprocess.details.FinPADNumberDto;
import solutions.lunalabs.hermes.model.process.finprocess.details.FinPADStringDto;
import solutions.lunalabs.hermes.model.process.finprocess.simpledto.FinProcessSimpleDto;
import solutions.lunalabs.hermes.model.process.simpledto.ProcessModelSimpleDto;
import solutions.lunalabs.hermes.transport.process.ProcessDtoRequest;
import solutions.lunalabs.hermes.transport.process.ProcessDtoResponse;
import solutions.lunalabs.hermes.utils.StringUtils;

/**
 * Processes: a process is started from its stored model (its title, steps, actions and their
 * details, with new guids and each preset value as the detail's value) and kept with the running
 * processes; finishing one moves it, with the values that were entered and the user who finished it,
 * to the finished processes, which are searched by that user, the time they were finished and
 * search words; reopening one puts it back among the running ones as it was when it was finished.
 * A saved or finished process keeps the pictures uploaded for its details.
 * Models and running processes are searched by search words, the times they were made and last
 * changed, and models by whether they are active. A model is exported as its JSON text, named by
 * its title, and that text is imported as a new model.
 */
final class ProcessOperations {

    /** The model's preset values and the names that the running process gives them. */
    private static final Map<String, String> PRESETS = Map.of("predefinedValue", "value", "preselectedValue", "value",
            "prechecked", "checked", "preselectedValues", "selectedValues");

    /**
     * A finished process as the server keeps it: with the name of the user who finished it, which its list shows, that user's
     * guid, and the running process that it was finished from, which reopening puts back.
     */
    public static final class FinProcess extends FinProcessDto {
        public String finishedByUser;
        public UUID finishedByUserId;
        public ExeProcessDto running;
    }

    private ProcessOperations() {
    }

    static void register(Map<Class<?>, Operation> ops) {
        ops.put(CreateProcess.class, call -> {
            ProcessDtoResponse res = new ProcessDtoResponse();
            Object model = call.server().pick(ProcessModelDto.class, call.keys());
            if (model instanceof ProcessModelDto m) {
                ExeProcessDto process = start(m, call.server().mapper());
                res.setProcess(call.store().copy(call.store().put(process), ExeProcessDto.class));
            }
            return res;
        });
        ops.put(UpdateProcess.class, call -> {
            uploaded(call.store(), ((ProcessDtoRequest) call.request()).getProcess());
            return call.generic();
        });
        ops.put(FinishProcess.class, call -> {
            ProcessDtoResponse res = new ProcessDtoResponse();
            ExeProcessDto process = call.request() instanceof ProcessDtoRequest r ? r.getProcess() : null;
            if (process != null && process.getGuid() != null) {
                uploaded(call.store(), process);
                Object stored = call.store().get(process.getGuid());
                FinProcess finished = finish(process, stored instanceof ExeProcessDto s ? s.getCreatedAt() : process.getCreatedAt());
                finished.finishedByUser = call.user() != null ? StringUtils.getPersonName(call.user()) : null;
                finished.finishedByUserId = call.user() != null ? call.user().getGuid() : null;
                finished.running = process;
                call.store().remove(process.getGuid());
                res.setFinProcess(call.store().copy(call.store().put(finished), FinProcessDto.class));
            }
            return res;
        });
        ops.put(ReopenFinishedProcess.class, call -> {
            ProcessDtoResponse res = new ProcessDtoResponse();
            if (call.server().pick(FinProcess.class, call.keys()) instanceof FinProcess finished && finished.running != null) {
                call.store().remove(finished.getGuid());
                res.setProcess(call.store().copy(call.store().put(finished.running), ExeProcessDto.class));
            }
            return res;
        });
        ops.put(SearchFinishedProcesses.class, ProcessOperations::finishedProcesses);
        ops.put(SearchProcessModels.class, call -> search(call, ProcessModelSimpleDto.class, ProcessDtoResponse::setProcessModels));
        ops.put(SearchProcesses.class, call -> search(call, ExeProcessSimpleDto.class, ProcessDtoResponse::setProcesses));
        ops.put(ExportProcessModel.class, call -> {
            ProcessDtoResponse res = new ProcessDtoResponse();
            if (call.server().pick(ProcessModelDto.class, call.keys()) instanceof ProcessModelDto m) {
                res.setExportedModel(call.server().mapper().writeValueAsString(m));
                res.setProcessFileName((m.getTitle() != null ? m.getTitle() : "process").replaceAll("[\\\\/:*?\"<>|]", "_") + ".json");
            }
            return res;
        });
        ops.put(ImportProcessModel.class, call -> {
            ProcessDtoResponse res = new ProcessDtoResponse();
            String text = call.request() instanceof ProcessDtoRequest r ? r.getExportedModel() : null;
            if (text != null && !text.isBlank()) {
                res.setProcessModel(call.store().copy(call.store().put(imported(text, call.server().mapper())), ProcessModelDto.class));
            }
            return res;
        });
    }

    /**
     * The model that an exported text holds, as a new one made now: it and its parts get new guids, and
     * what refers to a part (a detail's action) refers to the part's new guid; the users and groups
     * that they name stay as they are. A text that holds no model is refused.
     */
    private static ProcessModelDto imported(String text, ObjectMapper mapper) {
        try {
            Map<String, String> renewed = new HashMap<>();
            renew(mapper.readTree(text), renewed);
            for (Map.Entry<String, String> guid : renewed.entrySet()) {
                text = text.replace(guid.getKey(), guid.getValue());
            }
            ProcessModelDto model = mapper.readValue(text, ProcessModelDto.class);
            if (!StringUtils.notEmpty(model.getTitle()) && list(model.getSteps()).isEmpty()) {
                throw new IllegalArgumentException("infoParseErrorUC");
            }
            model.setCreatedAt(null);
            return model;
        } catch (JsonProcessingException e) {
            throw new IllegalArgumentException("infoParseErrorUC");
        }
    }

    private static void renew(JsonNode node, Map<String, String> renewed) {
        if (node.path("guid").isTextual()) {
            renewed.put(node.get("guid").asText(), UUID.randomUUID().toString());
        }
        node.fields().forEachRemaining(f -> {
            if (!f.getKey().matches("users|groups")) {
                renew(f.getValue(), renewed);
            }
        });
        if (node.isArray()) {
            node.forEach(part -> renew(part, renewed));
        }
    }

    /** The finished processes of the asked finisher, finished within the asked time range, that hold the search words: one page, with its total. */
    private static Object finishedProcesses(Call call) throws Exception {
        ProcessDtoRequest req = (ProcessDtoRequest) call.request();
        List<String> words = StandInServer.words(req.getSearchString());
        List<FinProcessSimpleDto> found = new ArrayList<>();
        for (FinProcess process : call.store().all(FinProcess.class)) {
            FinProcessSimpleDto simple = call.store().copy(process, FinProcessSimpleDto.class);
            if (StandInServer.holdsWords(simple, words) && (req.getUserFinisherId() == null || req.getUserFinisherId().equals(process.finishedByUserId))
                    && within(process.getFinished(), req.getFinishedFrom(), req.getFinishedTo())) {
                found.add(simple);
            }
        }
        return paged(req, found, ProcessDtoResponse::setFinProcesses);
    }

    /**
     * The stored models or running processes that hold the search words, were made and last changed within the asked
     * ranges and are as active as asked (where that is asked): one page, with its total.
     */
    private static <T extends BaseDtoModel> Object search(Call call, Class<T> type, BiConsumer<ProcessDtoResponse, List<T>> list) throws Exception {
        ProcessDtoRequest req = (ProcessDtoRequest) call.request();
        List<String> words = StandInServer.words(req.getSearchString());
        List<T> found = new ArrayList<>();
        for (T item : call.store().all(type)) {
            if (StandInServer.holdsWords(item, words) && within(millis(item.getCreatedAt()), req.getCreatedFrom(), req.getCreatedTo())
                    && within(millis(item.getUpdatedAt()), req.getUpdatedFrom(), req.getUpdatedTo())
                    && (req.getActive() == null || req.getActive().equals(StandInServer.property(item, "active")))) {
                found.add(item);
            }
        }
        return paged(req, found, list);
    }

    private static <T> ProcessDtoResponse paged(ProcessDtoRequest req, List<T> found, BiConsumer<ProcessDtoResponse, List<T>> list) {
        ProcessDtoResponse res = new ProcessDtoResponse();
        list.accept(res, new ArrayList<>((List<T>) StandInServer.page(found, req.getPageInfo())));
        if (req.getPageInfo() != null) {
            res.setPageInfo(StandInServer.pageInfo(req.getPageInfo(), found.size()));
        }
        return res;
    }

    private static boolean within(Long time, Long from, Long to) {
        return (from == null || time != null && time >= from) && (to == null || time != null && time <= to);
    }

    private static Long millis(ZonedDateTime time) {
        return time != null ? time.toInstant().toEpochMilli() : null;
    }

    private static ExeProcessDto start(ProcessModelDto model, ObjectMapper mapper) throws Exception {
        ExeProcessDto process = new ExeProcessDto();
        process.setGuid(UUID.randomUUID());
        process.setCreatedAt(ZonedDateTime.now());
        process.setTitle(model.getTitle());
        process.setDescription(model.getDescription());
        List<ExeProcessStepDto> steps = new ArrayList<>();
        for (var modelStep : inOrder(model.getSteps(), s -> s.getSeqNo())) {
            ExeProcessStepDto step = new ExeProcessStepDto();
            step.setTitle(modelStep.getTitle());
            step.setDescription(modelStep.getDescription());
            step.setAllowedUsers(names(modelStep.getUsers()));
            step.setAllowedGroups(names(modelStep.getGroups()));
            List<ExeProcessActionDto> actions = new ArrayList<>();
            for (var modelAction : inOrder(modelStep.getActions(), a -> a.getSeqNo())) {
                ExeProcessActionDto action = new ExeProcessActionDto();
                action.setTitle(modelAction.getTitle());
                action.setDescription(modelAction.getDescription());
                action.setAllowedUsers(names(modelAction.getUsers()));
                action.setAllowedGroups(names(modelAction.getGroups()));
                action.setMandatory(modelAction.isMandatory());
                List<ExeProcessDetailDto> details = new ArrayList<>();
                for (ProcessActionDetailsDto detail : inOrder(modelAction.getDetails(), d -> d.getSeqNo())) {
                    details.add(detail(detail, mapper));
                }
                action.setExeDetails(details);
                actions.add(action);
            }
            step.setExeActions(actions);
            steps.add(step);
        }
        process.setExeSteps(steps);
        List<ExeProcessStepStatusDto> statuses = new ArrayList<>();
        for (var status : inOrder(model.getStepStatuses(), s -> s.getSeqNo())) {
            statuses.add(new ExeProcessStepStatusDto(status.getSeqNo(), status.getColorValue(), process.getGuid()));
        }
        process.setExeStepStatuses(statuses);
        return process;
    }

    /** A detail of the model as the running process holds it: its own guid, the preset as its value. */
    private static ExeProcessDetailDto detail(ProcessActionDetailsDto detail, ObjectMapper mapper) throws Exception {
        ObjectNode tree = mapper.valueToTree(detail);
        tree.remove("guid");
        for (JsonNode part : tree) {
            if (part instanceof ObjectNode p) {
                p.remove("guid");
                PRESETS.forEach((preset, value) -> {
                    if (p.has(preset)) {
                        p.set(value, p.remove(preset));
                    }
                });
            }
        }
        return mapper.treeToValue(tree, ExeProcessDetailDto.class);
    }

    /** The details of a running process, in its steps' actions. */
    static List<ExeProcessDetailDto> details(ExeProcessDto process) {
        return list(process.getExeSteps()).stream().flatMap(s -> list(s.getExeActions()).stream())
                .flatMap(a -> list(a.getExeDetails()).stream()).toList();
    }

    /**
     * A saved process keeps the pictures that were uploaded for its details (UploadProcessFile): a
     * detail whose picture the client picked but that has no guid yet takes the stored one.
     */
    private static void uploaded(Store store, ExeProcessDto sent) {
        Map<UUID, ExeProcessDetailDto> stored = new HashMap<>();
        if (sent != null && sent.getGuid() != null && store.get(sent.getGuid()) instanceof ExeProcessDto process) {
            details(process).forEach(d -> stored.put(d.getGuid(), d));
            for (ExeProcessDetailDto d : details(sent)) {
                ExeProcessDetailDto was = stored.get(d.getGuid());
                if (d.getImage() != null && d.getImage().getImage() != null && d.getImage().getImage().getGuid() == null
                        && was != null && was.getImage() != null) {
                    d.getImage().setImage(was.getImage().getImage());
                }
            }
        }
    }

    private static FinProcess finish(ExeProcessDto process, ZonedDateTime started) {
        FinProcess finished = new FinProcess();
        finished.setGuid(process.getGuid());
        finished.setTitle(process.getTitle());
        finished.setName(process.getName());
        finished.setSequence(process.getSequence());
        finished.setTriggerType(process.getTriggerType());
        finished.setEntityTitle(process.getEntityTitle());
        finished.setRowEntryTitle(process.getRowEntryTitle());
        finished.setStarted(millis(started));
        finished.setFinished(System.currentTimeMillis());
        List<FinProcessActionDto> actions = new ArrayList<>();
        for (ExeProcessStepDto step : list(process.getExeSteps())) {
            for (ExeProcessActionDto action : list(step.getExeActions())) {
                FinProcessActionDto done = new FinProcessActionDto();
                done.setTitle(action.getTitle());
                done.setMandatory(action.isMandatory());
                List<FinProcessDetailDto> details = new ArrayList<>();
                list(action.getExeDetails()).forEach(d -> details.add(finish(d)));
                done.setFinDetails(details);
                actions.add(done);
            }
        }
        finished.setFinProcessActions(actions);
        return finished;
    }

    /** The value that was entered in a detail, in the one form of it that a finished process keeps. */
    private static FinProcessDetailDto finish(ExeProcessDetailDto d) {
        FinProcessDetailDto f = new FinProcessDetailDto();
        f.setLbl(d.getLbl());
        f.setMandatory(d.isMandatory());
        f.setProcessActionDetailsType(d.getProcessActionDetailsType());
        if (d.getProcessActionDetailsType() == null) {
            return f;
        }
        switch (d.getProcessActionDetailsType()) {
            case CHECKBOX -> f.setCheckbox(d.getCheckbox() == null ? null
                    : new FinPADCheckboxDto(d.getCheckbox().isMultiselect(), d.getCheckbox().isChecked(), d.getCheckbox().getSelectedValues()));
            case NUMBER -> f.setNumber(new FinPADNumberDto(d.getNumber() == null ? null : d.getNumber().getValue()));
            case SEEKBAR -> f.setNumber(new FinPADNumberDto(d.getSeekbar() == null || d.getSeekbar().getValue() == null ? null
                    : BigDecimal.valueOf(d.getSeekbar().getValue())));
            case DATE_PICKER -> f.setDateTime(new FinPADDateTimeDto(d.getDate() == null || d.getDate().getValue() == null ? null
                    : d.getDate().getValue().atStartOfDay()));
            case TIME_PICKER -> f.setDateTime(new FinPADDateTimeDto(d.getTime() == null || d.getTime().getValue() == null ? null
                    : d.getTime().getValue().atDate(LocalDate.now())));
            case DATETIME_PICKER -> f.setDateTime(new FinPADDateTimeDto(d.getDatetime() == null ? null : d.getDatetime().getValue()));
            case ENTITY -> f.setEntity(d.getEntity() == null ? null : new FinPADEntityDto(d.getEntity().getEntityTypeId(), d.getEntity().isNative(),
                    d.getEntity().isMultiselect(), d.getEntity().getEntityId(), d.getEntity().getMultiEntityIds(), d.getEntity().getValue(), d.getEntity().getValues()));
            case PICTURE, TAKE_PHOTO, SIGNATURE -> f.setImage(new FinPADImageDto(d.getImage() == null ? null : d.getImage().getImage()));
            default -> f.setString(new FinPADStringDto(text(d)));
        }
        return f;
    }

    private static String text(ExeProcessDetailDto d) {
        return switch (d.getProcessActionDetailsType()) {
            case DROPDOWN -> d.getDropdown() == null ? null : d.getDropdown().getValue();
            case RADIO -> d.getRadio() == null ? null : d.getRadio().getValue();
            case EMAIL -> d.getEmail() == null ? null : d.getEmail().getValue();
            case PHONE_NUMBER -> d.getPhoneNumber() == null ? null : d.getPhoneNumber().getValue();
            case GPS_NAVIGATION -> d.getGpsNavigation() == null ? null : d.getGpsNavigation().getAddress();
            case ACQUIRE_GPS -> d.getGpsCapture() == null ? null : d.getGpsCapture().getLat() + ", " + d.getGpsCapture().getLon();
            case ADDRESS -> d.getAddress() == null ? null : StringUtils.getAddress(d.getAddress());
            default -> d.getString() == null ? null : d.getString().getValue();
        };
    }

    private static <T> List<T> inOrder(List<T> items, Function<T, Integer> seqNo) {
        List<T> sorted = new ArrayList<>(list(items));
        sorted.sort(Comparator.comparing(seqNo, Comparator.nullsLast(Comparator.naturalOrder())));
        return sorted;
    }

    private static <T> List<T> list(List<T> items) {
        return items != null ? items : List.of();
    }

    private static List<String> names(List<SimpleDto> items) {
        return list(items).stream().map(SimpleDto::getName).toList();
    }
}
