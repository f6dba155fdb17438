/*
 * Response with one insert definition, or a list of them with page info, and optionally a
 * quotation. Lombok @Data generates getters and setters.
 */
package solutions.lunalabs.hermes.transport.generic;

import java.util.List;

import lombok.Data;

import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.model.generic.inserts.GenericEntityInsertDto;
import solutions.lunalabs.hermes.model.pos.QuotationDto;

@Data
public class GenericEntityInsertDtoResponse {

    private GenericEntityInsertDto genericEntityInsertDto;
    private List<GenericEntityInsertDto> genericEntityInsertDtos;
    private PageInfo pageInfo;
    private QuotationDto quotationDto;
}
