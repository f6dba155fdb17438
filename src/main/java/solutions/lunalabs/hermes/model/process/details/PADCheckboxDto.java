/*
 * Settings of a checkbox input: the choices, those selected at start, and flags for several
 * selections and prechecking; preselected values are not checked against the selectable ones.
 */
package solutions.lunalabs.hermes.model.process.details;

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
public class PADCheckboxDto extends BaseDtoModel {

    private boolean multiselect;
    private boolean prechecked;
    private List<String> selectableValues;
    private List<String> preselectedValues;
}
