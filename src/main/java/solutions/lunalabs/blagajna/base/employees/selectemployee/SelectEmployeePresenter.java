/*
 * Dialog presenter that lets the user pick one employee, several checked employees, or a whole
 * employee group, and passes the choice to an EmployeeSelectedListener. initializePresenter wires
 * two search fields to asynchronous server searches that refill the employee and group tables,
 * then loads both lists once without a loader. Double-clicks and the confirm button lead to
 * eventSelected, directly or through handleGroupSelected, and the view is closed before the
 * listener is called. The selectedEmployees list is shared by the checkbox handlers, double-click
 * toggling and refresh, which re-checks rows whose guid matches an entry. Whether colChecked is in
 * the table acts as the multiselect flag for every handler.
 */
package solutions.lunalabs.blagajna.base.employees.selectemployee;

import com.jfoenix.controls.JFXCheckBox;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

import javafx.beans.property.ReadOnlyObjectWrapper;
import javafx.beans.property.SimpleStringProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.collections.transformation.FilteredList;
import javafx.collections.transformation.SortedList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.Button;
import javafx.scene.control.SingleSelectionModel;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.Tooltip;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;

import solutions.lunalabs.blagajna.base.employees.EmployeeSelectedListener;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchEmployeeGroup;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchEmployees;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchPartOfEmployeeGroups;
import solutions.lunalabs.blagajna.infrastructure.util.GroupSettingsHelper;
import solutions.lunalabs.blagajna.util.Dozer;
import solutions.lunalabs.blagajna.util.ObjectUtils;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.infrastructure.gui.Search.SearchHelper;
import solutions.lunalabs.hermes.common.gui.infrastructure.gui.Search.SearchPresenter;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.common.ActionableDtoRowHolder;
import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.model.employee.EmployeeGroupDto;
import solutions.lunalabs.hermes.model.employee.simpledto.EmployeeSimpleDto;
import solutions.lunalabs.hermes.model.groups.PartOfEmployeeGroupDto;
import solutions.lunalabs.hermes.utils.StringUtils;

public class SelectEmployeePresenter extends CloseablePresenter {

    @FXML
    private StackPane parentContainer;
    @FXML
    private TabPane tabPane;
    @FXML
    private Tab tabGroups;
    @FXML
    private StackPane searchContainer;
    @FXML
    private TableView<ActionableDtoRowHolder<EmployeeSimpleDto>> tableEmployees;
    @FXML
    private TableColumn<ActionableDtoRowHolder<EmployeeSimpleDto>, String> colFirstName;
    @FXML
    private TableColumn<ActionableDtoRowHolder<EmployeeSimpleDto>, String> colLastName;
    @FXML
    private TableColumn<ActionableDtoRowHolder<EmployeeSimpleDto>, String> colAddress;
    @FXML
    private TableColumn<ActionableDtoRowHolder<EmployeeSimpleDto>, String> colCurrentEmployment;
    @FXML
    private TableColumn<ActionableDtoRowHolder<EmployeeSimpleDto>, JFXCheckBox> colChecked;

    @FXML
    private StackPane searchGroupsContainer;
    @FXML
    private TableView<ActionableDtoRowHolder<EmployeeGroupDto>> tableGroups;
    @FXML
    private TableColumn<ActionableDtoRowHolder<EmployeeGroupDto>, String> colGName;
    @FXML
    private TableColumn<ActionableDtoRowHolder<EmployeeGroupDto>, String> colGDescription;
    @FXML
    private TableColumn<ActionableDtoRowHolder<EmployeeGroupDto>, Integer> colGSize;

    @FXML
    private Button confirmBtn;

    /**
     * Each search field's callback ignores its arguments and reruns the matching refresh, which
     * reads the current text back from this presenter.
     */
    private SearchPresenter searchPresenter;
    private SearchPresenter searchGroupsPresenter;

    private EmployeeSelectedListener employeeSelectedListener;

