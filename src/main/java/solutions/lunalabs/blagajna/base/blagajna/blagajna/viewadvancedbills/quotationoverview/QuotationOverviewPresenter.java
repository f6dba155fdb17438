/*
 * Shows one quotation read-only, with detail fields, a rendered copy of the quotation in the right
 * panel and action buttons that depend on its state. Loading starts with setQuotation by UUID or
 * String, which fetches the quotation asynchronously and passes the result to
 * setQuotation(QuotationDto). That overload stores it in the shared quotation field, fills the
 * fields and rebuilds the right panel and the button row. The button handlers read that field, so
 * a quotation must be loaded before they run. Cancelling sends an update and then reapplies the
 * quotation the server returns.
 */
package solutions.lunalabs.blagajna.base.blagajna.blagajna.viewadvancedbills.quotationoverview;

import com.jfoenix.controls.JFXButton;
import com.jfoenix.controls.JFXTextField;

import java.net.URL;
import java.util.ResourceBundle;
import java.util.UUID;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.ScrollPane;
import javafx.scene.control.TextArea;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.TilePane;
import javafx.scene.layout.VBox;
import javafx.scene.text.Font;

import solutions.lunalabs.blagajna.base.blagajna.blagajna.viewadvancedbills.quotationoverview.staticquotation.StaticQuotationPresenter;
import solutions.lunalabs.blagajna.infrastructure.pdf.DownloadPdfQuotationExport;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetQuotation;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetTransactionForQuotation;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateQuotation;
import solutions.lunalabs.blagajna.infrastructure.util.StringConvert;
import solutions.lunalabs.blagajna.overview.OverviewPresenter;
import solutions.lunalabs.blagajna.util.DateTimeUtil;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.session.DeviceSession;
import solutions.lunalabs.hermes.common.gui.session.UserSessionV2;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.confirmationprompt.ConfirmationPromptPresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextAreaDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextInput;
import solutions.lunalabs.hermes.common.gui.util.FormattingUtil;
import solutions.lunalabs.jfxcalendar.views.SmoothScroll;
import solutions.lunalabs.hermes.enums.QuotationStatus;
import solutions.lunalabs.hermes.model.pos.QuotationDto;
import solutions.lunalabs.hermes.transport.pos.QuotationDtoResponse;
import solutions.lunalabs.hermes.utils.BooleanUtils;
import solutions.lunalabs.hermes.utils.DecimalUtil;
import solutions.lunalabs.hermes.utils.StringUtils;

public class QuotationOverviewPresenter extends CloseablePresenter {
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

    //podrobnosti
    @FXML
    private HorizontalTextInput number;
    @FXML
    private HorizontalTextInput startT;
    @FXML
    private HorizontalTextInput endT;
    @FXML
    private JFXTextField company;
    @FXML
    private HorizontalTextInput companyName;
    @FXML
    private HorizontalTextInput companyNaslov;
    @FXML
    private HorizontalTextInput companyVatNumber;
    @FXML
    private HorizontalTextInput customerVatObliged;
    @FXML
    private HorizontalTextInput userC;
    @FXML
    private HorizontalTextInput userF;
    @FXML
    private HorizontalTextInput device;
    @FXML
    private HorizontalTextInput amount;
    @FXML
    private HorizontalTextInput discount;
    @FXML
    private HorizontalTextInput referenceForPayment;
    @FXML
    private HorizontalTextInput status;
    @FXML
    private HorizontalTextInput linkedInvoice;

    @FXML
    private HorizontalTextAreaDtoInput clauses;

    @FXML
    private AnchorPane receiptContainer;

    @FXML
    private TilePane buttons;

    /**
     * The quotation on display, null until the first successful load; it is replaced by
     * setQuotation(QuotationDto) and by the server reply in updateQuotation, and every button
     * handler reads it.
     */
    private QuotationDto quotation;

    @FXML
    private JFXButton btnShraniVPdf;
    @FXML
    private JFXButton btnCancelQuotation;
    @FXML
    private JFXButton btnCreateInvoice;
    @FXML
    private JFXButton btnZapri;


    @Override
    public String getDocumentationKeyGuid() {
        // A fixed documentation key for this screen; the cancel prompt sets its own key through
        // setOverridenDocumentationId.
        return "2fcd71bd-9e33-4e5e-b381-5818f79a6242";
    }

    @Override
    public void initializePresenter(URL url, ResourceBundle resourceBundle) {
        // All detail inputs start read-only and nothing here makes them editable again.
        setEditable(false);

        setWrappedBttns();

        Integer fontSize;
        // The printer's configured font size is used when both the printer config and its font are
        // set; otherwise it falls back to 15, so a device with no printer config shows the receipt
        // at 15.
        if (DeviceSession.getInstance().getThisDevice().getPrinterConfig() != null && DeviceSession.getInstance().getThisDevice().getPrinterConfig().getPrintFont() != null) {
            fontSize = DeviceSession.getInstance().getThisDevice().getPrinterConfig().getPrintFont();
        } else {
            fontSize = 15;
        }

        this.receipt.setStyle("");
        // A monospace font gives every character the same width, so text laid out in columns lines
        // up.
        this.receipt.setFont(Font.font("monospace", fontSize));
        // The handlers are attached to the button objects, so they still work after the buttons
        // are removed from the row below and added back later.
        initializeButtonz();
        // The row is emptied so no action shows before a quotation loads; populateWithBttns adds
        // back the ones that apply.
        buttons.getChildren().clear();
        clauses.noBlackborder();
        setFocus(number);
        new SmoothScroll(scroll, vbox);
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("invoiceUC");
    }


