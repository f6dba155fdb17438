/*
 * Shows a process step status's colour in a popup and lets the user change it. When the edit
 * action passes validation, the picked colour is written back into the same status object, which
 * is handed to the action listener before the view closes. setStepStatus must run before
 * editClicked, because updateFields and attachValues both read the stored status.
 */
package solutions.lunalabs.blagajna.base.processes.editprocessmodel.stepstatus;

import com.jfoenix.controls.JFXButton;
import com.jfoenix.controls.JFXColorPicker;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.layout.Pane;
import javafx.scene.paint.Color;

import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.PopupContainer;
import solutions.lunalabs.hermes.model.process.ProcessStepStatusDto;

public class EditPModStepStatusPresenter extends CloseablePresenter {

	@Override
	public void initializePresenter(URL location, ResourceBundle resources) {
		setFocus(edit);
	}

	@FXML
	JFXButton edit;

	@FXML
	JFXButton close;

	@FXML
	private PopupContainer container;

	@FXML
	private JFXColorPicker colorPicker;

	private ProcessStepStatusDto status;

	public void setStepStatus(ProcessStepStatusDto status) {
		colorPicker.setEditable(false);

		this.status = status;
		updateFields();
	}

	private void updateFields() {
		// Color.valueOf parses the stored string, so a null or unparsable colour value throws
		// here.
		colorPicker.setValue(Color.valueOf(status.getColorValue()));
	}

	private void attachValues() {
		// Color.toString gives a hex form such as 0xff0000ff for opaque red, which Color.valueOf
		// above parses back unchanged.
		status.setColorValue(colorPicker.getValue().toString());
	}

	@Override
	public void editClicked(ActionEvent actionEvent) {
		if (validateFields(this)) {
			attachValues();
			// The listener receives the same object passed to setStepStatus, now mutated in place,
			// and it is reported through added.
			getActionListener().added(status);
			closeView();
		}
	}

	@Override
	public Pane getContainer() {
		return container;
	}

	@Override
	public String getComponentReadableName() {
		return Lbl.forKey("addStepStatusUC");
	}

}
