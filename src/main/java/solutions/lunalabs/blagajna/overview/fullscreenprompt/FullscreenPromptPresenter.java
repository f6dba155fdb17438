/*
 * Full-screen confirmation prompt with a title, a message and yes and no buttons, shown over the
 * application's root stack pane. Callers set texts and optional handlers, may add a cancel button
 * or extra nodes at the top of the editing fields, and may remove buttons or the title. They then
 * call the no-argument attachToView. The inherited attachToView overloads throw, so the prompt
 * cannot go into another pane. Yes and no close the view before running their handler, and cancel
 * only closes.
 */
package solutions.lunalabs.blagajna.overview.fullscreenprompt;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.layout.Pane;
import javafx.scene.layout.VBox;

import solutions.lunalabs.blagajna.JFXBlagajna;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.structures.BasicPresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.PopupContainer;
import solutions.lunalabs.hermes.common.gui.structures.general.ui.ViewTitle;

public class FullscreenPromptPresenter extends BasicPresenter {

  @FXML
  private PopupContainer container;
  @FXML
  private ViewTitle title;
  @FXML
  private Label txt;
  @FXML
  private JFXButton yesBttn;
  @FXML
  private JFXButton noBttn;
  @FXML
  private VBox containerNoBttn;

  /**
   * Both handlers are optional; when one is null its button only closes the prompt.
   */
  private EventHandler okClicked;
  private EventHandler noClicked;

  public void setOkClicked(EventHandler okClicked) {
    this.okClicked = okClicked;
  }

  public void setNoClicked(EventHandler noClicked) {
    this.noClicked = noClicked;
  }

  public final void initialize(URL location, ResourceBundle resources) {
    this.setFocus(this.txt);
  }

  public void setContent(String content) {
    this.txt.setText(content);
  }

  public String getContent() {
    return this.txt.getText();
  }

  public void setTitle(String titleTxt) {
    this.title.setLabel(titleTxt);
  }

  public void attachToView() {
    // Animated attach to the root stack pane with no index, the only overload here that does not
    // throw.
    attachToView(this.getContainer(), JFXBlagajna.getRootStackPane(), true, null);
  }

  @Override
  public void attachToView(Pane rootContainer) {
    throw new UnsupportedOperationException("unsupportedPresenterMethodCall");
  }

  @Override
  public void attachToView(Pane rootContainer, boolean animation) {
    throw new UnsupportedOperationException("unsupportedPresenterMethodCall");
  }

  @Override
  public void attachToView(Pane rootContainer, boolean animation, Integer index) {
    throw new UnsupportedOperationException("unsupportedPresenterMethodCall");
  }

  public void closeView() {
    this.testCloseView();
  }

  public void yesClicked(ActionEvent actionEvent) {
    // Closed before the handler runs, so a handler that throws still leaves the prompt closed.
    this.closeView();
    if (this.okClicked != null) {
      this.okClicked.handle(actionEvent);
    }
  }

  public void noClicked(ActionEvent actionEvent) {
    this.closeView();
    if (this.noClicked != null) {
      this.noClicked.handle(actionEvent);
    }
  }

  public void addCancelButton() {
    JFXButton cancelBtn = new JFXButton();
    cancelBtn.setText(Lbl.forKey("cancelUC"));
    // Cancel runs neither handler and fires on mouse release rather than on action.
    cancelBtn.setOnMouseReleased((event) -> {
      this.closeView();
    });

    // Index 0 puts the cancel button above the message and earlier insertions; insertComponent
    // uses the same index, so the last node inserted ends up first.
    this.container.getEditingFields().add(0, cancelBtn);
  }

  public void removeNoButton() {
    // Removes only the no button from its own box; removeAllButtons instead clears the container's
    // whole action button list.
    this.containerNoBttn.getChildren().remove(this.noBttn);
  }

  public void insertComponent(Node node) {
    this.container.getEditingFields().add(0, node);
  }

  public void removeAllButtons() {
    this.container.getActionButtons().clear();
  }

  public void removeTitle() {
    this.container.getTitle().clear();
  }

  public void setYesButtonText(String text) {
    this.yesBttn.setText(text);
  }

  public void setNoButtonText(String text) {
    this.noBttn.setText(text);
  }

  /**
   * Does nothing, since this prompt has no edit action.
   */
  public void editClicked(ActionEvent actionEvent) {
  }

  public Pane getContainer() {
    return this.container;
  }
}
