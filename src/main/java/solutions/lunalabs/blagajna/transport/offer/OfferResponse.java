/*
 * Carries offer results back to the caller: one Offer, a list of Offers and paging details, with
 * Lombok-generated getters and setters.
 */
package solutions.lunalabs.blagajna.transport.offer;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

import solutions.lunalabs.blagajna.model.offer.Offer;
import solutions.lunalabs.hermes.model.base.PageInfo;

@Getter
@Setter
public class OfferResponse {
    private Offer offer;
    private List<Offer> offers;
    private PageInfo pageInfo;
}
