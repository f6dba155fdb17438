/*
 * Fills a dialog with one AdvancePaymentTaxView per tax rate of a chosen advance payment and
 * writes the user's chosen amounts back into that payment. setSelectedAdvancePayment must be
 * called before the dialog is used: it stores the payment and the needed Ddv list, then builds the
 * rows. Each row is pre-set to the gross amount AdvancePaymentUtil derives from those Ddvs. On
 * confirmation, editClicked copies each row's net and gross into its per-tax DTO, passes the whole
 * payment to the action listener and closes the view.
 */
package solutions.lunalabs.blagajna.base.blagajna.blagajna.addadvancepayment.filladvpaymentusage;

import java.math.BigDecimal;
import java.net.URL;
import java.util.List;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.Node;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;

import lombok.extern.slf4j.Slf4j;

import solutions.lunalabs.blagajna.base.blagajna.blagajna.addadvancepayment.AdvancePaymentUtil;
import solutions.lunalabs.blagajna.base.blagajna.blagajna.addadvancepayment.advpaymenttax.AdvancePaymentTaxView;
import solutions.lunalabs.blagajna.util.Ddv;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.overview.LabelDisplay;
import solutions.lunalabs.hermes.model.pos.AdvancePaymentDto;
import solutions.lunalabs.hermes.model.pos.AdvancePaymentPerTaxDto;

@Slf4j
public class FillAdvancePaymentUsagePresenter extends CloseablePresenter {

    @FXML
    private StackPane container;
    @FXML
    private VBox availablePerTaxesContainer;
    @FXML
    private LabelDisplay transactionNumber;

    /**
     * Ddv entries supplied by the caller; used only to compute each row's pre-set gross.
     */
    private List<Ddv> neededDdvs;
    private AdvancePaymentDto selectedAdvancePayment;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        setFocus(availablePerTaxesContainer);
    }

    public void setSelectedAdvancePayment(AdvancePaymentDto selectedAdvancePayment, List<Ddv> neededDdvs) {
        this.selectedAdvancePayment = selectedAdvancePayment;
        this.neededDdvs = neededDdvs;
        this.transactionNumber.setText(selectedAdvancePayment.getAdvPayTransactionNumber());
        fillOptions();
    }

    private void fillOptions() {
        // Clearing first lets a repeated call replace the rows instead of appending to them.
        availablePerTaxesContainer.getChildren().clear();
        for (AdvancePaymentPerTaxDto perTax : selectedAdvancePayment.getPerTaxes()) {
            AdvancePaymentTaxView view = new AdvancePaymentTaxView();
            // Rows here follow the payment's tax rates one to one, so they get no remove button.
            view.removeDeleteOption();

            // The view subtracts soFarUsedAmount from the gross base, so a missing value is set to
            // zero on the DTO itself before the view reads it.
            if (perTax.getSoFarUsedAmount() == null) {
                perTax.setSoFarUsedAmount(BigDecimal.ZERO);
            }

            view.setAdvancePaymentPerTax(perTax);

            // Must follow setAdvancePaymentPerTax: that call attaches the listeners, so this gross
            // value also updates the net field. In reverse order, the needed gross would be
            // overwritten by the full remaining amount.
            view.setNeeded(AdvancePaymentUtil.getNeededGrossValue(perTax, this.neededDdvs));
            availablePerTaxesContainer.getChildren().add(view);
        }
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("insertAmountToUseUC");
    }

    @Override
    public void editClicked(ActionEvent actionEvent) {
        // The per-tax objects written here are the ones taken from
        // selectedAdvancePayment.getPerTaxes() in fillOptions; the instanceof check skips any
        // other node in the container.
        for (Node node : availablePerTaxesContainer.getChildren()) {
            if (node instanceof AdvancePaymentTaxView) {
                AdvancePaymentTaxView view = (AdvancePaymentTaxView) node;

                view.getAdvancePaymentPerTax().setUsedNetAmount(view.getRequestedNetAmount());
                view.getAdvancePaymentPerTax().setUsedAmount(view.getRequestedAmount());
            }
        }

        // The listener is optional; without one the amounts are still written to the DTOs and the
        // view closes.
        if (getActionListener() != null) {
            getActionListener().added(selectedAdvancePayment);
        }

        closeView();
    }

    @Override
    public Pane getContainer() {
        return container;
    }

}
