/*
 * Edits the mail, proxy and notification settings held in one SettingsMailDto, and the seven email
 * templates stored on that same object. refresh fetches the DTO asynchronously, copies its values
 * into the form controls and recolours the template buttons; saveClicked copies every control back
 * into that same object, sends it, and then reloads. The template editors write straight into the
 * held object, so their changes reach the server only when a later save sends it. testSmtpClicked
 * builds a separate DTO from the connection fields and leaves the held object untouched. Save and
 * the template handlers read settingsMail, so they depend on a completed load.
 */
package solutions.lunalabs.blagajna.base.nastavitve.nastavitvegeneral.mailsettings;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;

import solutions.lunalabs.blagajna.base.nastavitve.AbstractSettingsPresenter;
import solutions.lunalabs.blagajna.base.nastavitve.nastavitvegeneral.mailsettings.maillog.MailLogPresenter;
import solutions.lunalabs.blagajna.base.nastavitve.nastavitvegeneral.mailsettings.smslog.SmsLogPresenter;
import solutions.lunalabs.blagajna.base.nastavitve.nastavitvesifrant.emailtemplates.editemailtemplate.testsendemailtemplate.TestSendEmailTemplatePresenter;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetMailSettings;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SetMailSettings;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.TestSmtpSettings;
import solutions.lunalabs.blagajna.util.NumbersUtil;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.infrastructure.sync.implementation.SyncDeviceInfo;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalCheckboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.html.EditEmailTemplatePresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.input.html.HtmlEditorPresetValueHolder;
import solutions.lunalabs.hermes.model.base.administration.SettingsMailDto;
import solutions.lunalabs.hermes.model.base.email.EmailTemplateDto;
import solutions.lunalabs.hermes.transport.base.MailSettingsDtoResponse;
import solutions.lunalabs.hermes.utils.BooleanUtils;
import solutions.lunalabs.hermes.utils.StringUtils;

/**
 * Adds no state of its own beyond the injected controls and the loaded DTO, and uses the inherited
 * getContainer, setFocus and notifyAboutChange to host child screens and report saves.
 */
public class MailSettingsPresenter extends AbstractSettingsPresenter {

    /**
     * Connection inputs mirror the SMTP fields of SettingsMailDto one to one; the port controls
     * are read back with getInteger, while every other text control is read with getText.
     */
    @FXML
    private HorizontalTextDtoInput mailServerHost;

    @FXML
    private HorizontalTextDtoInput smtpPort;

    @FXML
    private HorizontalTextDtoInput smtpUsername;

    @FXML
    private HorizontalTextDtoInput smtpPassword;

    @FXML
    private HorizontalTextDtoInput senderName;

    @FXML
    private HorizontalTextDtoInput senderEmail;

    /**
     * Proxy inputs are sent both by saveClicked and by testSmtpClicked, so the SMTP test exercises
     * the proxy values currently on the form.
     */
    @FXML
    private HorizontalTextDtoInput proxyHost;

    @FXML
    private HorizontalTextDtoInput proxyPort;

    @FXML
    private HorizontalTextDtoInput proxyUsername;

    @FXML
    private HorizontalTextDtoInput proxyPassword;

    @FXML
    private HorizontalTextDtoInput proxyBridgePort;

    /**
     * Email notification flags, one checkbox per event; each maps to the matching isX getter in
     * refresh and setX setter in saveClicked, so a new event needs a control, a read and a write.
     */
    @FXML
    private HorizontalCheckboxDtoInput createdReservation;

    @FXML
    private HorizontalCheckboxDtoInput movedReservation;

    @FXML
    private HorizontalCheckboxDtoInput movedToQueueReservation;

    @FXML
    private HorizontalCheckboxDtoInput movedFromQueueReservation;

    @FXML
    private HorizontalCheckboxDtoInput advanceReservation;

    @FXML
    private HorizontalCheckboxDtoInput removedReservation;

