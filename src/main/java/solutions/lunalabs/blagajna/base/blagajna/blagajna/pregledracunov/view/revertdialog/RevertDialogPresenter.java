/*
 * Runs the dialog that reverses a finished transaction. The user picks which payments to return,
 * an invoice output and a comment, and on confirm a RevertTransaction runs asynchronously.
 * initializePresenter builds the embedded payment picker and the output radio group.
 * setTransaction then loads the transaction, preselects its payments, sets the amount to return
 * and lists its advance payments. confirmClicked checks that the selected payments cover exactly
 * that amount, sends the reversal, passes the result to the print listener and closes the dialog.
 */
package solutions.lunalabs.blagajna.base.blagajna.blagajna.pregledracunov.view.revertdialog;

import java.math.BigDecimal;
import java.net.URL;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.scene.control.ToggleGroup;
import javafx.scene.layout.Pane;
import javafx.scene.layout.VBox;

import solutions.lunalabs.blagajna.base.blagajna.blagajna.addadvancepayment.simpleadvpayment.SimpleAdvPaymentView;
import solutions.lunalabs.blagajna.base.blagajna.blagajna.addmultipayment.AddMultiPaymentPresenter;
import solutions.lunalabs.blagajna.base.blagajna.dashboard.racuni.zakljuciracun.FinishTransactionEvent;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.RevertTransaction;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.session.ModuleSettingsSession;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.PopupContainer;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalRadioButton;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextInput;
import solutions.lunalabs.hermes.enums.InvoiceType;
import solutions.lunalabs.hermes.enums.OutputType;
import solutions.lunalabs.hermes.model.base.administration.settings.pos.SettingsPosDto;
import solutions.lunalabs.hermes.model.pos.AdvancePaymentDto;
import solutions.lunalabs.hermes.model.pos.AdvancePaymentPerTaxDto;
import solutions.lunalabs.hermes.model.pos.RevertInfoDto;
import solutions.lunalabs.hermes.model.pos.TransactionWithItemsDto;
import solutions.lunalabs.hermes.utils.DecimalUtil;
import solutions.lunalabs.hermes.utils.StringUtils;

public class RevertDialogPresenter extends CloseablePresenter {

    @FXML
    private VBox advancePaymentsContainer;

    @FXML
    private VBox paymentsContainer;

    @FXML
    private PopupContainer container;

    @FXML
    private HorizontalRadioButton issueRegularInvoice;

    @FXML
    private HorizontalRadioButton issuePdfInvoice;

    @FXML
    private HorizontalRadioButton issueNpzInvoice;

    @FXML
    private HorizontalRadioButton doNotIssueInvoice;

    @FXML
    private HorizontalTextInput comment;

    /**
     * Receives the finished reversal. The completion handler calls it without a null check, so
     * setPrintListener has to be called before confirming.
     */
    private EventHandler<FinishTransactionEvent> printListener;
    /**
     * Transaction being reversed. It stays null until setTransaction, and both confirmClicked and
     * getAdvancePaymentsAmount read it.
     */
    private TransactionWithItemsDto twithItems;

    /**
     * Embedded picker; confirmClicked validates and sends its selected payments and their sum.
     */
    private AddMultiPaymentPresenter multiPayments;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        multiPayments = new AddMultiPaymentPresenter();
        multiPayments.setParentContainer(container);
        multiPayments.attachToView(paymentsContainer);

        // One group makes the four output options mutually exclusive, so getOutputType sees at
        // most one of them selected.
        ToggleGroup invoiceGroup = new ToggleGroup();
        issueRegularInvoice.setToggleGroup(invoiceGroup);
        issuePdfInvoice.setToggleGroup(invoiceGroup);
        issueNpzInvoice.setToggleGroup(invoiceGroup);
        doNotIssueInvoice.setToggleGroup(invoiceGroup);
        issueRegularInvoice.setSelected(true);

