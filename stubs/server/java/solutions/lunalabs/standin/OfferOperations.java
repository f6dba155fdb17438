// Stand-in for the backend server, which is not in this repository: it only serves the client here.
package solutions.lunalabs.standin;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.Year;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import solutions.lunalabs.blagajna.base.offers.offers.editoffer.OfferItemModel;
import solutions.lunalabs.blagajna.base.util.OfferItemValuesCalculation;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.CancelOffer;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.CancelOfferToProject;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.ConvertOfferToProject;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.CopyOfferToProjectConversion;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.CreateOfferToProject;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.FinishOffer;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetOffer;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetOfferToProject;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.PrepareCollectionForOffer;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchOffers;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateOffer;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateOfferToProject;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateProject;
import solutions.lunalabs.blagajna.util.DateTimeUtil;
import solutions.lunalabs.blagajna.util.Dozer;
import solutions.lunalabs.blagajna.util.ProjectUtil;
import solutions.lunalabs.hermes.enums.OfferStatus;
import solutions.lunalabs.hermes.enums.OfferToProjectStatus;
import solutions.lunalabs.hermes.model.base.UserSimpleDto;
import solutions.lunalabs.hermes.model.base.administration.settings.offer.SettingsOfferDto;
import solutions.lunalabs.hermes.model.company.CompanyDto;
import solutions.lunalabs.hermes.model.company.simpledto.CompanySimpleDto;
import solutions.lunalabs.hermes.model.customer.CustomerDto;
import solutions.lunalabs.hermes.model.customer.simpledto.CustomerSimpleDto;
import solutions.lunalabs.hermes.model.offer.OfferDto;
import solutions.lunalabs.hermes.model.offer.OfferItemComponentDto;
import solutions.lunalabs.hermes.model.offer.OfferItemDto;
import solutions.lunalabs.hermes.model.offer.simpledto.OfferItemComponentSimpleDto;
import solutions.lunalabs.hermes.model.offer.simpledto.OfferItemSimpleDto;
import solutions.lunalabs.hermes.model.offer.simpledto.OfferSimpleDto;
import solutions.lunalabs.hermes.model.offertoproject.OfferToProjectDto;
import solutions.lunalabs.hermes.model.offertoproject.WorkSubOrderAssignedOfferItemsDto;
import solutions.lunalabs.hermes.model.pos.simpledto.ProductSimpleDto;
import solutions.lunalabs.hermes.model.project.ProjectDto;
import solutions.lunalabs.hermes.model.project.ProjectTypeDto;
import solutions.lunalabs.hermes.model.project.ProjectUpdateDto;
import solutions.lunalabs.hermes.model.project.workorder.WSOPlannedResourceDto;
import solutions.lunalabs.hermes.model.project.workorder.WorkOrderDto;
import solutions.lunalabs.hermes.model.project.workorder.simpledto.ProjectSimpleDto;
import solutions.lunalabs.hermes.model.stock.ProductCollectionDto;
import solutions.lunalabs.hermes.model.stock.WarehouseItemDto;
import solutions.lunalabs.hermes.model.stock.WhMovementDto;
import solutions.lunalabs.hermes.model.stock.simpledto.WarehouseItemSimpleDto;
import solutions.lunalabs.hermes.transport.offer.OfferDtoRequest;
import solutions.lunalabs.hermes.transport.offer.OfferDtoResponse;
import solutions.lunalabs.hermes.transport.offer.OfferToProjectDtoRequest;
import solutions.lunalabs.hermes.transport.offer.OfferToProjectDtoResponse;
import solutions.lunalabs.hermes.transport.project.ProjectDtoRequest;
import solutions.lunalabs.hermes.transport.project.ProjectDtoResponse;
import solutions.lunalabs.hermes.utils.StringUtils;

