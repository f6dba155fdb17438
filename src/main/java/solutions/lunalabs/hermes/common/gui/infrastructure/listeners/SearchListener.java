/*
 * Callback that receives search text and a flag to also check units.
 */
package solutions.lunalabs.hermes.common.gui.infrastructure.listeners;

public interface SearchListener {

    void search(String searchText, Boolean alsoCheckUnits);

}
