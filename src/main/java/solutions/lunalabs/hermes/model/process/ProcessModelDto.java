/*
 * Top of a process definition: the inherited title, description and access lists, an active flag
 * defaulting to false, its steps and its step statuses.
 */
package solutions.lunalabs.hermes.model.process;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class ProcessModelDto extends ProcessCommonDto {

    private boolean active;
    private List<ProcessStepDto> steps;
    private List<ProcessStepStatusDto> stepStatuses;
}