/**
 * Offers and the projects made from them: an offer numbered and STARTED when first saved, then
 * finished or canceled; the items of a product collection offered as one item's components; an
 * offer's conversion to a project, which stores the project from the offer and its customer, with
 * the work sub-orders set in the conversion under one work order, planning the offer items assigned to them;
 * a conversion copied, STARTED, for another customer.
 * Projects are kept with their number, status (by their dates) and customer's name, which their lists show.
 */
final class OfferOperations {

    /** An offer as the server keeps it: with its number, status and the names its list shows. */
    public static final class Offer extends OfferDto {
        public String number;
        public OfferStatus status;
        public String creatorString;
        public String physicalCustomerString;
        public String companyCustomerString;
    }

    /** A conversion of an offer to a project, with the customer's name its list shows. */
    public static final class OfferToProject extends OfferToProjectDto {
        public String customerString;
    }

    /** A project as the server keeps it: with its number, status, customer's name and the offer it was made from. */
    public static final class Project extends ProjectUpdateDto {
        public String code;
        public String status;
        public String customerName;
        public OfferDto offer;
    }

    private OfferOperations() {
    }

    static void register(Map<Class<?>, Operation> ops) {
        ops.put(UpdateOffer.class, call -> {
            Offer offer = call.store().copy(((OfferDtoRequest) call.request()).getOffer(), Offer.class);
            Offer stored = StockOperations.find(call.store(), Offer.class, offer.getGuid());
            offer.number = stored != null ? stored.number : number(call.store());
            offer.status = stored != null ? stored.status : OfferStatus.STARTED;
            offer.setDate(offer.getDate() != null ? offer.getDate() : System.currentTimeMillis());
            offer.creatorString = offer.getCreator() != null ? StringUtils.getPersonName(offer.getCreator()) : null;
            offer.physicalCustomerString = offer.getPhysicalCustomer() != null ? StringUtils.getPersonName(offer.getPhysicalCustomer()) : "";
            offer.companyCustomerString = offer.getCompanyCustomer() != null ? offer.getCompanyCustomer().getFirstName() : "";
            call.store().put(offer);
            return offer(call, offer);
        });
        ops.put(GetOffer.class, call -> offer(call, StockOperations.find(call.store(), Offer.class, ((OfferDtoRequest) call.request()).getGuid())));
        ops.put(FinishOffer.class, call -> offer(call, status(call, ((OfferDtoRequest) call.request()).getGuid(), OfferStatus.FINISHED)));
        ops.put(CancelOffer.class, call -> offer(call, status(call, ((OfferDtoRequest) call.request()).getGuid(), OfferStatus.CANCELED)));
        ops.put(SearchOffers.class, call -> {
            OfferDtoRequest req = (OfferDtoRequest) call.request();
            OfferStatus[] only = req.getOfferStatusFilters();
            if (only == null || only.length == 0) {
                return call.generic();
            }
            // only those of the statuses asked for, paged and counted after that
            return StandInServer.narrowed(call, OfferDtoResponse::getOffers, OfferDtoResponse::setOffers, o -> Arrays.asList(only).contains(o.getStatus()));
        });
        ops.put(PrepareCollectionForOffer.class, call -> {
            OfferDtoRequest req = (OfferDtoRequest) call.request();
            OfferDtoResponse res = new OfferDtoResponse();
            res.setOfferItemComponents(new ArrayList<>());
            for (ProductCollectionDto collection : call.store().all(ProductCollectionDto.class)) {
                if (collection.getProduct() != null && req.getGuid().equals(String.valueOf(collection.getProduct().getGuid()))) {
                    collection.getProductComponents().forEach(c -> res.getOfferItemComponents().add(component(call.store(), c.getWarehouseItem(), c.getQuantity(), req.getMaterialDiscount())));
                }
            }
            return StandInServer.succeeded(res);
        });

        ops.put(CreateOfferToProject.class, call -> {
            OfferToProjectDtoRequest req = (OfferToProjectDtoRequest) call.request();
            Offer offer = status(call, req.getOfferGuid(), OfferStatus.CONVERTING_TO_PROJECT);
            OfferToProject conversion = new OfferToProject();
            conversion.setStatus(OfferToProjectStatus.STARTED);
            conversion.setOffer(call.store().copy(offer, OfferDto.class));
            conversion.setOfferTitle(offer.getTitle());
            conversion.setOfferNumber(offer.number);
            conversion.setOfferDate(offer.getDate());
            conversion.setProjectName(offer.getTitle());
            conversion.setPhysicalCustomer(StockOperations.find(call.store(), CustomerDto.class, req.getPhysicalCustomerId()));
            conversion.setCompanyCustomer(StockOperations.find(call.store(), CompanyDto.class, req.getCompanyCustomerId()));
            conversion.setWsoAssignedOfferItems(new ArrayList<>());
            return conversion(call, conversion);
        });
        ops.put(CopyOfferToProjectConversion.class, call -> {
            OfferToProjectDtoRequest req = (OfferToProjectDtoRequest) call.request();
            OfferToProject copy = StockOperations.find(call.store(), OfferToProject.class, req.getGuid());
            if (copy != null) {
                // a new conversion, STARTED, for the customer picked, with its own copies of the assigned offer items
                copy.setGuid(null);
                copy.setCreatedAt(null);
                copy.setStatus(OfferToProjectStatus.STARTED);
                copy.setPhysicalCustomer(StockOperations.find(call.store(), CustomerDto.class, req.getPhysicalCustomerId()));
                copy.setCompanyCustomer(StockOperations.find(call.store(), CompanyDto.class, req.getCompanyCustomerId()));
                (copy.getWsoAssignedOfferItems() != null ? copy.getWsoAssignedOfferItems() : List.<WorkSubOrderAssignedOfferItemsDto>of()).forEach(w -> w.setGuid(null));
            }
            return conversion(call, copy);
        });
        ops.put(UpdateOfferToProject.class, call -> conversion(call, call.store().copy(((OfferToProjectDtoRequest) call.request()).getOfferToProjectDto(), OfferToProject.class)));
        ops.put(GetOfferToProject.class, call -> conversion(call, StockOperations.find(call.store(), OfferToProject.class, ((OfferToProjectDtoRequest) call.request()).getGuid())));
        ops.put(CancelOfferToProject.class, call -> {
            OfferToProject conversion = StockOperations.find(call.store(), OfferToProject.class, ((OfferToProjectDtoRequest) call.request()).getGuid());
            if (conversion != null) {
                conversion.setStatus(OfferToProjectStatus.CANCELED);
                status(call, String.valueOf(conversion.getOffer().getGuid()), OfferStatus.FINISHED);
            }
            return conversion(call, conversion);
        });
        ops.put(ConvertOfferToProject.class, call -> {
            OfferToProject conversion = StockOperations.find(call.store(), OfferToProject.class, ((OfferToProjectDtoRequest) call.request()).getGuid());
            if (conversion != null && conversion.getStatus() == OfferToProjectStatus.STARTED) {
                Project project = new Project();
                project.setName(conversion.getProjectName());
                project.setDescription(conversion.getProjectDescription());
                project.setStart(conversion.getProjectStart());
                project.setFinish(conversion.getProjectFinish());
                project.setDeadline(conversion.getProjectDeadline());
                project.setType(StockOperations.find(call.store(), ProjectTypeDto.class, conversion.getProjectTypeGuid()));
                project.offer = conversion.getOffer();
                if (conversion.getPhysicalCustomer() != null) {
                    project.setCustomers(List.of(call.store().copy(conversion.getPhysicalCustomer(), CustomerSimpleDto.class)));
                }
                if (conversion.getCompanyCustomer() != null) {
                    project.setCompanies(List.of(call.store().copy(conversion.getCompanyCustomer(), CompanySimpleDto.class)));
                }
                project(call, project);
                workOrders(call.store(), conversion, project);
                conversion.setStatus(OfferToProjectStatus.FINISHED);
                status(call, String.valueOf(conversion.getOffer().getGuid()), OfferStatus.CONVERTED_TO_PROJECT);
            }
            return conversion(call, conversion);
        });
        ops.put(UpdateProject.class, call -> {
            Project project = project(call, call.store().copy(((ProjectDtoRequest) call.request()).getProject(), Project.class));
            ProjectDtoResponse res = new ProjectDtoResponse();
            res.setProject(call.store().copy(project, ProjectSimpleDto.class));
            return StandInServer.succeeded(res);
        });
    }

