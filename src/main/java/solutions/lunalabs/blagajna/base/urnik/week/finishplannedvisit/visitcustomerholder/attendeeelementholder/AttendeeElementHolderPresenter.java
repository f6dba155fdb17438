/*
 * Shows one attendee element as a row: a label with the element's name, plus a remove button that
 * is created when the element is set and appended to the row's box. An owner fetches that button
 * through getRemoveElementButton to wire up removal.
 */
package solutions.lunalabs.blagajna.base.urnik.week.finishplannedvisit.visitcustomerholder.attendeeelementholder;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.scene.control.Label;
import javafx.scene.layout.HBox;

import lombok.Getter;

import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.structures.BasicPresenter;
import solutions.lunalabs.hermes.model.library.ElementDto;

public class AttendeeElementHolderPresenter extends BasicPresenter {

    @Getter
    private ElementDto element;

    public Label elementLbl;

    private JFXButton removeElementBttn;

    public HBox eleBox;

    public void initialize(URL location, ResourceBundle resources) {
    }

    /**
     * Must run after elementLbl and eleBox are injected, since it writes to both. Until it runs,
     * getRemoveElementButton returns null, and each call appends one more button to eleBox.
     */
    public void setElement(ElementDto element) {
        this.element = element;
        elementLbl.setText(element.getName());
        removeElementBttn = new JFXButton();
        removeElementBttn = Components.buttonRemove();
        eleBox.getChildren().add(removeElementBttn);
    }

    public JFXButton getRemoveElementButton() {
        return this.removeElementBttn;
    }
}
