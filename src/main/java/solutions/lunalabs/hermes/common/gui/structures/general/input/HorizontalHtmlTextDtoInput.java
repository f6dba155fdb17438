/*
 * A JavaFX row pairing a label with an HTMLEditor, loaded from FXML. The caller can fix its sizes,
 * mark it mandatory and validate it. Key releases are forwarded to a caller-supplied handler
 * property. An optional button embeds a chosen image as a base64 data URI at the caret through the
 * WebView's editing command. validate fails only when the row is mandatory and
 * StringUtils.emptyHtml reports the editor HTML as empty, and it shows that failure as a redborder
 * style on labelHolder.
 */
package solutions.lunalabs.hermes.common.gui.structures.general.input;

import com.jfoenix.controls.JFXButton;
import com.sun.javafx.webkit.Accessor;
import com.sun.webkit.WebPage;

import java.io.File;

import javafx.beans.property.ObjectPropertyBase;
import javafx.beans.value.ChangeListener;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.layout.HBox;
import javafx.scene.web.HTMLEditor;
import javafx.scene.web.WebView;

import lombok.Getter;
import lombok.Setter;
import lombok.extern.slf4j.Slf4j;

import solutions.lunalabs.blagajna.util.FilesUtil;
import solutions.lunalabs.hermes.common.gui.structures.general.LFXMLLoader;
import solutions.lunalabs.hermes.common.gui.structures.general.Validator;
import solutions.lunalabs.hermes.common.gui.util.FileChooserUtil;
import solutions.lunalabs.hermes.utils.StringUtils;

@Slf4j
public class HorizontalHtmlTextDtoInput extends HBox implements Validator {


    @FXML
    @Getter
    @Setter
    private HBox labelHolder;
    @FXML
    private Label label;
    @FXML
    @Getter
    @Setter
    private HTMLEditor content;
    @FXML
    @Getter
    @Setter
    private HBox extrasContainer;
    @FXML
    @Getter
    @Setter
    private JFXButton addImageBttn;

    @Getter
    private Double inputWidth;
    @Getter
    private Double maxInputWidth;

    @Getter
    private Double inputHeight;

    @Getter
    private Double prefInputWidth;

    @Getter
    private boolean clickable;

    @Getter
    private boolean mandatory;

    @FXML
    @Getter
    @Setter
    private Label mandatoryField;

    @Getter
    @Setter
    private ChangeListener<String> changeListener;

    /**
     * A property whose current value is called on each key release in the editor; set it through
     * setOnTextChange.
     */
    @Getter
    @Setter
    private ObjectPropertyBase<EventHandler<KeyEvent>> contentKeyEvent;

    /**
     * Compared against the full HTML string from getHtmlText, tags included, not against the
     * visible characters.
     */
    @Getter
    @Setter
    private int maxLength;

    @Setter
    private boolean limitLength;

