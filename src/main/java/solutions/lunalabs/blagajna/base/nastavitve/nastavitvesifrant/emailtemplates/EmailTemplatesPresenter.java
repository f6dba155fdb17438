/*
 * Lists email templates with edit and delete buttons and opens an HTML template editor for
 * creating or changing one. refresh fetches all templates asynchronously and rebuilds the table in
 * its completion handler. Saves and deletes call refresh again once the server call completes. The
 * editor reports back through two listeners: one saves the edited name and HTML, the other opens a
 * test-send dialog with the unsaved values. Deletion goes through a confirmation prompt and is
 * refused for templates without a guid.
 */
package solutions.lunalabs.blagajna.base.nastavitve.nastavitvesifrant.emailtemplates;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.beans.property.SimpleStringProperty;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.TableColumn;
import javafx.scene.control.cell.PropertyValueFactory;

import lombok.extern.slf4j.Slf4j;

import solutions.lunalabs.blagajna.base.nastavitve.AbstractSettingsPresenter;
import solutions.lunalabs.blagajna.base.nastavitve.nastavitvesifrant.emailtemplates.editemailtemplate.testsendemailtemplate.TestSendEmailTemplatePresenter;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.DeleteEmailTemplate;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetEmailTemplates;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateEmailTemplate;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.infrastructure.sync.implementation.SyncDeviceInfo;
import solutions.lunalabs.hermes.common.gui.structures.common.ActionableDtoRowHolder;
import solutions.lunalabs.hermes.common.gui.structures.confirmationprompt.ConfirmationPromptPresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.RowClickableTableView;
import solutions.lunalabs.hermes.common.gui.structures.general.input.html.EditEmailTemplatePresenter;
import solutions.lunalabs.hermes.model.base.email.EmailTemplateDto;
import solutions.lunalabs.hermes.transport.general.EmailTemplateDtoResponse;

@Slf4j
public class EmailTemplatesPresenter extends AbstractSettingsPresenter {

    @FXML
    private RowClickableTableView<ActionableDtoRowHolder<EmailTemplateDto>> table;
    @FXML
    private TableColumn<ActionableDtoRowHolder<EmailTemplateDto>, String> colName;
    @FXML
    private TableColumn<ActionableDtoRowHolder<EmailTemplateDto>, JFXButton> colEdit;
    @FXML
    private TableColumn<ActionableDtoRowHolder<EmailTemplateDto>, JFXButton> colDelete;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        // The initial load runs without the loader.
        refresh(false);
        // button and button2 are the edit and delete buttons that addEditableRow builds from the
        // two handlers passed in refresh.
        colEdit.setCellValueFactory(new PropertyValueFactory<>("button"));
        colDelete.setCellValueFactory(new PropertyValueFactory<>("button2"));

