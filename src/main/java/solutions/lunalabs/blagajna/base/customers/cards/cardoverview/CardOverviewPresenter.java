/*
 * Shows one card fetched from the server, with its current holder (customer or employee) and the
 * card's history of holders, and offers actions that depend on the card's state. setCard starts an
 * asynchronous load whose handler stores the result in cardDetails, refills the history list and
 * calls updateFields, which fills the labels, rebuilds the button bar and shows or hides the
 * holder block. Each action (attach, remove, lost, found) opens a dialog over parentContainer and,
 * once the server call finishes, reloads the card so the view always follows the server state.
 * initializePresenter must run before the first load, because it creates the history list the load
 * handler writes to.
 */
package solutions.lunalabs.blagajna.base.customers.cards.cardoverview;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.Date;
import java.util.ResourceBundle;
import java.util.UUID;

import javafx.beans.property.ReadOnlyObjectWrapper;
import javafx.beans.property.SimpleStringProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.collections.transformation.FilteredList;
import javafx.collections.transformation.SortedList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.layout.FlowPane;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;

import solutions.lunalabs.blagajna.base.customers.cards.AttachPersonCardListener;
import solutions.lunalabs.blagajna.base.customers.cards.attachcustomercard.AttachCustomerCardPresenter;
import solutions.lunalabs.blagajna.base.customers.cards.attachemployeecard.AttachEmployeeCardPresenter;
import solutions.lunalabs.blagajna.infrastructure.adapters.DateColumnCallback;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.FoundCard;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetCardDetails;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.LostCard;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.RemoveActiveCard;
import solutions.lunalabs.blagajna.infrastructure.util.StringConvert;
import solutions.lunalabs.blagajna.util.DateTimeUtil;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.structures.LPresenter;
import solutions.lunalabs.hermes.common.gui.structures.common.ActionableDtoRowHolder;
import solutions.lunalabs.hermes.common.gui.structures.confirmationprompt.ConfirmationPromptPresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.overview.LabelDisplay;
import solutions.lunalabs.hermes.model.customer.ActiveCardDto;
import solutions.lunalabs.hermes.model.customer.simpledto.ActiveCardSimpleDto;
import solutions.lunalabs.hermes.transport.customer.CardDetailsDto;
import solutions.lunalabs.hermes.transport.customer.CardDtoResponse;
import solutions.lunalabs.hermes.utils.BooleanUtils;
import solutions.lunalabs.hermes.utils.StringUtils;

public class CardOverviewPresenter extends LPresenter {

    @FXML
    private JFXButton closeBtn;

    @FXML
    private VBox currentUserContent;
    @FXML
    private VBox vboxWithData;
    @FXML
    private FlowPane fieldsArea;
    @FXML
    private FlowPane topButtons;

    @FXML
    private TableView<ActionableDtoRowHolder<ActiveCardSimpleDto>> historyTable;
    @FXML
    private TableColumn<ActionableDtoRowHolder<ActiveCardSimpleDto>, Date> historyStart;
    @FXML
    private TableColumn<ActionableDtoRowHolder<ActiveCardSimpleDto>, Date> historyFinish;
    @FXML
    private TableColumn<ActionableDtoRowHolder<ActiveCardSimpleDto>, String> historyFullName;

    @FXML
    private LabelDisplay koda;
    @FXML
    private LabelDisplay izdajatelj;
    @FXML
    private LabelDisplay veljaOd;
    @FXML
    private LabelDisplay veljaDo;
    @FXML
    private LabelDisplay lost;
    @FXML
    private LabelDisplay systemCard;

    @FXML
    private JFXButton bttnAssignCustomer;
    @FXML
    private JFXButton bttnAssignEmployee;
    @FXML
    private JFXButton bttnRemovePerson;
    @FXML
    private JFXButton lostCardBtn;
    @FXML
    private JFXButton foundCardBtn;

    @FXML
    private LabelDisplay ime;
    @FXML
    private LabelDisplay naslov;
    @FXML
    private LabelDisplay davcnaSt;
    @FXML
    private LabelDisplay stKartice;
    @FXML
    private LabelDisplay tel;
    @FXML
    private LabelDisplay mail;
    @FXML
    private LabelDisplay kon1;
    @FXML
    private LabelDisplay kon2;
    @FXML
    private LabelDisplay notificationEmail;
    @FXML
    private LabelDisplay notificationSms;
    @FXML
    private LabelDisplay sprejetGdpr;
    @FXML
    private LabelDisplay datRojstva;

    @FXML
    private StackPane parentContainer;

