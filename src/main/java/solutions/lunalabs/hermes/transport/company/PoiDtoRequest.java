/*
 * Request body for point-of-interest calls: it carries a POI payload, company and owner IDs, a
 * type, search text, coordinates, paging, an address and two POI GUIDs, and Lombok @Data generates
 * the accessors.
 */
package solutions.lunalabs.hermes.transport.company;

import java.util.UUID;

import lombok.Data;

import solutions.lunalabs.hermes.enums.POIType;
import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.model.common.AddressDto;
import solutions.lunalabs.hermes.model.company.PointOfInterestDto;

@Data
public class PoiDtoRequest {
    private PointOfInterestDto pointOfInterest;
    private UUID companyId;
    private String ownerVatId;
    private POIType poiType;
    private String searchString;
    /**
     * Boxed Double, so an unset latitude or longitude stays null instead of defaulting to zero.
     */
    private Double apiLat;
    private Double apiLon;
    private PageInfo pageInfo;
    private AddressDto address;
    private UUID mainPoiGuid;
    private UUID poiToMergeGuid;
}
