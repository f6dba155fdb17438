/*
 * Enumerates how the service time of a periodic invoice is chosen: by subscription, by issue date,
 * or as a full month.
 */
package solutions.lunalabs.hermes.enums;

public enum PeriodicInvoiceServiceTime {
    AS_SUBSCRIPTION,
    AS_ISSUED_DATE,
    CURRENT_FULL_MONTH,
    PREVIOUS_FULL_MONTH
}