    /**
     * Set only in the load handler in retrieveData and null until the first response arrives;
     * every method except updateButtonVisibility reads it without a null check, so the action
     * methods assume a load has already finished.
     */
    private CardDetailsDto cardDetails;

    /**
     * Backing list of the history table; the table shows it through the filtered and sorted
     * wrappers, so rows are added or cleared here and never on the table's own items.
     */
    private ObservableList<ActionableDtoRowHolder<ActiveCardSimpleDto>> historyCustomers;
    private FilteredList<ActionableDtoRowHolder<ActiveCardSimpleDto>> historyCustomersFilteredData;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {

        // The full-name column shows an empty string rather than null when the history entry has
        // no person name, so the cell is always blank instead of empty-valued.
        historyFullName.setCellValueFactory((TableColumn.CellDataFeatures<ActionableDtoRowHolder<ActiveCardSimpleDto>, String> cellData) -> {
            if (cellData.getValue().getEntity().getPersonFullName() != null) {
                return new SimpleStringProperty(cellData.getValue().getEntity().getPersonFullName());
            } else {
                return new SimpleStringProperty("");
            }
        });

        // One callback instance formats both date columns with the same day, month, year and time
        // pattern.
        DateColumnCallback<ActionableDtoRowHolder<ActiveCardSimpleDto>> dateColumnCallback = new DateColumnCallback<>("dd. MM. yyyy HH:mm:ss");

        historyStart.setCellFactory(dateColumnCallback);
        historyStart.setCellValueFactory(cellData -> {
            // Start and finish are held as Long epoch milliseconds; they are wrapped in Date only
            // here for display.
            Long time = cellData.getValue().getEntity().getStart();
            if (time != null) {
                return new ReadOnlyObjectWrapper<>(new Date(time));
            }
            // With no timestamp the column gets no observable value, so the cell shows nothing
            // instead of a formatted date.
            return null;
        });
        historyFinish.setCellFactory(dateColumnCallback);
        historyFinish.setCellValueFactory(cellData -> {
            Long time = cellData.getValue().getEntity().getFinish();
            if (time != null) {
                return new ReadOnlyObjectWrapper<>(new Date(time));
            }
            return null;
        });

        // Must be created before any load, since the handler in retrieveData clears and refills
        // this list.
        historyCustomers = FXCollections.observableArrayList();

        // 0. Initialize the filtered data.
        historyCustomersFilteredData = new FilteredList<>(historyCustomers, p -> true);

        // 3. Wrap the FilteredList in a SortedList.
        SortedList<ActionableDtoRowHolder<ActiveCardSimpleDto>> sortedData = new SortedList<>(historyCustomersFilteredData);

        // 4. Bind the SortedList comparator to the TableView comparator.
        sortedData.comparatorProperty().bind(historyTable.comparatorProperty());

        // 5. Add sorted (and filtered) data to the table.
        historyTable.setItems(sortedData);

        // Puts keyboard focus on the close button once the view is built.
        setFocus(closeBtn);
    }

    @Override
    public String getComponentReadableName() {
        // Readable name comes from the label bundle, so it follows the current UI language.
        return Lbl.forKey("cardUC");
    }

    /**
     * Sets the card detail display data.
     *
     * @param guid guid kartice
     */
    public void setCard(final UUID guid) {
        // Each call reloads everything from the server; the action listeners and lost/found
        // handlers use this same entry point to refresh after a change.
        retrieveData(guid);
    }

    /**
     * Runs GetCardDetails asynchronously; all UI updates happen in its completion handler, so
     * nothing changes on screen until the server answers.
     */
    private void retrieveData(final UUID guid) {
        // Retrieve from server
        final GetCardDetails get = new GetCardDetails(guid);
        get.asyncWithHandler(workerEvent -> {
            cardDetails = get.getValue().getCardDetails();

            // The history is rebuilt from scratch on every load, so a reload never leaves rows
            // from the previous result behind.
            historyCustomers.clear();

            if (cardDetails.getActiveCards() != null) {

                // Orders entries with no finish time first, then by finish time newest first; for
                // example finishes 100, null and 300 end up as null, 300, 100. The list is sorted
                // in place before it is copied into historyCustomers.
                cardDetails.getActiveCards().sort((o1, o2) -> {
                            if (o1.getFinish() == null) {
                                return -1;
                            }
                            if (o1.getFinish() == null || o2.getFinish() == null) {
                                return 1;
                            }
                            return o2.getFinish().compareTo(o1.getFinish());
                        }
                );

                if (cardDetails.getActiveCards() != null) {
                    cardDetails.getActiveCards().forEach(ac -> {
                                // Each history entry is wrapped in a row holder, the type the
                                // table and its columns are declared over.
                                final ActionableDtoRowHolder<ActiveCardSimpleDto> activeCardHolder = ActionableDtoRowHolder.create(ac);
                                historyCustomers.add(activeCardHolder);
                            }
                    );
                }
            }

            // Runs after the history is refilled so labels and buttons reflect the same response.
            updateFields();
        });
    }

