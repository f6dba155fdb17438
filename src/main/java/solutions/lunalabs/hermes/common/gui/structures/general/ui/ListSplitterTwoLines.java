/*
 * A divider row holding two labels, built from ListSplitterTwoLines.fxml with itself as root. Each
 * label has its own text and style-class accessors, so the two lines can be set and styled
 * independently.
 */
package solutions.lunalabs.hermes.common.gui.structures.general.ui;

import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.geometry.Insets;
import javafx.scene.control.Label;
import javafx.scene.layout.HBox;

import solutions.lunalabs.hermes.common.gui.structures.general.LFXMLLoader;

public class ListSplitterTwoLines extends HBox {

    @FXML
    private Label label1;

    @FXML
    private Label label2;

    @FXML
    private Insets mainInsets;

    /**
     * Injects label1, label2 and mainInsets from the FXML; a label with no matching fx:id in the
     * file would stay null and make its accessors throw.
     */
    public ListSplitterTwoLines() {
        LFXMLLoader.loadRoot("ListSplitterTwoLines.fxml", this);
    }

    public String getLabel1() {
        return this.label1.getText();
    }

    public void setLabel1(String text) {
        this.label1.setText(text);
    }

    public String getLabel2() {
        return this.label2.getText();
    }

    public void setLabel2(String text) {
        this.label2.setText(text);
    }

    public Insets getMainInsets() {
        return this.mainInsets;
    }

    public void setMainInsets(Double top, Double right, Double bottom, Double left) {
        this.mainInsets = new Insets(10.0, 10.0, 10.0, 10.0);
    }

    /**
     * Adds one class to the first label on each call; getLabel1StyleClass returns the live list,
     * so removals go through it.
     */
    public void setLabel1StyleClass(String styleClass) {
        this.label1.getStyleClass().add(styleClass);
    }

    public ObservableList<String> getLabel1StyleClass() {
        return this.label1.getStyleClass();
    }

    /**
     * Works the same way for the second label, whose class list is kept separately from the first.
     */
    public void setLabel2StyleClass(String styleClass) {
        this.label2.getStyleClass().add(styleClass);
    }

    public ObservableList<String> getLabel2StyleClass() {
        return this.label2.getStyleClass();
    }
}
