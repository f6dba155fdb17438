/*
 * Shows employees' work plans as a paged table that the server sorts and filters, with optional
 * edit and delete actions for each row. initializePresenter wires the container's paging, search,
 * reset and sort events, the table columns and the employee filter, then loads the first page.
 * Every reload goes through refresh, which sends the search text, the chosen employee, the page
 * info and the sort info to SearchWorkPlansEmployee and refills the models list when the response
 * arrives. Adding and editing both open EditWorkPlanPresenter for one employee, and its listener
 * triggers a reload once the user saves.
 */
package solutions.lunalabs.blagajna.base.employees.workplans.workplanemployee;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.time.LocalTime;
import java.time.ZonedDateTime;
import java.util.Arrays;
import java.util.List;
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

import lombok.extern.slf4j.Slf4j;

import solutions.lunalabs.blagajna.base.employees.EmployeeSelectedListener;
import solutions.lunalabs.blagajna.base.employees.selectemployee.SelectEmployeePresenter;
import solutions.lunalabs.blagajna.base.employees.workplans.edit.EditWorkPlanPresenter;
import solutions.lunalabs.blagajna.infrastructure.adapters.LocalTimeColumnCallBack;
import solutions.lunalabs.blagajna.infrastructure.adapters.ZonedDateTimeColumnCallback;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.DeleteWorkPlan;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchWorkPlansEmployee;
import solutions.lunalabs.blagajna.infrastructure.util.GroupSettingsHelper;
import solutions.lunalabs.blagajna.infrastructure.util.StringConvert;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.ActionListener;
import solutions.lunalabs.hermes.common.gui.structures.LPresenter;
import solutions.lunalabs.hermes.common.gui.structures.common.ActionableDtoRowHolder;
import solutions.lunalabs.hermes.common.gui.structures.confirmationprompt.ConfirmationPromptPresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.MainListContainer;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextFieldSearchDtoButton;
import solutions.lunalabs.hermes.model.employee.WorkPlanDto;
import solutions.lunalabs.hermes.model.employee.WorkPlanSimpleDto;
import solutions.lunalabs.hermes.model.employee.WorkPlanSortInfo;
import solutions.lunalabs.hermes.model.employee.simpledto.EmployeeSimpleDto;
import solutions.lunalabs.hermes.utils.StringUtils;

@Slf4j
public class WorkPlansEmployeePresenter extends LPresenter {

    @FXML
    private MainListContainer<ActionableDtoRowHolder<WorkPlanSimpleDto>> container;

    @FXML
    private TableColumn<ActionableDtoRowHolder<WorkPlanSimpleDto>, String> colEmployee;

    @FXML
    private TableColumn<ActionableDtoRowHolder<WorkPlanSimpleDto>, ZonedDateTime> colCreatedAt;

    @FXML
    private TableColumn<ActionableDtoRowHolder<WorkPlanSimpleDto>, String> colDayOfWeek;

    @FXML
    private TableColumn<ActionableDtoRowHolder<WorkPlanSimpleDto>, LocalTime> colStartTime;

    @FXML
    private TableColumn<ActionableDtoRowHolder<WorkPlanSimpleDto>, LocalTime> colEndTime;

    @FXML
    private TableColumn<ActionableDtoRowHolder<WorkPlanSimpleDto>, JFXButton> colEdit;

    @FXML
    private TableColumn<ActionableDtoRowHolder<WorkPlanSimpleDto>, JFXButton> colDelete;

    @FXML
    private HorizontalTextFieldSearchDtoButton<EmployeeSimpleDto> searchEmployees;

    @FXML
    private JFXButton dodaj;

    /**
     * Backing rows for the table; refresh clears and refills it, and the table sees it only
     * through filteredData and a SortedList.
     */
    private ObservableList<ActionableDtoRowHolder<WorkPlanSimpleDto>> models;

    /**
     * The predicate accepts every row, so all filtering happens on the server and no loaded row is
     * hidden locally.
     */
    private FilteredList<ActionableDtoRowHolder<WorkPlanSimpleDto>> filteredData;