        // The POS default invoice type can override the initial choice, while a null or any other
        // type keeps the regular printed invoice. The null checks come first because equals is
        // called on the returned value.
        SettingsPosDto settingsPos = ModuleSettingsSession.getInstance().getSettingsPos();
        if (settingsPos.getDefaultInvoiceType() != null && settingsPos.getDefaultInvoiceType().equals(InvoiceType.PDF_INVOICE)) {
            issuePdfInvoice.setSelected(true);
        } else if (settingsPos.getDefaultInvoiceType() != null && settingsPos.getDefaultInvoiceType().equals(InvoiceType.NO_INVOICE)) {
            doNotIssueInvoice.setSelected(true);
        } else {
            issueRegularInvoice.setSelected(true);
        }
        // NPZ stays disabled here; setTransaction enables it only when the customer has a
        // non-empty F4g code.
        issueNpzInvoice.setDisable(true);
        setFocus(comment.getTextField());
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("revertUC");
    }

    @Override
    public void editClicked(ActionEvent actionEvent) {
        confirmClicked(actionEvent);
    }

    @Override
    public Pane getContainer() {
        return container;
    }

    /**
     * Nothing is sent when no payment is chosen, or when the chosen sum differs from the
     * transaction amount minus the used advances, both rounded to two decimals. For example, an
     * amount of 120.00 with 20.00 of advances used needs exactly 100.00 selected. A selection of
     * 99.99 or 100.01 shows the red snackbar instead.
     */
    public void confirmClicked(ActionEvent actionEvent) {
        if(multiPayments.getSelectedPayments().isEmpty()) {
            Components.showSnackbarRed(Lbl.forKey("infoSelectReturnService"));
            return;
        }

        BigDecimal sum = multiPayments.getSelectedPaymentsSum();
        sum = DecimalUtil.roundBigDecimal(sum, 2);
        BigDecimal amount = DecimalUtil.roundBigDecimal(twithItems.getTransaction().getAmount(), 2);
        // The difference is rounded again, because a used amount with a scale other than 2 would
        // give a result whose scale differs from the rounded sum and fails equals. For example,
        // 20.00 minus 5.000 gives 15.000, which does not equal 15.00.
        BigDecimal advAmount = getAdvancePaymentsAmount();
        amount = DecimalUtil.roundBigDecimal(amount.subtract(advAmount), 2);

        if(!sum.equals(amount)) {
            Components.showSnackbarRed(Lbl.forKey("wholeAmountShouldBeUsed"));
            return;
        }

        RevertInfoDto revertInfo = new RevertInfoDto(comment.getText(), multiPayments.getSelectedPayments());

        // The reversal is addressed by the transaction GUID and carries the output type read from
        // the radio buttons at this moment.
        RevertTransaction rt = new RevertTransaction(revertInfo, twithItems.getTransaction().getGuid().toString(), getOutputType());

        // The handler runs only after the call completes, builds the event from the task's value
        // and then closes the dialog. It calls getOutputType again, so the event reflects the
        // radio state at completion time.
        rt.asyncWithHandler(event -> {
            FinishTransactionEvent ev = new FinishTransactionEvent();
            ev.setTransactionWithItemsDto(rt.getValue());
            ev.setOutputType(getOutputType());
            printListener.handle(ev);
            closeView();
        });
    }

    /**
     * Adds up the used amount of every per-tax entry of every advance payment. A null advance list
     * or a null per-tax list adds nothing, so a transaction without advances yields zero.
     */
    private BigDecimal getAdvancePaymentsAmount() {
        BigDecimal sum = BigDecimal.ZERO;
        if(twithItems.getTransaction().getAdvancePayments() != null) {
            for(AdvancePaymentDto ap : twithItems.getTransaction().getAdvancePayments()) {
                if(ap.getPerTaxes() != null) {
                    for(AdvancePaymentPerTaxDto appt : ap.getPerTaxes()) {
                        sum = sum.add(appt.getUsedAmount());
                    }
                }
            }
        }
        return sum;
    }

    /**
     * Checks regular, PDF and NPZ in turn. When doNotIssueInvoice is selected, none of the three
     * match and NO_OUTPUT is returned.
     */
    private OutputType getOutputType() {
        OutputType outputType = OutputType.NO_OUTPUT;
        if(issueRegularInvoice.isSelected()) {
            outputType = OutputType.PRINTER;
        } else if(issuePdfInvoice.isSelected()) {
            outputType = OutputType.PDF;
        } else if(issueNpzInvoice.isSelected()) {
            outputType = OutputType.NPZ;
        }
        return outputType;
    }

    public void setPrintListener(EventHandler<FinishTransactionEvent> printListener) {
        this.printListener = printListener;
    }

    /**
     * Must follow initializePresenter, which creates the picker used here. The picker's amount is
     * the transaction amount minus advances, left unrounded here; confirmClicked rounds both sides
     * before comparing.
     */
    public void setTransaction(TransactionWithItemsDto twithItems) {
        this.twithItems = twithItems;
        multiPayments.setAmount(twithItems.getTransaction().getAmount().subtract(getAdvancePaymentsAmount()));
        multiPayments.setSelectedPayments(twithItems.getTransaction().getPayments());

        // A customer with a non-empty F4g code unlocks NPZ and makes it the selection, replacing
        // the default chosen in initializePresenter.
        if(twithItems.getTransaction().getCustomer() != null && StringUtils.notEmpty(twithItems.getTransaction().getCustomer().getF4gCode())) {
            issueNpzInvoice.setDisable(false);
            issueNpzInvoice.setSelected(true);
        }

        // Each advance payment is shown with its used amount. When there are none, the advance
        // section is removed from the popup's editing fields so it takes no space.
        if(twithItems.getTransaction().getAdvancePayments() != null && !twithItems.getTransaction().getAdvancePayments().isEmpty()) {
            for(AdvancePaymentDto ap : twithItems.getTransaction().getAdvancePayments()) {
                SimpleAdvPaymentView view = new SimpleAdvPaymentView();
                view.setAdvancePayment(ap);
                view.setFullGrossPrice(ap.getUsedAmount());
                advancePaymentsContainer.getChildren().add(view);
            }
        } else {
            container.getEditingFields().remove(advancePaymentsContainer);
        }
    }

    @Override
    public String getDocumentationKeyGuid() {
        return "d78a4e00-eb21-4e9d-8620-7f7a04eb2aa6";
    }
}
