/*
 * Dialog presenter that edits a bill row's reverse-VAT flag and added description. setHolder
 * copies the transaction item's values into the checkbox and text area. When edit is clicked and
 * validation passes, the values are written back into that same transaction item, the view closes,
 * and the registered event listener, if any, is notified.
 */
package solutions.lunalabs.blagajna.base.blagajna.blagajna.racun.editbillitemattributes;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;

import solutions.lunalabs.blagajna.base.blagajna.blagajna.racun.BillItemHolder;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalCheckboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextAreaDtoInput;
import solutions.lunalabs.hermes.common.gui.util.FormattingUtil;
import solutions.lunalabs.hermes.utils.BooleanUtils;

public class EditBillItemAttributesPresenter extends CloseablePresenter {

    @FXML private StackPane container;
    @FXML private HorizontalCheckboxDtoInput article76a;
    @FXML private HorizontalCheckboxDtoInput specialTaxRule;
    @FXML private HorizontalCheckboxDtoInput nontaxable;
    @FXML private HorizontalTextAreaDtoInput description;
    @FXML private JFXButton close;
    @FXML private JFXButton edit;

    /*      Non Gui Components      */
    private BillItemHolder holder;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        setWrappedElements();
        // The close button gets initial focus, so keyboard confirmation closes the dialog rather
        // than applying changes.
        setFocus(close);
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("editBillItemAttributesUC");
    }

    private void setWrappedElements() {
        FormattingUtil.wrapLabeled(close, true, 0);
        FormattingUtil.wrapLabeled(edit, true, 0);
    }

    @Override
    public Pane getContainer() {
        return container;
    }

    public void setHolder(BillItemHolder holder) {
        this.holder = holder;
        // updateFields writes into FXML-injected controls, so this must be called after the view
        // has been loaded.
        updateFields();
    }

    private void updateFields() {
        // A null holder, or one with only a free text, leaves the controls at their defaults.
        if (holder != null && holder.getTransactionItem() != null) {
            article76a.setSelected(BooleanUtils.isTrue(holder.getTransactionItem().getReverseVat()));
            description.setText(holder.getTransactionItem().getAddedDescription());
        }
    }

    private void attachValues() {
        // This requires a holder with a transaction item, because unlike updateFields it does no
        // null check. Only the flag is stored here; switching the vat itself is done by
        // RacunUtil.updateTransactionItemValues.
        holder.getTransactionItem().setReverseVat(article76a.isSelected());
        holder.getTransactionItem().setAddedDescription(description.getText());
    }

    @Override
    public void editClicked(ActionEvent actionEvent) {
        // When validation fails, nothing is written back and the item keeps its previous values.
        if (validateFields(this)) {
            attachValues();
            closeView();
            // The values are attached before the listener is notified, so the listener sees the
            // updated item.
            if (getEventListener() != null) {
                getEventListener().handle();
            }
        }
    }
}
