/*
 * Carries the filter, paging and sorting criteria for a transaction query as a mutable bean.
 * Lombok's @Data generates getters, setters, equals, hashCode and toString from the fields.
 */
package solutions.lunalabs.hermes.transport.transaction;

import java.util.UUID;

import lombok.Data;

import solutions.lunalabs.hermes.enums.InvoiceIssueType;
import solutions.lunalabs.hermes.enums.TransactionStatus;
import solutions.lunalabs.hermes.enums.TransactionType;
import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.model.pos.PosSessionDto;
import solutions.lunalabs.hermes.model.trasaction.TransactionSortInfo;

@Data
public class TransactionDtoRequest {
    private String searchString;
    /**
     * Boolean flags are boxed, so each can be null as well as true or false.
     */
    private Boolean allowReverted;
    private UUID userFinisherId;
    private UUID customerId;
    private UUID companyId;
    private UUID paymentTypeGuid;
    private TransactionStatus transactionStatus;
    /**
     * Times are held as Long values; their unit is set by whatever reads this request.
     */
    private Long serviceStart;
    private TransactionType transactionType;
    private Boolean localCustomer;
    private String guid;
    private PosSessionDto posSession;
    private Boolean limitByAdvanced;
    private String limitByCustomerId;
    private TransactionType[] transactionTypes;
    private PageInfo pageInfo;
    private Long issuedDateStart;
    private Long issuedDateFinish;
    private Boolean cashPayment;
    private InvoiceIssueType issueType;
    private String emailAddress;
    private TransactionSortInfo sortInfo;
}
