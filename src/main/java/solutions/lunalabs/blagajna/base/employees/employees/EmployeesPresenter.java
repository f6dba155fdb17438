/*
 * Shows a server-paged, filtered list of employees in a table. Every filter control (search text,
 * active, gender, type of employment, job title, custom filters) calls refresh, which builds a
 * SearchEmployeesWithNRE request from the current control state and replaces the contents of the
 * employees list once the response arrives. The table reads that list through a FilteredList and a
 * SortedList. Extra columns from the server layout and from custom fields arrive asynchronously
 * after the first load and are inserted before the last column. A double-click opens the employee
 * overview and a row's button opens the editor; both reload the list when they finish.
 */
package solutions.lunalabs.blagajna.base.employees.employees;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.ResourceBundle;
import java.util.UUID;
import java.util.stream.Collectors;

import javafx.beans.property.SimpleStringProperty;
import javafx.beans.value.ObservableValueBase;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.collections.transformation.FilteredList;
import javafx.collections.transformation.SortedList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.Label;
import javafx.scene.control.TableColumn;
import javafx.scene.control.cell.PropertyValueFactory;

import solutions.lunalabs.blagajna.base.employees.employees.editemployee.EditEmployeePresenter;
import solutions.lunalabs.blagajna.base.employees.employees.employeeoverview.EmployeeOverviewPresenter;
import solutions.lunalabs.blagajna.base.nastavitve.nastavitvesifrant.jobtitle.selectjobtitle.SelectJobTitlePresenter;
import solutions.lunalabs.blagajna.base.util.CustomFieldUtil;
import solutions.lunalabs.blagajna.base.util.GenericDataUtil;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetCustomFields;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetNativeLayout;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchEmployeesWithNRE;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchTypeOfEmployments;
import solutions.lunalabs.blagajna.util.Dozer;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.ActionListener;
import solutions.lunalabs.hermes.common.gui.structures.LPresenter;
import solutions.lunalabs.hermes.common.gui.structures.common.ActionableDtoRowHolder;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.MainListContainer;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalComboboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextFieldSearchDtoButton;
import solutions.lunalabs.hermes.common.gui.structures.general.input.SimpleDtoString;
import solutions.lunalabs.hermes.common.gui.structures.general.input.SimpleEnumString;
import solutions.lunalabs.hermes.common.gui.structures.general.template.DtoItemSelectedListener;
import solutions.lunalabs.hermes.enums.CustomFieldGroup;
import solutions.lunalabs.hermes.enums.Gender;
import solutions.lunalabs.hermes.enums.LinkedEntityType;
import solutions.lunalabs.hermes.enums.ScreenType;
import solutions.lunalabs.hermes.model.common.customfield.CustomFieldDto;
import solutions.lunalabs.hermes.model.employee.EmployeeDto;
import solutions.lunalabs.hermes.model.employee.basic.JobTitleDto;
import solutions.lunalabs.hermes.model.employee.basic.employment.TypeOfEmploymentDto;
import solutions.lunalabs.hermes.model.employee.simpledto.EmployeeSimpleWithNREDto;
import solutions.lunalabs.hermes.model.generic.data.NativeRowEntryDto;
import solutions.lunalabs.hermes.model.generic.layout.ViewDataDisplayDto;
import solutions.lunalabs.hermes.model.generic.layout.ViewDataDto;
import solutions.lunalabs.hermes.transport.codelist.codelist.CodeListDtoResponse;
import solutions.lunalabs.hermes.transport.codelist.codelist.CustomFieldDtoResponse;
import solutions.lunalabs.hermes.transport.employee.EmployeeDtoResponse;
import solutions.lunalabs.hermes.transport.generic.GenericDtoResponse;
import solutions.lunalabs.hermes.utils.BooleanUtils;
import solutions.lunalabs.hermes.utils.SimpleCustomFieldUtil;
import solutions.lunalabs.hermes.utils.StringConvert;
import solutions.lunalabs.hermes.utils.StringUtils;

