/*
 * Adds nothing to AddressDto; a distinct type for the headquarters address in InstanceSettingsDto.
 */
package solutions.lunalabs.hermes.model.base.administration;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.model.common.AddressDto;

@Getter
@Setter
@NoArgsConstructor
@SuperBuilder(toBuilder = true)
public class InstanceHeadQuartersAddressDto extends AddressDto {
}
