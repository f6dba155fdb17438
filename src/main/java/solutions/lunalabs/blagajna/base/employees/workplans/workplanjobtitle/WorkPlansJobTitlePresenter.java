/*
 * Shows a paged, server-sorted table of work plans that can be narrowed to one job title, with
 * edit and delete buttons on each row when the group setting allows editing work plans.
 * initializePresenter connects the container's paging, search, reset and sort hooks to refresh,
 * sets up the columns and starts the first load. refresh sends a SearchWorkPlansJobTitle request
 * built from the search text, the selected job title, the page info and the first sort column, and
 * when it completes it replaces the rows. Adding, editing and deleting each open an overlay
 * attached to the container, and their callbacks call refresh so the table is reloaded from the
 * server.
 */
package solutions.lunalabs.blagajna.base.employees.workplans.workplanjobtitle;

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

import solutions.lunalabs.blagajna.base.employees.workplans.edit.EditWorkPlanPresenter;
import solutions.lunalabs.blagajna.base.nastavitve.nastavitvesifrant.jobtitle.selectjobtitle.SelectJobTitlePresenter;
import solutions.lunalabs.blagajna.infrastructure.adapters.LocalTimeColumnCallBack;
import solutions.lunalabs.blagajna.infrastructure.adapters.ZonedDateTimeColumnCallback;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.DeleteWorkPlan;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchWorkPlansJobTitle;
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
import solutions.lunalabs.hermes.common.gui.structures.general.template.DtoItemSelectedListener;
import solutions.lunalabs.hermes.model.employee.WorkPlanDto;
import solutions.lunalabs.hermes.model.employee.WorkPlanSimpleDto;
import solutions.lunalabs.hermes.model.employee.WorkPlanSortInfo;
import solutions.lunalabs.hermes.model.employee.basic.JobTitleDto;
import solutions.lunalabs.hermes.utils.StringUtils;

@Slf4j
public class WorkPlansJobTitlePresenter extends LPresenter {

    @FXML
    private MainListContainer<ActionableDtoRowHolder<WorkPlanSimpleDto>> container;
    @FXML
    private TableColumn<ActionableDtoRowHolder<WorkPlanSimpleDto>, String> colJobTitle;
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
    private HorizontalTextFieldSearchDtoButton<JobTitleDto> searchJobTitles;

    @FXML
    private JFXButton dodaj;

    // Data
    private ObservableList<ActionableDtoRowHolder<WorkPlanSimpleDto>> models;
    /**
     * The predicate accepts every row, so this list only passes rows through to the sorted view;
     * narrowing happens in the search request.
     */
    private FilteredList<ActionableDtoRowHolder<WorkPlanSimpleDto>> filteredData;
    /**
     * Created once in initializePresenter and asked for the edit right both there and on every
     * refresh.
     */
    private GroupSettingsHelper helper;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        this.helper = new GroupSettingsHelper();
        // setup main container
        this.container.getNameLbl().setText(Lbl.forKey("workPlansJobTitleUC"));
        this.container.getBackButton().setOnMouseReleased(mouseEvent -> closeView());
        // Passes false so the page the user switched to is kept and not reset to the first page.
        container.setPageChangedListener(() -> refresh(false));
        // Resetting filters or changing the search text reloads from the first page, because the
        // old page number may no longer exist.
        this.container.addResetFiltersButton(event -> refresh());
        this.container.setSearchListener((s, disabled) -> refresh());
        // setup rights

        if(!helper.getAvtEditWorkPlans()) {
            // Without the edit right the add button is removed here, and refresh also builds rows
            // without edit and delete buttons.
            this.container.getAddButtons().remove(dodaj);
        }
        // setup table
        this.container.getTable().setEditable(false);
        models = FXCollections.observableArrayList();
        filteredData = new FilteredList<>(models, p -> true);
        SortedList<ActionableDtoRowHolder<WorkPlanSimpleDto>> sortedData = new SortedList<>(filteredData);
        // Binding the comparator sorts the rows of the current page on screen, while the sort
        // listener below also asks the server for the same order.
        sortedData.comparatorProperty().bind(container.getTable().comparatorProperty());
        this.container.getTable().setItems(sortedData);
        // A sort change reloads from the first page with the new sort info from getSortInfo.
        this.container.getTable().setSortListener(this::refresh);