public class EmployeesPresenter extends LPresenter {
	@FXML
	private MainListContainer<ActionableDtoRowHolder<EmployeeSimpleWithNREDto>> parentContainer;
	@FXML
	private HorizontalComboboxDtoInput<SimpleDtoString> comboboxActive;
	@FXML
	private HorizontalComboboxDtoInput<SimpleEnumString<Gender>> comboboxGender;
	@FXML
	private HorizontalComboboxDtoInput<TypeOfEmploymentDto> comboboxTypeOfEmployment;
	@FXML
	private HorizontalTextFieldSearchDtoButton<JobTitleDto> jobTitleSearch;
	@FXML
	private TableColumn<ActionableDtoRowHolder<EmployeeSimpleWithNREDto>, String> colIdentification;
	@FXML
	private TableColumn<ActionableDtoRowHolder<EmployeeSimpleWithNREDto>, String> colFullName;
	@FXML
	private TableColumn<ActionableDtoRowHolder<EmployeeSimpleWithNREDto>, String> colMail;
	@FXML
	private TableColumn<ActionableDtoRowHolder<EmployeeSimpleWithNREDto>, String> colCurrentJobTitle;
	@FXML
	private TableColumn<ActionableDtoRowHolder<EmployeeSimpleWithNREDto>, JFXButton> colEdit;

	/**
	 * Last text from the search listener; null until the user searches, and passed as is to the
	 * search request.
	 */
	private String searchString;
	/**
	 * Tri-state filter set by setFilterActive: null means no filter, otherwise true or false.
	 */
	private Boolean filterActive;
	private Gender filterGender;
	/**
	 * Backing list that refresh clears and refills with one row holder per employee in the
	 * response; the table sees it only through filteredData and a sorted view.
	 */
	private ObservableList<ActionableDtoRowHolder<EmployeeSimpleWithNREDto>> employees;
	/**
	 * Its predicate accepts every row, so all narrowing of results happens in the server search.
	 */
	private FilteredList<ActionableDtoRowHolder<EmployeeSimpleWithNREDto>> filteredData;

