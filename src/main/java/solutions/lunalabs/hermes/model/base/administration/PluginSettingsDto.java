/*
 * Wraps the list of PluginDto entries; the list may be null, since nothing here initialises it.
 */
package solutions.lunalabs.hermes.model.base.administration;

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
public class PluginSettingsDto extends BaseDtoModel {

    private List<PluginDto> plugins;
}
