/*
 * Carries norm results back to the caller: one Norm, a list of Norms and paging details, with
 * Lombok accessors.
 */
package solutions.lunalabs.blagajna.transport.offer;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

import solutions.lunalabs.blagajna.model.offer.Norm;
import solutions.lunalabs.hermes.model.base.PageInfo;

@Getter
@Setter
public class NormResponse {
    private Norm norm;
    private List<Norm> norms;
    private PageInfo pageInfo;
}