    /**
     * Created once here and read again on every refresh to decide whether rows get edit and delete
     * buttons.
     */
    private GroupSettingsHelper helper;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        helper = new GroupSettingsHelper();

        container.getNameLbl().setText(Lbl.forKey("workPlansEmployeeUC"));
        container.getBackButton().setOnMouseReleased(event -> closeView());

        // Changing the page keeps the current page number, while reset, search and sort all go
        // back to the first page.
        container.setPageChangedListener(() -> refresh(false));
        container.addResetFiltersButton(event -> refresh());
        container.setSearchListener((newValue, hardRefresh) -> refresh());

        // Without the edit permission the add button is taken out of the container, so new plans
        // can't be started from this screen.
        if (!helper.getAvtEditWorkPlans()) {
            container.getAddButtons().remove(dodaj);
        }

        container.getTable().setEditable(false);

        models = FXCollections.observableArrayList();
        filteredData = new FilteredList<>(models, p -> true);

        // Wrap the FilteredList in a SortedList.
        SortedList<ActionableDtoRowHolder<WorkPlanSimpleDto>> sortedData = new SortedList<>(filteredData);

        // Bind the SortedList comparator to the table comparator.
        sortedData.comparatorProperty().bind(container.getTable().comparatorProperty());

        // Add sorted (and filtered) data to the table.
        container.getTable().setItems(sortedData);

        // A sort change reloads from the server so the whole result set is ordered, not just the
        // loaded page; the bound SortedList then orders the returned page the same way.
        container.getTable().setSortListener(() -> refresh());

        // One formatter instance serves both time columns; the date column shows full date and
        // time.
        LocalTimeColumnCallBack<ActionableDtoRowHolder<WorkPlanSimpleDto>> timeColumnCallback = new LocalTimeColumnCallBack<>("HH:mm");
        ZonedDateTimeColumnCallback<ActionableDtoRowHolder<WorkPlanSimpleDto>> zonedDateTimeColumnCallback = new ZonedDateTimeColumnCallback<>("yyyy. MM. dd. HH:mm");

        colEmployee.setCellValueFactory(cellData -> new SimpleStringProperty(StringUtils.getTextForUI(cellData.getValue().getEntity().getEmployeeName())));
        colDayOfWeek.setCellValueFactory(cellData -> new SimpleStringProperty(StringConvert.fromWeekdayCalendar(cellData.getValue().getEntity().getDayOfWeek())));

        colCreatedAt.setCellFactory(zonedDateTimeColumnCallback);
        colCreatedAt.setCellValueFactory(cellData -> new ReadOnlyObjectWrapper<>(cellData.getValue().getEntity().getCreatedAt()));
        colStartTime.setCellFactory(timeColumnCallback);
        colStartTime.setCellValueFactory(cellData -> new ReadOnlyObjectWrapper<>(cellData.getValue().getEntity().getStartTime()));
        colEndTime.setCellFactory(timeColumnCallback);
        colEndTime.setCellValueFactory(cellData -> new ReadOnlyObjectWrapper<>(cellData.getValue().getEntity().getEndTime()));

        // These read the holder's button and button2 properties, which refresh fills only when
        // editing is allowed.
        colEdit.setCellValueFactory(new PropertyValueFactory<>("button"));
        colDelete.setCellValueFactory(new PropertyValueFactory<>("button2"));

        // A primary-button double click opens the same editor as the edit button for the selected
        // row; a double click on empty space selects nothing and is ignored.
        container.getTable().setOnMousePressed(event -> {
            if (event.isPrimaryButtonDown()) {
                if (event.getClickCount() == 2) {
                    ActionableDtoRowHolder<WorkPlanSimpleDto> selectedItem = container.getTable().getSelectionModel().getSelectedItem();
                    if (selectedItem != null) {
                        showEditView(selectedItem.getEntity());
                    }
                }
            }
        });

        setupComboBoxes();

