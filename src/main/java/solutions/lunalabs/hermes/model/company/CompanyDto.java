/*
 * Holds a company built on PersonDto, and so on AddressDto. It adds identifiers, role flags and
 * related lists: bank accounts, custom field values, row entries, customer connections,
 * transactions, projects, delivery notes, manufactured movements, and supplier and manufacturer
 * ciphers. It implements ICompany, INativeEntity and ICustomField with no hand-written methods, so
 * Lombok's accessors here and in its parents must cover all their abstract methods. toBuilder
 * hands these list references to the copy as is.
 */
package solutions.lunalabs.hermes.model.company;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.abstraction.ICompany;
import solutions.lunalabs.hermes.abstraction.ICustomField;
import solutions.lunalabs.hermes.abstraction.INativeEntity;
import solutions.lunalabs.hermes.model.common.PersonDto;
import solutions.lunalabs.hermes.model.common.customfield.ObjectCustomFieldDto;
import solutions.lunalabs.hermes.model.customer.simpledto.CustomerCompanyConnectionSimpleDto;
import solutions.lunalabs.hermes.model.employee.BankAccountDto;
import solutions.lunalabs.hermes.model.generic.data.NativeRowEntryDto;
import solutions.lunalabs.hermes.model.generic.data.typedcells.RowEntrySimpleDto;
import solutions.lunalabs.hermes.model.pos.TransactionDto;
import solutions.lunalabs.hermes.model.project.workorder.simpledto.ProjectSimpleDto;
import solutions.lunalabs.hermes.model.stock.WhItemCompanyCipherDto;
import solutions.lunalabs.hermes.model.stock.WhMovementSimpleDto;
import solutions.lunalabs.hermes.model.stock.simpledto.ItemDeliveryNoteSimpleDto;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class CompanyDto extends PersonDto implements ICompany, INativeEntity, ICustomField {

    private Integer sequence;
    private String shortName;
    private String taxId;
    private String maticnaStevilka;
    private Boolean davcniZavezanec;
    private String businessDescriptorCode;
    private String financialUnit;
    private String integrationId;
    /**
     * The three role flags are separate nullable Booleans, so a company may be customer, supplier
     * and manufacturer at once, or none of them.
     */
    private Boolean isCustomer;
    private Boolean isSupplier;
    private Boolean isManufacturer;
    private List<BankAccountDto> bankAccounts;
    private List<ObjectCustomFieldDto> objectCustomFields;
    private List<NativeRowEntryDto> nativeRowEntries;
    private List<RowEntrySimpleDto> reverseRowEntries;
    private List<CustomerCompanyConnectionSimpleDto> customerConnections;
    private List<TransactionDto> transactions;
    private List<ProjectSimpleDto> projects;
    private List<ItemDeliveryNoteSimpleDto> itemDeliveryNotes;
    private List<WhMovementSimpleDto> manufacturedWhMovements;
    /**
     * Both cipher lists use WhItemCompanyCipherDto, so within this class only the list an entry
     * sits in tells supplier ciphers from manufacturer ciphers.
     */
    private List<WhItemCompanyCipherDto> supplierCiphers;
    private List<WhItemCompanyCipherDto> manufacturerCiphers;
}
