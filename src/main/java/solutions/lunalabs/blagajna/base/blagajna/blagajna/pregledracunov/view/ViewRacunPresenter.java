/*
 * Shows one sales transaction (invoice) as a read-only detail screen and offers the actions that
 * fit its current state. After initializePresenter has set up the fields, the receipt font and the
 * button handlers, a caller passes a guid to setTransaction. That fetches the transaction
 * asynchronously and hands it to the private setTransaction(TransactionWithItemsDto). That method
 * fills or hides each field, then rebuilds the button row and the static receipt pane on the
 * right. The twi and transaction fields hold the loaded data that every handler reads at click
 * time. Most actions end by reloading through setTransaction(guid) and, where an action listener
 * is set, calling its edited() callback.
 */
package solutions.lunalabs.blagajna.base.blagajna.blagajna.pregledracunov.view;

import com.jfoenix.controls.JFXButton;

import java.io.IOException;
import java.math.BigDecimal;
import java.net.URL;
import java.util.ResourceBundle;
import java.util.UUID;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.ScrollPane;
import javafx.scene.control.TextArea;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.TilePane;
import javafx.scene.layout.VBox;
import javafx.scene.text.Font;

import solutions.lunalabs.blagajna.base.blagajna.blagajna.pregledracunov.periodicinvoice.PeriodicInvoicePresenter;
import solutions.lunalabs.blagajna.base.blagajna.blagajna.pregledracunov.sentinvoiceemails.SentInvoiceEmailsPresenter;
import solutions.lunalabs.blagajna.base.blagajna.blagajna.pregledracunov.view.paidtimedialog.PaidTimeDialogPresenter;
import solutions.lunalabs.blagajna.base.blagajna.blagajna.pregledracunov.view.revertdialog.RevertDialogPresenter;
import solutions.lunalabs.blagajna.base.blagajna.blagajna.pregledracunov.view.staticracun.StaticRacunPresenter;
import solutions.lunalabs.blagajna.base.util.ESlogUtil;
import solutions.lunalabs.blagajna.infrastructure.pdf.DownloadEslogDocument;
import solutions.lunalabs.blagajna.infrastructure.pdf.DownloadPdfBill;
import solutions.lunalabs.blagajna.infrastructure.pdf.DownloadSepaDDPaymentDocument;
import solutions.lunalabs.blagajna.infrastructure.print.Print;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.CancelTransaction;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetTransactionDto;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.MarkTransactionAsPaid;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.ResendInvoiceToNpz;
import solutions.lunalabs.blagajna.overview.OverviewPresenter;
import solutions.lunalabs.blagajna.util.DateTimeUtil;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.ErrorHandler;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.SelectListener;
import solutions.lunalabs.hermes.common.gui.session.DeviceSession;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.confirmationprompt.ConfirmationPromptPresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextAreaDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextInput;
import solutions.lunalabs.hermes.common.gui.util.FormattingUtil;
import solutions.lunalabs.jfxcalendar.views.SmoothScroll;
import solutions.lunalabs.hermes.enums.TransactionStatus;
import solutions.lunalabs.hermes.enums.TransactionType;
import solutions.lunalabs.hermes.model.pos.AdvancePaymentDto;
import solutions.lunalabs.hermes.model.pos.PaymentDto;
import solutions.lunalabs.hermes.model.pos.TransactionDto;
import solutions.lunalabs.hermes.model.pos.TransactionItemDto;
import solutions.lunalabs.hermes.model.pos.TransactionWithItemsDto;
import solutions.lunalabs.hermes.model.pos.simpledto.TransactionSimpleDto;
import solutions.lunalabs.hermes.utils.BooleanUtils;
import solutions.lunalabs.hermes.utils.DecimalUtil;
import solutions.lunalabs.hermes.utils.StringConvert;
import solutions.lunalabs.hermes.utils.StringUtils;

public class ViewRacunPresenter extends CloseablePresenter {

    @FXML
    private ScrollPane scroll;
    @FXML
    private VBox vbox;
    @FXML
    private TextArea receipt;
    @FXML
    private StackPane parentContainer;

    @FXML
    private VBox right;

