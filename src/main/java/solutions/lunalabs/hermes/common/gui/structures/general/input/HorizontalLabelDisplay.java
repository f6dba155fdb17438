/*
 * A read-only JavaFX row that shows a caption label and a data label, loaded from FXML. The size
 * setters store their value and apply it to the matching label only when it is non-null. In link
 * mode the data label gets the urlLabel style, and a click opens its text through
 * NetUtil.openWebpage. Any failure from that call is shown as a red snackbar.
 */
package solutions.lunalabs.hermes.common.gui.structures.general.input;

import javafx.fxml.FXML;
import javafx.scene.control.Label;
import javafx.scene.layout.HBox;

import lombok.Getter;

import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.structures.general.LFXMLLoader;
import solutions.lunalabs.hermes.common.gui.util.NetUtil;

public class HorizontalLabelDisplay extends HBox {

    @FXML
    @Getter
    private HBox componentsContainer;
    @FXML
    private Label label;
    @FXML
    private Label data;

    private boolean isLink = false;

    private Double labelWidth;
    private Double inputWidth;
    private Double inputMinHeight;
    private Double inputMaxHeight;


    public HorizontalLabelDisplay() {
        LFXMLLoader.loadRoot("HorizontalLabelDisplay.fxml", this);

        // Registered once; isLink is checked on each click, so setIsLink takes effect without
        // re-registering the handler.
        data.setOnMouseClicked(event -> {
            try {
                if (isLink) {
                    NetUtil.openWebpage(data.getText());
                }
            } catch (Exception e) {
                Components.showSnackbarRed(e.getLocalizedMessage());
            }

        });
    }

    public String getLabel() {
        return label.getText();
    }

    public Label getLabelComponent() {
        return label;
    }

    public void setLabel(String label) {
        this.label.setText(label);
    }

    public String getText() {
        return data.getText();
    }

    /**
     * A null value is shown as an empty string.
     */
    public void setText(String t) {
        if (t == null) {
            t = "";
        }
        data.setText(t);
    }

    public void setInputWidth(Double inputWidth) {
        this.inputWidth = inputWidth;
        if (inputWidth != null) {
            data.setMinWidth(inputWidth);
            data.setPrefWidth(inputWidth);
            data.setMaxWidth(inputWidth);
        }
    }

    public void setLabelWidth(Double labelWidth) {
        this.labelWidth = labelWidth;
        if (labelWidth != null) {
            label.setMinWidth(labelWidth);
            label.setPrefWidth(labelWidth);
            label.setMaxWidth(labelWidth);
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

    /**
     * Unlike the other size setters this value is not stored, so getInputWidth does not change.
     * The width bounds are fixed at 200 and 400 pixels.
     */
    public void setPrefInputWidth(Double prefInputWidth) {
        if (prefInputWidth != null) {
            data.setMinWidth(200);
            data.setPrefWidth(prefInputWidth);
            data.setMaxWidth(400);
        }
    }

    public Double getInputWidth() {
        return inputWidth;
    }

    public Double getLabelWidth() {
        return labelWidth;
    }

    public Double getInputMinHeight() {
        return inputMinHeight;
    }

    public Double getInputMaxHeight() {
        return inputMaxHeight;
    }

    /**
     * A disabled node gets no mouse events in JavaFX, so a non-editable display also ignores link
     * clicks.
     */
    public void setEditable(boolean b) {
        data.setDisable(!b);
    }

    public boolean getEditable() {
        return !data.isDisabled();
    }

    public Label getData() {
        return data;
    }

    /**
     * The contains check keeps urlLabel from being added twice; turning link mode off removes it.
     */
    public void setIsLink(boolean isLink) {
        this.isLink = isLink;
        if (isLink) {
            if (!data.getStyleClass().contains("urlLabel")) {
                data.getStyleClass().add("urlLabel");
            }
        } else {
            data.getStyleClass().remove("urlLabel");
        }
    }

    public boolean getIsLink() {
        return isLink;
    }
}
