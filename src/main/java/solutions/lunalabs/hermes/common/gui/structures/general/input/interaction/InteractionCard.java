/*
 * Card showing one CRM interaction: it loads its layout from InteractionCard.fxml with itself as
 * root, then fills in the creator's name, the localized type, two formatted timestamps and the
 * HTML content in a WebView. setInteraction re-renders the card with a new DTO. setOnEditClicked
 * adds, rewires or removes an edit button appended below the card's content.
 */
package solutions.lunalabs.hermes.common.gui.structures.general.input.interaction;

import com.jfoenix.controls.JFXButton;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.scene.layout.VBox;
import javafx.scene.web.WebView;

import solutions.lunalabs.blagajna.util.DateTimeUtil;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.structures.general.LFXMLLoader;
import solutions.lunalabs.hermes.common.gui.structures.general.overview.LabelDisplay;
import solutions.lunalabs.hermes.model.common.PersonDto;
import solutions.lunalabs.hermes.model.crm.InteractionDto;

public class InteractionCard extends VBox {

  @FXML
  private LabelDisplay creatorName;
  @FXML
  private LabelDisplay interactionType;
  @FXML
  private LabelDisplay createdAt;
  @FXML
  private LabelDisplay interactedAt;
  @FXML
  private WebView content;
  @FXML
  private JFXButton editBtn;

  private InteractionDto interaction;

  public InteractionCard(InteractionDto interactionDto) {
    // The layout must be loaded before rendering, because renderInteraction writes into the fields
    // it injects.
    LFXMLLoader.loadRoot("InteractionCard.fxml", this);
    this.interaction = interactionDto;
    renderInteraction();
  }

  public void setInteraction(InteractionDto interactionDto) {
    this.interaction = interactionDto;
    renderInteraction();
  }

  private void renderInteraction() {
    // A null DTO skips rendering and leaves whatever was shown before.
    if (interaction == null) {
      return;
    }

    content.getEngine().loadContent(interaction.getContent());
    // Disabling the WebView keeps the rendered content from receiving user input.
    content.setDisable(true);

    PersonDto creator = interaction.getCreator();
    creatorName.setText(creator.getFirstName() + " " + creator.getLastName());

    // The type's value serves as a label key, so the type is shown localized.
    interactionType.setText(Lbl.forKey(interaction.getInteractionType().getValue()));
    createdAt.setText(DateTimeUtil.formatDateTime(interaction.getCreatedAt()));
    interactedAt.setText(DateTimeUtil.formatDateTime(interaction.getInteractedTimestamp()));
  }

  private void createEditButton(EventHandler<ActionEvent> handler) {
    JFXButton btn = new JFXButton();
    btn.setText(Lbl.forKey("editUC"));
    btn.setOnAction(handler);

    getChildren().add(btn);
    this.editBtn = btn;
  }

  /**
   * A null handler removes the button and clears the field, so a later non-null call creates a
   * fresh one. Otherwise the button is created once and reused, with only its handler replaced.
   */
  public void setOnEditClicked(EventHandler<ActionEvent> handler) {
    if (handler == null) {
      if (editBtn != null) {
        getChildren().remove(editBtn);
        editBtn = null;
      }
      return;
    }
    if (this.editBtn == null) {
      createEditButton(handler);
    }
    this.editBtn.setOnAction(handler);
  }
}