    /**
     * The next offer's number as the offer settings lay it out: prefix, sequence (zero-padded to
     * its places) and year joined by the delimiter, the year first unless it goes last, and suffix.
     */
    private static String number(Store store) {
        SettingsOfferDto settings = settings(store);
        String delimiter = settings.getNumberingDelimiter() != null ? settings.getNumberingDelimiter() : "-";
        String sequence = String.format("%0" + Math.max(1, settings.getNumberingSeqMinPlaces() != null ? settings.getNumberingSeqMinPlaces() : 1) + "d",
                store.all(Offer.class).size() + 1);
        String year = String.valueOf(Year.now().getValue());
        String number = Boolean.TRUE.equals(settings.getNumberingShowYearLast()) ? sequence + delimiter + year : year + delimiter + sequence;
        return (settings.getNumberingPrefix() != null ? settings.getNumberingPrefix() : "") + number
                + (settings.getNumberingSuffix() != null ? settings.getNumberingSuffix() : "");
    }

    private static SettingsOfferDto settings(Store store) {
        return store.all(SettingsOfferDto.class).stream().findFirst().orElse(new SettingsOfferDto());
    }

    /**
     * Stores a project, numbered when new (starting that day unless given a start), with its customer's name and
     * offer, in the state its dates give it (CREATED before its start, FINISHED from its finish, else OPEN).
     */
    private static Project project(Call call, Project project) {
        Project stored = StockOperations.find(call.store(), Project.class, project.getGuid());
        project.setStart(project.getStart() != null ? project.getStart() : LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli());
        project.code = stored != null ? stored.code : (call.store().all(Project.class).size() + 1) + "/" + Year.now();
        project.status = state(project.getStart(), project.getFinish());
        project.offer = stored != null ? stored.offer : project.offer;
        project.customerName = project.getCustomers() != null && !project.getCustomers().isEmpty() ? StringUtils.getPersonName(project.getCustomers().get(0))
                : project.getCompanies() != null && !project.getCompanies().isEmpty() ? project.getCompanies().get(0).getFirstName() : null;
        call.store().put(project);
        return project;
    }

