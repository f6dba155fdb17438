/*
 * Presents one reorderable entry as a row: setItem copies the item's position and name into the
 * two injected labels, and initialize builds a remove button that callers get from getRemoveButton
 * and wire up themselves. FXML injection has to finish before setItem runs, because setItem writes
 * straight into the labels.
 */
package solutions.lunalabs.hermes.common.gui.structures.reorderitems.reorderitemholder;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.scene.control.Label;
import javafx.scene.layout.HBox;

import lombok.Getter;
import lombok.Setter;

import solutions.lunalabs.hermes.abstraction.IReorder;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.structures.BasicPresenter;

public class ReorderItemHolderPresenter<CLASS extends IReorder> extends BasicPresenter {

    @FXML
    @Getter
    @Setter
    private HBox fieldsContainer;

    @FXML
    @Getter
    @Setter
    private Label positionLbl;

    @FXML
    @Getter
    @Setter
    private Label itemLbl;

    @FXML
    @Getter
    @Setter
    private HBox buttonsContainer;

    @Getter
    @Setter
    private JFXButton remove;

    @Getter
    private CLASS item;

    public void initialize(URL location, ResourceBundle resources) {
        this.remove = new JFXButton();

        this.remove = Components.buttonRemove();
    }

    /**
     * The item is kept so getItem can return it later, but the labels show its position and name
     * only as they were at this call and do not follow later changes.
     */
    public void setItem(CLASS item) {
        this.item = item;

        positionLbl.setText(Integer.toString(this.item.getPosition()));
        itemLbl.setText(this.item.getItemName());
    }

    public JFXButton getRemoveButton() {
        return this.remove;
    }
}
