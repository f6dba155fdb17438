/*
 * Entity picker input of a running process: an entity type string, native and multiselect flags,
 * field-to-value pairs for prefiltering, the picked ID or IDs and matching SimpleDto values; it
 * also implements IProcessEntityDetail.
 */
package solutions.lunalabs.hermes.model.process.exeprocess.details;

import java.util.List;
import java.util.Map;
import java.util.UUID;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.abstraction.IProcessEntityDetail;
import solutions.lunalabs.hermes.model.BaseDtoModel;
import solutions.lunalabs.hermes.model.base.SimpleDto;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class ExePADEntityDto extends BaseDtoModel implements IProcessEntityDetail {

    private String entityTypeId;
    /**
     * Lombok strips the is prefix from a primitive boolean, so the accessors are isNative() and
     * setNative().
     */
    private boolean isNative;
    private boolean multiselect;
    private Map<String, String> prefilterFieldsAndValues;
    /**
     * Single and multiple picks use separate fields, so entityId with value and multiEntityIds
     * with values are kept apart.
     */
    private UUID entityId;
    private List<UUID> multiEntityIds;
    private SimpleDto value;
    private List<SimpleDto> values;
}
