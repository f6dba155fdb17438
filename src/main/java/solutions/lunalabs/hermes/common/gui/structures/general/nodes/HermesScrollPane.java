/*
 * Extends ScrollPane so that every time its content is replaced by a non-null node, a SmoothScroll
 * is created for this pane and that node; both constructors register the listener.
 */
package solutions.lunalabs.hermes.common.gui.structures.general.nodes;

import javafx.scene.Node;
import javafx.scene.control.ScrollPane;

import solutions.lunalabs.jfxcalendar.views.SmoothScroll;

public class HermesScrollPane extends ScrollPane {

    public HermesScrollPane() {
        super();
        listen();
    }

    public HermesScrollPane(Node contentNode) {
        super(contentNode);
        listen();
    }

    // Listen for content node change
    private void listen() {
        contentProperty().addListener((observable, oldValue, newValue) -> {
            if (newValue != null) {
                // getContent() equals newValue here, and no reference to the SmoothScroll is kept.
                new SmoothScroll(this, getContent());
            }
        });
    }

}
