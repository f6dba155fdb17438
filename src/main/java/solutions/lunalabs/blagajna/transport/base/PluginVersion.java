/*
 * Pairs a plugin with its manifest info. toBuilder lets a changed copy be made, and the
 * no-argument constructor leaves both fields null.
 */
package solutions.lunalabs.blagajna.transport.base;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.model.PluginManifestInfoDto;
import solutions.lunalabs.hermes.model.base.administration.PluginDto;

@Getter
@Setter
@SuperBuilder(toBuilder = true)
@NoArgsConstructor
@AllArgsConstructor
public class PluginVersion {
    private PluginDto plugin;
    private PluginManifestInfoDto manifest;
}
