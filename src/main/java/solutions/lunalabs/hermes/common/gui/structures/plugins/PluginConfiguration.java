/*
 * Lets a plugin view receive its PluginDto configuration through one setter.
 */
package solutions.lunalabs.hermes.common.gui.structures.plugins;

import solutions.lunalabs.hermes.model.base.administration.PluginDto;

public interface PluginConfiguration {

    void setConfiguration(PluginDto pl);
}
