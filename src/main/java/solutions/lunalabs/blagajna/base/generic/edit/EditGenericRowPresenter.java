/*
 * Builds an edit popup for one generic data row from a view definition, loads the row's stored
 * cells into the generated inputs, and sends the edited values back to the server.
 * setViewComponent must be called first: it stores the view definition and row guid in the shared
 * holder, generateLayout creates one input per supported display, and refresh fetches the row
 * asynchronously and passes it to populateFields. Combobox displays can act as deciders that
 * enable or disable other fields through enableOrDisableField, once at layout time and then
 * through a selection listener. On edit, editClicked validates the enabled inputs, attachValues
 * copies input values into the row's cell entries, and updateEntry sends the row and closes the
 * view.
 */
package solutions.lunalabs.blagajna.base.generic.edit;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.ResourceBundle;
import java.util.UUID;
import java.util.stream.Collectors;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.Node;
import javafx.scene.layout.Pane;
import javafx.scene.layout.VBox;

import solutions.lunalabs.blagajna.base.generic.holders.DisplayWithCellData;
import solutions.lunalabs.blagajna.base.generic.holders.GenericDataHolder;
import solutions.lunalabs.blagajna.base.util.GenericDataUtil;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetGenericRow;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateGenericRow;
import solutions.lunalabs.blagajna.util.Dozer;
import solutions.lunalabs.blagajna.util.ObjectUtils;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.Validator;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.PopupContainer;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalCheckboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalComboboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalDateDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalDateRangeInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalDateTimeDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextAreaDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextFieldSearchDtoButton;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTimeDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTimeRangeInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.address.AddressInput;
import solutions.lunalabs.hermes.common.gui.structures.general.tables.SelectedDtoEntitiesTable;
import solutions.lunalabs.hermes.common.gui.structures.general.ui.ViewTitle;
import solutions.lunalabs.hermes.enums.DataEntryType;
import solutions.lunalabs.hermes.enums.LinkedEntityType;
import solutions.lunalabs.hermes.model.Identifiable;
import solutions.lunalabs.hermes.model.base.assets.AssetSimpleDto;
import solutions.lunalabs.hermes.model.company.simpledto.CompanySimpleDto;
import solutions.lunalabs.hermes.model.crm.PartnerDto;
import solutions.lunalabs.hermes.model.crm.PartnerSimpleDto;
import solutions.lunalabs.hermes.model.customer.simpledto.CustomerSimpleDto;
import solutions.lunalabs.hermes.model.employee.simpledto.EmployeeSimpleDto;
import solutions.lunalabs.hermes.model.generic.data.CellEntryDto;
import solutions.lunalabs.hermes.model.generic.data.GenericMultiLinkDto;
import solutions.lunalabs.hermes.model.generic.data.RowEntryDto;
import solutions.lunalabs.hermes.model.generic.data.typedcells.AddressCellDto;
import solutions.lunalabs.hermes.model.generic.data.typedcells.BooleanCellDto;
import solutions.lunalabs.hermes.model.generic.data.typedcells.ComboboxCellDto;
import solutions.lunalabs.hermes.model.generic.data.typedcells.DateCellDto;
import solutions.lunalabs.hermes.model.generic.data.typedcells.DateRangeCellDto;
import solutions.lunalabs.hermes.model.generic.data.typedcells.DateTimeCellDto;
import solutions.lunalabs.hermes.model.generic.data.typedcells.DecimalCellDto;
import solutions.lunalabs.hermes.model.generic.data.typedcells.EmailCellDto;
import solutions.lunalabs.hermes.model.generic.data.typedcells.IntegerCellDto;
import solutions.lunalabs.hermes.model.generic.data.typedcells.LongCellDto;
import solutions.lunalabs.hermes.model.generic.data.typedcells.PhoneCellDto;
import solutions.lunalabs.hermes.model.generic.data.typedcells.RowEntrySimpleDto;
import solutions.lunalabs.hermes.model.generic.data.typedcells.StringCellDto;
import solutions.lunalabs.hermes.model.generic.data.typedcells.TextCellDto;
import solutions.lunalabs.hermes.model.generic.data.typedcells.TimeCellDto;
import solutions.lunalabs.hermes.model.generic.data.typedcells.TimeRangeCellDto;
import solutions.lunalabs.hermes.model.generic.data.typedcells.UrlCellDto;
import solutions.lunalabs.hermes.model.generic.data.typedcells.entities.AssetCellDto;
import solutions.lunalabs.hermes.model.generic.data.typedcells.entities.CompanyCellDto;
import solutions.lunalabs.hermes.model.generic.data.typedcells.entities.CustomerCellDto;
import solutions.lunalabs.hermes.model.generic.data.typedcells.entities.EmployeeCellDto;
import solutions.lunalabs.hermes.model.generic.data.typedcells.entities.GenericEntityCellDto;
import solutions.lunalabs.hermes.model.generic.data.typedcells.entities.PartnerCellDto;
import solutions.lunalabs.hermes.model.generic.layout.CellDisplayCbElementDto;
import solutions.lunalabs.hermes.model.generic.layout.CellDisplayDto;
import solutions.lunalabs.hermes.model.generic.layout.ViewDataDisplayDto;
import solutions.lunalabs.hermes.model.generic.layout.ViewDataDto;
import solutions.lunalabs.hermes.transport.generic.GenericDtoResponse;
import solutions.lunalabs.hermes.utils.BooleanUtils;
import solutions.lunalabs.hermes.utils.DecimalUtil;
import solutions.lunalabs.hermes.utils.StringUtils;

/**
 * Overrides the CloseablePresenter hooks for the readable name, container, edit action and
 * documentation key, and uses its getActionListener and closeView after a save.
 */
public class EditGenericRowPresenter extends CloseablePresenter {

	/**
	 * Popup root returned by getContainer and passed to the entity input factories together with
	 * the cell display.
	 */
	@FXML
	private PopupContainer container;

	@FXML
	private ViewTitle title;

	/**
	 * Receives every generated input whose display is not marked multiselect.
	 */
	@FXML
	private VBox verticalBox1;

	/**
	 * Receives inputs whose display has multiselect set to true, whatever their type.
	 */
	@FXML
	private VBox verticalBox2;

	@FXML
	public JFXButton editRowEntryDocs;

	/**
	 * Shared state for the whole presenter: the view definition and row guid set by
	 * setViewComponent, one DisplayWithCellData per generated input in creation order, and the row
	 * entry loaded by refresh, which attachValues modifies and updateEntry sends.
	 */
	private final GenericDataHolder holder = new GenericDataHolder();