    public HorizontalHtmlTextDtoInput() {
        // Loads the layout first, so the @FXML fields are filled before the handlers below use
        // them.
        LFXMLLoader.loadRoot("HorizontalHtmlTextInput.fxml", this);

        maxLength = 255;
        limitLength = true;

        content.setOnKeyReleased(new EventHandler<KeyEvent>() {
            @Override
            public void handle(KeyEvent event) {
                if (limitLength && content.getHtmlText().length() > maxLength)
                    event.consume();
            }
        });

        // Forwards each key release to the handler held in contentKeyEvent, when the property is
        // set.
        content.setOnKeyReleased(event -> {
            if (contentKeyEvent != null) {
                contentKeyEvent.getValue().handle(event);
            }
        });

        // Marks SPACE key presses as consumed, so handlers further along the bubbling path do not
        // receive them.
        content.setOnKeyPressed(event -> {
            if (event.getCode() == KeyCode.SPACE) {
                event.consume();
            }
        });

        // The button is wired here and then detached; showAddImageBttn attaches it again on
        // request.
        addImageBttn.setOnAction(this::onAddImageClicked);
        if (extrasContainer.getChildren().contains(addImageBttn)) {
            extrasContainer.getChildren().remove(addImageBttn);
        }

        mandatory = false;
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


    public void setText(String t) {
        content.setHtmlText(t);
    }

    public String getText() {
        return content.getHtmlText();
    }

    public boolean getLimitLength() {
        return limitLength;
    }

    public void setInputWidth(Double inputWidth) {
        this.inputWidth = inputWidth;
        if (inputWidth != null) {
            content.setMinWidth(inputWidth);
            content.setPrefWidth(inputWidth);
            content.setMaxWidth(inputWidth);
        }
    }

    public void setMaxInputWidth(Double maxInputWidth) {
        this.maxInputWidth = maxInputWidth;
        if (maxInputWidth != null) {
            content.setMaxWidth(maxInputWidth);
        }
    }

    public void setInputHeight(Double inputHeight) {
        this.inputHeight = inputHeight;
        if (inputHeight != null) {
            content.setMinHeight(inputHeight);
            content.setPrefHeight(inputHeight);
            content.setMaxHeight(inputHeight);
        }
    }


    /**
     * Also overwrites inputWidth, so getInputWidth returns this value. The width bounds are fixed
     * at 100 and 800 pixels.
     */
    public void setPrefInputWidth(Double prefInputWidth) {
        this.inputWidth = prefInputWidth;
        this.prefInputWidth = prefInputWidth;
        if (prefInputWidth != null) {
            content.setMinWidth(100);
            content.setPrefWidth(prefInputWidth);
            content.setMaxWidth(800);
        }
    }

    public void noBlackborder() {
        content.getStyleClass().remove("blackborder");
    }

    public HTMLEditor getHtmlEditor() {
        return content;
    }

    /**
     * Disables the whole editor node, toolbar included, so it takes no input at all.
     */
    public void setEditable(boolean b) {
        content.setDisable(!b);
    }

    public boolean getEditable() {
        return !content.isDisabled();
    }

    public void showAddImageBttn() {
        if (!extrasContainer.getChildren().contains(addImageBttn)) {
            extrasContainer.getChildren().add(addImageBttn);
        }
    }

    public void setOnTextChange(ObjectPropertyBase<EventHandler<KeyEvent>> event) {
        contentKeyEvent = event;
    }

    public ObjectPropertyBase<EventHandler<KeyEvent>> getOnTextChange() {
        return contentKeyEvent;
    }

    /**
     * Only removes the label when it is a direct child of this HBox; otherwise nothing changes.
     */
    public void removeLabel() {
        if (getChildren().contains(label)) {
            getChildren().remove(label);
        }
    }

    /**
     * Changes the style class only on a real transition, so "clickable" appears at most once.
     */
    public void setClickable(boolean clickable) {
        if (this.clickable && !clickable) {
            content.getStyleClass().remove("clickable");
        } else if (!this.clickable && clickable) {
            content.getStyleClass().add("clickable");
        }
        this.clickable = clickable;
    }

    /**
     * Adds or removes the marker only on a real transition, because JavaFX rejects duplicate
     * children.
     */
    public void setMandatory(boolean mandatory) {
        if (mandatory && !this.mandatory) {
            labelHolder.getChildren().add(mandatoryField);
        } else if (!mandatory && this.mandatory) {
            labelHolder.getChildren().remove(mandatoryField);
        }
        this.mandatory = mandatory;
    }

    @Override
    public boolean validate() {
        boolean valid = true;
        if (mandatory) {
            if (StringUtils.emptyHtml(content.getHtmlText())) {
                valid = false;
                if (!labelHolder.getStyleClass().contains("redborder")) {
                    labelHolder.getStyleClass().add("redborder");
                }
            }
        }
        // Clears a redborder left by an earlier failed validation.
        if (valid) {
            labelHolder.getStyleClass().remove("redborder");
        }
        return valid;
    }

    /**
     * A cancelled chooser returns null and leaves the editor untouched. Any failure while encoding
     * is logged and nothing is inserted.
     */
    private void onAddImageClicked(ActionEvent actionEvent) {
        File imageFile = FileChooserUtil.searchFile(FileChooserUtil.imageFilter());
        if (imageFile == null) {
            return;
        }
        try {
            String encodedString = FilesUtil.fileToBase64(imageFile);

            StringBuilder sb = new StringBuilder();
            // The data URI always declares image/jpeg, whatever format the chosen file has.
            sb.append("<img src=\"data:image/jpeg;base64,").append(encodedString).append("\">\n");
            appendTextToEditorAtCursor(sb.toString());
        } catch (Exception e) {
            log.error(e.getLocalizedMessage(), e);
        }
    }

    /**
     * Finds the WebView inside the editor by its .web-view style class and runs WebKit's
     * insertHTML command at the current selection. If no WebView is found, nothing is inserted.
     */
    private void appendTextToEditorAtCursor(String html) {
        Node webNode = getHtmlEditor().lookup(".web-view");
        if (webNode instanceof WebView) {
            WebPage webPage = Accessor.getPageFor(((WebView) webNode).getEngine());
            webPage.executeCommand("insertHTML", html);
        }
    }

}