    /** The state that a project's dates give it now, by the client's rule (ProjectUtil); CREATED while it has no start. */
    static String state(Long start, Long finish) {
        return start == null ? "CREATED"
                : ProjectUtil.getProjectStatus(solutions.lunalabs.blagajna.model.project.Project.builder().start(start).finish(finish).build());
    }

    /**
     * The work sub-orders set in a conversion, stored as the project screens store them: under one work order of the
     * project with the offer's number, each with its offer items as planned resources (a warehouse item, a product
     * collection's components times its quantity, or an entry of its own).
     */
    private static void workOrders(Store store, OfferToProject conversion, Project project) {
        if (conversion.getWsoAssignedOfferItems() == null || conversion.getWsoAssignedOfferItems().isEmpty()) {
            return;
        }
        ProjectOperations.WorkOrder order = new ProjectOperations.WorkOrder();
        order.setProject(store.copy(project, ProjectDto.class));
        order.setStart(project.getStart());
        order.setFinish(project.getFinish());
        order.setOfferNumber(conversion.getOfferNumber());
        ProjectOperations.workOrder(store, order);
        for (WorkSubOrderAssignedOfferItemsDto template : conversion.getWsoAssignedOfferItems()) {
            ProjectOperations.WorkSubOrder wso = new ProjectOperations.WorkSubOrder();
            wso.setName(template.getWorkSubOrderTitle());
            wso.setStart(project.getStart());
            wso.setFinish(project.getFinish());
            wso.setWorkOrder(store.copy(order, WorkOrderDto.class));
            wso.setWsoPlannedResources(new ArrayList<>());
            for (OfferItemDto item : template.getOfferItems() != null ? template.getOfferItems() : List.<OfferItemDto>of()) {
                if (item.getOfferItemComponents() != null && !item.getOfferItemComponents().isEmpty()) {
                    item.getOfferItemComponents().forEach(c -> wso.getWsoPlannedResources().add(planned(c.getWarehouseItem(),
                            c.getQuantity() != null && item.getQuantity() != null ? c.getQuantity().multiply(item.getQuantity()) : null,
                            c.getHoursSum() != null && item.getQuantity() != null ? c.getHoursSum().multiply(item.getQuantity()) : null, null)));
                } else {
                    wso.getWsoPlannedResources().add(planned(item.getWarehouseItem(), item.getQuantity(), item.getHoursSum(), item.getWarehouseItem() == null ? item : null));
                }
            }
            ProjectOperations.workSubOrder(store, wso);
        }
    }

