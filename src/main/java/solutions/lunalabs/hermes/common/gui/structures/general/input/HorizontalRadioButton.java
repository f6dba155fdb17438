/*
 * A radio button with a clickable label and a second label whose width follows setInputWidth.
 * After loading the layout from FXML, the wrapper forwards selection, toggle group and editability
 * to the inner RadioButton.
 */
package solutions.lunalabs.hermes.common.gui.structures.general.input;

import javafx.fxml.FXML;
import javafx.scene.control.Label;
import javafx.scene.control.RadioButton;
import javafx.scene.control.ToggleGroup;
import javafx.scene.layout.HBox;

import solutions.lunalabs.hermes.common.gui.structures.general.LFXMLLoader;

public class HorizontalRadioButton extends HBox {

  @FXML
  private HBox componentsContainer;

  @FXML
  private Label label;

  @FXML
  private RadioButton radioButton;

  @FXML
  private Label label2;

  private Double inputWidth;

  public HorizontalRadioButton() {
    LFXMLLoader.loadRoot("HorizontalRadioButton.fxml", this);

    // A label click only ever selects the button and never deselects it.
    label.setOnMouseClicked(event -> radioButton.setSelected(true));
    radioButton.getStyleClass().add("radio-button-normal");
  }

  public HBox getComponentsContainer() {
    return componentsContainer;
  }

  public void setToggleGroup(ToggleGroup toggleGroup) {
    radioButton.setToggleGroup(toggleGroup);
  }

  public void setSelected(boolean selected) {
    radioButton.setSelected(selected);
  }

  public boolean isSelected() {
    return radioButton.isSelected();
  }

  public RadioButton getRadioButton() {
    return radioButton;
  }

  public String getLabel() {
    return label.getText();
  }

  public Label getLabelComponent() {
    return label;
  }

  public void setLabel(String text) {
    label.setText(text);
  }

  public void setInputWidth(Double inputWidth) {
    this.inputWidth = inputWidth;
    if (inputWidth != null) {
      // The second label gets the given width minus 24, so 200 gives 176.
      label2.setMinWidth(inputWidth - 24);
      label2.setPrefWidth(inputWidth - 24);
      label2.setMaxWidth(inputWidth - 24);
    }
  }

  public Double getInputWidth() {
    return inputWidth;
  }

  /**
   * Editability maps to disabling both the button and the label, so a read-only row also ignores
   * label clicks. getEditable reads only the button.
   */
  public void setEditable(boolean b) {
    radioButton.setDisable(!b);
    label.setDisable(!b);
  }

  public boolean getEditable()  {
    return !radioButton.isDisabled();
  }
}
