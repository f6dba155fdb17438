/*
 * Full user view extending PersonDto with login name, password text, admin flag, image file and
 * linked employee; implements IUser.
 */
package solutions.lunalabs.hermes.model.base;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.abstraction.IUser;
import solutions.lunalabs.hermes.model.base.storage.StoredFileDto;
import solutions.lunalabs.hermes.model.common.PersonDto;
import solutions.lunalabs.hermes.model.employee.simpledto.EmployeeSimpleDto;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class UserDto extends PersonDto implements IUser {

    private String username;
    private String passwordString;
    /**
     * Boxed Boolean named isAdmin, so Lombok generates getIsAdmin and setIsAdmin.
     */
    private Boolean isAdmin;
    private StoredFileDto image;
    private EmployeeSimpleDto employee;
}