	@Override
	public void initializePresenter(URL url, ResourceBundle resourceBundle) {
		// The searchOnServer flag is ignored; every new search text reloads from the first page.
		parentContainer.setSearchListener((searchText, searchOnServer) -> {
			searchString = searchText;
			refresh();
		});

		parentContainer.getNameLbl().setText(Lbl.forKey("employeesUC"));
		parentContainer.getBackButton().setOnMouseReleased(event -> closeView());
		// A page change calls refresh(false), which skips resetPageNumber so the newly chosen page
		// is the one fetched.
		parentContainer.setPageChangedListener(() -> refresh(false));
		parentContainer.addResetFiltersButton(event -> refresh());

		employees = FXCollections.observableArrayList();
		filteredData = new FilteredList<>(employees, p -> true);

		SortedList<ActionableDtoRowHolder<EmployeeSimpleWithNREDto>> sortedData = new SortedList<>(filteredData);
		// Binding to the table comparator makes header clicks sort the rows, but only the rows of
		// the current page, since paging is done by the server.
		sortedData.comparatorProperty().bind(parentContainer.getTable().comparatorProperty());
		parentContainer.getTable().setItems(sortedData);
		colIdentification.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getIdentification()));
		colFullName.setCellValueFactory(cellData -> new SimpleStringProperty(StringUtils.getPersonName(cellData.getValue().getEntity())));
		colMail.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getMail()));
		colCurrentJobTitle.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getCurrentJobTitleString()));
		// Resolves through getButton on each row holder, the same button refresh wires to open the
		// editor.
		colEdit.setCellValueFactory(new PropertyValueFactory<>("button"));
		parentContainer.getTable().setOnMousePressed(event -> {
			// Only a primary-button double-click opens the overview; the selection can be null
			// when the click lands on an empty part of the table.
			if (event.isPrimaryButtonDown() && event.getClickCount() == 2) {
				ActionableDtoRowHolder<EmployeeSimpleWithNREDto> selectedRow = parentContainer.getTable().getSelectionModel().getSelectedItem();
				EmployeeSimpleWithNREDto selectedItem = selectedRow != null ? selectedRow.getEntity() : null;
				if (selectedItem != null) {
					showOverview(selectedItem.getGuid());
				}
			}
		});
		// Opens a single-select job title picker; the chosen DTO is stored on jobTitleSearch,
		// where refresh reads it, and its name is shown as the field text.
		jobTitleSearch.getSearchButton().setOnAction(actionEvent -> {
			SelectJobTitlePresenter presenter = new SelectJobTitlePresenter();
			presenter.disableMultiselect();
			presenter.setItemSelectedListener(new DtoItemSelectedListener<JobTitleDto>() {
				@Override
				public void selectedItem(JobTitleDto singleItem) {
					jobTitleSearch.setSelectedObject(singleItem);
					jobTitleSearch.setText(singleItem.getName());
					refresh();
				}
			});
			presenter.attachToView(parentContainer);
		});
		// Clearing removes the stored job title so the next request carries no job title filter.
		jobTitleSearch.getClearButton().setOnAction(event -> {
			jobTitleSearch.setSelectedObject(null);
			jobTitleSearch.setText("");
			refresh();
		});

		// The first load runs before the comboboxes are filled and before the generic and custom
		// columns exist; those columns are added later by async handlers and compute their cells
		// from the rows already present.
		refresh();
		setupComboboxes();
		setupGenericColumns();
		setupCustomFields();

		setFocus(parentContainer.getSearchPresenter().getIskanjeField());
	}

	private void setupComboboxes() {
		comboboxActive.setObjectToRepresentedName(SimpleDtoString::getDisplayedValue);
		comboboxTypeOfEmployment.setObjectToRepresentedName(TypeOfEmploymentDto::getName);

		comboboxActive.replaceContent(Components.yesNoSimpleStringWithValue(), true);
		comboboxActive.setSelectionListener(event -> refresh());
		comboboxTypeOfEmployment.setSelectionListener(event -> refresh());
		setupGender();

		// POPULATE
		SearchTypeOfEmployments searchTypeOfEmployments = new SearchTypeOfEmployments();

		// Type-of-employment options are loaded asynchronously; each item in the response is
		// mapped with Dozer to TypeOfEmploymentDto before replacing the combobox content.
		searchTypeOfEmployments.asyncWithHandler(event -> {
			CodeListDtoResponse<TypeOfEmploymentDto> response = (CodeListDtoResponse<TypeOfEmploymentDto>) searchTypeOfEmployments.getValue();
			comboboxTypeOfEmployment.replaceContent(response.getItems().stream().map(n -> Dozer.mapIt(n, TypeOfEmploymentDto.class)).collect(Collectors.toList()), true);
		});
	}

	/**
	 * Offers exactly three options, MALE, FEMALE and OTHER, each labelled by
	 * StringConvert.fromGender; setFilterGender reads the enum key back.
	 */
	private void setupGender() {
		comboboxGender.setObjectToRepresentedName(SimpleEnumString::getDisplayedValue);
		comboboxGender.replaceContent(Arrays.asList(new SimpleEnumString<>(Gender.MALE, StringConvert.fromGender(Gender.MALE)), new SimpleEnumString<>(Gender.FEMALE, StringConvert.fromGender(Gender.FEMALE)), new SimpleEnumString<>(Gender.OTHER, StringConvert.fromGender(Gender.OTHER))), true);
		comboboxGender.setSelectionListener(event -> refresh());
	}

	/**
	 * Requests the EMPLOYEE list layout; a missing view or display list adds no columns, null
	 * displays are dropped and the rest are added in ascending position.
	 */
	private void setupGenericColumns() {
		GetNativeLayout getViewData = new GetNativeLayout(LinkedEntityType.EMPLOYEE, ScreenType.LIST);
		getViewData.asyncWithHandler(event -> {
			ViewDataDto viewDataDto = ((GenericDtoResponse) getViewData.getValue()).getViewComponent();

			if (viewDataDto == null || viewDataDto.getViewDataDisplays() == null)
				return;
			viewDataDto.getViewDataDisplays().stream().filter(Objects::nonNull).sorted(Comparator.comparing(ViewDataDisplayDto::getPosition)).forEach(this::createGenericColumn);
		});
	}

	/**
	 * Each call to getValue builds a new Label from the row's native entries, so the text is
	 * computed on demand rather than stored.
	 */
	private void createGenericColumn(ViewDataDisplayDto viewDataDisplay) {
		TableColumn<ActionableDtoRowHolder<EmployeeSimpleWithNREDto>, Label> column = new TableColumn<>();
		column.setCellValueFactory(cellData -> new ObservableValueBase<Label>() {
			@Override
			public Label getValue() {
				Label label = new Label();
				// Clearing the default style classes leaves label-normalWeight as the only one
				// applied.
				label.getStyleClass().clear();
				label.getStyleClass().add("label-normalWeight");
				if (cellData.getValue().getEntity().getNativeRowEntries() != null) {
					// Takes the first entry whose nativeCellDisplayId matches this column's cell
					// display guid; with no match the label stays blank.
					NativeRowEntryDto identifier = cellData.getValue().getEntity().getNativeRowEntries().stream().filter(n -> n.getNativeCellDisplayId().equals(viewDataDisplay.getNativeCellDisplay().getGuid())).findFirst().orElse(null);
					if (identifier != null) {
						if (identifier.getRowEntry() != null) {
							label.setText(GenericDataUtil.getDisplayName(identifier.getRowEntry()));
						} else if (BooleanUtils.isTrue(viewDataDisplay.getNativeCellDisplay().getMultiselect())) {
							if(identifier.getNativeMultiLinks() != null){
								label.setText(String.valueOf(identifier.getNativeMultiLinks().size()));
							}else{
								label.setText("0");
							}
						}
					}
				}
				return label;

			}
		});
		column.setText(viewDataDisplay.getNativeCellDisplay().getLabel());

		// Inserting at size minus one keeps the current last column at the end; since displays
		// arrive sorted, positions 1 then 2 end up as [..., p1, p2, last].
		parentContainer.getTable().getColumns().add(parentContainer.getTable().getColumns().size() - 1, column);
	}

	private void setupCustomFields() {
		GetCustomFields getCustomFields = new GetCustomFields(CustomFieldGroup.EMPLOYEES);
		getCustomFields.asyncWithHandler(event -> {
			List<CustomFieldDto> customFields = ((CustomFieldDtoResponse) getCustomFields.getValue()).getCustomFields();
			// Columns and filters are built only when the response has at least one custom field.
			if (customFields.size() > 0) {
				createCustomColumns(customFields);
				createCustomFilters(customFields);
			}
		});
	}

	private void createCustomColumns(List<CustomFieldDto> customFields) {
		for (CustomFieldDto field : customFields) {
			// Only fields flagged showOnList get a column; these columns are not sortable, are at
			// least 50 wide, take their alignment class from the field and show text from
			// CustomFieldUtil.updateCell.
			if (BooleanUtils.isTrue(field.getShowOnList())) {
				TableColumn<ActionableDtoRowHolder<EmployeeSimpleWithNREDto>, String> column = new TableColumn<>();
				column.setMinWidth(50);
				column.getStyleClass().add(SimpleCustomFieldUtil.alignText(field));
				column.setText(field.getName());
				column.setCellValueFactory(cellData -> new SimpleStringProperty(CustomFieldUtil.updateCell(cellData.getValue().getEntity().getObjectCustomFields(), field)));
				column.setSortable(false);

				parentContainer.getTable().getColumns().add(parentContainer.getTable().getColumns().size() - 1, column);
			}
		}
	}

	private void createCustomFilters(List<CustomFieldDto> customFields) {
		//Every filter refreshes the table when updated
		setEngageFiltersListener(this::refresh);
		CustomFieldUtil.createCustomFilters(parentContainer.getCustomFiltersContainer(), customFields, getEngageFiltersListener());
	}


	@Override
	public String getComponentReadableName() {
		return Lbl.forKey("employeesUC");
	}

	/**
	 * Opens the editor with no employee, which is the path for creating a new one.
	 */
	public void addNew(ActionEvent actionEvent) {
		showEditView(null);
	}

	/**
	 * After an edit the current page is reloaded; after an add the new employee's overview opens
	 * and the list reloads from the first page.
	 */
	private void showEditView(EmployeeSimpleWithNREDto employee) {
		EditEmployeePresenter editEmployeePresenter = new EditEmployeePresenter();

		if (employee != null) {
			editEmployeePresenter.setEmployee(employee.getGuid());
		} else {
			editEmployeePresenter.setEmployee(null);
		}
		editEmployeePresenter.setActionListener(new ActionListener<EmployeeDto>() {
			@Override
			public void edited() {
				refresh(false);
			}

			@Override
			public void added(EmployeeDto employee) {
				showOverview(employee.getGuid());
				refresh();
			}
		});

		editEmployeePresenter.attachToView(parentContainer);
	}

	private void showOverview(UUID guid) {
		EmployeeOverviewPresenter employeeOverviewPresenter = new EmployeeOverviewPresenter();

		employeeOverviewPresenter.setEmployee(guid);
		// Closing the overview reloads the current page so changes made there show up without
		// losing the page position.
		employeeOverviewPresenter.setAfterCloseListener(event -> {
			refresh(false);
		});

		employeeOverviewPresenter.attachToView(parentContainer);
	}

	private void refresh() {
		refresh(true);
	}

	/**
	 * Each call rebuilds the request from the live control state; firstPage true resets the page
	 * number before the page info is read for the request.
	 */
	private void refresh(boolean firstPage) {
		if (firstPage) {
			parentContainer.resetPageNumber();
		}

		// Both filter fields are recomputed from their comboboxes here, so any refresh path sends
		// the current selections.
		setFilterActive();
		setFilterGender();
		SearchEmployeesWithNRE searchEmployees = new SearchEmployeesWithNRE(searchString, filterActive, filterGender, comboboxTypeOfEmployment.getSelectedObject(), jobTitleSearch.getSelectedObject(), parentContainer.getPageInfo());
		searchEmployees.setCustomFilters(CustomFieldUtil.getCustomFilterValues(parentContainer.getCustomFiltersContainer()));
		searchEmployees.asyncWithHandler(event -> {
			EmployeeDtoResponse response = (EmployeeDtoResponse) searchEmployees.getValue();
			// Page info is applied before the null check, so the paging controls update even when
			// the response has no employees, and the cleared list leaves the table empty.
			parentContainer.setPageInfo(response.getPageInfo());
			employees.clear();
			if (response.getEmployeesWithNRE() == null) {
				return;
			}
			for (EmployeeSimpleWithNREDto employee : response.getEmployeesWithNRE()) {
				ActionableDtoRowHolder<EmployeeSimpleWithNREDto> eh = ActionableDtoRowHolder.create(employee, Components.buttonEditUser());
				// The button handler captures this row's holder, so the editor opens for the
				// employee shown in that row.
				eh.getButton().setOnAction(buttonEvent -> showEditView(eh.getEntity()));
				employees.add(eh);
			}
		});
	}

	/**
	 * No selection or an empty value gives null (no filter), the value "yesUC" gives true, and any
	 * other non-empty value gives false.
	 */
	private void setFilterActive() {
		SimpleDtoString selectedItem = comboboxActive.getSelectedObject();
		if (selectedItem != null) {
			if (selectedItem.getValue().isEmpty()) {
				this.filterActive = null;
			} else {
				this.filterActive = "yesUC".equals(selectedItem.getValue());
			}
		} else {
			this.filterActive = null;
		}
	}

	/**
	 * Sends the selected option's Gender key, or null when nothing is selected.
	 */
	private void setFilterGender() {
		SimpleEnumString<Gender> selectedItem = comboboxGender.getSelectedObject();
		if (selectedItem != null) {
			this.filterGender = selectedItem.getKey();
		} else {
			this.filterGender = null;
		}
	}
}
