/*
 * Drives a popup that asks for a date, preset to today, with an OK button and an optional cancel
 * button. okClicked and noClicked first close the view and then call whichever handler the caller
 * registered through setOkClicked or setCancelClicked. The caller reads the chosen date through
 * getSelectedDate. The remaining methods let callers append or prepend extra nodes to the
 * container's editing fields, change the title and the button text or style, and show or hide the
 * cancel button.
 */
package solutions.lunalabs.hermes.common.gui.structures.common.dateselectprompt;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.time.LocalDate;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.scene.Node;
import javafx.scene.layout.Pane;
import javafx.scene.layout.VBox;

import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.PopupContainer;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalDateDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.ui.ViewTitle;
import solutions.lunalabs.hermes.utils.StringUtils;

public class DateSelectPromptPresenter extends CloseablePresenter {

    @FXML private PopupContainer container;
    @FXML private JFXButton okBttn;
    @FXML private JFXButton cancelBttn;
    @FXML private VBox containerCancelBttn;

    @FXML private HorizontalDateDtoInput dateSelector;
    @FXML private ViewTitle title;

    private String componentReadableName;

    /* CUSTOM VARIABLES */
    private EventHandler okClicked;
    /**
     * Raw handler slots. A null value means no callback, because both click methods check for null
     * before calling.
     */
    private EventHandler noClicked;

    /* PUBLIC METHODS */

    public void setOkClicked(EventHandler eventHandler) {this.okClicked = eventHandler; }
    /**
     * Stores into noClicked, which is the handler the noClicked method calls.
     */
    public void setCancelClicked(EventHandler eventHandler) {this.noClicked = eventHandler;}

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        // Component documentation identifier
        setOverridenDocumentationId("333363c5-6bb3-49bc-88fa-ac85afabf333");

        // Each initialization resets the selector to the current date.
        dateSelector.setValue(LocalDate.now());

        // Focus goes to the inner date picker, so the user can type or pick at once.
        setFocus(dateSelector.getDatePicker());
    }

    public LocalDate getSelectedDate() {
        return dateSelector.getValue();
    }

    @Override
    public String getComponentReadableName() {
        // Falls back to the localized label whenever StringUtils.empty reports the custom name as
        // empty, including when it was never set.
        if (StringUtils.empty(componentReadableName)) {
            return Lbl.forKey("selectDateUC");
        }

        return componentReadableName;
    }

    @Override
    public void editClicked(ActionEvent actionEvent) {}

    public void setComponentReadableName(String name) {
        this.componentReadableName = name;
    }

    public void addContent(Node node) {
        container.getEditingFields().add(node);
    }

    public void setTitle(String text) {
        title.setLabel(text);
    }

    public void okClicked(ActionEvent actionEvent) {
        // The view closes before the handler runs. The date is still readable afterwards, because
        // dateSelector is held by this presenter.
        closeView(actionEvent);
        if (okClicked != null) {
            okClicked.handle(actionEvent);
        }
    }

    public void noClicked(ActionEvent actionEvent) {
        closeView(actionEvent);
        if (noClicked != null) {
            noClicked.handle(actionEvent);
        }
    }

    @Override
    public Pane getContainer() {
        return container;
    }

    public void addCancelButton() {
        // The contains check stops the same node from being added twice, which JavaFX would reject
        // as a duplicate child.
        if (!containerCancelBttn.getChildren().contains(cancelBttn)) {
            containerCancelBttn.getChildren().add(cancelBttn);
        }
    }

    public void removeCancelButton() {
        // Removing a button that is not present does nothing, so this can be called repeatedly.
        containerCancelBttn.getChildren().remove(cancelBttn);
    }

    public void insertComponent(Node node) {
        // Index 0 puts the node ahead of every node added through addContent.
        container.getEditingFields().add(0, node);
    }

    public void removeAllButtons() {
        // Empties the container's action-button list. addCancelButton adds only to
        // containerCancelBttn and does not refill this list.
        container.getActionButtons().clear();
    }

    public void removeTitle() {
        container.getTitle().clear();
    }

    public void setOkButtonText(String text) {
        okBttn.setText(text);
    }

    public void setCancelButtonText(String text) {
        cancelBttn.setText(text);
    }

    public void setOkButtonStyle(String style) {
        okBttn.setStyle(style);
    }
}
