/*
 * Builds a titled group of full-width buttons, each running its given action, which TemplateEditor
 * uses for its placeholder groups.
 */
package solutions.lunalabs.hermes.common.gui.structures.general.containers.specific;

import com.jfoenix.controls.JFXButton;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.scene.layout.VBox;

import solutions.lunalabs.hermes.common.gui.structures.general.LFXMLLoader;
import solutions.lunalabs.hermes.common.gui.structures.general.ui.ViewSubtitle;

public class TemplateOptions extends VBox {

    @FXML
    private VBox items;

    @FXML
    private ViewSubtitle titleText;

    public TemplateOptions() {
        LFXMLLoader.loadRoot("TemplateOptions.fxml", this);
    }

    public void setTitle(final String title) {
        this.titleText.setLabel(title);
    }

    public void addEntry(final String title, final EventHandler<ActionEvent> actionHandler) {
        JFXButton button = new JFXButton(title);

        // A minimum of 190 and a maximum of 2000 let buttons fill the group's width; buttons
        // appear in the order addEntry is called.
        button.setMinWidth(190);
        button.setMaxWidth(2000);
        button.setOnAction(actionHandler);

        this.items.getChildren().add(button);
    }
}
