/*
 * Confirmation overlay for clearing access: focus starts on the cancel button, and the yes action
 * is forwarded unchanged to the listener given to setActionListener, which must be set before yes
 * is clicked. Edit does nothing, the readable name is empty, and the injected stack pane is
 * returned as the container for the closeable base.
 */
package solutions.lunalabs.blagajna.login.clearaccessprompt;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;

import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;

public class ClearAccessPromptPresenter extends CloseablePresenter {

    @FXML
    private StackPane container;

    public JFXButton cancel;

    private ClearAccessPromptListener actionListener;

    public void setActionListener(ClearAccessPromptListener actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        setFocus(cancel);
    }

    @Override
    public String getComponentReadableName() {
        return "";
    }

    public void yesClicked(ActionEvent actionEvent) {
        actionListener.yesClicked();
    }

    @Override
    public void editClicked(ActionEvent actionEvent) {
        //NOP
    }

    @Override
    public Pane getContainer() {
        return container;
    }
}
