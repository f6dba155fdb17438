// Stand-in for the backend server, which is not in this repository: it only serves the client here.
package solutions.lunalabs.standin;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.time.Instant;
import java.time.LocalDate;
import java.time.Year;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import solutions.lunalabs.blagajna.infrastructure.sync.implementations.CancelBalanceSheet;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.CheckForConDiary;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.CheckForUnfinishedWSOs;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.CheckForUnfinishedWorkDiaries;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.FinishBalanceSheet;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.FinishConstructionSite;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.FinishWorkDiary;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetBalanceSheet;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetGeneralAnalytics;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetProject;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetWorkDiary;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetWorkOrder;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetWorkSubOrder;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.RemovePdfFromBalanceSheet;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchPlannedCustomResources;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateBalanceSheet;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateConstructionSite;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateWorkDiary;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateWorkOrder;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateWorkSubOrder;
import solutions.lunalabs.hermes.enums.BalanceSheetStatus;
import solutions.lunalabs.hermes.enums.ConDiaryStatus;
import solutions.lunalabs.hermes.enums.ConstructionSiteStatus;
import solutions.lunalabs.hermes.enums.WorkDiaryStatus;
import solutions.lunalabs.hermes.enums.WorkSubOrderStatus;
import solutions.lunalabs.hermes.model.BaseDtoModel;
import solutions.lunalabs.hermes.model.base.UserSimpleDto;
import solutions.lunalabs.hermes.model.offer.simpledto.OfferSimpleDto;
import solutions.lunalabs.hermes.model.pos.balancesheet.BalanceSheetDto;
import solutions.lunalabs.hermes.model.pos.balancesheet.BalanceSheetSimpleDto;
import solutions.lunalabs.hermes.model.pos.balancesheet.BalanceSheetWDDto;
import solutions.lunalabs.hermes.model.pos.simpledto.TransactionSimpleDto;
import solutions.lunalabs.hermes.model.project.ConstructionSiteDto;
import solutions.lunalabs.hermes.model.project.projectstructuredto.ProjectStructureDto;
import solutions.lunalabs.hermes.model.project.projectstructuredto.WorkOrderStructureDto;
import solutions.lunalabs.hermes.model.project.projectstructuredto.WorkSubOrderStructureDto;
import solutions.lunalabs.hermes.model.project.workdiary.ConDiaryDto;
import solutions.lunalabs.hermes.model.project.workdiary.ConDiaryWeatherDto;
import solutions.lunalabs.hermes.model.project.workdiary.ConDiaryWorkersGroupDto;
import solutions.lunalabs.hermes.model.project.workdiary.WorkDiaryUpdateDto;
import solutions.lunalabs.hermes.model.project.workorder.WSOPlannedResourceDto;
import solutions.lunalabs.hermes.model.project.workorder.WorkDiaryUsedTimeDto;
import solutions.lunalabs.hermes.model.project.workorder.WorkOrderDto;
import solutions.lunalabs.hermes.model.project.workorder.WorkSubOrderDto;
import solutions.lunalabs.hermes.model.project.workorder.simpledto.ConstructionSiteSimpleDto;
import solutions.lunalabs.hermes.model.project.workorder.simpledto.ProjectSimpleDto;
import solutions.lunalabs.hermes.model.project.workorder.simpledto.WSOPlannedResourceSimpleDto;
import solutions.lunalabs.hermes.model.project.workorder.simpledto.WorkDiarySimpleDto;
import solutions.lunalabs.hermes.model.project.workorder.simpledto.WorkDiaryUsedResourceSimpleDto;
import solutions.lunalabs.hermes.model.project.workorder.simpledto.WorkDiaryUsedTimeSimpleDto;
import solutions.lunalabs.hermes.model.project.workorder.simpledto.WorkOrderSimpleDto;
import solutions.lunalabs.hermes.model.project.workorder.simpledto.WorkSubOrderSimpleDto;
import solutions.lunalabs.hermes.model.stock.VirtualWarehouseDto;
import solutions.lunalabs.hermes.model.stock.WarehouseDto;
import solutions.lunalabs.hermes.model.stock.simpledto.ItemDeliveryNoteSimpleDto;
import solutions.lunalabs.hermes.model.stock.simpledto.WarehouseItemSimpleDto;
import solutions.lunalabs.hermes.transport.project.AnalyticsDtoResponse;
import solutions.lunalabs.hermes.transport.project.ConstructionSiteDtoRequest;
import solutions.lunalabs.hermes.transport.project.ConstructionSiteDtoResponse;
import solutions.lunalabs.hermes.transport.project.ProjectDtoRequest;
import solutions.lunalabs.hermes.transport.project.ProjectDtoResponse;
import solutions.lunalabs.hermes.transport.project.balancesheets.BalanceSheetDtoRequest;
import solutions.lunalabs.hermes.transport.project.balancesheets.BalanceSheetDtoResponse;
import solutions.lunalabs.hermes.transport.project.condiary.ConDiaryDtoRequest;
import solutions.lunalabs.hermes.transport.project.condiary.ConDiaryDtoResponse;
import solutions.lunalabs.hermes.transport.project.workorder.FinishWorkDiaryDtoRequest;
import solutions.lunalabs.hermes.transport.project.workorder.WSOPlannedResourceDtoRequest;
import solutions.lunalabs.hermes.transport.project.workorder.WSOPlannedResourceDtoResponse;
import solutions.lunalabs.hermes.transport.project.workorder.WorkDiaryDtoRequest;
import solutions.lunalabs.hermes.transport.project.workorder.WorkDiaryDtoResponse;
import solutions.lunalabs.hermes.transport.project.workorder.WorkOrderDtoRequest;
import solutions.lunalabs.hermes.transport.project.workorder.WorkOrderDtoResponse;
import solutions.lunalabs.hermes.transport.project.workorder.WorkSubOrderDtoRequest;
import solutions.lunalabs.hermes.transport.project.workorder.WorkSubOrderDtoResponse;
import solutions.lunalabs.hermes.utils.StringUtils;