    @FXML
    private HorizontalCheckboxDtoInput nearEndOfSubscription;

    @FXML
    private HorizontalCheckboxDtoInput endOfSubscription;

    @FXML
    private HorizontalCheckboxDtoInput canceledSubscription;

    @FXML
    private HorizontalCheckboxDtoInput nearEndOfSubscriptionContract;

    @FXML
    private HorizontalCheckboxDtoInput endOfSubscriptionContract;

    @FXML
    private HorizontalCheckboxDtoInput canceledSubscriptionContract;

    @FXML
    private HorizontalCheckboxDtoInput nearEndOfMembership;

    @FXML
    private HorizontalCheckboxDtoInput endOfMembership;

    @FXML
    private HorizontalCheckboxDtoInput canceledMembership;



    /**
     * SMS counterparts of the email flags above, each mapped to the DTO property with the same
     * name plus the Sms suffix.
     */
    @FXML
    private HorizontalCheckboxDtoInput createdReservationSms;

    @FXML
    private HorizontalCheckboxDtoInput movedReservationSms;

    @FXML
    private HorizontalCheckboxDtoInput movedToQueueReservationSms;

    @FXML
    private HorizontalCheckboxDtoInput movedFromQueueReservationSms;

    @FXML
    private HorizontalCheckboxDtoInput advanceReservationSms;

    @FXML
    private HorizontalCheckboxDtoInput removedReservationSms;

    @FXML
    private HorizontalCheckboxDtoInput nearEndOfSubscriptionSms;

    @FXML
    private HorizontalCheckboxDtoInput endOfSubscriptionSms;

    @FXML
    private HorizontalCheckboxDtoInput canceledSubscriptionSms;

    @FXML
    private HorizontalCheckboxDtoInput nearEndOfSubscriptionContractSms;

    @FXML
    private HorizontalCheckboxDtoInput endOfSubscriptionContractSms;

    @FXML
    private HorizontalCheckboxDtoInput canceledSubscriptionContractSms;

    @FXML
    private HorizontalCheckboxDtoInput nearEndOfMembershipSms;

    @FXML
    private HorizontalCheckboxDtoInput endOfMembershipSms;

    @FXML
    private HorizontalCheckboxDtoInput canceledMembershipSms;

    /**
     * Template buttons carry no action state; prepareTemplateButtons only swaps their background
     * style classes to show whether each template has content and is enabled.
     */
    @FXML
    private JFXButton editDefaultTemplate;

    @FXML
    private JFXButton editRegisterTemplate;

    @FXML
    private JFXButton editNewUserTemplate;

    @FXML
    private JFXButton editPasswordChangeTemplate;

    @FXML
    private JFXButton editInvoiceTemplate;

    @FXML
    private JFXButton editInvoicePastDueTemplate;

    @FXML
    private JFXButton editAttachedDocumentTemplate;

    /**
     * Receives initial focus in initializePresenter.
     */
    @FXML
    private JFXButton save;

    /**
     * The most recently loaded settings object; saveClicked and the template editors mutate it in
     * place, and refresh replaces it with a fresh object from each response, discarding any
     * unsaved edits on the old one.
     */
    private SettingsMailDto settingsMail;

