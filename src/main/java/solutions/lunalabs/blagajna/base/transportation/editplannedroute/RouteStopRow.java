/*
 * A fixed-width, display-only row of the stop list showing a stop's sequence with a trailing dot,
 * its location text and a remove button. The layout comes from RouteStopRow.fxml, loaded with this
 * object as root, which fills the @FXML fields. Text is set only in the constructor, so a changed
 * sequence appears only when the list creates a new row, as refreshList does.
 */
package solutions.lunalabs.blagajna.base.transportation.editplannedroute;

import com.jfoenix.controls.JFXButton;

import javafx.fxml.FXML;
import javafx.scene.control.Label;
import javafx.scene.layout.HBox;
import javafx.scene.layout.StackPane;

import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.LineRemoveListener;
import solutions.lunalabs.hermes.common.gui.structures.general.LFXMLLoader;
import solutions.lunalabs.hermes.common.gui.structures.general.Validator;
import solutions.lunalabs.hermes.model.transportation.RouteStopSimpleDto;

public class RouteStopRow extends HBox implements Validator {
    @FXML private HBox firstRow;
    @FXML private Label sequence;
    @FXML private Label locationPoi;
    @FXML private StackPane removeContainer;

    private JFXButton removeBtn;
    private Double inputWidth;

    private RouteStopSimpleDto lineDto;

    public RouteStopRow(RouteStopSimpleDto lineDto, LineRemoveListener<RouteStopSimpleDto> lineRemoveListener) {
        this.lineDto = lineDto;

        // This must run before any @FXML field is used; removeContainer and the labels are not
        // injected until the load.
        LFXMLLoader.loadRoot("RouteStopRow" + ".fxml", this);

        removeBtn = Components.buttonRemove();
        // With a null listener the remove button is still shown but does nothing.
        if (lineRemoveListener != null) {
            removeBtn.setOnAction((event) -> lineRemoveListener.lineRemove(lineDto));
        }
        removeContainer.getChildren().add(removeBtn);

        setInputWidth(300.0);
        setFields();
    }

    private void setFields() {
        sequence.setText(lineDto.getSequence() + ".");
        locationPoi.setText(lineDto.getLocationText());
    }

    /**
     * The row has no editable input, so there is nothing that can fail.
     */
    @Override public boolean validate() {
        return true;
    }

    /**
     * A null width is stored, but the current sizes are left unchanged. A non-null width fixes
     * min, preferred and max width to that value.
     */
    public void setInputWidth(Double inputWidth) {
        this.inputWidth = inputWidth;
        if (inputWidth != null) {
            setMinWidth(inputWidth);
            setPrefWidth(inputWidth);
            setMaxWidth(inputWidth);
        }
    }

    public Double getInputWidth() {
        return inputWidth;
    }
}