        // table callbacks
        LocalTimeColumnCallBack<ActionableDtoRowHolder<WorkPlanSimpleDto>> timeColumnCallback = new LocalTimeColumnCallBack<>("HH:mm");
        ZonedDateTimeColumnCallback<ActionableDtoRowHolder<WorkPlanSimpleDto>> zonedDateTimeColumnCallback = new ZonedDateTimeColumnCallback<>("yyyy. MM. dd. HH:mm");
        // setup cell values
        colJobTitle.setCellValueFactory(cellData -> new SimpleStringProperty(StringUtils.getTextForUI(cellData.getValue().getEntity().getJobTitleName())));
        // The raw day value is turned into display text by StringConvert.fromWeekdayCalendar.
        colDayOfWeek.setCellValueFactory(cellData -> new SimpleStringProperty(StringConvert.fromWeekdayCalendar(cellData.getValue().getEntity().getDayOfWeek())));
        colCreatedAt.setCellFactory(zonedDateTimeColumnCallback);
        colCreatedAt.setCellValueFactory(p -> new ReadOnlyObjectWrapper<>(p.getValue().getEntity().getCreatedAt()));

        colStartTime.setCellFactory(timeColumnCallback);
        colStartTime.setCellValueFactory(p -> new ReadOnlyObjectWrapper<>(p.getValue().getEntity().getStartTime()));

        colEndTime.setCellFactory(timeColumnCallback);
        colEndTime.setCellValueFactory(p -> new ReadOnlyObjectWrapper<>(p.getValue().getEntity().getEndTime()));

        // Reads the holder's button and button2 properties; rows created without buttons leave
        // these cells empty.
        colEdit.setCellValueFactory(new PropertyValueFactory<>("button"));
        colDelete.setCellValueFactory(new PropertyValueFactory<>("button2"));

        // A primary-button double click opens the editor for the selected row; the null check
        // covers a double click with no row selected.
        this.container.getTable().setOnMousePressed(event -> {
            if (event.isPrimaryButtonDown()) {
                if (event.getClickCount() == 2) {
                    ActionableDtoRowHolder<WorkPlanSimpleDto> selectedItem = container.getTable().getSelectionModel().getSelectedItem();
                    if (selectedItem != null) {
                        this.showEditView(selectedItem.getEntity());
                    }
                }
            }
        });

