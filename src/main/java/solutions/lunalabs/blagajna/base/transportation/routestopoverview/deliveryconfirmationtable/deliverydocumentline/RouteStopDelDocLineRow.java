/*
 * Builds the display row for one delivery confirmation: loads its layout from
 * "RouteStopDelDocLineRow.fxml", puts action buttons or fixed-width spacers on its left edge,
 * shows the document id, and stacks one DelDocConfirmLine per confirmed line. The remove and move
 * callbacks get the same dto the row was built from. The dto must be assigned before setFields
 * runs, because setFields reads both the dto and the FXML-bound labels.
 */
package solutions.lunalabs.blagajna.base.transportation.routestopoverview.deliveryconfirmationtable.deliverydocumentline;

import com.jfoenix.controls.JFXButton;

import java.util.Comparator;

import javafx.fxml.FXML;
import javafx.scene.control.Label;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

import solutions.lunalabs.blagajna.base.transportation.routestopoverview.deliveryconfirmationtable.deliverydocumentline.deldocconfirmline.DelDocConfirmLine;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.LineMoveListener;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.LineRemoveListener;
import solutions.lunalabs.hermes.common.gui.structures.general.LFXMLLoader;
import solutions.lunalabs.hermes.common.gui.structures.general.Validator;
import solutions.lunalabs.hermes.model.transportation.DeliveryConfirmationDto;
import solutions.lunalabs.hermes.utils.DeliveryDocumentUtil;

public class RouteStopDelDocLineRow extends HBox implements Validator {

    @FXML
    private Label documentId;

    @FXML
    private VBox deliveryDocumentLines;

    private Double inputWidth;

    private DeliveryConfirmationDto dto;

    /**
     * Every insert goes to child index 0, so the last one added ends up leftmost. With both
     * listeners the order is move, delete, then the FXML content. A missing listener gets a
     * 30-pixel spacer in its place. A delivered document gets one 64-pixel spacer and no buttons,
     * so its rows cannot be removed or moved from here.
     */
    public RouteStopDelDocLineRow(
            final DeliveryConfirmationDto dto,
            final LineRemoveListener<DeliveryConfirmationDto> lineRemoveListener,
            final LineMoveListener<DeliveryConfirmationDto> lineMoveListener) {
        this.dto = dto;
        LFXMLLoader.loadRoot("RouteStopDelDocLineRow.fxml", this);

        if (!DeliveryDocumentUtil.isDelivered(dto.getDeliveryDocument())) {
            if (lineRemoveListener != null) {
                final JFXButton delete = Components.buttonRemove();
                delete.setOnAction(event -> lineRemoveListener.lineRemove(dto));
                this.getChildren().add(0, delete);
            } else {
                addEmpty(30.0);
            }

            if (lineMoveListener != null) {
                final JFXButton move = Components.buttonMove();
                move.setOnAction(event -> lineMoveListener.lineToMove(dto));
                this.getChildren().add(0, move);
            } else {
                addEmpty(30.0);
            }
        } else {
            addEmpty(64.0);
        }

        setFields();
    }

    /**
     * Setting min and max to the same value pins the spacer's width, so the row does not resize
     * it.
     */
    private void addEmpty(final double width) {
        final Label label = new Label("");
        label.setMinWidth(width);
        label.setMaxWidth(width);
        this.getChildren().add(0, label);
    }

    private void setFields() {
        this.documentId.setText(DeliveryDocumentUtil.getDocumentId(this.dto.getDeliveryDocument()));
        // Sorting happens on the stream, so the dto's own list keeps its order; only the display
        // is ordered. For example, lines at positions 3, 1, 2 appear as 1, 2, 3.
        this.dto.getConfirmedLines().stream()
                .sorted(Comparator.comparingInt(o -> o.getDeliveryDocumentLine().getPosition()))
                .forEach(cl -> deliveryDocumentLines.getChildren().add(new DelDocConfirmLine(cl)));
    }

    /**
     * A null width is stored, but the sizes set by an earlier call stay in place.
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