    /**
     * Assigns selected customer to card.
     */
    public void assignCustomer() {
        // The attach dialog is only opened when the card has no holder; with a customer or
        // employee already on it, the same button asks to remove that holder instead.
        if (cardDetails.getCurrentEmployee() == null && cardDetails.getCurrentCustomer() == null) {
            final AttachCustomerCardPresenter attachCustomerCardPresenter = new AttachCustomerCardPresenter();
            attachCustomerCardPresenter.setData(cardDetails.getCurrentCustomer(), cardDetails.getCard());
            // Passing false leaves the customer selection editable in the dialog.
            attachCustomerCardPresenter.freezeCustomer(false);
            attachCustomerCardPresenter.setActionListener(new AttachPersonCardListener() {

                @Override
                public void edited() {
                    // Ignored
                }

                @Override
                public void added(ActiveCardDto activeCard) {
                    // After a successful attach the whole card is reloaded by its guid, so the
                    // holder block, history and buttons all switch to the attached state.
                    CardOverviewPresenter.this.setCard(cardDetails.getCard().getGuid());
                    Components.showSnackbar(Lbl.forKey("infoCardUpdated"));
                }
            });
            attachCustomerCardPresenter.attachToView(parentContainer);
        } else {
            removePerson();
        }
    }

    /**
     * Mirrors assignCustomer for employees: opens the attach dialog when the card has no holder,
     * otherwise falls through to the remove prompt.
     */
    public void assignEmployee() {
        if (cardDetails.getCurrentEmployee() == null && cardDetails.getCurrentCustomer() == null) {
            final AttachEmployeeCardPresenter presenter = new AttachEmployeeCardPresenter();
            presenter.setData(cardDetails.getCurrentEmployee(), cardDetails.getCard());
            presenter.freezeEmployee(false);
            presenter.setActionListener(new AttachPersonCardListener() {

                @Override
                public void edited() {
                    // Ignored
                }

                @Override
                public void added(ActiveCardDto activeCard) {
                    CardOverviewPresenter.this.setCard(cardDetails.getCard().getGuid());
                    Components.showSnackbar(Lbl.forKey("infoCardUpdated"));
                }
            });
            presenter.attachToView(parentContainer);
        } else {
            removePerson();
        }
    }

    /**
     * Removes the person attached to the card.
     */
    public void removePerson() {

        // The confirmation dialog does the removal only when OK is clicked; cancelling leaves the
        // card unchanged.
        final ConfirmationPromptPresenter presenter = new ConfirmationPromptPresenter();
        presenter.setTitle(Lbl.forKey("removeUC"));
        presenter.setContent(Lbl.forKey("confirmRemoveCard") + "\n\n" + Lbl.forKey("continuePrompt"));
        presenter.setOkClicked(event -> {
            // The dialog is closed right after the removal is started, without waiting for the
            // server's answer.
            removeActiveCard();
            presenter.closeView();
        });
        presenter.attachToView(parentContainer);
    }

    /**
     * Removes active card.
     */
    private void removeActiveCard() {

        // Guards against a card with no holder; the user gets a red snackbar and no server call is
        // made.
        if (cardDetails.getCurrentEmployee() == null && cardDetails.getCurrentCustomer() == null) {
            Components.showSnackbarRed(Lbl.forKey("userNotSet"));
            return;
        }

        RemoveActiveCard removeCard = null;
        // A current customer takes precedence over a current employee; the removal is keyed by the
        // person's guid, not the card's.
        if (cardDetails.getCurrentCustomer() != null) {
            removeCard = new RemoveActiveCard(cardDetails.getCurrentCustomer().getGuid());
        } else {
            removeCard = new RemoveActiveCard(cardDetails.getCurrentEmployee().getGuid());
        }
        removeCard.asyncWithHandler(workerEvent -> {
            // Reloads using the card guid stored before the call, so the view refreshes to the
            // holder-less state.
            retrieveData(cardDetails.getCard().getGuid());
            Components.showSnackbar(Lbl.forKey("infoCardUpdated"));

        });
    }

