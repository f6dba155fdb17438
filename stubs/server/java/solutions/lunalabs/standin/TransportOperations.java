// Stand-in for the backend server, which is not in this repository: it only serves the client here.
package solutions.lunalabs.standin;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import solutions.lunalabs.blagajna.infrastructure.sync.implementations.CreatePlannedRouteFromTemplate;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.FinishPlannedRoute;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetDeliveryDocumentLineAnalytics;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetRouteStop;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetTransportAnalytics;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.RefreshDeliveryDocumentAnalytics;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchPlannedRouteForNameForDate;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchUniqueDeliveryDocumentLines;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.StartPlannedRoute;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateDeliveryDocument;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdatePlannedRoute;
import solutions.lunalabs.hermes.enums.DeliveryDocumentStatus;
import solutions.lunalabs.hermes.enums.PlannedRouteStatus;
import solutions.lunalabs.hermes.model.company.PointOfInterestDto;
import solutions.lunalabs.hermes.model.employee.simpledto.EmployeeSimpleDto;
import solutions.lunalabs.hermes.model.transportation.DeliveryDocumentDto;
import solutions.lunalabs.hermes.model.transportation.DeliveryDocumentLineDto;
import solutions.lunalabs.hermes.model.transportation.PlannedRouteDto;
import solutions.lunalabs.hermes.model.transportation.PlannedRouteSimpleDto;
import solutions.lunalabs.hermes.model.transportation.RouteStopDto;
import solutions.lunalabs.hermes.model.transportation.RouteStopSimpleDto;
import solutions.lunalabs.hermes.model.transportation.TemplateRouteDto;
import solutions.lunalabs.hermes.model.transportation.TemplateRouteStopSimpleDto;
import solutions.lunalabs.hermes.model.transportation.UniqueDeliveryDocumentLineDto;
import solutions.lunalabs.hermes.model.transportation.analytics.BasicCompanyInfo;
import solutions.lunalabs.hermes.model.transportation.analytics.BasicEmployeeInfo;
import solutions.lunalabs.hermes.model.transportation.analytics.CompanyStatusGroup;
import solutions.lunalabs.hermes.model.transportation.analytics.DocumentsPerDate;
import solutions.lunalabs.hermes.model.transportation.analytics.EmployeeStatusGroup;
import solutions.lunalabs.hermes.model.transportation.analytics.StatusCount;
import solutions.lunalabs.hermes.model.transportation.deliveryDocumentLineAnalytics.DeliveryDocumentLineAnalyticsDto;
import solutions.lunalabs.hermes.model.transportation.deliveryDocumentLineAnalytics.DeliveryDocumentLineAnalyticsResponse;
import solutions.lunalabs.hermes.transport.transportation.DeliveryDocumentDtoRequest;
import solutions.lunalabs.hermes.transport.transportation.DeliveryDocumentLineAnalyticsDtoRequest;
import solutions.lunalabs.hermes.transport.transportation.PlannedRouteDtoRequest;
import solutions.lunalabs.hermes.transport.transportation.PlannedRouteDtoResponse;
import solutions.lunalabs.hermes.transport.transportation.TemplateRouteDtoRequest;
import solutions.lunalabs.hermes.transport.transportation.TemplateRouteDtoResponse;
import solutions.lunalabs.hermes.transport.transportation.TransportAnalyticsDtoRequest;
import solutions.lunalabs.hermes.transport.transportation.TransportAnalyticsDtoResponse;
import solutions.lunalabs.hermes.transport.transportation.UniqueDeliveryDocumentLineSearchRequest;
import solutions.lunalabs.hermes.transport.transportation.UniqueDeliveryDocumentLineSearchResponse;
import solutions.lunalabs.hermes.utils.StringUtils;

