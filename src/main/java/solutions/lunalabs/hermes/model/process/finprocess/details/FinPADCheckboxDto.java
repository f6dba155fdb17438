/*
 * Recorded checkbox state with multiselect and value flags and the picked values.
 */
package solutions.lunalabs.hermes.model.process.finprocess.details;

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
public class FinPADCheckboxDto extends BaseDtoModel {

    /**
     * Boolean wrappers may be null, and Lombok names their getters getMultiselect() and getValue()
     * rather than is….
     */
    private Boolean multiselect;
    private Boolean value;
    private List<String> selectedValues;
}
