/*
 * One editable line of the availability list: a weekday combobox and a start-time input, both
 * bound to a single ProvidedServiceAvailabilityDto, plus a remove button that passes that DTO to
 * the given listener. The constructor order matters. Loading the FXML injects the fields, then the
 * combobox is filled, then setFields copies DTO values into the inputs or writes the default
 * weekday back into the DTO. Listeners are attached last, so later edits write straight into the
 * DTO.
 */
package solutions.lunalabs.blagajna.base.urnik.providedservices.editprovidedserviceexe;

import com.jfoenix.controls.JFXButton;

import java.util.stream.Collectors;
import java.util.stream.Stream;

import javafx.fxml.FXML;
import javafx.scene.layout.HBox;
import javafx.scene.layout.StackPane;

import solutions.lunalabs.blagajna.infrastructure.util.StringConvert;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.LineRemoveListener;
import solutions.lunalabs.hermes.common.gui.structures.general.LFXMLLoader;
import solutions.lunalabs.hermes.common.gui.structures.general.Validator;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalComboboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTimeDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.SimpleDtoString;
import solutions.lunalabs.hermes.model.base.event.ProvidedServiceAvailabilityDto;

public class ProvidedServiceAvailabilityRow extends HBox implements Validator {

	@FXML
	private HBox firstRow;

	@FXML
	private HorizontalComboboxDtoInput<SimpleDtoString> dayOfWeek;

	@FXML
	private HorizontalTimeDtoInput start;

	@FXML
	private StackPane removeContainer;
	private JFXButton removeBtn;

	private ProvidedServiceAvailabilityDto availabilityDto;

	public ProvidedServiceAvailabilityRow(ProvidedServiceAvailabilityDto dto, LineRemoveListener<ProvidedServiceAvailabilityDto> lineRemoveListener) {

		this.availabilityDto = dto;
		removeBtn = Components.buttonRemove();
		// Injects the @FXML fields with this as root; removeContainer and the inputs are null
		// before this call.
		LFXMLLoader.loadRoot("ProvidedServiceAvailabilityRow.fxml", this);

		// With a null listener the remove button is still shown but does nothing.
		if (lineRemoveListener != null) {
			removeBtn.setOnAction(event -> lineRemoveListener.lineRemove(dto));
		}

		removeContainer.getChildren().add(removeBtn);
		prepareDayOfWeekCombobox();
		setFields();
		setListeners();
		start.setMandatory(true);
	}

	private void setFields() {

		if (availabilityDto.getStart() != null) {
			start.setValue(availabilityDto.getStart());
		}

		// The stored day must match one of the values "1" to "7"; any other value makes get()
		// throw NoSuchElementException.
		if (availabilityDto.getDayOfWeek() != null) {
			dayOfWeek.setSelectedItem(
					dayOfWeek.getTypedItems().stream()
					         .filter(e -> e.getValue().equals(String.valueOf(availabilityDto.getDayOfWeek())))
					         .findFirst().get());
		} else {
			// No day set: the preselected first item ("2") is written into the DTO, so every
			// constructed row leaves its DTO with a day.
			availabilityDto.setDayOfWeek(Integer.parseInt(dayOfWeek.getSelectedObject().getValue()));
		}
	}

	/**
	 * Each item's value is the day number as a string and is parsed back to an int for the DTO.
	 * The list order puts 1 last, and index 0 (value 2) is the default selection.
	 */
	private void prepareDayOfWeekCombobox() {
		dayOfWeek.replaceContent(
				Stream.of(2, 3, 4, 5, 6, 7, 1)
				      .map(e -> new SimpleDtoString(String.valueOf(e), StringConvert.fromWeekdayCalendar(e)))
				      .collect(Collectors.toList()),
			false);
		dayOfWeek.setMandatory(true);
		dayOfWeek.setObjectToRepresentedName(SimpleDtoString::getDisplayedValue, true);
		dayOfWeek.setSelectedItem(0);
	}

	private void setListeners() {
		start.setTimeChangeListener((observable, oldValue, newValue) -> availabilityDto.setStart(newValue));

		dayOfWeek.setSelectionListener(event -> {
			availabilityDto.setDayOfWeek(
					Integer.parseInt(dayOfWeek.getSelectedObject().getValue())
			);
		});
	}

	/**
	 * Only the start time is checked, because the combobox always holds a selection.
	 */
	@Override
	public boolean validate() {
		int errors = 0;
		if (errorOnField(start)) {errors++;}
		return errors == 0;
	}

	/**
	 * Returns true on error, adding the red border class once; a passing field has the class
	 * removed.
	 */
	private boolean errorOnField(HorizontalTimeDtoInput field) {
		if (!field.validate()) {
			if (!field.getStyleClass().contains("redborder")) {
				field.getStyleClass().add("redborder");
			}
			return true;
		}
		field.getStyleClass().remove("redborder");
		return false;
	}
}
