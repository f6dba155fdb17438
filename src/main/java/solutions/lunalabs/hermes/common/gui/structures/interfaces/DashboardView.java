/*
 * Contract for a dashboard view. Implementors must supply refreshTiles and getView, while the icon
 * and parent container default to null and the module defaults to PLUGIN.
 */
package solutions.lunalabs.hermes.common.gui.structures.interfaces;

import javafx.scene.Parent;
import javafx.scene.image.Image;
import javafx.scene.layout.StackPane;

import solutions.lunalabs.hermes.enums.Module;

public interface DashboardView {

    void refreshTiles();

    Parent getView();

    default Image getIcon() { return null; }

    default Module getModule() { return Module.PLUGIN; }

    default StackPane getParentContainer() {return null; }
}
