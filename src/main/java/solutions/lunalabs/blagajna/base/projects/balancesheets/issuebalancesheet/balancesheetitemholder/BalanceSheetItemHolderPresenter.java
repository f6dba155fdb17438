/*
 * Shows one selectable line of a balance sheet issue list, either a warehouse item with its used
 * quantity or a work entry with its used hours, next to a checkbox. setData picks the layout by
 * the item's runtime type and removes the label that does not apply. A click anywhere on the row
 * toggles the checkbox. Callers learn of selection changes through listeners added with
 * setCheckBoxListener.
 */
package solutions.lunalabs.blagajna.base.projects.balancesheets.issuebalancesheet.balancesheetitemholder;

import com.jfoenix.controls.JFXCheckBox;

import java.net.URL;
import java.util.ResourceBundle;
import java.util.UUID;

import javafx.beans.value.ChangeListener;
import javafx.fxml.FXML;
import javafx.scene.control.Label;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;

import solutions.lunalabs.blagajna.util.DateTimeUtil;
import solutions.lunalabs.hermes.common.gui.structures.BasicPresenter;
import solutions.lunalabs.hermes.model.BaseDtoModel;
import solutions.lunalabs.hermes.model.project.workorder.WorkDiaryUsedTimeDto;
import solutions.lunalabs.hermes.model.stock.simpledto.WarehouseItemSimpleDto;
import solutions.lunalabs.hermes.utils.BooleanUtils;
import solutions.lunalabs.hermes.utils.DecimalUtil;

public class BalanceSheetItemHolderPresenter extends BasicPresenter {
    // Containers
    @FXML
    private HBox fieldsContainer;

    // Fields
    @FXML
    private Label name;

    @FXML
    private Label quantity;

    @FXML
    private Label hours;

    @FXML
    private JFXCheckBox checkBox;

    // Data holders
    private UUID itemId;

    // Parent
    private Pane parentContainer;

    public void initialize(URL location, ResourceBundle resources) {
        // Empty
        checkBox.selectedProperty().addListener((observable, oldValue, newValue) -> {
        });
    }

    /**
     * If the item is neither type, no label is filled and the checkbox is left as it is. The
     * checkbox is only ever set to true here and never cleared, so a holder starts unselected
     * unless isSelected says otherwise.
     */
    public void setData(BaseDtoModel item, Boolean isSelected) {
        if (item instanceof WarehouseItemSimpleDto) {
            // Set quantity and name
            fieldsContainer.getChildren().remove(hours);
            name.setText(((WarehouseItemSimpleDto) item).getName());
            quantity.setText(DecimalUtil.formatBigDecimal(((WarehouseItemSimpleDto) item).getUsedQuantity()));

            // Set checkbox selected
            if (BooleanUtils.isTrue(isSelected)) {
                checkBox.setSelected(true);
            }
        } else if (item instanceof WorkDiaryUsedTimeDto) {
            // Set hours
            fieldsContainer.getChildren().remove(quantity);
            name.setText(((WorkDiaryUsedTimeDto) item).getWorkName());
            // Used time is stored in milliseconds and is converted to hours before it is formatted
            // for display.
            hours.setText(DecimalUtil.formatBigDecimal(DateTimeUtil.millisToHoursBigDecimal(((WorkDiaryUsedTimeDto) item).getUsedTime())));

            // Set checkbox selected
            if (BooleanUtils.isTrue(isSelected)) {
                checkBox.setSelected(true);
            }
        }
    }

    public void holderClicked(MouseEvent event) {
        // Toggling through setSelected fires the checkbox's change listeners, so a row click is
        // reported the same way as a direct click on the box.
        checkBox.setSelected(!checkBox.isSelected());
    }

    /**
     * Listeners accumulate: each call adds one more, and none are removed. A ChangeListener fires
     * only on later changes, so a listener added after setData has already ticked the box is not
     * told of that first selection.
     */
    public void setCheckBoxListener(ChangeListener<Boolean> changeListener) {
        checkBox.selectedProperty().addListener(changeListener);
    }

    // Getters
    public HBox getFieldsContainer() {
        return fieldsContainer;
    }
}
