/*
 * Edits or creates an employee group through a form with a name, a description, an active flag, a
 * table of manager users, and three comboboxes: start rounding minutes, stop rounding minutes, and
 * whether start/end times may be edited. initializePresenter wires the inputs and their defaults.
 * setEmployeeGroup then copies a given DTO into the fields and switches the form into edit mode.
 * When the edit button is clicked, the fields are validated and attachValues writes them back into
 * the same DTO, or into a new one when none was given. The action listener then gets added with
 * the DTO for a new entry, or edited otherwise.
 */
package solutions.lunalabs.blagajna.base.groups.employeegroups.editemployeegroup;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.Arrays;
import java.util.List;
import java.util.ResourceBundle;
import java.util.stream.Collectors;

import javafx.beans.property.SimpleStringProperty;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.TableColumn;
import javafx.scene.layout.Pane;

import solutions.lunalabs.blagajna.base.nastavitve.nastavitvegeneral.uporabnik.selectactiveuser.SelectActiveUserPresenter;
import solutions.lunalabs.blagajna.util.NumbersUtil;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalCheckboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalComboboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.SimpleDtoString;
import solutions.lunalabs.hermes.common.gui.structures.general.tables.SelectedDtoEntitiesTable;
import solutions.lunalabs.hermes.common.gui.structures.general.tables.SelectedDtoEntityHolder;
import solutions.lunalabs.hermes.common.gui.structures.general.template.DtoItemSelectedListener;
import solutions.lunalabs.hermes.common.gui.util.FormattingUtil;
import solutions.lunalabs.hermes.model.base.UserSimpleDto;
import solutions.lunalabs.hermes.model.employee.EmployeeGroupDto;
import solutions.lunalabs.hermes.utils.StringUtils;

public class EditEmployeeGroupPresenter extends CloseablePresenter {

	@FXML
	private HorizontalTextInput title;

	@FXML
	private HorizontalTextInput desc;

	@FXML
	private HorizontalCheckboxDtoInput active;

	@FXML
	private SelectedDtoEntitiesTable<UserSimpleDto> userManagersTable;

	@FXML
	private HorizontalComboboxDtoInput<SimpleDtoString> comboBoxStartRoundToMin;

	@FXML
	private HorizontalComboboxDtoInput<SimpleDtoString> comboBoxStopRoundToMin;

	@FXML
	private HorizontalComboboxDtoInput<SimpleDtoString> comboBoxAllowEditStartEndTime;

	@FXML
	private JFXButton edit;

	@FXML
	private Pane container;

	/**
	 * The DTO being edited. attachValues writes into this same instance, so a caller holding it
	 * sees the changes by the time edited fires.
	 */
	private EmployeeGroupDto employeeGroup;
	/**
	 * Chooses between the listener's added and edited in editClicked. It stays true unless
	 * updateFields runs with a non-null group.
	 */
	private boolean newEntry;

	@Override
	public void initializePresenter(URL url, ResourceBundle resourceBundle) {
		// Both text inputs are capped at 255 characters.
		FormattingUtil.addTextLimiter(title, 255);
		FormattingUtil.addTextLimiter(desc, 255);

		// Reset to true here, so setEmployeeGroup must run after this method for an existing group
		// to be reported as edited rather than added.
		newEntry = true;

		userManagersTable.setAddLbl(Lbl.forKey("employeeGroupManagersUC"));

		TableColumn<SelectedDtoEntityHolder<UserSimpleDto>, String> colName = new TableColumn<>(Lbl.forKey("name"));
		colName.setCellValueFactory(cellData -> new SimpleStringProperty(StringUtils.getPersonName(cellData.getValue().getEntity())));
		userManagersTable.addColumn(colName, 150d);

		TableColumn<SelectedDtoEntityHolder<UserSimpleDto>, String> colUsername = new TableColumn<>(Lbl.forKey("username"));
		colUsername.setCellValueFactory(cellData -> new SimpleStringProperty(StringUtils.getTextForUI(cellData.getValue().getEntity().getUsername())));
		userManagersTable.addColumn(colUsername, 150d);

		// Opens a multi-select user picker over this form's container, with the GUIDs already in
		// the table pre-selected. The chosen users are added to the table and the picker closes
		// itself.
		userManagersTable.setOnAddButtonClick(event -> {
			SelectActiveUserPresenter selectUserPresenter = new SelectActiveUserPresenter();
			selectUserPresenter.enableMultiselect();
			selectUserPresenter.setSelectedGuids(userManagersTable.getItems().stream()
					.map(e -> e.getEntity().getGuid())
					.collect(Collectors.toList()));
			selectUserPresenter.setItemSelectedListener(new DtoItemSelectedListener<UserSimpleDto>() {
				@Override
				public void selectedItems(List<UserSimpleDto> multipleItems) {
					userManagersTable.addEntities(multipleItems, false);
					selectUserPresenter.closeView();
				}
			});
			selectUserPresenter.attachToView(container);
		});

		setupComboboxRoundToMin();
		setupComboboxAllowEditStartEndTime();

		setFocus(title);
	}

	private void setupComboboxRoundToMin() {
		configureRoundingCombobox(comboBoxStartRoundToMin);
		configureRoundingCombobox(comboBoxStopRoundToMin);
	}

