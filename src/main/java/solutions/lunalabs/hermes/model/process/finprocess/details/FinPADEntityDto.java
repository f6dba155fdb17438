/*
 * Recorded entity pick of a finished process: the entity type string, native and multiselect
 * flags, and the picked ID or IDs with matching SimpleDto values. It has no prefilter map and
 * implements IProcessEntityDetail.
 */
package solutions.lunalabs.hermes.model.process.finprocess.details;

import java.util.List;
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
public class FinPADEntityDto extends BaseDtoModel implements IProcessEntityDetail {

    private String entityTypeId;
    /**
     * Primitive boolean, so Lombok's accessors are isNative() and setNative().
     */
    private boolean isNative;
    private boolean multiselect;
    private UUID entityId;
    private List<UUID> multiEntityIds;
    private SimpleDto value;
    private List<SimpleDto> values;
}
