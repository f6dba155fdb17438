/*
 * A horizontal divider row whose layout comes from ListSplitter.fxml, loaded with this object as
 * root so that the injected label and insets are filled in. Its accessors pass text, wrapping and
 * style classes straight through to that label.
 */
package solutions.lunalabs.hermes.common.gui.structures.general.ui;

import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.geometry.Insets;
import javafx.scene.control.Label;
import javafx.scene.layout.HBox;

import solutions.lunalabs.hermes.common.gui.structures.general.LFXMLLoader;

public class ListSplitter extends HBox {

    @FXML
    private Label label;

    @FXML
    private Insets mainInsets;

    public ListSplitter() {
        LFXMLLoader.loadRoot("ListSplitter.fxml", this);
    }

    /**
     * Chains to the no-arg constructor first, so the label exists before its text is set.
     */
    public ListSplitter(String label) {
        this();
        this.setLabel(label);
    }

    public String getLabel() {
        return this.label.getText();
    }

    public void setLabel(String text) {
        this.label.setText(text);
    }

    public Insets getMainInsets() {
        return this.mainInsets;
    }

    public void setMainInsets(Double top, Double right, Double bottom, Double left) {
        this.mainInsets = new Insets(10.0, 10.0, 10.0, 10.0);
    }

    public void setWrapText(boolean wrapText) {
        this.label.setWrapText(wrapText);
    }

    public boolean getWrapText() {
        return this.label.isWrapText();
    }

    /**
     * Appends rather than replaces, so repeated calls build up several classes on the label.
     */
    public void setLabelStyleClass(String styleClass) {
        this.label.getStyleClass().add(styleClass);
    }

    public ObservableList<String> getLabelStyleClass() {
        return this.label.getStyleClass();
    }
}
