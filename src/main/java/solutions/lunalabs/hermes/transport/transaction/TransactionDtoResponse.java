/*
 * Holds a transaction query result: one transaction, or lists in several shapes, plus paging info.
 * Lombok's @Data supplies accessors, equals, hashCode and toString.
 */
package solutions.lunalabs.hermes.transport.transaction;

import java.util.List;

import lombok.Data;

import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.model.pos.AdvancePaymentDto;
import solutions.lunalabs.hermes.model.pos.TransactionDto;
import solutions.lunalabs.hermes.model.pos.TransactionPreview;
import solutions.lunalabs.hermes.model.pos.simpledto.TransactionSimpleDto;

@Data
public class TransactionDtoResponse {
    private TransactionDto transaction;
    private List<TransactionDto> transactions;
    private List<TransactionSimpleDto> transactionSimpleDtos;
    private List<TransactionPreview> transactionsPreview;
    private List<AdvancePaymentDto> advancePayments;
    private Long lastTransactionTime;
    /**
     * Boxed Boolean, so it stays null until a caller sets it.
     */
    private Boolean success;
    private PageInfo pageInfo;
}
