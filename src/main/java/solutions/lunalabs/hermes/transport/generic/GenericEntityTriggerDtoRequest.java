/*
 * Request for the triggers of a data entity: its id, a search string, page info and sorting info
 * for listing, or one trigger definition. Lombok @Data generates getters, setters, equals and
 * hashCode.
 */
package solutions.lunalabs.hermes.transport.generic;

import java.util.UUID;

import lombok.Data;

import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.model.generic.triggers.GenericEntityTriggerDto;
import solutions.lunalabs.hermes.model.generic.triggers.GenericEntityTriggerSortingInfo;

@Data
public class GenericEntityTriggerDtoRequest {

    private UUID dataEntityId;
    private String searchString;
    private PageInfo pageInfo;
    private GenericEntityTriggerSortingInfo sortingInfo;
    private GenericEntityTriggerDto genericEntityTriggerDto;
}
