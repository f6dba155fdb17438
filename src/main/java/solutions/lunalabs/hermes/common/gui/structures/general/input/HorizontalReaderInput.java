/*
 * A labelled text field with a scanner icon beside it and an optional mandatory marker. The
 * constructor loads the FXML, shows the icon at 26x26 and hides the marker until
 * setMandatory(true) is called. setValue/getValue and setText/getText both read and write the same
 * inner field, so either pair can be used.
 */
package solutions.lunalabs.hermes.common.gui.structures.general.input;

import com.jfoenix.controls.JFXTextField;

import javafx.fxml.FXML;
import javafx.scene.control.Label;
import javafx.scene.image.ImageView;
import javafx.scene.layout.HBox;

import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.structures.general.LFXMLLoader;
import solutions.lunalabs.hermes.common.gui.structures.general.Validator;

public class HorizontalReaderInput extends HBox implements Validator {

  @FXML
  private HBox labelHolder;

  @FXML
  private Label mandatoryField;

  private boolean mandatory;

  @FXML
  private Label label;

  @FXML
  private JFXTextField content;

  @FXML
  private ImageView imageView;

  private Double inputWidth;

  public HorizontalReaderInput() {
    LFXMLLoader.loadRoot("HorizontalReaderInput.fxml", this);

    // The fit size is set explicitly so the icon occupies a fixed 26x26 box whatever the image's
    // own size.
    imageView.setImage(Components.scanner);
    imageView.setFitHeight(26);
    imageView.setFitWidth(26);

    mandatory = false;
    // The marker starts detached to match mandatory=false. setMandatory adds or removes it only
    // when the flag actually flips, so it is never added twice.
    labelHolder.getChildren().remove(mandatoryField);
  }

  public String getLabel() {
    return label.getText();
  }

  public void setLabel(String text) {
    label.setText(text);
  }

  public void setEditable(boolean b) {
    content.setEditable(b);
  }

  public boolean getEditable() {
    return content.isEditable();
  }

  public void setInputWidth(Double inputWidth) {
    this.inputWidth = inputWidth;
    if (inputWidth != null) {
      content.setMinWidth(inputWidth);
      content.setPrefWidth(inputWidth);
      content.setMaxWidth(inputWidth);
    }
  }

  public void setText(String text) {
    this.content.setText(text);
  }


  /**
   * Removes the icon from this row and pins the field width at 200 through setInputWidth, so
   * getInputWidth then reports 200. A second call finds no icon to remove.
   */
  public void disableImage() {
    this.getChildren().remove(imageView);
    this.setInputWidth(200d);
  }

  public String getText() {
    return content.getText();
  }

  public void setPromptText(String propmptText) {
    content.setPromptText(propmptText);
  }

  public String getPromptText() {
    return content.getPromptText();
  }


  public Double getInputWidth() {
    return inputWidth;
  }

  public JFXTextField getTextField() {
    return content;
  }

  public ImageView getImageView() {
    return imageView;
  }

  public void setValue(String value) {
    content.setText(value);
  }

  public String getValue() {
    return content.getText();
  }

  public void setMandatory(boolean mandatory) {
    if (mandatory && !this.mandatory) {
      labelHolder.getChildren().add(mandatoryField);
    } else if (!mandatory && this.mandatory) {
      labelHolder.getChildren().remove(mandatoryField);
    }
    this.mandatory = mandatory;
  }

  public boolean isMandatory() {
    return mandatory;
  }

  /** A mandatory field fails while its text is empty. */
  @Override
  public boolean validate() {
    // Text made only of whitespace also fails, because it is trimmed first. A field that is not
    // mandatory always passes.
    return !mandatory || (content.getText() != null && !content.getText().trim().isEmpty());
  }
}
