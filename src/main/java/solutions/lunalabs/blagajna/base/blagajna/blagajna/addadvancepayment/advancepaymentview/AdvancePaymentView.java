/*
 * Row view for one chosen advance payment. It shows the transaction number, one sub-view for each
 * tax portion and a remove button. The layout comes from FXML, and the button is appended after
 * it. Clicks on the button go to whatever handler was last set through setRemoveAction.
 */
package solutions.lunalabs.blagajna.base.blagajna.blagajna.addadvancepayment.advancepaymentview;

import com.jfoenix.controls.JFXButton;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

import lombok.extern.slf4j.Slf4j;

import solutions.lunalabs.blagajna.base.blagajna.blagajna.addadvancepayment.simpleadvpaytaxview.SimpleAdvPayTaxView;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.structures.general.LFXMLLoader;
import solutions.lunalabs.hermes.common.gui.structures.general.overview.LabelDisplay;
import solutions.lunalabs.hermes.model.pos.AdvancePaymentDto;
import solutions.lunalabs.hermes.model.pos.AdvancePaymentPerTaxDto;

@Slf4j
public class AdvancePaymentView extends HBox {

    @FXML private LabelDisplay advTransNumber;
    @FXML private LabelDisplay availableAmount;
    @FXML private VBox perTax;

    private JFXButton remove;

    private AdvancePaymentDto advancePaymentDto;

    private EventHandler<ActionEvent> removeAction;

    public AdvancePaymentView() {
        // loadRoot makes this object the FXML root, filling the @FXML fields before the button is
        // created; the button is added afterwards, so it sits last in the row.
        LFXMLLoader.loadRoot("AdvancePaymentView.fxml", this);
        remove = Components.buttonRemove();
        this.getChildren().add(remove);
        // removeAction is read at click time, so it can be set any time after construction; until
        // then, clicks do nothing.
        remove.setOnAction(event -> {
            if (removeAction != null) {
                removeAction.handle(event);
            }
        });
    }

    public void setAdvancePayment(AdvancePaymentDto advancePaymentDto) {
        this.advancePaymentDto = advancePaymentDto;
        advTransNumber.setText(advancePaymentDto.getAdvPayTransactionNumber());
        // Clearing first lets setAdvancePayment be called again without duplicate tax rows; a null
        // per-tax list leaves the section empty.
        perTax.getChildren().clear();
        if (advancePaymentDto.getPerTaxes() != null) {
            for (AdvancePaymentPerTaxDto perTaxDto : advancePaymentDto.getPerTaxes()) {
                SimpleAdvPayTaxView taxView = new SimpleAdvPayTaxView();
                taxView.setAdvancePaymentPerTax(perTaxDto);
                perTax.getChildren().add(taxView);
            }
        }
    }

    public void setRemoveAction(EventHandler<ActionEvent> removeAction) {
        this.removeAction = removeAction;
    }

    /**
     * Only detaches the button from the row; any handler set earlier stays stored but can no
     * longer be triggered.
     */
    public void removeRemoveButton() {
        this.getChildren().remove(remove);
    }
}
