/*
 * Enumerates the output targets: none, a printer, a PDF, or NPZ.
 */
package solutions.lunalabs.hermes.enums;

public enum OutputType {
    NO_OUTPUT, PRINTER, PDF, NPZ
}
