/*
 * Renders one delivery-document line: its position, description, formatted quantity and unit of
 * measure, followed by a vertical list of DelDocConfirmLineEntry rows, one per entry in the dto.
 * The dto is stored before the FXML is loaded, and setFields runs only after loading, once the
 * bound labels and the entries box exist.
 */
package solutions.lunalabs.blagajna.base.transportation.routestopoverview.deliveryconfirmationtable.deliverydocumentline.deldocconfirmline;

import javafx.fxml.FXML;
import javafx.scene.control.Label;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

import solutions.lunalabs.blagajna.base.transportation.routestopoverview.deliveryconfirmationtable.deliverydocumentline.deldocconfirmline.deldocconfirmlineentry.DelDocConfirmLineEntry;
import solutions.lunalabs.hermes.common.gui.structures.general.LFXMLLoader;
import solutions.lunalabs.hermes.common.gui.structures.general.Validator;
import solutions.lunalabs.hermes.model.transportation.DeliveryConfirmationLineDto;
import solutions.lunalabs.hermes.utils.DecimalUtil;

public class DelDocConfirmLine extends HBox implements Validator {

    @FXML
    private Label delLinePos;

    @FXML
    private Label delLineDesc;

    @FXML
    private Label delLineQty;

    @FXML
    private Label delLineUom;

    @FXML
    private VBox entries;

    private Double inputWidth;
    private DeliveryConfirmationLineDto dto;

    public DelDocConfirmLine(final DeliveryConfirmationLineDto dto) {
        this.dto = dto;
        LFXMLLoader.loadRoot("DelDocConfirmLine.fxml", this);
        setFields();
    }

    private void setFields() {
        // Concatenating with an empty string turns the int position into text.
        this.delLinePos.setText("" + this.dto.getDeliveryDocumentLine().getPosition());
        this.delLineDesc.setText(this.dto.getDeliveryDocumentLine().getDescription());
        this.delLineQty.setText(DecimalUtil.formatBigDecimal(this.dto.getDeliveryDocumentLine().getQty()));
        this.delLineUom.setText(this.dto.getDeliveryDocumentLine().getUnitOfMeasure());

        // A null list and an empty list are handled the same way. In both cases the line always
        // shows at least one entry row, built with a null dto so it stays blank.
        if (dto.getEntries() != null && !dto.getEntries().isEmpty()) {
            dto.getEntries().forEach(entry -> entries.getChildren().add(new DelDocConfirmLineEntry(entry)));
        } else {
            // empty placeholder row when the line has no entries
            entries.getChildren().add(new DelDocConfirmLineEntry(null));
        }
    }

    /**
     * A null width is stored, but any sizes set by an earlier call are left unchanged.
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
