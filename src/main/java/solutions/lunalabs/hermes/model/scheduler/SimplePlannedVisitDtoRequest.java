/*
 * Request naming a customer by GUID, paired with paging details for a list of planned visits.
 */
package solutions.lunalabs.hermes.model.scheduler;

import java.util.UUID;

import lombok.Getter;
import lombok.Setter;

import solutions.lunalabs.hermes.model.base.PageInfo;

@Getter
@Setter
public class SimplePlannedVisitDtoRequest {

    private UUID customerGuid;
    private PageInfo pageInfo;
}
