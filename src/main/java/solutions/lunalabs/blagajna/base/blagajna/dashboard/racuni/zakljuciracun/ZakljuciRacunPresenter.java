/*
 * Drives the dialog that closes out a point-of-sale transaction. The user picks a single payment
 * or several payments, advance payments to subtract, earlier transactions to credit, service and
 * issue dates, a due date, clauses, the invoice output and an e-mail, and the transaction is then
 * validated and either rendered as a PDF preview or sent to the server as finished.
 * initializePresenter builds the controls and listeners first, and setTransaction must follow
 * before any handler reads the transaction field. The shared state is three lists:
 * selectedPayments, rebuilt by paymentTypeChanged; selectedAdvancePayments, which lowers the
 * amount that getAmountToPay returns; and the rows of the credit table. finishTransaction packs
 * them into a FinishTransactionInfo, and on success the finish listener receives the server's
 * result and the view closes.
 */
package solutions.lunalabs.blagajna.base.blagajna.dashboard.racuni.zakljuciracun;

import com.jfoenix.controls.JFXButton;

import java.io.IOException;
import java.math.BigDecimal;
import java.net.URL;
import java.text.ParseException;
import java.time.LocalDate;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.ResourceBundle;
import java.util.UUID;
import java.util.stream.Collectors;

import javafx.application.Platform;
import javafx.beans.property.ReadOnlyObjectWrapper;
import javafx.beans.property.SimpleStringProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.collections.transformation.FilteredList;
import javafx.collections.transformation.SortedList;
import javafx.event.ActionEvent;
import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.ToggleButton;
import javafx.scene.control.ToggleGroup;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.layout.FlowPane;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;

import lombok.extern.slf4j.Slf4j;

import solutions.lunalabs.blagajna.base.blagajna.blagajna.addadvancepayment.AddAdvancePaymentPresenter;
import solutions.lunalabs.blagajna.base.blagajna.blagajna.addadvancepayment.AdvancePaymentUtil;
import solutions.lunalabs.blagajna.base.blagajna.blagajna.addadvancepayment.advancepaymentview.AdvancePaymentView;
import solutions.lunalabs.blagajna.base.blagajna.blagajna.addmultipayment.AddMultiPaymentPresenter;
import solutions.lunalabs.blagajna.base.blagajna.blagajna.paymentholder.PaymentView;
import solutions.lunalabs.blagajna.base.blagajna.blagajna.selecttransaction.SelectTransactionPresenter;
import solutions.lunalabs.blagajna.base.nastavitve.nastavitvegeneral.naprave.editdocumentclausessettings.EditDocumentClausesSettingsPresenter;
import solutions.lunalabs.blagajna.base.util.SepaDBPaymentUtil;
import solutions.lunalabs.blagajna.base.util.TransactionUtil;
import solutions.lunalabs.blagajna.infrastructure.adapters.DateColumnCallback;
import solutions.lunalabs.blagajna.infrastructure.pdf.DownloadPdfBill;
import solutions.lunalabs.blagajna.infrastructure.pdf.DownloadSepaDDPaymentDocument;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.FinishTransaction;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetAdvancePaymentsForOffer;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetLastDeviceTransactionTime;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchPaymentTypes;
import solutions.lunalabs.blagajna.util.BusinessUtilWithInterface;
import solutions.lunalabs.blagajna.util.DateTimeUtil;
import solutions.lunalabs.blagajna.util.Ddv;
import solutions.lunalabs.blagajna.util.MailUtil;
import solutions.lunalabs.blagajna.util.ObjectUtils;
import solutions.lunalabs.hermes.abstraction.ITransactionItem;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.PaymentClassifications;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.ErrorHandler;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.ActionListener;
import solutions.lunalabs.hermes.common.gui.session.DeviceSession;
import solutions.lunalabs.hermes.common.gui.session.ModuleSettingsSession;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.common.ActionableDtoRowHolder;
import solutions.lunalabs.hermes.common.gui.structures.confirmationprompt.ConfirmationPromptPresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalCheckboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalComboboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalDateInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalLabelDisplay;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalRadioButton;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTimeInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.SimpleDtoString;
import solutions.lunalabs.hermes.common.gui.structures.general.input.SimpleEnumString;
import solutions.lunalabs.hermes.common.gui.structures.general.overview.LabelDisplay;
import solutions.lunalabs.hermes.common.gui.structures.general.template.DtoItemSelectedListener;
import solutions.lunalabs.hermes.common.gui.util.DefaultProperties;
import solutions.lunalabs.hermes.common.gui.util.FormattingUtil;
import solutions.lunalabs.hermes.enums.InvoiceType;
import solutions.lunalabs.hermes.enums.Language;
import solutions.lunalabs.hermes.enums.OutputType;
import solutions.lunalabs.hermes.enums.TransactionStatus;
import solutions.lunalabs.hermes.enums.TransactionType;
import solutions.lunalabs.hermes.model.base.administration.settings.pos.SettingsPosDto;
import solutions.lunalabs.hermes.model.pos.AdvancePaymentDto;
import solutions.lunalabs.hermes.model.pos.AdvancePaymentPerTaxDto;
import solutions.lunalabs.hermes.model.pos.DocumentClauseDto;
import solutions.lunalabs.hermes.model.pos.PaymentDto;
import solutions.lunalabs.hermes.model.pos.PaymentTypeDto;
import solutions.lunalabs.hermes.model.pos.TransactionDto;
import solutions.lunalabs.hermes.model.pos.TransactionItemDto;
import solutions.lunalabs.hermes.model.pos.TransactionWithItemsDto;
import solutions.lunalabs.hermes.model.pos.simpledto.TransactionSimpleDto;
import solutions.lunalabs.hermes.transport.codelist.codelist.CodeListDtoResponse;
import solutions.lunalabs.hermes.utils.BooleanUtils;
import solutions.lunalabs.hermes.utils.DecimalUtil;
import solutions.lunalabs.hermes.utils.StringConvert;
import solutions.lunalabs.hermes.utils.StringUtils;

/**
 * Presenter for the finish-transaction dialog; the FXML fields are injected from its view, and the
 * Slf4j annotation supplies the log field used for the info and debug messages below.
 */
@Slf4j
public class  ZakljuciRacunPresenter extends CloseablePresenter {

    @FXML
    private StackPane container;
    @FXML
    private JFXButton confirm;

    /**
     * Two tabs decide how selectedPayments is built: the single tab uses one toggled payment type
     * for the whole amount, the multi tab copies whatever the embedded AddMultiPaymentPresenter
     * holds.
     */
    @FXML
    private TabPane               paymentTypeTabs;
    @FXML
    private Tab                   singlePaymentOption;
    @FXML
    private Tab                   multiPaymentOption;
    /**
     * Holds either advancePaymentContent or creditContent, swapped in by enableAdvancePayments and
     * enableCreditFields, or nothing at all for the other transaction types.
     */
    @FXML
    private VBox                  specialFieldsContainer;

    @FXML
    private VBox      advancePaymentContent;
    @FXML
    private JFXButton addAdvancePaymentBtn;
    @FXML
    private VBox      advancePaymentsView;

    @FXML
    private VBox                                                            creditContent;
    @FXML
    private JFXButton                                                          addCreditTransactionsBtn;
    /**
     * Shows the rows of creditTransactions through a filtered and sorted wrapper built in
     * initializePresenter.
     */
    @FXML
    private TableView<ActionableDtoRowHolder<TransactionSimpleDto>>            tableCreditTransactions;
    @FXML
    private TableColumn<ActionableDtoRowHolder<TransactionSimpleDto>, Date>    colEndTime;
    @FXML
    private TableColumn<ActionableDtoRowHolder<TransactionSimpleDto>, String>  colInvoice;
    @FXML
    private TableColumn<ActionableDtoRowHolder<TransactionSimpleDto>, JFXButton> colRemove;

    @FXML
    private HorizontalComboboxDtoInput<SimpleEnumString<TransactionType>> transactionTypeCombo;

