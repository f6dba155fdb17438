/*
 * Dialog presenter that edits a NumberingSettings object. setNumberingSettings copies the model
 * into the prefix, suffix, delimiter, minimum-places and year-last inputs, and every edit rebuilds
 * a preview number. editClicked writes the inputs back into that same object, passes it to the
 * select listener and closes the view. An optional maximum preview length, set through
 * setNumberingExampleMaxLength, can block saving.
 */
package solutions.lunalabs.blagajna.base.nastavitve.nastavitvegeneral.modules.settings.editnumberingsettings;

import java.net.URL;
import java.util.Calendar;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.scene.input.KeyEvent;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;

import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.SpecialValidator;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalCheckboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextInput;
import solutions.lunalabs.hermes.common.gui.structures.general.ui.ViewTitle;
import solutions.lunalabs.hermes.model.base.administration.settings.NumberingSettings;
import solutions.lunalabs.hermes.utils.StringUtils;

/**
 * EditNumberingSettings presenter
 */
public class EditNumberingSettingsPresenter extends CloseablePresenter {

    @FXML
    private ViewTitle title;

    @FXML
    private HorizontalTextInput numberingPrefix;
    @FXML
    private HorizontalTextInput numberingSuffix;
    @FXML
    private HorizontalTextInput numberingDelimiter;
    @FXML
    private HorizontalTextInput numberingSeqMinPlaces;
    @FXML
    private HorizontalCheckboxDtoInput numberingShowYearLast;
    @FXML
    private HorizontalTextInput numberingExample;

    @FXML
    private StackPane container;

    private NumberingSettings numberingSettings;

    private String componentReadableName;


    /**
     * Upper bound on the preview length. The default of -1, or any value of zero or less, means no
     * limit is enforced.
     */
    private int numberingExampleMaxLength = -1;


    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        // Key-released fires after the text field already holds the new character, so the preview
        // always reflects what is typed.
        EventHandler<KeyEvent> keyHandler = event -> refreshNumberingExample();
        numberingPrefix.getTextField().setOnKeyReleased(keyHandler);
        numberingSuffix.getTextField().setOnKeyReleased(keyHandler);
        numberingDelimiter.getTextField().setOnKeyReleased(keyHandler);
        numberingSeqMinPlaces.getTextField().setOnKeyReleased(keyHandler);
        // The checkbox has no key events, so its action event is used to refresh the preview
        // instead.
        numberingShowYearLast.getCheckbox().setOnAction(event -> refreshNumberingExample());

        setFocus(numberingPrefix.getTextField());
    }

    @Override
    public void editClicked(ActionEvent actionEvent) {
        // The preview is validated only when a positive limit was set, because that is the only
        // case where setNumberingExampleMaxLength attached a validator. For example, with a limit
        // of 10 and a 13-character preview, validation fails and nothing is saved.
        if (numberingExampleMaxLength > 0) {
            if (!numberingExample.validate()) {
                return;
            }
        }

        numberingSettings.setNumberingDelimiter(numberingDelimiter.getText());
        numberingSettings.setNumberingPrefix(numberingPrefix.getText());
        numberingSettings.setNumberingSuffix(numberingSuffix.getText());
        // The model receives an int here, while updateValues turned that int into text with "" +
        // value.
        numberingSettings.setNumberingSeqMinPlaces(numberingSeqMinPlaces.getIntegerOrZero());
        numberingSettings.setNumberingShowYearLast(numberingShowYearLast.getSelected());

        // The edited object is handed over only when a caller registered a listener. The view
        // still closes without one.
        if (getSelectListener() != null) {
            getSelectListener().selected(numberingSettings);
        }

        closeView();
    }

    @Override
    public Pane getContainer() {
        return container;
    }


    /**
     * Must be called before editClicked, which writes into numberingSettings. The readable name
     * serves as a label key for both the title and getComponentReadableName.
     */
    public void setNumberingSettings(NumberingSettings numberingSettings, String componentReadableName) {
        this.numberingSettings = numberingSettings;
        this.componentReadableName = componentReadableName;
        title.setLabel(Lbl.forKey(componentReadableName));

        updateValues();
    }

    /**
     * A non-positive value only stores the limit and adds no validator. The validator reads the
     * preview text each time it runs, so it checks the current preview rather than the one shown
     * at registration.
     */
    public void setNumberingExampleMaxLength(int numberingExampleMaxLength) {
        this.numberingExampleMaxLength = numberingExampleMaxLength;
        if (numberingExampleMaxLength > 0) {
            numberingExample.addSpecialValidator(new SpecialValidator() {
                @Override
                public boolean validate() {
                    return numberingExample.getText().length() <= numberingExampleMaxLength;
                }

                @Override
                public String errorDescription() {
                    return Lbl.forKey("exampleMaxLength", numberingExampleMaxLength + "");
                }
            });
        }
    }

    /**
     * To be called once when numberingSettings are set in order to fill the UI component initially.
     */
    private void updateValues() {
        numberingPrefix.setText(StringUtils.getTextForUI(numberingSettings.getNumberingPrefix()));
        numberingSuffix.setText(StringUtils.getTextForUI(numberingSettings.getNumberingSuffix()));
        numberingDelimiter.setText(StringUtils.getTextForUI(numberingSettings.getNumberingDelimiter()));
        numberingSeqMinPlaces.setText(StringUtils.getTextForUI(numberingSettings.getNumberingSeqMinPlaces() + ""));
        numberingShowYearLast.setSelected(numberingSettings.getNumberingShowYearLast());
        refreshNumberingExample();
    }


    /**
     * Uses the current field values rather than the model, so the preview changes before anything
     * is saved. Because the year comes from the clock, the preview depends on when it is shown.
     */
    public void refreshNumberingExample() {
        // Preview built from a sample sequence number and the current year
        numberingExample.setText(StringUtils.getEntityNumber(null, 28L, numberingShowYearLast.getSelected(), numberingPrefix.getText(), numberingSuffix.getText(), null,
                false, numberingDelimiter.getText(), numberingSeqMinPlaces.getIntegerOrZero(), Calendar.getInstance().get(Calendar.YEAR)));
    }


    @Override
    public String getComponentReadableName() {
        return Lbl.forKey(componentReadableName);
    }
}