    /** A planned resource of a warehouse item, or else an entry of its own named as the offer item, with its hours (none as 0). */
    private static WSOPlannedResourceDto planned(WarehouseItemDto item, BigDecimal quantity, BigDecimal hours, OfferItemDto entry) {
        WSOPlannedResourceDto resource = new WSOPlannedResourceDto();
        resource.setWarehouseItem(item);
        resource.setQuantity(quantity);
        resource.setMilliseconds(hours != null ? DateTimeUtil.hoursToMillis(hours) : 0L);
        if (entry != null) {
            resource.setCustomResourceName(entry.getDisplayedName());
            resource.setCustomResourceDetails(entry.getAdditionalDescription());
            resource.setCustomUnitOfMeasure(entry.getUnitOfMeasure());
        }
        return resource;
    }

    /** The stored offer with this guid, moved on to a status. */
    private static Offer status(Call call, String guid, OfferStatus status) {
        Offer offer = StockOperations.find(call.store(), Offer.class, guid);
        if (offer != null) {
            offer.status = status;
            call.store().put(offer);
        }
        return offer;
    }

    /** An offer answered as the editor reads it: its header, creator, customer and items. */
    private static Object offer(Call call, Offer offer) {
        OfferDtoResponse res = new OfferDtoResponse();
        if (offer != null) {
            Store store = call.store();
            res.setOffer(store.copy(offer, OfferSimpleDto.class));
            res.setCreator(offer.getCreator() != null ? store.copy(offer.getCreator(), UserSimpleDto.class) : null);
            res.setPhysicalCustomer(offer.getPhysicalCustomer() != null ? store.copy(offer.getPhysicalCustomer(), CustomerSimpleDto.class) : null);
            res.setCompanyCustomer(offer.getCompanyCustomer() != null ? store.copy(offer.getCompanyCustomer(), CompanySimpleDto.class) : null);
            List<OfferItemSimpleDto> items = new ArrayList<>();
            for (OfferItemDto item : offer.getOfferItems() != null ? offer.getOfferItems() : List.<OfferItemDto>of()) {
                OfferItemSimpleDto simple = store.copy(item, OfferItemSimpleDto.class);
                simple.setProductSimpleDto(item.getProduct() != null ? store.copy(item.getProduct(), ProductSimpleDto.class) : null);
                simple.setWarehouseItemSimpleDto(item.getWarehouseItem() != null ? store.copy(item.getWarehouseItem(), WarehouseItemSimpleDto.class) : null);
                List<OfferItemComponentSimpleDto> components = new ArrayList<>();
                for (OfferItemComponentDto component : item.getOfferItemComponents() != null ? item.getOfferItemComponents() : List.<OfferItemComponentDto>of()) {
                    OfferItemComponentSimpleDto c = store.copy(component, OfferItemComponentSimpleDto.class);
                    c.setWarehouseItemSimpleDto(component.getWarehouseItem() != null ? store.copy(component.getWarehouseItem(), WarehouseItemSimpleDto.class) : null);
                    components.add(c);
                }
                simple.setOfferItemComponentSimpleDtos(components);
                items.add(simple);
            }
            res.setOfferItems(items);
        }
        return StandInServer.succeeded(res);
    }

