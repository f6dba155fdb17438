/*
 * Lombok data holder pairing a plugin's DTO with its menu button and dashboard view. @Data
 * generates accessors, equals and hashCode over all three fields.
 */
package solutions.lunalabs.blagajna.overview;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import solutions.lunalabs.hermes.common.gui.structures.general.nodes.HermesButton;
import solutions.lunalabs.hermes.common.gui.structures.interfaces.DashboardView;
import solutions.lunalabs.hermes.model.base.administration.PluginDto;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class PluginHolder {

  private HermesButton menuBtn;

  private PluginDto plugin;

  private DashboardView dashboardView;
}
