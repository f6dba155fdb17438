/*
 * Full form of a CRM partner: a name, links to a customer and a company in their simple forms, an
 * administrator user, and three lists that tie it to custom fields and to generic table rows.
 */
package solutions.lunalabs.hermes.model.crm;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.abstraction.ICustomField;
import solutions.lunalabs.hermes.abstraction.INativeEntity;
import solutions.lunalabs.hermes.model.BaseDtoModel;
import solutions.lunalabs.hermes.model.base.UserSimpleDto;
import solutions.lunalabs.hermes.model.common.customfield.ObjectCustomFieldDto;
import solutions.lunalabs.hermes.model.company.simpledto.CompanySimpleDto;
import solutions.lunalabs.hermes.model.customer.simpledto.CustomerSimpleDto;
import solutions.lunalabs.hermes.model.generic.data.NativeRowEntryDto;
import solutions.lunalabs.hermes.model.generic.data.typedcells.RowEntrySimpleDto;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class PartnerDto extends BaseDtoModel implements INativeEntity, ICustomField {

    private String name;
    private CustomerSimpleDto customer;
    /**
     * PartnerSimpleDto reduces customer and company to customerGuid and companyGuid.
     */
    private CompanySimpleDto company;
    private UserSimpleDto administrator;
    private List<ObjectCustomFieldDto> objectCustomFields;
    private List<NativeRowEntryDto> nativeRowEntries;
    /**
     * The reverse list uses the simple row form, while nativeRowEntries uses NativeRowEntryDto, so
     * the two lists have different element types.
     */
    private List<RowEntrySimpleDto> reverseRowEntries;
}