        refresh();
        // The search field gets focus so the user can type a filter at once.
        setFocus(container.getSearchPresenter().getIskanjeField());
    }

    /**
     * Wires the employee filter: clear empties the text and selected object, and search opens a
     * single-select employee picker over the list. Both paths end in a first-page refresh so the
     * table matches the new filter. selectedMulti is left empty because multiselect is disabled on
     * the picker.
     */
    private void setupComboBoxes() {

        searchEmployees.getClearButton().setOnAction(event -> {
            searchEmployees.setText("");
            searchEmployees.setSelectedObject(null);

            refresh();
        });

        searchEmployees.getSearchButton().setOnAction(event -> {
            SelectEmployeePresenter selectEmployeePresenter = new SelectEmployeePresenter();
            selectEmployeePresenter.disableMultiselect();
            selectEmployeePresenter.setEmployeeSelectedListener(new EmployeeSelectedListener() {
                @Override
                public void selected(EmployeeSimpleDto employee) {
                    searchEmployees.setSelectedObject(employee);
                    searchEmployees.setText(StringUtils.getPersonName(employee));

                    refresh();
                }

                @Override
                public void selectedMulti(List<EmployeeSimpleDto> employee, String groupName) {

                }
            });
            selectEmployeePresenter.attachToView(container);
        });
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("workPlansEmployeeUC");
    }

    /**
     * Shorthand for a reload that starts again from the first page.
     */
    private void refresh() {
        refresh(true);
    }

    /**
     * Passing false keeps the current page, as used for page changes and after an edit. The
     * request is built from the container's current search text and page info, so the container
     * must already hold the values the user set.
     */
    private void refresh(boolean firstPage) {
        if (firstPage) {
            container.resetPageNumber();
        }

        // Stays null when no employee is chosen in the filter.
        UUID employeeId = null;
        if (searchEmployees.getSelectedObject() != null) {
            employeeId = searchEmployees.getSelectedObject().getGuid();
        }

        SearchWorkPlansEmployee search = new SearchWorkPlansEmployee(container.getSearchString(), employeeId, container.getPageInfo());
        search.setSortInfo(getSortInfo());
        // Rows are cleared only inside the handler, so the old page stays visible until the
        // response arrives. The response's page info is written back so the pager shows the
        // server's totals.
        search.asyncWithHandler(event -> {
            models.clear();
            container.setPageInfo(search.getValue().getPageInfo());

            List<WorkPlanSimpleDto> workPlans = search.getValue().getWorkPlans();
            // A null list leaves the table empty after the clear above.
            if (workPlans != null) {
                for (WorkPlanSimpleDto model : workPlans) {
                    ActionableDtoRowHolder<WorkPlanSimpleDto> holder;
                    // Edit and delete buttons are attached only when getAvtEditWorkPlans is
                    // set. Otherwise the row holder is created without buttons, and the edit and
                    // delete columns show nothing.
                    if (helper.getAvtEditWorkPlans()) {
                        holder = ActionableDtoRowHolder.create(model, Components.buttonEditUser());
                        holder.setButton2(Components.buttonRemove());

                        // Each handler captures its own holder, so it acts on the row the button
                        // belongs to.
                        holder.getButton().setOnAction(event1 -> showEditView(holder.getEntity()));
                        holder.getButton2().setOnAction(event1 -> deleteWorkPlan(holder.getEntity()));
                    } else {
                        holder = ActionableDtoRowHolder.create(model);
                    }

                    models.add(holder);
                }
            }
        });
    }

    /**
     * Only the first column in the table's sort order is sent. For example, sorting by start time
     * descending gives START_TIME with ascending false. With no sort column this returns null.
     */
    private WorkPlanSortInfo getSortInfo() {
        ObservableList<TableColumn<ActionableDtoRowHolder<WorkPlanSimpleDto>, ?>> sortOrder = container.getTable().getSortOrder();
        if (!sortOrder.isEmpty()) {
            TableColumn<ActionableDtoRowHolder<WorkPlanSimpleDto>, ?> column = sortOrder.get(0);
            return new WorkPlanSortInfo(getFields(column), TableColumn.SortType.ASCENDING == column.getSortType());
        }
        return null;
    }

    /**
     * Matches the column by identity. The edit and delete columns, or any column not listed, give
     * null fields.
     */
    private List<WorkPlanSortInfo.Field> getFields(TableColumn column) {
        if (column == colEmployee) return Arrays.asList(WorkPlanSortInfo.Field.EMPLOYEE);
        if (column == colCreatedAt) return Arrays.asList(WorkPlanSortInfo.Field.CREATED_AT);
        if (column == colDayOfWeek) return Arrays.asList(WorkPlanSortInfo.Field.DAY_OF_WEEK);
        if (column == colStartTime) return Arrays.asList(WorkPlanSortInfo.Field.START_TIME);
        if (column == colEndTime) return Arrays.asList(WorkPlanSortInfo.Field.END_TIME);

        return null;
    }

    /**
     * Adding first asks for one employee and then opens the work-plan editor for that employee.
     */
    public void addNew(ActionEvent actionEvent) {
        SelectEmployeePresenter selectEmployeePresenter = new SelectEmployeePresenter();
        selectEmployeePresenter.disableMultiselect();
        selectEmployeePresenter.setEmployeeSelectedListener(new EmployeeSelectedListener() {
            @Override
            public void selected(EmployeeSimpleDto employee) {
                openEditVIew(employee);
            }

            @Override
            public void selectedMulti(List<EmployeeSimpleDto> employee, String groupName) {

            }
        });
        selectEmployeePresenter.attachToView(container);
    }

    /**
     * Builds a minimal employee from the row: the whole display name goes into the first-name
     * field, and the employee guid is set. The editor therefore opens for the row's employee and
     * not for the single work-plan row.
     */
    private void showEditView(WorkPlanSimpleDto wps) {
        EmployeeSimpleDto dto = new EmployeeSimpleDto();
        dto.setFirstName(wps.getEmployeeName());
        dto.setGuid(wps.getEmployeeId());

        openEditVIew(dto);
    }

    private void openEditVIew(EmployeeSimpleDto employee) {
        // The second argument is passed as null here for both adding and editing.
        EditWorkPlanPresenter editPresenter = EditWorkPlanPresenter.init(employee, null);
        editPresenter.setActionListener(new ActionListener<WorkPlanDto>() {
            @Override
            public void edited() {
                // After an edit the current page is kept; after an add the list returns to the
                // first page.
                refresh(false);
            }

            @Override
            public void added(WorkPlanDto entity) {
                refresh();
            }
        });
        editPresenter.attachToView(container);
    }

    /**
     * Deletion needs both the row and its guid. Otherwise only an error snackbar is shown and
     * nothing is sent.
     */
    private void deleteWorkPlan(WorkPlanSimpleDto workPlanSimpleDto) {
        if (workPlanSimpleDto != null && workPlanSimpleDto.getGuid() != null) {
            ConfirmationPromptPresenter prompt = new ConfirmationPromptPresenter();
            prompt.setTitle(Lbl.forKey("deleteUC"));
            prompt.setContent(Lbl.forKey("deleteWorkPlan") + "?");
            prompt.setOverridenDocumentationId("420a2a04-3b5b-4d67-9c0a-042e23d79731");
            prompt.setComponentReadableName(Lbl.forKey("deleteUC"));
            prompt.setYesButtonText(Lbl.forKey("deleteUC"));
            // The delete request is sent only after the user confirms. Its handler reloads from
            // the first page and then shows a success snackbar.
            prompt.setOkClicked(event -> {
                new DeleteWorkPlan(workPlanSimpleDto.getGuid())
                        .asyncWithHandler(event2 -> {
                            refresh();
                            Components.showSnackbar(Lbl.forKey("infoDeleteSuccessful"));
                        });
            });
            prompt.attachToView(container);

        } else {
            Components.showSnackbar(Lbl.forKey("infoErrorDeleteWorkPlanUC"));
        }
    }
}
