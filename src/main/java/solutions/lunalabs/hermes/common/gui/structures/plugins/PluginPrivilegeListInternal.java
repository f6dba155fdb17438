/*
 * Pairs an internal name with a plugin-supplied privilege list and forwards getDisplayName and
 * getPrivileges to it, so pluginDefined must be set before either getter is called.
 */
package solutions.lunalabs.hermes.common.gui.structures.plugins;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class PluginPrivilegeListInternal implements PluginPrivilegeList {

    private String name;
    private PluginPrivilegeList pluginDefined;


    @Override
    public String getDisplayName() {
        return getPluginDefined().getDisplayName();
    }

    @Override
    public List<PluginPrivilegeEntry> getPrivileges() {
        return getPluginDefined().getPrivileges();
    }
}