        // Runs before the first refresh, because refresh reads the job-title selection from
        // searchJobTitles.
        setupComboBoxes();
        // refresh
        refresh();
        setFocus(container.getSearchPresenter().getIskanjeField());
    }

    private void setupComboBoxes() {
        // Clearing removes both the shown text and the selected object; only the object is read
        // when building the search.
        searchJobTitles.getClearButton().setOnAction(event -> {
            searchJobTitles.setText("");
            searchJobTitles.setSelectedObject(null);
            refresh();
        });
        searchJobTitles.getSearchButton().setOnAction(event -> {
            SelectJobTitlePresenter presenter = new SelectJobTitlePresenter();
            presenter.disableMultiselect();
            presenter.setItemSelectedListener(new DtoItemSelectedListener<JobTitleDto>() {
                @Override
                public void selectedItem(JobTitleDto singleItem) {
                    // The selected object supplies the guid for the search, and the text only
                    // shows its name.
                    searchJobTitles.setSelectedObject(singleItem);
                    searchJobTitles.setText(singleItem.getName());
                    refresh();
                }
            });
            presenter.attachToView(container);

        });
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("workPlansJobTitleUC");
    }

    private void refresh() {
        refresh(true);
    }

    /**
     * When firstPage is true the page number is reset before the request is built, so the request
     * uses page one.
     */
    private void refresh(boolean firstPage) {
        if (firstPage) container.resetPageNumber();
        // Stays null when no job title is selected.
        UUID jobTitleId = null;
        if (searchJobTitles.getSelectedObject() != null) {
            jobTitleId = searchJobTitles.getSelectedObject().getGuid();
        }
        SearchWorkPlansJobTitle search = new SearchWorkPlansJobTitle(container.getSearchString(), jobTitleId, container.getPageInfo());
        search.setSortInfo(getSortInfo());
        // The handler runs when the request completes; models is cleared here rather than before,
        // so the old rows stay visible until the reply arrives.
        search.asyncWithHandler(event -> {
            models.clear();
            // Page info is taken from the response so the container's pager matches what the
            // server returned.
            container.setPageInfo(search.getValue().getPageInfo());
            List<WorkPlanSimpleDto> workPlans = search.getValue().getWorkPlans();
            // A null list leaves the table empty after the clear above.
            if (workPlans != null) {
                for (WorkPlanSimpleDto model : workPlans) {
                    ActionableDtoRowHolder<WorkPlanSimpleDto> holder;
                    if (helper.getAvtEditWorkPlans()) {
                        holder = ActionableDtoRowHolder.create(model, Components.buttonEditUser());
                        holder.setButton2(Components.buttonRemove());
                        // The button handlers use the holder that was just built, so each button
                        // acts on its own row's work plan.
                        holder.getButton().setOnAction(editEvent -> showEditView(holder.getEntity()));
                        holder.getButton2().setOnAction(deleteEvent -> deleteWorkPlan(holder.getEntity()));
                    } else {
                        holder = ActionableDtoRowHolder.create(model);
                    }
                    models.add(holder);
                }
            }
        });
    }

    /**
     * Only the first column in the table's sort order is sent. Example: sorting by start time
     * descending gives sortOrder[0] = colStartTime with DESCENDING, which yields a
     * WorkPlanSortInfo with [START_TIME] and false. Returns null when no column is sorted.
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
     * Matches columns by identity with the injected fields; the edit and delete columns, or any
     * other column, give null.
     */
    private List<WorkPlanSortInfo.Field> getFields(TableColumn column) {
        if (column == colJobTitle) {
            return Arrays.asList(WorkPlanSortInfo.Field.JOB_TITLE);
        } else if (column == colCreatedAt) {
            return Arrays.asList(WorkPlanSortInfo.Field.CREATED_AT);
        } else if (column == colDayOfWeek) {
            return Arrays.asList(WorkPlanSortInfo.Field.DAY_OF_WEEK);
        } else if (column == colStartTime) {
            return Arrays.asList(WorkPlanSortInfo.Field.START_TIME);

        } else if (column == colEndTime) {
            return Arrays.asList(WorkPlanSortInfo.Field.END_TIME);

        }
        return null;
    }

    /**
     * Asks for a single job title first and then opens the work-plan editor for it.
     */
    public void addNew(ActionEvent actionEvent) {
        SelectJobTitlePresenter selectJobTitleViewPresenter = new SelectJobTitlePresenter();
        selectJobTitleViewPresenter.disableMultiselect();
        selectJobTitleViewPresenter.setItemSelectedListener(new DtoItemSelectedListener<JobTitleDto>() {
            @Override
            public void selectedItem(JobTitleDto singleItem) {
                openEditVIew(singleItem);
            }
        });
        selectJobTitleViewPresenter.attachToView(container);
    }

    /**
     * Builds a JobTitleDto from the row, holding only the job title's name and guid, so the editor
     * opens for that job title rather than for the single work plan row.
     */
    private void showEditView(WorkPlanSimpleDto wps) {
        JobTitleDto dto = new JobTitleDto();
        dto.setName(wps.getJobTitleName());
        dto.setGuid(wps.getJobTitleId());
        openEditVIew(dto);
    }

    private void openEditVIew(JobTitleDto jobTitle) {
        // After an edit the current page is kept; after an add the table returns to the first
        // page.
        EditWorkPlanPresenter editPresenter = EditWorkPlanPresenter.init(null, jobTitle);
        editPresenter.setActionListener(new ActionListener<WorkPlanDto>() {
            @Override
            public void edited() {
                refresh(false);
            }

            @Override
            public void added(WorkPlanDto workPlan) {
                refresh();
            }
        });
        editPresenter.attachToView(container);
    }

    private void deleteWorkPlan(WorkPlanSimpleDto workPlanSimpleDto) {
        // Rows without a guid cannot be deleted on the server, so an error snackbar is shown
        // instead of a prompt.
        if (workPlanSimpleDto != null && workPlanSimpleDto.getGuid() != null) {
            ConfirmationPromptPresenter prompt = new ConfirmationPromptPresenter();
            prompt.setTitle(Lbl.forKey("deleteUC"));
            prompt.setContent(Lbl.forKey("deleteWorkPlan") + "?");
            prompt.setOverridenDocumentationId("4e5d01eb-a3f5-4ac3-ad3c-6bf693cadcec");
            prompt.setComponentReadableName(Lbl.forKey("deleteUC"));
            prompt.setYesButtonText(Lbl.forKey("deleteUC"));
            // The delete request is sent only after the user confirms in the prompt.
            prompt.setOkClicked(okClickedEvent -> {
                DeleteWorkPlan deleteReq = new DeleteWorkPlan(workPlanSimpleDto.getGuid());
                // When the delete completes, the table reloads from the first page and a success
                // snackbar is shown.
                deleteReq.asyncWithHandler(event -> {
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
