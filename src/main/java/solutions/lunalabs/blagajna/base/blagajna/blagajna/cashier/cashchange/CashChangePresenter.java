/*
 * Presents a dialog that records one cash deposit or withdrawal for a cashier. The caller must
 * call setCashier with the cashier and a direction before the user confirms, because the direction
 * both picks the title and gives the amount its sign. On confirm, editClicked builds a money
 * transfer and sends it asynchronously. When the send completes, the handler downloads that
 * transfer's PDF, notifies any action listener and closes the view.
 */
package solutions.lunalabs.blagajna.base.blagajna.blagajna.cashier.cashchange;

import java.math.BigDecimal;
import java.net.URL;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;

import solutions.lunalabs.blagajna.infrastructure.pdf.DownloadPdfMoneyTransfer;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.InsertMoneyTransfer;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.ErrorHandler;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextInput;
import solutions.lunalabs.hermes.common.gui.structures.general.ui.ViewTitle;
import solutions.lunalabs.hermes.common.gui.util.FormattingUtil;
import solutions.lunalabs.hermes.model.pos.CashierDto;
import solutions.lunalabs.hermes.model.pos.MoneyTransferDto;
import solutions.lunalabs.hermes.transport.transaction.MoneyTransferDtoResponse;
import solutions.lunalabs.hermes.utils.DecimalUtil;

public class CashChangePresenter extends CloseablePresenter {
    public ViewTitle title;
    public HorizontalTextInput cashChange;
    public HorizontalTextInput comment;
    public StackPane container;

    private CashierDto cashier;

    /**
     * Contains 1 (deposit) or -1 (withdrawal).
     */
    private int direction;


    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        FormattingUtil.numericDecimalFormatter(cashChange);

        cashChange.setText(FormattingUtil.fromDoubleToString(0.0));

        // The amount field gets focus first, so the user can type the sum straight away.
        setFocus(cashChange);
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("cashChangeLoggingUC");
    }

    @Override
    public void editClicked(ActionEvent actionEvent) {
        try {
            MoneyTransferDto mt = new MoneyTransferDto();
            mt.setCashier(cashier);
            mt.setComment(comment.getText());
            // The typed amount is multiplied by direction, so the sign alone tells deposit from
            // withdrawal: entering 50 with direction -1 stores -50. If setCashier was never
            // called, direction is still 0 and the amount becomes zero.
            mt.setAmount(DecimalUtil.getBigDecimal(cashChange.getText()).multiply(BigDecimal.valueOf(direction)));


            InsertMoneyTransfer async = new InsertMoneyTransfer(mt);
            // The handler runs only after the insert finishes, which is why async.getValue() can
            // be read inside it.
            async.asyncWithHandler(event -> {
                MoneyTransferDto moneyTransfer = async.getValue().getMoneyTransfer();

                // The response may carry no transfer, and then no PDF is downloaded, but the
                // listener and close steps still run.
                if (moneyTransfer != null) {
                    // Automatically export the transaction PDF on completion
                    DownloadPdfMoneyTransfer.download(moneyTransfer.getGuid().toString());
                }


                // The listener is optional; the overview sets one so it can reload the cashier
                // after a change.
                if(getActionListener() != null) {
                    getActionListener().edited();
                }

                // The dialog closes only inside the handler, so it stays open while the insert is
                // running.
                closeView(null);
            });

        } catch (Exception e) {
            // This catches failures while building or starting the transfer, such as a bad amount;
            // code inside the handler runs later and is outside this try.
            ErrorHandler.handle(e);
        }
    }

    @Override
    public Pane getContainer() {
        return this.container;
    }

    /**
     * This must be called before the user confirms; it stores both values and updates the title to
     * match the direction.
     */
    public void setCashier(CashierDto cashier, int direction) {
        this.cashier = cashier;
        this.direction = direction;

        updateFields();
    }

    private void updateFields() {
        // Any positive direction shows the deposit title, while zero and negatives show the
        // withdrawal title.
        if (direction > 0) {
            title.setLabel(Lbl.forKey("cashierDepositUC"));
        } else {
            title.setLabel(Lbl.forKey("cashierWithdrawalUC"));
        }
    }

    @Override
    public String getDocumentationKeyGuid() {
        return "9c8f94af-96fb-44d0-a697-4fcc3646e581";
    }
}