    @FXML
    private HorizontalTextInput type;
    @FXML
    private HorizontalTextInput number;
    @FXML
    private HorizontalTextInput startT;
    @FXML
    private HorizontalTextInput endT;
    @FXML
    private HorizontalTextInput serviceStart;
    @FXML
    private HorizontalTextInput serviceEnd;
    @FXML
    private HorizontalTextInput duePayment;
    @FXML
    private HorizontalTextInput company;
    @FXML
    private HorizontalTextInput companyName;
    @FXML
    private HorizontalTextInput companyNaslov;
    @FXML
    private HorizontalTextInput companyVatNumber;
    @FXML
    private HorizontalTextInput customerVatObliged;
    @FXML
    private HorizontalTextInput customer;
    @FXML
    private HorizontalTextInput userC;
    @FXML
    private HorizontalTextInput userF;
    @FXML
    private HorizontalTextInput device;
    @FXML
    private HorizontalTextInput amount;
    @FXML
    private HorizontalTextInput paymentType;
    @FXML
    private HorizontalTextInput advancePaymentUser;
    @FXML
    private HorizontalTextInput rebate;
    @FXML
    private HorizontalTextInput zoi;
    @FXML
    private HorizontalTextInput eor;
    @FXML
    private HorizontalTextInput fursDetails;
    @FXML
    private HorizontalTextInput stKopij;
    @FXML
    private HorizontalTextInput status;
    @FXML
    private HorizontalTextInput paidDate;
    @FXML
    private TilePane buttons;
    @FXML
    private HorizontalTextInput fromQuotation;
    @FXML
    private HorizontalTextInput lastSentEmail;
    @FXML
    private HorizontalTextAreaDtoInput clauses;
    @FXML
    private HorizontalTextAreaDtoInput creditInvoices;
    @FXML
    private HorizontalTextAreaDtoInput advancePayments;

    /**
     * Full loaded transaction with its items; it is replaced on every load and is what printing,
     * reverting and the right-hand pane work from.
     */
    private TransactionWithItemsDto twi;
    /**
     * Header of twi, kept separately because most fields and button rules read from it; it is
     * always assigned together with twi.
     */
    private TransactionDto transaction;


    @FXML
    private JFXButton btnStorniraj;
    @FXML
    private JFXButton btnPreklici;
    @FXML
    private JFXButton btnNatisniKopijo;
    @FXML
    private JFXButton btnShraniVPdf;
    @FXML
    private JFXButton btnSendToNpz;
    @FXML
    private JFXButton btnMarkAsPaid;
    @FXML
    private JFXButton btnPeriodicInvoice;
    @FXML
    private JFXButton btnSepaDbExport;
    @FXML
    private JFXButton btnEslogEracunExport;
    @FXML
    private JFXButton btnEditInvoice;
    @FXML
    private JFXButton btnShowEmails;
    @FXML
    private JFXButton btnZapri;

    /**
     * One instance per presenter; the revert dialog's print listener delegates to it.
     */
    private RevertService revertService = new RevertService();

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {

        // Every field is a read-only display; editing happens elsewhere, through the edit-invoice
        // action.
        setEditable(false);
        setWrappedBttns();

        // Uses the device's configured print font size when a printer config with a font exists,
        // otherwise 15. The receipt preview then matches the printed width in a monospace font.
        Integer fontSize;
        if (DeviceSession.getInstance().getThisDevice().getPrinterConfig() != null &&
                DeviceSession.getInstance().getThisDevice().getPrinterConfig().getPrintFont() != null) {
            fontSize = DeviceSession.getInstance().getThisDevice().getPrinterConfig().getPrintFont();
        } else {
            fontSize = 15;
        }
        receipt.setStyle("");
        receipt.setFont(Font.font("monospace", fontSize));

        // Handlers are attached once here; because they read the transaction field when clicked,
        // they always act on the most recently loaded transaction.
        initializeButtonz();

        // Clearing the pane hides every action until a transaction is loaded and populateWithBttns
        // adds back only the ones that apply. This also means no handler can fire while
        // transaction is still null.
        buttons.getChildren().clear();

        clauses.noBlackborder();
        creditInvoices.noBlackborder();
        advancePayments.noBlackborder();

        // Marks the last-sent-email field as clickable, because clicking it opens the sent emails
        // list (see the handler in initializeButtonz).
        lastSentEmail.getTextField().getStyleClass().add("clickable");

        setFocus(number.getTextField());
        // Built only for its side effect of attaching smooth scrolling to the scroll pane; the
        // instance is not kept.
        new SmoothScroll(scroll, vbox);

    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("invoiceUC");
    }

