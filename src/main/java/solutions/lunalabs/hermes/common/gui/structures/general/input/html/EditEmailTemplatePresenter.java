/*
 * Edits an email template in a popup where the user switches between an HTML editor and a raw-text
 * area, and each switch copies the current content into the other editor. The htmlInput flag
 * decides which editor every read and write goes to. Callers configure the view through the
 * setTemplate overloads, optional removal of the name, test and active controls, and setPresets,
 * which builds insert buttons that work only in raw mode. On edit, field validation and
 * mandatory-preset checks must pass before editedListener receives content, name, active flag and
 * closeView as its callback; test sends the same data with a no-op callback.
 */
package solutions.lunalabs.hermes.common.gui.structures.general.input.html;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.List;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.Node;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;
import javafx.scene.layout.VBox;
import javafx.scene.text.Text;

import lombok.Setter;

import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.RefreshListener;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.PopupContainer;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalCheckboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalHtmlTextDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextAreaDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextInput;
import solutions.lunalabs.hermes.common.gui.structures.general.ui.ViewTitle;
import solutions.lunalabs.hermes.utils.BooleanUtils;

public class EditEmailTemplatePresenter extends CloseablePresenter {

  @FXML
  private ViewTitle viewTitle;
  @FXML
  private VBox topContentContainer;
  @FXML
  private HorizontalCheckboxDtoInput activeCombobox;
  @FXML
  private HorizontalTextAreaDtoInput contentInputRaw;
  @FXML
  private PopupContainer container;
  @FXML
  private VBox presetButtonsContainer;
  @FXML
  private HBox nameContainer;
  @FXML
  private HorizontalTextInput name;
  @FXML
  private VBox contentHtmlContainer;
  @FXML
  private VBox contentRawContainer;
  @FXML
  private JFXButton rawTextBttn;
  @FXML
  private JFXButton htmlBttn;
  @FXML
  private VBox contentContainer;
  @FXML
  private HorizontalHtmlTextDtoInput contentInputHtml;
  @FXML
  private JFXButton editBttn;
  @FXML
  private JFXButton testBttn;

  @Setter
  private EmailTemplateEditedListener editedListener;
  @Setter
  private EmailTemplateEditedListener testListener;

  private List<HtmlEditorPresetValueHolder> presets;

  /**
   * Starts true to match initializePresenter, which shows only the HTML container; setTemplate,
   * validatePresets, editClicked and testClicked all pick the editor by this flag.
   */
  boolean htmlInput = true;

  @Override
  public void initializePresenter(URL location, ResourceBundle resources) {
    setOverridenDocumentationId("0cd717be-eee2-3bea-96e7-c98b4ffc4bac");

    // The view opens in HTML mode, so the HTML button is disabled and the raw container is taken
    // out of the layout until rawTextClicked adds it back.
    htmlBttn.setDisable(true);
    contentContainer.getChildren().remove(contentRawContainer);
    removeEnterKeyEvent();
    contentInputHtml.showAddImageBttn();
    setFocus(editBttn);
  }

  @Override
  public String getComponentReadableName() {
    return Lbl.forKey("editEmailTemplateUC");
  }

  public void setTemplate(String contentHtml) {
    setTemplate(contentHtml, true);
  }

  /**
   * Passing a null name clears the name field.
   */
  public void setTemplate(String contentHtml, Boolean active) {
    setTemplate(contentHtml, null, active);
  }

  /**
   * Passing a null active flag makes setTemplate select the checkbox, the same as the one-argument
   * overload.
   */
  public void setTemplate(String contentHtml, String name) {
    setTemplate(contentHtml, name, null);
  }

  /**
   * A null name clears the field and a null active flag selects the checkbox. A null content
   * leaves both editors untouched. Content goes only to the editor of the current mode; the other
   * one is filled when the user switches.
   */
  public void setTemplate(String contentHtml, String name, Boolean active) {
    if (name != null) {
      this.name.setText(name);
    } else {
      this.name.setText("");
    }
    if (contentHtml != null) {
      if (htmlInput) {
        contentInputHtml.getHtmlEditor().setHtmlText(contentHtml);
      } else {
        contentInputRaw.setText(contentHtml);
      }
    }
    if (active != null) {
      activeCombobox.setSelected(active);
    } else {
      activeCombobox.setSelected(true);
    }
  }

  public void removeTestButton() {
    container.getActionButtons().remove(testBttn);
  }

  /**
   * The field is also made non-mandatory, so the removed name field is not treated as required.
   */
  public void removeNameField() {
    container.getEditingFields().remove(nameContainer);
    name.setMandatory(false);
  }

  public void removeActiveCheckbox() {
    topContentContainer.getChildren().remove(activeCombobox);
  }

  /**
   * Buttons are rebuilt at once, so calling this again replaces the earlier presets.
   */
  public void setPresets(List<HtmlEditorPresetValueHolder> presets) {
    this.presets = presets;
    setupPresets();
  }

  private void setupPresets() {
    // Clearing first keeps repeated calls from appending duplicate buttons. A null or empty list
    // leaves the container empty, with no label.
    presetButtonsContainer.getChildren().clear();

    if (presets != null && !presets.isEmpty()) {
      Text presetsLabel = new Text(Lbl.forKey("insertPredefinedElements"));
      presetButtonsContainer.getChildren().add(presetsLabel);

      for (HtmlEditorPresetValueHolder preset : presets) {
        JFXButton presetButton = createPresetButton(preset);
        presetButtonsContainer.getChildren().add(presetButton);
      }
    }
    // Only JFXButton children are affected, not the Text label; in HTML mode the new buttons start
    // disabled.
    disablePresetButtons(htmlInput);
  }