    @FXML
    private HorizontalComboboxDtoInput<SimpleDtoString> paymentClassificationCombo;
    @FXML
    private LabelDisplay                             paymentClassificationDesc;
    @FXML
    private HorizontalTextDtoInput                   basicTransactionAmount;
    @FXML
    private HorizontalLabelDisplay toPay;
    @FXML
    private HorizontalTextInput    cash;
    @FXML
    private HorizontalLabelDisplay toReturn;
    @FXML
    private FlowPane               paymentTypeContainer;
    @FXML
    private HorizontalDateInput    serviceStartedDate;
    @FXML
    private HorizontalDateInput    serviceFinishedDate;
    @FXML
    private HorizontalDateInput    dateIssued;
    @FXML
    private HorizontalTimeInput    timeIssued;
    @FXML
    private HorizontalCheckboxDtoInput showCustomerOnInvoice;
    @FXML
    private HorizontalCheckboxDtoInput showOrdererOnInvoice;
    @FXML
    private HorizontalCheckboxDtoInput showManagerOnInvoice;
    @FXML
    private HorizontalTextInput        duePaymentDays;
    @FXML
    private HorizontalDateInput duePaymentStartDate;
    @FXML
    private HorizontalDateInput duePaymentDate;
    @FXML
    private JFXButton           clausesBtn;
    @FXML
    private HorizontalCheckboxDtoInput alreadyPaidFromQuotation;
    @FXML
    private HorizontalCheckboxDtoInput showPaymentType;
    /**
     * downloadSepaDocument is taken out of this box at startup and put back only while a selected
     * payment is a SEPA direct-debit one.
     */
    @FXML
    private VBox                       sepaOptions;
    @FXML
    private HorizontalCheckboxDtoInput downloadSepaDocument;
    @FXML
    private HorizontalComboboxDtoInput<SimpleDtoString> selectLanguageCombo;
    @FXML
    private HorizontalTextDtoInput                      sendInvoiceEmail;
    /**
     * These four radio buttons share one toggle group; finishTransaction maps the selected one to
     * the OutputType sent with the finish request.
     */
    @FXML
    private HorizontalRadioButton  issueRegularInvoice;
    @FXML
    private HorizontalRadioButton  issuePdfInvoice;
    @FXML
    private HorizontalRadioButton  issueNpzInvoice;
    @FXML
    private HorizontalRadioButton  issueNoPrint;
    @FXML
    private VBox                   multiPaymnentsView;
    @FXML
    private VBox                   currentlySelectedPayments;

    /**
     * Embedded editor for the multi tab; it receives the amount to pay whenever advance payments
     * change and reports every payment change back through paymentTypeChanged.
     */
    private AddMultiPaymentPresenter multiplePayments;

    /**
     * Must be set through setFinishListener before a finish succeeds, because the success handler
     * in sendUpdateToServer calls handle on it directly.
     */
    private EventHandler<FinishTransactionEvent> finishListener;
    /**
     * Set by setTransaction and edited in place by the form (clauses, classification, end time,
     * language, type, e-mail recipient) before it is sent or previewed.
     */
    private TransactionDto                     transaction;
    /**
     * Shared by the single-payment toggle buttons, so at most one payment type is toggled on at a
     * time.
     */
    private ToggleGroup                        toggleGroup;

    /**
     * Payment type chosen on the single tab, or null when none is toggled on;
     * getSelectedIssuedTime also reads it to decide whether the issue time becomes the current
     * moment.
     */
    private PaymentTypeDto selectedSinglePaymentType;
    /**
     * Clause objects whose content strings clearAndMapSelectedClauses mirrors into
     * transaction.getDocumentClauses.
     */
    private List<DocumentClauseDto> selectedClauses;

    /**
     * Cleared and rebuilt on every paymentTypeChanged; the sum of these amounts must equal
     * getAmountToPay at two decimals before a preview or finish goes ahead.
     */
    private final List<PaymentDto>         selectedPayments         = new ArrayList<>();
    /**
     * Advance payments whose used amounts getAmountToPay subtracts from the transaction amount.
     */
    private final List<AdvancePaymentDto> selectedAdvancePayments   = new ArrayList<>();
    /**
     * Source list that refreshCreditTransactions copies into the table rows; items picked later in
     * the selection dialog go straight into creditTransactions, which is what
     * getCreditTransactionsGuids reads.
     */
    private final List<TransactionSimpleDto> selectedCreditTransactions = new ArrayList<>();

    /**
     * Backing rows of the credit table; the filtered list uses an always-true predicate and is
     * wrapped in a SortedList for display.
     */
    private ObservableList<ActionableDtoRowHolder<TransactionSimpleDto>> creditTransactions;
    private FilteredList<ActionableDtoRowHolder<TransactionSimpleDto>>   creditTransactionsFilteredData;

    /**
     * Guard between calculateDueDays and calculateDueDate, so that a field written by one
     * calculation does not start the other and the two do not bounce back and forth.
     */
    private boolean calculatingDates = false;
    /**
     * Computed in setTransaction; while false, SEPA direct-debit buttons are greyed out and refuse
     * selection.
     */
    private boolean readyForSepa     = false;

    /**
     * Builds the form once: dates default to today, invoice flags come from the POS settings, and
     * the output radio group, combo contents, listeners and credit table are set up. The
     * transaction is only read inside listeners, so setTransaction has to be called before the
     * user interacts.
     */
    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        toggleGroup = new ToggleGroup();

        sendInvoiceEmail.addCheckBox();

        setupLanguages();

        // Lets the cash field take only digits and the two decimal separators, so both 12,50 and
        // 12.50 can be typed.
        FormattingUtil.charFilter(cash.getTextField(), "0123456789,.");
        SettingsPosDto settingsPos = ModuleSettingsSession.getInstance().getSettingsPos();

        // The multi-payment editor shares the root container for its own prompts and reports each
        // change through paymentTypeChanged, which re-reads its payments only while the multi tab
        // is active.
        multiplePayments = new AddMultiPaymentPresenter();
        multiplePayments.setParentContainer(container);
        multiplePayments.setOnPaymentsChangeListener(event -> paymentTypeChanged());
        multiplePayments.attachToView(multiPaymnentsView);

        // Switching tabs rebuilds selectedPayments; the new tab is passed in so that
        // paymentTypeChanged knows which source to use.
        paymentTypeTabs.getSelectionModel().selectedItemProperty().addListener((ov, oldTab, newTab) ->
            paymentTypeChanged(newTab));

        serviceStartedDate.setValue(LocalDate.now());
        serviceFinishedDate.setValue(LocalDate.now());

        dateIssued.setValue(LocalDate.now());
        timeIssued.setValue(LocalTime.now());
        duePaymentStartDate.setValue(LocalDate.now());
        duePaymentDate.setValue(LocalDate.now());

        // A null setting leaves this checkbox at its view default, whereas the orderer and manager
        // flags below are selected when their setting is null.
        if (settingsPos.getShowCustomersOnBillDefault() != null) {
            showCustomerOnInvoice.setSelected(settingsPos.getShowCustomersOnBillDefault());
        }
        showOrdererOnInvoice.setSelected(BooleanUtils.isTrueOrNull(settingsPos.getShowOrdererOnInvoiceDefault()));
        showManagerOnInvoice.setSelected(BooleanUtils.isTrueOrNull(settingsPos.getShowManagerOnInvoiceDefault()));
        if (settingsPos.getShowPaymentTypeOnBillDefault() != null) {
            showPaymentType.setSelected(settingsPos.getShowPaymentTypeOnBillDefault());
        }
        // Due days accept digits only, three at most, which gives a range of 0 to 999 days.
        FormattingUtil.numericFormatter(duePaymentDays);
        FormattingUtil.addTextLimiter(duePaymentDays, 3);

        duePaymentDays.setText("0");
        toPay.getData().getStyleClass().add("finalPriceText18");
        toReturn.getData().getStyleClass().add("finalPriceText18");

        // Both due dates start as today, so this first call recomputes a count of 0 from the two
        // equal dates.
        calculateDueDays(null);

