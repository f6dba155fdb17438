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

import solutions.lunalabs.blagajna.infrastructure.sync.implementations.AttachAllPossibleDocs;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.AttachDeliveryDocument;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.AutoAssignRouteToDeliveryDocument;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.ConfirmRouteStop;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.CreatePlannedRouteFromTemplate;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.DeleteDeliveryConfirmation;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.DetachAndMoveDeliveryDocument;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.FinishPlannedRoute;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetDeliveryDocument;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetDeliveryDocumentLineAnalytics;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetRouteStop;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetTransportAnalytics;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.MarkDeliveryDocumentNotReceivedFromVendor;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.MoveDeliveryDocumentToAnotherPlannedRoute;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.MoveRouteStopToAnotherPlannedRoute;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.RefreshDeliveryDocumentAnalytics;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.RemoveAssignedDeliveryDocument;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.RevertNotReceivedFromVendor;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchActivePlannedRoutes;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchAttachCandidate2;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchPlannedRouteForNameForDate;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchUniqueDeliveryDocumentLines;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.StartPlannedRoute;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateDeliveryDocument;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdatePlannedRoute;
import solutions.lunalabs.hermes.enums.DeliveryDocumentStatus;
import solutions.lunalabs.hermes.enums.PlannedRouteStatus;
import solutions.lunalabs.hermes.model.company.PointOfInterestDto;
import solutions.lunalabs.hermes.model.employee.simpledto.EmployeeSimpleDto;
import solutions.lunalabs.hermes.model.transportation.AttachedDeliveryDocumentsDto;
import solutions.lunalabs.hermes.model.transportation.DeliveryConfirmationDto;
import solutions.lunalabs.hermes.model.transportation.DeliveryDocumentDto;
import solutions.lunalabs.hermes.model.transportation.DeliveryDocumentLineDto;
import solutions.lunalabs.hermes.model.transportation.DeliveryDocumentSimpleDto;
import solutions.lunalabs.hermes.model.transportation.PlannedRouteDto;
import solutions.lunalabs.hermes.model.transportation.PlannedRouteSimpleDto;
import solutions.lunalabs.hermes.model.transportation.PlannedRouteStopOptionDto;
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
import solutions.lunalabs.hermes.transport.transportation.DeliveryDocumentDtoResponse;
import solutions.lunalabs.hermes.transport.transportation.DeliveryDocumentLineAnalyticsDtoRequest;
import solutions.lunalabs.hermes.transport.transportation.PlannedRouteDtoRequest;
import solutions.lunalabs.hermes.transport.transportation.PlannedRouteDtoResponse;
import solutions.lunalabs.hermes.transport.transportation.TemplateRouteDtoRequest;
import solutions.lunalabs.hermes.transport.transportation.TemplateRouteDtoResponse;
import solutions.lunalabs.hermes.transport.transportation.TransportAnalyticsDtoRequest;
import solutions.lunalabs.hermes.transport.transportation.TransportAnalyticsDtoResponse;
import solutions.lunalabs.hermes.transport.transportation.UniqueDeliveryDocumentLineSearchRequest;
import solutions.lunalabs.hermes.transport.transportation.UniqueDeliveryDocumentLineSearchResponse;
import solutions.lunalabs.hermes.utils.DeliveryDocumentUtil;
import solutions.lunalabs.hermes.utils.StringUtils;

