/*
 * Yes/no confirmation popup: callers set the message, the title and the button texts, register
 * optional handlers, and attach the popup to a view. The yes and no buttons each close the popup
 * first and then call their handler if one is set. Extra nodes can be placed in the popup's
 * editing fields. The button row can get a cancel button, lose its no button, or be cleared.
 */
package solutions.lunalabs.hermes.common.gui.structures.confirmationprompt;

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

import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.PopupContainer;
import solutions.lunalabs.hermes.common.gui.structures.general.ui.ViewTitle;
import solutions.lunalabs.hermes.utils.StringUtils;

public class ConfirmationPromptPresenter extends CloseablePresenter {

    public PopupContainer container;
    public JFXButton yesBttn;
    public JFXButton noBttn;
    public VBox containerNoBttn;

    @FXML
    private Label txt;
    @FXML
    private ViewTitle title;

    private String componentReadableName;

    /**
     * Both handlers are optional; while one is null, its button only closes the popup.
     */
    private EventHandler okClicked;
    private EventHandler noClicked;

    public void setOkClicked(EventHandler okClicked) {
        this.okClicked = okClicked;
    }

    public void setNoClicked(EventHandler noClicked) {
        this.noClicked = noClicked;
    }

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        // Gives every prompt instance the same fixed documentation id.
        setOverridenDocumentationId("1b5663c5-6bb3-49bc-88fa-ac85afabf764");
        setFocus(txt);
    }

    @Override
    public String getComponentReadableName() {
        // Falls back to the confirmUC label when no name was set or the name is empty.
        if(StringUtils.empty(componentReadableName)) {
            return Lbl.forKey("confirmUC");
        }
        return componentReadableName;
    }

    public void setComponentReadableName(String name) {
        this.componentReadableName = name;
    }

    public void setContent(String string) {
        txt.setText(string);
    }

    /**
     * Appends after the existing nodes; insertComponent puts a node first instead.
     */
    public void addContent(Node node) {
        container.getEditingFields().add(node);
    }

    public String getContent() {
        return txt.getText();
    }

    public void setTitle(String label) {
        title.setLabel(label);
    }

    public void yesClicked(ActionEvent actionEvent) {
        // Closing comes first, so the handler runs after the popup is already gone.
        closeView(actionEvent);
        if(okClicked != null) {
            okClicked.handle(actionEvent);
        }
    }

    public void noClicked(ActionEvent actionEvent) {
        closeView(actionEvent);
        if(noClicked != null) {
            noClicked.handle(actionEvent);
        }
    }

    @Override
    public void editClicked(ActionEvent actionEvent) {

    }

    /**
     * Inserted at index 0, so the cancel button comes first among the action buttons. It closes
     * the popup without calling either handler, and each call adds another button.
     */
    public void addCancelButton() {
        JFXButton cancelBtn = new JFXButton();
        cancelBtn.setText(Lbl.forKey("cancelUC"));
        cancelBtn.setOnMouseReleased(event -> {
            closeView();
        });
        container.getActionButtons().add(0, cancelBtn);
    }

    /**
     * Removes the button only from containerNoBttn; its handler stays set but can no longer be
     * clicked.
     */
    public void removeNoButton() {
        containerNoBttn.getChildren().remove(noBttn);
    }

    @Override
    public Pane getContainer() {
        return container;
    }

    public void insertComponent(Node node) {
        container.getEditingFields().add(0, node);
    }

    public void removeAllButtons() {
        container.getActionButtons().clear();
    }

    public void removeTitle(){
        container.getTitle().clear();
    }
    public void setYesButtonText(String text){
        yesBttn.setText(text);
    }
    public void setNoButtonText(String text){
        noBttn.setText(text);
    }
    public void setYesButtonStyle(String string){
        yesBttn.setStyle(string);
    }
}
