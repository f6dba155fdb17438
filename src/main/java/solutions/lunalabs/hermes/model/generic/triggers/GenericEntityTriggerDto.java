/*
 * Links a data entity UUID to a process UUID under a TriggerType, and also carries a processName
 * string and a processNameFromCellDisplayId UUID. All five fields are nullable references.
 */
package solutions.lunalabs.hermes.model.generic.triggers;

import java.util.UUID;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.enums.TriggerType;
import solutions.lunalabs.hermes.model.BaseDtoModel;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class GenericEntityTriggerDto extends BaseDtoModel {

    private UUID dataEntityId;
    private TriggerType triggerType;
    private UUID processId;
    private String processName;
    private UUID processNameFromCellDisplayId;
}
