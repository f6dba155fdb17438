/*
 * List view of a quotation: number, start and end times, amount, status and linked invoice number,
 * with creator, finisher, company and customer flattened to strings. Unlike TransactionSimpleDto
 * it nests a full PosSessionDto.
 */
package solutions.lunalabs.hermes.model.pos.simpledto;

import java.math.BigDecimal;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.enums.QuotationStatus;
import solutions.lunalabs.hermes.model.BaseDtoModel;
import solutions.lunalabs.hermes.model.pos.PosSessionDto;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class QuotationSimpleDto extends BaseDtoModel {

    private String quotationNumber;
    private Long starttime;
    private Long endtime;
    private BigDecimal amount;
    private QuotationStatus status;
    private String linkedInvoiceNumber;
    private PosSessionDto posSession;
    private String userCreatorString;
    private String userFinisherString;
    private String companyString;
    private String customerString;
}