/**
 * Projects and construction sites: a work order numbered within its project, whose work orders
 * are those that refer to it; a work sub-order read with its planned resources (named, with the
 * time its diaries booked against them), its own work diaries, what was taken for it and what its
 * diaries used (materials and time); its custom planned resources offered to a diary's used time;
 * a work diary started as CREATED by the calling user, numbered within
 * its work sub-order, answered with its work sub-order, work order, project, site, materials and
 * used time, and confirmed when it is finished; a work order's check before it is finished answers its OPEN
 * sub-orders, a sub-order's check its diaries not yet confirmed; a
 * construction site has one diary a day, which the site's diary check answers (a new one for the
 * site, not yet stored, where the day has none). A project is read with its own customers, companies,
 * offer, work orders and what refers to it; the projects dashboard counts the projects by the state
 * their dates give them now; a balance sheet opens OPEN, numbered and dated (kept with what its list shows), is finished
 * FINISHED, cancelled CANCELED, loses only its PDF when that is removed, and sums what the diaries it
 * names used, under its project's work orders and sub-orders.
 */
final class ProjectOperations {

    /** A work order as the server keeps it: numbered within its project, with the names its lists show. */
    public static final class WorkOrder extends WorkOrderDto {
        public String fullCode;
        public Integer sequence;
        public String projectName;
        public String customerName;
        public String projectTypeString;
        public String responsiblePersonName;
    }

    /** A work sub-order as the server keeps it: numbered within its work order, with the names its lists show. */
    public static final class WorkSubOrder extends WorkSubOrderDto {
        public Integer sequence;
        public String workOrderFullCode;
        public String projectId;
        public String projectName;
        public String projectCustomerName;
        public String responsiblePersonName;
    }

    /** A construction site as the server keeps it: numbered, with its status and finish day. */
    public static final class ConstructionSite extends ConstructionSiteDto {
        public String code;
        public ConstructionSiteStatus status;
        public Long finish;
    }

    /**
     * A work diary as the server keeps it: with the user who started it, numbered within its work
     * sub-order, with its duration and that duration summed over its employees.
     */
    public static final class WorkDiary extends WorkDiaryUpdateDto {
        public String createdByUserFullName;
        public Integer sequence;
        public String fullCode;
        public Long duration;
        public Long fullDuration;
    }

    /** A balance sheet as the server keeps it: with its work diaries counted, and its project's title and customer, which its list shows. */
    public static final class BalanceSheet extends BalanceSheetDto {
        public String customerName;
        public String projectTitle;
        public Long numberOfWorkDiaries;
    }

    private ProjectOperations() {
    }

