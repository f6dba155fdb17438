package solutions.lunalabs.hermes.model.base;

import java.util.UUID;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.enums.Module;
import solutions.lunalabs.hermes.enums.PrivilegeType;
import solutions.lunalabs.hermes.model.BaseDtoModel;

/**
 * One privilege of a group on a generic data entity, with the entity's guid and name flattened in.
 */
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class GroupGenericPrivilegeSimpleDto extends BaseDtoModel {

    private UUID dataEntityGuid;
    private String dataEntityName;
    private PrivilegeType privilegeType;
    private String privilegeLabelText;
    private Module module;
    /**
     * hasPrivilege is a Boolean wrapper, so null can occur alongside true and false.
     */
    private Boolean hasPrivilege;
}
