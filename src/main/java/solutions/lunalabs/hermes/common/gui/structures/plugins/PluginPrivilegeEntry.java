/*
 * Mutable pair of a privilege's shown name and its value, with Lombok accessors.
 */
package solutions.lunalabs.hermes.common.gui.structures.plugins;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class PluginPrivilegeEntry {

    private String displayName;
    private String value;
}
