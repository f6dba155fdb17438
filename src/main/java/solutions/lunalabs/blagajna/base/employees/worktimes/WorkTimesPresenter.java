/*
 * Lists work times in a paged, sortable table, searched by the container's search text, a date
 * range and an optional WorkTimeType, and switched to a work-leave search when the work-leaves box
 * is ticked. The filters start at the current month, and a reset sets them back with the first
 * type entry chosen and the box cleared. Filter, search and reset triggers reload from page one,
 * while page changes and closing an overview or an edit reload the current page. Rights from
 * GroupSettingsHelper decide whether adding and the edit column are offered. exportCsv writes the
 * server's CSV for the date range to a temporary file in the documents folder and opens it.
 */
package solutions.lunalabs.blagajna.base.employees.worktimes;

import com.jfoenix.controls.JFXButton;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.ResourceBundle;
import java.util.stream.Collectors;

import javafx.beans.property.ReadOnlyObjectWrapper;
import javafx.beans.property.SimpleStringProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.collections.transformation.SortedList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.TableColumn;
import javafx.scene.control.cell.PropertyValueFactory;

import lombok.extern.slf4j.Slf4j;

import org.apache.commons.io.IOUtils;

import solutions.lunalabs.blagajna.base.employees.worktimes.createbulkworktime.CreateBulkWorkTimePresenter;
import solutions.lunalabs.blagajna.base.employees.worktimes.editworktime.EditWorkTimePresenter;
import solutions.lunalabs.blagajna.base.employees.worktimes.worktimeoverview.WorkTimeOverviewPresenter;
import solutions.lunalabs.blagajna.infrastructure.adapters.DateColumnCallback;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetGeneratedCsvForWorktime;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchWorkTimes;
import solutions.lunalabs.blagajna.infrastructure.util.GroupSettingsHelper;
import solutions.lunalabs.blagajna.infrastructure.util.StringConvert;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.ErrorHandler;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.ActionListener;
import solutions.lunalabs.hermes.common.gui.structures.LPresenter;
import solutions.lunalabs.hermes.common.gui.structures.common.ActionableDtoRowHolder;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.MainListContainer;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalCheckboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalComboboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalDateRangeInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.SimpleEnumString;
import solutions.lunalabs.hermes.common.gui.util.FoldersUtil;
import solutions.lunalabs.hermes.common.gui.util.FormattingUtil;
import solutions.lunalabs.hermes.enums.WorkTimeType;
import solutions.lunalabs.hermes.model.employee.simpledto.WorkTimeSimpleDto;
import solutions.lunalabs.hermes.utils.DecimalUtil;
import solutions.lunalabs.hermes.utils.StringUtils;

/**
 * Paged list of work times in a date range, filtered by search text and type, with an optional
 * switch to list work leaves instead; rows open the work time overview and the range can be
 * exported as CSV.
 */
@Slf4j
public class WorkTimesPresenter extends LPresenter {

    @FXML
    private MainListContainer<ActionableDtoRowHolder<WorkTimeSimpleDto>> container;

    @FXML
    private TableColumn<ActionableDtoRowHolder<WorkTimeSimpleDto>, String> colEmployee;
    @FXML
    private TableColumn<ActionableDtoRowHolder<WorkTimeSimpleDto>, Date> colDate;
    @FXML
    private TableColumn<ActionableDtoRowHolder<WorkTimeSimpleDto>, Date> colStart;
    @FXML
    private TableColumn<ActionableDtoRowHolder<WorkTimeSimpleDto>, Date> colEnd;
    @FXML
    private TableColumn<ActionableDtoRowHolder<WorkTimeSimpleDto>, String> colDuration;
    @FXML
    private TableColumn<ActionableDtoRowHolder<WorkTimeSimpleDto>, String> colType;
    @FXML
    private TableColumn<ActionableDtoRowHolder<WorkTimeSimpleDto>, String> colTypeExtra;
    @FXML
    private TableColumn<ActionableDtoRowHolder<WorkTimeSimpleDto>, String> colKilometers;
    @FXML
    private TableColumn<ActionableDtoRowHolder<WorkTimeSimpleDto>, JFXButton> colEdit;

