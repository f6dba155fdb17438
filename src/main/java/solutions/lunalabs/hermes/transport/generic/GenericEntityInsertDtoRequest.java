/*
 * Request naming a data entity by id, with a search string and page info for listing, or carrying
 * one insert definition.
 */
package solutions.lunalabs.hermes.transport.generic;

import java.util.UUID;

import lombok.Data;

import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.model.generic.inserts.GenericEntityInsertDto;

@Data
public class GenericEntityInsertDtoRequest {

    private UUID dataEntityId;
    private String searchString;
    private PageInfo pageInfo;
    private GenericEntityInsertDto genericEntityInsertDto;
}
