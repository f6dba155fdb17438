package solutions.lunalabs.hermes.common.gui.structures.general.ui;

import javafx.scene.control.Label;

/**
 * A subtitle under a view title; setLabel works as in ViewTitle.
 */
public class ViewSubtitle extends Label {

    public ViewSubtitle() {
        getStyleClass().add("viewSubtitle");
        setWrapText(true);
    }

    public void setLabel(String label) {
        setText(ViewTitle.translate(label));
    }

    /**
     * Returns the shown text, which may be the translation and not the key that was passed to
     * setLabel.
     */
    public String getLabel() {
        return getText();
    }
}