    /**
     * A collection's component as an offer item component: the warehouse item with its quantity,
     * the catalogue price and rebate of its latest delivery, and the material discount asked for;
     * its prices and sums worked out from these as the offer's items are, rounded to the offer
     * settings' middle places, its final prices (no offer discount, the settings' VAT) to their end places.
     */
    private static OfferItemComponentSimpleDto component(Store store, WarehouseItemDto item, BigDecimal quantity, BigDecimal discount) {
        OfferItemComponentSimpleDto component = new OfferItemComponentSimpleDto();
        WarehouseItemSimpleDto simple = StockOperations.find(store, WarehouseItemSimpleDto.class, item.getGuid());
        component.setWarehouseItemSimpleDto(simple);
        component.setDisplayedName(simple.getDisplayedName() != null ? simple.getDisplayedName() : simple.getName());
        component.setUnitOfMeasure(simple.getMerskaEnota());
        component.setQuantity(quantity);
        component.setDiscount(discount != null ? discount : BigDecimal.ZERO);
        if (simple.getNormSimpleDto() != null) {
            component.setNormId(simple.getNormSimpleDto().getGuid());
            component.setNormName(simple.getNormSimpleDto().getName());
        }
        component.setNormMinutes(simple.getNormMinutes());
        for (StockOperations.ItemDeliveryNote note : store.all(StockOperations.ItemDeliveryNote.class)) {
            for (WhMovementDto movement : note.whMovements) {
                if (item.getGuid().equals(movement.getWarehouseItem().getGuid())) {
                    component.setCataloguePrice(movement.getCataloguePrice());
                    component.setRebate(movement.getRebate());
                }
            }
        }
        SettingsOfferDto settings = settings(store);
        OfferItemModel model = new OfferItemModel(settings.getMidRoundingDecimalPlaces(), settings.getEndRoundingDecimalPlaces());
        Dozer.getMapper().map(component, model);
        model.setCataloguePrice(Objects.requireNonNullElse(component.getCataloguePrice(), BigDecimal.ZERO));
        model.setOfferDiscount(BigDecimal.ZERO);
        model.setVat(Objects.requireNonNullElse(settings.getDefaultVatPercent(), BigDecimal.ZERO));
        // priced as the offer's own items are; a component with no delivery yet keeps no catalogue price
        BigDecimal cataloguePrice = component.getCataloguePrice();
        Dozer.getMapper().map(OfferItemValuesCalculation.calculateForRebateOrCatPrice(model), component);
        component.setCataloguePrice(cataloguePrice);
        return component;
    }

    /** Stores a conversion, with its customer's name, and answers it. */
    private static Object conversion(Call call, OfferToProject conversion) {
        OfferToProjectDtoResponse res = new OfferToProjectDtoResponse();
        if (conversion != null) {
            conversion.customerString = conversion.getPhysicalCustomer() != null ? StringUtils.getPersonName(conversion.getPhysicalCustomer())
                    : conversion.getCompanyCustomer() != null ? conversion.getCompanyCustomer().getFirstName() : null;
            call.store().put(conversion);
            res.setOfferToProject(call.store().copy(conversion, OfferToProjectDto.class));
        }
        return StandInServer.succeeded(res);
    }
}
