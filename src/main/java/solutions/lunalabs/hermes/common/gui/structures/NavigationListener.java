/*
 * Callback receiving the active stack's items and module label whenever the path changes.
 */
package solutions.lunalabs.hermes.common.gui.structures;

import java.util.List;

public interface NavigationListener {
    void pathChanged(List<NavigatableItem> structureList, String module);
    String getNavigationId();
}
