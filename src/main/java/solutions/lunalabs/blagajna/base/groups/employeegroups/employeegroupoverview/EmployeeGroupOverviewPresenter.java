/*
 * Shows one employee group with its member employees and its manager users, and lets the user
 * search members, add or remove employees, edit the group and delete it. Each server call is an
 * async sync operation. Its handler either re-renders from the returned EmployeeGroupDtoResponse
 * through updateContent or, after an update, reloads through refresh. setEmployeeGroup must be
 * called first, because refresh, the search field and the add, remove and delete operations all
 * read employeeGroupGuid. employeeGroup holds the latest DTO from the server and is the instance
 * handed to the edit form.
 */
package solutions.lunalabs.blagajna.base.groups.employeegroups.employeegroupoverview;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.ResourceBundle;
import java.util.UUID;

import javafx.beans.property.SimpleStringProperty;
import javafx.event.ActionEvent;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.layout.StackPane;

import solutions.lunalabs.blagajna.base.employees.EmployeeSelectedListener;
import solutions.lunalabs.blagajna.base.employees.selectemployee.SelectEmployeePresenter;
import solutions.lunalabs.blagajna.base.groups.employeegroups.editemployeegroup.EditEmployeeGroupPresenter;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.AddEmployeesToEmployeeGroup;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.DeleteEmployeeGroup;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.RemoveEmployeesFromEmployeeGroup;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchPartOfEmployeeGroups;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateEmployeeGroup;
import solutions.lunalabs.blagajna.infrastructure.util.GroupSettingsHelper;
import solutions.lunalabs.blagajna.model.groups.EmployeeGroup;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.infrastructure.gui.Search.SearchHelper;
import solutions.lunalabs.hermes.common.gui.infrastructure.gui.Search.SearchPresenter;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.ActionListener;
import solutions.lunalabs.hermes.common.gui.structures.LPresenter;
import solutions.lunalabs.hermes.common.gui.structures.confirmationprompt.ConfirmationPromptPresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.OverviewContainer;
import solutions.lunalabs.hermes.common.gui.structures.general.overview.LabelDisplay;
import solutions.lunalabs.hermes.model.base.UserSimpleDto;
import solutions.lunalabs.hermes.model.employee.EmployeeGroupDto;
import solutions.lunalabs.hermes.model.employee.simpledto.EmployeeSimpleDto;
import solutions.lunalabs.hermes.model.groups.PartOfEmployeeGroupDto;
import solutions.lunalabs.hermes.transport.groups.EmployeeGroupDtoResponse;
import solutions.lunalabs.hermes.utils.StringUtils;

public class EmployeeGroupOverviewPresenter extends LPresenter {

	public OverviewContainer container;
	public StackPane searchContainer;
	public TableView<PartOfEmployeeGroupHolder> employeesTable;
	public TableColumn<PartOfEmployeeGroupHolder, String> colEmployeeName;
	public TableColumn<PartOfEmployeeGroupHolder, String> colEmployeeAddress;
	public TableColumn<PartOfEmployeeGroupHolder, JFXButton> colEmployeeRemove;
	public LabelDisplay name;
	public LabelDisplay desc;
	public JFXButton deleteGroup;
	public JFXButton closeBtn;

	public TableView<UserSimpleDto> userManagerTable;
	public TableColumn<UserSimpleDto, String> colUserManagerName;
	public TableColumn<UserSimpleDto, String> colUserManagerUsername;

	/**
	 * Row models for employeesTable. The list is rebuilt on each updateContent and then copied
	 * into the table.
	 */
	private List<PartOfEmployeeGroupHolder> partOfEmployeeGroupHolders;
	private List<UserSimpleDto> userManagers;

	/**
	 * Kept so updateEmployeeGroup can close the edit form once the update finishes. It is replaced
	 * on each showEditView.
	 */
	private EditEmployeeGroupPresenter editEmployeeGroupPresenter;
	private SearchPresenter searchPresenter;
	private UUID employeeGroupGuid;
	private EmployeeGroupDto employeeGroup;

