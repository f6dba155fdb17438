/*
 * Invoice output targets; every constant carries the OUTPUT_TYPE_ prefix in its name.
 */
package solutions.lunalabs.hermes.enums;

public enum InvoiceOutputType {
    OUTPUT_TYPE_NPZ,
    OUTPUT_TYPE_PDF,
    OUTPUT_TYPE_PRINTER;
}
