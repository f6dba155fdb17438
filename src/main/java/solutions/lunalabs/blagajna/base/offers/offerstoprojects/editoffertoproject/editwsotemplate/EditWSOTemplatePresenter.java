/*
 * A dialog for adding or editing the title of a work sub-order. setWSOTemplate picks the mode:
 * with null it keeps add mode and labels the button with the add text, and with a DTO it fills the
 * title field and switches to edit mode. When editClicked passes validation, attachValues writes
 * the title into the DTO. The action listener then gets added(wso) for a new entry or edited() for
 * an existing one, and the view closes. setWSOTemplate must be called after initializePresenter,
 * because initializePresenter resets newEntry to true.
 */
package solutions.lunalabs.blagajna.base.offers.offerstoprojects.editoffertoproject.editwsotemplate;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;

import lombok.extern.slf4j.Slf4j;

import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextInput;
import solutions.lunalabs.hermes.common.gui.util.FormattingUtil;
import solutions.lunalabs.hermes.model.offertoproject.WorkSubOrderAssignedOfferItemsDto;
import solutions.lunalabs.hermes.utils.StringUtils;

@Slf4j
public class EditWSOTemplatePresenter extends CloseablePresenter {

  @FXML private StackPane container;

  @FXML private HorizontalTextInput wsoTitle;

  @FXML private JFXButton close;

  @FXML private JFXButton edit;

  /**
   * Selects which listener callback editClicked fires; it is true unless setWSOTemplate received a
   * non-null DTO.
   */
  private Boolean newEntry;

  /**
   * In edit mode this is the caller's own object, changed in place, so edited() needs no argument
   * for the caller to see the new title.
   */
  private WorkSubOrderAssignedOfferItemsDto wso;

  @Override
  public void initializePresenter(URL location, ResourceBundle resources) {
    setWrappedElements();
    newEntry = true;
    setFocus(wsoTitle.getTextField());
  }

  private void setWrappedElements() {
    FormattingUtil.wrapLabeled(close, true, 0);
    FormattingUtil.wrapLabeled(edit, true, 0);
  }

  public void setWSOTemplate(WorkSubOrderAssignedOfferItemsDto wso) {
    this.wso = wso;
    if (wso != null) {
      newEntry = false;
      wsoTitle.setText(wso.getWorkSubOrderTitle());
      edit.setText(Lbl.forKey("saveUC"));
    } else {
      edit.setText(Lbl.forKey("addUC"));
    }
  }

  /**
   * Returns false when the title is empty, and editClicked then shows the required-data snackbar.
   * An empty DTO is created before the check, so wso is non-null after the first click even if
   * that click fails.
   */
  private Boolean attachValues() {
    if (wso == null) {
      wso = new WorkSubOrderAssignedOfferItemsDto();
    }
    if (StringUtils.empty(wsoTitle.getText())) {
      return false;
    }
    wso.setWorkSubOrderTitle(wsoTitle.getText());
    return true;
  }

  @Override
  public void editClicked(ActionEvent actionEvent) {
    if (validateFields(this)) {
      if (attachValues()) {
        // With no listener registered, nothing is reported and the dialog stays open.
        if (getActionListener() != null) {
          if (newEntry) {
            getActionListener().added(wso);
          } else {
            getActionListener().edited();
          }
          closeView();
        }
      } else {
        Components.showSnackbarRed(Lbl.forKey("infoEnterAllRequiredData"));
      }
    }
  }

  @Override
  public String getComponentReadableName() {
    return Lbl.forKey("workSubOrderUC");
  }

  @Override
  public Pane getContainer() {
    return container;
  }
}