    static void register(Map<Class<?>, Operation> ops) {
        ops.put(UpdateConstructionSite.class, call -> {
            ConstructionSite stored = StockOperations.find(call.store(), ConstructionSite.class,
                    ((ConstructionSiteDtoRequest) call.request()).getConstructionSite().getGuid());
            ConstructionSiteDtoResponse res = (ConstructionSiteDtoResponse) call.generic();
            ConstructionSite site = StockOperations.find(call.store(), ConstructionSite.class, res.getConstructionSite().getGuid());
            site.code = stored != null ? stored.code : call.store().all(ConstructionSite.class).size() + "/" + Year.now();
            site.status = stored != null ? stored.status : ConstructionSiteStatus.CREATED;
            site.finish = stored != null ? stored.finish : null;
            call.store().put(site);
            res.getConstructionSite().setCode(site.code);
            res.getConstructionSite().setStatus(site.status);
            return res;
        });
        ops.put(FinishConstructionSite.class, call -> {
            ConstructionSiteDtoRequest req = (ConstructionSiteDtoRequest) call.request();
            ConstructionSite site = StockOperations.find(call.store(), ConstructionSite.class, req.getGuid());
            site.finish = req.getFinishDate();
            site.status = ConstructionSiteStatus.FINISHED;
            call.store().put(site);
            ConstructionSiteDtoResponse res = new ConstructionSiteDtoResponse();
            res.setConstructionSite(call.store().copy(site, ConstructionSiteSimpleDto.class));
            return StandInServer.succeeded(res);
        });
        ops.put(UpdateWorkOrder.class, call -> {
            WorkOrder order = workOrder(call.store(), call.store().copy(((WorkOrderDtoRequest) call.request()).getWorkOrder(), WorkOrder.class));
            WorkOrderDtoResponse res = new WorkOrderDtoResponse();
            res.setWorkOrder(call.store().copy(order, WorkOrderSimpleDto.class));
            return StandInServer.succeeded(res);
        });
        ops.put(GetWorkOrder.class, call -> {
            WorkOrderDtoResponse res = (WorkOrderDtoResponse) call.generic();
            WorkOrder order = StockOperations.find(call.store(), WorkOrder.class, ((WorkOrderDtoRequest) call.request()).getGuid());
            if (order != null && order.getProject() != null) {
                res.setProject(StockOperations.find(call.store(), ProjectSimpleDto.class, order.getProject().getGuid()));
            }
            return res;
        });
        ops.put(CheckForUnfinishedWSOs.class, call -> {
            UUID order = StandInServer.uuid(((WorkOrderDtoRequest) call.request()).getGuid());
            WorkOrderDtoResponse res = new WorkOrderDtoResponse();
            res.setWorkSubOrders(call.store().all(WorkSubOrder.class).stream()
                    .filter(w -> w.getStatus() == WorkSubOrderStatus.OPEN && w.getWorkOrder() != null && Objects.equals(order, w.getWorkOrder().getGuid()))
                    .map(w -> call.store().copy(w, WorkSubOrderSimpleDto.class)).toList());
            return StandInServer.succeeded(res);
        });
        ops.put(UpdateWorkSubOrder.class, call -> {
            WorkSubOrder wso = workSubOrder(call.store(), call.store().copy(((WorkSubOrderDtoRequest) call.request()).getWorkSubOrder(), WorkSubOrder.class));
            WorkSubOrderDtoResponse res = new WorkSubOrderDtoResponse();
            res.setWorkSubOrder(call.store().copy(wso, WorkSubOrderSimpleDto.class));
            return StandInServer.succeeded(res);
        });
        ops.put(GetWorkSubOrder.class, call -> {
            WorkSubOrderDtoResponse res = (WorkSubOrderDtoResponse) call.generic();
            WorkSubOrder wso = StockOperations.find(call.store(), WorkSubOrder.class, ((WorkSubOrderDtoRequest) call.request()).getGuid());
            WorkOrder order = wso == null || wso.getWorkOrder() == null ? null : StockOperations.find(call.store(), WorkOrder.class, wso.getWorkOrder().getGuid());
            if (order != null) {
                res.setWorkOrder(call.store().copy(order, WorkOrderSimpleDto.class));
                res.setProject(order.getProject() == null ? null : StockOperations.find(call.store(), ProjectSimpleDto.class, order.getProject().getGuid()));
                res.setProjectCustomer(order.customerName);
            }
            List<WorkDiary> diaries = wso == null ? List.of() : diaries(call.store(), wso.getGuid());
            res.setPlannedResources(wso == null ? List.of() : planned(call.store(), wso, diaries));
            res.setWsoQueuedTakenMaterials(wso == null ? List.of() : StockOperations.queued(call.store(), wso.getGuid()));
            res.setWsoGroupedTakenMaterials(wso == null ? List.of() : StockOperations.grouped(call.store(), wso.getGuid()));
            res.setWorkDiaries(diaries.stream().map(d -> call.store().copy(d, WorkDiarySimpleDto.class)).toList());
            res.setWorkDiariesCount(diaries.size());
            res.setUsedMaterials(usedMaterials(call.store(), diaries));
            res.setUsedTimes(usedTimes(diaries));
            return res;
        });
        ops.put(CheckForUnfinishedWorkDiaries.class, call -> {
            WorkSubOrder wso = StockOperations.find(call.store(), WorkSubOrder.class, call.keys().isEmpty() ? null : call.keys().get(0));
            WorkSubOrderDtoResponse res = new WorkSubOrderDtoResponse();
            res.setWorkDiaries((wso == null ? List.<WorkDiary>of() : diaries(call.store(), wso.getGuid())).stream()
                    .filter(d -> d.getStatus() == WorkDiaryStatus.CREATED).map(d -> call.store().copy(d, WorkDiarySimpleDto.class)).toList());
            return StandInServer.succeeded(res);
        });
        ops.put(SearchPlannedCustomResources.class, call -> {
            WSOPlannedResourceDtoRequest req = (WSOPlannedResourceDtoRequest) call.request();
            WorkSubOrder wso = StockOperations.find(call.store(), WorkSubOrder.class, req.getWorkSubOrderId());
            WSOPlannedResourceDtoResponse res = new WSOPlannedResourceDtoResponse();
            res.setWsoPlannedResources(new ArrayList<>());
            List<String> words = StandInServer.words(req.getSearchString());
            // its custom resources (neither a product nor a warehouse item) that hold the search words
            for (WSOPlannedResourceDto resource : wso != null && wso.getWsoPlannedResources() != null ? wso.getWsoPlannedResources() : List.<WSOPlannedResourceDto>of()) {
                WSOPlannedResourceSimpleDto custom = call.store().copy(resource, WSOPlannedResourceSimpleDto.class);
                if (resource.getProduct() == null && resource.getWarehouseItem() == null && StandInServer.holdsWords(custom, words)) {
                    res.getWsoPlannedResources().add(custom);
                }
            }
            return res;
        });
        ops.put(GetProject.class, call -> {
            ProjectDtoResponse res = (ProjectDtoResponse) call.generic();
            Store store = call.store();
            OfferOperations.Project project = StockOperations.find(store, OfferOperations.Project.class, ((ProjectDtoRequest) call.request()).getGuid());
            res.setProjectWorkOrders(orders(store, project == null ? null : project.getGuid()).stream().map(o -> store.copy(o, WorkOrderSimpleDto.class)).toList());
            if (project == null) {
                return res;
            }
            // its own customers, companies and offer, and the balance sheets, deliveries and transactions that refer to it
            // or its offer (the transactions also those of its balance sheets)
            res.setCustomers(project.getCustomers() != null ? project.getCustomers() : new ArrayList<>());
            res.setCompanies(project.getCompanies() != null ? project.getCompanies() : new ArrayList<>());
            res.setOffer(project.offer == null ? null : StockOperations.find(store, OfferSimpleDto.class, project.offer.getGuid()));
            Set<UUID> ties = new HashSet<>(List.of(project.getGuid()));
            if (project.offer != null) {
                ties.add(project.offer.getGuid());
            }
            res.setBalanceSheets(tied(store, BalanceSheetSimpleDto.class, ties));
            res.setItemDeliveries(tied(store, ItemDeliveryNoteSimpleDto.class, ties));
            res.getBalanceSheets().forEach(b -> ties.add(b.getGuid()));
            res.setOfferTransactions(tied(store, TransactionSimpleDto.class, ties));
            return res;
        });
        ops.put(GetGeneralAnalytics.class, call -> {
            // the stored projects by the state their dates give them now, as HOME counts them
            Map<String, Long> held = call.store().all(OfferOperations.Project.class).stream()
                    .collect(Collectors.groupingBy(p -> OfferOperations.state(p.getStart(), p.getFinish()), Collectors.counting()));
            AnalyticsDtoResponse res = new AnalyticsDtoResponse();
            res.setCountAll(held.values().stream().mapToLong(Long::longValue).sum());
            res.setCountCreated(held.getOrDefault("CREATED", 0L));
            res.setCountOpen(held.getOrDefault("OPEN", 0L));
            res.setCountFinished(held.getOrDefault("FINISHED", 0L));
            return res;
        });
        ops.put(UpdateBalanceSheet.class, call -> {
            BalanceSheet sheet = call.store().copy(((BalanceSheetDtoRequest) call.request()).getBalanceSheetDto(), BalanceSheet.class);
            BalanceSheet stored = StockOperations.find(call.store(), BalanceSheet.class, sheet.getGuid());
            sheet.setStatus(stored != null ? stored.getStatus() : BalanceSheetStatus.OPEN);
            // numbered and dated when first stored, such as 3/2026, and kept so on later saves
            sheet.setNumber(stored != null ? stored.getNumber() : StockOperations.number(call.store(), BalanceSheet.class));
            sheet.setDate(stored != null ? stored.getDate() : System.currentTimeMillis());
            return balanceSheet(call.store(), sheet);
        });
        ops.put(FinishBalanceSheet.class, call -> {
            BalanceSheet sheet = StockOperations.find(call.store(), BalanceSheet.class, ((BalanceSheetDtoRequest) call.request()).getGuid());
            if (sheet != null) {
                sheet.setStatus(BalanceSheetStatus.FINISHED);
            }
            return balanceSheet(call.store(), sheet);
        });
        // the path names the sheet: removing its PDF clears only the PDF, cancelling sets it CANCELED
        ops.put(RemovePdfFromBalanceSheet.class, call -> balanceSheet(call, sheet -> sheet.setAttachedPdf(null)));
        ops.put(CancelBalanceSheet.class, call -> balanceSheet(call, sheet -> sheet.setStatus(BalanceSheetStatus.CANCELED)));
        ops.put(GetBalanceSheet.class, call -> {
            BalanceSheetDtoResponse res = (BalanceSheetDtoResponse) call.generic();
            BalanceSheetDto sheet = res.getBalanceSheetDto();
            if (sheet == null || sheet.getProject() == null) {
                return res;
            }
            // what the diaries it names used, and its project's work orders and sub-orders with those diaries under them
            Store store = call.store();
            List<WorkDiary> diaries = (sheet.getBalanceSheetWDs() != null ? sheet.getBalanceSheetWDs() : List.<BalanceSheetWDDto>of()).stream()
                    .map(wd -> StockOperations.find(store, WorkDiary.class, wd.getWorkDiaryId())).filter(Objects::nonNull).toList();
            res.setWarehouseItemSums(usedMaterials(store, diaries).stream().map(used -> {
                WarehouseItemSimpleDto item = StockOperations.find(store, WarehouseItemSimpleDto.class, used.getWarehouseItemId());
                item.setQuantitySum(used.getUsedQuantity());
                return item;
            }).toList());
            res.setUsedTimes(usedTimes(diaries));
            List<WorkOrderStructureDto> structure = new ArrayList<>();
            for (WorkOrder order : orders(store, sheet.getProject().getGuid())) {
                List<WorkSubOrderStructureDto> subOrders = new ArrayList<>();
                for (WorkSubOrder wso : store.all(WorkSubOrder.class)) {
                    if (wso.getWorkOrder() != null && order.getGuid().equals(wso.getWorkOrder().getGuid())) {
                        subOrders.add(new WorkSubOrderStructureDto(store.copy(wso, WorkSubOrderSimpleDto.class), diaries.stream()
                                .filter(d -> wso.getGuid().equals(guid(d.getWorkSubOrder()))).map(d -> store.copy(d, WorkDiarySimpleDto.class)).toList()));
                    }
                }
                structure.add(new WorkOrderStructureDto(store.copy(order, WorkOrderSimpleDto.class), subOrders));
            }
            res.setProjectStructureDto(new ProjectStructureDto(StockOperations.find(store, ProjectSimpleDto.class, sheet.getProject().getGuid()), structure));
            return res;
        });
        ops.put(UpdateWorkDiary.class, call -> {
            WorkDiary diary = call.store().copy(((WorkDiaryDtoRequest) call.request()).getWorkDiary(), WorkDiary.class);
            WorkDiary stored = StockOperations.find(call.store(), WorkDiary.class, diary.getGuid());
            UserSimpleDto user = call.user();
            diary.setStatus(stored != null ? stored.getStatus() : WorkDiaryStatus.CREATED);
            diary.createdByUserFullName = stored != null ? stored.createdByUserFullName : user != null ? StringUtils.getPersonName(user) : null;
            WorkSubOrder wso = diary.getWorkSubOrder() == null ? null : StockOperations.find(call.store(), WorkSubOrder.class, diary.getWorkSubOrder().getGuid());
            diary.sequence = stored != null ? stored.sequence : (int) call.store().all(WorkDiary.class).stream()
                    .filter(d -> Objects.equals(guid(d.getWorkSubOrder()), guid(diary.getWorkSubOrder()))).count() + 1;
            diary.fullCode = (wso != null ? wso.getFullCode() + "-" : "") + diary.sequence;
            diary.duration = diary.getStart() != null && diary.getFinish() != null ? diary.getFinish() - diary.getStart() : null;
            diary.fullDuration = diary.duration != null ? diary.duration * (diary.getEmployees() != null ? diary.getEmployees().size() : 0) : null;
            call.store().put(diary);
            WorkDiaryDtoResponse res = new WorkDiaryDtoResponse();
            res.setWorkDiarySimpleDto(call.store().copy(diary, WorkDiarySimpleDto.class));
            return StandInServer.succeeded(res);
        });
        ops.put(GetWorkDiary.class, call -> {
            WorkDiaryDtoRequest req = (WorkDiaryDtoRequest) call.request();
            WorkDiaryDtoResponse res = (WorkDiaryDtoResponse) call.generic();
            WorkDiary diary = StockOperations.find(call.store(), WorkDiary.class, req.getGuid());
            if (diary == null) {
                return res;
            }
            WorkSubOrder wso = diary.getWorkSubOrder() == null ? null : StockOperations.find(call.store(), WorkSubOrder.class, diary.getWorkSubOrder().getGuid());
            WorkOrder order = wso == null || wso.getWorkOrder() == null ? null : StockOperations.find(call.store(), WorkOrder.class, wso.getWorkOrder().getGuid());
            ConstructionSiteDto site = diary.getConstructionSite() == null ? null
                    : StockOperations.find(call.store(), ConstructionSiteDto.class, diary.getConstructionSite().getGuid());
            Object ref = order != null && order.getProject() != null ? order.getProject().getGuid()
                    : site != null && site.getProject() != null ? site.getProject().getGuid() : null;
            OfferOperations.Project project = StockOperations.find(call.store(), OfferOperations.Project.class, ref);
            res.setWorkDiarySimpleDto(call.store().copy(diary, WorkDiarySimpleDto.class));
            res.setWorkSubOrderSimpleDto(wso == null ? null : call.store().copy(wso, WorkSubOrderSimpleDto.class));
            res.setWorkOrderSimpleDto(order == null ? null : call.store().copy(order, WorkOrderSimpleDto.class));
            res.setConstructionSiteSimpleDto(site == null ? null : StockOperations.find(call.store(), ConstructionSiteSimpleDto.class, site.getGuid()));
            res.setProjectSimpleDto(project == null ? null : StockOperations.find(call.store(), ProjectSimpleDto.class, project.getGuid()));
            res.setCustomerString(project != null ? project.customerName : null);
            if (Boolean.TRUE.equals(req.getIncludeEmployees())) {
                res.setEmployeeSimpleDtos(diary.getEmployees() != null ? diary.getEmployees() : new ArrayList<>());
            }
            // its used materials: those of its work sub-order with what is released to the sub-order and not used by
            // its other diaries, those of a warehouse with the warehouse's stock
            Map<UUID, BigDecimal> held = wso == null ? Map.of() : StockOperations.held(call.store(), wso.getGuid(), null, diary.getGuid());
            Map<List<UUID>, BigDecimal> stock = StockOperations.stock(call.store());
            res.setWhItemsOfQueuedResources(materials(call.store(), diary.getUsedResources(), r -> held.getOrDefault(r.getWarehouseItemId(), BigDecimal.ZERO)));
            res.setWhItemsOfQueuedWhResources(materials(call.store(), diary.getUsedWhResources(),
                    r -> stock.getOrDefault(List.of(r.getWarehouseItemId(), r.getForWarehouseId()), BigDecimal.ZERO)));
            res.setWarehouseItemSimpleDtos(new ArrayList<>(res.getWhItemsOfQueuedResources()));
            res.getWarehouseItemSimpleDtos().addAll(res.getWhItemsOfQueuedWhResources());
            // its used time, for its form and its overview alike
            List<WorkDiaryUsedTimeDto> times = diary.getUsedTimes() != null ? diary.getUsedTimes() : List.of();
            res.setWorkDiaryQueuedUsedTimes(new ArrayList<>(times));
            res.setWorkDiaryUsedTimes(new ArrayList<>(times));
            return res;
        });
        ops.put(FinishWorkDiary.class, call -> {
            WorkDiary diary = StockOperations.find(call.store(), WorkDiary.class, ((FinishWorkDiaryDtoRequest) call.request()).getWorkDiaryGuid());
            diary.setStatus(WorkDiaryStatus.CONFIRMED);
            call.store().put(diary);
            WorkDiaryDtoResponse res = new WorkDiaryDtoResponse();
            res.setWorkDiarySimpleDto(call.store().copy(diary, WorkDiarySimpleDto.class));
            return StandInServer.succeeded(res);
        });
        ops.put(CheckForConDiary.class, call -> {
            ConDiaryDtoRequest req = (ConDiaryDtoRequest) call.request();
            ConstructionSiteDto site = StockOperations.find(call.store(), ConstructionSiteDto.class, req.getConstructionSiteGuid());
            ConDiaryDto diary = call.store().all(ConDiaryDto.class).stream()
                    .filter(d -> d.getConstructionSite() != null && Objects.equals(d.getConstructionSite().getGuid(), site.getGuid())
                            && day(d.getDate()).equals(day(req.getPickedDate())))
                    .findFirst().orElse(null);
            if (diary == null) {
                diary = new ConDiaryDto();
                diary.setDate(req.getPickedDate());
                diary.setStatus(ConDiaryStatus.STARTED);
                diary.setConstructionSite(call.store().copy(site, ConstructionSiteSimpleDto.class));
                diary.setSiteName(site.getName());
                diary.setSiteManager(site.getSiteManagerName());
                diary.setSigner(site.getDiarySignerName());
                diary.setSupervisor(site.getResponsibleSupervisor());
                diary.setWeatherMorning(new ConDiaryWeatherDto());
                diary.setWeatherMidday(new ConDiaryWeatherDto());
                diary.setWeatherAfternoon(new ConDiaryWeatherDto());
                diary.setContractorWorkers(workers());
                diary.setHiredWorkers(workers());
                diary.setSubcontractorWorkers(workers());
            }
            ConDiaryDtoResponse res = new ConDiaryDtoResponse();
            res.setConDiary(diary);
            return StandInServer.succeeded(res);
        });
    }

