/*
 * Response with one trigger definition, or a list of them with page info, plus a separate list of
 * process models. Lombok @Data generates getters, setters, equals, hashCode and toString.
 */
package solutions.lunalabs.hermes.transport.generic;

import java.util.List;

import lombok.Data;

import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.model.generic.triggers.GenericEntityTriggerDto;
import solutions.lunalabs.hermes.model.process.simpledto.ProcessModelSimpleDto;

@Data
public class GenericEntityTriggerDtoResponse {

    private GenericEntityTriggerDto genericEntityTriggerDto;
    private List<GenericEntityTriggerDto> genericEntityTriggerDtos;
    private List<ProcessModelSimpleDto> processModels;
    private PageInfo pageInfo;
}