    /**
     * Updates current fields with the correct data.
     */
    private void updateFields() {
        // Card fields are written on every load, whether or not the card has a holder.
        koda.setText(cardDetails.getCard().getCode());
        izdajatelj.setText(cardDetails.getCard().getIssuer());
        veljaOd.setText(DateTimeUtil.formatTimestamp(cardDetails.getCard().getValidFrom()));
        veljaDo.setText(DateTimeUtil.formatTimestamp(cardDetails.getCard().getValidTo()));
        // The lost and system-card flags are shown through label-bundle lookups rather than as raw
        // values.
        lost.setText(Lbl.forKey(cardDetails.getCard().getIsLost()));
        systemCard.setText(Lbl.forKey(cardDetails.getCard().getSystemCard()));

        // Optional person fields are cleared first, so a missing value does not keep the previous
        // holder's value.
        davcnaSt.setText("");
        stKartice.setText("");
        tel.setText("");
        mail.setText("");
        kon1.setText("");
        kon2.setText("");
        notificationEmail.setText("");
        notificationSms.setText("");
        sprejetGdpr.setText("");
        datRojstva.setText("");

        // A customer holder is shown in preference to an employee; only one holder's data fills
        // the shared labels.
        if (cardDetails.getCurrentCustomer() != null) {
            // Name and address are written without a null check, unlike the optional fields below.
            ime.setText(StringUtils.getPersonName(cardDetails.getCurrentCustomer()));
            naslov.setText(StringUtils.getAddress(cardDetails.getCurrentCustomer()));
            if (cardDetails.getCurrentCustomer().getDavcna() != null) {
                davcnaSt.setText(cardDetails.getCurrentCustomer().getDavcna());
            }
            // The card-number field shows the card's own code, not a value from the person.
            if (cardDetails.getCard().getCode() != null) {
                stKartice.setText(cardDetails.getCard().getCode());
            }
            if (cardDetails.getCurrentCustomer().getTelefon() != null) {
                tel.setText(cardDetails.getCurrentCustomer().getTelefon());
            }
            if (cardDetails.getCurrentCustomer().getMail() != null) {
                mail.setText(cardDetails.getCurrentCustomer().getMail());
            }
            if (cardDetails.getCurrentCustomer().getKontakt1() != null) {
                kon1.setText(cardDetails.getCurrentCustomer().getKontakt1());
            }
            if (cardDetails.getCurrentCustomer().getKontakt2() != null) {
                kon2.setText(cardDetails.getCurrentCustomer().getKontakt2());
            }
            if (cardDetails.getCurrentCustomer().getNotificationEmail() != null) {
                // Notification flags and the consent and birth timestamps exist only for customers
                // and are converted to readable text here.
                notificationEmail.setText(StringConvert.fromBoolean(cardDetails.getCurrentCustomer().getNotificationEmail()));
            }
            if (cardDetails.getCurrentCustomer().getNotificationSms() != null) {
                notificationSms.setText(StringConvert.fromBoolean(cardDetails.getCurrentCustomer().getNotificationSms()));
            }
            if (cardDetails.getCurrentCustomer().getGdprAccepted() != null) {
                sprejetGdpr.setText(DateTimeUtil.formatTimestamp(cardDetails.getCurrentCustomer().getGdprAccepted()));
            }
            if (cardDetails.getCurrentCustomer().getBirthDay() != null) {
                datRojstva.setText(DateTimeUtil.formatTimestamp(cardDetails.getCurrentCustomer().getBirthDay()));
            }

        } else if (cardDetails.getCurrentEmployee() != null) {
            ime.setText(StringUtils.getPersonName(cardDetails.getCurrentEmployee()));
            naslov.setText(StringUtils.getAddress(cardDetails.getCurrentEmployee()));
            if (cardDetails.getCurrentEmployee().getDavcna() != null) {
                davcnaSt.setText(cardDetails.getCurrentEmployee().getDavcna());
            }
            if (cardDetails.getCard().getCode() != null) {
                stKartice.setText(cardDetails.getCard().getCode());
            }
            if (cardDetails.getCurrentEmployee().getTelefon() != null) {
                tel.setText(cardDetails.getCurrentEmployee().getTelefon());
            }
            if (cardDetails.getCurrentEmployee().getMail() != null) {
                mail.setText(cardDetails.getCurrentEmployee().getMail());
            }
            if (cardDetails.getCurrentEmployee().getKontakt1() != null) {
                kon1.setText(cardDetails.getCurrentEmployee().getKontakt1());
            }
            if (cardDetails.getCurrentEmployee().getKontakt2() != null) {
                kon2.setText(cardDetails.getCurrentEmployee().getKontakt2());
            }
            // Employees have no notification, consent or birth data, so these fields stay empty
            // for them.
            notificationEmail.setText("");
            notificationSms.setText("");
            sprejetGdpr.setText("");
            datRojstva.setText("");
        }

        // Update the visibility of buttons
        updateButtonVisibility();

        // When the card has no holder, the whole holder block is taken out of the layout rather
        // than left with stale name and address labels, which are not cleared above.
        if (cardDetails.getCurrentCustomer() == null && cardDetails.getCurrentEmployee() == null) {
            // No current user - remove fields
            if (fieldsArea.getChildren().contains(currentUserContent)) {
                // The contains checks keep the block from being added twice or removed when it is
                // already gone.
                fieldsArea.getChildren().remove(currentUserContent);
            }
        } else {
            if (!fieldsArea.getChildren().contains(currentUserContent)) {
                fieldsArea.getChildren().add(currentUserContent);
            }
        }
    }

