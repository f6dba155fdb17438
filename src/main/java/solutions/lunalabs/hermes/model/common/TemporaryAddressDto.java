/*
 * Adds nothing to AddressDto; it has only no-args and builder construction, with no all-arguments
 * constructor.
 */
package solutions.lunalabs.hermes.model.common;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

@Getter
@Setter
@NoArgsConstructor
@SuperBuilder(toBuilder = true)
public class TemporaryAddressDto extends AddressDto {
}
