/*
 * One step of a running process, with its title, description, the user and group strings allowed
 * on it, its current status and the actions it contains.
 */
package solutions.lunalabs.hermes.model.process.exeprocess;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.model.BaseDtoModel;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class ExeProcessStepDto extends BaseDtoModel {

    private String title;
    private String description;
    /**
     * Plain strings whose format isn't fixed here; either list may be null or empty.
     */
    private List<String> allowedUsers;
    private List<String> allowedGroups;
    private ExeProcessStepStatusDto status;
    private List<ExeProcessActionDto> exeActions;
}
