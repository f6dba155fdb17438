/*
 * Edits the list of recommended transport temperatures. Settings load asynchronously on init, and
 * cachedSettings and the list editor are created only in that callback, so saveClicked relies on
 * the load having finished. The editor works on strings: loading formats each BigDecimal, and
 * saving trims each entry, parses it back and rebuilds the list. Save sends the update and then
 * runs a module settings sync. Only after both finish does it show a success snackbar, take the
 * returned settings as the new cache and notify listeners.
 */
package solutions.lunalabs.blagajna.base.nastavitve.nastavitvegeneral.modules.settings.transport;

import com.jfoenix.controls.JFXButton;

import java.math.BigDecimal;
import java.net.URL;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;

import solutions.lunalabs.blagajna.base.nastavitve.AbstractSettingsPresenter;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetSettingsTransport;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateSettingsTransport;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.infrastructure.sync.implementation.SyncModuleSettings;
import solutions.lunalabs.hermes.common.gui.structures.general.StringSpecialValidator;
import solutions.lunalabs.hermes.common.gui.structures.general.input.list.StringListEditor;
import solutions.lunalabs.hermes.common.gui.util.FormattingUtil;
import solutions.lunalabs.hermes.model.base.administration.settings.transport.SettingsTransportDto;
import solutions.lunalabs.hermes.utils.DecimalUtil;

public class TransportSettingsPresenter extends AbstractSettingsPresenter {

	@FXML
	private StackPane parentContainer;
	@FXML
	private JFXButton save;
	@FXML
	private VBox temperatureListContainer;

	private SettingsTransportDto cachedSettings;
	private StringListEditor temperatureListEditor;

	@Override
	public void initializePresenter(URL location, ResourceBundle resources) {
		GetSettingsTransport ui = new GetSettingsTransport();
		ui.asyncWithHandler(event -> {
			cachedSettings = ui.getValue().getSettingsTransport();
			initializeTemperatureList();
			// Runs after the editor exists; here it only sets the save button's label.
			setSettings();
		});

		// Focus is set right away, before the load callback has run.
		setFocus(save);
	}

	/*
	 * Event listeners
	 */

	@Override
	public String getComponentReadableName() {
		return Lbl.forKey("transportSettingsUC");
	}

	public void saveClicked(ActionEvent event) {
		attachValues();

		UpdateSettingsTransport ui = new UpdateSettingsTransport(cachedSettings);
		// The sync is chained inside the update callback, so it starts only once the update has
		// completed.
		ui.asyncWithHandler(event2 -> {
			(new SyncModuleSettings()).asyncWithHandler(event3 -> {

				Components.showSnackbar(Lbl.forKey("infoSavingSuccessful"));
				// The cache is replaced by the settings the update returned, rather than kept as
				// the locally edited object.
				cachedSettings = ui.getValue().getSettingsTransport();
				notifyAboutChange();
			});
		});
	}

	/*
	 * Setters
	 */

	private void setSettings() {
		save.setText(Lbl.forKey("saveUC"));
	}

	private void attachValues() {
		// The list is cleared and rebuilt from the editor, so entries removed in the editor are
		// removed from the settings too. A missing list is created first, since the loading code
		// allows for null.
		if (cachedSettings.getRecommendedTemperatures() == null) {
			cachedSettings.setRecommendedTemperatures(new ArrayList<BigDecimal>());
		}
		cachedSettings.getRecommendedTemperatures().clear();
		for (String temperatureStr : temperatureListEditor.getItems()) {

			// An entry that fails to parse is skipped silently, so it is dropped from the saved
			// list instead of blocking the save.
			try {
				BigDecimal temperature = DecimalUtil.getBigDecimal(temperatureStr.trim());
				cachedSettings.getRecommendedTemperatures().add(temperature);
			} catch (ParseException e) {
				// continue, to suppress error message
			}
		}
	}

	private void initializeTemperatureList() {
		List<String> temperatureStrings = new ArrayList<String>();
		// A null list from the server opens as an empty editor.
		if (cachedSettings.getRecommendedTemperatures() != null) {
			for (BigDecimal temperature : cachedSettings.getRecommendedTemperatures()) {
				temperatureStrings.add(DecimalUtil.formatBigDecimal(temperature));
			}
		}

		StringSpecialValidator validator = new StringSpecialValidator() {
			@Override
			public boolean validate(String value) {
				// Commas are read as decimal points, so an entry typed as -18,5 is checked as
				// -18.5.
				String val = value.replace(",", ".");
				return FormattingUtil.isValidFloat(val);
			}

			@Override
			public String errorDescription() {
				return Lbl.forKey("invalidFormat");
			}
		};

		temperatureListEditor = new StringListEditor(parentContainer, temperatureStrings);
		temperatureListEditor.addNewSpecialValidator(validator);
		// The same validator guards both new and edited entries.
		temperatureListEditor.addEditSpecialValidator(validator);
		temperatureListEditor.setFloatOnly();
		temperatureListEditor.allowNegativeNumbers();

		// Cleared first, so that a second call replaces the editor rather than showing two.
		temperatureListContainer.getChildren().clear();
		temperatureListContainer.getChildren().add(temperatureListEditor);
	}
}