    /**
     * Rebuilds the button bar from the current state: every action button is removed first and
     * only the valid ones are added back, in a fixed order.
     */
    private void updateButtonVisibility() {

        // Removes all buttons
        topButtons.getChildren().remove(bttnAssignCustomer);
        // Removing a button that is not currently in the bar has no effect, so this works from any
        // previous state.
        topButtons.getChildren().remove(bttnAssignEmployee);
        topButtons.getChildren().remove(bttnRemovePerson);
        topButtons.getChildren().remove(lostCardBtn);
        topButtons.getChildren().remove(foundCardBtn);

        // Before the first load there is no card data, so the bar stays without action buttons.
        if (cardDetails == null) {
            return;
        }

        // A lost card only offers the found button; attach, remove and lost actions are hidden
        // until it is found again.
        if (BooleanUtils.isTrue(cardDetails.getCard().getIsLost())) {
            topButtons.getChildren().add(foundCardBtn);
        } else {
            // A card that is not lost gets either both attach buttons (no holder) or the remove
            // button (holder present), and always the lost button after them.
            if (cardDetails.getCurrentCustomer() == null && cardDetails.getCurrentEmployee() == null) {
                topButtons.getChildren().add(bttnAssignCustomer);
                topButtons.getChildren().add(bttnAssignEmployee);
            } else {
                topButtons.getChildren().add(bttnRemovePerson);
            }
            topButtons.getChildren().add(lostCardBtn);
        }
    }

    /**
     * Marks the card as lost after confirmation; the prompt stays open until the server answers
     * and closes in the completion handler.
     */
    public void lostCard(ActionEvent actionEvent) {
        final ConfirmationPromptPresenter presenter = new ConfirmationPromptPresenter();
        presenter.setTitle(Lbl.forKey("lostCardUC"));
        presenter.setContent(Lbl.forKey("lostCardQuestion"));

        // Unlike the found-card prompt, this prompt carries its own documentation id and readable
        // name.
        presenter.setOverridenDocumentationId("9cc0c785-ef0e-3ee3-9d60-b79c2775bdd9");
        presenter.setComponentReadableName(Lbl.forKey("lostCardUC"));
        presenter.setOkClicked(event -> {
            final LostCard lostCard = new LostCard(cardDetails.getCard().getGuid().toString());
            lostCard.asyncWithHandler(workerEvent -> {
                Components.showSnackbar(Lbl.forKey("infoCardUpdated"));
                // Reloads using the guid returned by the server response rather than the one held
                // in cardDetails.
                this.setCard(lostCard.getValue().getCard().getGuid());
                presenter.closeView();
            });
        });
        presenter.attachToView(parentContainer);
    }

    /**
     * Marks a lost card as found after confirmation, with the same flow as lostCard: server call,
     * snackbar, reload, then close the prompt.
     */
    public void foundCard(ActionEvent actionEvent) {
        final ConfirmationPromptPresenter presenter = new ConfirmationPromptPresenter();
        presenter.setTitle(Lbl.forKey("foundCardUC"));
        presenter.setContent(Lbl.forKey("foundCardQuestion"));

        presenter.setOkClicked(event -> {
            final FoundCard foundCard = new FoundCard(cardDetails.getCard().getGuid().toString());
            foundCard.asyncWithHandler(workerEvent -> {
                Components.showSnackbar(Lbl.forKey("infoCardUpdated"));
                this.setCard(foundCard.getValue().getCard().getGuid());
                presenter.closeView();
            });
        });
        presenter.attachToView(parentContainer);
    }

    @Override
    public String getDocumentationKeyGuid() {
        // Fixed key identifying this view's documentation entry; it does not depend on the card
        // shown.
        return "ddb86067-c298-4101-a268-9cc15cca679b";
    }
}
