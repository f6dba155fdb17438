/*
 * Backs a JavaFX screen for editing one stored message template (email, SMS or GDPR document) and
 * for sending a test of it built from sample data. setTemplate loads the template asynchronously,
 * and updateFields then fills the name and body fields and shows only the placeholder panels that
 * fit the template's type. The placeholder buttons insert tokens at the caret in the body text
 * area. The test actions pick the mail or SMS path by type, substitute sample or fetched records
 * into the body, and queue the message on the server. editClicked copies the edited fields back
 * into the loaded template and sends it as an update.
 */
package solutions.lunalabs.blagajna.base.nastavitve.nastavitvesifrant.predloge.editpredloge;

import com.jfoenix.controls.JFXButton;
import com.jfoenix.controls.JFXTextArea;
import com.jfoenix.controls.JFXTextField;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.concurrent.WorkerStateEvent;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;

import solutions.lunalabs.blagajna.infrastructure.pdf.DownloadGdprForCustomer;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.AddMailQueue;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.AddSmsQueue;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetCustomerForTestingMail;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetTemplate;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateTemplate;
import solutions.lunalabs.blagajna.overview.entercomment.EnterCommentPresenter;
import solutions.lunalabs.blagajna.util.SMSUtil;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.session.CompanyCredentials;
import solutions.lunalabs.hermes.common.gui.session.UserSessionV2;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.model.base.UserDto;
import solutions.lunalabs.hermes.model.base.printing.TemplateDto;
import solutions.lunalabs.hermes.model.customer.CustomerDto;
import solutions.lunalabs.hermes.model.customer.MembershipDto;
import solutions.lunalabs.hermes.model.customer.SubscriptionContractDto;
import solutions.lunalabs.hermes.model.customer.SubscriptionDto;
import solutions.lunalabs.hermes.model.customer.simpledto.CardSimpleDto;
import solutions.lunalabs.hermes.model.mailing.MailQueueDto;
import solutions.lunalabs.hermes.model.scheduler.PlaceDto;
import solutions.lunalabs.hermes.model.scheduler.PlannedTeamVisitDto;
import solutions.lunalabs.hermes.model.scheduler.ReservationDto;
import solutions.lunalabs.hermes.model.sms.SMSQueueDto;
import solutions.lunalabs.hermes.transport.customer.CustomerDtoResponse;
import solutions.lunalabs.hermes.transport.general.TemplateDtoResponse;
import solutions.lunalabs.hermes.utils.PdfUtil;
import solutions.lunalabs.hermes.utils.StringUtils;

public class EditPredlogePresenter extends CloseablePresenter {

    @FXML
    private JFXButton bReservationName;
    @FXML
    private JFXButton bReservationStartDate;
    @FXML
    private JFXButton bReservationStartTime;
    @FXML
    private JFXButton bReservationEndDate;
    @FXML
    private JFXButton bReservationEndTime;
    @FXML
    private JFXButton bReservationPersonInCharge;
    @FXML
    private JFXButton bReservationCreatorMessage;
    @FXML
    private JFXButton bReservationMovingMessage;
    @FXML
    private JFXButton bReservationClosingReason;
    @FXML
    private JFXButton bReservationNotes;
    @FXML
    private JFXButton bPlaceName;
    @FXML
    private JFXButton bPlaceAddress;
    @FXML
    private JFXButton bSubscriptionType;
    @FXML
    private JFXButton bSubscriptionStartDate;
    @FXML
    private JFXButton bSubscriptionEndDate;
    @FXML
    private JFXButton bSubscriptionInitialCount;
    @FXML
    private JFXButton bSubscriptionCurrentCount;
    @FXML
    private JFXButton bSubscriptionContractType;
    @FXML
    private JFXButton bSubscriptionContractStartDate;
    @FXML
    private JFXButton bSubscriptionContractEndDate;
    @FXML
    private JFXButton bMembershipStartDate;
    @FXML
    private JFXButton bMembershipEndDate;
    @FXML
    private JFXButton bCustomerRegistrationUrl;
    @FXML
    private JFXTextField name;
    @FXML
    private StackPane container;
    @FXML
    private JFXButton bBold;
    @FXML
    private JFXButton bItalic;
    @FXML
    private JFXButton bTitle1;
    @FXML
    private JFXButton bTitle2;
    @FXML
    private JFXButton bCustomerName;
    @FXML
    private JFXButton bCustomerLastName;
    @FXML
    private JFXButton bCustomerAddress;
    @FXML
    private JFXButton bCustomerPhone;
    @FXML
    private JFXButton bCustomerEmail;
    @FXML
    private JFXButton bCustomerCardNumber;
    @FXML
    private JFXButton bCustomerBirthDate;
    @FXML
    private JFXButton bUserFirstName;
    @FXML
    private JFXButton bUserLastName;
    @FXML
    private JFXButton bUserUsername;
    @FXML
    private JFXButton bUserPassword;
    @FXML
    private JFXButton bUserAddress;
    @FXML
    private JFXButton edit;
    @FXML
    private JFXButton close;
    /**
     * Body of the template; its current text, not the saved template content, is what every test
     * message and the save in attachValues read.
     */
    @FXML
    private JFXTextArea vsebina;
    /**
     * Container that updateFields refills with the panels below; the panels stay referenced by
     * their own fields while detached, so they can be added again on the next refill.
     */
    @FXML
    private VBox itemsHolder;
    @FXML
    private VBox vBoxBasic;
    @FXML
    private VBox vBoxCustomers;
    @FXML
    private VBox vBoxReservation;
    @FXML
    private VBox vBoxPlace;
    @FXML
    private VBox vBoxSubscription;
    @FXML
    private VBox vBoxSubscriptionContract;
    @FXML
    private VBox vBoxMembership;
    @FXML
    private VBox vBoxCustomerRegistration;
    @FXML
    private VBox vBoxUser;
    /**
     * Customer fetched from the server for email tests; once set it is reused for every later mail
     * test on this presenter and is never cleared.
     */
    private CustomerDto customerCache;
    /**
     * Lazily built sample records, each created on first use and then reused, so their time-based
     * values stay fixed from the moment of first use.
     */
    private CustomerDto sampleCustomer;
    private ReservationDto sampleReservation;
    private SubscriptionDto sampleSubscription;
    private SubscriptionContractDto sampleSubscriptionContract;
    private MembershipDto sampleMembership;