    /**
     * Lets these button labels wrap onto several lines at a width of 100 so long texts fit inside
     * the tile pane.
     */
    private void setWrappedBttns() {
        FormattingUtil.wrapLabeled(btnNatisniKopijo, true, 100);
        FormattingUtil.wrapLabeled(btnPreklici, true, 100);
        FormattingUtil.wrapLabeled(btnShraniVPdf, true, 100);
        FormattingUtil.wrapLabeled(btnSendToNpz, true, 100);
        FormattingUtil.wrapLabeled(btnMarkAsPaid, true, 100);
        FormattingUtil.wrapLabeled(btnStorniraj, true, 100);
        FormattingUtil.wrapLabeled(btnPeriodicInvoice, true, 100);
        FormattingUtil.wrapLabeled(btnEditInvoice, true, 100);
        FormattingUtil.wrapLabeled(btnShowEmails, true, 100);
        FormattingUtil.wrapLabeled(btnZapri, true, 100);
    }

    /**
     * Rebuilds the right-hand pane from scratch on each load; clearing first keeps a reload from
     * stacking a second receipt view under the old one.
     */
    private void populateRight() {
        right.getChildren().clear();
        StaticRacunPresenter racunPresenter = new StaticRacunPresenter();
        racunPresenter.setParentContainer(parentContainer);
        racunPresenter.setTransaction(twi);
        racunPresenter.attachToView(right, false);
    }

    /**
     * Rebuilds the action row from the transaction's state; buttons appear in the order they are
     * added, and the close button is always last. For example, a FINISHED, unreverted, unpaid
     * TRANSACTION published to FURS, with no SEPA payment and no customer code, shows revert,
     * print copy, PDF, emails, mark as paid, periodic invoice, eSlog export and close.
     */
    private void populateWithBttns() {
        buttons.getChildren().clear();

        if (transaction.getStatus().equals(TransactionStatus.STARTED)) {
            buttons.getChildren().add(btnPreklici);
        }

        // Revert is offered only on finished transactions that do not already reference a
        // reverting transaction.
        if (transaction.getStatus().equals(TransactionStatus.FINISHED)
                && transaction.getRevertedGuid() == null) {
            buttons.getChildren().add(btnStorniraj);
        }


        // Copies, PDF and the email list apply to finished documents and to reverted ones.
        if (transaction.getStatus().equals(TransactionStatus.FINISHED)
                || transaction.getStatus().equals(TransactionStatus.REVERTED)) {
            buttons.getChildren().add(btnNatisniKopijo);
            buttons.getChildren().add(btnShraniVPdf);
            buttons.getChildren().add(btnShowEmails);
        }

        if (npzInvoiceAvailable()) {
            buttons.getChildren().add(btnSendToNpz);
        }

        if (transaction.getStatus().equals(TransactionStatus.FINISHED)
                && !BooleanUtils.isTrue(transaction.getWasPaid())) {
            buttons.getChildren().add(btnMarkAsPaid);
        }

        // Editing is offered only while the document has not been published to FURS and has not
        // been reverted; the edit handler checks the FURS flag again.
        if (!BooleanUtils.isTrue(transaction.getPublishToFurs()) && !transaction.getStatus().equals(TransactionStatus.REVERTED)) {
            buttons.getChildren().add(btnEditInvoice);
        }

        if (transaction.getStatus().equals(TransactionStatus.FINISHED)
                && transaction.getTypeOfTransaction().equals(TransactionType.TRANSACTION)) {
            buttons.getChildren().add(btnPeriodicInvoice);
        }

        // Offered when at least one payment is flagged as a SEPA DB payment.
        if (transaction.getPayments().stream().anyMatch(payment -> BooleanUtils.isTrue(payment.getSepaDBPayment()))) {
            buttons.getChildren().add(btnSepaDbExport);
        }

        if (transaction.getStatus().equals(TransactionStatus.FINISHED)) {
            buttons.getChildren().add(btnEslogEracunExport);
        }

        buttons.getChildren().add(btnZapri);
    }

