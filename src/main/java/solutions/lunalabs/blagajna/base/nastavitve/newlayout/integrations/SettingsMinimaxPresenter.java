/*
 * Shows and saves the Minimax integration settings, which here are two text values. Initialization
 * fetches the stored settings asynchronously, and the handler keeps them in cachedSettings and
 * copies them to the form through refresh. Saving validates the inputs, writes both text values
 * into the cached DTO, sends it as an update and then shows the DTO from the reply.
 */
package solutions.lunalabs.blagajna.base.nastavitve.newlayout.integrations;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.fxml.FXML;

import solutions.lunalabs.blagajna.base.nastavitve.AbstractSettingsPresenter;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetSettings;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateSettings;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextInput;
import solutions.lunalabs.hermes.enums.SettingsType;
import solutions.lunalabs.hermes.model.base.administration.settings.integration.SettingsMinimaxDto;
import solutions.lunalabs.hermes.transport.base.SettingsDtoRequest;

public class SettingsMinimaxPresenter extends AbstractSettingsPresenter {

	@FXML private HorizontalTextInput physicalBuyerId;
	@FXML private HorizontalTextInput ownBankId;
	@FXML private JFXButton save;

	/**
	 * Holds the DTO from the last fetch or save; after refresh it is never null.
	 */
	private SettingsMinimaxDto cachedSettings;

	@Override
	public void initializePresenter(URL location, ResourceBundle resources) {

		GetSettings getSettings = new GetSettings(SettingsType.MINIMAX);
		getSettings.asyncWithHandler(event -> {
			// cachedSettings is set only when the fetch completes; refresh then replaces a missing
			// value with an empty DTO.
			cachedSettings = getSettings.getValue().getSettingsMinimax();
			refresh();
		});

		setFocus(save);
	}

	@Override
	public String getComponentReadableName() {
		return Lbl.forKey("minimaxSettingsUC");
	}

	public void saveClicked() {

		// Nothing is sent if the base class validation of this presenter's inputs fails.
		if (!validateFields(this)) return;

		UpdateSettings updateSettings = new UpdateSettings(constructUpdateRequest());
		updateSettings.asyncWithHandler(event -> {
			// The reply's DTO replaces the cache, so the form then shows the stored values rather
			// than what was typed.
			cachedSettings = updateSettings.getValue().getSettingsMinimax();
			refresh();
			Components.showSnackbar(Lbl.forKey("infoSavingSuccessful"));
		});
	}

	private SettingsDtoRequest constructUpdateRequest() {

		// Only these two properties are overwritten; any other state in the cached DTO is sent
		// back as received.
		cachedSettings.setPhysicalBuyerId(physicalBuyerId.getText());
		cachedSettings.setOwnBankId(ownBankId.getText());

		SettingsDtoRequest request = new SettingsDtoRequest();
		request.setSettingsType(SettingsType.MINIMAX);
		request.setSettingsMinimax(cachedSettings);

		return request;
	}

	private void refresh() {

		// An empty DTO stands in when the server returned none, so the form shows no values and a
		// later save has an object to fill.
		if (cachedSettings == null) {
			cachedSettings = new SettingsMinimaxDto();
		}

		physicalBuyerId.setText(cachedSettings.getPhysicalBuyerId());
		ownBankId.setText(cachedSettings.getOwnBankId());
	}
}
