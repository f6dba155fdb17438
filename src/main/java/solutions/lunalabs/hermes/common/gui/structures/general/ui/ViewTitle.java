package solutions.lunalabs.hermes.common.gui.structures.general.ui;

import javafx.scene.control.Label;

import solutions.lunalabs.hermes.common.Labels;

/**
 * The title of a view. setLabel takes display text or a label key; a key of the label bundle is
 * shown translated.
 */
public class ViewTitle extends Label {

    public ViewTitle() {
        getStyleClass().add("viewTitle");
        setWrapText(true);
    }

    public void setLabel(String label) {
        setText(translate(label));
    }

    public String getLabel() {
        return getText();
    }

    /**
     * Null and unknown keys come back unchanged, so plain text passes through; text that happens
     * to equal a bundle key gets translated.
     */
    static String translate(String text) {
        if (text != null && Labels.getInstance().getBundle().containsKey(text)) {
            return Labels.getInstance().getBundle().getString(text);
        }
        return text;
    }
}
