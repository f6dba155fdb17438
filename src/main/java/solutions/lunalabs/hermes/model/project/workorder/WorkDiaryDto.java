/*
 * Lombok accessors, a no-argument constructor and a builder over an empty body; all state comes
 * from BaseDtoModel.
 */
package solutions.lunalabs.hermes.model.project.workorder;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.model.BaseDtoModel;

@Getter
@Setter
@NoArgsConstructor
@SuperBuilder(toBuilder = true)
public class WorkDiaryDto extends BaseDtoModel {
}