	/**
	 * Shared by the start and stop comboboxes. The options are minute steps from 60 down to 0, and
	 * 0 is selected by default. 0 is shown with the withoutRounding label instead of the number,
	 * and a null value renders as an empty string.
	 */
	private void configureRoundingCombobox(HorizontalComboboxDtoInput<SimpleDtoString> comboBox) {
		comboBox.setObjectToRepresentedName(e -> {
			if (e.getValue() == null) {
				return "";
			}
			return e.getValue().equals("0") ? Lbl.forKey("withoutRounding") : e.getValue();
		});
		comboBox.replaceContent(Arrays.asList(
				new SimpleDtoString("60"),
				new SimpleDtoString("30"),
				new SimpleDtoString("15"),
				new SimpleDtoString("10"),
				new SimpleDtoString("5"),
				new SimpleDtoString("3"),
				new SimpleDtoString("2"),
				new SimpleDtoString("1"),
				new SimpleDtoString("0")), true);
		comboBox.setSelectedItem(new SimpleDtoString("0"));
	}

	/**
	 * Offers true and false, shown as the yes and no labels. An empty value renders blank and is
	 * selected by default; attachValues saves it as null.
	 */
	private void setupComboboxAllowEditStartEndTime() {
		comboBoxAllowEditStartEndTime.setObjectToRepresentedName(e -> {
			if (e.getValue() == null || e.getValue().isEmpty()) {
				return "";
			}
			return e.getValue().equals("true") ? Lbl.forKey("yesUC") : Lbl.forKey("noUC");
		});
		comboBoxAllowEditStartEndTime.replaceContent(Arrays.asList(
				new SimpleDtoString("true"),
				new SimpleDtoString("false")), true);
		comboBoxAllowEditStartEndTime.setSelectedItem(new SimpleDtoString(""));
	}

	@Override
	public String getComponentReadableName() {
		return Lbl.forKey("editGroupUC");
	}

	@Override
	public Pane getContainer() {
		return container;
	}

	/**
	 * Fills the form from employeeGroup and picks the button label. A null rounding value or a
	 * null allow-edit flag maps to an empty string; for example, roundStart 15 selects "15", while
	 * null selects "". The manager table is cleared first so that a repeated call does not
	 * duplicate rows.
	 */
	private void updateFields() {
		if (employeeGroup != null) {
			newEntry = false;
			title.setText(employeeGroup.getName());
			desc.setText(employeeGroup.getDescription());
			active.setSelected(employeeGroup.getActive());
			edit.setText(Lbl.forKey("saveUC"));

			Integer roundStart = employeeGroup.getRoundStartToMinutes();
			Integer roundStop = employeeGroup.getRoundStopToMinutes();

			comboBoxStartRoundToMin.setSelectedItem(new SimpleDtoString(roundStart != null ? NumbersUtil.toString(roundStart) : ""));
			comboBoxStopRoundToMin.setSelectedItem(new SimpleDtoString(roundStop != null ? NumbersUtil.toString(roundStop) : ""));

			Boolean allowEdit = employeeGroup.getAllowEditStartEndTime();
			String allowEditValue = allowEdit == null ? "" : (allowEdit ? "true" : "false");
			comboBoxAllowEditStartEndTime.setSelectedItem(new SimpleDtoString(allowEditValue));

			userManagersTable.clear();
			if (employeeGroup.getUserManagers() != null) {
				userManagersTable.addEntities(employeeGroup.getUserManagers(), false);
			}
		} else {
			newEntry = true;
			edit.setText(Lbl.forKey("addUC"));
		}
	}

	public void setEmployeeGroup(EmployeeGroupDto employeeGroup) {
		this.employeeGroup = employeeGroup;
		updateFields();
	}

	/**
	 * Reverse of updateFields. A combobox with nothing selected, or with an empty value, yields
	 * null. Otherwise the string is parsed: "30" becomes 30 and "true" becomes Boolean.TRUE. "0"
	 * is stored as 0, not null, so without-rounding and unset stay distinct.
	 */
	private void attachValues() {
		if (employeeGroup == null)
			employeeGroup = new EmployeeGroupDto();
		employeeGroup.setName(title.getText());
		employeeGroup.setDescription(desc.getText());
		employeeGroup.setActive(active.isSelected());
		employeeGroup.setUserManagers(userManagersTable.getEntities());

		String roundStartValue = comboBoxStartRoundToMin.getSelectedObject() != null ? comboBoxStartRoundToMin.getSelectedObject().getValue() : null;
		String roundStopValue = comboBoxStopRoundToMin.getSelectedObject() != null ? comboBoxStopRoundToMin.getSelectedObject().getValue() : null;
		employeeGroup.setRoundStartToMinutes(StringUtils.notEmpty(roundStartValue) ? NumbersUtil.toInteger(roundStartValue) : null);
		employeeGroup.setRoundStopToMinutes(StringUtils.notEmpty(roundStopValue) ? NumbersUtil.toInteger(roundStopValue) : null);

		String allowEditValue = comboBoxAllowEditStartEndTime.getSelectedObject() != null ? comboBoxAllowEditStartEndTime.getSelectedObject().getValue() : null;
		employeeGroup.setAllowEditStartEndTime(StringUtils.notEmpty(allowEditValue) ? Boolean.valueOf(allowEditValue) : null);
	}

	/**
	 * When validation fails, nothing is written or reported. With no action listener, the DTO is
	 * still updated but no one is notified.
	 */
	@Override
	public void editClicked(ActionEvent actionEvent) {
		if (this.validateFields(this)) {
			attachValues();

			if (getActionListener() != null) {
				if (newEntry) {
					getActionListener().added(employeeGroup);
				} else {
					getActionListener().edited();
				}
			}
		}
	}

}
