/*
 * A detail view frame loaded from OverviewContainer.fxml, with top buttons, an edit button and a
 * box of main fields. It closes through the presenter set on it. The close button goes through
 * askForClose, which asks for confirmation only when the presenter reports unsaved changes.
 */
package solutions.lunalabs.hermes.common.gui.structures.general.containers;

import com.jfoenix.controls.JFXButton;

import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.scene.Node;
import javafx.scene.layout.HBox;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;

import lombok.Setter;

import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.structures.LPresenter;
import solutions.lunalabs.hermes.common.gui.structures.confirmationprompt.ConfirmationPromptPresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.LFXMLLoader;

public class OverviewContainer<T> extends StackPane {

    @FXML
    private StackPane container;
    @FXML
    private VBox mainVbox;
    @FXML
    private HBox topButtons;
    @FXML
    private JFXButton closeBtn;
    @FXML
    private JFXButton editBtn;
    @FXML
    private VBox mainFields;

    @Setter
    private LPresenter presenter;

    public OverviewContainer() {
        LFXMLLoader.loadRoot("OverviewContainer.fxml", this);

        closeBtn.setOnMouseReleased(event -> {
            askForClose();
        });
    }

    /**
     * Does nothing while no presenter is set. With unsaved changes, a prompt is shown inside
     * container and only its yes button closes the presenter. The no button just dismisses the
     * prompt, since it has no handler of its own.
     */
    public void askForClose() {
        if (presenter != null) {
            if (presenter.isAnythingToSave()) {
                ConfirmationPromptPresenter confirmation = new ConfirmationPromptPresenter();
                confirmation.setYesButtonText(Lbl.forKey("closeWithoutSaveUC"));
                confirmation.setNoButtonText(Lbl.forKey("cancelUC"));
                confirmation.setContent(Lbl.forKey("closeWithoutSaveQuestion"));
                confirmation.setOkClicked(event1 -> {
                    presenter.closeView();
                });
                confirmation.attachToView(container);
            } else {
                presenter.closeView();
            }
        }
    }

    public VBox getMainVBox() {
        return mainVbox;
    }

    public ObservableList<Node> getTopButtons() {
        return topButtons.getChildren();
    }

    public ObservableList<Node> getMainFields() {
        return mainFields.getChildren();
    }

    public JFXButton getEditBtn() {
        return editBtn;
    }

    public void removeEditBtn() {
        this.topButtons.getChildren().remove(editBtn);
    }

    /**
     * Inserted at index 1, so it sits right after the first top button, and at least one child
     * must already be present; the contains check stops it being added twice.
     */
    public void addEditBtn() {
        if (!this.topButtons.getChildren().contains(editBtn)) {
            this.topButtons.getChildren().add(1, editBtn);
        }
    }

    public JFXButton getCloseBtn() {
        return closeBtn;
    }
}
