/*
 * A header-style divider row that loads ListSplitterHeader.fxml with itself as root; its getters
 * and setters forward label text and style classes to the injected label.
 */
package solutions.lunalabs.hermes.common.gui.structures.general.ui;

import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.geometry.Insets;
import javafx.scene.control.Label;
import javafx.scene.layout.HBox;

import solutions.lunalabs.hermes.common.gui.structures.general.LFXMLLoader;

public class ListSplitterHeader extends HBox {

    @FXML
    private Label label;

    @FXML
    private Insets mainInsets;

    /**
     * Fields marked FXML stay null until this load runs, so every accessor depends on it
     * succeeding.
     */
    public ListSplitterHeader() {
        LFXMLLoader.loadRoot("ListSplitterHeader.fxml", this);
    }

    public String getLabel() {
        return label.getText();
    }

    public void setLabel(String text) {
        label.setText(text);
    }

    public Insets getMainInsets() {
        return mainInsets;
    }

    public void setMainInsets(Double top, Double right, Double bottom, Double left) {
        mainInsets = new Insets(10.0, 10.0, 10.0, 10.0);
    }

    /**
     * Adds to the label's existing classes instead of replacing them; getLabelStyleClass returns
     * the live list for removals.
     */
    public void setLabelStyleClass(String styleClass) {
        this.label.getStyleClass().add(styleClass);
    }

    public ObservableList<String> getLabelStyleClass() {
        return this.label.getStyleClass();
    }
}
