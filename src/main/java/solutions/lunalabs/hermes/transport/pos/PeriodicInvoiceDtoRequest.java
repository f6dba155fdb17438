/*
 * Collects every input a periodic-invoice request may carry: a search string, one invoice or
 * series, several UUIDs, a date range and paging. Lombok @Getter and @Setter generate only
 * accessors, so equals and hashCode keep Object identity.
 */
package solutions.lunalabs.hermes.transport.pos;

import java.time.LocalDate;
import java.util.UUID;

import lombok.Getter;
import lombok.Setter;

import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.model.pos.PeriodicInvoiceDto;
import solutions.lunalabs.hermes.model.pos.PeriodicInvoiceSeriesDto;

@Getter
@Setter
public class PeriodicInvoiceDtoRequest {
	private String searchString;
	private PeriodicInvoiceDto periodicInvoice;
	private PeriodicInvoiceSeriesDto periodicInvoiceSeries;
	private UUID periodicInvoiceId;
	private UUID transactionId;
	/**
	 * Despite their verb-like names, these fields hold UUIDs rather than booleans.
	 */
	private UUID disableInvoice;
	private UUID disableSeries;
	/**
	 * LocalDate holds only a day, with no time of day or zone.
	 */
	private LocalDate start;
	private LocalDate end;
	private PageInfo pageInfo;
}
