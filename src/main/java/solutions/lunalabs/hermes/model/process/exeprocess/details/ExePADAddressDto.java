package solutions.lunalabs.hermes.model.process.exeprocess.details;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import solutions.lunalabs.hermes.model.common.AddressDto;

/**
 * An address input of a process carries the address fields itself, so the address input can write
 * into it.
 */
@Getter
@Setter
@NoArgsConstructor
public class ExePADAddressDto extends AddressDto {
}
