/*
 * Runs a popup that asks for one line of text. Callers set the title, input label, text filtering,
 * validators and initial text, then read the result with getText once the edit listener fires.
 * editClicked passes only if the input validates; it then notifies the action listener and closes
 * the view. If validation fails, the popup stays open and nothing is reported. getContainer hands
 * the popup container to the closeable base class.
 */
package solutions.lunalabs.hermes.common.gui.structures.textinputprompt;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.layout.Pane;

import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.SpecialValidator;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.PopupContainer;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.textfiltering.TextFilteringConfig;
import solutions.lunalabs.hermes.common.gui.structures.general.ui.ViewTitle;
import solutions.lunalabs.hermes.utils.StringUtils;

public class TextInputPromptPresenter extends CloseablePresenter {

    @FXML
    private PopupContainer container;

    @FXML
    private JFXButton edit;

    @FXML
    private JFXButton close;

    @FXML
    private HorizontalTextInput textInput;

    @FXML
    private ViewTitle title;

    private String componentReadableName;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        setFocus(textInput);
    }

    @Override
    public String getComponentReadableName() {
        // With no name set, or an empty one, the localized text for the editElement key is
        // returned instead.
        if (StringUtils.empty(componentReadableName)) {
            return Lbl.forKey("editElement");
        }

        return componentReadableName;
    }

    public void setTextFilteringConfig(TextFilteringConfig config) {
        textInput.setTextFilteringConfig(config);
    }

    public void addSpecialValidator(SpecialValidator validator) {
        textInput.addSpecialValidator(validator);
    }

    public void setComponentReadableName(String componentReadableName) {
        this.componentReadableName = componentReadableName;
    }

    public void setTitleText(String titleKey) {
        title.setLabel(titleKey);
    }

    public void setInputLabel(String labelKey) {
        textInput.setLabel(labelKey);
    }

    /**
     * Sets the value shown in the input, which getText returns until the user changes it.
     */
    public void setText(String text) {
        textInput.setText(text);
    }

    public String getText() {
        return textInput.getText();
    }

    @Override
    public void editClicked(ActionEvent actionEvent) {
        // Validation runs first so the listener never sees rejected text; the listener is
        // optional, and the view closes whether or not one is set.
        boolean allOk = textInput.validate();

        if (!allOk) return;

        if (getActionListener() != null) {
            getActionListener().edited();
        }

        closeView();
    }

    @Override
    public Pane getContainer() {
        return container;
    }
}