        // Regular is selected first and then overridden by the POS default: PDF_INVOICE picks PDF,
        // NO_INVOICE picks no print, and null or any other value keeps regular.
        ToggleGroup invoiceGroup = new ToggleGroup();
        issueRegularInvoice.setToggleGroup(invoiceGroup);
        issuePdfInvoice.setToggleGroup(invoiceGroup);
        issueNpzInvoice.setToggleGroup(invoiceGroup);
        issueNoPrint.setToggleGroup(invoiceGroup);
        issueRegularInvoice.setSelected(true);

        if (settingsPos.getDefaultInvoiceType() != null && settingsPos.getDefaultInvoiceType().equals(InvoiceType.PDF_INVOICE)) {
            issuePdfInvoice.setSelected(true);
        } else if (settingsPos.getDefaultInvoiceType() != null && settingsPos.getDefaultInvoiceType().equals(InvoiceType.NO_INVOICE)) {
            issueNoPrint.setSelected(true);
        } else {
            issueRegularInvoice.setSelected(true);
        }

        // The NPZ option stays disabled until setTransaction finds a customer with a non-empty
        // getF4gCode.
        issueNpzInvoice.setDisable(true);

        // Changing either due date recomputes the day count, and typing a day count recomputes the
        // due date from the start date.
        duePaymentStartDate.getDatePicker().setOnAction(this::calculateDueDays);
        duePaymentDate.getDatePicker().setOnAction(this::calculateDueDays);

        duePaymentDays.getTextField().setOnKeyReleased(this::calculateDueDate);
        // Each key release in the cash field updates the change display.
        cash.getTextField().setOnKeyReleased(event -> calculateToReturn());
        selectedClauses = new ArrayList<>();

        // Entries display as key - label, and the list holds every key of PaymentClassifications.
        paymentClassificationCombo.setObjectToRepresentedName(sdtos -> sdtos.getValue() + " - " + sdtos.getDisplayedValue());
        PaymentClassifications inst = PaymentClassifications.getInstance();
        paymentClassificationCombo.replaceContent(inst.getKeys().stream().map(key -> new SimpleDtoString(key, inst.getLabel(key))).collect(Collectors.toList()), false);
        // The default is selected before the listener below is installed, so the listener, which
        // writes to the still-null transaction, does not fire here.
        setSelectedPaymentClassification("GDSV");
        // Once installed, picking a classification writes its key into the transaction and
        // refreshes the description label.
        paymentClassificationCombo.setSelectionListener((SimpleDtoString simpleDtoString) -> {
            transaction.setPaymentClassification(simpleDtoString.getValue());
            refreshPayClassDesc();
        });

        transactionTypeCombo.setObjectToRepresentedName(SimpleEnumString::getDisplayedValue);
        // Only these four transaction types are offered; index 0, TRANSACTION, is selected before
        // the listener exists, for the same reason as the classification above.
        transactionTypeCombo.replaceContent(Arrays.asList(
            new SimpleEnumString<>(TransactionType.TRANSACTION, StringConvert.from(TransactionType.TRANSACTION)),
            new SimpleEnumString<>(TransactionType.ADVANCE_PAYMENT, StringConvert.from(TransactionType.ADVANCE_PAYMENT)),
            new SimpleEnumString<>(TransactionType.CREDIT, StringConvert.from(TransactionType.CREDIT)),
            new SimpleEnumString<>(TransactionType.BURDEN, StringConvert.from(TransactionType.BURDEN))
        ), false);
        transactionTypeCombo.setSelectedItem(0);
        // Each type swaps the special-fields area. TRANSACTION drops credit selections and shows
        // advance payments. CREDIT may show the product-collection notice, drops advance payments
        // and shows the credit table. Any other type drops both and shows neither.
        transactionTypeCombo.setSelectionListener((SimpleEnumString<TransactionType> selected) -> {
            if (selected.getKey().equals(TransactionType.TRANSACTION)) {
                selectedCreditTransactions.clear();
                refreshCreditTransactions();
                enableAdvancePayments();
            } else if (selected.getKey().equals(TransactionType.CREDIT)) {
                // The result is ignored here, so the notice is informative only; the same check in
                // finishTransaction is the one that stops a finish.
                checkAndAlertForProductCollections();
                selectedAdvancePayments.clear();
                refreshAdvancePayments();
                enableCreditFields();
            } else {
                selectedAdvancePayments.clear();
                refreshAdvancePayments();
                selectedCreditTransactions.clear();
                refreshCreditTransactions();
                clearSpecialFields();
            }
        });

