/*
 * An administrative office built on AddressDto, adding a name and a nullable active flag.
 */
package solutions.lunalabs.hermes.model.project;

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
public class AdministrativeOfficeDto extends AddressDto {

    private String name;
    private Boolean active;
}