    private void setWrappedBttns() {
        FormattingUtil.wrapLabeled(btnShraniVPdf, true, 0);
        FormattingUtil.wrapLabeled(btnCancelQuotation, true, 0);
        FormattingUtil.wrapLabeled(btnCreateInvoice, true, 0);
        FormattingUtil.wrapLabeled(btnZapri, true, 0);
    }

    /**
     * Clearing first keeps repeated loads, such as the reload after a PDF download, from stacking
     * several presenters in the right panel.
     */
    private void populateRight() {
        right.getChildren().clear();

        StaticQuotationPresenter sqP = new StaticQuotationPresenter();

        sqP.setParentContainer(parentContainer);
        sqP.setQuotation(this.quotation);
        sqP.attachToView(right, false);

    }

    /**
     * Rebuilt on every load. PDF shows for any non-null status except CANCELED, cancel only for
     * STARTED, create-invoice only when no transaction is linked, and close always. A STARTED
     * quotation with no linked transaction gets all four buttons in that order; a CANCELED one
     * with a link gets only close.
     */
    private void populateWithBttns() {
        buttons.getChildren().clear();

        if (quotation.getStatus() != null && !quotation.getStatus().equals(QuotationStatus.CANCELED)) {
            buttons.getChildren().add(btnShraniVPdf);
        }

        if (quotation.getStatus() != null && quotation.getStatus().equals(QuotationStatus.STARTED)) {
            buttons.getChildren().add(btnCancelQuotation);
        }


        // racun ponudimo le, ce predracun se ni povezan s transakcijo
        if (quotation.getLinkedTransactionId() == null) {
            buttons.getChildren().add(btnCreateInvoice);
        }

        buttons.getChildren().add(btnZapri);

    }


    private void initializeButtonz() {
        btnShraniVPdf.setOnAction(event -> {
            DownloadPdfQuotationExport.downloadAndShowPdfQuotation(quotation.getGuid().toString());
            // After the download the quotation is fetched again by its guid, which refreshes the
            // fields and buttons.
            setQuotation(quotation.getGuid());
        });

        btnCancelQuotation.setOnAction(event -> {
            // Without a guid the button does nothing and no prompt opens.
            if (quotation.getGuid() != null) {
                ConfirmationPromptPresenter promptPresenter = new ConfirmationPromptPresenter();
                promptPresenter.setTitle(Lbl.forKey("cancelQuotationUC"));
                promptPresenter.setContent(Lbl.forKey("askIfCancelQuotation"));
                promptPresenter.setOverridenDocumentationId("e17b8986-acdd-4a08-a4ee-5f3fd1a9edd4");
                promptPresenter.setComponentReadableName(Lbl.forKey("cancelUC"));
                // The change is applied only while the quotation is still STARTED: status becomes
                // CANCELED, the current user becomes the finisher, the cancel time is stored in
                // epoch milliseconds and the update is sent. The prompt closes whether or not
                // anything changed.
                promptPresenter.setOkClicked(event1 -> {
                    if (quotation.getStatus().equals(QuotationStatus.STARTED)) {
                        quotation.setStatus(QuotationStatus.CANCELED);
                        quotation.setUserFinisher(UserSessionV2.getInstance().getUser());
                        quotation.setCanceledtime(System.currentTimeMillis());
                        updateQuotation();
                    }
                    promptPresenter.closeView();
                });
                promptPresenter.attachToView(parentContainer);
            }
        });


        btnCreateInvoice.setOnAction(event -> {
            // Fetches the transaction for this quotation, opens it in the register through
            // OverviewPresenter's listener with the transaction's customer and company, then
            // closes this view.
            GetTransactionForQuotation request = new GetTransactionForQuotation(quotation.getGuid().toString());
            request.asyncWithHandler(handlerEvent -> {
                OverviewPresenter.getOpenPosFromOutsideListener().open(request.getValue().getTransaction(), request.getValue().getTransaction().getCustomer(), request.getValue().getTransaction().getCompany());
                closeView();
            });
        });
    }

    private void setEditable(boolean bool) {
        this.number.setEditable(bool);
        this.startT.setEditable(bool);
        this.endT.setEditable(bool);
        this.company.setEditable(bool);
        // The prompt text shows when the company field is empty, which is the case when the
        // quotation has no company.
        this.company.setPromptText(Lbl.forKey("noCompany"));
        this.companyName.setEditable(bool);
        this.companyNaslov.setEditable(bool);
        this.companyVatNumber.setEditable(bool);
        this.customerVatObliged.setEditable(bool);
        this.userC.setEditable(bool);
        this.userF.setEditable(bool);
        this.device.setEditable(bool);
        this.amount.setEditable(bool);
        this.discount.setEditable(bool);
        this.referenceForPayment.setEditable(bool);
        this.status.setEditable(bool);
        this.linkedInvoice.setEditable(bool);
    }


