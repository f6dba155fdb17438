/*
 * Response with one full quotation, or a list of simplified quotations with its page info; Lombok
 * @Data generates accessors.
 */
package solutions.lunalabs.hermes.transport.pos;

import java.util.List;

import lombok.Data;

import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.model.pos.QuotationDto;
import solutions.lunalabs.hermes.model.pos.simpledto.QuotationSimpleDto;

@Data
public class QuotationDtoResponse {

	private QuotationDto quotation;
	private List<QuotationSimpleDto> quotations;
	private PageInfo pageInfo;
}