    @FXML
    private HorizontalDateRangeInput dateRange;
    @FXML
    private HorizontalComboboxDtoInput<SimpleEnumString<WorkTimeType>> workTimeType;
    @FXML
    private HorizontalCheckboxDtoInput workLeaves;

    @FXML
    private JFXButton dodaj;
    @FXML
    private JFXButton exportCsvBtn;

    /**
     * Rows of the page shown. They are replaced on every search response and only reach the table
     * through a sorted view.
     */
    private ObservableList<ActionableDtoRowHolder<WorkTimeSimpleDto>> models;

    /**
     * Must exist before setupColumns and refresh run, since both the column removal and the
     * per-row buttons depend on its rights.
     */
    private GroupSettingsHelper helper;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        helper = new GroupSettingsHelper();

        container.getNameLbl().setText(Lbl.forKey("viewWorkTimesUC"));
        container.getBackButton().setOnMouseReleased(event -> closeView());

        // A page change keeps the current page; every other trigger starts again at page one.
        container.setPageChangedListener(() -> refresh(false));
        // The reset button gets one handler that clears the filters and one that reloads from page
        // one.
        container.addResetFiltersButton(event -> resetFilters(), event -> refresh());
        // Both callback arguments are ignored. refresh reads the search string from the container
        // itself and always starts at page one.
        container.setSearchListener((newValue, hardRefresh) -> refresh());

        // Without the add right the add button is taken out of the container, so addNew cannot be
        // reached from it.
        if (!helper.getAvtAddWorkTimes()) {
            container.getAddButtons().remove(dodaj);
        }
        // Without the edit right the edit column is removed, and refresh builds rows without
        // buttons.
        if (!helper.getAvtEditWorkTimes()) {
            container.getTable().getColumns().remove(colEdit);
        }

        container.getTable().setEditable(false);

        models = FXCollections.observableArrayList();
        SortedList<ActionableDtoRowHolder<WorkTimeSimpleDto>> sortedData = new SortedList<>(models);
        // Header clicks reorder only the loaded page, with no new request.
        sortedData.comparatorProperty().bind(container.getTable().comparatorProperty());
        container.getTable().setItems(sortedData);

        // Columns and filters are configured before the first refresh, which reads the date range,
        // type and checkbox.
        setupColumns();
        setupFilters();

        // Only a primary-button double click opens the overview; closing it reloads the page, since
        // the work time may have been edited or removed there.
        container.getTable().setOnMousePressed(event -> {
            if (event.isPrimaryButtonDown() && event.getClickCount() == 2) {
                ActionableDtoRowHolder<WorkTimeSimpleDto> selectedItem = container.getTable().getSelectionModel().getSelectedItem();
                if (selectedItem != null) {
                    showOverview(selectedItem.getEntity());
                }
            }
        });