    /**
     * True only when the transaction has a customer and that customer's F4g code is non-empty.
     */
    private boolean npzInvoiceAvailable() {
        return transaction.getCustomer() != null
                && StringUtils.notEmpty(transaction.getCustomer().getF4gCode());
    }

    private void initializeButtonz() {

        // The print listener receives the transaction produced in the revert dialog and its chosen
        // output type. After revertService handles it, the view reloads and notifies the action
        // listener.
        btnStorniraj.setOnAction(event -> {
            RevertDialogPresenter revertDialogPresenter = new RevertDialogPresenter();
            revertDialogPresenter.setTransaction(twi);
            revertDialogPresenter.setPrintListener(printEvent ->
                    revertService.handlePrint(printEvent.getTransactionWithItemsDto(), printEvent.getOutputType(), (ignored) -> refreshAfterChange()));
            revertDialogPresenter.attachToView(parentContainer);
        });

        // Cancelling needs a stored transaction, so nothing happens when the guid is null.
        // Otherwise a confirmation prompt appears, and only its OK button runs the cancel.
        btnPreklici.setOnAction(event -> {
            if (transaction.getGuid() != null) {
                ConfirmationPromptPresenter presenter = new ConfirmationPromptPresenter();
                presenter.setTitle(Lbl.forKey("cancelInvoiceUC"));
                presenter.setContent(Lbl.forKey("askIfCancelInvoice"));
                presenter.setOverridenDocumentationId("e0a9b5f6-a3d0-4c3e-9f2c-6e16cb8f7cb5");
                presenter.setComponentReadableName(Lbl.forKey("cancelUC"));
                presenter.setOkClicked(e -> {
                    cancelTransaction();
                    presenter.closeView();
                });
                presenter.attachToView(parentContainer);
            }
        });

        // Prints twi, then bumps the in-memory print count, treating null as 0, so the copy number
        // updates without a reload. The label shows count minus one because the first print is not
        // a copy: a count of 2 becomes 3 after printing and shows 2.
        btnNatisniKopijo.setOnAction(event -> {
            Print print = new Print();

            try {
                print.print(twi);
                if (transaction.getPrintCount() == null) {
                    transaction.setPrintCount(0);
                }
                transaction.setPrintCount(transaction.getPrintCount() + 1);

            } catch (Exception e) {
                ErrorHandler.handle(e);
            }
            stKopij.setText(transaction.getPrintCount() - 1 + "");
        });

        // Same counting as printing a copy: a saved PDF also counts as a print. Only an
        // IOException is caught here.
        btnShraniVPdf.setOnAction((e) -> {
            DownloadPdfBill downloadPdfBill = new DownloadPdfBill();
            try {
                downloadPdfBill.savePDF(transaction);
                if (transaction.getPrintCount() == null) {
                    transaction.setPrintCount(0);
                }
                transaction.setPrintCount(transaction.getPrintCount() + 1);
            } catch (IOException ex) {
                ErrorHandler.handle(ex);
            }
            stKopij.setText(transaction.getPrintCount() - 1 + "");
        });

        // Resends the invoice asynchronously, then shows a confirmation and reloads so the screen
        // reflects the new state.
        btnSendToNpz.setOnAction((e) -> new ResendInvoiceToNpz(transaction.getGuid().toString())
                .asyncWithHandler(event1 -> {
                    Components.showSnackbar(Lbl.forKey("invoiceSent"));
                    setTransaction(transaction.getGuid());
                }));

        // The dialog returns the chosen paid time as a Long, and that value is sent with the guid.
        // Once the server call completes, the view reloads (which brings back the paid-date field)
        // and the action listener is told of the edit.
        btnMarkAsPaid.setOnAction((e) -> {
            PaidTimeDialogPresenter paidTimeDialogPresenter = new PaidTimeDialogPresenter();
            paidTimeDialogPresenter.setSelectListener(new SelectListener<Long>() {
                @Override
                public void selected(Long time) {
                    new MarkTransactionAsPaid(transaction.getGuid().toString(), time)
                            .asyncWithHandler(event -> {
                                setTransaction(transaction.getGuid());
                                if (getActionListener() != null) {
                                    getActionListener().edited();
                                }
                            });
                }
            });
            paidTimeDialogPresenter.attachToView(parentContainer);
        });

        // Validation runs first and explains a refusal with a snackbar; the periodic invoice
        // dialog opens only for an eligible transaction.
        btnPeriodicInvoice.setOnAction((e) -> {
            if (validForPeriodicInvoice()) {
                PeriodicInvoicePresenter periodicPresenter = new PeriodicInvoicePresenter();
                periodicPresenter.setTransaction(transaction.getGuid());
                periodicPresenter.attachToView(parentContainer);
            }
        });

        btnSepaDbExport.setOnAction(e -> DownloadSepaDDPaymentDocument.downloadAndShowSepaPaymentForTransaction(transaction.getGuid().toString()));

        // The utility returns a label key that explains why the eSlog document cannot be built
        // yet. A non-empty key is shown in red; otherwise the document is downloaded and shown.
        btnEslogEracunExport.setOnAction(e -> {
            String eslogNotReadyReasonKey = ESlogUtil.getEslogNotReadyReasonKey(transaction);
            if (StringUtils.notEmpty(eslogNotReadyReasonKey)) {
                Components.showSnackbarRed(Lbl.forKey(eslogNotReadyReasonKey));
            } else {
                DownloadEslogDocument.downloadAndShowEslogDocumentForTransaction(transaction);
            }
        });

        // Opens the transaction in the POS screen through the overview's listener, then closes
        // this view so the two screens do not show diverging copies.
        btnEditInvoice.setOnAction((e) -> {
            if (!BooleanUtils.isTrue(transaction.getPublishToFurs())) {
                OverviewPresenter.getOpenPosFromOutsideListener().open(transaction.getGuid().toString());
                closeView();
            }
        });

        btnShowEmails.setOnAction((e) -> {
            openInvoiceEmails();
        });

        lastSentEmail.getTextField().setOnMouseClicked((e) -> {
            openInvoiceEmails();
        });

    }

