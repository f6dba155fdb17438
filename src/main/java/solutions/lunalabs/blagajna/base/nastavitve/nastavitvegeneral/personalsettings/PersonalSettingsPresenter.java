/*
 * Shows the signed-in user's personal settings (signature image, session timeout and default start
 * module) from the UserSessionV2 session and saves edits through an asynchronous
 * UpdatePersonalSettings call. initializePresenter installs a numeric formatter on the timeout
 * field, then fills the form; the save handler fills it again from the session after the update.
 * The default-module combo lists only modules the GroupSettingsHelper permits, in a fixed order,
 * and selects the stored default if it is among them. attachValues builds a new DTO from the form,
 * falls back to a timeout of 60 when the text does not parse, and copies the session's guid.
 */
package solutions.lunalabs.blagajna.base.nastavitve.nastavitvegeneral.personalsettings;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.Tooltip;

import lombok.extern.slf4j.Slf4j;

import solutions.lunalabs.blagajna.base.nastavitve.AbstractSettingsPresenter;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdatePersonalSettings;
import solutions.lunalabs.blagajna.infrastructure.util.GroupSettingsHelper;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.ErrorHandler;
import solutions.lunalabs.hermes.common.gui.session.UserSessionV2;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalComboboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalFileSelector;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.SimpleEnumString;
import solutions.lunalabs.hermes.common.gui.util.FormattingUtil;
import solutions.lunalabs.hermes.enums.Module;
import solutions.lunalabs.hermes.model.base.PersonalSettingsDto;
import solutions.lunalabs.hermes.utils.StringConvert;

@Slf4j
public class PersonalSettingsPresenter extends AbstractSettingsPresenter {

    @FXML
    private HorizontalFileSelector personalSigImage;

    @FXML
    private HorizontalTextInput sessionTimeout;

    @FXML
    private HorizontalComboboxDtoInput<SimpleEnumString<Module>> defaultModule;