/**
 * Transport: a delivery document starts as a DRAFT; a planned route keeps its stops, numbered in
 * order, and counts them, is started and finished (its actual start and its finish now), and is
 * found by its name and the day it is planned for; a template route makes a DRAFT planned route
 * for a day, at the template's time of that weekday; a route stop is read from its route; the
 * analytics count, for each day of the range, the delivery documents due that day by status, in
 * all and per company that asked for them and per employee who delivered them (or whose route of
 * that day stops at their point). The line analytics group the lines of the delivery documents
 * that match the filters (the document delivered, else due, in the date range; its company, point,
 * status; the route of that day that stops at its point; the chosen articles) by article (the line's
 * description) and unit, with their summed quantities and the total; a line has a status only once
 * a delivery confirms it, which nothing stores here, so the lines carry none and a line status
 * filter keeps none. The refresh answers them unfiltered. The articles to choose are the distinct
 * line descriptions of the stored delivery documents that hold the search text, paged.
 */
final class TransportOperations {

    private TransportOperations() {
    }

    static void register(Map<Class<?>, Operation> ops) {
        ops.put(UpdateDeliveryDocument.class, call -> {
            DeliveryDocumentDto document = ((DeliveryDocumentDtoRequest) call.request()).getDeliveryDocument();
            document.setStatus(document.getStatus() != null ? document.getStatus() : DeliveryDocumentStatus.DRAFT);
            return call.generic();
        });
        ops.put(UpdatePlannedRoute.class, call -> {
            plan(((PlannedRouteDtoRequest) call.request()).getRoute());
            return call.generic();
        });
        ops.put(StartPlannedRoute.class, call -> move(call, PlannedRouteStatus.STARTED));
        ops.put(FinishPlannedRoute.class, call -> move(call, PlannedRouteStatus.FINISHED));
        ops.put(SearchPlannedRouteForNameForDate.class, call -> {
            PlannedRouteDtoRequest req = (PlannedRouteDtoRequest) call.request();
            PlannedRouteDtoResponse res = new PlannedRouteDtoResponse();
            res.setSimpleRoutes(call.store().all(PlannedRouteSimpleDto.class).stream().filter(r -> Objects.equals(req.getRouteName(), r.getName())
                    && r.getPlannedStart() != null && r.getPlannedStart().toLocalDate().equals(req.getDate())).toList());
            return res;
        });
        ops.put(CreatePlannedRouteFromTemplate.class, call -> {
            TemplateRouteDtoRequest req = (TemplateRouteDtoRequest) call.request();
            TemplateRouteDto template = StockOperations.find(call.store(), TemplateRouteDto.class, req.getTemplateRoute());
            PlannedRouteDto route = new PlannedRouteDto();
            route.setName(template.getName());
            route.setVehicle(template.getVehicle());
            route.setEmployee(template.getEmployee());
            route.setTemplateGuid(template.getGuid());
            LocalTime time = (LocalTime) StandInServer.property(template, req.getDate().getDayOfWeek().name().toLowerCase() + "Time");
            route.setPlannedStart(req.getDate().atTime(time != null ? time : LocalTime.MIDNIGHT));
            route.setStops(new ArrayList<>());
            for (TemplateRouteStopSimpleDto stop : template.getStops() != null ? template.getStops() : List.<TemplateRouteStopSimpleDto>of()) {
                RouteStopSimpleDto planned = new RouteStopSimpleDto();
                planned.setLocationId(stop.getLocationId());
                planned.setLocationText(stop.getLocationText());
                route.getStops().add(planned);
            }
            plan(route);
            call.store().put(route);
            TemplateRouteDtoResponse res = new TemplateRouteDtoResponse();
            res.setRoute(template);
            return res;
        });
        ops.put(GetRouteStop.class, call -> {
            UUID guid = StandInServer.uuid(call.keys().get(0));
            PlannedRouteDtoResponse res = new PlannedRouteDtoResponse();
            for (PlannedRouteDto route : call.store().all(PlannedRouteDto.class)) {
                for (RouteStopSimpleDto stop : route.getStops() != null ? route.getStops() : List.<RouteStopSimpleDto>of()) {
                    if (stop.getGuid().equals(guid)) {
                        RouteStopDto full = new RouteStopDto();
                        full.setGuid(stop.getGuid());
                        full.setSequence(stop.getSequence());
                        full.setLocation(StockOperations.find(call.store(), PointOfInterestDto.class, stop.getLocationId()));
                        full.setDeliveryConfirmations(new ArrayList<>());
                        res.setRouteStop(full);
                        res.setPlannedRoute(route);
                    }
                }
            }
            return StandInServer.succeeded(res);
        });
        ops.put(GetTransportAnalytics.class, call -> {
            TransportAnalyticsDtoRequest req = (TransportAnalyticsDtoRequest) call.request();
            List<DeliveryDocumentDto> documents = call.store().all(DeliveryDocumentDto.class);
            List<PlannedRouteDto> routes = call.store().all(PlannedRouteDto.class);
            TransportAnalyticsDtoResponse res = new TransportAnalyticsDtoResponse();
            res.setSelectedDates(new ArrayList<>());
            for (LocalDate day = req.getStartDate(); !day.isAfter(req.getEndDate()); day = day.plusDays(1)) {
                DocumentsPerDate date = new DocumentsPerDate();
                date.setDate(day);
                date.setStatusCount(new ArrayList<>());
                Map<UUID, CompanyStatusGroup> perCompany = new LinkedHashMap<>();
                Map<UUID, EmployeeStatusGroup> perEmployee = new LinkedHashMap<>();
                for (DeliveryDocumentDto document : documents) {
                    EmployeeSimpleDto employee = employee(document, routes, day);
                    if (!day.equals(document.getReqDeliveryDate())
                            || req.getCompanyGuid() != null && (document.getRequestedBy() == null || !req.getCompanyGuid().equals(document.getRequestedBy().getGuid()))
                            || req.getEmployeeGuid() != null && (employee == null || !req.getEmployeeGuid().equals(employee.getGuid()))) {
                        continue;
                    }
                    count(date.getStatusCount(), document.getStatus());
                    if (document.getRequestedBy() != null) {
                        CompanyStatusGroup group = perCompany.computeIfAbsent(document.getRequestedBy().getGuid(), g -> {
                            CompanyStatusGroup company = new CompanyStatusGroup();
                            company.setCompany(new BasicCompanyInfo());
                            company.getCompany().setGuid(g);
                            company.getCompany().setCompanyName(document.getRequestedBy().getFirstName());
                            company.getCompany().setVatNo(document.getRequestedBy().getDavcna());
                            company.setStatusCounts(new ArrayList<>());
                            return company;
                        });
                        count(group.getStatusCounts(), document.getStatus());
                    }
                    if (employee != null) {
                        EmployeeStatusGroup group = perEmployee.computeIfAbsent(employee.getGuid(), g -> {
                            EmployeeStatusGroup person = new EmployeeStatusGroup();
                            person.setEmployee(new BasicEmployeeInfo());
                            person.getEmployee().setGuid(g);
                            person.getEmployee().setEmployeeName(StringUtils.getPersonName(employee));
                            person.setStatusCounts(new ArrayList<>());
                            return person;
                        });
                        count(group.getStatusCounts(), document.getStatus());
                    }
                }
                date.setCountPerCompany(new ArrayList<>(perCompany.values()));
                date.setCountPerEmployee(new ArrayList<>(perEmployee.values()));
                res.getSelectedDates().add(date);
            }
            return res;
        });
        ops.put(GetDeliveryDocumentLineAnalytics.class, call -> lineAnalytics(call.store(), (DeliveryDocumentLineAnalyticsDtoRequest) call.request()));
        ops.put(RefreshDeliveryDocumentAnalytics.class, call -> lineAnalytics(call.store(), new DeliveryDocumentLineAnalyticsDtoRequest()));
        ops.put(SearchUniqueDeliveryDocumentLines.class, call -> uniqueLines(call.store(), (UniqueDeliveryDocumentLineSearchRequest) call.request()));
    }

