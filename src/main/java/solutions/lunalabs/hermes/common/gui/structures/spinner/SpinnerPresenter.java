/*
 * Shows a loading view: initialize paints a centered loader image behind the base pane and gives
 * that pane focus, and addText appends status lines to the spinner container. The count field
 * starts at zero and nothing in this class changes it; other code reads and updates it through the
 * getter.
 */
package solutions.lunalabs.hermes.common.gui.structures.spinner;

import java.net.URL;
import java.util.ResourceBundle;
import java.util.concurrent.atomic.AtomicInteger;

import javafx.fxml.FXML;
import javafx.scene.control.Label;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.Background;
import javafx.scene.layout.BackgroundImage;
import javafx.scene.layout.BackgroundPosition;
import javafx.scene.layout.BackgroundRepeat;
import javafx.scene.layout.BackgroundSize;
import javafx.scene.layout.VBox;

import lombok.Getter;

import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.structures.BasicPresenter;

public class SpinnerPresenter extends BasicPresenter {

    @FXML
    private VBox spinnerContainer;

    @FXML
    private AnchorPane baseAnchor;

    @Getter
    private AtomicInteger count;

    public SpinnerPresenter() {
        this.count = new AtomicInteger(0);
    }

    public void initialize(URL location, ResourceBundle resources) {
        // The four false flags make 200 by 200 absolute pixels rather than percentages, with no
        // contain or cover scaling.
        BackgroundSize backgroundSize = new BackgroundSize(200, 200, false, false, false, false);
        BackgroundImage bi = new BackgroundImage(Components.loaderBackground, BackgroundRepeat.NO_REPEAT, BackgroundRepeat.NO_REPEAT, BackgroundPosition.CENTER, backgroundSize);
        Background back = new Background(bi);
        baseAnchor.setBackground(back);

        setFocus(baseAnchor);
    }

    /**
     * Each call adds a new label, so repeated calls stack lines in the container instead of
     * replacing earlier text.
     */
    public void addText(String text) {
        spinnerContainer.getChildren().add(new Label(text));
    }
}