    /** Stores a work order, numbered within its project when new, with the names its lists show. */
    static WorkOrder workOrder(Store store, WorkOrder order) {
        WorkOrder stored = StockOperations.find(store, WorkOrder.class, order.getGuid());
        OfferOperations.Project project = order.getProject() == null ? null
                : StockOperations.find(store, OfferOperations.Project.class, order.getProject().getGuid());
        order.sequence = stored != null ? stored.sequence : (int) store.all(WorkOrder.class).stream()
                .filter(o -> o.getProject() != null && o.getProject().getGuid().equals(order.getProject().getGuid())).count() + 1;
        order.fullCode = (project != null ? project.code + "-" : "") + order.sequence;
        order.projectName = project != null ? project.getName() : null;
        order.customerName = project != null ? project.customerName : null;
        order.projectTypeString = project != null && project.getType() != null ? project.getType().getName() : null;
        order.responsiblePersonName = order.getResponsiblePerson() != null ? StringUtils.getPersonName(order.getResponsiblePerson()) : null;
        store.put(order);
        return order;
    }

    /** Stores a work sub-order, numbered within its work order, in the status sent (OPEN when new), with the names its lists show. */
    static WorkSubOrder workSubOrder(Store store, WorkSubOrder wso) {
        WorkSubOrder stored = StockOperations.find(store, WorkSubOrder.class, wso.getGuid());
        WorkOrder order = wso.getWorkOrder() == null ? null : StockOperations.find(store, WorkOrder.class, wso.getWorkOrder().getGuid());
        wso.sequence = stored != null ? stored.sequence : (int) store.all(WorkSubOrder.class).stream()
                .filter(w -> order != null && w.getWorkOrder() != null && order.getGuid().equals(w.getWorkOrder().getGuid())).count() + 1;
        wso.setFullCode((order != null ? order.fullCode + "-" : "") + wso.sequence);
        wso.setStatus(wso.getStatus() != null ? wso.getStatus() : stored != null ? stored.getStatus() : WorkSubOrderStatus.OPEN);
        wso.workOrderFullCode = order != null ? order.fullCode : null;
        wso.projectId = order != null && order.getProject() != null ? String.valueOf(order.getProject().getGuid()) : null;
        wso.projectName = order != null ? order.projectName : null;
        wso.projectCustomerName = order != null ? order.customerName : null;
        wso.responsiblePersonName = wso.getResponsiblePerson() != null ? StringUtils.getPersonName(wso.getResponsiblePerson()) : null;
        store.put(wso);
        return wso;
    }