  private JFXButton createPresetButton(HtmlEditorPresetValueHolder preset) {
    JFXButton presetButton = new JFXButton(getPresetName(preset));
    presetButton.setOnAction(event -> {
      // presets can only be inserted into the raw text editor
      if (htmlInput) {
        Components.showSnackbar(Lbl.forKey("cantAddPresetsInHtmlView"), 3000);
        return;
      }

      // The preset is inserted at the raw area's caret; a negative position shows a hint instead
      // of inserting.
      int index = contentInputRaw.getTextArea().getCaretPosition();
      if (index < 0) {
        Components.showSnackbar(Lbl.forKey("infoSelectPositionToInsertPresets"), 3000);

        return;
      }

      contentInputRaw.getTextArea().insertText(index, preset.getValue());
      setFocus(contentInputRaw.getTextArea());
    });
    return presetButton;
  }

  /**
   * Mandatory presets get a " *" suffix, e.g. title "Link" with mandatory true becomes "Link *". A
   * null mandatory flag counts as not mandatory.
   */
  private String getPresetName(HtmlEditorPresetValueHolder preset) {
    StringBuilder nameBuilder = new StringBuilder();
    nameBuilder.append(preset.getLocalizedTitle());
    if (preset.getMandatory() != null && preset.getMandatory()) {
      nameBuilder.append(" *");
    }
    return nameBuilder.toString();
  }

  public void setTitle(String title) {
    viewTitle.setLabel(title);
  }

  /**
   * Passes when there are no presets. Otherwise it checks the text of the current editor by plain
   * substring match and stops at the first mandatory preset whose value is missing, showing one
   * error.
   */
  private boolean validatePresets() {
    if (presets == null || presets.isEmpty()) {
      return true;
    }

    String templateContent = htmlInput ? contentInputHtml.getHtmlEditor().getHtmlText() : contentInputRaw.getText();

    for (HtmlEditorPresetValueHolder preset : presets) {
      if (BooleanUtils.isTrue(preset.getMandatory()) && !templateContent.contains(preset.getValue())) {
        Components.showSnackbarRed(Lbl.forKey("errorHtmlPresetsMandatory"));
        return false;
      }
    }

    return true;
  }

  @Override
  public void editClicked(ActionEvent actionEvent) {
    // Because of short-circuiting, presets are checked only after validateFields succeeds.
    if (!validateFields(this) || !validatePresets()) {
      return;
    }

    if (editedListener != null) {
      String templateName = name.getText();
      String templateContent = htmlInput ? contentInputHtml.getHtmlEditor().getHtmlText() : contentInputRaw.getText();
      // closeView is handed over as the callback, so the listener decides when the popup closes.
      // With no listener set, the edit click does nothing.
      editedListener.edited(templateContent, templateName, activeCombobox.getSelected(), this::closeView);
    }
  }

  @FXML
  private void rawTextClicked(ActionEvent actionEvent) {
    htmlInput = false;
    rawTextBttn.setDisable(true);
    htmlBttn.setDisable(false);

    if (contentContainer.getChildren().contains(contentHtmlContainer)) {
      contentContainer.getChildren().remove(contentHtmlContainer);
    }

    if (!contentContainer.getChildren().contains(contentRawContainer)) {
      contentContainer.getChildren().add(contentRawContainer);
    }

    // The raw area gets the HTML editor's full markup, so raw edits start from the current
    // content.
    contentInputRaw.setText(contentInputHtml.getHtmlEditor().getHtmlText());

    disablePresetButtons(false);
  }

  @FXML
  private void htmlClicked(ActionEvent actionEvent) {
    htmlInput = true;
    rawTextBttn.setDisable(false);
    htmlBttn.setDisable(true);

    if (contentContainer.getChildren().contains(contentRawContainer)) {
      contentContainer.getChildren().remove(contentRawContainer);
    }

    if (!contentContainer.getChildren().contains(contentHtmlContainer)) {
      contentContainer.getChildren().add(contentHtmlContainer);
    }

    // Raw text is parsed back into the HTML editor, so markup typed in raw mode shows up rendered.
    contentInputHtml.getHtmlEditor().setHtmlText(contentInputRaw.getText());

    disablePresetButtons(true);
  }

  private void disablePresetButtons(boolean disable) {
    for (Node node : presetButtonsContainer.getChildren()) {
      if (node instanceof JFXButton) {
        JFXButton presetButton = (JFXButton) node;
        presetButton.setDisable(disable);
      }
    }
  }

  @FXML
  private void testClicked(ActionEvent actionEvent) {
    if (testListener != null) {
      String templateName = name.getText();
      String templateContent = htmlInput ? contentInputHtml.getHtmlEditor().getHtmlText() : contentInputRaw.getText();
      // testing keeps the view open, so the callback does nothing
      testListener.edited(templateContent, templateName, activeCombobox.getSelected(), () -> {
      });
    }
  }

  @Override
  public Pane getContainer() {
    return container;
  }

  /**
   * Implementations receive the current template data and call the callback when the view may
   * proceed. For editing this closes the view; for testing it does nothing.
   */
  public interface EmailTemplateEditedListener {
    void edited(String content, String templateName, boolean active, RefreshListener callback);
  }
}
