/*
 * Slimmer IUser view that adds only username and admin flag to PersonDto, leaving out the
 * password, image and employee that UserDto carries.
 */
package solutions.lunalabs.hermes.model.base;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.abstraction.IUser;
import solutions.lunalabs.hermes.model.common.PersonDto;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class UserSimpleDto extends PersonDto implements IUser {

    private String username;
    private Boolean isAdmin;
}
