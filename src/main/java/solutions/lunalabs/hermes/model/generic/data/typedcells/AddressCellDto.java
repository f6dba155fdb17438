package solutions.lunalabs.hermes.model.generic.data.typedcells;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import solutions.lunalabs.hermes.model.common.AddressDto;

/**
 * An address cell carries the address fields itself, so the address input can write into it.
 */
@Getter
@Setter
@NoArgsConstructor
public class AddressCellDto extends AddressDto {
}
