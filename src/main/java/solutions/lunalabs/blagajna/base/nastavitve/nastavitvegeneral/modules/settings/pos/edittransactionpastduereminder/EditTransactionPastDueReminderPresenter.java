/*
 * Popup presenter for adding or editing one past-due reminder setting. setReminderSetting chooses
 * add or edit mode and fills the inputs. editClicked validates the inputs, copies them back into
 * the same DTO, reports to the action listener and closes the view. In add mode a fresh DTO is
 * built and passed to added(). In edit mode the caller's DTO is changed in place and only edited()
 * is signalled. setReminderSetting must run before editClicked, since setting starts out null.
 */
package solutions.lunalabs.blagajna.base.nastavitve.nastavitvegeneral.modules.settings.pos.edittransactionpastduereminder;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.layout.Pane;

import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.PopupContainer;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextAreaDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextInput;
import solutions.lunalabs.hermes.common.gui.structures.general.ui.ViewTitle;
import solutions.lunalabs.hermes.model.base.administration.settings.pos.TransactionPastDueReminderSettingsDto;
import solutions.lunalabs.hermes.utils.StringUtils;

public class EditTransactionPastDueReminderPresenter extends CloseablePresenter {

    @FXML
    private PopupContainer container;

    @FXML
    private ViewTitle viewTitle;

    @FXML
    private HorizontalTextInput daysAfterDueInput;

    @FXML
    private HorizontalTextAreaDtoInput extraContentInput;

    @FXML
    private HorizontalTextInput bcEmailInput;

    @FXML
    private HorizontalTextInput bccEmailInput;

    @FXML
    private JFXButton save;

    @FXML
    private JFXButton close;

    /**
     * Holds the DTO that attachValues writes into: the caller's own object when editing, or a
     * newly built one when adding.
     */
    private TransactionPastDueReminderSettingsDto setting;

    /**
     * Becomes true only when setReminderSetting receives null, and decides whether editClicked
     * calls added or edited.
     */
    private boolean newEntry = false;

    @Override
    public Pane getContainer() {
        return container;
    }

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        setFocus(daysAfterDueInput);
    }

    public void setReminderSetting(TransactionPastDueReminderSettingsDto setting) {
        if (setting == null) {
            newEntry = true;
            viewTitle.setLabel(Lbl.forKey("addPastDueReminderUC"));
            // A blank DTO gives attachValues an object to write into, and this same instance is
            // later handed to added().
            this.setting = TransactionPastDueReminderSettingsDto.builder().build();
        } else {
            viewTitle.setLabel(Lbl.forKey("editPastDueReminderUC"));
            this.setting = setting;
            updateFields(this.setting);
        }
    }

    @Override
    public void editClicked(ActionEvent actionEvent) {
        // When validation fails nothing is copied or reported, and the popup stays open with the
        // user's input.
        if (validateFields(this)) {
            attachValues();
            // Without a listener the values are still written into the DTO before the view closes.
            if (getActionListener() != null) {
                if (newEntry) {
                    getActionListener().added(setting);
                } else {
                    getActionListener().edited();
                }
            }
            closeView();
        }
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("editPastDueReminderUC");
    }

    private void updateFields(TransactionPastDueReminderSettingsDto setting) {
        if (setting != null) {
            // A null day count leaves the input untouched, so the field shows whatever text it
            // already had.
            if (setting.getDaysAfterDue() != null) {
                daysAfterDueInput.setText(setting.getDaysAfterDue().toString());
            }
            if (StringUtils.notEmpty(setting.getExtraContent())) {
                extraContentInput.setText(setting.getExtraContent());
            }
            if (StringUtils.notEmpty(setting.getBcEmail())) {
                bcEmailInput.setText(setting.getBcEmail());
            }
            if (StringUtils.notEmpty(setting.getBccEmail())) {
                bccEmailInput.setText(setting.getBccEmail());
            }
        }
    }

    private void attachValues() {
        // An empty day field keeps the value already on the DTO. Text such as "7" stores 7, while
        // "abc" stores null instead of aborting the save.
        if (StringUtils.notEmpty(daysAfterDueInput.getText())) {
            try {
                setting.setDaysAfterDue(Integer.parseInt(daysAfterDueInput.getText()));
            } catch (NumberFormatException e) {
                setting.setDaysAfterDue(null);
            }
        }
        // These fields are copied without a check, so clearing an input clears the stored value
        // too.
        setting.setExtraContent(extraContentInput.getText());
        setting.setBcEmail(bcEmailInput.getText());
        setting.setBccEmail(bccEmailInput.getText());
    }
}