/**
 * Transport: a delivery document starts as a DRAFT; a planned route keeps its stops, numbered in
 * order, and counts them, is started and finished (its actual start and its finish now), and is
 * found by its name and the day it is planned for; a template route makes a DRAFT planned route
 * for a day, at the template's time of that weekday; a route stop is read from its route, with its
 * delivery documents: each kept as an unsigned delivery confirmation of the stop (a RouteStopDto
 * under the stop's guid), put there READY_TO_DELIVER on a stop that it fits (of a DRAFT or STARTED
 * route planned on its requested delivery date, at its delivery point) by hand, by itself or all at
 * once for a route, moved to another route's stop there, or taken off back to DRAFT (also when it
 * moves to another date); a stop's forced finish delivers its documents (now, by the caller), and a
 * stop moves to another route; a document is marked not received from its vendor and back; the
 * analytics count, for each day of the range, the delivery documents due that day by status, in
 * all and per company that asked for them and per employee who delivered them (or whose route of
 * that day stops at their point). The line analytics group the lines of the delivery documents
 * that match the filters (the document delivered, else due, in the date range; its company, point,
 * status; the route of that day that stops at its point; the chosen articles) by article (the line's
 * description) and unit, with their summed quantities and the total; a line has a status only once
 * a delivery confirms it, which nothing stores here, so the lines carry none and a line status
 * filter keeps none. The refresh answers them unfiltered. The articles to choose are the distinct
 * line descriptions of the stored delivery documents that hold the search text, paged. The route
 * picker's search answers the DRAFT and STARTED routes that hold its words (also in their vehicle's
 * and employee's names), paged.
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
        ops.put(SearchActivePlannedRoutes.class, call -> {
            PlannedRouteDtoRequest req = (PlannedRouteDtoRequest) call.request();
            List<PlannedRouteSimpleDto> found = new ArrayList<>();
            for (PlannedRouteDto route : call.store().all(PlannedRouteDto.class)) {
                PlannedRouteSimpleDto simple = simple(route);
                if ((route.getStatus() == PlannedRouteStatus.DRAFT || route.getStatus() == PlannedRouteStatus.STARTED)
                        && StandInServer.holdsWords(simple, StandInServer.words(req.getSearchString()))) {
                    found.add(simple);
                }
            }
            @SuppressWarnings("unchecked")
            List<PlannedRouteSimpleDto> shown = (List<PlannedRouteSimpleDto>) StandInServer.page(found, req.getPageInfo());
            PlannedRouteDtoResponse res = new PlannedRouteDtoResponse();
            res.setSimpleRoutes(new ArrayList<>(shown));
            res.setPageInfo(req.getPageInfo() != null ? StandInServer.pageInfo(req.getPageInfo(), found.size()) : null);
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
                        RouteStopDto full = held(call.store(), guid);
                        full.setSequence(stop.getSequence());
                        full.setLocation(StockOperations.find(call.store(), PointOfInterestDto.class, stop.getLocationId()));
                        res.setRouteStop(full);
                        res.setPlannedRoute(route);
                        res.setSimpleRoute(simple(route));
                    }
                }
            }
            return StandInServer.succeeded(res);
        });
        ops.put(GetDeliveryDocument.class, call -> {
            DeliveryDocumentDtoResponse res = (DeliveryDocumentDtoResponse) call.generic();
            UUID document = StandInServer.uuid(call.keys().get(0));
            RouteStopDto stop = stopOf(call.store(), document);
            res.setDeliveryConfirmation(stop == null ? null : stop.getDeliveryConfirmations().stream().filter(c -> document.equals(c.getDeliveryDocument().getGuid())).findFirst().orElse(null));
            res.setAttachedPlannedRoute(stop == null ? null : simple(routeOf(call.store(), stop.getGuid())));
            return res;
        });
        ops.put(SearchAttachCandidate2.class, call -> {
            PlannedRouteDtoResponse res = new PlannedRouteDtoResponse();
            res.setRouteStopOptions(options(StockOperations.find(call.store(), DeliveryDocumentDto.class, call.keys().get(0)), call.store().all(PlannedRouteDto.class)));
            return res;
        });
        ops.put(AttachDeliveryDocument.class, call -> answer(attach(call.store(), StandInServer.uuid(call.keys().get(0)), StandInServer.uuid(call.keys().get(1)))));
        ops.put(AutoAssignRouteToDeliveryDocument.class, call -> {
            DeliveryDocumentDto document = StockOperations.find(call.store(), DeliveryDocumentDto.class, call.keys().get(0));
            List<PlannedRouteStopOptionDto> options = options(document, call.store().all(PlannedRouteDto.class));
            DeliveryDocumentDtoResponse res = new DeliveryDocumentDtoResponse();
            if (options.isEmpty()) {
                res.setNotAssignedToRouteLbl("infoItemNotFoundInDb");
            } else {
                res.setAttachedPlannedRoute(simple(attach(call.store(), document.getGuid(), options.get(0).getRouteStopId())));
            }
            res.setDeliveryDocument(StockOperations.find(call.store(), DeliveryDocumentDto.class, document.getGuid()));
            return res;
        });
        ops.put(AttachAllPossibleDocs.class, call -> {
            PlannedRouteDto route = StockOperations.find(call.store(), PlannedRouteDto.class, call.keys().get(0));
            AttachedDeliveryDocumentsDto attached = new AttachedDeliveryDocumentsDto();
            attached.setDeliveryDocumentIds(new ArrayList<>());
            for (DeliveryDocumentDto document : call.store().all(DeliveryDocumentDto.class)) {
                List<PlannedRouteStopOptionDto> options = document.getStatus() == DeliveryDocumentStatus.DRAFT ? options(document, List.of(route)) : List.of();
                if (!options.isEmpty()) {
                    attach(call.store(), document.getGuid(), options.get(0).getRouteStopId());
                    attached.getDeliveryDocumentIds().add(document.getDocumentNumber());
                }
            }
            PlannedRouteDtoResponse res = answer(StockOperations.find(call.store(), PlannedRouteDto.class, route.getGuid()));
            res.setAttached(attached);
            return res;
        });
        ops.put(RemoveAssignedDeliveryDocument.class, call -> answer(detach(call.store(), StandInServer.uuid(call.keys().get(0)))));
        // a route stop overview's remove names the document's delivery confirmation
        ops.put(DeleteDeliveryConfirmation.class, call -> {
            UUID guid = StandInServer.uuid(call.keys().get(0));
            DeliveryConfirmationDto confirmation = call.store().all(RouteStopDto.class).stream().filter(s -> s.getDeliveryConfirmations() != null)
                    .flatMap(s -> s.getDeliveryConfirmations().stream()).filter(c -> guid.equals(c.getGuid())).findFirst().orElse(null);
            return confirmation == null ? call.generic() : answer(detach(call.store(), confirmation.getDeliveryDocument().getGuid()));
        });
        ops.put(MoveDeliveryDocumentToAnotherPlannedRoute.class, call -> {
            DeliveryDocumentDto document = StockOperations.find(call.store(), DeliveryDocumentDto.class, call.keys().get(0));
            RouteStopSimpleDto stop = stops(StockOperations.find(call.store(), PlannedRouteDto.class, call.keys().get(1))).stream()
                    .filter(s -> document.getDeliveryPoint() != null && Objects.equals(s.getLocationId(), document.getDeliveryPoint().getGuid()))
                    .findFirst().orElseThrow(() -> new IllegalArgumentException("infoItemNotFoundInDb"));
            return answer(attach(call.store(), document.getGuid(), stop.getGuid()));
        });
        ops.put(ConfirmRouteStop.class, call -> {
            UUID stop = ((PlannedRouteDtoRequest) call.request()).getRouteStop().getGuid();
            for (DeliveryConfirmationDto confirmation : held(call.store(), stop).getDeliveryConfirmations()) {
                DeliveryDocumentDto document = StockOperations.find(call.store(), DeliveryDocumentDto.class, confirmation.getDeliveryDocument().getGuid());
                if (!DeliveryDocumentUtil.isDelivered(document)) {
                    document.setStatus(DeliveryDocumentStatus.DELIVERED);
                    document.setDeliveredDate(LocalDateTime.now());
                    document.setDeliveredByUser(call.user());
                    call.store().put(document);
                }
            }
            return answer(recount(call.store(), routeOf(call.store(), stop)));
        });
        ops.put(MoveRouteStopToAnotherPlannedRoute.class, call -> {
            UUID guid = StandInServer.uuid(call.keys().get(0));
            PlannedRouteDto from = routeOf(call.store(), guid);
            PlannedRouteDto to = StockOperations.find(call.store(), PlannedRouteDto.class, call.keys().get(1));
            if (!from.getGuid().equals(to.getGuid())) {
                RouteStopSimpleDto stop = stops(from).stream().filter(s -> guid.equals(s.getGuid())).findFirst().orElseThrow();
                from.getStops().remove(stop);
                to.setStops(new ArrayList<>(stops(to)));
                to.getStops().add(stop);
                recount(call.store(), from);
            }
            return answer(recount(call.store(), to));
        });
        ops.put(MarkDeliveryDocumentNotReceivedFromVendor.class, call -> status(call, DeliveryDocumentStatus.NOT_RECEIVED_FROM_VENDOR));
        ops.put(RevertNotReceivedFromVendor.class, call -> status(call, DeliveryDocumentStatus.DRAFT));
        ops.put(DetachAndMoveDeliveryDocument.class, call -> {
            PlannedRouteDtoRequest req = (PlannedRouteDtoRequest) call.request();
            PlannedRouteDto route = detach(call.store(), req.getDeliveryDocumentGuid());
            DeliveryDocumentDto document = StockOperations.find(call.store(), DeliveryDocumentDto.class, req.getDeliveryDocumentGuid());
            document.setReqDeliveryDate(req.getDate());
            call.store().put(document);
            return answer(route);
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

    /** A route's stops, none where it has no list. */
    private static List<RouteStopSimpleDto> stops(PlannedRouteDto route) {
        return route.getStops() != null ? route.getStops() : List.of();
    }

    /** The stored route that has the stop, or null. */
    private static PlannedRouteDto routeOf(Store store, UUID stop) {
        return store.all(PlannedRouteDto.class).stream().filter(r -> stops(r).stream().anyMatch(s -> stop.equals(s.getGuid()))).findFirst().orElse(null);
    }

    /**
     * A route stop's delivery confirmations, kept as a RouteStopDto under the stop's guid (none where nothing is kept), each with
     * its delivery document as stored now.
     */
    private static RouteStopDto held(Store store, UUID stop) {
        RouteStopDto held = Objects.requireNonNullElseGet(StockOperations.find(store, RouteStopDto.class, stop), () -> RouteStopDto.builder().guid(stop).build());
        List<DeliveryConfirmationDto> confirmations = new ArrayList<>();
        for (DeliveryConfirmationDto confirmation : held.getDeliveryConfirmations() != null ? held.getDeliveryConfirmations() : List.<DeliveryConfirmationDto>of()) {
            confirmation.setDeliveryDocument(StockOperations.find(store, DeliveryDocumentSimpleDto.class, confirmation.getDeliveryDocument().getGuid()));
            if (confirmation.getDeliveryDocument() != null) {
                confirmations.add(confirmation);
            }
        }
        held.setDeliveryConfirmations(confirmations);
        return held;
    }

    /** The route stop (as held) that the document is on, or null. */
    private static RouteStopDto stopOf(Store store, UUID document) {
        return store.all(RouteStopDto.class).stream().filter(s -> s.getDeliveryConfirmations() != null && s.getDeliveryConfirmations().stream()
                .anyMatch(c -> document.equals(c.getDeliveryDocument().getGuid()))).findFirst().map(s -> held(store, s.getGuid())).orElse(null);
    }

    /** Puts a document on a route stop (off any other) as an unsigned delivery confirmation, READY_TO_DELIVER; answers the stop's route, recounted. */
    private static PlannedRouteDto attach(Store store, UUID document, UUID stop) {
        detach(store, document);
        RouteStopDto held = held(store, stop);
        held.getDeliveryConfirmations().add(DeliveryConfirmationDto.builder().deliveryDocument(StockOperations.find(store, DeliveryDocumentSimpleDto.class, document)).build());
        store.put(held);
        DeliveryDocumentDto stored = StockOperations.find(store, DeliveryDocumentDto.class, document);
        stored.setStatus(DeliveryDocumentStatus.READY_TO_DELIVER);
        store.put(stored);
        return recount(store, routeOf(store, stop));
    }

    /** Takes a document off its route stop, back to DRAFT; answers the stop's route, recounted, or null where it was on none. */
    private static PlannedRouteDto detach(Store store, UUID document) {
        RouteStopDto held = stopOf(store, document);
        DeliveryDocumentDto stored = StockOperations.find(store, DeliveryDocumentDto.class, document);
        stored.setStatus(DeliveryDocumentStatus.DRAFT);
        store.put(stored);
        if (held == null) {
            return null;
        }
        held.getDeliveryConfirmations().removeIf(c -> document.equals(c.getDeliveryDocument().getGuid()));
        store.put(held);
        return recount(store, routeOf(store, held.getGuid()));
    }

    /** Counts each stop's documents and those delivered, then plans and stores the route; answers it (null for none). */
    private static PlannedRouteDto recount(Store store, PlannedRouteDto route) {
        if (route == null) {
            return null;
        }
        for (RouteStopSimpleDto stop : stops(route)) {
            List<DeliveryConfirmationDto> confirmations = held(store, stop.getGuid()).getDeliveryConfirmations();
            stop.setDeliveryDocumentCount(confirmations.size());
            stop.setDeliveredDocumentsCount((int) confirmations.stream().filter(c -> DeliveryDocumentUtil.isDelivered(c.getDeliveryDocument())).count());
        }
        plan(route);
        return (PlannedRouteDto) store.put(route);
    }

    /** The stops that a document fits among the routes: of a DRAFT or STARTED route planned on its requested delivery date, at its delivery point. */
    private static List<PlannedRouteStopOptionDto> options(DeliveryDocumentDto document, List<PlannedRouteDto> routes) {
        List<PlannedRouteStopOptionDto> options = new ArrayList<>();
        for (PlannedRouteDto route : routes) {
            if ((route.getStatus() == PlannedRouteStatus.DRAFT || route.getStatus() == PlannedRouteStatus.STARTED) && stopsAt(route, document, document.getReqDeliveryDate())) {
                PlannedRouteSimpleDto simple = simple(route);
                stops(route).stream().filter(s -> Objects.equals(s.getLocationId(), document.getDeliveryPoint().getGuid())).forEach(s -> options.add(PlannedRouteStopOptionDto.builder()
                        .routeStopId(s.getGuid()).routeName(simple.getName()).status(simple.getStatus()).plannedStart(simple.getPlannedStart())
                        .vehicleStr(simple.getVehicleStr()).employeeStr(simple.getEmployeeStr()).build()));
            }
        }
        return options;
    }

    /** A route as its simple variant, with its vehicle's and employee's guids and names; null for none. */
    private static PlannedRouteSimpleDto simple(PlannedRouteDto route) {
        return route == null ? null : PlannedRouteSimpleDto.builder().guid(route.getGuid()).name(route.getName()).status(route.getStatus()).plannedStart(route.getPlannedStart())
                .vehicleGuid(route.getVehicle() != null ? route.getVehicle().getGuid() : null).vehicleStr(route.getVehicle() != null ? route.getVehicle().getName() : null)
                .employeeGuid(route.getEmployee() != null ? route.getEmployee().getGuid() : null).employeeStr(StringUtils.getPersonName(route.getEmployee())).build();
    }

    /** A planned route's answer holding the route (or none). */
    private static PlannedRouteDtoResponse answer(PlannedRouteDto route) {
        PlannedRouteDtoResponse res = new PlannedRouteDtoResponse();
        res.setPlannedRoute(route);
        return res;
    }

    /** Sets the status of the stored delivery document that the path names; answers it. */
    private static DeliveryDocumentDtoResponse status(Call call, DeliveryDocumentStatus status) {
        DeliveryDocumentDto document = StockOperations.find(call.store(), DeliveryDocumentDto.class, call.keys().get(0));
        document.setStatus(status);
        DeliveryDocumentDtoResponse res = new DeliveryDocumentDtoResponse();
        res.setDeliveryDocument((DeliveryDocumentDto) call.store().put(document));
        return res;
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
