/*
 * Response shape for delivery-document operations, returning transport deliveries, the document,
 * its attached planned route, a delivery confirmation, a label string, paging info and a history
 * list. Lombok @Data generates the accessors, equals, hashCode and toString, and because the
 * fields start uninitialised, an unset list is null rather than empty.
 */
package solutions.lunalabs.hermes.transport.transportation;

import java.util.List;

import lombok.Data;

import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.model.transportation.DeliveryConfirmationDto;
import solutions.lunalabs.hermes.model.transportation.DeliveryDocumentDto;
import solutions.lunalabs.hermes.model.transportation.DeliveryDocumentHistoryDto;
import solutions.lunalabs.hermes.model.transportation.PlannedRouteSimpleDto;
import solutions.lunalabs.hermes.model.transportation.TransportDeliveryDto;

@Data
public class DeliveryDocumentDtoResponse {

    private List<TransportDeliveryDto> transportDeliveries;
    private DeliveryDocumentDto deliveryDocument;
    private PlannedRouteSimpleDto attachedPlannedRoute;
    private DeliveryConfirmationDto deliveryConfirmation;
    private String notAssignedToRouteLbl;
    private PageInfo pageInfo;
    private List<DeliveryDocumentHistoryDto> history;
}