    private UserDto sampleUser;
    /**
     * Template being edited; null until the GetTemplate call started by setTemplate completes, and
     * every method that reads its type needs it to be loaded first.
     */
    private TemplateDto template;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        // Binds each button to the placeholder token it inserts; the formatting buttons come
        // first, then customer, reservation, place, subscription, contract, membership,
        // registration and user tokens.
        setButton(bBold, "{{b}}");
        setButton(bItalic, "{{i}}");
        setButton(bTitle1, "{{t1}}");
        setButton(bTitle2, "{{t2}}");
        setButton(bCustomerName, "{{customerName}}");
        setButton(bCustomerLastName, "{{customerLastName}}");
        setButton(bCustomerAddress, "{{customerAddress}}");
        setButton(bCustomerPhone, "{{customerPhone}}");
        setButton(bCustomerEmail, "{{customerEmail}}");
        setButton(bCustomerCardNumber, "{{customerCardNumber}}");
        setButton(bCustomerBirthDate, "{{customerBirthDate}}");
        setButton(bReservationName, "{{reservationName}}");
        setButton(bReservationStartDate, "{{reservationStartDate}}");
        setButton(bReservationStartTime, "{{reservationStartTime}}");
        setButton(bReservationEndDate, "{{reservationEndDate}}");
        setButton(bReservationEndTime, "{{reservationEndTime}}");
        setButton(bReservationPersonInCharge, "{{reservationPersonInCharge}}");
        setButton(bReservationCreatorMessage, "{{reservationCreatorMessage}}");
        setButton(bReservationMovingMessage, "{{reservationMovingMessage}}");
        setButton(bReservationClosingReason, "{{reservationClosingReason}}");
        setButton(bReservationNotes, "{{reservationNotes}}");
        setButton(bPlaceName, "{{reservationPlaceName}}");
        setButton(bPlaceAddress, "{{reservationPlaceAddress}}");
        setButton(bSubscriptionType, "{{subscriptionType}}");
        setButton(bSubscriptionStartDate, "{{subscriptionStartDate}}");
        setButton(bSubscriptionEndDate, "{{subscriptionEndDate}}");
        setButton(bSubscriptionInitialCount, "{{subscriptionInitialCount}}");
        setButton(bSubscriptionCurrentCount, "{{subscriptionCurrentCount}}");
        setButton(bSubscriptionContractType, "{{subscriptionType}}");
        setButton(bSubscriptionContractStartDate, "{{subscriptionContractStartDate}}");
        setButton(bSubscriptionContractEndDate, "{{subscriptionContractEndDate}}");
        setButton(bMembershipStartDate, "{{membershipStartDate}}");
        setButton(bMembershipEndDate, "{{membershipEndDate}}");
        setButton(bCustomerRegistrationUrl, "{{customerRegistrationUrl}}");
        setButton(bUserFirstName, "{{userFirstName}}");
        setButton(bUserLastName, "{{userLastName}}");
        setButton(bUserUsername, "{{username}}");
        setButton(bUserPassword, "{{userPassword}}");
        setButton(bUserAddress, "{{address}}");

