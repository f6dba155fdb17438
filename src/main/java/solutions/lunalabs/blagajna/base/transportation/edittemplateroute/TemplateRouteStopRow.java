/*
 * Shows one template route stop as a read-only row: its sequence as "n." and its location text,
 * plus a remove button that reports the stop to the given listener. The layout is loaded from FXML
 * with this row as root, the width is fixed at 300 during construction, and validate always
 * returns true.
 */
package solutions.lunalabs.blagajna.base.transportation.edittemplateroute;

import com.jfoenix.controls.JFXButton;

import javafx.fxml.FXML;
import javafx.scene.control.Label;
import javafx.scene.layout.HBox;
import javafx.scene.layout.StackPane;

import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.LineRemoveListener;
import solutions.lunalabs.hermes.common.gui.structures.general.LFXMLLoader;
import solutions.lunalabs.hermes.common.gui.structures.general.Validator;
import solutions.lunalabs.hermes.model.transportation.TemplateRouteStopSimpleDto;

public class TemplateRouteStopRow extends HBox implements Validator {

    @FXML
    private HBox firstRow;
    @FXML
    private Label sequence;
    @FXML
    private Label locationPoi;
    @FXML
    private StackPane removeContainer;

    private JFXButton removeBtn;
    private Double inputWidth;
    private TemplateRouteStopSimpleDto lineDto;

    public TemplateRouteStopRow(TemplateRouteStopSimpleDto lineDto, LineRemoveListener<TemplateRouteStopSimpleDto> lineRemoveListener) {
        this.lineDto = lineDto;
        // Must run before any @FXML field is used, because the loader injects sequence,
        // locationPoi and removeContainer.
        LFXMLLoader.loadRoot("TemplateRouteStopRow.fxml", this);

        removeBtn = Components.buttonRemove();

        // With no listener the remove button is still shown but does nothing.
        if (lineRemoveListener != null) {
            removeBtn.setOnAction(event -> lineRemoveListener.lineRemove(lineDto));
        }

        removeContainer.getChildren().add(removeBtn);

        setInputWidth(300.0);

        setFields();
    }

    private void setFields() {
        // A sequence of 3 shows "3.". The labels are set only once, so a renumbered stop needs a
        // new row, which refreshList creates.
        sequence.setText(lineDto.getSequence() + ".");
        locationPoi.setText(lineDto.getLocationText());
    }

    public void setInputWidth(Double inputWidth) {
        this.inputWidth = inputWidth;

        // A null width is stored but leaves the row's current size unchanged.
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
        // The row has no editable input, so there is nothing to reject.
        return true;
    }
}
