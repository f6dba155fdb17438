/*
 * Shows a closeable popup that asks a yes/no question about linked reservations and has a checkbox
 * to remember the choice. A caller sets the text with setContent, may register a
 * LinkedEventsPromptListener, and may drop the checkbox through removeRememberSetting. Either
 * button closes the view first and then passes the checkbox state to the listener, if one is set.
 */
package solutions.lunalabs.blagajna.base.urnik.week.linkedeventsprompt;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.scene.control.Label;
import javafx.scene.layout.Pane;

import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.PopupContainer;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalCheckboxDtoInput;

/**
 * Prompt asking how to handle linked reservations
 */
public class LinkedEventsPromptPresenter extends CloseablePresenter {

	public PopupContainer container;
	public HorizontalCheckboxDtoInput cbRememberDecision;
	public JFXButton yesBttn;
	public JFXButton noBttn;
	public Label txt;

	/**
	 * Optional; when it is null the buttons only close the popup.
	 */
	private LinkedEventsPromptListener promptListener;

	public void setPromptListener(LinkedEventsPromptListener promptListener) {
		this.promptListener = promptListener;
	}

	@Override
	public void initializePresenter(URL location, ResourceBundle resources) {
		setFocus(yesBttn);
	}

	@Override
	public String getComponentReadableName() {
		return Lbl.forKey("linkedReservationsUC");
	}

	public void setContent(String content) {
		this.txt.setText(content);
	}

	/**
	 * The checkbox is read after closeView, and its selection is the value the listener receives.
	 */
	public void yesClicked(ActionEvent actionEvent) {
		closeView(actionEvent);
		if (promptListener != null) {
			promptListener.yesClicked(cbRememberDecision.isSelected());
		}
	}

	public void noClicked(ActionEvent actionEvent) {
		closeView(actionEvent);
		if (promptListener != null) {
			promptListener.noClicked(cbRememberDecision.isSelected());
		}
	}

	/**
	 * Takes the checkbox out of the container's editing fields; the contains check guards against
	 * a second call.
	 */
	public void removeRememberSetting() {
		if (container.getEditingFields().contains(cbRememberDecision)) {
			container.getEditingFields().remove(cbRememberDecision);
		}
	}

	@Override
	public Pane getContainer() {
		return container;
	}

	@Override
	public void editClicked(ActionEvent actionEvent) {

	}
}
