/*
 * Popup for editing the email that goes with an export. setData fills the inputs from a holder and
 * previews the chosen template's HTML. Email templates load asynchronously when the presenter
 * initializes. On confirm, the inputs are validated and written back into the same holder, the
 * send listener fires, and the popup closes.
 */
package solutions.lunalabs.blagajna.base.generic.overview.exportselection.exportselectionandsend;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.scene.layout.Pane;
import javafx.scene.web.WebView;

import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetEmailTemplates;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.PopupContainer;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalComboboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextInput;
import solutions.lunalabs.hermes.model.base.email.EmailTemplateDto;
import solutions.lunalabs.hermes.transport.general.EmailTemplateDtoResponse;

public class ExportSelectionAndSendPresenter extends CloseablePresenter {

    @FXML
    private HorizontalTextInput subjectInput;

    @FXML
    private HorizontalTextInput recipientInput;

    @FXML
    private HorizontalTextInput replayToInput;

    @FXML
    private HorizontalTextInput ccInput;

    @FXML
    private HorizontalTextInput bccInput;

    @FXML
    private HorizontalComboboxDtoInput<EmailTemplateDto> templateInput;

    @FXML
    private WebView templateView;

    @FXML
    private PopupContainer container;

    @FXML
    private JFXButton editBttn;

    /**
     * The caller's holder itself: attachValues writes into this object, so the caller's reference
     * sees the edited values.
     */
    ExportAndSendHolder data;
    /**
     * Called on confirm without a null check, so it must be set before the user can confirm.
     */
    EventHandler sendListener;

    @Override
    public void initializePresenter(URL url, ResourceBundle resourceBundle) {
        setupTemplateInput();
        setFocus(editBttn);
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("exportUC");
    }

    public void setSendListener(EventHandler eventHandler) {
        this.sendListener = eventHandler;
    }

    public void setData(ExportAndSendHolder data) {
        this.data = data;
        updateFields();
        updateMailView();
    }

    /**
     * Templates are shown by name, picking one redraws the preview, and the fetched template list
     * is appended to the items when the request completes.
     */
    public void setupTemplateInput() {
        templateInput.setObjectToRepresentedName(EmailTemplateDto::getName);
        templateInput.setSelectionListener(event -> updateMailView());

        GetEmailTemplates getTemplates = new GetEmailTemplates();
        getTemplates.asyncWithHandler(event -> templateInput.getItems()
                                                            .addAll(((EmailTemplateDtoResponse) getTemplates.getValue()).getTemplates()));
    }

    private void updateFields() {
        subjectInput.setText(data.getSubject());
        recipientInput.setText(data.getRecipient());
        replayToInput.setText(data.getReplayTo());
        ccInput.setText(data.getCc());
        bccInput.setText(data.getBcc());

        templateInput.setSelectedItem(data.getTemplate());
    }

    /**
     * Loads the selected template's HTML, or empty content to clear an earlier preview. The view
     * is left disabled, so it serves as a preview only.
     */
    private void updateMailView() {
        templateView.setDisable(false);

        if (templateInput.getSelectedObject() == null) {
            templateView.getEngine().loadContent("");
        } else {
            templateView.getEngine().loadContent(templateInput.getSelectedObject().getHtmlContent());
        }

        templateView.setDisable(true);
    }

    /**
     * After copying the inputs into the holder, it refills the inputs from it so they show exactly
     * what was stored.
     */
    private void attachValues() {
        data.setSubject(subjectInput.getText());
        data.setRecipient(recipientInput.getText());
        data.setReplayTo(replayToInput.getText());
        data.setCc(ccInput.getText());
        data.setBcc(bccInput.getText());

        data.setTemplate(templateInput.getSelectedObject());

        updateFields();
    }

    /**
     * A failed validation keeps the popup open with no message. The values are written before the
     * listener runs because the listener reads the holder, and the popup closes only afterwards.
     */
    @Override
    public void editClicked(ActionEvent event) {
        if (!validateFields(this)) {
            return;
        }

        attachValues();

        sendListener.handle(event);
        closeView();
    }

    @Override
    public Pane getContainer() {
        return container;
    }

}