    /**
     * The distinct descriptions of the stored delivery document lines that hold the search text's words (any case), by name,
     * paged with their total; each with a guid made from its name, so that the picker keeps a chosen one checked.
     */
    @SuppressWarnings("unchecked")
    private static UniqueDeliveryDocumentLineSearchResponse uniqueLines(Store store, UniqueDeliveryDocumentLineSearchRequest req) {
        List<String> words = StandInServer.words(req.getSearchString());
        List<UniqueDeliveryDocumentLineDto> found = store.all(DeliveryDocumentDto.class).stream().filter(d -> d.getLines() != null)
                .flatMap(d -> d.getLines().stream()).map(DeliveryDocumentLineDto::getDescription)
                .filter(name -> name != null && words.stream().allMatch(name.toLowerCase()::contains)).distinct().sorted()
                .<UniqueDeliveryDocumentLineDto>map(name -> UniqueDeliveryDocumentLineDto.builder().guid(UUID.nameUUIDFromBytes(name.getBytes())).name(name).build()).toList();
        UniqueDeliveryDocumentLineSearchResponse res = new UniqueDeliveryDocumentLineSearchResponse();
        res.setLines(new ArrayList<>((List<UniqueDeliveryDocumentLineDto>) StandInServer.page(found, req.getPageInfo())));
        res.setPageInfo(req.getPageInfo() != null ? StandInServer.pageInfo(req.getPageInfo(), found.size()) : null);
        return res;
    }

