/*
 * Gathers the possible results of a user operation (a full or simplified user, singly or in lists)
 * with credentials, outcome flags and paging in one Lombok @Data object.
 */
package solutions.lunalabs.hermes.transport.user;

import java.util.List;

import lombok.Data;

import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.model.base.UserDto;
import solutions.lunalabs.hermes.model.base.UserSimpleDto;

@Data
public class UserDtoResponse {

    private UserDto user;

    private UserSimpleDto userSimple;

    private List<UserDto> users;

    private List<UserSimpleDto> userSimpleDtos;

    private String username;

    private String password;

    private Boolean userNotified;

    private Boolean success;

    private PageInfo pageInfo;

    private Boolean onlyActive;

}