    /**
     * Allows a periodic invoice only for a FINISHED transaction of type TRANSACTION. In addition,
     * every membership, subscription or subscription-contract item must have its day, month and
     * year durations all set. The first failing check shows its snackbar and returns false.
     */
    private Boolean validForPeriodicInvoice() {
        if (!transaction.getStatus().equals(TransactionStatus.FINISHED)
                || !transaction.getTypeOfTransaction().equals(TransactionType.TRANSACTION)) {

            Components.showSnackbarRed(Lbl.forKey("transactionIsOfInvalidType"));
            return false;
        } else {
            // Each item is tested against at most one of the three kinds, in the order membership,
            // subscription, contract; items with none of them pass. For example, a membership with
            // days 0, months 1 and years null is rejected as an older service.
            for (TransactionItemDto item : transaction.getTransactionItems()) {
                if (item.getMembership() != null) {
                    if (item.getMembership().getDurationDays() == null
                            || item.getMembership().getDurationMonths() == null
                            || item.getMembership().getDurationYears() == null) {
                        Components.showSnackbarRed(Lbl.forKey("olderServicesNotEligibleForPeriodicInvoice"));
                        return false;
                    }
                } else if (item.getSubscription() != null) {
                    if (item.getSubscription().getDurationDays() == null
                            || item.getSubscription().getDurationMonths() == null
                            || item.getSubscription().getDurationYears() == null) {
                        Components.showSnackbarRed(Lbl.forKey("olderServicesNotEligibleForPeriodicInvoice"));
                        return false;
                    }
                } else if (item.getSubscriptionContract() != null) {
                    if (item.getSubscriptionContract().getDurationDays() == null
                            || item.getSubscriptionContract().getDurationMonths() == null
                            || item.getSubscriptionContract().getDurationYears() == null) {
                        Components.showSnackbarRed(Lbl.forKey("olderServicesNotEligibleForPeriodicInvoice"));
                        return false;
                    }
                }
            }
        }

        return true;
    }

