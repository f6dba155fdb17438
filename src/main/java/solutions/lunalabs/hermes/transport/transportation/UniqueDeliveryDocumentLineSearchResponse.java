/*
 * Carries one page of unique delivery document lines with its paging details, and Lombok @Data
 * generates the accessors, equals, hashCode and toString.
 */
package solutions.lunalabs.hermes.transport.transportation;

import java.util.List;

import lombok.Data;

import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.model.transportation.UniqueDeliveryDocumentLineDto;

@Data
public class UniqueDeliveryDocumentLineSearchResponse {

    private List<UniqueDeliveryDocumentLineDto> lines;

    private PageInfo pageInfo;

}
