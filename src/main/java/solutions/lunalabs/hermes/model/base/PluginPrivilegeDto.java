/*
 * Pairs a plugin name with one privilege, both held as plain strings rather than enum values.
 */
package solutions.lunalabs.hermes.model.base;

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
public class PluginPrivilegeDto extends BaseDtoModel {

    private String pluginName;
    private String privilege;
}
