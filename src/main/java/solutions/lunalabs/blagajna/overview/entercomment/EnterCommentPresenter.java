/*
 * Popup that asks for one line of comment text and hands confirmation to a caller-supplied
 * handler. Callers set the title, content text, field label, initial text and whether input is
 * mandatory, and read the value back with getComment. Both yesClicked and editClicked validate the
 * fields first, then run the handler and close. A handler that throws leaves the popup open and
 * shows its message in a red snackbar.
 */
package solutions.lunalabs.blagajna.overview.entercomment;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.scene.control.Label;
import javafx.scene.layout.Pane;

import lombok.Setter;

import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.PopupContainer;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.ui.ViewTitle;
import solutions.lunalabs.hermes.utils.StringUtils;

public class EnterCommentPresenter extends CloseablePresenter {

  public PopupContainer container;
  public HorizontalTextDtoInput comment;
  public ViewTitle title;
  public Label txt;
  /**
   * Invoked only after validation passes; the popup closes only if it returns normally.
   */
  @Setter
  private EventHandler okClicked;
  private String componentReadableName;

  @Override
  public void initializePresenter(URL location, ResourceBundle resources) {
    setFocus(comment.getTextField());
  }

  public void setComponentReadableName(String componentReadableName) {
    this.componentReadableName = componentReadableName;
  }

  @Override
  public String getComponentReadableName() {
    // Falls back to the localized comment label when StringUtils.empty reports the set name empty.
    if (StringUtils.empty(componentReadableName)) {
      return Lbl.forKey("commentUC");
    } else {
      return componentReadableName;
    }
  }

  @Override
  public void editClicked(ActionEvent actionEvent) {
    yesClicked(actionEvent);
  }

  @Override
  public Pane getContainer() {
    return null;
  }

  public void setTextFieldLabel(String txt) {
    comment.setLabel(txt);
  }

  public void setComment(String txt) {
    comment.setText(txt);
  }

  public String getComment() {
    return comment.getText();
  }

  public void setContent(String content) {
    txt.setText(content);
  }

  public void removeContentText() {
    // Drops the content label from the popup's fields for prompts that need only the input.
    container.getEditingFields().remove(txt);
  }

  public void setTitle(String titleTxt) {
    title.setLabel(titleTxt);
  }

  public void setMandatory(boolean mandatory) {
    comment.setMandatory(mandatory);
  }

  public void yesClicked(ActionEvent actionEvent) {
    if (validateFields(this)) {
      try {
        okClicked.handle(actionEvent);
        closeView();
      } catch (Exception e) {
        // The exception message is passed to Lbl.forKey as a key, so handlers should throw with a
        // label key.
        Components.showSnackbarRed(Lbl.forKey(e.getMessage()));
      }
    }
  }
}