        refresh();
        setFocus(container.getSearchPresenter().getIskanjeField());
    }

    private void setupColumns() {
        // Work dates show the day only, while start and end also show hours and minutes.
        DateColumnCallback<ActionableDtoRowHolder<WorkTimeSimpleDto>> dateCallback = new DateColumnCallback<>("dd. MM. yyyy");
        DateColumnCallback<ActionableDtoRowHolder<WorkTimeSimpleDto>> timeCallback = new DateColumnCallback<>("dd. MM. yyyy HH:mm");

        // The employee name is passed through StringUtils.getTextForUI before display.
        colEmployee.setCellValueFactory(cellData -> new SimpleStringProperty(StringUtils.getTextForUI(cellData.getValue().getEntity().getEmployeeName())));
        colDate.setCellFactory(dateCallback);
        // toDate leaves the cell empty when a timestamp is missing.
        colDate.setCellValueFactory(cellData -> toDate(cellData.getValue().getEntity().getDate()));
        colStart.setCellFactory(timeCallback);
        colStart.setCellValueFactory(cellData -> toDate(cellData.getValue().getEntity().getStartTime()));
        colEnd.setCellFactory(timeCallback);
        colEnd.setCellValueFactory(cellData -> toDate(cellData.getValue().getEntity().getEndTime()));
        // Duration is in milliseconds and is shown in hours, so 5400000 shows as 1.5.
        colDuration.setCellValueFactory(cellData -> {
            Long duration = cellData.getValue().getEntity().getDuration();
            // A missing duration shows as an empty string instead of zero.
            return new SimpleStringProperty(duration != null ? FormattingUtil.fromDoubleToString2(duration / 1000.0 / 60.0 / 60.0) : "");
        });
        colType.setCellValueFactory(cellData -> new SimpleStringProperty(StringConvert.fromWorkTimeType(cellData.getValue().getEntity().getWorkTimeType())));
        colTypeExtra.setCellValueFactory(cellData -> {
            WorkTimeSimpleDto workTime = cellData.getValue().getEntity();
            // The extra type column is filled only for entries that have a work leave type, and
            // its name is shown.
            return new SimpleStringProperty(workTime.getWorkLeaveType() != null ? workTime.getWorkLeaveType().getName() : "");
        });
        // Kilometers is a BigDecimal formatted by DecimalUtil for display.
        colKilometers.setCellValueFactory(cellData -> new SimpleStringProperty(DecimalUtil.formatBigDecimal(cellData.getValue().getEntity().getKilometers())));
        colEdit.setCellValueFactory(new PropertyValueFactory<>("button"));
    }

    /**
     * Null millis yield a null cell value, which avoids unboxing null into new Date.
     */
    private static ReadOnlyObjectWrapper<Date> toDate(Long millis) {
        return millis != null ? new ReadOnlyObjectWrapper<>(new Date(millis)) : null;
    }

    private void setupFilters() {
        dateRange.setLabel(Lbl.forKey("dateUC"));
        // Changing either end of the date range or its checkbox reloads from page one.
        dateRange.setDateRangeListener(new HorizontalDateRangeInput.DateRangeListener() {
            @Override
            public void dateFromAction() {
                refresh();
            }

            @Override
            public void dateToAction() {
                refresh();
            }

            @Override
            public void checkBoxAction() {
                refresh();
            }
        });
        setDefaultDateRange();
        dateRange.setConverter();

        workTimeType.setLabel(Lbl.forKey("typeUC"));
        workTimeType.setObjectToRepresentedName(SimpleEnumString::getDisplayedValue);
        // Builds one combo entry per WorkTimeType constant, each shown with its text from
        // StringConvert and keeping the enum as its key.
        List<SimpleEnumString<WorkTimeType>> types = Arrays.stream(WorkTimeType.values())
                .map(type -> new SimpleEnumString<>(type, StringConvert.fromWorkTimeType(type)))
                .collect(Collectors.toList());
        workTimeType.replaceContent(types, true);
        // Picking a type reloads from page one.
        workTimeType.setSelectionListener(selected -> refresh());

        workLeaves.setLabel(Lbl.forKey("workLeavesUC"));
        workLeaves.setOnAction(event -> refresh());
    }

    /**
     * The list starts with the current month, from its first day to today.
     */
    private void setDefaultDateRange() {
        LocalDate today = LocalDate.now();
        // For example, on the 17th of a month the range is set to the 1st through the 17th of that
        // month.
        dateRange.setDateFrom(today.withDayOfMonth(1));
        dateRange.setDateTo(today);
    }

    private void resetFilters() {
        setDefaultDateRange();
        // Index 0 is the first entry in the combo.
        workTimeType.setSelectedItem(0);
        workLeaves.setSelected(false);
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("viewWorkTimesUC");
    }

    private void refresh() {
        refresh(true);
    }

    /**
     * Resetting the page number first makes the search ask for page one. Otherwise it uses the
     * container's current page info.
     */
    private void refresh(boolean firstPage) {
        if (firstPage) {
            container.resetPageNumber();
        }

        // With nothing selected, null is passed as the type.
        SimpleEnumString<WorkTimeType> selectedType = workTimeType.getSelectedObject();
        SearchWorkTimes search = new SearchWorkTimes(container.getSearchString(),
                dateRange.getValueInMillisFrom(), dateRange.getValueInMillisTo(),
                selectedType != null ? selectedType.getKey() : null, container.getPageInfo());
        // The work-leaves switch has to be set on the search before it is sent.
        if (workLeaves.isSelected()) {
            search.searchWorkLeaves();
        }
        search.asyncWithHandler(event -> {
            // Rows are replaced only once the response arrives, so the old page stays visible
            // while the request runs.
            models.clear();
            // Page info from the response updates the container's pager with each result.
            container.setPageInfo(search.getValue().getPageInfo());
            List<WorkTimeSimpleDto> workTimes = search.getValue().getWorkTimes();
            if (workTimes != null) {
                for (WorkTimeSimpleDto workTime : workTimes) {
                    ActionableDtoRowHolder<WorkTimeSimpleDto> holder;
                    // The edit right is checked again for each row, and rows without it get no
                    // button.
                    if (helper.getAvtEditWorkTimes()) {
                        JFXButton editBtn = Components.buttonEditUser();
                        editBtn.setOnAction(e -> showEditView(workTime));
                        holder = ActionableDtoRowHolder.create(workTime, editBtn);
                    } else {
                        holder = ActionableDtoRowHolder.create(workTime);
                    }
                    models.add(holder);
                }
            }
        });
    }

    /**
     * The overview is loaded by guid, and closing it reloads the same page.
     */
    private void showOverview(WorkTimeSimpleDto workTime) {
        WorkTimeOverviewPresenter presenter = new WorkTimeOverviewPresenter();
        presenter.setWorkTime(workTime.getGuid());
        presenter.setAfterCloseListener(event -> refresh(false));
        presenter.attachToView(container);
    }

    /**
     * Only the edited callback is handled, and it reloads the current page so the changed row
     * shows in place.
     */
    private void showEditView(WorkTimeSimpleDto workTime) {
        EditWorkTimePresenter presenter = new EditWorkTimePresenter();
        presenter.setWorkTime(workTime.getGuid());
        presenter.setActionListener(new ActionListener<WorkTimeSimpleDto>() {
            @Override
            public void edited() {
                refresh(false);
            }
        });
        presenter.attachToView(container);
    }

    /**
     * Bulk creation can add rows anywhere in the range, so closing the dialog reloads from page
     * one.
     */
    public void addNew(ActionEvent actionEvent) {
        CreateBulkWorkTimePresenter presenter = new CreateBulkWorkTimePresenter();
        presenter.setAfterCloseListener(event -> refresh());
        presenter.attachToView(container);
    }

    /**
     * Exports the work times of the selected date range; both ends of the range are required.
     */
    public void exportCsv(ActionEvent actionEvent) {
        // Both ends come from the same date range the list uses. The export ignores the search
        // text, type and work-leaves filters.
        Long from = dateRange.getValueInMillisFrom();
        Long to = dateRange.getValueInMillisTo();
        if (from == null || to == null) {
            Components.showSnackbarRed(Lbl.forKey("infoSelectDateRange"));
            return;
        }
        GetGeneratedCsvForWorktime getCsv = new GetGeneratedCsvForWorktime(from, to);
        getCsv.asyncWithHandler(event -> {
            String csv = getCsv.getValue().getCsvValue();
            // An empty or missing CSV shows a snackbar and creates no file.
            if (StringUtils.empty(csv)) {
                Components.showSnackbar(Lbl.forKey("infoItemNotFoundInDb"));
                return;
            }
            try {
                // createTempFile gives each export a unique name that starts with WorkTimes and
                // ends in .csv inside the documents folder, so earlier exports are not
                // overwritten.
                File file = File.createTempFile("WorkTimes", ".csv", new File(FoldersUtil.getDocumentsFolder()));
                try (FileOutputStream outputStream = new FileOutputStream(file)) {
                    // The CSV text is written as UTF-8.
                    IOUtils.write(csv, outputStream, StandardCharsets.UTF_8);
                }
                // The stream is already closed by try-with-resources here, so the file is complete
                // before it is opened.
                FoldersUtil.openFile(file);
            } catch (IOException e) {
                // A failure to create or write the file is passed to ErrorHandler, and nothing is
                // opened.
                ErrorHandler.handle(e);
            }
        });
    }
}