    /**
     * The email dialog can send mail, which changes the last-sent timestamp, so the view reloads
     * once the dialog closes.
     */
    private void openInvoiceEmails() {
        SentInvoiceEmailsPresenter sentEmailsPresenter = new SentInvoiceEmailsPresenter();
        sentEmailsPresenter.setTransaction(transaction.getGuid());
        sentEmailsPresenter.setAfterCloseListener((e) -> {
            setTransaction(transaction.getGuid());
        });
        sentEmailsPresenter.attachToView(parentContainer);
    }

    /**
     * Shared completion step after a change made through another dialog: reload the current
     * transaction, then notify the listener if one is registered.
     */
    private void refreshAfterChange() {
        setTransaction(transaction.getGuid());
        if (this.getActionListener() != null) {
            getActionListener().edited();
        }
    }

    /**
     * The request object is final so the completion handler can read its value once the async call
     * has finished. That value is then shown and the listener notified.
     */
    private void cancelTransaction() {
        final CancelTransaction update = new CancelTransaction(transaction.getGuid().toString());
        update.asyncWithHandler((e) -> {
            setTransaction(update.getValue());
            if (this.getActionListener() != null) {
                getActionListener().edited();
            }
        });
    }

    /**
     * Also sets the prompt texts shown in the company and customer fields when they are empty.
     */
    private void setEditable(boolean editable) {
        type.setEditable(editable);
        number.setEditable(editable);
        startT.setEditable(editable);
        endT.setEditable(editable);
        serviceStart.setEditable(editable);
        serviceEnd.setEditable(editable);
        duePayment.setEditable(editable);
        company.setEditable(editable);
        company.setPromptText(Lbl.forKey("noCompany"));
        companyName.setEditable(editable);
        companyNaslov.setEditable(editable);
        companyVatNumber.setEditable(editable);
        customerVatObliged.setEditable(editable);
        customer.setEditable(editable);
        customer.setPromptText(Lbl.forKey("noCustomer"));
        userC.setEditable(editable);
        userF.setEditable(editable);
        device.setEditable(editable);
        amount.setEditable(editable);
        paymentType.setEditable(editable);
        advancePaymentUser.setEditable(editable);
        rebate.setEditable(editable);
        zoi.setEditable(editable);
        eor.setEditable(editable);
        fursDetails.setEditable(editable);
        stKopij.setEditable(editable);
        status.setEditable(editable);
        paidDate.setEditable(editable);
        fromQuotation.setEditable(editable);
        lastSentEmail.setEditable(editable);
    }

    /**
     * Convenience overload; the guid must not be null, since toString is called on it.
     */
    public void setTransaction(UUID guid) {
        setTransaction(guid.toString());
    }

    /**
     * Loading is asynchronous: the fields change only when GetTransactionDto's handler runs. A
     * null guid shows a red snackbar and leaves the current content untouched.
     */
    public void setTransaction(String guid) {
        if (guid != null) {
            GetTransactionDto st = new GetTransactionDto(guid);
            st.asyncWithHandler((event) -> {
                setTransaction(st.getValue());
            });
        } else {
            Components.showSnackbarRed(Lbl.forKey("infoTransactionIdNotSet"));
        }
    }

