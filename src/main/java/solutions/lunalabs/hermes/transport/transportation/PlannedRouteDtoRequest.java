package solutions.lunalabs.hermes.transport.transportation;

import java.time.LocalDate;
import java.util.UUID;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.model.company.PoiSignerDto;
import solutions.lunalabs.hermes.model.transportation.PlannedRouteDto;
import solutions.lunalabs.hermes.model.transportation.RouteStopDto;

/**
 * Request pro řízení plánované trasy
 */
@Getter
@Setter
@EqualsAndHashCode
@ToString
public class PlannedRouteDtoRequest {
    /**
     * Plánovaná trasa
     */
    private PlannedRouteDto route;
    /**
     * GUID plánované trasy
     */
    private UUID routeId;
    /**
     * GUID dopravního prostředku
     */
    private UUID assetId;
    /**
     * Zastávka plánované trasy
     */
    private RouteStopDto routeStop;
    /**
     * Fulltextový filtr pro vyhledávání
     */
    private String searchString;
    /**
     * Informace o stránkování
     */
    private PageInfo pageInfo;
    /**
     * GUID dodacího listu
     */
    private UUID deliveryDocumentGuid;
    /**
     * Jméno plánované trasy
     */
    private String routeName;
    /**
     * Datum plánované trasy
     */
    private LocalDate date;
    /**
     * Podpis ve formátu Base64
     */
    private String signatureBase64;
    /**
     * Název souboru podpisu
     */
    private String signatureFileName;
    /**
     * Data podepisující osoby a podpisu
     */
    private PoiSignerDto poiSigner;
    /**
     * Zeměpisná šířka
     */
    private Double latitude;
    /**
     * Zeměpisná délka
     */
    private Double longitude;
}
