/*
 * Declares no fields and no all-args constructor, so each instance carries only the state
 * inherited from BaseDtoModel.
 */
package solutions.lunalabs.hermes.model.scheduler.simpledto;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.model.BaseDtoModel;

@Getter
@Setter
@NoArgsConstructor
@SuperBuilder(toBuilder = true)
public class SimplePlannedVisitDto extends BaseDtoModel {

}
