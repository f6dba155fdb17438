/*
 * Carries a transaction GUID as text, printer content and an output type for logging a print.
 */
package solutions.lunalabs.hermes.transport.pos;

import lombok.Data;

import solutions.lunalabs.hermes.enums.InvoiceOutputType;

@Data
public class PrintLogReq {
	private String transactionGuid;
	private String ordinaryPrinterContent;
	private InvoiceOutputType outputType;
}