    /**
     * A diary's used resources as the warehouse items used, each with the quantity used, the quantity it may use and
     * the names of the warehouse and virtual warehouse it is used from.
     */
    private static List<WarehouseItemSimpleDto> materials(Store store, List<WorkDiaryUsedResourceSimpleDto> used,
                                                          Function<WorkDiaryUsedResourceSimpleDto, BigDecimal> available) {
        List<WarehouseItemSimpleDto> items = new ArrayList<>();
        for (WorkDiaryUsedResourceSimpleDto resource : used != null ? used : List.<WorkDiaryUsedResourceSimpleDto>of()) {
            WarehouseItemSimpleDto item = StockOperations.find(store, WarehouseItemSimpleDto.class, resource.getWarehouseItemId());
            if (item != null) {
                item.setUsedQuantity(resource.getUsedQuantity());
                item.setCurrentQuantity(available.apply(resource));
                item.setForWarehouseId(resource.getForWarehouseId());
                item.setForVirtualWarehouseId(resource.getForVirtualWarehouseId());
                WarehouseDto warehouse = StockOperations.find(store, WarehouseDto.class, resource.getForWarehouseId());
                VirtualWarehouseDto virtual = StockOperations.find(store, VirtualWarehouseDto.class, resource.getForVirtualWarehouseId());
                item.setWarehouseName(warehouse != null ? warehouse.getName() : null);
                item.setVirtualWarehouseName(virtual != null ? virtual.getName() : null);
                items.add(item);
            }
        }
        return items;
    }

