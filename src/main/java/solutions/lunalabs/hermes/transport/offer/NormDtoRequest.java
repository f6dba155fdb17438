/*
 * Holds request data for norms: a guid, a norm, search text and paging; @Data generates the
 * accessors.
 */
package solutions.lunalabs.hermes.transport.offer;

import lombok.Data;

import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.model.offer.NormDto;

@Data
public class NormDtoRequest {
    private String guid;
    private NormDto norm;
    private String searchString;
    private PageInfo pageInfo;
}
