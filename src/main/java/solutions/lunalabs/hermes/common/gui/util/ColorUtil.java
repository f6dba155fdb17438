/*
 * Turns JavaFX colors into CSS hex strings and builds small centered color swatches from them;
 * isColorDark treats any brightness below 0.8 as dark.
 */
package solutions.lunalabs.hermes.common.gui.util;

import javafx.geometry.Pos;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;
import javafx.scene.paint.Color;

public class ColorUtil {

    public static String colorToHex(Color color) {
        // Channels are truncated, not rounded: a red of 0.5 gives 127.5, cast to 127, written as
        // 7F.
        return String.format("#%02X%02X%02X",
                (int) (color.getRed() * 255),
                (int) (color.getGreen() * 255),
                (int) (color.getBlue() * 255));
    }

    public static boolean isColorDark(Color color) {
        return color.getBrightness() < 0.8d;
    }

    public static HBox getColoredBox(Color color) {
        return getColoredBox(color, 20d, 40d);
    }

    public static HBox getColoredBox(Color color, double width, double height) {
        HBox hBox = new HBox();
        hBox.setAlignment(Pos.CENTER);

        Pane colorPane = new Pane();
        colorPane.setMaxWidth(width);
        colorPane.setPrefWidth(width);
        colorPane.setMaxHeight(height);
        colorPane.setPrefHeight(height);
        // A null color leaves the swatch without any background style.
        if (color != null) {
            colorPane.setStyle("-fx-background-color: " + colorToHex(color) + ";");
        }

        hBox.getChildren().add(colorPane);

        return hBox;
    }
}
