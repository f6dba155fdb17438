/*
 * Extends AddressDto rather than BaseDtoModel, adding only a name to the inherited address;
 * @SuperBuilder needs AddressDto to use @SuperBuilder as well.
 */
package solutions.lunalabs.hermes.model.stock;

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
public class WarehouseDto extends AddressDto {

    private String name;
}
