/*
 * Shows the values of an InstanceDto in a set of text inputs so they can be checked before
 * registration finishes. setInstance stores the DTO and fills the inputs at once, so it needs the
 * FXML fields already injected. The finish button starts disabled and is enabled about two seconds
 * after the view is attached. editClicked closes the view and hands the stored instance back to
 * the select listener.
 */
package solutions.lunalabs.blagajna.companylogin.domainregistration.registrationoverview;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.application.Platform;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.layout.Pane;

import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextInput;
import solutions.lunalabs.hermes.model.base.InstanceDto;

public class DomainRegistrationOverviewPresenter extends CloseablePresenter {
	@FXML
	private HorizontalTextInput readableDomainName;
	@FXML
	private HorizontalTextInput domain;
	@FXML
	private HorizontalTextInput password;
	@FXML
	private HorizontalTextInput unsubscribeEmail;
	@FXML
	private HorizontalTextInput supervisorFirstName;
	@FXML
	private HorizontalTextInput supervisorLastName;
	@FXML
	private HorizontalTextInput adminUsername;
	@FXML
	private HorizontalTextInput adminPassword;
	@FXML
	private JFXButton finishBttn;

	private InstanceDto instance;

	@Override
	public void initializePresenter(URL location, ResourceBundle resources) {
		// Disabled here so the button stays inert until the delayed thread started in
		// onAfterAttach enables it.
		finishBttn.setDisable(true);
		setFocus(readableDomainName);
	}

	/**
	 * Stores the DTO, then copies its values into the inputs right away; a null instance fails
	 * inside updateFields with a NullPointerException.
	 */
	public void setInstance(final InstanceDto instance) {
		this.instance = instance;
		updateFields();
	}

	/**
	 * Each input gets the matching getter's value as it is, with no checks or formatting.
	 */
	private void updateFields() {
		readableDomainName.setText(instance.getReadableName());
		domain.setText(instance.getDomain());
		password.setText(instance.getPassword());
		unsubscribeEmail.setText(instance.getUnsubscribeMail());
		supervisorFirstName.setText(instance.getSupervisorFirstName());
		supervisorLastName.setText(instance.getSupervisorLastName());
		adminUsername.setText(instance.getAdminUsername());
		adminPassword.setText(instance.getAdminPassword());
	}

	@Override
	public void onAfterAttach() {
		// The delay runs on this background thread, and the finish button is then enabled on the
		// JavaFX application thread; an interrupt or other exception leaves it disabled.
		Thread thread = new Thread() {
			@Override
			public void run() {
				try {
					// 2000 ms, so the finish button becomes usable about two seconds after attach.
					sleep(2000);
					// runLater is needed because JavaFX nodes may only be changed on the
					// application thread, not on this worker thread.
					Platform.runLater(() -> finishBttn.setDisable(false));
				} catch (Exception e) {
				}
			}
		};
		thread.start();
	}

	@Override
	public void editClicked(final ActionEvent actionEvent) {
		// The view is closed before the listener runs, and the listener gets the same instance
		// object shown here.
		closeView();
		getSelectListener().selected(instance);
	}

	@Override
	public Pane getContainer() {
		// No pane is exposed as this presenter's container.
		return null;
	}

	@Override
	public String getComponentReadableName() {
		// Title text comes from the label bundle key "registerUC".
		return Lbl.forKey("registerUC");
	}
}
