package solutions.lunalabs.hermes.common.gui;

import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;

/**
 * Helpers that go through AWT.
 */
public class AwtComponents {

    /**
     * Only static helpers, so no instances.
     */
    private AwtComponents() {
    }

    /**
     * Puts the text on the system clipboard; throws when there is no clipboard (e.g. headless).
     */
    public static void copyToClipboard(String text) {
        StringSelection selection = new StringSelection(text);
        // StringSelection is also its own ClipboardOwner, so no separate owner is needed.
        Toolkit.getDefaultToolkit().getSystemClipboard().setContents(selection, selection);
    }
}
