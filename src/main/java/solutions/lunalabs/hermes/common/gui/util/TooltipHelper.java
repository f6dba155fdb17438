package solutions.lunalabs.hermes.common.gui.util;

import javafx.geometry.Insets;
import javafx.scene.control.Label;
import javafx.scene.image.ImageView;
import javafx.scene.layout.HBox;
import javafx.stage.Popup;

import solutions.lunalabs.hermes.common.gui.Components;

public class TooltipHelper {
    
    /**
     * Add an info icon with a custom tooltip that can be opened with click and closed by clicking again or clicking elsewhere
     * 
     * @param helpIconHolder The HBox to add the icon to
     * @param text The tooltip text to display
     * @param tooltipPopupHolder A holder for the current tooltip popup to manage closing
     */
    public static void addIconToolTip(final HBox helpIconHolder, final String text, final Popup[] tooltipPopupHolder) {
        if(text == null || text.trim().isEmpty()) {
            return;
        }
        
        final var helpLabel = new Label();
        final var iconImage = new ImageView(Components.info);
        iconImage.setFitHeight(20);
        iconImage.setFitWidth(20);
        helpLabel.setGraphic(iconImage);
        
        // Handle click to open/close tooltip
        helpLabel.setOnMouseClicked(event -> {
            showCustomTooltip(helpLabel, text, tooltipPopupHolder);
        });
        
        helpIconHolder.getChildren().add(helpLabel);
    }
    
    /**
     * Show a custom tooltip popup that stays open until explicitly closed
     */
    private static void showCustomTooltip(final Label helpLabel, final String text, final Popup[] tooltipPopupHolder) {
        // If tooltip is already showing, close it
        if (tooltipPopupHolder != null && tooltipPopupHolder.length > 0 && 
            tooltipPopupHolder[0] != null && tooltipPopupHolder[0].isShowing()) {
            tooltipPopupHolder[0].hide();
            return;
        }
        
        // Create new tooltip popup
        tooltipPopupHolder[0] = new Popup();
        tooltipPopupHolder[0].setAutoHide(true); // Auto-hide when clicking elsewhere
        tooltipPopupHolder[0].setHideOnEscape(true);
        
        final var tooltipLabel = new Label(text);
        tooltipLabel.setMaxWidth(300);
        tooltipLabel.setPrefWidth(300);
        tooltipLabel.setWrapText(true);
        tooltipLabel.setPadding(new Insets(8.0, 12.0, 8.0, 12.0));
        tooltipLabel.getStyleClass().add("custom-tooltip");
        
        tooltipPopupHolder[0].getContent().add(tooltipLabel);
        
        // Handle closing when popup is hidden
        tooltipPopupHolder[0].setOnHidden(event -> {
            // Clears the slot so the next click creates a new popup instead of hiding a stale one.
            tooltipPopupHolder[0] = null;
        });
        
        // Position tooltip near the help label
        try {
            // Places the popup 5 pixels to the right of the icon, level with its top.
            // localToScreen returns null when the label is not in a shown window, and the fallback
            // below then shows the popup at the window.
            tooltipPopupHolder[0].show(helpLabel, 
                helpLabel.localToScreen(helpLabel.getBoundsInLocal()).getMinX() + helpLabel.getWidth() + 5, 
                helpLabel.localToScreen(helpLabel.getBoundsInLocal()).getMinY());
        } catch (Exception e) {
            // Fallback positioning
            tooltipPopupHolder[0].show(helpLabel.getScene().getWindow());
        }
    }
}
