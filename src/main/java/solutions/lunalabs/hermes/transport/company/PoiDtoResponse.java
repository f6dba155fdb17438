/*
 * Response body for point-of-interest calls: it holds one full DTO, lists of simple or full DTOs,
 * paging data, stored images and template routes, and Lombok @Data generates accessors, equals,
 * hashCode and toString.
 */
package solutions.lunalabs.hermes.transport.company;

import java.util.List;

import lombok.Data;

import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.model.base.storage.StoredFileDto;
import solutions.lunalabs.hermes.model.company.PointOfInterestDto;
import solutions.lunalabs.hermes.model.company.simpledto.PointOfInterestSimpleDto;
import solutions.lunalabs.hermes.model.transportation.TemplateRouteForPoiDto;

@Data
public class PoiDtoResponse {
    private PointOfInterestDto pointOfInterestDto;
    /**
     * The simple-DTO list is separate from the full-DTO list below, and any list left unset stays
     * null.
     */
    private List<PointOfInterestSimpleDto> points;
    private List<PointOfInterestDto> pointOfInterestDtos;
    private PageInfo pageInfo;
    private List<StoredFileDto> images;
    private List<TemplateRouteForPoiDto> templateRoutes;
}