        // End times are epoch milliseconds formatted with this pattern; a null end time gives the
        // cell no value.
        DateColumnCallback<ActionableDtoRowHolder<TransactionSimpleDto>> dateColumnCallback =
                new DateColumnCallback<>("dd. MM. yyyy HH:mm");
        colEndTime.setCellFactory(dateColumnCallback);
        colEndTime.setCellValueFactory(cellData -> {
            Long time = cellData.getValue().getEntity().getEndtime();
            if (time != null) {
                return new ReadOnlyObjectWrapper<>(new Date(time));
            }
            return null;
        });
        colInvoice.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getTransactionNumber()));
        // The remove column reads a button property from each row holder.
        colRemove.setCellValueFactory(new PropertyValueFactory<>("button"));

        creditTransactions = FXCollections.observableArrayList();
        creditTransactionsFilteredData = new FilteredList<>(creditTransactions, p -> true);
        SortedList<ActionableDtoRowHolder<TransactionSimpleDto>> sortedData = new SortedList<>(creditTransactionsFilteredData);
        tableCreditTransactions.setItems(sortedData);

        // The SEPA download checkbox starts hidden; refreshPaymentRelatedOptions puts it back only
        // when a SEPA payment is selected.
        sepaOptions.getChildren().remove(downloadSepaDocument);

        setFocus(serviceStartedDate);
    }

    /**
     * Selects the combo entry whose key equals the given code. If nothing matches, the previous
     * selection stays, and the description is refreshed either way. A null code throws at once.
     */
    private void setSelectedPaymentClassification(String defaultPaymentClassification) {
        if (defaultPaymentClassification == null) { throw new IllegalArgumentException("defaultPaymentClassification should not be null at this point!"); }
        paymentClassificationCombo
                .getItems()
                .filtered(
                        item -> item instanceof SimpleDtoString && defaultPaymentClassification.equals(((SimpleDtoString) item)
                                .getValue()))
                .stream()
                .findFirst()
                .ifPresent(item -> paymentClassificationCombo.setSelectedItem((SimpleDtoString) item));
        refreshPayClassDesc();
    }

    /**
     * Looks up the description under the selected key plus the suffix .desc, so key K reads label
     * K.desc; an item must already be selected.
     */
    private void refreshPayClassDesc() {
        SimpleDtoString selectedObject = paymentClassificationCombo.getSelectedObject();
        paymentClassificationDesc.setText(PaymentClassifications.getInstance().getLabel(selectedObject.getValue() + ".desc"));
    }

    /**
     * Fetches payment types asynchronously and builds the toggle buttons inside the handler. One
     * button is made per active type, skipping cash types when the transaction is already
     * FINISHED. If no button results, confirm is disabled with a notice. If the response has no
     * item list, the container is only cleared and confirm keeps its state.
     */
    private void setupPaymentTypes() {
        SearchPaymentTypes searchPaymentTypes = new SearchPaymentTypes();
        searchPaymentTypes.asyncWithHandler(event -> {
            paymentTypeContainer.getChildren().clear();
            if (searchPaymentTypes.getValue().getItems() != null) {
                boolean atLeastOne = false;
                CodeListDtoResponse<PaymentTypeDto> response = searchPaymentTypes.getValue();
                for (PaymentTypeDto type : response.getItems()) {
                    if (transaction.getStatus() != null && transaction.getStatus().equals(TransactionStatus.FINISHED) &&
                            BooleanUtils.isTrue(type.getCashPayment())) {
                        continue;
                    }
                    // Types whose active flag is null or false get no button.
                    if (type.getActive() != null && type.getActive()) {
                        atLeastOne = true;
                        ToggleButton tb = new ToggleButton();
                        tb.setText(type.getName());
                        tb.setPrefWidth(200);
                        tb.setPrefHeight(80);
                        FormattingUtil.wrapLabeled(tb, true, 0);
                        tb.setToggleGroup(toggleGroup);
                        // SEPA direct-debit types are still shown when the transaction is not
                        // ready, but they are greyed out and their handler below refuses them.
                        if (BooleanUtils.isTrue(type.getSepaDd()) && !readyForSepa) {
                            tb.setStyle("-fx-background-color: #f8f8f8; -fx-border-color: #d5d5d5");
                        }
                        tb.setOnAction(actionEvent -> {
                            // Undoes the toggle and shows the reason key from SepaDBPaymentUtil,
                            // so a click cannot select a SEPA type while readyForSepa is false.
                            if (BooleanUtils.isTrue(type.getSepaDd()) && !readyForSepa) {
                                Components.showSnackbarRed(Lbl.forKey(SepaDBPaymentUtil.getSepaNotReadyReasonKey(transaction)));
                                tb.setSelected(false);
                                return;
                            }
                            // Toggling off clears the choice and unlocks the issued date and time,
                            // which a cash payment locks.
                            if (tb.isSelected()) {
                                selectedSinglePaymentType = type;
                            } else {
                                selectedSinglePaymentType = null;
                                enableIssuedTimeComponents(true);
                            }
                            paymentTypeChanged();
                        });
                        paymentTypeContainer.getChildren().add(tb);
                    }
                }
                // atLeastOne counts only active, non-skipped types; a finished transaction whose
                // active types are all cash leaves it false, for example.
                if (!atLeastOne) {
                    Components.showSnackbarRed(Lbl.forKey("infoNoPaymentTypeAvailableUC"));
                    confirm.setDisable(true);
                } else {
                    confirm.setDisable(false);
                }
            }
        });
    }

    /**
     * Adds to the current clause selection instead of replacing it, then writes all clause
     * contents into the transaction, so setTransaction must have run before this.
     */
    public void setClauses(List<DocumentClauseDto> clauses) {
        selectedClauses.addAll(clauses);
        clearAndMapSelectedClauses();
    }

    /**
     * Offers SL and EN and preselects the device language, or the default property language when
     * the device has none; SL selects index 0 and any other language falls to EN at index 1.
     */
    private void setupLanguages() {
        selectLanguageCombo.setObjectToRepresentedName(SimpleDtoString::getDisplayedValue);
        selectLanguageCombo.replaceContent(Arrays.asList(
                new SimpleDtoString(Language.SL.name(), Language.SL.name()),
                new SimpleDtoString(Language.EN.name(), Language.EN.name())
        ), false);

        Language language = DeviceSession.getInstance().getThisDevice().getLanguage();
        if (language == null) {
            language = DefaultProperties.getInstance().getLanguage();
        }
        if (Language.SL == language) {
            selectLanguageCombo.setSelectedItem(0);
        } else {
            selectLanguageCombo.setSelectedItem(1);
        }
    }

    /**
     * Rebuilds payments from whichever tab reports itself selected.
     */
    private void paymentTypeChanged() {
        paymentTypeChanged(null);
    }

    /**
     * Clears and rebuilds selectedPayments. On the single tab it makes one PaymentDto for the
     * chosen type covering the whole amount to pay; on the multi tab it copies the editor's list.
     * A given tab decides the branch, and with null the tabs' own selected state decides. The
     * payment views and the SEPA option are refreshed afterwards.
     */
    private void paymentTypeChanged(Tab selectedTab) {
        log.info("paymentTypeChanged()");
        selectedPayments.clear();

        if ((selectedTab != null && selectedTab == singlePaymentOption) || singlePaymentOption.isSelected()) {
            if (selectedSinglePaymentType != null) {
                PaymentDto p = new PaymentDto();
                p.setPaymenttype(selectedSinglePaymentType);
                p.setChangeLogging(selectedSinglePaymentType.getChangeLogging());
                p.setProvider(selectedSinglePaymentType.getProvider());
                p.setCashPayment(selectedSinglePaymentType.getCashPayment());
                p.setSepaDBPayment(selectedSinglePaymentType.getSepaDd());
                TransactionUtil.assignTransactionPaymentBankAccount(p, selectedSinglePaymentType, DeviceSession.getInstance());
                // The single payment covers getAmountToPay: a 100.00 total with 30.00 of advance
                // payments gives 70.00, which passes the whole-amount check.
                p.setAmount(getAmountToPay());
                p.setTime(System.currentTimeMillis());
                selectedPayments.add(p);
            }
        } else if ((selectedTab != null && selectedTab == multiPaymentOption) || multiPaymentOption.isSelected()) {
            selectedPayments.addAll(multiplePayments.getSelectedPayments());
        }

        refreshPayments();
        refreshPaymentRelatedOptions();
    }

    /**
     * Locks the issued date and time to now as soon as any selected payment is cash and unlocks
     * them otherwise, then redraws the payment list with removal disabled.
     */
    private void refreshPayments() {
        boolean notCash = true;
        for (PaymentDto p : selectedPayments) {
            if (BooleanUtils.isTrue(p.getCashPayment())) {
                notCash = false;
                break;
            }
        }
        enableIssuedTimeComponents(notCash);

        currentlySelectedPayments.getChildren().clear();
        for (PaymentDto p : selectedPayments) {
            PaymentView view = new PaymentView();
            view.setPayment(p);
            view.disableRemove();
            currentlySelectedPayments.getChildren().add(view);
        }
    }

    /**
     * Shows the SEPA download checkbox while at least one payment is SEPA direct debit. Hiding it
     * also unchecks it, so sendUpdateToServer will not download the document.
     */
    private void refreshPaymentRelatedOptions() {
        boolean sepaIncluded = false;
        for (PaymentDto p : selectedPayments) {
            if (BooleanUtils.isTrue(p.getSepaDBPayment())) {
                sepaIncluded = true;
                break;
            }
        }

        if (sepaIncluded) {
            if (!sepaOptions.getChildren().contains(downloadSepaDocument)) {
                sepaOptions.getChildren().add(downloadSepaDocument);
            }
        } else {
            if (sepaOptions.getChildren().contains(downloadSepaDocument)) {
                downloadSepaDocument.setSelected(false);
                sepaOptions.getChildren().remove(downloadSepaDocument);
            }
        }
    }

    /**
     * Subtracts the used amounts of all selected advance payments from the transaction amount;
     * with none selected it is the transaction amount itself.
     */
    private BigDecimal getAmountToPay() {
        BigDecimal sumAdv = BigDecimal.ZERO;
        for (AdvancePaymentDto dto : selectedAdvancePayments) {
            sumAdv = sumAdv.add(dto.getUsedAmount());
        }
        return transaction.getAmount().subtract(sumAdv);
    }

    /**
     * Sum of the selected payment amounts, or zero for an empty list.
     */
    private BigDecimal getPaymentsSum() {
        BigDecimal sum = BigDecimal.ZERO;
        for (PaymentDto dto : selectedPayments) {
            sum = sum.add(dto.getAmount());
        }
        return sum;
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("finishBillUC");
    }

    /**
     * Sets the day count from the span between start date and due date, so a start on the 1st and
     * a due date on the 15th give 14. A start after the due date shows an error and resets the
     * count to 0. If either date is missing, nothing changes.
     */
    private void calculateDueDays(Event actionEvent) {
        if (!calculatingDates) {
            calculatingDates = true;
            if ((duePaymentStartDate.getValueInMillis() != null) && (duePaymentDate.getValueInMillis() != null)) {
                if (duePaymentStartDate.getValueInMillis() > duePaymentDate.getValueInMillis()) {
                    Components.showSnackbarRed(Lbl.forKey("infoStartTimeBiggerThanEndTime"));
                    duePaymentDays.setText("0");
                    // The guard must be released on this early return as well, or every later date
                    // edit would be ignored.
                    calculatingDates = false;
                    return;
                } else {
                    try {
                        duePaymentDays.setText(String.valueOf((int) DateTimeUtil.millisToDays(duePaymentDate.getValueInMillis() - duePaymentStartDate.getValueInMillis())));
                    } catch (Exception e) {
                        log.debug("Error while calculating due payment days.", e);
                    }
                }
            }
            calculatingDates = false;
        }
    }

    /**
     * Sets the due date to the start date plus the typed day count, so a start on the 1st plus 14
     * days gives the 15th. Empty text or a missing start date leave the due date unchanged, and a
     * parse failure is only logged at debug level.
     */
    private void calculateDueDate(Event actionEvent) {
        if (!calculatingDates) {
            calculatingDates = true;
            if ((duePaymentStartDate.getValue() != null) && !duePaymentDays.getText().isEmpty()) {
                try {
                    duePaymentDate.setValue(
                            DateTimeUtil.localDateToMillis(duePaymentStartDate.getValue().plusDays(Long.parseLong(duePaymentDays.getText())))
                    );
                } catch (Exception e) {
                    log.debug("Error while calculating due payment date.", e);
                }
            }
            calculatingDates = false;
        }
    }

    /**
     * Locking also resets the issued date and time to the current moment, which matches
     * getSelectedIssuedTime using the current time for cash payment types.
     */
    private void enableIssuedTimeComponents(boolean enable) {
        if (!enable) {
            dateIssued.setEditable(false);
            dateIssued.setValue(LocalDate.now());
            timeIssued.setEditable(false);
            timeIssued.setValue(LocalTime.now());
        } else {
            dateIssued.setEditable(true);
            timeIssued.setEditable(true);
        }
    }

    /**
     * Opens the clause editor over the current selection; its result replaces selectedClauses
     * wholesale and is copied into the transaction.
     */
    public void showEditClauses(ActionEvent actionEvent) {
        EditDocumentClausesSettingsPresenter clausesPresenter = new EditDocumentClausesSettingsPresenter();
        clausesPresenter.setDocumentClauses(selectedClauses);
        clausesPresenter.setDocumentClausesSelectedListener(currentlySelectedClauses -> {
            selectedClauses = currentlySelectedClauses;
            clearAndMapSelectedClauses();
        });
        clausesPresenter.attachToView(container);
    }

    /**
     * Preview skips the date and last-transaction checks of confirmClicked and only requires the
     * payments to cover the amount, but it still writes the form values into the transaction
     * through finishTransaction.
     */
    public void previewClicked(ActionEvent actionEvent) {
        if (isMoreAmountNeededToFinish()) { return; }
        finishTransaction(true);
    }

    /**
     * Runs the checks in order: some payment or advance payment chosen, both service dates present
     * with the start not after the finish, and the issue date and time present and not in the
     * future. It then asks the server for this device's last transaction time, and only an issue
     * time at or after it becomes the end time before the warning check.
     */
    public void confirmClicked(ActionEvent actionEvent) {
        // An advance payment alone passes this check, for example when advance payments cover the
        // whole amount.
        if (selectedPayments.isEmpty() && selectedAdvancePayments.isEmpty()) {
            Components.showSnackbar(Lbl.forKey("infoSelectPaymentType"));
            return;
        }

        if ((serviceStartedDate.getValueInMillis() != null) && (serviceFinishedDate.getValueInMillis() != null)) {
            if (serviceStartedDate.getValueInMillis() > serviceFinishedDate.getValueInMillis()) {
                Components.showSnackbarRed(Lbl.forKey("infoServiceFinishCanNotBeBeforeStart"));
                return;
            }
        } else {
            Components.showSnackbar(Lbl.forKey("infoSelectServiceDates"));
            return;
        }

        if ((dateIssued.getValue() == null) || (timeIssued.getValue() == null)) {
            Components.showSnackbarRed(Lbl.forKey("infoSelectIssuedDateAndTime"));
            return;
        }

        Long selectedIssuedTime = getSelectedIssuedTime();
        if (selectedIssuedTime > System.currentTimeMillis()) {
            Components.showSnackbarRed(Lbl.forKey("infoSelectedIssuedTimeInFuture"));
            return;
        }

        GetLastDeviceTransactionTime lastTransactionTime = new GetLastDeviceTransactionTime();
        // The handler runs asynchronously. A rejected time only shows a snackbar and leaves the
        // end time unchanged; with no recorded last time, any non-future issue time is accepted.
        lastTransactionTime.asyncWithHandler(event -> {
            if (lastTransactionTime.getValue().getLastTransactionTime() != null) {
                Long lastTransTime = lastTransactionTime.getValue().getLastTransactionTime();
                if (lastTransTime > selectedIssuedTime) {
                    Components.showSnackbarRed(Lbl.forKey("infoIssuedTimeLessThanLastTransaction") + " (" + DateTimeUtil.formatTimestamp(lastTransTime) + ")");
                } else {
                    transaction.setEndtime(selectedIssuedTime);
                    checkTransactionWarningsBeforeFinish();
                }
            } else {
                transaction.setEndtime(selectedIssuedTime);
                checkTransactionWarningsBeforeFinish();
            }
        });
    }

    /**
     * For a cash single payment type the current time is used. Otherwise the time picker's hours
     * and minutes are added to the date's millisecond value: 14:30 adds 14*3600000 + 30*60000 =
     * 52200000 ms, and seconds are dropped.
     */
    private Long getSelectedIssuedTime() {
        if ((selectedSinglePaymentType != null) && BooleanUtils.isTrue(selectedSinglePaymentType.getCashPayment())) {
            return System.currentTimeMillis();
        } else {
            Long issued = dateIssued.getValueInMillis();
            issued += (timeIssued.getValue().getHour() * 60 * 60 * 1000);
            issued += (timeIssued.getValue().getMinute() * 60 * 1000);
            return issued;
        }
    }

    /**
     * Re-checks that the payments match the amount, then collects each item product's subscription
     * warning as a "name: warning" line. With any warning, a confirmation prompt must be accepted
     * before finishing; otherwise the finish goes ahead directly.
     */
    private void checkTransactionWarningsBeforeFinish() {
        if (isMoreAmountNeededToFinish()) { return; }

        String message = "";
        boolean iswarning = false;

        for (int i = 0; i != transaction.getTransactionItems().size(); i++) {
            if ((transaction.getTransactionItems().get(i).getProduct() != null) && (transaction.getTransactionItems().get(i).getProduct().getSubscriptionWarning() != null) && !transaction.getTransactionItems().get(i).getProduct().getSubscriptionWarning().isEmpty()) {
                message = message
                        + "" + transaction.getTransactionItems().get(i).getProduct().getName() + ": " + transaction.getTransactionItems().get(i).getProduct().getSubscriptionWarning() + "\n";
                iswarning = true;
            }
        }

        if (iswarning) {
            ConfirmationPromptPresenter presenter = new ConfirmationPromptPresenter();
            presenter.setTitle(Lbl.forKey("warningUC"));
            presenter.setContent(message + "\n\n" + Lbl.forKey("continuePrompt"));
            presenter.setOkClicked(event -> finishTransaction(false));
            presenter.attachToView(container);
        } else {
            finishTransaction(false);
        }
    }

    /**
     * Compares the payments sum with the amount to pay after rounding both to two decimals. Any
     * mismatch, over or under, shows an error and returns true, which makes callers stop.
     */
    private boolean isMoreAmountNeededToFinish() {
        if (!(DecimalUtil.roundBigDecimal(getPaymentsSum(), 2).equals(DecimalUtil.roundBigDecimal(getAmountToPay(), 2)))) {
            Components.showSnackbarRed(Lbl.forKey("wholeAmountShouldBeUsed"));
            return true;
        }
        return false;
    }

    /**
     * Copies language and transaction type from the combos into the transaction and stops for a
     * CREDIT that contains product collections, after showing the notice. It then sets the related
     * GUIDs from the credit table and applies the form through FinishTransactionService. A preview
     * saves a PDF; a real finish maps the radio button to an OutputType, validates the optional
     * e-mail and sends the update.
     */
    private void finishTransaction(boolean preview) {
        transaction.setLanguageCode(Language.valueOf(selectLanguageCombo.getSelectedObject().getValue()));
        transaction.setTypeOfTransaction(transactionTypeCombo.getSelectedObject().getKey());

        if (transaction.getTypeOfTransaction().equals(TransactionType.CREDIT)) {
            Boolean checked = checkAndAlertForProductCollections();
            if (checked) {
                return;
            }
        }

        // The GUIDs come from the table rows, so they include transactions added through the
        // selection dialog.
        transaction.setGuidToRelatedTransactions(getCreditTransactionsGuids());
        // Passes references to this presenter's payment and advance-payment lists together with
        // the checkbox, date and type values.
        FinishTransactionInfo finishInfo = new FinishTransactionInfo(
                transactionTypeCombo.getSelectedObject().getKey(),
                showCustomerOnInvoice.getSelected(),
                showOrdererOnInvoice.getSelected(),
                showManagerOnInvoice.getSelected(),
                serviceStartedDate.getValue(),
                serviceFinishedDate.getValue(),
                duePaymentDate.getValue(),
                selectedPayments,
                showPaymentType.getSelected(),
                alreadyPaidFromQuotation.getSelected(),
                selectedAdvancePayments
        );

        FinishTransactionService finishService = new FinishTransactionService();
        finishService.setTransactionValues(transaction, finishInfo);

        if (preview) {
            DownloadPdfBill downloadPdfBill = new DownloadPdfBill();
            try {
                downloadPdfBill.savePDFPreview(new TransactionWithItemsDto(transaction, transaction.getTransactionItems(), transaction.getTransactionFreeTexts()));
            } catch (IOException e) {
                ErrorHandler.handle(e);
            }
        } else {
            FinishTransactionEvent event = new FinishTransactionEvent();
            if (issueRegularInvoice.isSelected()) {
                event.setOutputType(OutputType.PRINTER);
            } else if (issuePdfInvoice.isSelected()) {
                event.setOutputType(OutputType.PDF);
            } else if (issueNpzInvoice.isSelected()) {
                event.setOutputType(OutputType.NPZ);
            } else if (issueNoPrint.isSelected()) {
                event.setOutputType(OutputType.NO_OUTPUT);
            }

            // An invalid address aborts before anything is sent; an unchecked box clears any
            // recipient still on the transaction.
            if (sendInvoiceEmail.getCheckBox().isSelected()) {
                if (!MailUtil.validate(sendInvoiceEmail.getText(), true)) {
                    Components.showSnackbarRed(Lbl.forKey("infoEmailInvalid"));
                    return;
                }
                event.setSendInvoiceEmail(true);
                transaction.setInvoiceEmailRecipient(sendInvoiceEmail.getText());
            } else {
                event.setSendInvoiceEmail(false);
                transaction.setInvoiceEmailRecipient(null);
            }
            sendUpdateToServer(event);
        }
    }

    /**
     * Returns one GUID string per table row, in table order, or an empty list when the table is
     * empty.
     */
    private List<String> getCreditTransactionsGuids() {
        List<String> strings = new ArrayList<>();
        for (ActionableDtoRowHolder<TransactionSimpleDto> holder : creditTransactions) {
            strings.add(holder.getEntity().getGuid().toString());
        }
        return strings;
    }

    /**
     * Builds a clause from the configured reverse-charge text, or the default label, followed by
     * the positions of reverse-VAT items; items at positions 2 and 5 give "text 2, 5". Returns
     * null when no item is reverse VAT.
     */
    private DocumentClauseDto createPossibleVatReverseChargeClause() {
        boolean hasReverseVat = false;
        StringBuilder vatReverseChargeText = new StringBuilder();
        if (ModuleSettingsSession.getInstance().getSettingsPos().getVatReverseChargeText() != null) {
            vatReverseChargeText.append(ModuleSettingsSession.getInstance().getSettingsPos().getVatReverseChargeText()).append(" ");
        } else {
            vatReverseChargeText.append(Lbl.forKey("defaultVatReverseChargeText")).append(" ");
        }

        for (TransactionItemDto item : transaction.getTransactionItems()) {
            if (BooleanUtils.isTrue(item.getReverseVat())) {
                if (!hasReverseVat) {
                    vatReverseChargeText.append(StringUtils.toString(item.getPosition()));
                } else {
                    vatReverseChargeText.append(", ").append(StringUtils.toString(item.getPosition()));
                }
                hasReverseVat = true;
            }
        }

        if (hasReverseVat) {
            return new DocumentClauseDto("", vatReverseChargeText.toString(), true, false, false);
        }
        return null;
    }

    /**
     * Sends the transaction with its output type and e-mail flag asynchronously. On failure an
     * error snackbar is posted on the FX thread, using the exception message as a label key. On
     * success the listener gets a new event carrying the server's transaction and the output type,
     * the SEPA document is downloaded if that box is checked, and the view closes.
     */
    private void sendUpdateToServer(FinishTransactionEvent finishTransactionEvent) {
        FinishTransaction finishTransaction =
                new FinishTransaction(transaction, finishTransactionEvent.getOutputType(), finishTransactionEvent.getSendInvoiceEmail());

        finishTransaction.setOnFailed(event -> Platform.runLater(() -> Components.showSnackbarRed(Lbl.forKey("infoError") + Lbl.forKey(finishTransaction.getException().getLocalizedMessage()))));

        finishTransaction.asyncWithHandler(event -> {
            FinishTransactionEvent ev = new FinishTransactionEvent();
            ev.setTransactionWithItemsDto(finishTransaction.getValue());
            ev.setOutputType(finishTransactionEvent.getOutputType());
            finishListener.handle(ev);

            if (downloadSepaDocument.isSelected()) {
                DownloadSepaDDPaymentDocument.downloadAndShowSepaPaymentForTransaction(finishTransaction.getValue().getTransaction().getGuid().toString());
            }

            closeView();
        });
    }

    public void setFinishListener(EventHandler<FinishTransactionEvent> finishListener) {
        this.finishListener = finishListener;
    }

    /**
     * Binds the transaction and fills the form from it. A FINISHED transaction restores its dates,
     * due date and type, makes the type combo read-only and removes both add buttons. Advance
     * payments then come from the transaction or, when it has none, from its offer. Credit links,
     * stored payments, amounts, e-mail and clauses follow, and payment types are fetched last.
     */
    public void setTransaction(TransactionDto transaction) {
        this.transaction = transaction;
        DeviceSession.getInstance().getInstanceSettings();
        // Must be set before setupPaymentTypes runs below, because the buttons it builds read this
        // flag.
        readyForSepa = SepaDBPaymentUtil.checkIfReadyForSepaPayment(transaction);

        if ((transaction.getStatus() != null) && transaction.getStatus().equals(TransactionStatus.FINISHED)) {
            serviceStartedDate.setValue(transaction.getServiceProvidedStarted());
            serviceFinishedDate.setValue(transaction.getServiceProvidedFinished());
            dateIssued.setValue(transaction.getEndtime());
            timeIssued.setValue(transaction.getEndtime());
            // The day count and start date are cleared, leaving only the stored due date, since no
            // count can be derived without a start date.
            duePaymentDays.setText("");

            duePaymentStartDate.setValue(null);

            try {
                duePaymentDate.setValue(DateTimeUtil.millisToLocalDate(transaction.getPaymentDue()));
            } catch (Exception e) {
                log.debug("Error while setting due payment date.", e);
            }

            advancePaymentContent.getChildren().remove(addAdvancePaymentBtn);
            creditContent.getChildren().remove(addCreditTransactionsBtn);
            // The == comparison works because the keys are enum constants.
            transactionTypeCombo.getItems().stream()
                    .filter(pv -> pv instanceof SimpleEnumString && ((SimpleEnumString) pv).getKey() != null &&
                            ((SimpleEnumString) pv).getKey() == transaction.getTypeOfTransaction())
                    .findFirst()
                    .ifPresent(pv -> {
                        transactionTypeCombo.setSelectedItem(pv);
                        transactionTypeCombo.setEditable(false);
                    });

            if ((transaction.getTypeOfTransaction() != null) && transaction.getTypeOfTransaction().equals(TransactionType.ADVANCE_PAYMENT)) {
                clearSpecialFields();
            } else if (TransactionType.CREDIT.equals(transaction.getTypeOfTransaction())) {
                enableCreditFields();
            }
        }

        basicTransactionAmount.setText(DecimalUtil.formatBigDecimal(transaction.getAmount()));

        // Shows the advance-payment area; the CREDIT branch below replaces it with the credit
        // table.
        enableAdvancePayments();
        if (transaction.getAdvancePayments() != null) {
            selectedAdvancePayments.clear();
            // Each advance payment is rebuilt through its builder, so the dialog works on new
            // instances rather than the transaction's own objects.
            selectedAdvancePayments.addAll(transaction.getAdvancePayments().stream().map(n -> n.toBuilder().build()).collect(Collectors.toList()));
            refreshAdvancePayments();
        } else {
            // Without stored advance payments, the offer's advance payments may arrive later
            // through an asynchronous call that refreshes the amounts.
            setupAdvancedPaymentsFromOffer();
        }

        if ((transaction.getTypeOfTransaction() != null) && transaction.getTypeOfTransaction().equals(TransactionType.CREDIT) && transaction.getCreditTransactions() != null) {
            selectedCreditTransactions.clear();
            selectedCreditTransactions.addAll(transaction.getCreditTransactions().stream().map(n -> n.toBuilder().build()).collect(Collectors.toList()));
            enableCreditFields();
            refreshCreditTransactions();
        }

        if (transaction.getPayments() != null) {
            // One stored payment restores the single tab with a copy of its type; several restore
            // the multi tab. The tab is selected and then passed to paymentTypeChanged explicitly.
            if (transaction.getPayments().size() == 1) {
                selectedSinglePaymentType = transaction.getPayments().get(0).getPaymenttype().toBuilder().build();
                paymentTypeTabs.getSelectionModel().select(singlePaymentOption);
                paymentTypeChanged(singlePaymentOption);
            } else if (transaction.getPayments().size() > 1) {
                multiplePayments.setSelectedPayments(transaction.getPayments().stream().map(n -> n.toBuilder().build()).collect(Collectors.toList()));
                paymentTypeTabs.getSelectionModel().select(multiPaymentOption);
                paymentTypeChanged(multiPaymentOption);
            }
        }

        // The multi-payment editor needs the amount left after advance payments;
        // refreshAdvancePayments sends it again whenever that set changes.
        multiplePayments.setAmount(getAmountToPay());

        // The already-paid-from-quotation option only makes sense with a source quotation, so it
        // is unchecked and disabled when the transaction has none.
        if (StringUtils.empty(transaction.getFromQuotationId())) {
            alreadyPaidFromQuotation.setDisable(true);
            alreadyPaidFromQuotation.setSelected(false);
        }

        toPay.setText(DecimalUtil.formatBigDecimal(getAmountToPay()));

        // Cash starts at 0, so for a 50.00 transaction the change display shows -50.00 until cash
        // is typed.
        cash.setText("0");
        calculateToReturn();

        if (transaction.getCustomer() != null) {
            if (StringUtils.notEmpty(transaction.getCustomer().getF4gCode())) {
                issueNpzInvoice.setDisable(false);
                issueNpzInvoice.setSelected(true);
            }

            if (StringUtils.notEmpty(transaction.getCustomer().getMail())) {
                sendInvoiceEmail.setText(transaction.getCustomer().getMail());
                sendInvoiceEmail.getCheckBox().setSelected(true);
            }
        }

        // A company e-mail is applied after the customer's, so it overwrites the customer's when
        // both exist.
        if (transaction.getCompany() != null) {
            if (StringUtils.notEmpty(transaction.getCompany().getMail())) {
                sendInvoiceEmail.setText(transaction.getCompany().getMail());
                sendInvoiceEmail.getCheckBox().setSelected(true);
            }
        }
        // Rebuilds clause objects from the transaction's stored strings before the reverse-charge
        // check, which adds to this list.
        copyClausesFromStrings();

        DocumentClauseDto vatReverseCharge = createPossibleVatReverseChargeClause();
        // The clause is added only when its exact text is not already stored, so reopening a
        // transaction does not add it a second time.
        if ((vatReverseCharge != null) && !transaction.getDocumentClauses().contains(vatReverseCharge.getContent())) {
            selectedClauses.add(vatReverseCharge);
            clearAndMapSelectedClauses();
        }

        setupPaymentTypes();

        // A transaction without a classification gets the same code initializePresenter
        // preselected.
        if (StringUtils.empty(transaction.getPaymentClassification())) {
            transaction.setPaymentClassification("GDSV");
        }

        setSelectedPaymentClassification(transaction.getPaymentClassification());
    }

    /**
     * Replaces the transaction's clause strings with the contents of selectedClauses, in the same
     * order, and updates the count on the clauses button.
     */
    private void clearAndMapSelectedClauses() {
        transaction.getDocumentClauses().clear();
        transaction.getDocumentClauses().addAll(selectedClauses.stream().map(DocumentClauseDto::getContent).collect(Collectors.toList()));
        setClausesButtonText();
    }

    /**
     * Acts only when the transaction has no advance payments but has an offer. The offer's advance
     * payments are then fetched asynchronously, their usable amounts recomputed, and the display
     * refreshed.
     */
    private void setupAdvancedPaymentsFromOffer() {
        if (BooleanUtils.isEmpty(transaction.getAdvancePayments()) && (transaction.getOffer() != null)) {
            GetAdvancePaymentsForOffer getPayments = new GetAdvancePaymentsForOffer(transaction.getOffer().getGuid().toString());
            getPayments.asyncWithHandler(event -> {
                selectedAdvancePayments.clear();
                calculateAndSetProperAdvancePayments(getPayments.getValue().getAdvancePayments());
                refreshAdvancePayments();
            });
        }
    }

    // Note: Some other payments may have already taken them out of the transaction
    private void calculateAndSetProperAdvancePayments(List<AdvancePaymentDto> advancePayments) {
        // The remaining Ddv totals are recomputed for each advance payment after the earlier ones
        // in this loop were added to selectedAdvancePayments, so each one works from what is still
        // left per tax rate.
        for (AdvancePaymentDto ap : advancePayments) {
            // get all available ddvs for this transaction (without other selected advance payments out of it)
            List<Ddv> ddvs = getDdvsForAdvancePayments();
            for (AdvancePaymentPerTaxDto perTax : ap.getPerTaxes()) {
                // The used gross and net amounts for each tax rate are derived by
                // AdvancePaymentUtil from the remaining Ddv totals.
                perTax.setUsedAmount(AdvancePaymentUtil.getNeededGrossValue(perTax, ddvs));
                perTax.setUsedNetAmount(AdvancePaymentUtil.getNeededNetValue(perTax, ddvs));
            }
            selectedAdvancePayments.add(ap);
        }
        // Drops advance payments with no positive used amount and those whose advance transaction
        // is REVERTED.
        selectedAdvancePayments.removeIf(n -> (n.getUsedAmount().compareTo(BigDecimal.ZERO) <= 0) || TransactionStatus.REVERTED.equals(n.getAdvPayTransactionStatus()));
    }

    /**
     * Shows cash minus the transaction amount, so 100 in cash on a 73.50 transaction shows 26.50.
     * Text that cannot be parsed leaves the previous value and is only logged at debug level.
     */
    @FXML
    private void calculateToReturn() {
        try {
            BigDecimal aDouble = DecimalUtil.getBigDecimal(cash.getText());
            toReturn.setText(DecimalUtil.formatBigDecimal(aDouble.subtract(transaction.getAmount())));
        } catch (ParseException e) {
            log.debug(e.getLocalizedMessage(), e);
        }
    }

    /**
     * Matches each stored clause string to the first device clause with identical content. Strings
     * without a match get no clause object, and selectedClauses is cleared first so nothing from
     * before survives.
     */
    private void copyClausesFromStrings() {
        selectedClauses.clear();
        for (String clauseString : transaction.getDocumentClauses()) {
            for (DocumentClauseDto clause : DeviceSession.getInstance().getDocumentClauses()) {
                if (clause.getContent().equals(clauseString)) {
                    selectedClauses.add(clause);
                    // only the first matching clause is taken
                    break;
                }
            }
        }
        setClausesButtonText();
    }

    /**
     * Shows the selected clause count, so three clauses give the label followed by (3).
     */
    private void setClausesButtonText() {
        clausesBtn.setText(Lbl.forKey("clausesUC") + " (" + selectedClauses.size() + ")");
    }

    /**
     * Clears the special-fields box and then adds the advance-payment area as its only content.
     */
    private void enableAdvancePayments() {
        clearSpecialFields();
        if (!specialFieldsContainer.getChildren().contains(advancePaymentContent)) {
            specialFieldsContainer.getChildren().add(advancePaymentContent);
        }
    }

    /**
     * Clears the special-fields box and then adds the credit area as its only content.
     */
    private void enableCreditFields() {
        clearSpecialFields();
        if (!specialFieldsContainer.getChildren().contains(creditContent)) {
            specialFieldsContainer.getChildren().add(creditContent);
        }
    }

    private void clearSpecialFields() {
        specialFieldsContainer.getChildren().clear();
    }

    /**
     * Opens the advance-payment picker with the per-rate totals still free and the current
     * selection. The company GUID takes precedence over the customer's when both exist. Added
     * payments are appended and the amounts refreshed; the edited callback does nothing here.
     */
    public void addAdvancePayment(ActionEvent event) {
        AddAdvancePaymentPresenter presenter = new AddAdvancePaymentPresenter();
        presenter.setNeededVats(getDdvsForAdvancePayments());

        UUID customerId = null;
        if (transaction.getCustomer() != null) {
            customerId = transaction.getCustomer().getGuid();
        }
        if (transaction.getCompany() != null) {
            customerId = transaction.getCompany().getGuid();
        }
        presenter.setSelectedAdvancePayments(selectedAdvancePayments, customerId);
        presenter.setActionListener(new ActionListener<AdvancePaymentDto>() {
            @Override
            public void added(AdvancePaymentDto element) {
                selectedAdvancePayments.add(element);
                refreshAdvancePayments();
            }

            @Override
            public void edited() { }
        });
        presenter.attachToView(container);
    }

    /**
     * Extracts per-rate totals from the items, then subtracts each selected advance payment's used
     * amount from the total with the same rate, matched through compareTo. A gross sum of 122 at
     * one rate with a 50 advance at that rate leaves 72.
     */
    private List<Ddv> getDdvsForAdvancePayments() {
        // The raw double cast views the item list as ITransactionItem without creating a new list.
        List<Ddv> ddvs = BusinessUtilWithInterface.extractDdv((List<ITransactionItem>) (List) transaction.getTransactionItems());
        // subtract the gross amounts already used by the selected advance payments
        for (AdvancePaymentDto ap : selectedAdvancePayments) {
            for (AdvancePaymentPerTaxDto appt : ap.getPerTaxes()) {
                for (Ddv ddv : ddvs) {
                    if (ddv.getRate().compareTo(appt.getTaxRate()) == 0) {
                        ddv.setBrutoSum(ddv.getBrutoSum().subtract(appt.getUsedAmount()));
                    }
                }
            }
        }
        return ddvs;
    }

    /**
     * When the transaction contains product collections, it shows a notice with a single OK button
     * and returns true, which finishTransaction treats as a reason to stop; otherwise it returns
     * false.
     */
    private Boolean checkAndAlertForProductCollections() {
        if (BooleanUtils.isTrue(transaction.getContainsProductCollections())) {
            ConfirmationPromptPresenter presenter = new ConfirmationPromptPresenter();
            presenter.setTitle(Lbl.forKey("noteUC"));
            presenter.setContent(Lbl.forKey("creditContainsProductCollectionsContent"));
            presenter.setYesButtonText(Lbl.forKey("okUC"));
            presenter.removeNoButton();
            presenter.attachToView(container);
            return true;
        }
        return false;
    }

    /**
     * Redraws the advance-payment views, offering removal only while the transaction is STARTED or
     * has no status. Each call also pushes the new amount to pay to the multi-payment editor and
     * the to-pay label.
     */
    private void refreshAdvancePayments() {
        advancePaymentsView.getChildren().clear();
        for (AdvancePaymentDto dto : selectedAdvancePayments) {
            AdvancePaymentView view = new AdvancePaymentView();
            view.setAdvancePayment(dto);

            if (transaction.getStatus() != null && !transaction.getStatus().equals(TransactionStatus.STARTED)) {
                view.removeRemoveButton();
            } else {
                view.setRemoveAction(event -> {
                    selectedAdvancePayments.remove(dto);
                    refreshAdvancePayments();
                });
            }
            advancePaymentsView.getChildren().add(view);
        }

        multiplePayments.setAmount(getAmountToPay());
        toPay.setText(DecimalUtil.formatBigDecimal(getAmountToPay()));
    }

    /**
     * Rebuilds the table rows from selectedCreditTransactions; rows get a remove action only while
     * the transaction is STARTED or has no status.
     */
    private void refreshCreditTransactions() {
        creditTransactions.clear();
        for (TransactionSimpleDto creditTr : selectedCreditTransactions) {
            if (transaction.getStatus() != null && !transaction.getStatus().equals(TransactionStatus.STARTED)) {
                ActionableDtoRowHolder.addRow(creditTransactions, creditTr);
            } else {
                ActionableDtoRowHolder.addRowWithRemoveAction(creditTransactions, creditTr);
            }
        }
    }

    /**
     * Opens a multi-select list of FINISHED transactions, limited to the company's GUID, otherwise
     * the customer's, otherwise null. Chosen items are added directly to the table rows, skipping
     * any whose GUID is already shown.
     */
    public void selectCreditTransactionsClicked(ActionEvent event) {
        SelectTransactionPresenter presenter = new SelectTransactionPresenter();
        presenter.enableMultiselect();
        presenter.setSelectedItems(creditTransactions.stream().map(ActionableDtoRowHolder::getEntity).collect(Collectors.toList()));
        String customerId = null;
        if (transaction.getCompany() != null) {
            customerId = transaction.getCompany().getGuid().toString();
        } else if (transaction.getCustomer() != null) {
            customerId = transaction.getCustomer().getGuid().toString();
        }
        presenter.setLimitByCustomerId(customerId);
        presenter.setLimitByStatus(TransactionStatus.FINISHED);
        presenter.setItemSelectedListener(new DtoItemSelectedListener<TransactionSimpleDto>() {
            @Override
            public void selectedItems(List<TransactionSimpleDto> multipleItems) {
                for (TransactionSimpleDto transaction : multipleItems) {
                    if (creditTransactions.stream().noneMatch(n -> ObjectUtils.sameGuids(n.getEntity(), transaction))) {
                        ActionableDtoRowHolder.addRowWithRemoveAction(creditTransactions, transaction);
                    }
                }
            }
        });
        presenter.attachToView(container);
    }

    /**
     * Routes the shared edit action to the same path as the confirm button.
     */
    @Override
    public void editClicked(ActionEvent actionEvent) {
        confirmClicked(actionEvent);
    }

    /**
     * Root pane of the dialog; the prompts and sub-dialogs opened here attach over it.
     */
    @Override
    public Pane getContainer() {
        return container;
    }

	/**
	 * Fixed key that links this screen to its documentation entry.
	 */
	@Override
	public String getDocumentationKeyGuid() {
		return "18e97206-8b18-44c0-97a4-2d89a77a616c";
	}
}
