/*
 * A single label used as a clickable item. The FXML supplies the label, setInputWidth pins its
 * min, preferred and max width to one value, and setOnClick installs the handler on the label
 * rather than on the whole row.
 */
package solutions.lunalabs.hermes.common.gui.structures.general.input;

import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.scene.control.Label;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.HBox;

import solutions.lunalabs.hermes.common.gui.structures.general.LFXMLLoader;

public class HorizontalSelectableItem extends HBox {

  @FXML
  private Label label;

  private Double inputWidth;

  public HorizontalSelectableItem() {
    LFXMLLoader.loadRoot("HorizontalSelectableItem.fxml", this);
  }

  public String getLabel() {
    return label.getText();
  }

  public void setLabel(String text) {
    label.setText(text);
  }

  public void setInputWidth(Double inputWidth) {
    this.inputWidth = inputWidth;
    // A null width is stored and returned by getInputWidth but leaves the label's current sizing
    // unchanged.
    if (inputWidth != null) {
      label.setMinWidth(inputWidth);
      label.setPrefWidth(inputWidth);
      label.setMaxWidth(inputWidth);
    }
  }

  public Double getInputWidth() {
    return inputWidth;
  }

  public void setOnClick(EventHandler<? super MouseEvent> handler) {
    label.setOnMouseClicked(handler);
  }
}
