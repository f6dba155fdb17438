/*
 * Drives a dialog that links a card to an employee for a validity period. The employee comes from
 * a single-select employee picker and is stored as given. The card comes from a card browser or,
 * when the employee is frozen, from the card reader. Both go through setData, which keeps the
 * non-null values and redraws the form. On confirm, the inputs are validated and copied into the
 * shared activeCard, the employee's current card is looked up, and the update is sent, after a
 * deactivation prompt if the employee already has one. freezeEmployee has to run before
 * setCardReaderListener, because the latter reads the flag it sets.
 */
package solutions.lunalabs.blagajna.base.customers.cards.attachemployeecard;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.List;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;

import solutions.lunalabs.blagajna.base.customers.cards.AttachPersonCardListener;
import solutions.lunalabs.blagajna.base.customers.cards.browsecards.BrowseCardsPresenter;
import solutions.lunalabs.blagajna.base.employees.EmployeeSelectedListener;
import solutions.lunalabs.blagajna.base.employees.selectemployee.SelectEmployeePresenter;
import solutions.lunalabs.blagajna.cardreader.CardReaderHandler;
import solutions.lunalabs.blagajna.cardreader.RfidUtil;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.CheckCardForAttachment;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetEmployeeCard;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateActiveCard;
import solutions.lunalabs.blagajna.util.DateTimeUtil;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.confirmationprompt.ConfirmationPromptPresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalDateInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalReaderInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextInput;
import solutions.lunalabs.hermes.enums.RfidEvent;
import solutions.lunalabs.hermes.model.customer.ActiveCardDto;
import solutions.lunalabs.hermes.model.customer.simpledto.CardSimpleDto;
import solutions.lunalabs.hermes.model.employee.simpledto.EmployeeSimpleDto;
import solutions.lunalabs.hermes.transport.customer.CardDtoResponse;
import solutions.lunalabs.hermes.utils.StringUtils;

public class AttachEmployeeCardPresenter extends CloseablePresenter {

    @FXML
    private JFXButton browseEmployees;
    @FXML
    private HorizontalTextInput employeeFullName;
    @FXML
    private JFXButton browseCards;
    @FXML
    private HorizontalReaderInput cardCode;

    @FXML
    private HorizontalDateInput validFrom;

    @FXML
    private HorizontalDateInput validUntil;

    @FXML
    private JFXButton close;

    @FXML
    private JFXButton confirm;

    @FXML
    private StackPane parentContainer;

    private AttachPersonCardListener actionListener;
    private EmployeeSimpleDto employee;
    private CardSimpleDto card;
    /**
     * A single instance that every confirm overwrites. It is sent to the update call and handed to
     * the listener afterwards.
     */
    private ActiveCardDto activeCard = new ActiveCardDto();
    /**
     * Set by freezeEmployee. When true, the reader path is active and the employee picker is
     * hidden.
     */
    private Boolean freezeEmployee;

    @Override
    public void initializePresenter(URL url, ResourceBundle resourceBundle) {
        // Values reach the name and card fields only through the pickers, the reader and setData.
        // Dates cannot be typed into the pickers.
        employeeFullName.setEditable(false);
        cardCode.setEditable(false);
        validFrom.getDatePicker().setEditable(false);
        validUntil.getDatePicker().setEditable(false);

        browseEmployees.setOnAction(actionEvent -> {
            SelectEmployeePresenter presenter = new SelectEmployeePresenter();
            presenter.disableMultiselect();
            presenter.setEmployeeSelectedListener(new EmployeeSelectedListener() {
                @Override
                public void selected(EmployeeSimpleDto employee) {
                    // Stores the chosen employee directly, with no extra fetch. Passing null for
                    // the card keeps the current card.
                    setData(employee, null);
                }

                // Multi-selection is disabled above, and this callback does nothing.
                @Override
                public void selectedMulti(List<EmployeeSimpleDto> employees, String groupName) {

                }
            });
            presenter.attachToView(parentContainer);
        });

        browseCards.setOnAction(actionEvent -> {
            BrowseCardsPresenter presenter = new BrowseCardsPresenter();
            presenter.setParentContainer(parentContainer);
            // Closes the browser first, then stores the card while keeping the current employee.
            presenter.setBrowseCardsSelectedListener(card -> {
                presenter.closeView();
                mapAndSetData(null, card);
            });
            presenter.attachToView(parentContainer);
        });

        setFocus(employeeFullName);
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("cardUC");
    }

    /**
     * Registers only when the frozen flag is true. Each scanned code is checked asynchronously,
     * and the form, the scan log and the feedback follow from the result.
     */
    public void setCardReaderListener() {
        if (freezeEmployee) {
            CardReaderHandler.getInstance().setReadCardListener((code, rfidLog) -> {
                rfidLog.setScanReason(RfidEvent.CODE_INPUT);
                CheckCardForAttachment check = new CheckCardForAttachment(code);
                check.asyncWithHandler(event -> {
                    rfidLog.setScanResult(RfidEvent.CODE_INPUT);
                    CardDtoResponse response = check.getValue();
                    if (response.getCardSimple() != null) {
                        rfidLog.setChipExisted(true);
                        String person = null;
                        // For a known card, an employee holder is named ahead of a customer
                        // holder. With no holder, person stays null and the card is taken without
                        // asking.
                        if (response.getAttachedToEmployee() != null) {
                            person = StringUtils.getPersonName(response.getAttachedToEmployee());
                        } else if (response.getAttachedToCustomer() != null) {
                            person = StringUtils.getPersonName(response.getAttachedToCustomer());
                        }
                        // A card already held is stored only if the user confirms. The log is
                        // saved immediately after, whatever the user later answers.
                        if (person != null) {
                            ConfirmationPromptPresenter presenter = new ConfirmationPromptPresenter();
                            presenter.setTitle(Lbl.forKey("infoCardIsInUse"));
                            presenter.setContent(
                                    Lbl.forKey("infoCardIsInUseBy1") + " " +
                                            person + "\n" +
                                            Lbl.forKey("infoCardIsInUseBy2") + "\n\n" +
                                            Lbl.forKey("continuePrompt")
                            );
                            presenter.setOkClicked(okEvent -> {
                                mapAndSetData(null, response.getCardSimple());
                                presenter.closeView();
                            });
                            presenter.attachToView(parentContainer);

                        } else {
                            mapAndSetData(null, response.getCardSimple());
                        }
                        RfidUtil.saveRfidLog(rfidLog);
                    } else {
                        rfidLog.setChipExisted(false);
                        RfidUtil.saveRfidLogFailedEvent(rfidLog);
                        CardReaderHandler.getInstance().getErrorBeep();
                        Components.showSnackbarRed(Lbl.forKey("infoCardIsNotSetUC"));
                    }
                });
            });
        }
    }

