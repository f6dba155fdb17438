/*
 * Settings of an input that picks entities of the type in entityTypeId, with native and
 * multiselect flags and a map of field names to values used for prefiltering.
 */
package solutions.lunalabs.hermes.model.process.details;

import java.util.Map;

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
public class PADEntityDto extends BaseDtoModel {

    private String entityTypeId;
    private boolean isNative;
    private boolean multiselect;
    private Map<String, String> prefilterFieldsAndValues;
}
