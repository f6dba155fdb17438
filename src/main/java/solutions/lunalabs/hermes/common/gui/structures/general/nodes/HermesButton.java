/*
 * Wraps a JFXButton loaded from FXML together with a rectangle whose size is bound to stay 5
 * pixels smaller than the button, and whose mouse enter, exit and click events are passed on to
 * the button. Text, action handler and style classes are read and written straight on the inner
 * button. The tooltip is installed on the rectangle instead. The FXML root load must come first in
 * the constructor because it fills the button and clickArea fields that the bindings and handlers
 * use.
 */
package solutions.lunalabs.hermes.common.gui.structures.general.nodes;

import com.jfoenix.controls.JFXButton;

import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.scene.control.Tooltip;
import javafx.scene.layout.StackPane;
import javafx.scene.shape.Rectangle;

import lombok.Getter;

import solutions.lunalabs.hermes.common.gui.structures.general.LFXMLLoader;

/**
 * A button loaded from FXML with a rectangle area on top of it, slightly smaller than the button, which forwards mouse
 * enter, exit and click events to the button.
 */
public class HermesButton extends StackPane {
    @FXML
    @Getter
    private JFXButton button;
    @FXML
    private Rectangle clickArea;


    public HermesButton() {
        LFXMLLoader.loadRoot("HermesButton.fxml", this);
        // The bindings follow later resizes, so a 100 by 30 button always gets a 95 by 25 area.
        clickArea.widthProperty().bind(button.widthProperty().subtract(5));
        clickArea.heightProperty().bind(button.heightProperty().subtract(5));
        clickArea.setOnMouseEntered(event -> {
            button.fireEvent(event);
        });
        clickArea.setOnMouseExited(event -> {
            button.fireEvent(event);
        });
        clickArea.setOnMouseClicked(event -> {
            // The action handler is called directly with a null event, so handlers set through
            // setOnAction get no event object from a rectangle click; the mouse event is then
            // forwarded as well.
            button.getOnAction().handle(null);
            button.fireEvent(event);
        });
    }

    public final void setOnAction(EventHandler<ActionEvent> value) {
        button.setOnAction(value);
    }

    public final EventHandler<ActionEvent> getOnAction() {
        return button.getOnAction();
    }

    public void setText(String text) {
        button.setText(text);
    }

    public String getText() {
        return button.getText();
    }

    public final ObservableList<String> getButtonStyleClass() {
        return button.getStyleClass();
    }

    public void setTooltip(String hint) {
        // The tooltip goes on the rectangle rather than the button.
        Tooltip.install(clickArea, new Tooltip(hint));
    }

}
