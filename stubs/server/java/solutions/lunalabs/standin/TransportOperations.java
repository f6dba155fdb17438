// Stand-in for the backend server, which is not in this repository: it only serves the client here.
package solutions.lunalabs.standin;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import solutions.lunalabs.blagajna.infrastructure.sync.implementations.CreatePlannedRouteFromTemplate;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.FinishPlannedRoute;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetRouteStop;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetTransportAnalytics;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchPlannedRouteForNameForDate;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.StartPlannedRoute;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateDeliveryDocument;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdatePlannedRoute;
import solutions.lunalabs.hermes.enums.DeliveryDocumentStatus;
import solutions.lunalabs.hermes.enums.PlannedRouteStatus;
import solutions.lunalabs.hermes.model.company.PointOfInterestDto;
import solutions.lunalabs.hermes.model.employee.simpledto.EmployeeSimpleDto;
import solutions.lunalabs.hermes.model.transportation.DeliveryDocumentDto;
import solutions.lunalabs.hermes.model.transportation.PlannedRouteDto;
import solutions.lunalabs.hermes.model.transportation.PlannedRouteSimpleDto;
import solutions.lunalabs.hermes.model.transportation.RouteStopDto;
import solutions.lunalabs.hermes.model.transportation.RouteStopSimpleDto;
import solutions.lunalabs.hermes.model.transportation.TemplateRouteDto;
import solutions.lunalabs.hermes.model.transportation.TemplateRouteStopSimpleDto;
import solutions.lunalabs.hermes.model.transportation.analytics.BasicCompanyInfo;
import solutions.lunalabs.hermes.model.transportation.analytics.BasicEmployeeInfo;
import solutions.lunalabs.hermes.model.transportation.analytics.CompanyStatusGroup;
import solutions.lunalabs.hermes.model.transportation.analytics.DocumentsPerDate;
import solutions.lunalabs.hermes.model.transportation.analytics.EmployeeStatusGroup;
import solutions.lunalabs.hermes.model.transportation.analytics.StatusCount;
import solutions.lunalabs.hermes.transport.transportation.DeliveryDocumentDtoRequest;
import solutions.lunalabs.hermes.transport.transportation.PlannedRouteDtoRequest;
import solutions.lunalabs.hermes.transport.transportation.PlannedRouteDtoResponse;
import solutions.lunalabs.hermes.transport.transportation.TemplateRouteDtoRequest;
import solutions.lunalabs.hermes.transport.transportation.TemplateRouteDtoResponse;
import solutions.lunalabs.hermes.transport.transportation.TransportAnalyticsDtoRequest;
import solutions.lunalabs.hermes.transport.transportation.TransportAnalyticsDtoResponse;
import solutions.lunalabs.hermes.utils.StringUtils;

/**
 * Transport: a delivery document starts as a DRAFT; a planned route keeps its stops, numbered in
 * order, and counts them, is started and finished (its actual start and its finish now), and is
 * found by its name and the day it is planned for; a template route makes a DRAFT planned route
 * for a day, at the template's time of that weekday; a route stop is read from its route; the
 * analytics count, for each day of the range, the delivery documents due that day by status, in
 * all and per company that asked for them and per employee who delivered them (or whose route of
 * that day stops at their point).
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
            if (route.getEmployee() != null && route.getPlannedStart() != null && day.equals(route.getPlannedStart().toLocalDate()) && document.getDeliveryPoint() != null
                    && route.getStops() != null && route.getStops().stream().anyMatch(s -> Objects.equals(s.getLocationId(), document.getDeliveryPoint().getGuid()))) {
                return route.getEmployee();
            }
        }
        return null;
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
