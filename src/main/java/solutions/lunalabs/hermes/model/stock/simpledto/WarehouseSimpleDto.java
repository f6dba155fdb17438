/*
 * Warehouse view built on AddressDto with an identifier, name, capacity, active flag and user ids
 * kept as Strings.
 */
package solutions.lunalabs.hermes.model.stock.simpledto;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.model.common.AddressDto;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class WarehouseSimpleDto extends AddressDto {

    private String identifier;
    private String name;
    /**
     * Double, unlike the BigDecimal quantities elsewhere, so decimal capacities are not held
     * exactly.
     */
    private Double capacity;
    private Boolean active;
    private List<String> userIds;
}
