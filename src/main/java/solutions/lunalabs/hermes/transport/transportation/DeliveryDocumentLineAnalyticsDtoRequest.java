package solutions.lunalabs.hermes.transport.transportation;

import java.time.LocalDate;
import java.util.List;
import java.util.UUID;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import solutions.lunalabs.hermes.enums.DeliveryConfirmationLineType;
import solutions.lunalabs.hermes.enums.DeliveryDocumentStatus;
import solutions.lunalabs.hermes.model.transportation.UniqueDeliveryDocumentLineDto;

/**
 * Konfigurační objekt požadavku konkrétní statistiky
 */
@Getter
@Setter
@EqualsAndHashCode
@ToString
public class DeliveryDocumentLineAnalyticsDtoRequest {
    /**
     * Filtr na konkrétní položky
     */
    private List<UniqueDeliveryDocumentLineDto> filterArticles;
    /**
     * Počáteční datum statistiky
     */
    private LocalDate startDate;
    /**
     * Koncové datum statistiky
     */
    private LocalDate endDate;
    /**
     * Filtr pro konkrétní firmu
     */
    private UUID companyGuidFilter;
    /**
     * Filtr pro konkrétní adresu firmy
     */
    private UUID poiGuidFilter;
    /**
     * Filtr na trasu
     */
    private UUID plannedRouteGuidFilter;
    /**
     * Filtr na typ položky
     */
    private DeliveryConfirmationLineType lineTypeFilter;
    /**
     * Filtr na status dodacího listu
     */
    private DeliveryDocumentStatus deliveryDocStatusFilter;
}
