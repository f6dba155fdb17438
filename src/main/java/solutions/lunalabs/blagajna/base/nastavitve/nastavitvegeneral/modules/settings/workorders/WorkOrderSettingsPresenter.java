/*
 * Edits one work order setting, the default sub-order duration, in a numeric text field. Settings
 * load asynchronously on init and fill the field in the callback, so saving relies on that load
 * having set cachedSettings. Saving copies the field into the cache, sends the update and then
 * runs a module settings sync. After both finish it shows a snackbar, replaces the cache with the
 * returned settings and notifies listeners.
 */
package solutions.lunalabs.blagajna.base.nastavitve.nastavitvegeneral.modules.settings.workorders;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.fxml.FXML;

import solutions.lunalabs.blagajna.base.nastavitve.AbstractSettingsPresenter;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetSettingsWorkOrder;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateSettingsWorkOrder;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.ErrorHandler;
import solutions.lunalabs.hermes.common.gui.infrastructure.sync.implementation.SyncModuleSettings;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextInput;
import solutions.lunalabs.hermes.common.gui.util.FormattingUtil;
import solutions.lunalabs.hermes.model.base.administration.settings.project.SettingsWorkOrderDto;
import solutions.lunalabs.hermes.utils.StringUtils;

public class WorkOrderSettingsPresenter extends AbstractSettingsPresenter {

	// FXML components
	@FXML
	private HorizontalTextInput defaultWorkSubOrderDuration;
	@FXML
	private JFXButton save;

	// Data
	private SettingsWorkOrderDto cachedSettings;
	private EventHandler changeListener;

	@Override
	public void initializePresenter(URL location, ResourceBundle resources) {
		// Formatters
		FormattingUtil.numericFormatter(defaultWorkSubOrderDuration);
		// Input is capped at five characters.
		FormattingUtil.addTextLimiter(defaultWorkSubOrderDuration, 5);

		GetSettingsWorkOrder ui = new GetSettingsWorkOrder();
		ui.asyncWithHandler(event -> {
			cachedSettings = ui.getValue().getSettingsWorkOrder();
			setSettings();
		});

		setFocus(save);
	}

	/*
	 * Event listeners
	 */

	@Override
	public String getComponentReadableName() {
		return Lbl.forKey("workOrderSettingsUC");
	}

	public void saveClicked(ActionEvent event) {
		attachValues();

		UpdateSettingsWorkOrder ui = new UpdateSettingsWorkOrder(cachedSettings);
		ui.asyncWithHandler(event2 -> {
			(new SyncModuleSettings()).asyncWithHandler(event3 -> {

				Components.showSnackbar(Lbl.forKey("infoSavingSuccessful"));
				cachedSettings = ui.getValue().getSettingsWorkOrder();
				notifyAboutChange();
			});
		});

	}

	/*
	 * Setters
	 */

	private void setSettings() {

		// A null duration leaves the field blank.
		if (cachedSettings.getDefaultWorkSubOrderDuration() != null) {
			defaultWorkSubOrderDuration
					.setText(Integer.toString(cachedSettings.getDefaultWorkSubOrderDuration()));
		}

		save.setText(Lbl.forKey("saveUC"));
	}

	private void attachValues() {

		// A blank field leaves the stored duration as it was, so clearing the field never resets
		// it.
		if (StringUtils.notEmpty(defaultWorkSubOrderDuration.getText())) {
			try {
				// Text such as 120 becomes the integer 120; any text Integer.parseInt rejects goes
				// to the catch.
				cachedSettings.setDefaultWorkSubOrderDuration(Integer.parseInt(
						defaultWorkSubOrderDuration.getText()));
			}
			catch (Exception exc) {
				// On a parse failure the error is reported, and the cached duration keeps its old
				// value.
				ErrorHandler.handle(exc);
				return;
			}
		}
	}

}
