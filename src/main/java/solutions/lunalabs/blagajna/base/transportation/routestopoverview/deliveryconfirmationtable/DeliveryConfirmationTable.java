/*
 * Lists a route stop's delivery confirmations as one RouteStopDelDocLineRow per confirmation,
 * inside a VBox whose layout comes from DeliveryConfirmationTable.fxml. Every row gets the same
 * remove and move listeners, and either may be null. The rows are built once, in the constructor,
 * so showing new data means building a new table.
 */
package solutions.lunalabs.blagajna.base.transportation.routestopoverview.deliveryconfirmationtable;

import java.util.List;
import java.util.stream.Collectors;

import javafx.fxml.FXML;
import javafx.scene.layout.VBox;

import solutions.lunalabs.blagajna.base.transportation.routestopoverview.deliveryconfirmationtable.deliverydocumentline.RouteStopDelDocLineRow;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.LineMoveListener;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.LineRemoveListener;
import solutions.lunalabs.hermes.common.gui.structures.general.LFXMLLoader;
import solutions.lunalabs.hermes.common.gui.structures.general.Validator;
import solutions.lunalabs.hermes.model.transportation.DeliveryConfirmationDto;

public class DeliveryConfirmationTable extends VBox implements Validator {

    @FXML private VBox rows;

    /**
     * Null means no fixed width has been set.
     */
    private Double inputWidth;
    private final List<DeliveryConfirmationDto> confirmationDtos;
    private final LineRemoveListener<DeliveryConfirmationDto> lineRemoveListener;
    private final LineMoveListener<DeliveryConfirmationDto> lineMoveListener;

    public DeliveryConfirmationTable(List<DeliveryConfirmationDto> confirmationDtos, LineRemoveListener<DeliveryConfirmationDto> lineRemoveListener, LineMoveListener<DeliveryConfirmationDto> moveListener) {
        this.confirmationDtos = confirmationDtos;
        this.lineRemoveListener = lineRemoveListener;
        this.lineMoveListener = moveListener;
        // Loading the FXML has to come before setFields, because the rows container is only
        // injected by the loader.
        LFXMLLoader.loadRoot("DeliveryConfirmationTable.fxml", this);
        setFields();
    }

    private void setFields(){
        // Rows keep the order of the given list; an empty list gives an empty table.
        this.rows.getChildren().addAll(
                confirmationDtos.stream().map(dto -> new RouteStopDelDocLineRow(dto, lineRemoveListener, lineMoveListener)).collect(Collectors.toList())
        );
    }

    /**
     * A non-null value sets the minimum, preferred and maximum width to the same number, which
     * fixes the width; null is stored but leaves the earlier sizes in place.
     */
    public void setInputWidth(Double inputWidth) {
        this.inputWidth = inputWidth;
        if(inputWidth != null)
        {
            setMinWidth(inputWidth);
            setPrefWidth(inputWidth);
            setMaxWidth(inputWidth);
        }
    }

    public Double getInputWidth() {
        return this.inputWidth;
    }

    @Override
    public boolean validate() {
        // There is nothing to check, so the table always reports itself as valid.
        return true;
    }
}
