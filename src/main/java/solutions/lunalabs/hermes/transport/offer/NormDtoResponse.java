/*
 * Holds response data for norms: one norm, a list of norms with its PageInfo, and a norm category;
 * @Data generates the accessors, equals and hashCode.
 */
package solutions.lunalabs.hermes.transport.offer;

import java.util.List;

import lombok.Data;

import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.model.offer.NormCategoryDto;
import solutions.lunalabs.hermes.model.offer.simpledto.NormSimpleDto;

@Data
public class NormDtoResponse {
    private NormSimpleDto norm;
    private List<NormSimpleDto> norms;
    private PageInfo pageInfo;
    private NormCategoryDto normCategory;
}