    public void setQuotation(UUID predrGuid) {
        this.setQuotation(predrGuid.toString());
    }

    /**
     * Before the fetch, the receipt container is collapsed to zero width and the right panel is
     * set to 750 wide. A found quotation goes to the DTO overload; a missing response or quotation
     * shows a red snackbar. A null guid shows a different snackbar and sends no request.
     */
    public void setQuotation(String predrGuid) {
        if (predrGuid != null) {
            receiptContainer.getChildren().clear();
            receiptContainer.setMaxWidth(0);
            right.setMaxWidth(750);
            right.setPrefWidth(750);

            GetQuotation req = new GetQuotation(predrGuid);
            req.asyncWithHandler(event -> {
                QuotationDtoResponse response = req.getValue();
                if (response != null && response.getQuotation() != null) {
                    setQuotation(response.getQuotation());
                } else {
                    Components.showSnackbarRed(Lbl.forKey("infoQuotationNotFound"));
                }
            });
        } else {
            Components.showSnackbarRed(Lbl.forKey("infoTransactionIdNotSet"));
        }


    }

    /**
     * A null argument is ignored. For most fields a null source value leaves the previous text in
     * place instead of clearing it; the payment reference is always overwritten.
     */
    public void setQuotation(QuotationDto quotation) {


        if (quotation != null) {
            this.quotation = quotation;

            number.setText(quotation.getQuotationNumber());

            if (quotation.getStarttime() != null)
                startT.setText(DateTimeUtil.formatTimestamp(quotation.getStarttime()));

            // The reference is shown only when the show flag is true and the reference is not
            // empty; in every other case the field is set to an empty string.
            if (BooleanUtils.isTrue(quotation.getShowReferenceForPayment()) && !StringUtils.empty(quotation.getReferenceForPayment())) {
                referenceForPayment.setText(quotation.getReferenceForPayment());
            } else {
                referenceForPayment.setText("");
            }

            if (quotation.getEndtime() != null)
                endT.setText(DateTimeUtil.formatTimestamp(quotation.getEndtime()));

            if (quotation.getCompany() != null) {
                company.setText(StringUtils.getPersonName(quotation.getCompany()));
                companyName.setText(quotation.getCompanyIme());
                companyNaslov.setText(quotation.getCompanyNaslov());
                companyVatNumber.setText(quotation.getCompanyDavcnaStevilka());
                // The VAT-obliged value is used as a label key, so the field shows translated
                // text.
                customerVatObliged.setText(Lbl.forKey(quotation.getCompanyDavcniZavezanec()));
            }

            if (quotation.getUserFinisher() != null) {
                userF.setText(StringUtils.getUserName(quotation.getUserFinisher()));
            }

            if (quotation.getUserCreator() != null) {
                userC.setText(StringUtils.getUserName(quotation.getUserCreator()));
            }

            if (quotation.getStatus() != null) {
                status.setText(StringConvert.fromStatus(quotation.getStatus()));
            }

            if (quotation.getDevice() != null) {
                device.setText(quotation.getDevice().getName());
            }

            if (quotation.getAmount() != null) {
                // Amount and discount are formatted to 2 decimals.
                amount.setText(DecimalUtil.formatBigDecimal(quotation.getAmount(), 2));
            }

            if (quotation.getRebate() != null) {
                discount.setText(DecimalUtil.formatBigDecimal(quotation.getRebate(), 2));
            }

            if (quotation.getLinkedInvoiceNumber() != null) {
                linkedInvoice.setText(quotation.getLinkedInvoiceNumber());
            }

            if(quotation.getDocumentClauses() != null) {
                // The area is emptied and each clause is appended with a newline, so clauses "A"
                // and "B" become "A\nB\n".
                clauses.setText("");
                for(String clause : quotation.getDocumentClauses()) {
                    clauses.getTextArea().appendText(clause + "\n");
                }
            }

            // These run last because both read this.quotation, which was set above.
            populateRight();
            populateWithBttns();

        }
    }

    private void updateQuotation() {
        UpdateQuotation req = new UpdateQuotation(quotation);
        // The request runs asynchronously, so the view updates only when the handler is called.
        req.asyncWithHandler(event -> {

            // The returned quotation is null-checked and applied. A missing response or
            // quotation skips the refresh and the listener notification.
            if (req.getValue() != null && req.getValue().getQuotation() != null) {
                this.quotation = req.getValue().getQuotation();
                this.setQuotation(quotation);
                // The listener is told about the change only when one is set and the server
                // returned a quotation.
                if (this.getActionListener() != null)
                    this.getActionListener().edited();


            }
        });

    }


    @Override
    public void editClicked(ActionEvent event) {

    }


    @Override
    public Pane getContainer() {
        // The same pane also hosts the cancel prompt and is passed to the right-panel presenter.
        return parentContainer;
    }
}
