/*
 * Shows a description label beside a data label, both loaded from FXML. Clicking the data either
 * opens its text as a web page or file, or copies it to the clipboard. The flags and overrides are
 * read at click time, so setting them takes effect on the next click. Size setters fix the data
 * label's bounds, an optional history button is added to the stack on request, and validation
 * always passes.
 */
package solutions.lunalabs.hermes.common.gui.structures.general.overview;

import com.jfoenix.controls.JFXButton;

import java.math.BigDecimal;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.control.Label;
import javafx.scene.control.Tooltip;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.HBox;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;

import lombok.Setter;

import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.Icons;
import solutions.lunalabs.hermes.common.gui.structures.general.LFXMLLoader;
import solutions.lunalabs.hermes.common.gui.structures.general.Validator;
import solutions.lunalabs.hermes.common.gui.util.FoldersUtil;
import solutions.lunalabs.hermes.common.gui.util.NetUtil;
import solutions.lunalabs.hermes.utils.DecimalUtil;

/**
 * A component that is used to display both description and a value, label or data of an object.
 */
public class LabelDisplay extends HBox implements Validator {

    @FXML
    private VBox mainVBox;
    @FXML
    private HBox mainContainer;
    @FXML
    private VBox componentsContainer;
    @FXML
    private Label label;
    @FXML
    private Label data;
    @FXML
    private StackPane stack; // Used to place the history button.
    @FXML
    private JFXButton button;

    /**
     * The link flag and overrides are read only inside the data click handler.
     */
    private boolean isLink = false;
    @Setter
    private String linkOverride = null;
    private boolean copyToClipboard = true;
    @Setter
    private String copyToClipboardContentOverride = null;

    /**
     * A null value means the size setter has left the label's own bounds untouched.
     */
    private Double inputWidth;
    private Double inputMinHeight;
    private Double inputMaxHeight;

    public LabelDisplay() {
        this(null);
    }

    public LabelDisplay(String labelText) {
        LFXMLLoader.loadRoot("LabelDisplay.fxml", this);
        if (labelText != null) {
            setText(labelText);
        }

        // With isLink set, text starting with "http" or "www" goes to NetUtil.openWebpage and
        // anything else, including an empty override, goes to FoldersUtil.openFile; a non-null
        // linkOverride replaces the shown text as the target.
        data.setOnMouseClicked((event) -> {
            try {
                if (isLink) {
                    String url = data.getText();
                    if (linkOverride != null) {
                        url = linkOverride;
                    }
                    if (url != null && (!url.isEmpty()) && (url.startsWith("http") || url.startsWith("www"))) {
                        NetUtil.openWebpage(url);
                    } else {
                        FoldersUtil.openFile(url);
                    }
                    // After a successful open, the return skips the clipboard copy. If opening
                    // throws, a red snackbar shows the message and the copy below still runs.
                    return;
                }
            } catch (Exception e) {
                Components.showSnackbarRed(e.getLocalizedMessage());
            }
            if (copyToClipboard) {
                if (copyToClipboardContentOverride != null) {
                    Components.copyToClipboard(copyToClipboardContentOverride);
                } else {
                    Components.copyToClipboard(data.getText());
                }
            }
        });

        // The button is taken out after loading, and addHistoryButton puts it back.
        stack.getChildren().remove(button); // The history button should be not shown by default.

    }

    // Should be used to override the default click, this also sets the style on "clickable"
    public void overrideOnMouseClicked(EventHandler<? super MouseEvent> event) {
        // Clearing the data handler turns off link opening and copying; the new handler listens on
        // the whole component, not just the data label.
        data.setOnMouseClicked(null);
        getStyleClass().add("clickable");
        this.setOnMouseClicked(event);
    }

    public VBox getComponentsContainer() {
        return componentsContainer;
    }

    public String getLabel() {
        return label.getText();
    }

    public Label getLabelComponent() {
        return label;
    }

    public void setLabel(String l) {
        label.setText(l);
    }

    public void setTooltip(String hint) {
        label.setTooltip(new Tooltip(hint));
        data.setTooltip(new Tooltip(hint));
    }

    public String getText() {
        return data.getText();
    }


    public void setNumber(BigDecimal bd) {
        if (bd == null) {
            data.setText("");
            return;
        }
        // Null gives an empty label; other values are formatted by DecimalUtil with the argument
        // 4.
        data.setText(DecimalUtil.formatBigDecimal(bd, 4));
    }

    public void setText(String text) {
        if (text == null) {
            text = "";
        }
        data.setText(text);
    }

    public void setElementsAlignment(Pos alignment) {
        mainVBox.setAlignment(alignment);
    }

    /**
     * Min, pref and max are set to the same value, so the data width is fixed. Null is stored, but
     * the previous sizes are left as they were.
     */
    public void setInputWidth(Double inputWidth) {
        this.inputWidth = inputWidth;
        if (inputWidth != null) {
            data.setMinWidth(inputWidth);
            data.setPrefWidth(inputWidth);
            data.setMaxWidth(inputWidth);
        }
    }

    public void setInputMinHeight(Double inputMinHeight) {
        this.inputMinHeight = inputMinHeight;
        if (inputMinHeight != null) {
            data.setMinHeight(inputMinHeight);
        }
    }

    public void setInputMaxHeight(Double inputMaxHeight) {
        this.inputMaxHeight = inputMaxHeight;
        if (inputMaxHeight != null) {
            data.setMaxHeight(inputMaxHeight);
        }
    }

    // Just set a value per default to the min and max width
    public void setPrefInputWidth(Double prefWidth) {
        if (prefWidth != null) {
            // The bounds 200 and 400 are applied whatever prefWidth is, so a prefWidth of 500
            // still ends up capped by a max of 400. The value is not stored, so getInputWidth does
            // not reflect it.
            data.setMinWidth(200);
            data.setPrefWidth(prefWidth);
            data.setMaxWidth(400);
        }
    }

    public Double getInputWidth() {
        return inputWidth;
    }

    public Double getInputMinHeight() {
        return inputMinHeight;
    }

    public Double getInputMaxHeight() {
        return inputMaxHeight;
    }

    public void setEditable(boolean editable) {
        // Editability maps to the disabled state, so a non-editable display also ignores clicks on
        // the data.
        this.data.setDisable(!editable);
    }

    public boolean getEditable() {
        return !this.data.isDisabled();
    }

    public Label getData() {
        return this.data;
    }

    public void setIsLink(boolean isLink) {
        this.isLink = isLink;
        if (isLink) {
            // The check keeps "urlLabel" from being added to the list more than once.
            if (!data.getStyleClass().contains("urlLabel")) {
                data.getStyleClass().add("urlLabel");
            }
        } else {
            data.getStyleClass().remove("urlLabel");
        }
    }

    public void addHistoryButton(EventHandler<ActionEvent> event) {
        // Call this only once: JavaFX rejects adding the same button node to the stack's children
        // twice.
        Components.buttonWithIcon(button, Icons.history, null,
                28.0, 20., 20., 20., null, null);
        button.setPadding(new Insets(1, 5, 1, 5));
        button.setOnAction(event);
        stack.getChildren().add(button);
    }

    public void setDataFieldStyle(String styleClass) {
        // Duplicate style classes are skipped.
        if (!componentsContainer.getStyleClass().contains(styleClass)) {
            componentsContainer.getStyleClass().add(styleClass);
        }
    }

    public boolean getIsLink() {
        return isLink;
    }

    public void disableCopyToClipboard() {
        copyToClipboard = false;
    }

    @Override
    public boolean validate() {
        // Nothing is checked, so the result is always valid.
        return true;
    }

}