    /** The stored delivery document lines that match the request, summed by article and unit, and their total. */
    private static DeliveryDocumentLineAnalyticsResponse lineAnalytics(Store store, DeliveryDocumentLineAnalyticsDtoRequest req) {
        List<PlannedRouteDto> routes = store.all(PlannedRouteDto.class);
        Map<List<Object>, DeliveryDocumentLineAnalyticsDto> groups = new LinkedHashMap<>();
        DeliveryDocumentLineAnalyticsResponse res = new DeliveryDocumentLineAnalyticsResponse();
        res.setTotalQuantity(BigDecimal.ZERO);
        for (DeliveryDocumentDto document : store.all(DeliveryDocumentDto.class)) {
            LocalDate day = document.getDeliveredDate() != null ? document.getDeliveredDate().toLocalDate() : document.getReqDeliveryDate();
            if (req.getStartDate() != null && (day == null || day.isBefore(req.getStartDate())) || req.getEndDate() != null && (day == null || day.isAfter(req.getEndDate()))
                    || req.getCompanyGuidFilter() != null && (document.getRequestedBy() == null || !req.getCompanyGuidFilter().equals(document.getRequestedBy().getGuid()))
                    || req.getPoiGuidFilter() != null && (document.getDeliveryPoint() == null || !req.getPoiGuidFilter().equals(document.getDeliveryPoint().getGuid()))
                    || req.getPlannedRouteGuidFilter() != null && routes.stream().noneMatch(r -> req.getPlannedRouteGuidFilter().equals(r.getGuid()) && stopsAt(r, document, day))
                    || req.getDeliveryDocStatusFilter() != null && req.getDeliveryDocStatusFilter() != document.getStatus() || req.getLineTypeFilter() != null) {
                continue;
            }
            for (DeliveryDocumentLineDto line : document.getLines() != null ? document.getLines() : List.<DeliveryDocumentLineDto>of()) {
                if (req.getFilterArticles() != null && !req.getFilterArticles().isEmpty()
                        && req.getFilterArticles().stream().noneMatch(a -> Objects.equals(a.getName(), line.getDescription()))) {
                    continue;
                }
                DeliveryDocumentLineAnalyticsDto group = groups.computeIfAbsent(Arrays.asList(line.getDescription(), line.getUom() != null ? line.getUom().getGuid() : null), k -> {
                    DeliveryDocumentLineAnalyticsDto sum = new DeliveryDocumentLineAnalyticsDto();
                    sum.setArticleName(line.getDescription());
                    sum.setMu(line.getUom());
                    sum.setQuantity(BigDecimal.ZERO);
                    return sum;
                });
                BigDecimal qty = line.getQty() != null ? line.getQty() : BigDecimal.ZERO;
                group.setQuantity(group.getQuantity().add(qty));
                res.setTotalQuantity(res.getTotalQuantity().add(qty));
            }
        }
        res.setLines(new ArrayList<>(groups.values()));
        return res;
    }

