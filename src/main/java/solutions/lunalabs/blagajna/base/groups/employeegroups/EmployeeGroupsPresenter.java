/*
 * Shows employee groups in a searchable, paged and sortable table, which can also be filtered by
 * whether a group is empty. Each refresh sends a SearchEmployeeGroup request with the search text,
 * the empty-group filter and the page info. Its async handler then replaces the rows with holders,
 * each carrying an "active" checkbox and an edit button. A double-click opens a group's overview,
 * while the edit button or addNew opens the edit form. When that form reports a change,
 * updateEmployeeGroup saves it if permission allows, closes the form, can open the saved group's
 * overview, and reloads the current page.
 */
package solutions.lunalabs.blagajna.base.groups.employeegroups;

import com.jfoenix.controls.JFXButton;
import com.jfoenix.controls.JFXCheckBox;

import java.net.URL;
import java.util.ResourceBundle;
import java.util.UUID;

import javafx.beans.property.ReadOnlyObjectWrapper;
import javafx.beans.property.SimpleStringProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.collections.transformation.FilteredList;
import javafx.collections.transformation.SortedList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.TableColumn;
import javafx.scene.control.cell.PropertyValueFactory;

import solutions.lunalabs.blagajna.base.groups.employeegroups.editemployeegroup.EditEmployeeGroupPresenter;
import solutions.lunalabs.blagajna.base.groups.employeegroups.employeegroupoverview.EmployeeGroupOverviewPresenter;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchEmployeeGroup;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateEmployeeGroup;
import solutions.lunalabs.blagajna.infrastructure.util.GroupSettingsHelper;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.ActionListener;
import solutions.lunalabs.hermes.common.gui.structures.LPresenter;
import solutions.lunalabs.hermes.common.gui.structures.common.ActionableDtoRowHolder;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.MainListContainer;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalComboboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.SimpleDtoString;
import solutions.lunalabs.hermes.model.employee.EmployeeGroupDto;
import solutions.lunalabs.hermes.transport.groups.EmployeeGroupDtoResponse;
import solutions.lunalabs.hermes.utils.BooleanUtils;

public class EmployeeGroupsPresenter extends LPresenter {

    @FXML
    private MainListContainer<ActionableDtoRowHolder<EmployeeGroupDto>> parentContainer;
    @FXML
    private TableColumn<ActionableDtoRowHolder<EmployeeGroupDto>, String> colNaziv;
    @FXML
    private TableColumn<ActionableDtoRowHolder<EmployeeGroupDto>, String> colOpis;
    @FXML
    private TableColumn<ActionableDtoRowHolder<EmployeeGroupDto>, Integer> colVelikost;
    @FXML
    private TableColumn<ActionableDtoRowHolder<EmployeeGroupDto>, JFXCheckBox> colActive;
    @FXML
    private TableColumn<ActionableDtoRowHolder<EmployeeGroupDto>, JFXButton> colUredi;
    @FXML
    private HorizontalComboboxDtoInput<SimpleDtoString> comboboxIsEmpty;

    /**
     * Backing list that each server response fully replaces.
     */
    private ObservableList<ActionableDtoRowHolder<EmployeeGroupDto>> employeeGroups;
    /**
     * The predicate always passes, so filtering is done by the server request, not on the client.
     */
    private FilteredList<ActionableDtoRowHolder<EmployeeGroupDto>> filteredData;
    /**
     * The edit form opened last; updateEmployeeGroup closes this instance when a save finishes.
     */
    private EditEmployeeGroupPresenter editEmployeeGroupPresenter;

    /**
     * Null until the first search; it is sent as-is with every request.
     */
    private String searchString;
    private Boolean filterIsEmpty;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        // The searchOnServer flag is ignored, so every search asks the server and goes back to the
        // first page.
        parentContainer.setSearchListener((newSearchString, searchOnServer) -> {
            searchString = newSearchString;
            refresh();
        });
        parentContainer.getNameLbl().setText(Lbl.forKey("employeeGroupsUC"));
        parentContainer.getBackButton().setOnMouseReleased(e -> closeView());
        parentContainer.addResetFiltersButton(event -> refresh());
        // A page change keeps the chosen page number, which is why refresh(false) is used here.
        parentContainer.setPageChangedListener(() -> refresh(false));

        // setup table
        employeeGroups = FXCollections.observableArrayList();
        filteredData = new FilteredList<>(employeeGroups, e -> true);
        // Binding the table comparator to the sorted view means clicking a column header sorts
        // only the rows of the current page.
        SortedList<ActionableDtoRowHolder<EmployeeGroupDto>> sortedData = new SortedList<>(filteredData);
        sortedData.comparatorProperty().bind(parentContainer.getTable().comparatorProperty());
        parentContainer.getTable().setItems(sortedData);

        colNaziv.setCellValueFactory(data -> new SimpleStringProperty(data.getValue().getEntity().getName()));
        colOpis.setCellValueFactory(data -> new SimpleStringProperty(data.getValue().getEntity().getDescription()));

        colVelikost.setCellValueFactory(data -> new ReadOnlyObjectWrapper<>(data.getValue().getEntity().getCount()));
        // These resolve by property name against the row holder, so the strings "checkBox" and
        // "button" must match its getters.
        colActive.setCellValueFactory(new PropertyValueFactory<>("checkBox"));
        colUredi.setCellValueFactory(new PropertyValueFactory<>("button"));

        parentContainer.getTable().setOnMousePressed(e -> {
            if (e.isPrimaryButtonDown()) { // left click
                // Only a primary-button double-click opens the overview, and clicking with no row
                // selected does nothing.
                if (e.getClickCount() == 2) {
                    ActionableDtoRowHolder<EmployeeGroupDto> selectedRow = parentContainer.getTable().getSelectionModel().getSelectedItem();
                    EmployeeGroupDto selectedItem = selectedRow != null ? selectedRow.getEntity() : null;
                    if (selectedItem != null) {
                        showOverview(selectedItem.getGuid());
                    }
                }
            }
        });

