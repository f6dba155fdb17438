/*
 * Holds one linked value of a multi-link field, with a separate slot for each kind of target:
 * customer, company, partner, employee, asset or generic entity row. Lombok supplies accessors, a
 * no-args constructor, an all-args constructor that takes the six slots in declared order, and a
 * builder.
 */
package solutions.lunalabs.hermes.model.generic.data;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.model.BaseDtoModel;
import solutions.lunalabs.hermes.model.generic.data.typedcells.entities.AssetCellDto;
import solutions.lunalabs.hermes.model.generic.data.typedcells.entities.CompanyCellDto;
import solutions.lunalabs.hermes.model.generic.data.typedcells.entities.CustomerCellDto;
import solutions.lunalabs.hermes.model.generic.data.typedcells.entities.EmployeeCellDto;
import solutions.lunalabs.hermes.model.generic.data.typedcells.entities.GenericEntityCellDto;
import solutions.lunalabs.hermes.model.generic.data.typedcells.entities.PartnerCellDto;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class GenericMultiLinkDto extends BaseDtoModel {

    /**
     * Any slot that is not set stays null, and the class itself does not require that only one
     * slot be filled.
     */
    private CustomerCellDto customerValue;
    private CompanyCellDto companyValue;
    private PartnerCellDto partnerValue;
    private EmployeeCellDto employeeValue;
    private AssetCellDto assetValue;
    private GenericEntityCellDto genericEntityValue;
}
