/*
 * Links a warehouse item to a company-specific cipher, with the supplier and manufacturer as full
 * CompanyDto objects plus a companyName string.
 */
package solutions.lunalabs.hermes.model.stock;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.model.BaseDtoModel;
import solutions.lunalabs.hermes.model.company.CompanyDto;
import solutions.lunalabs.hermes.model.stock.simpledto.WarehouseItemSimpleDto;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class WhItemCompanyCipherDto extends BaseDtoModel {

    private String cipher;
    /**
     * Stored apart from supplier and manufacturer and never derived from either here.
     */
    private String companyName;
    private CompanyDto supplier;
    private CompanyDto manufacturer;
    private WarehouseItemSimpleDto warehouseItem;
}