        colName.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getName()));
        // Clicking a row opens the editor for that template, the same as its edit button.
        table.setRowClickListener(selectedItem -> {
            showEditView(selectedItem.getEntity());
        });

        setFocus(table);
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("emailTemplatesUC");
    }

    private void deleteEmailTemplate(EmailTemplateDto template) {
        // The delete request needs the guid, so a null template or one without a guid only shows a
        // snackbar message.
        if (template != null && template.getGuid() != null) {
            ConfirmationPromptPresenter prompt = new ConfirmationPromptPresenter();
            prompt.setTitle(Lbl.forKey("deleteUC"));
            prompt.setContent(Lbl.forKey("deleteEmailTemplate") + "?");
            prompt.setOverridenDocumentationId("fda72aa9-b9ee-4cea-8fe6-f5fbdcd5641d");
            prompt.setComponentReadableName(Lbl.forKey("deleteUC"));
            prompt.setYesButtonText(Lbl.forKey("deleteUC"));
            // Nothing is sent until the user confirms in the prompt.
            prompt.setOkClicked(event -> {
                DeleteEmailTemplate deleteEmailTemplate = new DeleteEmailTemplate(template.getGuid());
                deleteEmailTemplate.asyncWithHandler(value -> {
                    refresh(true);
                });

                // This starts right after the delete request, not from its completion handler, so
                // neither call waits for the other.
                SyncDeviceInfo syncDeviceInfo = new SyncDeviceInfo();
                syncDeviceInfo.asyncWithHandler();
            });
            prompt.attachToView(getContainer());
        } else {
            Components.showSnackbar(Lbl.forKey("infoErrorDeleteEmailTemplateUC"));
        }
    }

    private void showEditView(EmailTemplateDto template) {
        editEmailTemplate(template);
    }

    /**
     * With null the editor opens empty and a save builds a new template. Otherwise it starts from
     * the template's HTML and name.
     */
    private void editEmailTemplate(EmailTemplateDto template) {
        EditEmailTemplatePresenter editPredlogePresenter = new EditEmailTemplatePresenter();
        if (template != null) {
            editPredlogePresenter.setTemplate(template.getHtmlContent(), template.getName());
        }

        // On save, the edited values are written into the template and sent to the server. Once
        // that completes, the editor is told to refresh through forcedListenerCall and the table
        // is reloaded.
        editPredlogePresenter.setEditedListener((htmltemplate, name, action, forcedListenerCall) -> {
            EmailTemplateDto updateTemplate = getTemplateUpdated(template, htmltemplate, name);

            UpdateEmailTemplate updateEmailTemplate = new UpdateEmailTemplate(updateTemplate);
            updateEmailTemplate.asyncWithHandler(actionEvent -> {
                forcedListenerCall.refresh();
                refresh(true);
            });
        });

        // The test dialog gets the edited but unsaved values.
        editPredlogePresenter.setTestListener((htmltemplate, name, action, forcedListenerCall) -> {
            EmailTemplateDto updateTemplate = getTemplateUpdated(template, htmltemplate, name);
            TestSendEmailTemplatePresenter testSendEmailTemplatePresenter = new TestSendEmailTemplatePresenter();
            testSendEmailTemplatePresenter.setEmailTemplate(updateTemplate);
            testSendEmailTemplatePresenter.attachToView(getContainer());
        });

        editPredlogePresenter.removeActiveCheckbox();
        editPredlogePresenter.attachToView(getContainer());
    }

    /**
     * Modifies the given template in place and returns it, so an existing row's DTO changes as
     * soon as the editor saves or tests. Only a null template gets a new DTO. For example, opening
     * a listed template, changing its name and pressing test already sets that name on the row's
     * entity, even if it is never saved.
     */
    private EmailTemplateDto getTemplateUpdated(EmailTemplateDto template, String htmlTemplate, String name) {
        EmailTemplateDto updatedTemplate = template;
        if (updatedTemplate == null) {
            updatedTemplate = new EmailTemplateDto();
        }

        updatedTemplate.setHtmlContent(htmlTemplate);
        updatedTemplate.setName(name);
        return updatedTemplate;
    }

    private void refresh(boolean showLoader) {
        GetEmailTemplates getEmailTemplates = new GetEmailTemplates();
        getEmailTemplates.setShowLoader(showLoader);
        getEmailTemplates.asyncWithHandler(event -> {
            // The table is cleared only once the response arrives, then fully rebuilt from its
            // templates.
            table.getItems().clear();

            EmailTemplateDtoResponse tr = getEmailTemplates.getValue();
            for (EmailTemplateDto template : tr.getTemplates()) {
                ActionableDtoRowHolder.addEditableRow(table.getItems(), template,
                        actionEvent -> showEditView(template),
                        actionEvent -> deleteEmailTemplate(template)
                );
            }
        });
    }

    /**
     * Handler for the add button; passing null opens the editor empty.
     */
    public void addClicked(ActionEvent actionEvent) {
        editEmailTemplate(null);
    }
}
