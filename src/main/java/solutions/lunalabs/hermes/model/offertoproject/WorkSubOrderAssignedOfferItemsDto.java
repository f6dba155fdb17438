/*
 * Groups full offer items under one work sub-order, given by its title and a sequence number.
 */
package solutions.lunalabs.hermes.model.offertoproject;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.model.BaseDtoModel;
import solutions.lunalabs.hermes.model.offer.OfferItemDto;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class WorkSubOrderAssignedOfferItemsDto extends BaseDtoModel {

    private String workSubOrderTitle;
    /**
     * A primitive int, so it is 0 rather than null when not supplied.
     */
    private int workSubOrderSeq;
    private List<OfferItemDto> offerItems;
}
