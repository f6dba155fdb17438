/*
 * Presenter that loads and saves the Hepal settings: website path, short and long descriptions,
 * logo file, social links and two display flags. refresh fetches the settings asynchronously and
 * fills the form through setSettings. saveClicked validates the form, copies the inputs into the
 * same SettingsHepalDto with attachValues and sends it with UpdateSettingsHepal. After a
 * successful save, it shows a snackbar, reloads the settings and notifies listeners of the change.
 */
package solutions.lunalabs.blagajna.base.nastavitve.nastavitvegeneral.modules.settings.hepal;

import com.jfoenix.controls.JFXButton;

import java.io.IOException;
import java.net.URL;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;

import solutions.lunalabs.blagajna.base.nastavitve.AbstractSettingsPresenter;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetPlainHepalSettings;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateSettingsHepal;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.ErrorHandler;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalCheckboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalFileSelector;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextAreaDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextDtoInput;
import solutions.lunalabs.hermes.model.base.administration.settings.hepal.SettingsHepalDto;
import solutions.lunalabs.hermes.transport.base.InstanceSettingsDtoResponse;

public class HepalSettingsPresenter extends AbstractSettingsPresenter {

    @FXML
    private HorizontalTextDtoInput websitePath;

    @FXML
    private HorizontalTextAreaDtoInput shortDescription;

    @FXML
    private HorizontalTextAreaDtoInput longDescription;

    @FXML
    private HorizontalFileSelector hepalLogo;

    @FXML
    private HorizontalTextDtoInput facebookUrl;

    @FXML
    private HorizontalTextDtoInput twitterXUrl;

    @FXML
    private HorizontalTextDtoInput linkedinUrl;

    @FXML
    private HorizontalTextDtoInput whatsappUrl;

    @FXML
    private HorizontalTextDtoInput pinterestUrl;

    @FXML
    private HorizontalTextDtoInput instagramUrl;

    @FXML
    private HorizontalCheckboxDtoInput showProvidedServices;

    @FXML
    private HorizontalCheckboxDtoInput showRegistrationForms;

    @FXML
    private JFXButton save;


    /**
     * Shared model between refresh, setSettings and attachValues. It is replaced on every
     * successful load, and a save writes into whatever instance was loaded last.
     */
    private SettingsHepalDto settingsHepal;

    /**
     * Called to initialize the presenter.
     */
    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        // Both text areas are capped, the short description at 150 characters and the long one at
        // 2000.
        shortDescription.setLimitLength(true);
        shortDescription.setMaxLength(150);

        longDescription.setLimitLength(true);
        longDescription.setMaxLength(2000);

        // only legal characters here
        websitePath.setAllowedCharacters("abcdefghijklmnoprstuvzxywqABCDEFGHIJKLMNOPRSTUVZXYWQ0123456789_-");

        // Loading is asynchronous, so the fields stay empty until the fetch handler calls
        // setSettings.
        refresh();

        setFocus(save);
    }


    /**
     * @return a component description
     */
    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("hepalSettingsUC");
    }


    public void saveClicked(ActionEvent actionEvent) {
        // If any field fails validation, nothing is copied into the model and no request is sent.
        if (validateFields(this)) {
            attachValues();
            try {
                UpdateSettingsHepal update = new UpdateSettingsHepal(settingsHepal);
                // This handler runs only once the update completes. Reloading first means the form
                // shows the values as stored, and listeners are notified afterwards.
                update.asyncWithHandler(event -> {
                    Components.showSnackbar(Lbl.forKey("infoSavingSuccessful"));
                    refresh();
                    // note about changes
                    notifyAboutChange();
                });
            } catch (IOException e) {
                // Only an IOException thrown while creating or starting the update is caught here.
                ErrorHandler.handle(e, false, false);
            }
        }
    }

    private void refresh() {
       GetPlainHepalSettings get = new GetPlainHepalSettings();
       get.asyncWithHandler(event -> {
           // The DTO is taken from the response wrapper on each reload, which replaces the
           // previous instance.
           settingsHepal = get.getValue().getSettingsHepal();
           // if there is no such object yet, create an empty one
           if (settingsHepal == null) {
               // With an empty DTO, setSettings and attachValues can run on a first setup where
               // nothing has been stored yet.
               settingsHepal = new SettingsHepalDto();
           }
           setSettings();
       });
    }


    /**
     * Set UI values from the model.
     */
    private void setSettings() {
        // Each field is filled from its matching DTO property, and attachValues reverses this
        // mapping field by field. A new field must be added in both methods.
        websitePath.setText(settingsHepal.getWebsitePath());
        shortDescription.setText(settingsHepal.getShortDescription());
        longDescription.setText(settingsHepal.getLongDescription());
        hepalLogo.setStoredFileDto(settingsHepal.getHepalLogo());
        facebookUrl.setText(settingsHepal.getFacebookUrl());
        twitterXUrl.setText(settingsHepal.getTwitterXUrl());
        linkedinUrl.setText(settingsHepal.getLinkedinUrl());
        whatsappUrl.setText(settingsHepal.getWhatsappUrl());
        pinterestUrl.setText(settingsHepal.getPinterestUrl());
        instagramUrl.setText(settingsHepal.getInstagramUrl());
        showProvidedServices.setSelected(settingsHepal.getShowProvidedServices());
        showRegistrationForms.setSelected(settingsHepal.getShowRegistrationForms());

        // The label is set again on every refresh, so it also follows each reload after a save.
        save.setText(Lbl.forKey("saveUC"));
    }

    /**
     * Set model values from UI.
     */
    private void attachValues() {
        settingsHepal.setWebsitePath(websitePath.getText());
        settingsHepal.setShortDescription(shortDescription.getText());
        settingsHepal.setLongDescription(longDescription.getText());
        // The logo is stored as the selector's file DTO rather than as text, mirroring
        // setStoredFileDto in setSettings.
        settingsHepal.setHepalLogo(hepalLogo.getStoredFileDto());
        settingsHepal.setFacebookUrl(facebookUrl.getText());
        settingsHepal.setTwitterXUrl(twitterXUrl.getText());
        settingsHepal.setLinkedinUrl(linkedinUrl.getText());
        settingsHepal.setWhatsappUrl(whatsappUrl.getText());
        settingsHepal.setPinterestUrl(pinterestUrl.getText());
        settingsHepal.setInstagramUrl(instagramUrl.getText());
        settingsHepal.setShowProvidedServices(showProvidedServices.isSelected());
        settingsHepal.setShowRegistrationForms(showRegistrationForms.isSelected());
    }
}
