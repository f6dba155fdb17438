/*
 * Holds request data for offers: a guid, an offer, status filters, a material discount, search
 * text, a request filter, paging and sort info.
 */
package solutions.lunalabs.hermes.transport.offer;

import java.math.BigDecimal;

import lombok.Data;

import solutions.lunalabs.hermes.enums.OfferStatus;
import solutions.lunalabs.hermes.model.RequestFilter;
import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.model.offer.OfferDto;
import solutions.lunalabs.hermes.model.offer.OfferSortInfo;

@Data
public class OfferDtoRequest {
    private String guid;
    private OfferDto offer;
    /**
     * Lombok's equals and hashCode compare this array by its contents.
     */
    private OfferStatus[] offerStatusFilters;
    /**
     * Lombok's equals calls BigDecimal.equals, so 0.5 and 0.50 count as different.
     */
    private BigDecimal materialDiscount;
    private String searchString;
    private RequestFilter requestFilter;
    private PageInfo pageInfo;
    private OfferSortInfo sortInfo;
}