    /** Stores a balance sheet, with what its list shows, and answers it. */
    private static Object balanceSheet(Store store, BalanceSheet sheet) {
        BalanceSheetDtoResponse res = new BalanceSheetDtoResponse();
        if (sheet != null) {
            sheet.numberOfWorkDiaries = sheet.getBalanceSheetWDs() != null ? (long) sheet.getBalanceSheetWDs().size() : 0L;
            sheet.projectTitle = sheet.getProject() != null ? sheet.getProject().getName() : null;
            sheet.customerName = sheet.getProject() != null ? sheet.getProject().getCustomerName() : null;
            store.put(sheet);
            res.setBalanceSheetDto(store.copy(sheet, BalanceSheetDto.class));
        }
        return StandInServer.succeeded(res);
    }

    /** Changes the balance sheet that the call's path names, stores it and answers it. */
    private static Object balanceSheet(Call call, Consumer<BalanceSheet> change) {
        BalanceSheet sheet = StockOperations.find(call.store(), BalanceSheet.class, call.keys().isEmpty() ? null : call.keys().get(0));
        if (sheet != null) {
            change.accept(sheet);
        }
        return balanceSheet(call.store(), sheet);
    }

    /** The work orders of a project. */
    private static List<WorkOrder> orders(Store store, UUID project) {
        return store.all(WorkOrder.class).stream().filter(o -> o.getProject() != null && Objects.equals(project, o.getProject().getGuid())).toList();
    }