	@Override
	public void initializePresenter(URL url, ResourceBundle resourceBundle) {
		// The search callback ignores its arguments and reloads; refresh reads the current search
		// string from the field itself.
		searchPresenter = SearchHelper.createSearchField((searchString, searchOnServer) -> {
			refresh();
		}, 350d, 400d, 400d, true);
		searchPresenter.attachToView(searchContainer, false);

		colEmployeeName.setCellValueFactory(cellData -> new SimpleStringProperty(StringUtils.getPersonName(cellData.getValue().getPartOfEmployeeGroup().getEmployee())));
		colEmployeeAddress.setCellValueFactory(cellData -> new SimpleStringProperty(StringUtils.getAddress(cellData.getValue().getPartOfEmployeeGroup().getEmployee())));
		// Reads the remove property of each PartOfEmployeeGroupHolder, which is the per-row button
		// built in updateContent.
		colEmployeeRemove.setCellValueFactory(new PropertyValueFactory<>("remove"));
		partOfEmployeeGroupHolders = new ArrayList<>();

		colUserManagerName.setCellValueFactory(cellData -> new SimpleStringProperty(StringUtils.getPersonName(cellData.getValue())));
		colUserManagerUsername.setCellValueFactory(cellData -> new SimpleStringProperty(StringUtils.getTextForUI(cellData.getValue().getUsername())));
		userManagers = new ArrayList<>();

		GroupSettingsHelper groupSettingsHelper = new GroupSettingsHelper();

		// The delete button is shown only when the group settings allow deleting employee groups.
		if (groupSettingsHelper.getAvtDeleteEmployeeGroups()) {
			deleteGroup.setVisible(true);
		} else {
			deleteGroup.setVisible(false);
		}

		container.getTopButtons().clear();

		setFocus(closeBtn);
	}

	@Override
	public String getComponentReadableName() {
		return Lbl.forKey("employeeGroupUC");
	}

	public void setEmployeeGroup(UUID employeeGroupGuid) {
		this.employeeGroupGuid = employeeGroupGuid;

		refresh();
	}

	/**
	 * Loads the group's members filtered by the search string and renders them once the async call
	 * completes.
	 */
	private void refresh() {
		SearchPartOfEmployeeGroups search = new SearchPartOfEmployeeGroups(employeeGroupGuid.toString(), searchPresenter.getSearchString());
		search.asyncWithHandler(event -> {
			EmployeeGroupDtoResponse egr = search.getValue();
			updateContent(egr);
		});
	}

	/**
	 * Replaces employeeGroup with the server copy, then rebuilds both tables from scratch. A null
	 * member or manager list leaves the matching table empty.
	 */
	private void updateContent(EmployeeGroupDtoResponse egr) {
		employeeGroup = egr.getEmployeeGroup();
		name.setText(employeeGroup.getName());
		desc.setText(employeeGroup.getDescription());

		partOfEmployeeGroupHolders.clear();
		if (egr.getPartOfEmployeeGroups() != null) {
			for (PartOfEmployeeGroupDto pog : egr.getPartOfEmployeeGroups()) {
				PartOfEmployeeGroupHolder poegh = new PartOfEmployeeGroupHolder();
				poegh.setPartOfEmployeeGroup(pog);
				// Each row gets its own remove button. It removes only that row's employee and
				// re-renders from the response, so the table reflects the server state after the
				// change.
				poegh.setRemove(Components.buttonRemove());
				poegh.getRemove().setOnAction(event -> {
					RemoveEmployeesFromEmployeeGroup remove = new RemoveEmployeesFromEmployeeGroup(employeeGroupGuid.toString(), Collections.singletonList(pog.getEmployee().getGuid().toString()));
					remove.asyncWithHandler(workerEvent -> {
						EmployeeGroupDtoResponse egr2 = remove.getValue();
						updateContent(egr2);
					});
				});
				partOfEmployeeGroupHolders.add(poegh);
			}
		}

		userManagers.clear();
		if (employeeGroup.getUserManagers() != null) {
			userManagers.addAll(employeeGroup.getUserManagers());
		}

		// Both tables are cleared and refilled from the backing lists, so rows from a previous
		// load or search never linger.
		employeesTable.getItems().clear();
		employeesTable.getItems().addAll(partOfEmployeeGroupHolders);

		userManagerTable.getItems().clear();
		userManagerTable.getItems().addAll(userManagers);
	}