	@Override
	public void initializePresenter(URL location, ResourceBundle resources) {
		// Gives the title focus at initialization; the inputs do not exist yet, since they are
		// built only in setViewComponent.
		setFocus(title);
	}

	/**
	 * Entry point for the popup. The order matters: generateLayout must fill the holder data
	 * before refresh starts, because populateFields matches the loaded cells against those inputs.
	 */
	public void setViewComponent(ViewDataDto viewDataDto, UUID rowEntryGuid) {
		holder.setViewDataDto(viewDataDto);
		holder.setRowEntryGuid(rowEntryGuid);
		generateLayout();
		refresh();
	}

	private void generateLayout() {
		// With no display list the method returns before the title is set, so neither the title
		// nor any input is created.
		List<ViewDataDisplayDto> viewDataDisplays = holder.getViewDataDto().getViewDataDisplays();
		if (viewDataDisplays == null) {
			return;
		}
		// The title is shown in upper case only when it is non-empty; getComponentReadableName
		// still returns the original casing.
		if (StringUtils.notEmpty(holder.getViewDataDto().getTitle())) {
			title.setLabel(holder.getViewDataDto().getTitle().toUpperCase());
		}
		// Null displays are dropped and the rest are laid out by ascending sequence, so a display
		// with sequence 1 appears above one with sequence 5 in the same box.
		viewDataDisplays
			.stream()
			.filter(Objects::nonNull)
			.sorted(Comparator.comparingInt(ViewDataDisplayDto::getSequence))
			.forEach(display -> {
				CellDisplayDto cellDisplay = display.getCellDisplay();
				// Stays null for any type without a branch below; such displays get no input, so
				// their cells are later ignored by populateFields and attachValues.
				Validator input = null;
				// Each data entry type maps to one GenericDataUtil factory. STRING, INTEGER,
				// BIG_INTEGER, BIG_DECIMAL, PHONE, EMAIL and URL inputs are later cast to
				// HorizontalTextDtoInput in populateFields and attachValues, so a factory
				// returning another class would make those casts throw ClassCastException.
				if (DataEntryType.STRING == cellDisplay.getType()) {
					input = GenericDataUtil.createEditStringInput(cellDisplay);
				}
				else if (DataEntryType.BOOLEAN == cellDisplay.getType()) {
					input = GenericDataUtil.createEditBooleanInput(cellDisplay);
				}
				else if (DataEntryType.INTEGER == cellDisplay.getType()) {
					input = GenericDataUtil.createEditIntegerInput(cellDisplay);
				}
				else if (DataEntryType.BIG_INTEGER == cellDisplay.getType()) {
					// BIG_INTEGER uses the long input; attachValues reads it back with getLong
					// into the long cell value.
					input = GenericDataUtil.createEditLongInput(cellDisplay);
				}
				else if (DataEntryType.BIG_DECIMAL == cellDisplay.getType()) {
					input = GenericDataUtil.createEditDecimalInput(cellDisplay);
				}
				else if (DataEntryType.DATE == cellDisplay.getType()) {
					input = GenericDataUtil.createEditDateInput(cellDisplay);
				}
				else if (DataEntryType.TIME == cellDisplay.getType()) {
					input = GenericDataUtil.createEditTimeInput(cellDisplay);
				}
				else if (DataEntryType.DATE_TIME == cellDisplay.getType()) {
					input = GenericDataUtil.createEditDateTimeInput(cellDisplay);
				}
				else if (DataEntryType.PHONE == cellDisplay.getType()) {
					input = GenericDataUtil.createEditPhoneInput(cellDisplay);
				}
				else if (DataEntryType.EMAIL == cellDisplay.getType()) {
					input = GenericDataUtil.createEditEmailInput(cellDisplay);
				}
				else if (DataEntryType.URL == cellDisplay.getType()) {
					input = GenericDataUtil.createEditUrlInput(cellDisplay);
				}
				else if (DataEntryType.TEXT == cellDisplay.getType()) {
					// TEXT is the only free-text type given a text area instead of a single-line
					// field.
					input = GenericDataUtil.createEditTextAreaInput(cellDisplay);
				}
				else if (DataEntryType.COMBOBOX == cellDisplay.getType()) {
					// Combobox inputs are the only possible deciders for show filters, since the
					// decider map below indexes COMBOBOX displays alone.
					input = GenericDataUtil.createEditComboboxInput(cellDisplay);
				}
				else if (DataEntryType.DATE_RANGE == cellDisplay.getType()) {
					input = GenericDataUtil.createEditDateRangeInput(cellDisplay);
				}
				else if (DataEntryType.TIME_RANGE == cellDisplay.getType()) {
					input = GenericDataUtil.createEditTimeRangeInput(cellDisplay);
				}
				else if (DataEntryType.ADDRESS == cellDisplay.getType()) {
					input = GenericDataUtil.createEditAddressInput(cellDisplay);
				}
				else if (DataEntryType.ENTITY == cellDisplay.getType()) {
					// The multiselect flag chooses between a multi-entity table and a single
					// search field; the same flag later picks the matching cast in populateFields
					// and attachValues.
					if (BooleanUtils.isTrue(cellDisplay.getMultiselect())) {
						input = GenericDataUtil.createEditMultiEntityInput(cellDisplay, container);
					}
					else {
						input = GenericDataUtil.createEditEntityInput(cellDisplay, container);
					}
				}
				else if (DataEntryType.GENERIC_ENTITY == cellDisplay.getType()) {
					if (BooleanUtils.isTrue(cellDisplay.getMultiselect())) {
						// Generic entity inputs also receive the view to pick rows from, taken
						// from the layout entry rather than from the cell display.
						input = GenericDataUtil.createEditMultiGenericEntityInput(cellDisplay, display.getSelectViewDataId(), container);
					}
					else {
						input = GenericDataUtil.createEditGenericEntityInput(cellDisplay, display.getSelectViewDataId(), container);
					}
				}
				if (input != null) {
					// The entry slot starts empty; populateFields fills it for cells that exist on
					// the server, and attachValues creates one for the rest.
					holder.getData().add(new DisplayWithCellData(cellDisplay, null, input, null, null));
					if (BooleanUtils.isTrue(cellDisplay.getMultiselect())) {
						verticalBox2.getChildren().add((Node)input);
					}
					else {
						verticalBox1.getChildren().add((Node)input);
					}
				}
			});
		// Indexes combobox inputs by display guid so each filter can find its decider.
		// Collectors.toMap throws IllegalStateException if two combobox displays share a guid.
		Map<UUID, DisplayWithCellData> uuidToCombobox = holder
			.getData()
			.stream()
			.filter(h -> h.getDisplay().getType() == DataEntryType.COMBOBOX)
			.collect(Collectors.toMap(h -> h.getDisplay().getGuid(), h -> h));

		// Groups dependants per decider so that each decider gets a single selection listener
		// covering all of its dependants.
		Map<DisplayWithCellData, List<DisplayWithCellData>> deciderToDependants = new HashMap<>();

		holder
			.getData()
			.forEach(inputRow -> {
				// Only displays whose show filter names a decider take part; all others stay
				// enabled and are never toggled.
				if (inputRow.getDisplay().getShowOnCellDisplayFilter() != null &&
					inputRow.getDisplay().getShowOnCellDisplayFilter().getShowFilterDeciderCdId() != null) {
					UUID deciderId = inputRow.getDisplay().getShowOnCellDisplayFilter().getShowFilterDeciderCdId();
					DisplayWithCellData decider = uuidToCombobox.get(deciderId);

					// A filter pointing at a guid that is not a combobox display, or at a combobox
					// whose input is not a HorizontalComboboxDtoInput, is ignored and leaves the
					// dependant enabled.
					if (decider == null) {
						return;
					}

					if (!(decider.getInput() instanceof HorizontalComboboxDtoInput)) {
						return;
					}

					@SuppressWarnings ("unchecked")
					HorizontalComboboxDtoInput<CellDisplayCbElementDto> deciderInput = (HorizontalComboboxDtoInput<CellDisplayCbElementDto>)decider.getInput();

					if (!deciderToDependants.containsKey(decider)) {
						deciderToDependants.put(decider, new ArrayList<>());
					}
					deciderToDependants.get(decider).add(inputRow);

					// Applies the decider's current selection right away, so while nothing is
					// selected (a null selection) the dependant starts disabled.
					enableOrDisableField(deciderInput.getSelectedObject(), inputRow);
				}
			});

		for (Map.Entry<DisplayWithCellData, List<DisplayWithCellData>> entry : deciderToDependants.entrySet()) {
			@SuppressWarnings ("unchecked")
			HorizontalComboboxDtoInput<CellDisplayCbElementDto> deciderInput = (HorizontalComboboxDtoInput<CellDisplayCbElementDto>)entry
				.getKey()
				.getInput();

			// Each selection reported by the decider re-evaluates every dependant in this
			// decider's list with the newly selected element.
			deciderInput.setSelectionListener(selected -> entry.getValue().forEach(d -> enableOrDisableField(selected, d)));
		}
	}

