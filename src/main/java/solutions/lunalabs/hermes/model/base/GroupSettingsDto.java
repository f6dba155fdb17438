/*
 * A group's name and its privilege list, as a mutable Lombok bean.
 */
package solutions.lunalabs.hermes.model.base;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.blagajna.model.base.administration.GroupGenericPrivilege;
import solutions.lunalabs.hermes.model.BaseDtoModel;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class GroupSettingsDto extends BaseDtoModel {

    private String name;
    /**
     * Entries are GroupGenericPrivilege objects from the solutions.lunalabs.blagajna model
     * package; toBuilder() shares this list with the copy.
     */
    private List<GroupGenericPrivilege> groupGenericPrivileges;
}