	public void edit(ActionEvent actionEvent) {
		showEditView();
	}

	public void addEmployees(ActionEvent actionEvent) {
		SelectEmployeePresenter presenter = new SelectEmployeePresenter();
		presenter.enableMultiselect();
		presenter.allowGroupSelect();
		// Only selectedMulti does any work. The group name is ignored, and a null or empty
		// selection sends no request. Employee GUIDs are passed as strings; for example, three
		// picked employees yield a list of three GUID strings.
		presenter.setEmployeeSelectedListener(new EmployeeSelectedListener() {
			@Override
			public void selected(EmployeeSimpleDto employee) {
				// Multiselect is enabled, so only selectedMulti is handled.
			}

			@Override
			public void selectedMulti(List<EmployeeSimpleDto> employees, String groupname) {
				if (employees != null && !employees.isEmpty()) {
					List<String> employeeGuids = new ArrayList<>();
					for (EmployeeSimpleDto employee : employees) {
						employeeGuids.add(employee.getGuid().toString());
					}

					AddEmployeesToEmployeeGroup add = new AddEmployeesToEmployeeGroup(employeeGroupGuid.toString(), employeeGuids);
					add.asyncWithHandler(event -> {
						EmployeeGroupDtoResponse egr = add.getValue();
						updateContent(egr);
					});
				}
			}
		});
		presenter.attachToView(container);
	}

	public void deleteGroup(ActionEvent actionEvent) {
		ConfirmationPromptPresenter presenter = new ConfirmationPromptPresenter();
		presenter.setTitle(Lbl.forKey("confirmUC"));
		presenter.setContent(Lbl.forKey("deleteGroupConfirmation"));
		// The server is called only after confirmation. When the delete completes, both the prompt
		// and this overview close.
		presenter.setOkClicked(event -> {
			DeleteEmployeeGroup delete = new DeleteEmployeeGroup(employeeGroupGuid.toString());
			delete.asyncWithHandler(workerEvent -> {
				presenter.closeView();
				closeView();
			});
		});
		presenter.attachToView(container);
	}

	/**
	 * The edit form receives the same employeeGroup instance this presenter holds. When its edited
	 * callback fires, the DTO already carries the form's values and is sent as is. added is not
	 * expected, because the group already exists.
	 */
	private void showEditView() {
		editEmployeeGroupPresenter = new EditEmployeeGroupPresenter();
		editEmployeeGroupPresenter.setEmployeeGroup(employeeGroup);
		editEmployeeGroupPresenter.setActionListener(new ActionListener<EmployeeGroup>() {
			@Override
			public void added(EmployeeGroup formItem) {
				// Not used
			}

			@Override
			public void edited() {
				updateEmployeeGroup(employeeGroup);
			}
		});
		editEmployeeGroupPresenter.attachToView(container);
	}

	/**
	 * Sends the DTO, then closes the edit form and reloads from the server with the current search
	 * string. This relies on showEditView having set editEmployeeGroupPresenter.
	 */
	public void updateEmployeeGroup(EmployeeGroupDto employeeGroup) {
		UpdateEmployeeGroup update = new UpdateEmployeeGroup(employeeGroup);
		update.asyncWithHandler(event -> {
			editEmployeeGroupPresenter.closeView();
			refresh();
		});
	}
}