    @FXML
    private JFXButton save;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        // The formatter must be installed before setPersonalSettings writes the initial text into
        // the field.
        FormattingUtil.numericFormatter(this.sessionTimeout);
        this.sessionTimeout.getTextField().setTooltip(new Tooltip("MIN"));
        setPersonalSettings();
        setFocus(save);
    }

    private void setPersonalSettings() {
        PersonalSettingsDto settings = UserSessionV2.getInstance().getPersonalSettings();

        // With no settings in the session the signature selector is left unchanged.
        if (settings != null) {
            this.personalSigImage.setStoredFileDto(settings.getPersonalSignature());
        }

        // Uses 60 when settings or their timeout are missing, the same fallback attachValues
        // applies to unparsable input.
        if (settings != null && settings.getSessionTimeout() != null) {
            this.sessionTimeout.setText(settings.getSessionTimeout() + "");
        } else {
            this.sessionTimeout.setText("60");
        }
        setupDefaultModule(settings);
        this.save.setText(Lbl.forKey("saveUC"));
    }

    private void setupDefaultModule(PersonalSettingsDto settings) {

        // A new helper is built on every call, including each refresh after saving.
        GroupSettingsHelper gsh = new GroupSettingsHelper();

        this.defaultModule.setObjectToRepresentedName(SimpleEnumString::getDisplayedValue);

        // Entries follow the order of the checks below, and a module is added only when its helper
        // check passes, so the list can be empty.
        List<SimpleEnumString<Module>> allowedModules = new ArrayList<>();

        if (gsh.allowHome()) {
            allowedModules.add(new SimpleEnumString<>(Module.HOME, StringConvert.fromModule(Module.HOME)));
        }
        if (gsh.allowPos()) {
            allowedModules.add(new SimpleEnumString<>(Module.POS, StringConvert.fromModule(Module.POS)));
        }
        if (gsh.allowOffers()) {
            allowedModules.add(new SimpleEnumString<>(Module.OFFERS, StringConvert.fromModule(Module.OFFERS)));
        }
        if (gsh.allowCustomers()) {
            allowedModules.add(new SimpleEnumString<>(Module.CUSTOMERS, StringConvert.fromModule(Module.CUSTOMERS)));
        }
        if (gsh.allowGroups()) {
            allowedModules.add(new SimpleEnumString<>(Module.GROUPS, StringConvert.fromModule(Module.GROUPS)));
        }
        if (gsh.allowLibrary()) {
            allowedModules.add(new SimpleEnumString<>(Module.LIBRARY, StringConvert.fromModule(Module.LIBRARY)));
        }
        if (gsh.allowScheduler()) {
            allowedModules.add(new SimpleEnumString<>(Module.SCHEDULER, StringConvert.fromModule(Module.SCHEDULER)));
        }
        if (gsh.allowStock()) {
            allowedModules.add(new SimpleEnumString<>(Module.STOCK, StringConvert.fromModule(Module.STOCK)));
        }
        if (gsh.allowProjects()) {
            allowedModules.add(new SimpleEnumString<>(Module.PROJECTS, StringConvert.fromModule(Module.PROJECTS)));
        }
        if (gsh.allowEmployees()) {
            allowedModules.add(new SimpleEnumString<>(Module.EMPLOYEES, StringConvert.fromModule(Module.EMPLOYEES)));
        }
        if (gsh.allowCompanies()) {
            allowedModules.add(new SimpleEnumString<>(Module.COMPANIES, StringConvert.fromModule(Module.COMPANIES)));
        }
        if (gsh.allowReminders()) {
            allowedModules.add(new SimpleEnumString<>(Module.REMINDERS, StringConvert.fromModule(Module.REMINDERS)));
        }
        if (gsh.allowCrm()) {
            allowedModules.add(new SimpleEnumString<>(Module.CRM, StringConvert.fromModule(Module.CRM)));
        }
        if (gsh.allowProcesses()) {
            allowedModules.add(new SimpleEnumString<>(Module.PROCESSES, StringConvert.fromModule(Module.PROCESSES)));
        }
        if (gsh.allowTransports()) {
            allowedModules.add(new SimpleEnumString<>(Module.TRANSPORTATION, StringConvert.fromModule(Module.TRANSPORTATION)));
        }
        if (gsh.allowAssets()) {
            allowedModules.add(new SimpleEnumString<>(Module.FIXED_ASSETS, StringConvert.fromModule(Module.FIXED_ASSETS)));
        }

        // The combo is filled before updateDefaultModule runs, because the selection lookup
        // searches the combo's current items.
        this.defaultModule.replaceContent(allowedModules, true);
        updateDefaultModule(settings);
    }

    private void updateDefaultModule(PersonalSettingsDto settings) {

        // Items that are not SimpleEnumString or have a null key are filtered out before the raw
        // casts; if the stored module is not among the permitted ones, nothing is selected here
        // and the previous selection stays.
        if (settings != null && settings.getDefaultModule() != null) {
            this.defaultModule.getItems().stream().filter(pv -> pv instanceof SimpleEnumString)
                    .filter(pv -> ((SimpleEnumString) pv).getKey() != null).filter(pv -> ((Module) ((SimpleEnumString) pv).getKey()).equals(settings.getDefaultModule())).findFirst()
                    .ifPresent(pv -> this.defaultModule.setSelectedItem(pv));
        } else {
            // Taken when the session has no settings or no stored default module.
            this.defaultModule.setSelectedItem(0);
        }
    }

    public void saveClicked(ActionEvent actionEvent) {

        // Built before the try, so exceptions from attachValues itself are not handled by the
        // catch below.
        PersonalSettingsDto personalSettings = attachValues();

        try {
            // On completion the handler re-reads the form from the session and shows a success
            // snackbar; the catch only covers exceptions thrown while building or starting the
            // update.
            new UpdatePersonalSettings(personalSettings)
                    .asyncWithHandler(event -> {
                        setPersonalSettings();
                        Components.showSnackbar(Lbl.forKey("infoSavingSuccessful"));
                    });
        } catch (Exception e) {
            ErrorHandler.handle(e, false, false);
        }
    }

    private PersonalSettingsDto attachValues() {
        // A new DTO is built, so only the timeout, signature, default module and guid are set on
        // it.
        PersonalSettingsDto personalSettings = new PersonalSettingsDto();

        try {
            // For example "30" gives 30, while an empty field throws NumberFormatException and
            // saves 60.
            personalSettings.setSessionTimeout(
                    Integer.parseInt(this.sessionTimeout.getText())
            );
        } catch (Exception e) {
            personalSettings.setSessionTimeout(60);
        }

        personalSettings.setPersonalSignature(this.personalSigImage.getStoredFileDto());

        // With no selection, for example when no module is permitted, the default module is saved
        // as null.
        if (this.defaultModule.getSelectedObject() != null) {
            personalSettings.setDefaultModule(this.defaultModule.getSelectedObject().getKey());
        } else {
            personalSettings.setDefaultModule(null);
        }

        // The guid is copied from the session so the update targets the existing settings record;
        // if the session holds no personal settings yet, the guid is left unset.
        PersonalSettingsDto currentSettings = UserSessionV2.getInstance().getPersonalSettings();
        if (currentSettings != null) {
            personalSettings.setGuid(currentSettings.getGuid());
        }
        return personalSettings;
    }

    @Override
    public String getComponentReadableName() {
        // Label key for this component's readable name.
        return Lbl.forKey("personalSettingsUC");
    }
}
