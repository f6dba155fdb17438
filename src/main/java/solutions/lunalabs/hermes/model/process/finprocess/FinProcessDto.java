/*
 * A finished process with its title, name, sequence, start and finish values, trigger type, two
 * display titles and its actions.
 */
package solutions.lunalabs.hermes.model.process.finprocess;

import java.util.List;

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
public class FinProcessDto extends BaseDtoModel {

    private String title;
    private String name;
    private Integer sequence;
    /**
     * Raw Long values with no unit fixed here; either may be null.
     */
    private Long started;
    private Long finished;
    private TriggerType triggerType;
    private String entityTitle;
    private String rowEntryTitle;
    private List<FinProcessActionDto> finProcessActions;
}
