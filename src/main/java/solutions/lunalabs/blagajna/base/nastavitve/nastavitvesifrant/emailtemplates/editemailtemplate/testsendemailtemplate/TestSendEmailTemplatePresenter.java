/*
 * Shows a small form for sending a test copy of an email template to an address the user types in.
 * The caller hands over the template through setEmailTemplate, and the button's editClicked
 * handler then validates the form, copies the typed address into a field, starts an asynchronous
 * SendTestEmailTemplate request with both values and closes the view in that request's handler.
 */
package solutions.lunalabs.blagajna.base.nastavitve.nastavitvesifrant.emailtemplates.editemailtemplate.testsendemailtemplate;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;

import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SendTestEmailTemplate;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextInput;
import solutions.lunalabs.hermes.model.base.email.EmailTemplateDto;

public class TestSendEmailTemplatePresenter extends CloseablePresenter {

	@FXML
	private StackPane container;

	@FXML
	private HorizontalTextInput emailInput;

	@FXML
	private JFXButton editBttn;

	private EmailTemplateDto emailTemplate;
	private String recipientEmail;

	public TestSendEmailTemplatePresenter() {}

	@Override
	public void initializePresenter( URL location, ResourceBundle resources ) {
		setFocus( editBttn );
	}

	@Override
	public String getComponentReadableName() {
		return Lbl.forKey( "editEmailTemplateUC" );
	}

	private void updateFields() {
	}

	public void setEmailTemplate( EmailTemplateDto emailTemplate ) {
		this.emailTemplate = emailTemplate;
		updateFields();
	}

	@Override
	public Pane getContainer() {
		return container;
	}

	private void attachValues() {
		recipientEmail = emailInput.getText();

	}

	@Override
	public void editClicked( ActionEvent actionEvent ) {
		// When validation fails the method returns here, so no request is sent and the form stays
		// open for correction.
		if ( ! validateFields( this ) ) {
			return;
		}
		attachValues();

		// The view is closed inside the handler given to asyncWithHandler rather than right away,
		// so the form stays on screen while the send is in progress.
		new SendTestEmailTemplate( emailTemplate, recipientEmail ).asyncWithHandler( event ->
			closeView()
		);
	}
}
