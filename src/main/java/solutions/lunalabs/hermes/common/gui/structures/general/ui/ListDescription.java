package solutions.lunalabs.hermes.common.gui.structures.general.ui;

import javafx.scene.control.Label;

/**
 * A wrapped descriptive text shown in a list or detail view.
 */
public class ListDescription extends Label {

    public ListDescription() {
        getStyleClass().add("listDescription");
        setWrapText(true);
    }

    /**
     * Shows the text as given: unlike ViewTitle, label keys are not translated here.
     */
    public void setLabel(String label) {
        setText(label);
    }
}
