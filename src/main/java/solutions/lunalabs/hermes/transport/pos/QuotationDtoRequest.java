/*
 * Gathers quotation lookup and update inputs: ids, a status, a time window, a customer flag and
 * paging, with Lombok @Data accessors.
 */
package solutions.lunalabs.hermes.transport.pos;

import java.util.UUID;

import lombok.Data;

import solutions.lunalabs.hermes.enums.QuotationStatus;
import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.model.pos.QuotationDto;

@Data
public class QuotationDtoRequest {
	private String guid;
	private QuotationDto quotation;
	private String searchString;
	private UUID userFinisherId;
	private UUID customerId;
	private UUID companyId;
	private QuotationStatus status;
	/**
	 * These are boxed Longs, not dates, so they stay null when omitted.
	 */
	private Long serviceStart;
	private Long endTime;
	private Boolean localCustomer;
	private PageInfo pageInfo;
}