	/**
	 * Only fields with a decider filter are changed. A field that is not updatable, or a selection
	 * whose element or value is null, disables it; otherwise the field is enabled only when the
	 * selected value appears in the filter's list. For example, with selected values [A, B],
	 * choosing B enables the field and choosing C disables it.
	 */
	public void enableOrDisableField(CellDisplayCbElementDto selected, DisplayWithCellData field) {
		if (field.getDisplay().getShowOnCellDisplayFilter() != null &&
			field.getDisplay().getShowOnCellDisplayFilter().getShowFilterDeciderCdId() != null) {
			if (!field.getDisplay().isUpdatable() || selected == null || selected.getValue() == null) {
				((Node)field.getInput()).setDisable(true);
			}
			else {
				// A null show-on list matches no value, so the field is disabled.
				List<String> showOnThese = field.getDisplay().getShowOnCellDisplayFilter().getSelectedValues();
				((Node)field.getInput()).setDisable(showOnThese == null || !showOnThese.contains(selected.getValue()));
			}
		}
	}

	@Override
	public String getComponentReadableName() {
		// Prefers the view title even when it is null or empty; the localized fallback is used
		// only before setViewComponent has stored view data.
		if (holder.getViewDataDto() != null) {
			return holder.getViewDataDto().getTitle();
		}
		return Lbl.forKey("editUC");
	}

	private void refresh() {
		// Loads the row by the guid stored in setViewComponent.
		GetGenericRow get = new GetGenericRow(holder.getRowEntryGuid());
		// The handler reads the result as a GenericDtoResponse, stores its data entity and row
		// entry, and only then fills the inputs, which generateLayout has already created.
		get.asyncWithHandler(event -> {
			holder.setDataEntity(((GenericDtoResponse)get.getValue()).getDataEntity());
			holder.setRowEntry(((GenericDtoResponse)get.getValue()).getRowEntry());
			populateFields();
		});
	}

