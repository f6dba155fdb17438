/*
 * Holds either one invoice or series or lists of them, along with a total count and paging info;
 * Lombok generates only getters and setters.
 */
package solutions.lunalabs.hermes.transport.pos;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.model.pos.PeriodicInvoiceDto;
import solutions.lunalabs.hermes.model.pos.PeriodicInvoiceSeriesDto;

@Getter
@Setter
public class PeriodicInvoiceDtoResponse {
	private PeriodicInvoiceDto periodicInvoice;
	private List<PeriodicInvoiceDto> periodicInvoices;
	private PeriodicInvoiceSeriesDto periodicInvoiceSeries;
	private List<PeriodicInvoiceSeriesDto> periodicInvoiceSeriesList;
	/**
	 * This is a primitive long, so it reads 0 when never set and is never null.
	 */
	private long count;
	private PageInfo pageInfo;
}
