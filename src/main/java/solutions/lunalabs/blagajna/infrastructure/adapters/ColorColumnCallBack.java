/*
 * Builds table cells that show a colour value as a coloured box graphic, sized by the width and
 * height fixed at construction. The column calls call for each cell it creates, and each cell
 * redraws its box whenever its item changes.
 */
package solutions.lunalabs.blagajna.infrastructure.adapters;

import javafx.scene.control.TableCell;
import javafx.scene.control.TableColumn;
import javafx.scene.paint.Color;
import javafx.util.Callback;

import solutions.lunalabs.hermes.common.gui.util.ColorUtil;

public class ColorColumnCallBack<T> implements Callback<TableColumn<T, Color>, TableCell<T, Color>> {

    private double width;
    private double height;

    public ColorColumnCallBack() {
        width = 60;
        height = 30;
    }

    public ColorColumnCallBack(double width, double height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public TableCell<T, Color> call(TableColumn<T, Color> param) {
        TableCell<T, Color> cell = new TableCell<T, Color>() {
            @Override
            protected void updateItem(Color item, boolean empty) {
                super.updateItem(item, empty);
                if (!empty) {
                    setGraphic(ColorUtil.getColoredBox(item, width, height));
                } else {
                    // Empty cells still get a box, built with a null colour, so a reused cell
                    // replaces the graphic left from the row it showed before.
                    setGraphic(ColorUtil.getColoredBox(null, width, height));
                }
            }
        };
        return cell;
    }

}