        comboboxIsEmpty.setObjectToRepresentedName(SimpleDtoString::getValue);
        // The combobox is filled before the first refresh so that getFilterEmptyGroup can read its
        // state.
        setupComboboxes();

        refresh();
        setFocus(parentContainer.getSearchPresenter().getIskanjeField());
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("employeeGroupsUC");
    }

    private void showOverview(UUID guid) {
        EmployeeGroupOverviewPresenter presenter = new EmployeeGroupOverviewPresenter();
        presenter.setEmployeeGroup(guid);
        // When the overview closes, the same page is reloaded so changes made there show up
        // without jumping back to page one.
        presenter.setAfterCloseListener(event -> refresh(false));
        presenter.attachToView(parentContainer);
    }

    /**
     * A null group opens the form in add mode. Permission is checked only when the form reports a
     * save, not when it opens.
     */
    private void showEditView(EmployeeGroupDto employeeGroup) {
        editEmployeeGroupPresenter = new EditEmployeeGroupPresenter();
        final GroupSettingsHelper groupSettingsHelper = new GroupSettingsHelper();
        editEmployeeGroupPresenter.setActionListener(new ActionListener<EmployeeGroupDto>() {
            @Override
            public void edited() {
                if (groupSettingsHelper.getAvtEditEmployeeGroups()) {
                    // Passes the instance captured when the form opened, since edited() carries no
                    // group of its own.
                    EmployeeGroupsPresenter.this.updateEmployeeGroup(employeeGroup, false);
                } else {
                    Components.showSnackbar(Lbl.forKey("infoNoPermEdit"));
                }
            }

            @Override
            public void added(EmployeeGroupDto newEmployeeGroup) {
                if (groupSettingsHelper.getAvtEditEmployeeGroups()) {
                    // Passing true opens the overview of the newly saved group once the server
                    // replies.
                    EmployeeGroupsPresenter.this.updateEmployeeGroup(newEmployeeGroup, true);
                } else {
                    Components.showSnackbar(Lbl.forKey("infoNoPermEdit"));
                }
            }
        });
        editEmployeeGroupPresenter.setEmployeeGroup(employeeGroup);
        editEmployeeGroupPresenter.attachToView(parentContainer);
    }

    /**
     * Precondition: showEditView must have set editEmployeeGroupPresenter, because the handler
     * closes it. openOverview is unboxed, so it must not be null.
     */
    public void updateEmployeeGroup(EmployeeGroupDto employeeGroup, Boolean openOverview) {
        UpdateEmployeeGroup update = new UpdateEmployeeGroup(employeeGroup);
        update.asyncWithHandler(event -> {
            editEmployeeGroupPresenter.closeView();
            if (openOverview) {
                // The overview opens only if the response holds the saved group, since its guid
                // comes from the reply.
                if (update.getValue().getEmployeeGroup() != null) {
                    showOverview(update.getValue().getEmployeeGroup().getGuid());
                }
            }
            // The table reloads on the current page whether or not an overview was opened.
            refresh(false);
        });
    }

    private void setupComboboxes() {
        // setup filter empty groups
        comboboxIsEmpty.replaceContent(Components.yesNoSimpleDtoString(), true);
        comboboxIsEmpty.setSelectionListener(e -> refresh());
    }

    /**
     * Opens the form with no group, which puts it in add mode.
     */
    public void addNew(ActionEvent actionEvent) {
        showEditView(null);
    }

    private void refresh() {
        refresh(true);
    }

    /**
     * With firstPage true, the page number resets before the request is built; for example, typing
     * a search while on page 3 loads page 1, while paging to page 4 calls refresh(false) and loads
     * page 4.
     */
    private void refresh(boolean firstPage) {
        if (firstPage) {
            parentContainer.resetPageNumber();
        }
        SearchEmployeeGroup searchEmployeeGroup = new SearchEmployeeGroup(searchString, getFilterEmptyGroup(), parentContainer.getPageInfo(), false);
        searchEmployeeGroup.asyncWithHandler(event -> {
            EmployeeGroupDtoResponse response = searchEmployeeGroup.getValue();
            // Rows are cleared before refilling. If the response has no group list, the table is
            // left empty but the page info is still updated.
            employeeGroups.clear();

            if (response.getEmployeeGroups() != null) {
                for (EmployeeGroupDto employeeGroup : searchEmployeeGroup.getValue().getEmployeeGroups()) {
                    ActionableDtoRowHolder<EmployeeGroupDto> egh = ActionableDtoRowHolder.create(employeeGroup, new JFXCheckBox(), Components.buttonEditUser());

                    // A null active value counts as not active, so the checkbox stays unticked.
                    egh.getCheckBox().setSelected(BooleanUtils.isTrue(employeeGroup.getActive()));
                    // Each button captures its own row holder, so it edits that row's group.
                    egh.getButton().setOnAction(e -> showEditView(egh.getEntity()));

                    employeeGroups.add(egh);
                }
            }
            // Page info comes from the response so the container's pager matches what the server
            // returned.
            parentContainer.setPageInfo(response.getPageInfo());
        });
    }

    /**
     * Tri-state filter: null when nothing is selected (no filter), true when the selected value
     * equals the localized "yes" label, and false for any other selection. It therefore relies on
     * the option values being those localized labels.
     */
    private Boolean getFilterEmptyGroup() {
        if (comboboxIsEmpty.getSelectedObject() != null) {
            return Lbl.forKey("yesUC").equals(comboboxIsEmpty.getSelectedObject().getValue());
        }

        return null;
    }

}
