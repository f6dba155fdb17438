/*
 * Single request shape shared by delivery-document operations, holding a document, company VAT,
 * delivery date, paging, search text, requester GUID, document and planned-route ids, a message
 * and a resolution strategy. Lombok @Data generates the accessors, and nothing here is validated,
 * so any field may be null.
 */
package solutions.lunalabs.hermes.transport.transportation;

import java.time.LocalDate;
import java.util.UUID;

import lombok.Data;

import solutions.lunalabs.hermes.enums.DeliveryDocumentResolutionStrategy;
import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.model.transportation.DeliveryDocumentDto;

@Data
public class DeliveryDocumentDtoRequest {

    private DeliveryDocumentDto deliveryDocument;
    private String companyVat;
    private LocalDate deliveryDate;
    private PageInfo pageInfo;
    private String searchString;
    private UUID requestedByGuid;
    private UUID deliveryDocumentId;
    private String message;
    private DeliveryDocumentResolutionStrategy resolutionStrategy;
    private UUID plannedRouteId;
}
