/*
 * A horizontal row, loaded from wsoassignedoi.fxml, for one work sub-order that shows its title
 * and how many offer items it holds. select and unselect add and remove a highlight style class.
 * setRemoveAction appends a remove button wired to the caller's handler. refresh re-reads the
 * stored DTO, so callers that change its item list call it to update the count.
 */
package solutions.lunalabs.blagajna.base.offers.offerstoprojects.editoffertoproject.wsoassignedoi;

import com.jfoenix.controls.JFXButton;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.scene.layout.HBox;

import lombok.Getter;

import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.structures.general.LFXMLLoader;
import solutions.lunalabs.hermes.common.gui.structures.general.overview.LabelDisplay;
import solutions.lunalabs.hermes.model.offertoproject.WorkSubOrderAssignedOfferItemsDto;

public class WSOAssignedOI extends HBox {

  @FXML private LabelDisplay displayedName;

  @FXML private LabelDisplay itemCount;

  @Getter private WorkSubOrderAssignedOfferItemsDto dto;

  public WSOAssignedOI() {
    LFXMLLoader.loadRoot("wsoassignedoi.fxml", this);
  }

  /**
   * Each call appends another button, so calling it twice shows two remove buttons.
   */
  public void setRemoveAction(EventHandler<ActionEvent> removeAction) {
    JFXButton removeBtn = Components.buttonRemove();
    removeBtn.setOnAction(removeAction);
    getChildren().add(removeBtn);
  }

  public void setWorkSubOrderAssignedOfferItemsDto(WorkSubOrderAssignedOfferItemsDto dto) {
    this.dto = dto;
    refresh();
  }

  public void setInputWidth(double width) {
    displayedName.setPrefInputWidth(width);
    itemCount.setPrefInputWidth(width);
  }

  /**
   * Checks first because the style class list accepts duplicates, and a second copy would survive
   * one unselect call.
   */
  public void select() {
    if (!getStyleClass().contains("softGreenBackground")) {
      getStyleClass().add("softGreenBackground");
    }
  }

  public void unselect() {
    getStyleClass().remove("softGreenBackground");
  }

  /**
   * Needs a DTO set beforehand; for example, a DTO with 3 offer items shows "3".
   */
  public void refresh() {
    displayedName.setText(dto.getWorkSubOrderTitle());
    itemCount.setText(dto.getOfferItems().size() + "");
  }
}