    /** The stored items of an entity, as the given type, that refer to one of these guids by a field (an object's guid, or a guid). */
    private static <T> List<T> tied(Store store, Class<T> type, Set<UUID> guids) throws IllegalAccessException {
        List<T> items = new ArrayList<>();
        for (BaseDtoModel item : store.ofEntity(Store.entity(type))) {
            for (Field f : StandInServer.fields(item.getClass())) {
                Object v = f.get(item);
                if (v instanceof UUID u && guids.contains(u) || v instanceof BaseDtoModel b && guids.contains(b.getGuid())) {
                    items.add(store.copy(item, type));
                    break;
                }
            }
        }
        return items;
    }

    /** The work diaries of a work sub-order. */
    private static List<WorkDiary> diaries(Store store, UUID wso) {
        return store.all(WorkDiary.class).stream().filter(d -> wso.equals(guid(d.getWorkSubOrder()))).toList();
    }

    /**
     * A work sub-order's planned resources, each named by its product, else its warehouse item, else its own name,
     * with the time that its diaries booked against it (against the planned resource, or its warehouse item).
     */
    private static List<WSOPlannedResourceDto> planned(Store store, WorkSubOrder wso, List<WorkDiary> diaries) {
        List<WorkDiaryUsedTimeDto> times = diaries.stream().flatMap(d -> d.getUsedTimes() != null ? d.getUsedTimes().stream() : Stream.empty()).toList();
        List<WSOPlannedResourceDto> planned = new ArrayList<>();
        for (WSOPlannedResourceDto resource : wso.getWsoPlannedResources() != null ? wso.getWsoPlannedResources() : List.<WSOPlannedResourceDto>of()) {
            WSOPlannedResourceDto copy = store.copy(resource, WSOPlannedResourceDto.class);
            copy.setResourceName(copy.getProduct() != null ? copy.getProduct().getName()
                    : copy.getWarehouseItem() != null ? copy.getWarehouseItem().getName() : copy.getCustomResourceName());
            long used = 0;
            for (WorkDiaryUsedTimeDto time : times) {
                boolean against = time.getWsoPlannedResource() != null ? Objects.equals(time.getWsoPlannedResource().getGuid(), copy.getGuid())
                        : time.getWarehouseItem() != null && copy.getWarehouseItem() != null && Objects.equals(time.getWarehouseItem().getGuid(), copy.getWarehouseItem().getGuid());
                used += against && time.getUsedTime() != null ? time.getUsedTime() : 0;
            }
            copy.setUsedMilliseconds(used);
            planned.add(copy);
        }
        return planned;
    }

