/*
 * A labelled password field with a length cap, an optional mandatory marker, and validation that
 * gathers error texts from added SpecialValidators. The constructor loads the FXML and then
 * detaches the mandatory marker and the error label from their containers. setMandatory and
 * validate re-attach them only when needed, so the node tree mirrors the current state. On failure
 * validate() puts the "redborder" style class on the labels container, and on success it takes it
 * off.
 */
package solutions.lunalabs.hermes.common.gui.structures.general.input;

import com.jfoenix.controls.JFXPasswordField;

import java.util.ArrayList;
import java.util.List;

import javafx.beans.property.ObjectPropertyBase;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.scene.control.Label;
import javafx.scene.input.KeyEvent;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

import solutions.lunalabs.blagajna.model.customer.customfields.ObjectCustomField;
import solutions.lunalabs.hermes.common.gui.structures.general.LFXMLLoader;
import solutions.lunalabs.hermes.common.gui.structures.general.SpecialValidator;
import solutions.lunalabs.hermes.common.gui.structures.general.Validator;

public class HorizontalPasswordInput extends HBox implements Validator {

  @FXML
  private HBox labelHolder;

  @FXML
  private Label mandatoryField;

  private boolean mandatory;

  @FXML
  private VBox labelsContainer;

  @FXML
  private Label label;

  @FXML
  private Label errorMessage;


  @FXML
  private JFXPasswordField content;

  private Double inputWidth;

  private final ChangeListener<String> textLengthLimit;

  private ObjectPropertyBase<EventHandler<KeyEvent>> contentKeyEvent;

  /**
   * The limit is read on every text change. A new value from setMaxLength therefore trims existing
   * text only at the next edit.
   */
  private int maxLength;

  private final List<SpecialValidator> specialValidators;

  private ObjectCustomField objectCustomField;

  public HorizontalPasswordInput() {
    LFXMLLoader.loadRoot("HorizontalPasswordInput.fxml", this);
    // The default cap is 255 characters.
    maxLength = 255;

    textLengthLimit = new ChangeListener<String>() {
      @Override
      public void changed(final ObservableValue<? extends String> ov, final String oldValue, final String newValue) {
        // Truncating through setText fires this listener once more. That second pass sees length
        // equal to maxLength and stops, so pasting 300 characters keeps the first 255.
        if (content.getText() != null && content.getText().length() > maxLength) {
          String s = content.getText().substring(0, maxLength);
          content.setText(s);
        }
      }
    };
    content.textProperty().addListener(textLengthLimit);

    // Key-released events go to the handler held in the property given to setOnTextChange. The
    // property is read at each event, so swapping it takes effect at once.
    content.setOnKeyReleased(event -> {
      if (contentKeyEvent != null) {
        contentKeyEvent.getValue().handle(event);
      }
    });

    mandatory = false;
    // The marker starts detached to match mandatory=false. setMandatory adds it only on a
    // false-to-true change and removes it only on a true-to-false change, so it is never added
    // twice.
    labelHolder.getChildren().remove(mandatoryField);

    specialValidators = new ArrayList<>();
    // The error label stays detached until validate has a message to show.
    labelsContainer.getChildren().remove(errorMessage);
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


  public void setText(String text) {
    content.setText(text);
  }

  public String getText() {
    return content.getText();
  }

  public void setInputWidth(Double inputWidth) {
    this.inputWidth = inputWidth;
    if (inputWidth != null) {
      content.setMinWidth(inputWidth);
      content.setPrefWidth(inputWidth);
      content.setMaxWidth(inputWidth);
    }
  }

  public void setMaxLength(int maxLength) {
    this.maxLength = maxLength;
  }

  public int getMaxLength() {
    return this.maxLength;
  }

  public Double getInputWidth() {
    return inputWidth;
  }

  public JFXPasswordField getTextField() {
    return content;
  }

  public void setPromptText(String propmptText) {
    content.setPromptText(propmptText);
  }

  public String getPromptText() {
    return content.getPromptText();
  }

  public void setEditable(boolean b) {
    content.setEditable(b);
  }

  public boolean getEditable() {
    return content.isEditable();
  }

  /**
   * The parameter is a boxed Boolean, so a call with a primitive boolean resolves to
   * Node.setDisable(boolean) and disables the whole row. Only a Boolean argument reaches this
   * method, which disables just the password field.
   */
  public void setDisable(Boolean disable){
    content.setDisable(disable);
  }

  public boolean getDisabled(){
    return content.isDisabled();
  }

  public Integer getInteger() {
    // Integer.parseInt throws NumberFormatException on empty or non-numeric text.
    return Integer.parseInt(content.getText());
  }

  public void setOnTextChange(ObjectPropertyBase<EventHandler<KeyEvent>> contentKeyEvent) {
    this.contentKeyEvent = contentKeyEvent;
  }

  public ObjectPropertyBase<EventHandler<KeyEvent>> getOnTextChange() {
    return contentKeyEvent;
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

  public void addSpecialValidator(SpecialValidator validator) {
    specialValidators.add(validator);
  }

  @Override
  public boolean validate() {
    boolean allOk = true;
    // Whitespace-only text counts as empty. A failed mandatory check adds no message, only the red
    // border.
    if (mandatory && (content.getText() == null || content.getText().trim().isEmpty())) {
      allOk = false;
    }

    StringBuilder sb = new StringBuilder();

    // Every validator runs even after one fails, so all messages are collected, one per line.
    for (SpecialValidator specialValidator : specialValidators) {
      if (!specialValidator.validate()) {
        allOk = false;
        if (sb.length() > 0) {
          sb.append("\n");
        }

        sb.append(specialValidator.errorDescription());
      }
    }

    if (sb.length() > 0) {
      // The containment check prevents adding the same node twice, which JavaFX rejects as a
      // duplicate child.
      if (!labelsContainer.getChildren().contains(errorMessage)) {
        labelsContainer.getChildren().add(errorMessage);
      }
      errorMessage.setText(sb.toString());
    } else {
      labelsContainer.getChildren().remove(errorMessage);
    }

    if (allOk) {
      labelsContainer.getStyleClass().remove("redborder");
      return true;
    } else {
      // The containment check keeps the class listed once, because remove() takes away a single
      // occurrence.
      if (!labelsContainer.getStyleClass().contains("redborder")) {
        labelsContainer.getStyleClass().add("redborder");
      }
      return false;
    }


  }

}