	/**
	 * Copies each loaded cell into the input whose display has the same guid, and links the cell
	 * to that input so attachValues updates it in place.
	 */
	private void populateFields() {
		RowEntryDto row = holder.getRowEntry();
		// A row without cells leaves every input empty; attachValues then creates the cell list
		// and one entry per input.
		if (row.getCells() == null) {
			return;
		}
		row.getCells().forEach(cellEntryDto -> {
			// findAny picks one input if several share the display guid; cells whose display has
			// no generated input are skipped.
			DisplayWithCellData dwcd = holder
				.getData()
				.stream()
				.filter(dwc -> ObjectUtils.sameGuids(dwc.getDisplay(), cellEntryDto.getCellDisplay()))
				.findAny()
				.orElse(null);

			if (dwcd != null) {
				// Linking the loaded entry here makes attachValues write into this same
				// CellEntryDto inside the row's cell list instead of appending a new one.
				dwcd.setEntry(cellEntryDto);

				// Like the other types, a STRING cell with a null string value is skipped.
				if (DataEntryType.STRING == dwcd.getDisplay().getType()) {
					if (cellEntryDto.getStringValue() != null && cellEntryDto.getStringValue().getValue() != null) {
						((HorizontalTextDtoInput)dwcd.getInput()).setText(cellEntryDto.getStringValue().getValue());
					}
				}
				else if (DataEntryType.INTEGER == dwcd.getDisplay().getType()) {
					if (cellEntryDto.getIntegerValue() != null && cellEntryDto.getIntegerValue().getValue() != null) {
						((HorizontalTextDtoInput)dwcd.getInput()).setText(cellEntryDto.getIntegerValue().getValue().toString());
					}
				}
				else if (DataEntryType.BIG_INTEGER == dwcd.getDisplay().getType()) {
					if (cellEntryDto.getLongValue() != null && cellEntryDto.getLongValue().getValue() != null) {
						((HorizontalTextDtoInput)dwcd.getInput()).setText(cellEntryDto.getLongValue().getValue().toString());
					}
				}
				else if (DataEntryType.BIG_DECIMAL == dwcd.getDisplay().getType()) {
					// The decimal is shown through DecimalUtil.formatBigDecimal; attachValues
					// parses the text back with getBigDecimal.
					if (cellEntryDto.getDecimalValue() != null && cellEntryDto.getDecimalValue().getValue() != null) {
						((HorizontalTextDtoInput)dwcd.getInput()).setText(DecimalUtil.formatBigDecimal(cellEntryDto.getDecimalValue().getValue()));
					}
				}
				else if (DataEntryType.DATE == dwcd.getDisplay().getType()) {
					((HorizontalDateDtoInput)dwcd.getInput()).setValue(null);
					// Date, time and date-time inputs are cleared first, so a cell without a value
					// shows empty instead of an earlier value; the text-based types above are left
					// untouched in that case.
					if (cellEntryDto.getDateValue() != null && cellEntryDto.getDateValue().getValue() != null) {
						((HorizontalDateDtoInput)dwcd.getInput()).setValue(cellEntryDto.getDateValue().getValue());
					}
				}
				else if (DataEntryType.TIME == dwcd.getDisplay().getType()) {
					((HorizontalTimeDtoInput)dwcd.getInput()).setValue(null);
					if (cellEntryDto.getTimeValue() != null && cellEntryDto.getTimeValue().getValue() != null) {
						((HorizontalTimeDtoInput)dwcd.getInput()).setValue(cellEntryDto.getTimeValue().getValue());
					}
				}
				else if (DataEntryType.DATE_TIME == dwcd.getDisplay().getType()) {
					((HorizontalDateTimeDtoInput)dwcd.getInput()).setValue(null);
					if (cellEntryDto.getDateTimeValue() != null && cellEntryDto.getDateTimeValue().getValue() != null) {
						((HorizontalDateTimeDtoInput)dwcd.getInput()).setValue(cellEntryDto.getDateTimeValue().getValue());
					}
				}
				else if (DataEntryType.BOOLEAN == dwcd.getDisplay().getType()) {
					if (cellEntryDto.getBooleanValue() != null && cellEntryDto.getBooleanValue().getValue() != null) {
						((HorizontalCheckboxDtoInput)dwcd.getInput()).setSelected(BooleanUtils.isTrue(cellEntryDto.getBooleanValue().getValue()));
					}
				}
				else if (DataEntryType.PHONE == dwcd.getDisplay().getType()) {
					if (cellEntryDto.getPhoneValue() != null && cellEntryDto.getPhoneValue().getValue() != null) {
						((HorizontalTextDtoInput)dwcd.getInput()).setText(cellEntryDto.getPhoneValue().getValue());
					}
				}
				else if (DataEntryType.EMAIL == dwcd.getDisplay().getType()) {
					if (cellEntryDto.getEmailValue() != null && cellEntryDto.getEmailValue().getValue() != null) {
						((HorizontalTextDtoInput)dwcd.getInput()).setText(cellEntryDto.getEmailValue().getValue());
					}
				}
				else if (DataEntryType.URL == dwcd.getDisplay().getType()) {
					if (cellEntryDto.getUrlValue() != null && cellEntryDto.getUrlValue().getValue() != null) {
						((HorizontalTextDtoInput)dwcd.getInput()).setText(cellEntryDto.getUrlValue().getValue());
					}
				}
				else if (DataEntryType.TEXT == dwcd.getDisplay().getType()) {
					if (cellEntryDto.getTextValue() != null && cellEntryDto.getTextValue().getValue() != null) {
						((HorizontalTextAreaDtoInput)dwcd.getInput()).setText(cellEntryDto.getTextValue().getValue());
					}
				}
				else if (DataEntryType.COMBOBOX == dwcd.getDisplay().getType()) {
					// Selects the item whose value equals the stored string; if several items
					// share it the last one wins, and a value with no matching item leaves the
					// selection unchanged. Any exception from the cast or the item loop is
					// swallowed, so the remaining cells are still populated.
					try {
						@SuppressWarnings ("unchecked")
						HorizontalComboboxDtoInput<CellDisplayCbElementDto> comboboxInput = (HorizontalComboboxDtoInput<CellDisplayCbElementDto>)dwcd.getInput();

						if (cellEntryDto.getComboboxValue() != null && cellEntryDto.getComboboxValue().getValue() != null) {
							String cellValue = cellEntryDto.getComboboxValue().getValue();
							for (Object obj : comboboxInput.getItems()) {
								if (obj instanceof CellDisplayCbElementDto) {
									CellDisplayCbElementDto element = (CellDisplayCbElementDto)obj;
									if (cellValue.equals(element.getValue())) {
										comboboxInput.setSelectedItem(element);
									}
								}
							}
						}
					}
					catch (Exception e) {
					}
				}
				else if (DataEntryType.DATE_RANGE == dwcd.getDisplay().getType()) {
					// Both range ends are copied as stored, so a null end is passed to the input
					// as null.
					if (cellEntryDto.getDateRangeValue() != null) {
						((HorizontalDateRangeInput)dwcd.getInput()).setDateFrom(cellEntryDto.getDateRangeValue().getDateFrom());
						((HorizontalDateRangeInput)dwcd.getInput()).setDateTo(cellEntryDto.getDateRangeValue().getDateTo());
					}
				}
				else if (DataEntryType.TIME_RANGE == dwcd.getDisplay().getType()) {
					if (cellEntryDto.getTimeRangeValue() != null) {
						((HorizontalTimeRangeInput)dwcd.getInput()).setValueFrom(cellEntryDto.getTimeRangeValue().getTimeFrom());
						((HorizontalTimeRangeInput)dwcd.getInput()).setValueTo(cellEntryDto.getTimeRangeValue().getTimeTo());
					}
				}
				else if (DataEntryType.ADDRESS == dwcd.getDisplay().getType()) {
					// The whole AddressCellDto is handed to the input; attachValues later asks the
					// input to write back into the entry's address value.
					if (cellEntryDto.getAddressValue() != null) {
						((AddressInput)dwcd.getInput()).setAddress(cellEntryDto.getAddressValue());
					}
				}
				else if (DataEntryType.ENTITY == dwcd.getDisplay().getType()) {
					// Multiselect entity cells are converted by the display's linked type:
					// customer, employee and asset values are added as stored, company values go
					// through Dozer.map and partner values are mapped to PartnerDto. A linked type
					// without a branch adds nothing.
					if (BooleanUtils.isTrue(dwcd.getDisplay().getMultiselect())) {
						if (cellEntryDto.getGenericMultiLinks() != null) {
							if (LinkedEntityType.CUSTOMER == dwcd.getDisplay().getLinkedEntityType()) {
								((SelectedDtoEntitiesTable)dwcd.getInput())
									.addEntities(cellEntryDto
										.getGenericMultiLinks()
										.stream()
										.map(n -> n.getCustomerValue().getCustomer())
										.collect(Collectors.toList()));
							}
							else if (LinkedEntityType.COMPANY == dwcd.getDisplay().getLinkedEntityType()) {
								((SelectedDtoEntitiesTable)dwcd.getInput())
									.addEntities(cellEntryDto
										.getGenericMultiLinks()
										.stream()
										.map(n -> Dozer.map(n.getCompanyValue().getCompany()))
										.collect(Collectors.toList()));
							}
							else if (LinkedEntityType.PARTNER == dwcd.getDisplay().getLinkedEntityType()) {
								((SelectedDtoEntitiesTable)dwcd.getInput())
									.addEntities(cellEntryDto
										.getGenericMultiLinks()
										.stream()
										.map(n -> Dozer.mapIt(n.getPartnerValue().getPartner(), PartnerDto.class))
										.collect(Collectors.toList()));
							}
							else if (LinkedEntityType.EMPLOYEE == dwcd.getDisplay().getLinkedEntityType()) {
								((SelectedDtoEntitiesTable)dwcd.getInput())
									.addEntities(cellEntryDto
										.getGenericMultiLinks()
										.stream()
										.map(n -> n.getEmployeeValue().getEmployee())
										.collect(Collectors.toList()));
							}
							else if (LinkedEntityType.ASSET == dwcd.getDisplay().getLinkedEntityType()) {
								((SelectedDtoEntitiesTable)dwcd.getInput())
									.addEntities(cellEntryDto
										.getGenericMultiLinks()
										.stream()
										.map(n -> n.getAssetValue().getAsset())
										.collect(Collectors.toList()));
							}
						}
					}
					else {
						// The single entity case ignores the linked type: it takes the first
						// non-null of the customer, company, partner, employee and asset values,
						// in that order, and sets both the selected object and the display text.
						// Only the asset branch checks the inner object, showing an empty string
						// when it is null.
						if (cellEntryDto.getCustomerValue() != null) {
							((HorizontalTextFieldSearchDtoButton)dwcd.getInput()).setSelectedObject(cellEntryDto.getCustomerValue().getCustomer());
							((HorizontalTextFieldSearchDtoButton)dwcd.getInput()).setText(StringUtils.getPersonName(cellEntryDto.getCustomerValue().getCustomer()));
						}
						else if (cellEntryDto.getCompanyValue() != null) {
							((HorizontalTextFieldSearchDtoButton)dwcd.getInput()).setSelectedObject(cellEntryDto.getCompanyValue().getCompany());
							((HorizontalTextFieldSearchDtoButton)dwcd.getInput()).setText(StringUtils.getPersonName(cellEntryDto.getCompanyValue().getCompany()));
						}
						else if (cellEntryDto.getPartnerValue() != null) {
							((HorizontalTextFieldSearchDtoButton)dwcd.getInput()).setSelectedObject(cellEntryDto.getPartnerValue().getPartner());
							((HorizontalTextFieldSearchDtoButton)dwcd.getInput()).setText(cellEntryDto.getPartnerValue().getPartner().getName());
						}
						else if (cellEntryDto.getEmployeeValue() != null) {
							((HorizontalTextFieldSearchDtoButton)dwcd.getInput()).setSelectedObject(cellEntryDto.getEmployeeValue().getEmployee());
							((HorizontalTextFieldSearchDtoButton)dwcd.getInput()).setText(StringUtils.getPersonName(cellEntryDto.getEmployeeValue().getEmployee()));
						}
						else if (cellEntryDto.getAssetValue() != null) {
							((HorizontalTextFieldSearchDtoButton)dwcd.getInput()).setSelectedObject(cellEntryDto.getAssetValue().getAsset());
							((HorizontalTextFieldSearchDtoButton)dwcd.getInput()).setText(cellEntryDto.getAssetValue().getAsset() != null ? cellEntryDto
								.getAssetValue()
								.getAsset()
								.getName() : "");
						}
					}
				}
				else if (DataEntryType.GENERIC_ENTITY == dwcd.getDisplay().getType()) {
					// Each linked row entry is converted to its listable form before being added
					// to the table.
					if (BooleanUtils.isTrue(dwcd.getDisplay().getMultiselect())) {
						if (cellEntryDto.getGenericMultiLinks() != null) {
							((SelectedDtoEntitiesTable)dwcd.getInput())
								.addEntities(cellEntryDto
									.getGenericMultiLinks()
									.stream()
									.map(n -> GenericDataUtil.toListableRowEntry(n.getGenericEntityValue().getRowEntry()))
									.collect(Collectors.toList()));
						}
					}
					else {
						// The linked row becomes the selection through toListableRowEntry and the
						// text through getDisplayName; attachValues converts the selection back
						// with convertToRowEntry.
						if (cellEntryDto.getGenericEntityValue() != null) {
							((HorizontalTextFieldSearchDtoButton)dwcd.getInput()).setSelectedObject(GenericDataUtil.toListableRowEntry(cellEntryDto
								.getGenericEntityValue()
								.getRowEntry()));
							((HorizontalTextFieldSearchDtoButton)dwcd.getInput())
								.setText(GenericDataUtil.getDisplayName(cellEntryDto.getGenericEntityValue().getRowEntry()));
						}
					}
				}
			}
		});
	}