    /** What a work sub-order's diaries used, from the sub-order and from warehouses, by warehouse item, with its name and unit. */
    private static List<WorkDiaryUsedResourceSimpleDto> usedMaterials(Store store, List<WorkDiary> diaries) {
        Map<UUID, WorkDiaryUsedResourceSimpleDto> used = new LinkedHashMap<>();
        for (WorkDiary diary : diaries) {
            for (List<WorkDiaryUsedResourceSimpleDto> list : Arrays.asList(diary.getUsedResources(), diary.getUsedWhResources())) {
                for (WorkDiaryUsedResourceSimpleDto resource : list != null ? list : List.<WorkDiaryUsedResourceSimpleDto>of()) {
                    WarehouseItemSimpleDto item = StockOperations.find(store, WarehouseItemSimpleDto.class, resource.getWarehouseItemId());
                    if (item != null && resource.getUsedQuantity() != null) {
                        WorkDiaryUsedResourceSimpleDto sum = used.computeIfAbsent(item.getGuid(), g -> WorkDiaryUsedResourceSimpleDto.builder().guid(g)
                                .warehouseItemId(g).itemName(item.getName()).unitOfMeasure(item.getMerskaEnota()).usedQuantity(BigDecimal.ZERO).build());
                        sum.setUsedQuantity(sum.getUsedQuantity().add(resource.getUsedQuantity()));
                    }
                }
            }
        }
        return new ArrayList<>(used.values());
    }

    /** The time booked in a work sub-order's diaries, each named by its material, else its planned resource, else its work. */
    private static List<WorkDiaryUsedTimeSimpleDto> usedTimes(List<WorkDiary> diaries) {
        List<WorkDiaryUsedTimeSimpleDto> times = new ArrayList<>();
        for (WorkDiary diary : diaries) {
            for (WorkDiaryUsedTimeDto time : diary.getUsedTimes() != null ? diary.getUsedTimes() : List.<WorkDiaryUsedTimeDto>of()) {
                String material = time.getWarehouseItem() != null ? time.getWarehouseItem().getName()
                        : time.getWsoPlannedResource() != null ? time.getWsoPlannedResource().getCustomResourceName() : null;
                times.add(WorkDiaryUsedTimeSimpleDto.builder().guid(time.getGuid()).workName(time.getWorkName()).description(time.getDescription())
                        .materialName(material).materialSourceWorkName(material != null ? material : time.getWorkName())
                        .quantity(time.getQuantity()).unitOfMeasure(time.getUnitOfMeasure()).usedTime(time.getUsedTime()).build());
            }
        }
        return times;
    }

    private static UUID guid(WorkSubOrderSimpleDto wso) {
        return wso == null ? null : wso.getGuid();
    }

    private static LocalDate day(Long millis) {
        return Instant.ofEpochMilli(millis != null ? millis : System.currentTimeMillis()).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    /** A group of workers that the diary does not count yet. */
    private static ConDiaryWorkersGroupDto workers() {
        ConDiaryWorkersGroupDto group = new ConDiaryWorkersGroupDto();
        group.setActive(false);
        group.setLeadership(0);
        group.setConstructionWork(0);
        group.setCraftWork(0);
        group.setInstallationWork(0);
        group.setOtherWork(0);
        return group;
    }
}
