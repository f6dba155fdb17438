/*
 * A series of periodic invoices: name, start and end times, active and releaseAutomatically flags,
 * a service time setting, transaction and customer strings, a count and the invoices of the
 * series.
 */
package solutions.lunalabs.hermes.model.pos;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.enums.PeriodicInvoiceServiceTime;
import solutions.lunalabs.hermes.model.BaseDtoModel;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class PeriodicInvoiceSeriesDto extends BaseDtoModel {

    private String name;
    private Long startTime;
    private Long endTime;
    private Boolean active;
    private Boolean releaseAutomatically;
    private PeriodicInvoiceServiceTime serviceTime;
    private String transactionNumber;
    private String customerName;
    /**
     * count is a separate field, not derived from periodicInvoices, so it can be filled while the
     * list is null.
     */
    private Integer count;
    private List<PeriodicInvoiceDto> periodicInvoices;
}