    /**
     * Needs a non-null value, because getTransaction is called on it straight away. Each optional
     * field is either filled or removed from vbox when its value is absent. Removing a node that
     * is already gone does nothing, so a reload can run through the same steps again.
     */
    private void setTransaction(TransactionWithItemsDto twi) {
        this.twi = twi;
        this.transaction = twi.getTransaction();

        type.setText(StringConvert.from(transaction.getTypeOfTransaction(), true));
        number.setText(transaction.getTransactionNumber());

        if (transaction.getStarttime() != null) {
            startT.setText(DateTimeUtil.formatTimestamp(transaction.getStarttime()));
        } else {
            vbox.getChildren().remove(startT);
        }

        if (transaction.getZoi() != null) {
            zoi.setText(transaction.getZoi());
        } else {
            vbox.getChildren().remove(zoi);
        }

        if (transaction.getEor() != null) {
            eor.setText(transaction.getEor());
        } else {
            vbox.getChildren().remove(eor);
        }

        if (transaction.getSyncedToFurs() != null) {
            fursDetails.setText(DateTimeUtil.formatTimestamp(transaction.getSyncedToFurs()));
        } else {
            vbox.getChildren().remove(fursDetails);
        }

        // The copy count leaves out the first print
        if (!BooleanUtils.isTrue(transaction.getPublishToFurs())) {
            vbox.getChildren().remove(stKopij);
        } else {
            if (transaction.getPrintCount() != null) {
                if (transaction.getPrintCount() == 0) {
                    stKopij.setText(transaction.getPrintCount() + "");
                } else {
                    stKopij.setText(transaction.getPrintCount() - 1 + "");
                }
            } else {
                stKopij.setText("0");
            }
        }

        if (transaction.getEndtime() != null) {
            endT.setText(DateTimeUtil.formatTimestamp(transaction.getEndtime()));
        } else {
            vbox.getChildren().remove(endT);
        }
        if (transaction.getServiceProvidedStarted() != null) {
            serviceStart.setText(DateTimeUtil.formatDate(transaction.getServiceProvidedStarted()));
        } else {
            vbox.getChildren().remove(serviceStart);
        }
        if (transaction.getServiceProvidedFinished() != null) {
            serviceEnd.setText(DateTimeUtil.formatDate(transaction.getServiceProvidedFinished()));
        } else {
            vbox.getChildren().remove(serviceEnd);
        }
        if (transaction.getPaymentDue() != null) {
            duePayment.setText(DateTimeUtil.formatDate(transaction.getPaymentDue()));
        } else {
            vbox.getChildren().remove(duePayment);
        }
        // The company name decides whether all five company rows are shown or all are hidden. The
        // VAT-obliged value is used as a label key to get its display text.
        if (!StringUtils.empty(transaction.getCompanyIme())) {
            company.setText(transaction.getCompanyIme());
            companyName.setText(transaction.getCompanyIme());
            companyNaslov.setText(transaction.getCompanyNaslov());
            companyVatNumber.setText(transaction.getCompanyDavcnaStevilka());
            customerVatObliged.setText(Lbl.forKey(transaction.getCompanyDavcniZavezanec()));
        } else {
            vbox.getChildren().remove(company);
            vbox.getChildren().remove(companyName);
            vbox.getChildren().remove(companyNaslov);
            vbox.getChildren().remove(companyVatNumber);
            vbox.getChildren().remove(customerVatObliged);
        }

        if (transaction.getCustomer() != null) {
            customer.setText(StringUtils.getPersonName(transaction.getCustomer()));
        } else {
            vbox.getChildren().remove(customer);
        }
        if (transaction.getUserFinisher() != null) {
            userF.setText(StringUtils.getUserName(transaction.getUserFinisher()));
        } else {
            vbox.getChildren().remove(userF);
        }
        if (transaction.getUserCreator() != null) {
            userC.setText(StringUtils.getUserName(transaction.getUserCreator()));
        } else {
            vbox.getChildren().remove(userC);
        }

        if (transaction.getStatus() != null) {
            status.setText(solutions.lunalabs.blagajna.infrastructure.util.StringConvert.fromStatus(transaction.getStatus()));
        } else {
            vbox.getChildren().remove(status);
        }

        // Paid date is the only row that is added back when missing, because marking the
        // transaction as paid and reloading must make it appear.
        if (transaction.getPaidDate() != null && BooleanUtils.isTrue(transaction.getWasPaid())) {
            if (!vbox.getChildren().contains(paidDate)) {
                vbox.getChildren().add(paidDate);
            }
            paidDate.setText(DateTimeUtil.formatDate(transaction.getPaidDate()));
        } else {
            vbox.getChildren().remove(paidDate);
        }

        if (transaction.getDevice() != null) {
            device.setText(transaction.getDevice().getName());
        } else {
            vbox.getChildren().remove(device);
        }
        if (transaction.getAmount() != null) {
            amount.setText(DecimalUtil.formatBigDecimal(transaction.getAmount()));
        } else {
            vbox.getChildren().remove(amount);
        }
        // Joins the payment type names with commas, each followed by its amount to two decimals in
        // parentheses, e.g. "A (10.00), B (5.50)". Payments without a type name are skipped, so
        // the text can end up empty.
        if (transaction.getPayments() != null && !transaction.getPayments().isEmpty()) {
            StringBuilder sb = new StringBuilder();
            for (PaymentDto payment : transaction.getPayments()) {
                if (payment.getPaymenttype() != null
                        && payment.getPaymenttype().getName() != null
                        && !payment.getPaymenttype().getName().isEmpty()) {
                    if (sb.length() > 0) {
                        sb.append(", ");
                    }
                    sb.append(payment.getPaymenttype().getName());
                    if (payment.getAmount() != null) {
                        sb.append(" (")
                                .append(DecimalUtil.formatBigDecimal(payment.getAmount(), 2))
                                .append(")");
                    }
                }
            }
            paymentType.setText(sb.toString());
        } else {
            vbox.getChildren().remove(paymentType);
        }

        // Shows the total used amount across all advance payments, ignoring nulls: used amounts of
        // 20, 30.5 and null sum to 50.5.
        if (transaction.getAdvancePayments() != null && !transaction.getAdvancePayments().isEmpty()) {

            BigDecimal sum = BigDecimal.ZERO;

            for (AdvancePaymentDto payment : transaction.getAdvancePayments()) {
                if (payment.getUsedAmount() != null) {
                    sum = sum.add(payment.getUsedAmount());
                }
            }
            advancePaymentUser.setText(DecimalUtil.formatBigDecimal(sum, 2));
        } else {
            vbox.getChildren().remove(advancePaymentUser);
        }
        if (transaction.getRebate() != null) {
            rebate.setText(DecimalUtil.formatBigDecimal(transaction.getRebate()));
        } else {
            vbox.getChildren().remove(rebate);
        }

        if (transaction.getFromQuotationNumber() != null) {
            fromQuotation.setText(transaction.getFromQuotationNumber());
        } else {
            vbox.getChildren().remove(fromQuotation);
        }

        if (transaction.getLastSentEmail() != null) {
            lastSentEmail.setText(DateTimeUtil.formatTimestamp(transaction.getLastSentEmail()));
        } else {
            vbox.getChildren().remove(lastSentEmail);
        }

        // Cleared before appending so that a reload does not repeat the clauses; each one goes on
        // its own line.
        if (transaction.getDocumentClauses() != null && !transaction.getDocumentClauses().isEmpty()) {
            clauses.setText("");
            for (String clause : transaction.getDocumentClauses()) {
                clauses.getTextArea().appendText(clause + "\n");
            }
        } else {
            vbox.getChildren().remove(clauses);
        }

        // Lists the numbers of the related credit transactions, one per line, after clearing the
        // previous content.
        if (transaction.getCreditTransactions() != null && !transaction.getCreditTransactions().isEmpty()) {
            creditInvoices.setText("");
            for (TransactionSimpleDto credit : transaction.getCreditTransactions()) {
                creditInvoices.getTextArea().appendText(credit.getTransactionNumber() + "\n");
            }
        } else {
            vbox.getChildren().remove(creditInvoices);
        }

        // Lists the transaction number of each advance payment; the same list is summed into the
        // total shown earlier.
        if (transaction.getAdvancePayments() != null && !transaction.getAdvancePayments().isEmpty()) {
            advancePayments.setText("");
            for (AdvancePaymentDto payment : transaction.getAdvancePayments()) {
                advancePayments.getTextArea().appendText(payment.getAdvPayTransactionNumber() + "\n");
            }
        } else {
            vbox.getChildren().remove(advancePayments);
        }

        // A transaction without a stored receipt text shows a "not printed yet" label in the
        // preview instead.
        if (transaction.getReceipt() != null) {
            receipt.setText(transaction.getReceipt());
        } else {
            receipt.setText(Lbl.forKey("notPrintedYet"));
        }

        // Both steps read the newly assigned transaction and twi, so they must run after those are
        // set.
        populateWithBttns();
        populateRight();

    }

    @Override
    public void editClicked(ActionEvent actionEvent) {

    }

    /**
     * Dialogs opened from this view attach to this container, so they appear on top of it.
     */
    @Override
    public Pane getContainer() {
        return parentContainer;
    }
}
