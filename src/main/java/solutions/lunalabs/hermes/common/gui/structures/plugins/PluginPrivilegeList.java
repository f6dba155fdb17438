/*
 * Named group of privilege entries that a plugin exposes.
 */
package solutions.lunalabs.hermes.common.gui.structures.plugins;

import java.util.List;

public interface PluginPrivilegeList {

    String getDisplayName();
    List<PluginPrivilegeEntry> getPrivileges();
}
