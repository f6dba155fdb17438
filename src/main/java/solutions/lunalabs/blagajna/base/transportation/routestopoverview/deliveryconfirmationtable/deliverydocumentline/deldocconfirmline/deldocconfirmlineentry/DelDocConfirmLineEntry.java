/*
 * Displays one confirmation entry as a row of labels: quantity, temperature, localized type and
 * comment. The labels come from "DelDocConfirmLineEntry.fxml" and are filled once, at
 * construction.
 */
package solutions.lunalabs.blagajna.base.transportation.routestopoverview.deliveryconfirmationtable.deliverydocumentline.deldocconfirmline.deldocconfirmlineentry;

import javafx.fxml.FXML;
import javafx.scene.control.Label;
import javafx.scene.layout.HBox;

import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.structures.general.LFXMLLoader;
import solutions.lunalabs.hermes.common.gui.structures.general.Validator;
import solutions.lunalabs.hermes.model.transportation.DeliveryConfirmationLineEntryDto;
import solutions.lunalabs.hermes.utils.DecimalUtil;

public class DelDocConfirmLineEntry extends HBox implements Validator {

    @FXML
    private Label conLineEntryQty;

    @FXML
    private Label conLineEntryTemp;

    @FXML
    private Label conLineEntryType;

    @FXML
    private Label conLineEntryComment;


    private Double inputWidth;
    private DeliveryConfirmationLineEntryDto dto;

    public DelDocConfirmLineEntry(final DeliveryConfirmationLineEntryDto dto) {
        this.dto = dto;
        LFXMLLoader.loadRoot("DelDocConfirmLineEntry.fxml", this);
        setFields();
    }

    private void setFields() {
        // A null dto is the blank placeholder that DelDocConfirmLine creates for lines without
        // entries. In that case the labels keep whatever text the FXML gives them.
        if (this.dto != null) {
            this.conLineEntryQty.setText(DecimalUtil.formatBigDecimal(this.dto.getQty()));
            // Temperature is formatted with an extra argument of 1, unlike the quantity above it.
            this.conLineEntryTemp.setText(DecimalUtil.formatBigDecimal(this.dto.getTemperature(), 1));
            // The line type provides a label key, and Lbl.forKey turns that key into the text
            // shown.
            this.conLineEntryType.setText(Lbl.forKey(this.dto.getLineType().getLabel()));
            this.conLineEntryComment.setText(this.dto.getComment());
        }
    }

    /**
     * Passing null records null but does not undo sizes applied by an earlier call.
     */
    public void setInputWidth(final Double inputWidth) {
        this.inputWidth = inputWidth;

        if (inputWidth != null) {
            this.setMinWidth(inputWidth);
            this.setPrefWidth(inputWidth);
            this.setMaxWidth(inputWidth);
        }
    }

    public Double getInputWidth() {
        return inputWidth;
    }

    @Override
    public boolean validate() {
        return true;
    }
}
