/*
 * Builds the request for delivery-document line analytics from a fixed set of filters. It also
 * supplies the endpoint path, both through the overrides of AbstractSyncer. The constructor copies
 * every filter argument into one request object up front, so the request is complete before any
 * sync call reads it. getRequestObject then returns that same instance on each call rather than
 * building a new one.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.time.LocalDate;
import java.util.List;
import java.util.UUID;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.enums.DeliveryConfirmationLineType;
import solutions.lunalabs.hermes.enums.DeliveryDocumentStatus;
import solutions.lunalabs.hermes.model.transportation.UniqueDeliveryDocumentLineDto;
import solutions.lunalabs.hermes.model.transportation.deliveryDocumentLineAnalytics.DeliveryDocumentLineAnalyticsResponse;
import solutions.lunalabs.hermes.transport.transportation.DeliveryDocumentLineAnalyticsDtoRequest;

/**
 * Service for obtaining chart data from the Transportation Analytics sending a DeliveryDocumentLineAnalyticsDtoRequest
 * and receiving a DeliveryDocumentLineAnalyticsResponse.
 */
public class GetDeliveryDocumentLineAnalytics extends AbstractSyncer<DeliveryDocumentLineAnalyticsDtoRequest, DeliveryDocumentLineAnalyticsResponse> {

    /**
     * Created once per syncer and filled only in the constructor; every getRequestObject call
     * returns this exact object.
     */
    private final DeliveryDocumentLineAnalyticsDtoRequest req = new DeliveryDocumentLineAnalyticsDtoRequest();

    public GetDeliveryDocumentLineAnalytics(
            List<UniqueDeliveryDocumentLineDto> filterArticles,
            LocalDate startDate, LocalDate endDate,
            UUID companyGuidFilter, UUID poiGuidFilter, UUID plannedRouteGuidFilter,
            DeliveryConfirmationLineType lineTypeFilter,
            DeliveryDocumentStatus deliveryDocStatusFilter
    ) {
        // Filters are passed through as given, including null, with no checks here, so a start
        // date later than the end date is sent as is.
        req.setFilterArticles(filterArticles);
        req.setStartDate(startDate);
        req.setEndDate(endDate);
        req.setCompanyGuidFilter(companyGuidFilter);
        req.setPoiGuidFilter(poiGuidFilter);
        req.setPlannedRouteGuidFilter(plannedRouteGuidFilter);
        req.setLineTypeFilter(lineTypeFilter);
        req.setDeliveryDocStatusFilter(deliveryDocStatusFilter);
    }

    @Override
    protected String getUrlExtension() {
        return "transport_analytics/get_delivery_document_line_analytics";
    }

    @Override
    protected DeliveryDocumentLineAnalyticsDtoRequest getRequestObject() {
        return req;
    }
}
