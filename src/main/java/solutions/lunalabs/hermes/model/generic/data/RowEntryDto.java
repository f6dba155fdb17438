/*
 * Full view of one generic row: the data entity it belongs to, its cells and attached documents,
 * and lists of the records that point back to it. The reverse lists are kept separate for each
 * kind of source: generic rows, partners, customers, companies, employees and assets. Two more
 * lists hold the connected processes and the created quotations. Four string fields hold display
 * text for who created the row and who last changed it, once as a user and once as an employee.
 */
package solutions.lunalabs.hermes.model.generic.data;

import java.util.List;
import java.util.UUID;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.model.BaseDtoModel;
import solutions.lunalabs.hermes.model.base.assets.AssetSimpleDto;
import solutions.lunalabs.hermes.model.company.simpledto.CompanySimpleDto;
import solutions.lunalabs.hermes.model.crm.PartnerSimpleDto;
import solutions.lunalabs.hermes.model.customer.simpledto.CustomerSimpleDto;
import solutions.lunalabs.hermes.model.employee.simpledto.EmployeeSimpleDto;
import solutions.lunalabs.hermes.model.generic.data.typedcells.RowEntrySimpleDto;
import solutions.lunalabs.hermes.model.pos.simpledto.QuotationSimpleDto;
import solutions.lunalabs.hermes.model.process.simpledto.ProcessSimpleDto;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class RowEntryDto extends BaseDtoModel {

    private UUID dataEntityId;
    private List<CellEntryDto> cells;
    private List<RowEntryDocDto> rowEntryDocs;
    private List<RowEntrySimpleDto> reverseGenericEntities;
    private List<PartnerSimpleDto> reversePartners;
    private List<CustomerSimpleDto> reverseCustomers;
    private List<CompanySimpleDto> reverseCompanies;
    private List<EmployeeSimpleDto> reverseEmployees;
    private List<AssetSimpleDto> reverseAssets;
    private List<ProcessSimpleDto> connectedProcesses;
    private List<QuotationSimpleDto> createdQuotations;
    /**
     * These names are plain strings, so they can be shown without loading the user or employee
     * records.
     */
    private String createdByUserString;
    private String createdByEmployeeString;
    private String changedByUserString;
    private String changedByEmployeeString;
}