    /** A planned route as it is stored: a DRAFT where it has no status, its stops numbered in order and counted with their documents. */
    private static void plan(PlannedRouteDto route) {
        route.setStatus(route.getStatus() != null ? route.getStatus() : PlannedRouteStatus.DRAFT);
        List<RouteStopSimpleDto> stops = route.getStops() != null ? route.getStops() : new ArrayList<>();
        for (int i = 0; i < stops.size(); i++) {
            stops.get(i).setGuid(stops.get(i).getGuid() != null ? stops.get(i).getGuid() : UUID.randomUUID());
            stops.get(i).setSequence(i + 1);
        }
        route.setStopCount(stops.size());
        route.setAllDocuments(stops.stream().mapToInt(RouteStopSimpleDto::getDeliveryDocumentCount).sum());
        route.setFinishedDocuments(stops.stream().mapToInt(RouteStopSimpleDto::getDeliveredDocumentsCount).sum());
    }

    /** Starts (its actual start now) or finishes (its finish now) the stored route that the path names; answers it. */
    private static PlannedRouteDtoResponse move(Call call, PlannedRouteStatus status) {
        PlannedRouteDto route = StockOperations.find(call.store(), PlannedRouteDto.class, call.keys().get(0));
        route.setStatus(status);
        if (status == PlannedRouteStatus.STARTED) {
            route.setActualStart(LocalDateTime.now());
        } else {
            route.setFinish(LocalDateTime.now());
        }
        PlannedRouteDtoResponse res = new PlannedRouteDtoResponse();
        res.setPlannedRoute((PlannedRouteDto) call.store().put(route));
        return res;
    }

    /** Who delivers a document: the employee who delivered it, else the one whose route of that day stops at its point. */
    private static EmployeeSimpleDto employee(DeliveryDocumentDto document, List<PlannedRouteDto> routes, LocalDate day) {
        if (document.getDeliveredByEmployee() != null) {
            return document.getDeliveredByEmployee();
        }
        for (PlannedRouteDto route : routes) {
            if (route.getEmployee() != null && stopsAt(route, document, day)) {
                return route.getEmployee();
            }
        }
        return null;
    }

    /** Whether the route is planned for that day and stops at the document's delivery point. */
    private static boolean stopsAt(PlannedRouteDto route, DeliveryDocumentDto document, LocalDate day) {
        return route.getPlannedStart() != null && route.getPlannedStart().toLocalDate().equals(day) && document.getDeliveryPoint() != null
                && route.getStops() != null && route.getStops().stream().anyMatch(s -> Objects.equals(s.getLocationId(), document.getDeliveryPoint().getGuid()));
    }

    /** Counts a document of a status, in a new count where the status has none yet. */
    private static void count(List<StatusCount> counts, DeliveryDocumentStatus status) {
        StatusCount count = counts.stream().filter(c -> c.getStatus() == status).findFirst().orElse(null);
        if (count == null) {
            count = new StatusCount();
            count.setStatus(status);
            count.setCount(0L);
            counts.add(count);
        }
        count.setCount(count.getCount() + 1);
    }
}
