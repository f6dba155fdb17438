/*
 * Popup form for a custom planned resource: a name, quantity, unit of measure from the
 * measuring-unit code list, hours and details. On confirm, it validates the fields and builds a
 * new WSOPlannedResourceDto from them, converting hours to milliseconds. It then closes and hands
 * the DTO to the action listener's added callback. Each confirm creates a fresh DTO, and no
 * existing resource is loaded into the fields.
 */
package solutions.lunalabs.blagajna.base.projects.worksuborders.editworksuborder.editwsocustomresource;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.layout.Pane;

import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchMerskaEnota;
import solutions.lunalabs.blagajna.util.DateTimeUtil;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.PopupContainer;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalComboboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextAreaDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextInput;
import solutions.lunalabs.hermes.common.gui.util.FormattingUtil;
import solutions.lunalabs.hermes.model.pos.MerskaEnotaDto;
import solutions.lunalabs.hermes.model.project.workorder.WSOPlannedResourceDto;
import solutions.lunalabs.hermes.transport.codelist.codelist.CodeListDtoResponse;
import solutions.lunalabs.hermes.utils.DecimalUtil;

/**
 * Presenter class for editing/adding custom work suborder resources.
 */
public class EditWsoCustomResourcePresenter extends CloseablePresenter {
	@FXML
	private PopupContainer container;
	@FXML
	private HorizontalTextInput resource;
	@FXML
	private HorizontalTextInput quantity;
	@FXML
	private HorizontalComboboxDtoInput<MerskaEnotaDto> unitOfMeasure;
	@FXML
	private HorizontalTextInput hours;
	@FXML
	private HorizontalTextAreaDtoInput resourceDetails;
	private WSOPlannedResourceDto wsoPlannedResource;

	@Override
	public void initializePresenter(URL location, ResourceBundle resources) {
		// Only hours gets a decimal formatter here, so quantity's text is checked only when it is
		// parsed in attachValues.
		FormattingUtil.numericDecimalFormatter(hours);
		setupMeasuringUnit();
		setFocus(resource.getTextField());
	}

	private void setupMeasuringUnit() {
		unitOfMeasure.setObjectToRepresentedName(MerskaEnotaDto::getMerskaEnota);
		// The units load asynchronously, so the combo box stays empty until the handler fills it
		// and selects the first item.
		var measuringUnitsTask = new SearchMerskaEnota(null, true);
		measuringUnitsTask.asyncWithHandler(event -> {
			unitOfMeasure.replaceContent(((CodeListDtoResponse) measuringUnitsTask.getValue()).getItems());
			unitOfMeasure.setSelectedItem(0);
		});
	}

	/**
	 * Any exception while reading the inputs returns false after a red snackbar, for example
	 * unparsable quantity or hours text, or no selected unit. The half-filled DTO then stays in
	 * the field but is never passed on.
	 */
	private Boolean attachValues() {
		this.wsoPlannedResource = new WSOPlannedResourceDto();
		try {
			wsoPlannedResource.setCustomResourceName(resource.getText());
			wsoPlannedResource.setQuantity(DecimalUtil.getBigDecimal(quantity.getText()));
			wsoPlannedResource.setCustomUnitOfMeasure(unitOfMeasure.getSelectedObject().getMerskaEnota());
			wsoPlannedResource.setMilliseconds(DateTimeUtil.hoursToMillis(DecimalUtil.getBigDecimal(hours.getText())));
			wsoPlannedResource.setCustomResourceDetails(resourceDetails.getText());
		} catch (Exception e) {
			Components.showSnackbarRed(Lbl.forKey("infoEnterAllRequiredData"));
			return false;
		}
		return true;
	}

	@Override
	public void editClicked(ActionEvent actionEvent) {
		// validateFields runs before attachValues. The view closes before the listener is called,
		// and the listener is optional.
		if (validateFields(this)) {
			if (attachValues()) {
				closeView();
				if (this.getActionListener() != null) {
					getActionListener().added(wsoPlannedResource);
				}
			}
		}
	}

	@Override
	public Pane getContainer() {
		return container;
	}

	@Override
	public String getComponentReadableName() {
		return Lbl.forKey("addCustomResourceUC");
	}
}
