/*
 * Carries a full balance sheet: number, date, status, project, customer, linked transaction
 * number, an attached PDF and its work diary entries as BalanceSheetWDDto. The customer has two
 * fields, a company and a physical person; nothing here stops both or neither from being set.
 */
package solutions.lunalabs.hermes.model.pos.balancesheet;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.enums.BalanceSheetStatus;
import solutions.lunalabs.hermes.model.BaseDtoModel;
import solutions.lunalabs.hermes.model.base.storage.StoredFileDto;
import solutions.lunalabs.hermes.model.company.simpledto.CompanySimpleDto;
import solutions.lunalabs.hermes.model.customer.simpledto.CustomerSimpleDto;
import solutions.lunalabs.hermes.model.project.workorder.simpledto.ProjectSimpleDto;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class BalanceSheetDto extends BaseDtoModel {

    private String number;
    private Long date;
    private Long converted;
    private BalanceSheetStatus status;
    private ProjectSimpleDto project;
    private CompanySimpleDto companyCustomer;
    private CustomerSimpleDto physicalCustomer;
    private String transactionNumber;
    /**
     * Separate from transactionNumber; the two are set independently and not kept in step.
     */
    private Boolean isAttachedToTransaction;
    private StoredFileDto attachedPdf;
    private List<BalanceSheetWDDto> balanceSheetWDs;
}
