/*
 * Fires a callback once per edit session of a text control: the text is recorded when focus
 * arrives, and when focus leaves, actuallyChangedOnFocusLost receives the new text only if it
 * differs from that recording.
 */
package solutions.lunalabs.blagajna.base.blagajna.blagajna.racun.rows.productrow;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.scene.control.TextInputControl;

public abstract class ActualChangeListener implements ChangeListener<Boolean> {
	private final TextInputControl control;

	public ActualChangeListener(TextInputControl control) {
		this.control = control;
	}

	private String originalValue = "";

	@Override
	public void changed(ObservableValue<? extends Boolean> observable, Boolean oldValue, Boolean focusGained) {
		if (focusGained) {
			// focus gained
			originalValue = control.getText();
		} else if (!originalValue.equals(control.getText())) {
			actuallyChangedOnFocusLost(control.getText());
		}
	}

	public abstract void actuallyChangedOnFocusLost(String newValue);
}