    /**
     * refresh only starts the asynchronous load, so focus is set on save while the fields may
     * still be empty.
     */
    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        refresh();
        setFocus(save);
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("mailSettingsUC");
    }

    /**
     * Runs GetMailSettings asynchronously and fills the form inside the completion handler, so
     * every control update happens after the response arrives rather than when refresh returns.
     */
    private void refresh() {
        GetMailSettings get = new GetMailSettings();
        get.asyncWithHandler(event -> {
            // Replaces the held object instead of copying into it; later handlers therefore work
            // on the server's version, not on anything the user changed before this load.
            settingsMail = get.getValue().getSettingsMail();
            mailServerHost.setText(settingsMail.getMailServerHost());
            // Numeric ports are converted to text through NumbersUtil, and saveClicked reads them
            // back with getInteger, so the round trip goes text to integer to text.
            smtpPort.setText(NumbersUtil.toString(settingsMail.getSmtpPort()));
            smtpUsername.setText(settingsMail.getSmtpUsername());
            smtpPassword.setText(settingsMail.getSmtpPassword());
            senderName.setText(settingsMail.getSenderName());
            senderEmail.setText(settingsMail.getSenderEmail());

            proxyHost.setText(settingsMail.getProxyHost());
            proxyPort.setText(NumbersUtil.toString(settingsMail.getProxyPort()));
            proxyUsername.setText(settingsMail.getProxyUsername());
            proxyPassword.setText(settingsMail.getProxyPassword());
            proxyBridgePort.setText(NumbersUtil.toString(settingsMail.getProxyBridgePort()));

            // Email flags follow the same grouping as the field declarations: reservation events,
            // subscription, subscription contract, then membership.
            createdReservation.setSelected(settingsMail.isCreatedReservation());
            movedReservation.setSelected(settingsMail.isMovedReservation());
            movedToQueueReservation.setSelected(settingsMail.isMovedToQueueReservation());
            movedFromQueueReservation.setSelected(settingsMail.isMovedFromQueueReservation());
            advanceReservation.setSelected(settingsMail.isAdvanceReservation());
            removedReservation.setSelected(settingsMail.isRemovedReservation());

            nearEndOfSubscription.setSelected(settingsMail.isNearEndOfSubscription());
            endOfSubscription.setSelected(settingsMail.isEndOfSubscription());
            canceledSubscription.setSelected(settingsMail.isCanceledSubscription());

            nearEndOfSubscriptionContract.setSelected(settingsMail.isNearEndOfSubscriptionContract());
            endOfSubscriptionContract.setSelected(settingsMail.isEndOfSubscriptionContract());
            canceledSubscriptionContract.setSelected(settingsMail.isCanceledSubscriptionContract());

            nearEndOfMembership.setSelected(settingsMail.isNearEndOfMembership());
            endOfMembership.setSelected(settingsMail.isEndOfMembership());
            canceledMembership.setSelected(settingsMail.isCanceledMembership());

            // SMS flags are filled in the same group order as the email flags above.
            createdReservationSms.setSelected(settingsMail.isCreatedReservationSms());
            movedReservationSms.setSelected(settingsMail.isMovedReservationSms());
            movedToQueueReservationSms.setSelected(settingsMail.isMovedToQueueReservationSms());
            movedFromQueueReservationSms.setSelected(settingsMail.isMovedFromQueueReservationSms());
            advanceReservationSms.setSelected(settingsMail.isAdvanceReservationSms());
            removedReservationSms.setSelected(settingsMail.isRemovedReservationSms());

            nearEndOfSubscriptionSms.setSelected(settingsMail.isNearEndOfSubscriptionSms());
            endOfSubscriptionSms.setSelected(settingsMail.isEndOfSubscriptionSms());
            canceledSubscriptionSms.setSelected(settingsMail.isCanceledSubscriptionSms());

            nearEndOfSubscriptionContractSms.setSelected(settingsMail.isNearEndOfSubscriptionContractSms());
            endOfSubscriptionContractSms.setSelected(settingsMail.isEndOfSubscriptionContractSms());
            canceledSubscriptionContractSms.setSelected(settingsMail.isCanceledSubscriptionContractSms());

            nearEndOfMembershipSms.setSelected(settingsMail.isNearEndOfMembershipSms());
            endOfMembershipSms.setSelected(settingsMail.isEndOfMembershipSms());
            canceledMembershipSms.setSelected(settingsMail.isCanceledMembershipSms());

            // Must run after settingsMail has been reassigned, since the button colours are
            // derived from the newly loaded template fields.
            prepareTemplateButtons();
        });
    }

    /**
     * Writes into the existing settingsMail rather than a new DTO, so properties not on this form,
     * such as template contents and their enabled flags, travel along unchanged from the last load
     * or from template edits.
     */
    @SuppressWarnings("unused")
    public void saveClicked(ActionEvent actionEvent) {
        // Connection and proxy values are copied back in the same order and with the same
        // accessors that refresh used to fill them.
        settingsMail.setMailServerHost(mailServerHost.getText());
        settingsMail.setSmtpPort(smtpPort.getInteger());
        settingsMail.setSmtpUsername(smtpUsername.getText());
        settingsMail.setSmtpPassword(smtpPassword.getText());
        settingsMail.setSenderName(senderName.getText());
        settingsMail.setSenderEmail(senderEmail.getText());

        settingsMail.setProxyHost(proxyHost.getText());
        settingsMail.setProxyPort(proxyPort.getInteger());
        settingsMail.setProxyUsername(proxyUsername.getText());
        settingsMail.setProxyPassword(proxyPassword.getText());
        settingsMail.setProxyBridgePort(proxyBridgePort.getInteger());

        // Email notification flags: each checkbox's current selection overwrites the loaded value,
        // whether or not the user touched it.
        settingsMail.setCreatedReservation(createdReservation.isSelected());
        settingsMail.setMovedReservation(movedReservation.isSelected());
        settingsMail.setMovedToQueueReservation(movedToQueueReservation.isSelected());
        settingsMail.setMovedFromQueueReservation(movedFromQueueReservation.isSelected());
        settingsMail.setAdvanceReservation(advanceReservation.isSelected());
        settingsMail.setRemovedReservation(removedReservation.isSelected());

        settingsMail.setNearEndOfSubscription(nearEndOfSubscription.isSelected());
        settingsMail.setEndOfSubscription(endOfSubscription.isSelected());
        settingsMail.setCanceledSubscription(canceledSubscription.isSelected());

        settingsMail.setNearEndOfSubscriptionContract(nearEndOfSubscriptionContract.isSelected());
        settingsMail.setEndOfSubscriptionContract(endOfSubscriptionContract.isSelected());
        settingsMail.setCanceledSubscriptionContract(canceledSubscriptionContract.isSelected());

        settingsMail.setNearEndOfMembership(nearEndOfMembership.isSelected());
        settingsMail.setEndOfMembership(endOfMembership.isSelected());
        settingsMail.setCanceledMembership(canceledMembership.isSelected());



        // SMS flags are written the same way, completing the set of properties that refresh
        // displays.
        settingsMail.setCreatedReservationSms(createdReservationSms.isSelected());
        settingsMail.setMovedReservationSms(movedReservationSms.isSelected());
        settingsMail.setMovedToQueueReservationSms(movedToQueueReservationSms.isSelected());
        settingsMail.setMovedFromQueueReservationSms(movedFromQueueReservationSms.isSelected());
        settingsMail.setAdvanceReservationSms(advanceReservationSms.isSelected());
        settingsMail.setRemovedReservationSms(removedReservationSms.isSelected());

        settingsMail.setNearEndOfSubscriptionSms(nearEndOfSubscriptionSms.isSelected());
        settingsMail.setEndOfSubscriptionSms(endOfSubscriptionSms.isSelected());
        settingsMail.setCanceledSubscriptionSms(canceledSubscriptionSms.isSelected());

        settingsMail.setNearEndOfSubscriptionContractSms(nearEndOfSubscriptionContractSms.isSelected());
        settingsMail.setEndOfSubscriptionContractSms(endOfSubscriptionContractSms.isSelected());
        settingsMail.setCanceledSubscriptionContractSms(canceledSubscriptionContractSms.isSelected());

        settingsMail.setNearEndOfMembershipSms(nearEndOfMembershipSms.isSelected());
        settingsMail.setEndOfMembershipSms(endOfMembershipSms.isSelected());
        settingsMail.setCanceledMembershipSms(canceledMembershipSms.isSelected());

        // The whole mutated object is sent in one SetMailSettings call; no field-level diff is
        // made.
        SetMailSettings set = new SetMailSettings(settingsMail);
        // After the call completes: a snackbar confirms the save, refresh reloads the server's
        // copy so the held object and buttons match what was stored, notifyAboutChange informs the
        // settings parent, and a device-info sync is started without a handler.
        set.asyncWithHandler(event -> {
            Components.showSnackbar(Lbl.forKey("infoSavingSuccessful"));
            refresh();
            notifyAboutChange();
            new SyncDeviceInfo().asyncWithHandler();
        });
    }

    /**
     * Opens the mail log screen inside this presenter's container, in place of the current view's
     * content area.
     */
    @SuppressWarnings("unused")
    public void logClicked(ActionEvent actionEvent) {
        MailLogPresenter presenter = new MailLogPresenter();
        presenter.attachToView(getContainer());
    }

    /**
     * Opens the SMS log screen the same way as logClicked.
     */
    @SuppressWarnings("unused")
    public void smsLogClicked(ActionEvent actionEvent) {
        SmsLogPresenter presenter = new SmsLogPresenter();
        presenter.attachToView(getContainer());

    }

    /**
     * Opens the shared editor for the default template. The editor starts with the stored content
     * and enabled flag, and its listener copies the edited content and active flag back into
     * settingsMail, refreshes the editor's result view and recolours the buttons; nothing is sent
     * until save is pressed.
     */
    @FXML
    private void editDefaultEmailTemplate(ActionEvent actionEvent) {
        EditEmailTemplatePresenter presenter = getEditEmailTemplatePresenter();
        presenter.setTitle(Lbl.forKey("editDefaultEmailTemplateTextUC"));
        presenter.setTemplate(settingsMail.getEmailDefaultTemplateSlo(),
                settingsMail.getEmailDefaultTemplateSloEnabled());
        // The template name argument is ignored because getEditEmailTemplatePresenter removes the
        // name field; only content and the active flag are stored.
        presenter.setEditedListener((templateContent, emailTemplateName, active, resultListener) -> {
            settingsMail.setEmailDefaultTemplateSlo(templateContent);
            settingsMail.setEmailDefaultTemplateSloEnabled(active);
            resultListener.refresh();
            prepareTemplateButtons();
        });
        presenter.attachToView(getContainer());
    }

    /**
     * Same flow as the default template, but bound to the registration template content and its
     * enabled flag.
     */
    @FXML
    private void editRegistrationEmailTemplate(ActionEvent actionEvent) {
        EditEmailTemplatePresenter presenter = getEditEmailTemplatePresenter();
        presenter.setTitle(Lbl.forKey("editRegistrationEmailTemplateTextUC"));
        presenter.setTemplate(settingsMail.getEmailRegistrationTemplateSlo(),
                settingsMail.getEmailRegistrationTemplateSloEnabled());
        presenter.setEditedListener((templateContent, emailTemplateName, active, resultListener) -> {
            settingsMail.setEmailRegistrationTemplateSlo(templateContent);
            settingsMail.setEmailRegistrationTemplateSloEnabled(active);
            resultListener.refresh();
            prepareTemplateButtons();
        });
        presenter.attachToView(getContainer());
    }

    /**
     * Same editor flow, bound to the new-user template properties of settingsMail.
     */
    @FXML
    private void editNewUserEmailTemplate(ActionEvent actionEvent) {
        EditEmailTemplatePresenter presenter = getEditEmailTemplatePresenter();
        presenter.setTitle(Lbl.forKey("editNewUserEmailTemplateTextUC"));
        presenter.setTemplate(settingsMail.getEmailNewUserTemplateSlo(),
                settingsMail.getEmailNewUserTemplateSloEnabled());
        presenter.setEditedListener((templateContent, emailTemplateName, active, resultListener) -> {
            settingsMail.setEmailNewUserTemplateSlo(templateContent);
            settingsMail.setEmailNewUserTemplateSloEnabled(active);
            resultListener.refresh();
            prepareTemplateButtons();
        });
        presenter.attachToView(getContainer());
    }

    /**
     * Same editor flow, bound to the password-change template properties.
     */
    @FXML
    private void editPasswordChangeEmailTemplate(ActionEvent actionEvent) {
        EditEmailTemplatePresenter presenter = getEditEmailTemplatePresenter();
        presenter.setTitle(Lbl.forKey("editPasswordChangeEmailTemplateTextUC"));
        presenter.setTemplate(settingsMail.getEmailPasswordChangeTemplateSlo(),
                settingsMail.getEmailPasswordChangeTemplateSloEnabled());
        presenter.setEditedListener((templateContent, emailTemplateName, active, resultListener) -> {
            settingsMail.setEmailPasswordChangeTemplateSlo(templateContent);
            settingsMail.setEmailPasswordChangeTemplateSloEnabled(active);
            resultListener.refresh();
            prepareTemplateButtons();
        });
        presenter.attachToView(getContainer());
    }

    /**
     * Same editor flow, bound to the invoice template properties.
     */
    @FXML
    private void editInvoiceEmailTemplate(ActionEvent actionEvent) {
        EditEmailTemplatePresenter presenter = getEditEmailTemplatePresenter();
        presenter.setTitle(Lbl.forKey("editInvoiceEmailTemplateTextUC"));
        presenter.setTemplate(settingsMail.getEmailInvoiceTemplateSlo(),
                settingsMail.getEmailInvoiceTemplateSloEnabled());
        presenter.setEditedListener((templateContent, emailTemplateName, active, resultListener) -> {
            settingsMail.setEmailInvoiceTemplateSlo(templateContent);
            settingsMail.setEmailInvoiceTemplateSloEnabled(active);
            resultListener.refresh();
            prepareTemplateButtons();
        });
        presenter.attachToView(getContainer());
    }

    /**
     * Same editor flow, bound to the past-due invoice template properties.
     */
    @FXML
    private void editInvoicePastDueEmailTemplate(ActionEvent actionEvent) {
        EditEmailTemplatePresenter presenter = getEditEmailTemplatePresenter();
        presenter.setTitle(Lbl.forKey("editInvoicePastDueEmailTemplateTextUC"));
        presenter.setTemplate(settingsMail.getEmailInvoicePastDueTemplateSlo(),
                settingsMail.getEmailInvoicePastDueTemplateSloEnabled());
        presenter.setEditedListener((templateContent, emailTemplateName, active, resultListener) -> {
            settingsMail.setEmailInvoicePastDueTemplateSlo(templateContent);
            settingsMail.setEmailInvoicePastDueTemplateSloEnabled(active);
            resultListener.refresh();
            prepareTemplateButtons();
        });
        presenter.attachToView(getContainer());
    }

    /**
     * Same editor flow, bound to the attached-document template properties; the title key uses the
     * plural form while the properties use the singular.
     */
    @FXML
    private void editAttachedDocumentEmailTemplate(ActionEvent actionEvent) {
        EditEmailTemplatePresenter presenter = getEditEmailTemplatePresenter();
        presenter.setTitle(Lbl.forKey("editAttachedDocumentsEmailTemplateTextUC"));
        presenter.setTemplate(settingsMail.getEmailAttachedDocumentTemplateSlo(),
                settingsMail.getEmailAttachedDocumentTemplateSloEnabled());
        presenter.setEditedListener((templateContent, emailTemplateName, active, resultListener) -> {
            settingsMail.setEmailAttachedDocumentTemplateSlo(templateContent);
            settingsMail.setEmailAttachedDocumentTemplateSloEnabled(active);
            resultListener.refresh();
            prepareTemplateButtons();
        });
        presenter.attachToView(getContainer());
    }

    /**
     * Builds the editor that all seven template handlers share: the generatedContent placeholder
     * preset, no name field, and a test action. Callers still set the title, the initial template
     * and the edit listener before attaching it.
     */
    private EditEmailTemplatePresenter getEditEmailTemplatePresenter() {
        EditEmailTemplatePresenter presenter = new EditEmailTemplatePresenter();
        presenter.setPresets(getEditTemplatePresets());
        presenter.removeNameField();
        // Test sends wrap only the editor's current HTML into a fresh EmailTemplateDto, so a
        // template can be tried before it is stored; the name and active arguments are not used.
        presenter.setTestListener((content, name, active, result) -> {
            EmailTemplateDto updateTemplate = new EmailTemplateDto();
            updateTemplate.setHtmlContent(content);
            TestSendEmailTemplatePresenter testSendEmailTemplatePresenter = new TestSendEmailTemplatePresenter();
            testSendEmailTemplatePresenter.setEmailTemplate(updateTemplate);
            testSendEmailTemplatePresenter.attachToView(getContainer());
        });
        return presenter;
    }

    /**
     * For each of the seven templates that has non-empty content, marks its button green when the
     * enabled flag is true and yellow otherwise. Example: content present and flag false removes
     * softGreenBackground and adds yellowBackgroundTransparent. A template with empty content
     * leaves its button's classes as they were.
     */
    private void prepareTemplateButtons() {
        // Guards calls made before the first load has assigned settingsMail.
        if (settingsMail == null) return;
        // Each branch removes the opposite class before adding its own, so a button switching
        // state does not end up with both backgrounds.
        if (StringUtils.notEmpty(settingsMail.getEmailDefaultTemplateSlo())) {
            if (BooleanUtils.isTrue(settingsMail.getEmailDefaultTemplateSloEnabled())) {
                editDefaultTemplate.getStyleClass().remove("yellowBackgroundTransparent");
                editDefaultTemplate.getStyleClass().add("softGreenBackground");
            } else {
                editDefaultTemplate.getStyleClass().remove("softGreenBackground");
                editDefaultTemplate.getStyleClass().add("yellowBackgroundTransparent");
            }
        }
        if (StringUtils.notEmpty(settingsMail.getEmailRegistrationTemplateSlo())) {
            if (BooleanUtils.isTrue(settingsMail.getEmailRegistrationTemplateSloEnabled())) {
                editRegisterTemplate.getStyleClass().remove("yellowBackgroundTransparent");
                editRegisterTemplate.getStyleClass().add("softGreenBackground");
            } else {
                editRegisterTemplate.getStyleClass().remove("softGreenBackground");
                editRegisterTemplate.getStyleClass().add("yellowBackgroundTransparent");
            }
        }
        if (StringUtils.notEmpty(settingsMail.getEmailNewUserTemplateSlo())) {
            if (BooleanUtils.isTrue(settingsMail.getEmailNewUserTemplateSloEnabled())) {
                editNewUserTemplate.getStyleClass().remove("yellowBackgroundTransparent");
                editNewUserTemplate.getStyleClass().add("softGreenBackground");
            } else {
                editNewUserTemplate.getStyleClass().remove("softGreenBackground");
                editNewUserTemplate.getStyleClass().add("yellowBackgroundTransparent");
            }
        }
        if (StringUtils.notEmpty(settingsMail.getEmailPasswordChangeTemplateSlo())) {
            if (BooleanUtils.isTrue(settingsMail.getEmailPasswordChangeTemplateSloEnabled())) {
                editPasswordChangeTemplate.getStyleClass().remove("yellowBackgroundTransparent");
                editPasswordChangeTemplate.getStyleClass().add("softGreenBackground");
            } else {
                editPasswordChangeTemplate.getStyleClass().remove("softGreenBackground");
                editPasswordChangeTemplate.getStyleClass().add("yellowBackgroundTransparent");
            }
        }
        if (StringUtils.notEmpty(settingsMail.getEmailInvoiceTemplateSlo())) {
            if (BooleanUtils.isTrue(settingsMail.getEmailInvoiceTemplateSloEnabled())) {
                editInvoiceTemplate.getStyleClass().remove("yellowBackgroundTransparent");
                editInvoiceTemplate.getStyleClass().add("softGreenBackground");
            } else {
                editInvoiceTemplate.getStyleClass().remove("softGreenBackground");
                editInvoiceTemplate.getStyleClass().add("yellowBackgroundTransparent");
            }
        }
        if (StringUtils.notEmpty(settingsMail.getEmailInvoicePastDueTemplateSlo())) {
            if (BooleanUtils.isTrue(settingsMail.getEmailInvoicePastDueTemplateSloEnabled())) {
                editInvoicePastDueTemplate.getStyleClass().remove("yellowBackgroundTransparent");
                editInvoicePastDueTemplate.getStyleClass().add("softGreenBackground");
            } else {
                editInvoicePastDueTemplate.getStyleClass().remove("softGreenBackground");
                editInvoicePastDueTemplate.getStyleClass().add("yellowBackgroundTransparent");
            }
        }
        if (StringUtils.notEmpty(settingsMail.getEmailAttachedDocumentTemplateSlo())) {
            if (BooleanUtils.isTrue(settingsMail.getEmailAttachedDocumentTemplateSloEnabled())) {
                editAttachedDocumentTemplate.getStyleClass().remove("yellowBackgroundTransparent");
                editAttachedDocumentTemplate.getStyleClass().add("softGreenBackground");
            } else {
                editAttachedDocumentTemplate.getStyleClass().remove("softGreenBackground");
                editAttachedDocumentTemplate.getStyleClass().add("yellowBackgroundTransparent");
            }
        }


    }

    /**
     * Tests the connection using the values currently on the form rather than the saved ones, by
     * copying only the SMTP, sender and proxy fields into a new DTO. Because settingsMail is not
     * read, this works even before the first load finishes.
     */
    @SuppressWarnings("unused")
    public void testSmtpClicked(ActionEvent actionEvent) {
        SettingsMailDto testSettings = new SettingsMailDto();
        testSettings.setMailServerHost(mailServerHost.getText());
        testSettings.setSmtpPort(smtpPort.getInteger());
        testSettings.setSmtpUsername(smtpUsername.getText());
        testSettings.setSmtpPassword(smtpPassword.getText());
        testSettings.setSenderName(senderName.getText());
        testSettings.setSenderEmail(senderEmail.getText());

        testSettings.setProxyHost(proxyHost.getText());
        testSettings.setProxyPort(proxyPort.getInteger());
        testSettings.setProxyUsername(proxyUsername.getText());
        testSettings.setProxyPassword(proxyPassword.getText());
        testSettings.setProxyBridgePort(proxyBridgePort.getInteger());

        TestSmtpSettings testSmtp = new TestSmtpSettings(testSettings);
        // The failure handler is registered before the call starts and appends the exception's
        // localized message to the failure text; asyncWithHandler supplies the success message.
        testSmtp.setOnFailed(event -> Components.showSnackbarRed(Lbl.forKey("infoSmtpTestFailed") + ": " + testSmtp.getException().getLocalizedMessage()));
        testSmtp.asyncWithHandler(event -> Components.showSnackbar(Lbl.forKey("infoSmtpTestSuccessful")));
    }

    /**
     * Returns a new list on each call, so every editor gets its own preset list.
     */
    private List<HtmlEditorPresetValueHolder> getEditTemplatePresets() {
        List<HtmlEditorPresetValueHolder> presets = new ArrayList<>();
        // A single preset inserts the literal {{generatedContent}} placeholder, labelled through
        // the generatedContent label key.
        presets.add(new HtmlEditorPresetValueHolder(Lbl.forKey("generatedContent"), "{{generatedContent}}", true));
        return presets;
    }
}