	@Override
	public Pane getContainer() {
		// Returns the popup root injected from FXML.
		return container;
	}

	@Override
	public void editClicked(ActionEvent actionEvent) {
		// Counts inputs that fail validation. Disabled nodes are skipped, so hidden or locked
		// fields never block saving, and inputs that are not Validators never count. For example,
		// one disabled invalid field, one valid field and one invalid enabled field give a count
		// of 1 and show the snackbar.
		long failureCount = holder
			.getData()
			.stream()
			.filter(dwcd -> {
				if (dwcd.getInput() instanceof Node && ((Node)dwcd.getInput()).isDisabled()) {
					return false;
				}
				if (dwcd.getInput() instanceof Validator) {
					return !((Validator)dwcd.getInput()).validate();
				}
				return false;
			})
			.count();
		// Only a fully valid form writes values and sends the update; otherwise nothing is changed
		// and the popup stays open.
		if (failureCount == 0) {
			attachValues();
			updateEntry();
		}
		else {
			Components.showSnackbarRed(Lbl.forKey("infoEnterAllRequiredData"));
		}
	}

	/**
	 * Copies every input's value into its cell entry in the loaded row, creating entries and typed
	 * value holders where missing. It runs only after validation passes and before updateEntry,
	 * which sends this same row object.
	 */
	private void attachValues() {
		for (DisplayWithCellData dwcd : holder.getData()) {
			// A field counts as hidden only when all of these hold: its node is disabled, its
			// decider filter has a non-empty value list, it is not mandatory and it is updatable.
			// Hidden fields get their values cleared. A field that enableOrDisableField disabled
			// because it is not updatable fails the last test, so its input value is still
			// written, and so is a mandatory field hidden by its decider.
			boolean disabled = (dwcd.getInput() instanceof Node && ((Node)dwcd.getInput()).isDisabled()) &&
				dwcd.getDisplay().getShowOnCellDisplayFilter() != null &&
				dwcd.getDisplay().getShowOnCellDisplayFilter().getShowFilterDeciderCdId() != null &&
				dwcd.getDisplay().getShowOnCellDisplayFilter().getSelectedValues() != null &&
				!dwcd.getDisplay().getShowOnCellDisplayFilter().getSelectedValues().isEmpty() &&
				!dwcd.getDisplay().isMandatory() &&
				dwcd.getDisplay().isUpdatable();


			// An input without a loaded cell gets a new entry typed and linked to its display and
			// appended to the row's cell list, which is created when the row had none; setEntry
			// keeps a second call from appending the same cell again.
			if (dwcd.getEntry() == null) {
				CellEntryDto newEntry = new CellEntryDto();
				newEntry.setType(dwcd.getDisplay().getType());
				newEntry.setCellDisplay(dwcd.getDisplay());
				dwcd.setEntry(newEntry);
				if (holder.getRowEntry().getCells() == null) {
					holder.getRowEntry().setCells(new ArrayList<>());
				}
				holder.getRowEntry().getCells().add(newEntry);
			}
			// Each type branch below follows the same pattern: create the typed value holder if it
			// is missing, then store the input's value, or null when the field is hidden.
			if (DataEntryType.STRING == dwcd.getDisplay().getType()) {
				if (dwcd.getEntry().getStringValue() == null) {
					dwcd.getEntry().setStringValue(new StringCellDto());
				}
				if (!disabled) {
					dwcd.getEntry().getStringValue().setValue(((HorizontalTextDtoInput)dwcd.getInput()).getText());
				}
				else {
					dwcd.getEntry().getStringValue().setValue(null);
				}
			}
			else if (DataEntryType.INTEGER == dwcd.getDisplay().getType()) {
				if (dwcd.getEntry().getIntegerValue() == null) {
					dwcd.getEntry().setIntegerValue(new IntegerCellDto());
				}
				if (!disabled) {
					dwcd.getEntry().getIntegerValue().setValue(((HorizontalTextDtoInput)dwcd.getInput()).getInteger());
				}
				else {
					dwcd.getEntry().getIntegerValue().setValue(null);
				}
			}
			else if (DataEntryType.BOOLEAN == dwcd.getDisplay().getType()) {
				if (dwcd.getEntry().getBooleanValue() == null) {
					dwcd.getEntry().setBooleanValue(new BooleanCellDto());
				}
				if (!disabled) {
					dwcd.getEntry().getBooleanValue().setValue(((HorizontalCheckboxDtoInput)dwcd.getInput()).isSelected());
				}
				else {
					dwcd.getEntry().getBooleanValue().setValue(null);
				}
			}
			else if (DataEntryType.BIG_INTEGER == dwcd.getDisplay().getType()) {
				if (dwcd.getEntry().getLongValue() == null) {
					dwcd.getEntry().setLongValue(new LongCellDto());
				}
				if (!disabled) {
					dwcd.getEntry().getLongValue().setValue(((HorizontalTextDtoInput)dwcd.getInput()).getLong());
				}
				else {
					dwcd.getEntry().getLongValue().setValue(null);
				}
			}
			else if (DataEntryType.BIG_DECIMAL == dwcd.getDisplay().getType()) {
				if (dwcd.getEntry().getDecimalValue() == null) {
					dwcd.getEntry().setDecimalValue(new DecimalCellDto());
				}
				if (!disabled) {
					// Any exception thrown while reading the decimal stores null instead of
					// stopping the loop over the remaining inputs.
					try {
						dwcd.getEntry().getDecimalValue().setValue(((HorizontalTextDtoInput)dwcd.getInput()).getBigDecimal());
					}
					catch (Exception e) {
						dwcd.getEntry().getDecimalValue().setValue(null);
					}
				}
				else {
					dwcd.getEntry().getDecimalValue().setValue(null);
				}
			}
			else if (DataEntryType.DATE == dwcd.getDisplay().getType()) {
				if (dwcd.getEntry().getDateValue() == null) {
					dwcd.getEntry().setDateValue(new DateCellDto());
				}
				if (!disabled) {
					dwcd.getEntry().getDateValue().setValue(((HorizontalDateDtoInput)dwcd.getInput()).getValue());
				}
				else {
					dwcd.getEntry().getDateValue().setValue(null);
				}
			}
			else if (DataEntryType.TIME == dwcd.getDisplay().getType()) {
				if (dwcd.getEntry().getTimeValue() == null) {
					dwcd.getEntry().setTimeValue(new TimeCellDto());
				}
				if (!disabled) {
					dwcd.getEntry().getTimeValue().setValue(((HorizontalTimeDtoInput)dwcd.getInput()).getValue());
				}
				else {
					dwcd.getEntry().getTimeValue().setValue(null);
				}
			}
			else if (DataEntryType.DATE_TIME == dwcd.getDisplay().getType()) {
				if (dwcd.getEntry().getDateTimeValue() == null) {
					dwcd.getEntry().setDateTimeValue(new DateTimeCellDto());
				}
				if (!disabled) {
					dwcd.getEntry().getDateTimeValue().setValue(((HorizontalDateTimeDtoInput)dwcd.getInput()).getValue());
				}
				else {
					dwcd.getEntry().getDateTimeValue().setValue(null);
				}
			}
			else if (DataEntryType.PHONE == dwcd.getDisplay().getType()) {
				if (dwcd.getEntry().getPhoneValue() == null) {
					dwcd.getEntry().setPhoneValue(new PhoneCellDto());
				}
				if (!disabled) {
					dwcd.getEntry().getPhoneValue().setValue(((HorizontalTextDtoInput)dwcd.getInput()).getText());
				}
				else {
					dwcd.getEntry().getPhoneValue().setValue(null);
				}
			}
			else if (DataEntryType.EMAIL == dwcd.getDisplay().getType()) {
				if (dwcd.getEntry().getEmailValue() == null) {
					dwcd.getEntry().setEmailValue(new EmailCellDto());
				}
				if (!disabled) {
					dwcd.getEntry().getEmailValue().setValue(((HorizontalTextDtoInput)dwcd.getInput()).getText());
				}
				else {
					dwcd.getEntry().getEmailValue().setValue(null);
				}
			}
			else if (DataEntryType.URL == dwcd.getDisplay().getType()) {
				if (dwcd.getEntry().getUrlValue() == null) {
					dwcd.getEntry().setUrlValue(new UrlCellDto());
				}
				if (!disabled) {
					dwcd.getEntry().getUrlValue().setValue(((HorizontalTextDtoInput)dwcd.getInput()).getText());
				}
				else {
					dwcd.getEntry().getUrlValue().setValue(null);
				}
			}
			else if (DataEntryType.TEXT == dwcd.getDisplay().getType()) {
				if (dwcd.getEntry().getTextValue() == null) {
					dwcd.getEntry().setTextValue(new TextCellDto());
				}
				if (!disabled) {
					dwcd.getEntry().getTextValue().setValue(((HorizontalTextAreaDtoInput)dwcd.getInput()).getText());
				}
				else {
					dwcd.getEntry().getTextValue().setValue(null);
				}
			}
			else if (DataEntryType.COMBOBOX == dwcd.getDisplay().getType()) {
				if (dwcd.getEntry().getComboboxValue() == null) {
					dwcd.getEntry().setComboboxValue(new ComboboxCellDto());
				}
				if (!disabled) {
					try {
						// The selected object is cast to CellDisplayCbElementDto and its value
						// stored. With nothing selected, reading the value of a null selection
						// throws and the catch stores null, so an empty combobox saves as null.
						dwcd.getEntry().getComboboxValue().setValue(((CellDisplayCbElementDto)((HorizontalComboboxDtoInput)dwcd.getInput()).getSelectedObject()).getValue());
					}
					catch (Exception e) {
						dwcd.getEntry().getComboboxValue().setValue(null);
					}
				}
				else {
					dwcd.getEntry().getComboboxValue().setValue(null);
				}
			}
			else if (DataEntryType.DATE_RANGE == dwcd.getDisplay().getType()) {
				if (dwcd.getEntry().getDateRangeValue() == null) {
					dwcd.getEntry().setDateRangeValue(new DateRangeCellDto());
				}
				if (!disabled) {
					dwcd.getEntry().getDateRangeValue().setDateFrom(((HorizontalDateRangeInput)dwcd.getInput()).getValueFrom());
					dwcd.getEntry().getDateRangeValue().setDateTo(((HorizontalDateRangeInput)dwcd.getInput()).getValueTo());
				}
				else {
					dwcd.getEntry().getDateRangeValue().setDateFrom(null);
					dwcd.getEntry().getDateRangeValue().setDateTo(null);
				}
			}
			else if (DataEntryType.TIME_RANGE == dwcd.getDisplay().getType()) {
				if (dwcd.getEntry().getTimeRangeValue() == null) {
					dwcd.getEntry().setTimeRangeValue(new TimeRangeCellDto());
				}
				if (!disabled) {
					dwcd.getEntry().getTimeRangeValue().setTimeFrom(((HorizontalTimeRangeInput)dwcd.getInput()).getValueFrom());
					dwcd.getEntry().getTimeRangeValue().setTimeTo(((HorizontalTimeRangeInput)dwcd.getInput()).getValueTo());
				}
				else {
					dwcd.getEntry().getTimeRangeValue().setTimeFrom(null);
					dwcd.getEntry().getTimeRangeValue().setTimeTo(null);
				}
			}
			else if (DataEntryType.ADDRESS == dwcd.getDisplay().getType()) {
				if (dwcd.getEntry().getAddressValue() == null) {
					dwcd.getEntry().setAddressValue(new AddressCellDto());
				}
				if (!disabled) {
					((AddressInput)dwcd.getInput()).attachValues(dwcd.getEntry().getAddressValue());
				}
				else {
					// A hidden address is replaced by a fresh empty AddressCellDto rather than
					// cleared field by field, dropping everything the loaded address held.
					dwcd.getEntry().setAddressValue(new AddressCellDto());
				}
			}
			else if (DataEntryType.ENTITY == dwcd.getDisplay().getType()) {
				if (BooleanUtils.isTrue(dwcd.getDisplay().getMultiselect())) {
					// The link list is always rebuilt from scratch, so a hidden multiselect field
					// saves an empty list and a shown one saves exactly the table's current
					// entities.
					dwcd.getEntry().setGenericMultiLinks(new ArrayList<>());
					if (!disabled) {
						// Company, partner and asset entities are mapped to their simple DTOs with
						// Dozer before wrapping; customer and employee entities are wrapped as
						// they come from the table. A linked type without a branch saves an empty
						// list.
						if (LinkedEntityType.CUSTOMER == dwcd.getDisplay().getLinkedEntityType()) {
							((SelectedDtoEntitiesTable)dwcd.getInput())
								.getEntities()
								.forEach(n -> {
									GenericMultiLinkDto multiLink = new GenericMultiLinkDto();
									multiLink.setCustomerValue(new CustomerCellDto(n));
									dwcd.getEntry().getGenericMultiLinks().add(multiLink);
								});
						}
						else if (LinkedEntityType.COMPANY == dwcd.getDisplay().getLinkedEntityType()) {
							((SelectedDtoEntitiesTable)dwcd.getInput())
								.getEntities()
								.forEach(n -> {
									GenericMultiLinkDto multiLink = new GenericMultiLinkDto();
									multiLink.setCompanyValue(new CompanyCellDto(Dozer.mapIt(n, CompanySimpleDto.class)));
									dwcd.getEntry().getGenericMultiLinks().add(multiLink);
								});
						}
						else if (LinkedEntityType.PARTNER == dwcd.getDisplay().getLinkedEntityType()) {
							((SelectedDtoEntitiesTable)dwcd.getInput())
								.getEntities()
								.forEach(n -> {
									GenericMultiLinkDto multiLink = new GenericMultiLinkDto();
									multiLink.setPartnerValue(new PartnerCellDto(Dozer.mapIt(n, PartnerSimpleDto.class)));
									dwcd.getEntry().getGenericMultiLinks().add(multiLink);
								});
						}
						else if (LinkedEntityType.EMPLOYEE == dwcd.getDisplay().getLinkedEntityType()) {
							((SelectedDtoEntitiesTable)dwcd.getInput())
								.getEntities()
								.forEach(n -> {
									GenericMultiLinkDto multiLink = new GenericMultiLinkDto();
									multiLink.setEmployeeValue(new EmployeeCellDto(n));
									dwcd.getEntry().getGenericMultiLinks().add(multiLink);
								});
						}
						else if (LinkedEntityType.ASSET == dwcd.getDisplay().getLinkedEntityType()) {
							((SelectedDtoEntitiesTable)dwcd.getInput())
								.getEntities()
								.forEach(n -> {
									GenericMultiLinkDto multiLink = new GenericMultiLinkDto();
									multiLink.setAssetValue(new AssetCellDto(Dozer.mapIt(n, AssetSimpleDto.class)));
									dwcd.getEntry().getGenericMultiLinks().add(multiLink);
								});
						}
					}
				}
				else {
					// Single entity values are chosen by the display's linked type, unlike
					// populateFields, which goes by whichever value is present. The selected
					// object is cast to that type's simple DTO, so a selection of another class
					// throws ClassCastException, and a linked type with no branch leaves the entry
					// without a value.
					if (LinkedEntityType.CUSTOMER.equals(dwcd.getDisplay().getLinkedEntityType())) {
						if (dwcd.getEntry().getCustomerValue() == null) {
							dwcd.getEntry().setCustomerValue(new CustomerCellDto());
						}
						if (!disabled) {
							dwcd.getEntry().getCustomerValue().setCustomer((CustomerSimpleDto)((HorizontalTextFieldSearchDtoButton)dwcd.getInput()).getSelectedObject());
						}
						else {
							dwcd.getEntry().getCustomerValue().setCustomer(null);
						}
					}
					else if (LinkedEntityType.COMPANY.equals(dwcd.getDisplay().getLinkedEntityType())) {
						if (dwcd.getEntry().getCompanyValue() == null) {
							dwcd.getEntry().setCompanyValue(new CompanyCellDto());
						}
						if (!disabled) {
							dwcd.getEntry().getCompanyValue().setCompany((CompanySimpleDto)((HorizontalTextFieldSearchDtoButton)dwcd.getInput()).getSelectedObject());
						}
						else {
							dwcd.getEntry().getCompanyValue().setCompany(null);
						}
					}
					else if (LinkedEntityType.PARTNER.equals(dwcd.getDisplay().getLinkedEntityType())) {
						if (dwcd.getEntry().getPartnerValue() == null) {
							dwcd.getEntry().setPartnerValue(new PartnerCellDto());
						}
						if (!disabled) {
							Identifiable selectedObject = ((HorizontalTextFieldSearchDtoButton)dwcd.getInput()).getSelectedObject();
							// A PartnerDto selection is converted to the simple form before
							// storing; a loaded simple form is stored as it is.
							if (selectedObject instanceof PartnerDto) {
								dwcd.getEntry().getPartnerValue().setPartner(Dozer.mapSimple((PartnerDto)selectedObject));
							}
							else {
								dwcd.getEntry().getPartnerValue().setPartner((PartnerSimpleDto)selectedObject);
							}
						}
						else {
							dwcd.getEntry().getPartnerValue().setPartner(null);
						}
					}
					else if (LinkedEntityType.EMPLOYEE.equals(dwcd.getDisplay().getLinkedEntityType())) {
						if (dwcd.getEntry().getEmployeeValue() == null) {
							dwcd.getEntry().setEmployeeValue(new EmployeeCellDto());
						}
						if (!disabled) {
							dwcd.getEntry().getEmployeeValue().setEmployee((EmployeeSimpleDto)((HorizontalTextFieldSearchDtoButton)dwcd.getInput()).getSelectedObject());
						}
						else {
							dwcd.getEntry().getEmployeeValue().setEmployee(null);
						}
					}
					else if (LinkedEntityType.ASSET.equals(dwcd.getDisplay().getLinkedEntityType())) {
						if (dwcd.getEntry().getAssetValue() == null) {
							dwcd.getEntry().setAssetValue(new AssetCellDto());
						}
						if (!disabled) {
							dwcd.getEntry().getAssetValue().setAsset((AssetSimpleDto)((HorizontalTextFieldSearchDtoButton)dwcd.getInput()).getSelectedObject());
						}
						else {
							dwcd.getEntry().getAssetValue().setAsset(null);
						}
					}
				}
			}
			else if (DataEntryType.GENERIC_ENTITY == dwcd.getDisplay().getType()) {
				if (BooleanUtils.isTrue(dwcd.getDisplay().getMultiselect())) {
					// As with entity links, the list is rebuilt on every call and each table
					// entity is mapped to RowEntrySimpleDto; a hidden field saves an empty list.
					dwcd.getEntry().setGenericMultiLinks(new ArrayList<>());
					if (!disabled) {
						((SelectedDtoEntitiesTable)dwcd.getInput())
							.getEntities()
							.forEach(n -> {
								GenericMultiLinkDto multiLink = new GenericMultiLinkDto();
								multiLink.setGenericEntityValue(new GenericEntityCellDto(Dozer.mapIt(n, RowEntrySimpleDto.class)));
								dwcd.getEntry().getGenericMultiLinks().add(multiLink);
							});
					}
				}
				else {
					if (dwcd.getEntry().getGenericEntityValue() == null) {
						dwcd.getEntry().setGenericEntityValue(new GenericEntityCellDto());
					}
					if (!disabled) {
						// A chosen row is converted back with convertToRowEntry; no selection,
						// like a hidden field, clears the linked row.
						Identifiable selected = ((HorizontalTextFieldSearchDtoButton)dwcd.getInput()).getSelectedObject();
						if (selected != null) {
							dwcd.getEntry().getGenericEntityValue().setRowEntry(GenericDataUtil.convertToRowEntry(selected));
						}
						else {
							dwcd.getEntry().getGenericEntityValue().setRowEntry(null);
						}
					}
					else {
						dwcd.getEntry().getGenericEntityValue().setRowEntry(null);
					}
				}
			}
		}
	}

	private void updateEntry() {
		// Sends the row entry that attachValues just updated, including any cells it appended.
		final UpdateGenericRow update = new UpdateGenericRow(holder.getRowEntry());
		// When the handler runs, the action listener, if one is set, is told about the edit before
		// the popup closes.
		update.asyncWithHandler(event -> {
			if (getActionListener() != null) {
				getActionListener().edited();
			}
			closeView();
		});
	}

	@Override
	public String getDocumentationKeyGuid() {
		// Uses the view's documentation guid when one is set and non-empty.
		if (holder.getViewDataDto() != null && StringUtils.notEmpty(holder.getViewDataDto().getDocumentationGuid())) {
			return holder.getViewDataDto().getDocumentationGuid();
		}
		// Otherwise derives a name-based UUID from the class's canonical name, so every view
		// without its own guid gets the same repeatable key for this presenter.
		String s = this.getClass().getCanonicalName();
		return UUID.nameUUIDFromBytes(s.getBytes()).toString();
	}
}