        // Empties the panel holder so that no placeholder panels show before a template has been
        // loaded and updateFields has chosen them.
        itemsHolder.getChildren().clear();
        // Starts with focus on the first formatting button rather than on the still empty text
        // fields.
        setFocus(bBold);
    }

    @Override
    public String getComponentReadableName() {
        // Joins two localized labels with a single space to form the screen title.
        return Lbl.forKey("editUC") + " " + Lbl.forKey("editTemplatesUC");
    }

    private void setButton(JFXButton button, String symbol) {
        // Each click inserts the token again, so the same placeholder can be placed any number of
        // times.
        button.setOnAction(event -> insertSymbol(symbol));
    }

    private void insertSymbol(String symbol) {
        // Inserts at the caret rather than appending, so a token lands where the user is editing;
        // with the caret at 0 the token goes before all existing text.
        int index = vsebina.getCaretPosition();
        vsebina.insertText(index, symbol);
        // Gives focus back to the text area, which the button click took, so typing can go on
        // right after the inserted token.
        setFocus(vsebina);
    }

    private void updateFields() {
        name.setText(template.getName());
        // Loads the stored body into the editor, replacing whatever was typed before.
        vsebina.setText(template.getTextContent());
        // Cleared before the type checks so that calling this again does not stack duplicate
        // panels.
        itemsHolder.getChildren().clear();

        // Only the GDPR type gets the basic formatting panel; the checks below add further panels
        // independently, so one type can receive several.
        if (template.getType().equals("GDPR")) {
            itemsHolder.getChildren().add(vBoxBasic);
        }
        // Types whose message concerns a customer show the customer panel; for example
        // SCHEDULE_MOVED_SMS matches here and again in the reservation check, ending up with
        // customer, reservation and place panels in that order.
        if (template.getType().equals("GDPR") ||
                template.getType().equals("SCHEDULE_MOVED") ||
                template.getType().equals("SCHEDULE_MOVED_SMS") ||
                template.getType().equals("SCHEDULE_MOVED_TO_QUEUE") ||
                template.getType().equals("SCHEDULE_MOVED_FROM_QUEUE") ||
                template.getType().equals("SCHEDULE_MOVED_TO_QUEUE_SMS") ||
                template.getType().equals("SCHEDULE_MOVED_FROM_QUEUE_SMS") ||
                template.getType().equals("SCHEDULE_CREATED") ||
                template.getType().equals("SCHEDULE_CREATED_SMS") ||
                template.getType().equals("SCHEDULE_CREATED_IN_QUEUE") ||
                template.getType().equals("SCHEDULE_CREATED_IN_QUEUE_SMS") ||
                template.getType().equals("SCHEDULE_DELETED") ||
                template.getType().equals("SCHEDULE_DELETED_SMS") ||
                template.getType().equals("SUBSCRIPTION_ABOUT_TO_EXPIRE") ||
                template.getType().equals("SUBSCRIPTION_EXPIRED") ||
                template.getType().equals("SUBSCRIPTION_CANCELED") ||
                template.getType().equals("SUBSCRIPTION_ABOUT_TO_EXPIRE_SMS") ||
                template.getType().equals("SUBSCRIPTION_EXPIRED_SMS") ||
                template.getType().equals("SUBSCRIPTION_CANCELED_SMS") ||
                template.getType().equals("SUBSCRIPTION_CONTRACT_ABOUT_TO_EXPIRE") ||
                template.getType().equals("SUBSCRIPTION_CONTRACT_EXPIRED") ||
                template.getType().equals("SUBSCRIPTION_CONTRACT_CANCELED") ||
                template.getType().equals("SUBSCRIPTION_CONTRACT_ABOUT_TO_EXPIRE_SMS") ||
                template.getType().equals("SUBSCRIPTION_CONTRACT_EXPIRED_SMS") ||
                template.getType().equals("SUBSCRIPTION_CONTRACT_CANCELED_SMS") ||
                template.getType().equals("SCHEDULE_MESSAGE_IN_ADVANCE_SMS") ||
                template.getType().equals("SCHEDULE_MESSAGE_IN_ADVANCE") ||
                template.getType().equals("MEMBERSHIP_ABOUT_TO_EXPIRE") ||
                template.getType().equals("MEMBERSHIP_EXPIRED") ||
                template.getType().equals("MEMBERSHIP_CANCELED") ||
                template.getType().equals("MEMBERSHIP_ABOUT_TO_EXPIRE_SMS") ||
                template.getType().equals("MEMBERSHIP_EXPIRED_SMS") ||
                template.getType().equals("MEMBERSHIP_CANCELED_SMS") ||
                template.getType().equals("CUSTOMER_REGISTRATION")) {
            itemsHolder.getChildren().add(vBoxCustomers);
        }

        // Reservation-related types get both the reservation and the place panels, since place
        // tokens describe the reservation's place.
        if (template.getType().equals("SCHEDULE_MOVED") ||
                template.getType().equals("SCHEDULE_MOVED_SMS") ||
                template.getType().equals("SCHEDULE_MOVED_TO_QUEUE") ||
                template.getType().equals("SCHEDULE_MOVED_TO_QUEUE_SMS") ||
                template.getType().equals("SCHEDULE_MOVED_FROM_QUEUE") ||
                template.getType().equals("SCHEDULE_MOVED_FROM_QUEUE_SMS") ||
                template.getType().equals("SCHEDULE_CREATED") ||
                template.getType().equals("SCHEDULE_CREATED_SMS") ||
                template.getType().equals("SCHEDULE_CREATED_IN_QUEUE") ||
                template.getType().equals("SCHEDULE_CREATED_IN_QUEUE_SMS") ||
                template.getType().equals("SCHEDULE_DELETED") ||
                template.getType().equals("SCHEDULE_DELETED_SMS") ||
                template.getType().equals("SCHEDULE_MESSAGE_IN_ADVANCE_SMS") ||
                template.getType().equals("SCHEDULE_MESSAGE_IN_ADVANCE")) {
            itemsHolder.getChildren().add(vBoxReservation);
            itemsHolder.getChildren().add(vBoxPlace);
        }

        if (template.getType().equals("SUBSCRIPTION_ABOUT_TO_EXPIRE") ||
                template.getType().equals("SUBSCRIPTION_EXPIRED") ||
                template.getType().equals("SUBSCRIPTION_CANCELED") ||
                template.getType().equals("SUBSCRIPTION_ABOUT_TO_EXPIRE_SMS") ||
                template.getType().equals("SUBSCRIPTION_EXPIRED_SMS") ||
                template.getType().equals("SUBSCRIPTION_CANCELED_SMS")) {
            itemsHolder.getChildren().add(vBoxSubscription);
        }

        if (template.getType().equals("SUBSCRIPTION_CONTRACT_ABOUT_TO_EXPIRE") ||
                template.getType().equals("SUBSCRIPTION_CONTRACT_EXPIRED") ||
                template.getType().equals("SUBSCRIPTION_CONTRACT_CANCELED") ||
                template.getType().equals("SUBSCRIPTION_CONTRACT_ABOUT_TO_EXPIRE_SMS") ||
                template.getType().equals("SUBSCRIPTION_CONTRACT_EXPIRED_SMS") ||
                template.getType().equals("SUBSCRIPTION_CONTRACT_CANCELED_SMS")) {
            itemsHolder.getChildren().add(vBoxSubscriptionContract);
        }

        if (template.getType().equals("MEMBERSHIP_ABOUT_TO_EXPIRE") ||
                template.getType().equals("MEMBERSHIP_EXPIRED") ||
                template.getType().equals("MEMBERSHIP_CANCELED") ||
                template.getType().equals("MEMBERSHIP_ABOUT_TO_EXPIRE_SMS") ||
                template.getType().equals("MEMBERSHIP_EXPIRED_SMS") ||
                template.getType().equals("MEMBERSHIP_CANCELED_SMS")) {
            itemsHolder.getChildren().add(vBoxMembership);
        }

        // The registration type also matched the customer check above, so it shows customer tokens
        // followed by the registration link token.
        if (template.getType().equals("CUSTOMER_REGISTRATION")) {
            itemsHolder.getChildren().add(vBoxCustomerRegistration);
        }

        // User account types match none of the earlier checks, so they show only the user panel; a
        // type listed in no check leaves the holder empty.
        if (template.getType().equals("USER_PASSWORD_CHANGE") ||
                template.getType().equals("USER_CREATED")) {
            itemsHolder.getChildren().add(vBoxUser);
        }
    }

    public void setTemplate(String type) {
        // The fetch runs asynchronously; template stays unset until the handler runs, after which
        // updateFields fills the form from it.
        GetTemplate getTemplate = new GetTemplate(type);
        getTemplate.asyncWithHandler(event -> {
            template = getTemplate.getValue().getTemplate();
            updateFields();
        });
    }

    @Override
    public Pane getContainer() {
        return container;
    }

    private void attachValues() {
        // Copies only name and body from the form into the loaded template; the type and any other
        // properties stay as loaded.
        template.setName(name.getText());
        template.setTextContent(vsebina.getText());
    }

    /**
     * Opens the mail test for non-SMS templates, otherwise the SMS test
     */
    public void testClicked(ActionEvent actionEvent) {
        // Email and document types go to the mail test; any other type, including every type not
        // named here, goes to the SMS test, which acts only on the SMS types it lists.
        if (template.getType().equals("GDPR") ||
                template.getType().equals("SCHEDULE_MOVED") ||
                template.getType().equals("SCHEDULE_MOVED_TO_QUEUE") ||
                template.getType().equals("SCHEDULE_MOVED_FROM_QUEUE") ||
                template.getType().equals("SCHEDULE_CREATED") ||
                template.getType().equals("SCHEDULE_CREATED_IN_QUEUE") ||
                template.getType().equals("SCHEDULE_DELETED") ||
                template.getType().equals("SUBSCRIPTION_ABOUT_TO_EXPIRE") ||
                template.getType().equals("SUBSCRIPTION_EXPIRED") ||
                template.getType().equals("SUBSCRIPTION_CANCELED") ||
                template.getType().equals("SUBSCRIPTION_CONTRACT_ABOUT_TO_EXPIRE") ||
                template.getType().equals("SUBSCRIPTION_CONTRACT_EXPIRED") ||
                template.getType().equals("SUBSCRIPTION_CONTRACT_CANCELED") ||
                template.getType().equals("SCHEDULE_MESSAGE_IN_ADVANCE") ||
                template.getType().equals("MEMBERSHIP_ABOUT_TO_EXPIRE") ||
                template.getType().equals("MEMBERSHIP_EXPIRED") ||
                template.getType().equals("MEMBERSHIP_CANCELED") ||
                template.getType().equals("CUSTOMER_REGISTRATION") ||
                template.getType().equals("USER_PASSWORD_CHANGE") ||
                template.getType().equals("USER_CREATED")) {
            testMailClicked(actionEvent);
        } else {
            testSmsClicked(actionEvent);
        }

    }


    /**
     * Sends a test SMS with sample data to an entered phone number
     */
    public void testSmsClicked(ActionEvent actionEvent) {

        // A type outside this list opens no dialog and the method only refocuses the body.
        if (template.getType().equals("SCHEDULE_CREATED_SMS") ||
                template.getType().equals("SCHEDULE_CREATED_IN_QUEUE_SMS") ||
                template.getType().equals("SCHEDULE_MOVED_SMS") ||
                template.getType().equals("SCHEDULE_MOVED_TO_QUEUE_SMS") ||
                template.getType().equals("SCHEDULE_MOVED_FROM_QUEUE_SMS") ||
                template.getType().equals("SCHEDULE_DELETED_SMS") ||
                template.getType().equals("SCHEDULE_MESSAGE_IN_ADVANCE_SMS") ||
                template.getType().equals("SUBSCRIPTION_ABOUT_TO_EXPIRE_SMS") ||
                template.getType().equals("SUBSCRIPTION_EXPIRED_SMS") ||
                template.getType().equals("SUBSCRIPTION_CANCELED_SMS") ||
                template.getType().equals("SUBSCRIPTION_CONTRACT_ABOUT_TO_EXPIRE_SMS") ||
                template.getType().equals("SUBSCRIPTION_CONTRACT_EXPIRED_SMS") ||
                template.getType().equals("SUBSCRIPTION_CONTRACT_CANCELED_SMS") ||
                template.getType().equals("MEMBERSHIP_ABOUT_TO_EXPIRE_SMS") ||
                template.getType().equals("MEMBERSHIP_EXPIRED_SMS") ||
                template.getType().equals("MEMBERSHIP_CANCELED_SMS")) {

            EnterCommentPresenter testSmsPresenter = new EnterCommentPresenter();
            testSmsPresenter.setTitle(Lbl.forKey("previewUC"));
            testSmsPresenter.setTextFieldLabel(Lbl.forKey("phoneUC"));
            testSmsPresenter.setContent(Lbl.forKey("insertTestingSms"));
            // Help identifier passed to the input dialog so it opens its own documentation page.
            testSmsPresenter.setOverridenDocumentationId("6645d729-7e21-410b-b495-3122653855d7");
            testSmsPresenter.setComponentReadableName(Lbl.forKey("previewUC"));
            testSmsPresenter.setOkClicked(event -> {
                // The dialog's single text field is reused to collect the phone number.
                String phoneNumber = testSmsPresenter.getComment();
                // An empty or invalid number shows a red message and returns without closing the
                // dialog, so the user can correct the number and confirm again.
                if (StringUtils.empty(phoneNumber) || !SMSUtil.validatePhoneNumber(phoneNumber)) {
                    Components.showSnackbarRed(Lbl.forKey("rulePhoneNumber"));
                    return;
                }
                SMSQueueDto smsQueue = new SMSQueueDto();
                smsQueue.setRecipientPhoneNo(phoneNumber);
                // The message is queued on behalf of the logged-in user.
                smsQueue.setSenderUserGuid(UserSessionV2.getInstance().getGuid());
                sampleCustomer();
                String text = vsebina.getText();
                // All five substitution passes run whatever the SMS type, so tokens of any group
                // are replaced with sample values; the customer here is the built sample, not the
                // server customer used by the mail test.
                text = PdfUtil.replaceSymbolsCustomer(sampleCustomer(), text);
                text = PdfUtil.replaceSymbolsReservation(getSampleReservation(), text);
                text = PdfUtil.replaceSymbolsSubscription(getSampleSubscription(), text);
                text = PdfUtil.replaceSymbolsSubscriptionContract(getSampleSubscriptionContract(), text);
                text = PdfUtil.replaceSymbolsMembership(getSampleMembership(), text);
                smsQueue.setMessageContent(text);
                // The dialog closes as soon as the message is handed to the asynchronous queue
                // call, before the server has answered.
                sendSmsToQueue(smsQueue);
                testSmsPresenter.closeView();
            });
            testSmsPresenter.attachToView(container);
        }

        setFocus(vsebina);
    }

    private void sendSmsToQueue(SMSQueueDto smsQueue) {
        // Queues the SMS asynchronously and tells the user to check the phone once the call
        // completes.
        new AddSmsQueue(smsQueue).asyncWithHandler(event -> {
            Components.showSnackbar(Lbl.forKey("infoCheckPhoneForContent"));
        });
    }


    /**
     * Downloads the GDPR preview, or sends a test mail to an entered address
     */
    public void testMailClicked(ActionEvent actionEvent) {
        // GDPR has no mail test; instead the current body text is rendered as a document download,
        // and GDPR matches none of the types below, so no dialog follows.
        if (template.getType().equals("GDPR")) {
            DownloadGdprForCustomer.downloadForCustomContent(vsebina.getText());
        }

        if (template.getType().equals("SCHEDULE_MOVED") ||
                template.getType().equals("SCHEDULE_MOVED_TO_QUEUE") ||
                template.getType().equals("SCHEDULE_MOVED_FROM_QUEUE") ||
                template.getType().equals("SCHEDULE_CREATED") ||
                template.getType().equals("SCHEDULE_CREATED_IN_QUEUE") ||
                template.getType().equals("SCHEDULE_DELETED") ||
                template.getType().equals("SUBSCRIPTION_ABOUT_TO_EXPIRE") ||
                template.getType().equals("SUBSCRIPTION_EXPIRED") ||
                template.getType().equals("SUBSCRIPTION_CANCELED") ||
                template.getType().equals("SUBSCRIPTION_CONTRACT_ABOUT_TO_EXPIRE") ||
                template.getType().equals("SUBSCRIPTION_CONTRACT_EXPIRED") ||
                template.getType().equals("SUBSCRIPTION_CONTRACT_CANCELED") ||
                template.getType().equals("SCHEDULE_MESSAGE_IN_ADVANCE") ||
                template.getType().equals("MEMBERSHIP_ABOUT_TO_EXPIRE") ||
                template.getType().equals("MEMBERSHIP_EXPIRED") ||
                template.getType().equals("MEMBERSHIP_CANCELED") ||
                template.getType().equals("CUSTOMER_REGISTRATION") ||
                template.getType().equals("USER_CREATED") ||
                template.getType().equals("USER_PASSWORD_CHANGE")) {

            EnterCommentPresenter testEmailPresenter = new EnterCommentPresenter();
            testEmailPresenter.setTitle(Lbl.forKey("previewUC"));
            testEmailPresenter.setTextFieldLabel(Lbl.forKey("emailUC"));
            testEmailPresenter.setContent(Lbl.forKey("insertTestingMail"));
            testEmailPresenter.setOverridenDocumentationId("15923771-786e-4488-b49f-7069f4a0c9a6");
            testEmailPresenter.setComponentReadableName(Lbl.forKey("previewUC"));
            testEmailPresenter.setOkClicked(event -> {
                String mail = testEmailPresenter.getComment();
                // An empty address just returns and leaves the dialog open; beyond that the
                // address is not checked.
                if (mail.isEmpty()) {
                    return;
                }

                MailQueueDto queue = new MailQueueDto();
                // Every test mail carries the same fixed subject, independent of the template.
                queue.setMessageSubject("Testiranje predloge");
                queue.setRecipient(mail);
                // Marks the mail as ready to send from the moment it is queued.
                queue.setSendAfter(System.currentTimeMillis());

                // User account templates are filled only from sample user data and set no
                // customer, so they skip the customer lookup.
                if (template.getType().equals("USER_PASSWORD_CHANGE") || template.getType().equals("USER_CREATED")) {
                    sendToQueue(queue);
                } else {
                    // The other send methods read customerCache directly, so a customer must be
                    // known before sendToQueue runs; it is fetched only the first time.
                    if (customerCache != null) {
                        sendToQueue(queue);
                    } else {
                        GetCustomerForTestingMail sm = new GetCustomerForTestingMail();
                        // The lookup is asynchronous, so the dialog below closes before it
                        // finishes; if the server returns no customer, nothing is queued and a red
                        // message is shown.
                        sm.asyncWithHandler(event1 -> {
                            CustomerDto customer = sm.getValue().getCustomer();
                            if (customer != null) {
                                customerCache = customer;
                                sendToQueue(queue);
                            } else {
                                Components.showSnackbarRed(Lbl.forKey("infoNoCustomerToTestOn"));
                            }
                        });
                    }
                }
                testEmailPresenter.closeView();
            });
            testEmailPresenter.attachToView(container);
        }
        setFocus(vsebina);
    }

    /**
     * Sends to Mail Queue by type
     */
    private void sendToQueue(MailQueueDto queue) {
        // Dispatches by template type to the method that fills the matching placeholders; a type
        // matching no branch, such as GDPR, queues nothing.
        if (template.getType().equals("SCHEDULE_MOVED") ||
                template.getType().equals("SCHEDULE_MOVED_TO_QUEUE") ||
                template.getType().equals("SCHEDULE_MOVED_FROM_QUEUE") ||
                template.getType().equals("SCHEDULE_CREATED") ||
                template.getType().equals("SCHEDULE_CREATED_IN_QUEUE") ||
                template.getType().equals("SCHEDULE_DELETED") ||
                template.getType().equals("SCHEDULE_MESSAGE_IN_ADVANCE")) {
            sendReservationToQueue(queue);

        } else if (template.getType().equals("SUBSCRIPTION_ABOUT_TO_EXPIRE") ||
                template.getType().equals("SUBSCRIPTION_EXPIRED") ||
                template.getType().equals("SUBSCRIPTION_CANCELED")) {
            sendSubscriptionToQueue(queue);

        } else if (template.getType().equals("SUBSCRIPTION_CONTRACT_ABOUT_TO_EXPIRE") ||
                template.getType().equals("SUBSCRIPTION_CONTRACT_EXPIRED") ||
                template.getType().equals("SUBSCRIPTION_CONTRACT_CANCELED")) {
            sendSubscriptionContractToQueue(queue);

        } else if (template.getType().equals("MEMBERSHIP_ABOUT_TO_EXPIRE") ||
                template.getType().equals("MEMBERSHIP_EXPIRED") ||
                template.getType().equals("MEMBERSHIP_CANCELED")) {
            sendMembershipToQueue(queue);

        } else if (template.getType().equals("CUSTOMER_REGISTRATION")) {
            sendCustomerRegistrationToQueue(queue);

        } else if (template.getType().equals("USER_PASSWORD_CHANGE")) {
            sendUserEmailPasswordChangeToQueue(queue);
        } else if (template.getType().equals("USER_CREATED")) {
            sendUserCreatedToQueue(queue);
        }

    }


    /**
     * Sends the 'Sample' Subscription
     */
    private void sendSubscriptionToQueue(MailQueueDto queue) {
        // Fills customer tokens from the fetched customer and subscription tokens from the sample
        // subscription; tokens of other groups stay as typed.
        String tc = vsebina.getText();
        tc = PdfUtil.replaceSymbolsCustomer(customerCache, tc);
        tc = PdfUtil.replaceSymbolsSubscription(getSampleSubscription(), tc);
        queue.setTemplateContent(tc);
        // Needs customerCache to be set, which testMailClicked makes sure of before calling
        // sendToQueue.
        queue.setCustomerGuid(customerCache.getGuid().toString());
        new AddMailQueue(queue).asyncWithHandler(event -> {
            Components.showSnackbar(Lbl.forKey("infoCheckMailForContent"));
        });
    }


    /**
     * Sends the 'Sample' SubscriptionContract
     */
    private void sendSubscriptionContractToQueue(MailQueueDto queue) {
        // Same pattern as the subscription test, with contract tokens filled from the sample
        // contract.
        String tc = vsebina.getText();
        tc = PdfUtil.replaceSymbolsCustomer(customerCache, tc);
        tc = PdfUtil.replaceSymbolsSubscriptionContract(getSampleSubscriptionContract(), tc);
        queue.setTemplateContent(tc);
        queue.setCustomerGuid(customerCache.getGuid().toString());
        new AddMailQueue(queue).asyncWithHandler(event -> {
            Components.showSnackbar(Lbl.forKey("infoCheckMailForContent"));
        });
    }


    /**
     * Sends the 'Sample' Reservation
     */
    private void sendReservationToQueue(MailQueueDto queue) {
        // The customer id is set before the content here; the order has no effect, since the mail
        // is only queued after both are set.
        queue.setCustomerGuid(customerCache.getGuid().toString());
        String tc = vsebina.getText();
        tc = PdfUtil.replaceSymbolsCustomer(customerCache, tc);
        // Reservation tokens, including the place and responsible user, come from the sample
        // reservation.
        tc = PdfUtil.replaceSymbolsReservation(getSampleReservation(), tc);
        queue.setTemplateContent(tc);
        new AddMailQueue(queue).asyncWithHandler(event -> {
            Components.showSnackbar(Lbl.forKey("infoCheckMailForContent"));
        });
    }


    /**
     * Sends the 'Sample' Membership
     */
    private void sendMembershipToQueue(MailQueueDto queue) {
        // Same pattern as the subscription test, with membership tokens filled from the sample
        // membership.
        String tc = vsebina.getText();
        tc = PdfUtil.replaceSymbolsCustomer(customerCache, tc);
        tc = PdfUtil.replaceSymbolsMembership(getSampleMembership(), tc);
        queue.setTemplateContent(tc);
        queue.setCustomerGuid(customerCache.getGuid().toString());
        new AddMailQueue(queue).asyncWithHandler(event -> {
            Components.showSnackbar(Lbl.forKey("infoCheckMailForContent"));
        });
    }


    /**
     * Sends the Registration of a customer
     */
    private void sendCustomerRegistrationToQueue(MailQueueDto queue) {
        String tc = vsebina.getText();
        tc = PdfUtil.replaceSymbolsCustomer(customerCache, tc);
        // The registration link token is replaced with a fixed sample link rather than one issued
        // for the customer.
        tc = tc.replace("{{customerRegistrationUrl}}", "https://registration.example/customerregistration?customerregkey=SAMPLE_REGISTRATION_KEY&tenant=testcom");
        queue.setTemplateContent(tc);
        queue.setCustomerGuid(customerCache.getGuid().toString());
        new AddMailQueue(queue).asyncWithHandler(event -> {
            Components.showSnackbar(Lbl.forKey("infoCheckMailForContent"));
        });
    }


    /**
     * Sends the password change of Users
     */
    private void sendUserEmailPasswordChangeToQueue(MailQueueDto queue) {
        // Only the mail type differs between the two user mails; the body is filled the same way
        // in attachUserData.
        queue.setMailType("PASSWORD_CHANGE");
        attachUserData(queue);
    }


    /**
     * Sends the Sample of User Creation
     */
    private void sendUserCreatedToQueue(MailQueueDto queue) {
        // Tags the queued mail as a new user mail before the shared user filling.
        queue.setMailType("NEW_USER");
        attachUserData(queue);
    }

    private void attachUserData(MailQueueDto queue) {
        String tc = vsebina.getText();
        // Fills user tokens from the sample user, the password token from a fixed sample string
        // and the domain token from the current company's credentials.
        tc = PdfUtil.replaceSymbolsUser(sampleUser(), tc);
        tc = PdfUtil.replaceSymbolsPassword("samplePassword", tc);
        tc = PdfUtil.replaceSymbolsDomain(CompanyCredentials.getInstance().getDomain(), tc);
        // No customer id is set, since user mails are filled only from sample user data.
        queue.setTemplateContent(tc);
        new AddMailQueue(queue).asyncWithHandler(event -> {
            Components.showSnackbar(Lbl.forKey("infoCheckMailForContent"));
        });
    }

    @Override
    public void editClicked(ActionEvent actionEvent) {
        // The form must be copied into the template before the update is sent, otherwise the
        // server would receive the values as last loaded.
        attachValues();
        updateTemplate(template);
        // Closes the view right away; once the asynchronous update finishes, the handler notifies
        // the listener of the edit and calls closeView again.
        closeView(actionEvent);
    }

    private void updateTemplate(TemplateDto template) {
        new UpdateTemplate(template).asyncWithHandler(event -> {
            // The listener is told only after the server call completes, so it can reload a list
            // that then contains the saved change.
            getActionListener().edited();
            closeView();
        });
    }


    /**
     * For showing an example Reservation
     */
    private ReservationDto getSampleReservation() {
        if (sampleReservation == null) {
            // Built as a PlannedTeamVisitDto, used as the concrete kind of reservation for the
            // sample.
            sampleReservation = new PlannedTeamVisitDto();
            sampleReservation.setName(Lbl.forKey("workout"));
            sampleReservation.setStart(System.currentTimeMillis());
            // Ends two hours after the start: 2 * 60 * 60 * 1000 = 7,200,000 ms.
            sampleReservation.setFinish(System.currentTimeMillis() + 2 * 60 * 60 * 1000L);
            sampleReservation.setClosingReason(Lbl.forKey("someClosingReasonText"));
            sampleReservation.setCreatorMessage(Lbl.forKey("someCreatorText"));
            sampleReservation.setMovingReason(Lbl.forKey("someMovingReasonText"));
            sampleReservation.setSmsNotificationCreator(true);
            sampleReservation.setMailNotificationCreator(true);
            sampleReservation.setSmsNotificationMoved(true);
            sampleReservation.setMailNotificationMoved(true);
            // Every notification flag is switched on for the sample.
            sampleReservation.setSmsNotificationClose(true);
            sampleReservation.setMailNotificationClose(true);

            PlaceDto place = new PlaceDto();
            place.setName(Lbl.forKey("gym"));
            place.setStreet("Ljubljanska cesta");
            place.setHouseNumber("1200");
            place.setCity("Maribor");
            place.setPostCode("2000");
            place.setCountry("Slovenia");
            sampleReservation.setPlace(place);
            // The responsible person is the logged-in user, so the person-in-charge token shows
            // the current user.
            sampleReservation.setUser(UserSessionV2.getInstance().getUser());
        }
        return sampleReservation;
    }


    /**
     * For showing an example Subscription
     */
    private SubscriptionDto getSampleSubscription() {
        if (sampleSubscription == null) {
            sampleSubscription = new SubscriptionDto();
            sampleSubscription.setType(Lbl.forKey("yearlySubscription"));
            sampleSubscription.setStart(System.currentTimeMillis());
            // The long literal on the first factor keeps the whole product in long: 365 * 24 * 60
            // * 60 * 1000 = 31,536,000,000 ms, one year of 365 days, which would overflow an int.
            sampleSubscription.setFinish(System.currentTimeMillis() + 365L * 24 * 60 * 60 * 1000);
            // The initial end equals the current end, so the sample looks like a subscription that
            // was never extended.
            sampleSubscription.setInitialFinish(sampleSubscription.getFinish());
            // Ten of twenty visits remain, so the initial count and current count tokens show
            // different numbers.
            sampleSubscription.setCurrentCount(10);
            sampleSubscription.setInitialCount(20);
            sampleSubscription.setWasBought(true);
            sampleSubscription.setValid(true);
            sampleSubscription.setDaysLeftNotification(3);
            sampleSubscription.setVisitLeftNotification(3);
            sampleSubscription.setFinishNotification(true);
        }
        return sampleSubscription;
    }


    /**
     * For showing an example of SubscriptionContract
     */
    private SubscriptionContractDto getSampleSubscriptionContract() {
        if (sampleSubscriptionContract == null) {
            sampleSubscriptionContract = new SubscriptionContractDto();
            sampleSubscriptionContract.setContractNumber("conNr123");
            sampleSubscriptionContract.setSubscriptionType(Lbl.forKey("yearlySubscription"));
            sampleSubscriptionContract.setStart(System.currentTimeMillis());
            sampleSubscriptionContract.setFinish(System.currentTimeMillis() + 365L * 24 * 60 * 60 * 1000);
            // Same one-year span as the sample subscription, with the initial end equal to the
            // current end.
            sampleSubscriptionContract.setInitialFinish(sampleSubscriptionContract.getFinish());
            sampleSubscriptionContract.setWasBought(true);
            sampleSubscriptionContract.setValid(true);
            sampleSubscriptionContract.setDaysLeftNotification(3);
            sampleSubscriptionContract.setFinishNotification(true);
        }
        return sampleSubscriptionContract;
    }


    /**
     * For showing an example of Membership
     */
    private MembershipDto getSampleMembership() {
        if (sampleMembership == null) {
            sampleMembership = new MembershipDto();
            sampleMembership.setIdentification("Id123");
            sampleMembership.setStart(System.currentTimeMillis());
            // Same one-year span as the other samples, computed in long.
            sampleMembership.setFinish(System.currentTimeMillis() + 365L * 24 * 60 * 60 * 1000);
            sampleMembership.setInitialFinish(sampleMembership.getFinish());
            sampleMembership.setValid(true);
            sampleMembership.setWasBought(true);
            sampleMembership.setDaysLeftNotification(3);
            sampleMembership.setFinishNotification(true);
        }
        return sampleMembership;
    }


    /**
     * For showing an example of Customer
     */
    private CustomerDto sampleCustomer() {
        if (sampleCustomer == null) {
            sampleCustomer = new CustomerDto();
            sampleCustomer.setCountry("Slovenia");
            sampleCustomer.setCountryCode("SI");
            sampleCustomer.setCity("Ljubljana");
            sampleCustomer.setPostCode("1000");
            sampleCustomer.setStreet("Mariborska ulica");
            sampleCustomer.setHouseNumber("230");
            sampleCustomer.setFirstName("Janez");
            sampleCustomer.setLastName("Novak");
            // The int part 26 * 365 * 24 * 60 * 60 = 819,936,000 still fits in an int before the
            // multiplication by 1000L turns it into long, so the birth date falls about 26 years
            // of 365 days before now.
            sampleCustomer.setBirthDay(System.currentTimeMillis() - 26 * 365 * 24 * 60 * 60 * 1000L);
            sampleCustomer.setMail("test@gmail.com");
            sampleCustomer.setPropertyNumber("+38641123456");
            CardSimpleDto card = new CardSimpleDto();
            // The card number token is filled from this card's code.
            card.setCode("11223344");
            sampleCustomer.setCurrentCard(card);
        }
        return sampleCustomer;
    }


    /**
     * For showing an example of User
     */
    private UserDto sampleUser() {
        if (sampleUser == null) {
            sampleUser = new UserDto();
            sampleUser.setUsername("mkranjc");
            // Sample password set on the user; the password token in mails is filled separately in
            // attachUserData.
            sampleUser.setPasswordString("123456");
            sampleUser.setCountry("Slovenia");
            sampleUser.setCountryCode("SI");
            sampleUser.setCity("Maribor");
            sampleUser.setPostCode("2000");
            sampleUser.setStreet("Glavna cesta");
            sampleUser.setHouseNumber("12");
            sampleUser.setFirstName("Miha");
            sampleUser.setLastName("Kranjc");
            sampleUser.setMail("test@gmail.com");
            sampleUser.setTelefon("+38641123456");
        }
        return sampleUser;
    }


}
