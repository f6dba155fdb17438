/*
 * A ScrollPane that attaches a SmoothScroll to any non-null content it is given, so that wheel
 * scrolling over that content animates.
 */
package solutions.lunalabs.jfxcalendar.views;

import javafx.beans.value.ChangeListener;
import javafx.scene.Node;
import javafx.scene.control.ScrollPane;

public class FastScrollPane extends ScrollPane {

	public FastScrollPane() {
		listen();
	}
	
	public FastScrollPane(Node content) {
		super(content);
		listen();
	}
	
	private void listen() {
		contentProperty().addListener((ChangeListener<Object>) (observable, oldValue, newValue) -> {
			if (newValue != null) {
				// setOnScroll replaces the node's earlier scroll handler, so each new content gets
				// exactly one smooth-scroll handler.
				new SmoothScroll(this, getContent());
			}
		});
	}

}