    /**
     * Delegates straight to setData, so null arguments keep the current values.
     */
    public void mapAndSetData(EmployeeSimpleDto employee, CardSimpleDto card) {
        setData(employee, card);
    }

    /**
     * Null arguments leave the stored values in place, so either side can be updated alone. Each
     * call redraws the form.
     */
    public void setData(EmployeeSimpleDto employee, CardSimpleDto card) {
        if (employee != null)
            this.employee = employee;
        if (card != null)
            this.card = card;
        refreshView();
    }

    /**
     * true fixes the employee by hiding its picker. false hides the card browser and the reader
     * image on the card field instead.
     */
    public void freezeEmployee(Boolean freeze) {
        this.freezeEmployee = freeze;
        if (freeze) {
            browseEmployees.setVisible(false);
        } else {
            browseCards.setVisible(false);
            cardCode.disableImage();
        }
    }

    private void refreshView() {
        if (employee != null) {
            employeeFullName.setText(StringUtils.getPersonName(employee));
        } else {
            employeeFullName.setText("");
        }
        if (card != null) {
            cardCode.setText(card.getCode());
        } else {
            cardCode.setText("");
        }
        // Runs on every refresh, so selecting an employee or a card resets the start date to
        // today.
        validFrom.setValue(DateTimeUtil.millisToLocalDate(System.currentTimeMillis()));
    }

    public void setActionListener(AttachPersonCardListener listener) {
        actionListener = listener;
    }

    /**
     * The short-circuit means attachValues runs only after validateFields passes. The employee's
     * current card is then fetched. If one exists, the update waits for OK on a prompt saying that
     * card will be deactivated; otherwise it runs at once.
     */
    public void confirmClicked() {
        if (validateFields(this) && attachValues()) {
            GetEmployeeCard getEmployeeCard = new GetEmployeeCard(employee.getGuid().toString());
            getEmployeeCard.asyncWithHandler(event -> {
                if (getEmployeeCard.getValue().getCard() != null) {
                    ConfirmationPromptPresenter presenter = new ConfirmationPromptPresenter();
                    presenter.setTitle(Lbl.forKey("activeCardFoundUC"));
                    presenter.setContent(
                            Lbl.forKey("cardWillBeDeactivated") + "\n\n" +
                                    Lbl.forKey("continuePrompt")
                    );
                    presenter.setOkClicked(event1 -> updateActiveCard(activeCard));
                    presenter.attachToView(parentContainer);
                } else {
                    updateActiveCard(activeCard);
                }
            });

        }
    }

    @Override
    public void editClicked(ActionEvent actionEvent) {
        confirmClicked();
    }

    @Override
    public Pane getContainer() {
        return parentContainer;
    }

    /**
     * With validUntil on day 5 and validFrom on day 6, the start millis exceed the finish millis,
     * so a snackbar is shown and false is returned. The same day on both passes, and an empty
     * validUntil is not compared. On success, the employee, card id and dates are written into
     * activeCard.
     */
    private boolean attachValues() {
        if (validUntil.getValue() != null)
            if (DateTimeUtil.localDateToMillis(validFrom.getValue()) > DateTimeUtil.localDateToMillis(validUntil.getValue())) {
                Components.showSnackbar(Lbl.forKey("infoEndDateBeforeStartDateError"));
                return false;
            }
        activeCard.setEmployee(employee);
        // The card's mandatory field is checked first, so a card has been chosen.
        activeCard.setCardId(card.getGuid().toString());
        // A throwing conversion is ignored, so activeCard keeps whatever start or finish it held
        // before.
        try {
            activeCard.setStart(DateTimeUtil.localDateToMillis(validFrom.getValue()));
        } catch (Exception ignored) {
        }
        try {
            activeCard.setFinish(DateTimeUtil.localDateToMillis(validUntil.getValue()));
        } catch (Exception ignored) {
        }
        return true;
    }

    /**
     * Once the update completes, the view is closed and then the listener, if set, is told about
     * the same DTO.
     */
    private void updateActiveCard(ActiveCardDto activeCard) {
        new UpdateActiveCard(activeCard).asyncWithHandler(event -> {
            closeView();
            if (actionListener != null)
                actionListener.added(activeCard);
        });
    }

    @Override
    public String getDocumentationKeyGuid() {
        return "fdf53549-bf98-4a89-8d1a-05f23994a002";
    }

    @Override
    public void closeThisView(ActionEvent actionEvent) {
        // The reader listener is cleared after closing, so that scans stop reaching this form.
        super.closeThisView(actionEvent);
        CardReaderHandler.getInstance().setReadCardListener(null);
    }
}
