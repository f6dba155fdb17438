package solutions.lunalabs.hermes.model.process;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.model.BaseDtoModel;
import solutions.lunalabs.hermes.model.base.SimpleDto;

/**
 * Fields shared by a process model, its steps and its actions. Empty user and group lists mean
 * that everyone may work on the element.
 */
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class ProcessCommonDto extends BaseDtoModel {

    /**
     * The title also serves as the reorder name of steps and actions.
     */
    private String title;
    private String description;
    /**
     * Lists are references, so null is possible besides empty.
     */
    private List<SimpleDto> users;
    private List<SimpleDto> groups;
}
