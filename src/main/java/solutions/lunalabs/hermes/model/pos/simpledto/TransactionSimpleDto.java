/*
 * List view of a transaction, used for TransactionDto.creditTransactions, with number, times,
 * amount, type and paid flag, and creator, company and customer flattened to strings instead of
 * nested objects.
 */
package solutions.lunalabs.hermes.model.pos.simpledto;

import java.math.BigDecimal;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.enums.TransactionType;
import solutions.lunalabs.hermes.model.BaseDtoModel;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class TransactionSimpleDto extends BaseDtoModel {

    private String transactionNumber;
    private Long starttime;
    private Long endtime;
    private BigDecimal amount;
    private TransactionType typeOfTransaction;
    private Boolean wasPaid;
    private String userCreatorString;
    private String companyString;
    private String customerString;
}
