/*
 * One print record: a log time, device and user names, a transaction or quotation number, a print
 * sequence and the output type.
 */
package solutions.lunalabs.hermes.model.pos;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.enums.InvoiceOutputType;
import solutions.lunalabs.hermes.model.BaseDtoModel;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class PrintDataDto extends BaseDtoModel {

    private Long logTime;
    private String deviceName;
    private String userName;
    private String transactionNumber;
    private String quotationNumber;
    private Integer printSequence;
    private InvoiceOutputType outputType;
}
