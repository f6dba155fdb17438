/*
 * Shows the ActiveCampaign integration settings in a form, saves them back and can test a
 * connection. On start it fetches the stored settings asynchronously, and the handler copies them
 * into cachedSettings and onto the form through refresh. Saving validates the form, writes the
 * form values into that same cached DTO and sends it as an update; the server's reply becomes the
 * new cache and is shown again. The enabled checkbox decides whether the three text fields are
 * mandatory, both when the user toggles it and on every refresh.
 */
package solutions.lunalabs.blagajna.base.nastavitve.newlayout.integrations;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;

import solutions.lunalabs.blagajna.base.nastavitve.AbstractSettingsPresenter;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetSettings;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.TestActiveCampaignSettings;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateSettings;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalCheckboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextInput;
import solutions.lunalabs.hermes.enums.SettingsType;
import solutions.lunalabs.hermes.model.base.administration.settings.integration.SettingsActiveCampaignDto;
import solutions.lunalabs.hermes.transport.base.SettingsDtoRequest;
import solutions.lunalabs.hermes.utils.BooleanUtils;

public class SettingsActiveCampaignPresenter extends AbstractSettingsPresenter {

	@FXML private HorizontalCheckboxDtoInput enabled;
	@FXML private HorizontalTextInput apiUrl;
	@FXML private HorizontalTextInput authenticationKey;
	@FXML private HorizontalTextInput websiteUrl;
	@FXML private JFXButton save;

	/**
	 * DTO last received from the server (or an empty one made by refresh); the update request
	 * sends this same object back with the four form fields overwritten, so any other properties
	 * it carries go back unchanged.
	 */
	private SettingsActiveCampaignDto cachedSettings;

	@Override
	public void initializePresenter(URL location, ResourceBundle resources) {
		GetSettings getSettings = new GetSettings(SettingsType.ACTIVE_CAMPAIGN);
		// The handler fills cachedSettings only when the fetch completes, so cachedSettings stays
		// null until then.
		getSettings.asyncWithHandler(event -> {
			cachedSettings = getSettings.getValue().getSettingsActiveCampaign();
			refresh();
		});

		// Toggling the checkbox switches the mandatory state right away, so validation on the next
		// save already follows the new choice.
		enabled.setOnAction(event -> updateMandatoryFields());

		setFocus(save);
	}

	@Override
	public String getComponentReadableName() {
		return Lbl.forKey("activeCampaignSettingsUC");
	}

	public void saveClicked() {

		// validateFields from the base class checks this presenter's inputs, including the
		// mandatory flags set in updateMandatoryFields; if it fails, no request is built and the
		// cache is left as it was.
		if (!validateFields(this)) return;

		UpdateSettings updateSettings = new UpdateSettings(constructUpdateRequest());
		updateSettings.asyncWithHandler(event -> {

			// The cache is replaced by the settings in the server's reply rather than kept as
			// edited, so the form then shows what the server stored.
			cachedSettings = updateSettings.getValue().getSettingsActiveCampaign();
			refresh();
			Components.showSnackbar(Lbl.forKey("infoSavingSuccessful"));
		});
	}

	private SettingsDtoRequest constructUpdateRequest() {
		// The cached DTO is changed in place, which relies on refresh having set cachedSettings
		// first.
		cachedSettings.setEnabled(enabled.isSelected());
		cachedSettings.setApiUrl(apiUrl.getText());
		cachedSettings.setAuthenticationKey(authenticationKey.getText());
		cachedSettings.setWebsiteUrl(websiteUrl.getText());

		SettingsDtoRequest request = new SettingsDtoRequest();
		request.setSettingsType(SettingsType.ACTIVE_CAMPAIGN);
		request.setSettingsActiveCampaignDto(cachedSettings);

		return request;
	}

	private void refresh() {
		// If the server sent no ActiveCampaign settings, an empty DTO is used so that the form and
		// later saves have an object to read from and write into.
		if (cachedSettings == null) {
			cachedSettings = new SettingsActiveCampaignDto();
		}

		enabled.setSelected(BooleanUtils.isTrue(cachedSettings.getEnabled()));
		apiUrl.setText(cachedSettings.getApiUrl());
		authenticationKey.setText(cachedSettings.getAuthenticationKey());
		websiteUrl.setText(cachedSettings.getWebsiteUrl());

		// Called here as well because the checkbox value is set in code above, and the mandatory
		// flags must match the loaded value.
		updateMandatoryFields();
	}

	private void updateMandatoryFields() {
		// All three fields share one rule: they are required when enabled is checked and optional
		// when it is not.
		apiUrl.setMandatory(enabled.isSelected());
		authenticationKey.setMandatory(enabled.isSelected());
		websiteUrl.setMandatory(enabled.isSelected());
	}

	public void testClicked(ActionEvent actionEvent) {
		// The test builds a separate DTO from the current, possibly unsaved, URL and key only; it
		// leaves cachedSettings alone and does not send the enabled flag or website URL.
		SettingsActiveCampaignDto testSettings = new SettingsActiveCampaignDto();
		testSettings.setApiUrl(apiUrl.getText());
		testSettings.setAuthenticationKey(authenticationKey.getText());

		TestActiveCampaignSettings testConnection = new TestActiveCampaignSettings(testSettings);
		testConnection.asyncWithHandler(event -> {
			if (BooleanUtils.isTrue(testConnection.getValue().getSuccess())) {
				Components.showSnackbar(Lbl.forKey("infoConnectionSuccessful"));
			} else {
				// On failure the server's error message is appended to the label after ": ".
				Components.showSnackbarRed(Lbl.forKey("infoConnectionFailed") + ": " + testConnection.getValue().getErrorMessage());
			}
		});
	}
}