    /**
     * Backing list for the employee table, viewed through filteredData and then a SortedList, so
     * refresh only has to rebuild this list.
     */
    private ObservableList<ActionableDtoRowHolder<EmployeeSimpleDto>> employees;

    private FilteredList<ActionableDtoRowHolder<EmployeeSimpleDto>> filteredData;

    /**
     * Collects checked employees across refreshes. Membership checks here rely on
     * EmployeeSimpleDto equality, while refresh re-checks rows by guid.
     */
    private List<EmployeeSimpleDto> selectedEmployees;
    private GroupSettingsHelper helper;
    /**
     * Passed to every SearchEmployees call and may be null. Filters set after the initial load
     * apply only from the next search.
     */
    private Map<String, String> stringFilters;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        helper = new GroupSettingsHelper();
        selectedEmployees = new ArrayList<>();
        // showLoader is true for searches the user types, while the initial loads below pass
        // false.
        searchPresenter = SearchHelper.createSearchField((searchString, searchOnServer) -> refresh(true), true);
        searchPresenter.attachToView(searchContainer, false);
        colFirstName.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getFirstName()));
        colLastName.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getLastName()));
        colAddress.setCellValueFactory(cellData -> new SimpleStringProperty(StringUtils.getAddress(cellData.getValue().getEntity())));
        colCurrentEmployment.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getCurrentJobTitleString()));
        colChecked.setCellValueFactory(new PropertyValueFactory<>("checkBox"));
        // In multiselect mode a double-click toggles the row's checkbox. Setting it in code does
        // not fire the checkbox's mouse-released handler, so selectedEmployees is updated here
        // too. In single mode a double-click selects the employee at once.
        tableEmployees.setOnMousePressed(event -> {
            if (event.isPrimaryButtonDown() && (event.getClickCount() == 2)) {
                ActionableDtoRowHolder<EmployeeSimpleDto> selectedItem = tableEmployees.getSelectionModel().getSelectedItem();
                if (tableEmployees.getColumns().contains(colChecked) && selectedItem != null) {
                    selectedItem.getCheckBox().setSelected(!selectedItem.getCheckBox().isSelected());
                    if (selectedItem.getCheckBox().isSelected()) {
                        // Prevents duplicates when an employee is checked again after being
                        // checked elsewhere.
                        if (!selectedEmployees.contains(selectedItem.getEntity()))
                            selectedEmployees.add(selectedItem.getEntity());
                    } else {
                        selectedEmployees.remove(selectedItem.getEntity());
                    }
                } else if (selectedItem != null) {
                    // The view is closed before the listener is notified; the same order is used
                    // in every selection path.
                    closeView(null);
                    eventSelected(selectedItem.getEntity(), null, null);
                }
            }
        });
        employees = FXCollections.observableArrayList();
        // The predicate accepts every row, so the filtered view currently shows all employees.
        filteredData = new FilteredList<>(employees, p -> true);
        SortedList<ActionableDtoRowHolder<EmployeeSimpleDto>> sortedData = new SortedList<>(filteredData);
        // Binding to the table's comparator lets column-header sorting reorder the view without
        // touching the employees list.
        sortedData.comparatorProperty().bind(tableEmployees.comparatorProperty());
        tableEmployees.setItems(sortedData);


        searchGroupsPresenter = SearchHelper.createSearchField((searchString, searchOnServer) -> refreshGroups(true), true);
        searchGroupsPresenter.attachToView(searchGroupsContainer, false);
        colGName.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getName()));
        colGDescription.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getDescription()));
        colGSize.setCellValueFactory(cellData -> new ReadOnlyObjectWrapper<>(cellData.getValue().getEntity().getCount()));
        tableGroups.setOnMousePressed(event -> {
            if (event.isPrimaryButtonDown() && (event.getClickCount() == 2)) {
                ActionableDtoRowHolder<EmployeeGroupDto> selectedItem = tableGroups.getSelectionModel().getSelectedItem();
                // Without a listener, a double-click on a group does nothing, so no group member
                // search runs.
                if (selectedItem != null && employeeSelectedListener != null) {
                    handleGroupSelected(selectedItem.getEntity());
                }
            }
        });

        confirmBtn.setOnAction(event -> confirmEmployees(event));


        // Focus starts in the employee search field, and both tables load without a loading
        // indicator.
        setFocus(searchPresenter.getIskanjeField());
        refresh(false);
        refreshGroups(false);
    }

    public void setEmployeeSelectedListener(EmployeeSelectedListener employeeSelectedListener) {
        this.employeeSelectedListener = employeeSelectedListener;
    }

    /**
     * A non-null employee means single selection. Otherwise the list and groupName go to
     * selectedMulti, and groupName is null for hand-checked employees. If no listener is set,
     * nothing happens.
     */
    private void eventSelected(EmployeeSimpleDto employee, List<EmployeeSimpleDto> employees, String groupName) {
        if (employeeSelectedListener != null) {
            if (employee != null)
                employeeSelectedListener.selected(employee);
            else
                employeeSelectedListener.selectedMulti(employees, groupName);
        }
    }

    /**
     * Removing the column switches the double-click and confirm handlers to single-selection mode.
     */
    public void disableMultiselect() {
        if (tableEmployees.getColumns().contains(colChecked)) {
            tableEmployees.getColumns().remove(colChecked);
        }
    }

    /**
     * The cell factory is reapplied whenever the column is added back.
     */
    public void enableMultiselect() {
        if (!tableEmployees.getColumns().contains(colChecked)) {
            tableEmployees.getColumns().add(colChecked);
            colChecked.setCellValueFactory(new PropertyValueFactory<>("checkBox"));
        }
    }

    public void confirmEmployees(ActionEvent actionEvent) {
        // Index 0 is the employees tab; any other tab is treated as the groups tab.
        if (tabPane.getSelectionModel().getSelectedIndex() == 0) {
            if (tableEmployees.getColumns().contains(colChecked)) {
                if (!selectedEmployees.isEmpty()) {
                    // The listener receives the shared selectedEmployees list itself, not a copy.
                    closeView();
                    eventSelected(null, selectedEmployees, null);
                } else {
                    Components.showSnackbarRed(Lbl.forKey("infoSelectAnEmployee"));
                }
            } else {
                ActionableDtoRowHolder<EmployeeSimpleDto> selectedItem = tableEmployees.getSelectionModel().getSelectedItem();
                if (selectedItem != null) {
                    closeView();
                    eventSelected(selectedItem.getEntity(), null, null);
                } else {
                    Components.showSnackbarRed(Lbl.forKey("infoSelectAnEmployee"));
                }
            }
        } else {
            // The groups path needs both a selected row and a listener, otherwise the user sees
            // the select-a-group snackbar.
            ActionableDtoRowHolder<EmployeeGroupDto> selectedItem = tableGroups.getSelectionModel().getSelectedItem();
            if (selectedItem != null && employeeSelectedListener != null) {
                handleGroupSelected(selectedItem.getEntity());
            } else {
                Components.showSnackbarRed(Lbl.forKey("infoSelectAGroup"));
            }
        }
    }

    /**
     * Fetches the group's members by guid asynchronously and maps each one to a simple dto. The
     * dialog stays open until the reply arrives, and then it closes and emits the members with the
     * group's name.
     */
    private void handleGroupSelected(EmployeeGroupDto employeeGroup) {
        SearchPartOfEmployeeGroups search = new SearchPartOfEmployeeGroups(employeeGroup.getGuid().toString(), null);
        search.asyncWithHandler(event -> {
            List<EmployeeSimpleDto> employees = new ArrayList<>();
            for (PartOfEmployeeGroupDto poeg : search.getValue().getPartOfEmployeeGroups()) {
                employees.add(Dozer.mapSimple(poeg.getEmployee()));
            }
            closeView();
            eventSelected(null, employees, employeeGroup.getName());
        });
    }

    /**
     * Rebuilds every row from the server result, creating a new checkbox for each employee. Each
     * checkbox's mouse-released handler keeps selectedEmployees in step with clicks.
     */
    private void refresh(Boolean showLoader) {
        SearchEmployees searchEmployees = new SearchEmployees(searchPresenter.getSearchString());
        searchEmployees.setShowLoader(showLoader);
        searchEmployees.setStringFilters(stringFilters);
        searchEmployees.asyncWithHandler(event -> {
            employees.clear();
            for (EmployeeSimpleDto e : searchEmployees.getValue().getEmployees()) {
                JFXCheckBox checkBox = new JFXCheckBox();
                checkBox.setOnMouseReleased(mouseEvent -> {
                    if (checkBox.isSelected()) {
                        if (!selectedEmployees.contains(e))
                            selectedEmployees.add(e);
                    } else {
                        selectedEmployees.remove(e);
                    }
                });
                ActionableDtoRowHolder<EmployeeSimpleDto> row = ActionableDtoRowHolder.createCheckBoxRow(e, checkBox);
                employees.add(row);
            }

            // Restores checks for employees selected earlier, matching by guid. For example, after
            // a new search returns an employee already in selectedEmployees, that row appears
            // checked again. setSelected alone does not add to the list, which is fine because the
            // entry is already there.
            if (tableEmployees.getColumns().contains(colChecked) && selectedEmployees != null) {
                for (ActionableDtoRowHolder<EmployeeSimpleDto> row : tableEmployees.getItems()) {
                    for (EmployeeSimpleDto e : selectedEmployees) {
                        if (ObjectUtils.sameGuids(row.getEntity(), e)) {
                            row.getCheckBox().setSelected(true);
                        }
                    }
                }
            }
        });

    }

    private void refreshGroups(Boolean showLoader) {
        // Only the first page of up to 200 groups is requested, so groups beyond that never appear
        // in the table.
        SearchEmployeeGroup seg = new SearchEmployeeGroup(searchGroupsPresenter.getSearchString(), false,
                PageInfo.firstPage(200), true);
        seg.setShowLoader(showLoader);
        seg.asyncWithHandler(event -> {
            // The group table's items are replaced in place on each search.
            tableGroups.getItems().clear();
            tableGroups.getItems().addAll(ActionableDtoRowHolder.createAll(seg.getValue().getEmployeeGroups()));
        });
    }

    /**
     * Replaces the shared list, which the handlers then change in place, so the caller's list is
     * modified. Rows show these checks only from the next refresh onward.
     */
    public void setSelectedEmployees(List<EmployeeSimpleDto> selectedEmployees) {
        this.selectedEmployees = selectedEmployees;
    }

    @Override
    public void editClicked(ActionEvent actionEvent) {

    }

    public void setStringFilters(Map<String, String> stringFilters) {
        this.stringFilters = stringFilters;
    }

    /**
     * When the helper disallows groups, the tab's disabled state is left unchanged and only a
     * tooltip explaining how to enable groups is added.
     */
    public void allowGroupSelect() {
        if (helper.allowGroups()) {
            tabGroups.setDisable(false);
        } else {
            tabGroups.setTooltip(new Tooltip(Lbl.forKey("enableGroupsToUse")));
        }
    }

    /**
     * The index is unboxed, so a null argument throws a NullPointerException.
     */
    public void setTabFocus(Integer index) {
        SingleSelectionModel<Tab> selectionModel = tabPane.getSelectionModel();
        selectionModel.select(index.intValue());
    }

    @Override
    public Pane getContainer() {
        return parentContainer;
    }

    @Override
    public String getComponentReadableName() {
        // Title shown for this dialog, taken from the localized labels.
        return Lbl.forKey("pickEmployeePromptUC");
    }
}
