/*
 * Names a group of warehouse priority elements with an active flag; each element carries its own
 * sequence, so list order and sequence can disagree unless callers sort.
 */
package solutions.lunalabs.hermes.model.stock;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.model.BaseDtoModel;
import solutions.lunalabs.hermes.model.stock.simpledto.WhPriorityElementSimpleDto;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class WhPriorityGroupDto extends BaseDtoModel {

    private String name;
    private Boolean active;
    private List<WhPriorityElementSimpleDto> whPriorityElements;
}
