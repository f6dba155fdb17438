/*
 * Shows work time balance sheets in a paged, sortable table, searched by two date ranges (one on
 * the sheet start date, one on the end date) plus the container's page info. Filter changes,
 * resets, deletions and newly started sheets reload from page one through refresh(), while page
 * changes and closing the edit view reload the current page through refresh(false). Each sheet is
 * wrapped in an ActionableDtoRowHolder, and when the group setting allows editing each row also
 * carries edit and delete buttons. The presenter owns the models list, and the table shows it
 * through a SortedList tied to the column sort order.
 */
package solutions.lunalabs.blagajna.base.employees.worktimebalancesheets;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.time.ZonedDateTime;
import java.util.Date;
import java.util.List;
import java.util.ResourceBundle;

import javafx.beans.property.ReadOnlyObjectWrapper;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.collections.transformation.SortedList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.TableColumn;
import javafx.scene.control.cell.PropertyValueFactory;

import lombok.extern.slf4j.Slf4j;

import solutions.lunalabs.blagajna.base.employees.worktimebalancesheets.editworktimebalancesheet.EditWorkTimeBalanceSheetPresenter;
import solutions.lunalabs.blagajna.base.employees.worktimebalancesheets.startwtbs.StartWTBSPresenter;
import solutions.lunalabs.blagajna.infrastructure.adapters.DateColumnCallback;
import solutions.lunalabs.blagajna.infrastructure.adapters.ZonedDateTimeColumnCallback;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.DeleteWtbs;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchWorkTimeBalanceSheets;
import solutions.lunalabs.blagajna.infrastructure.util.GroupSettingsHelper;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.ActionListener;
import solutions.lunalabs.hermes.common.gui.structures.LPresenter;
import solutions.lunalabs.hermes.common.gui.structures.common.ActionableDtoRowHolder;
import solutions.lunalabs.hermes.common.gui.structures.confirmationprompt.ConfirmationPromptPresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.MainListContainer;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalDateRangeInput;
import solutions.lunalabs.hermes.model.employee.worktimebalancesheet.WorkTimeBalanceSheetSimpleDto;

/**
 * Paged list of work time balance sheets, filtered by the ranges their start and end dates fall
 * in; sheets are started, opened for editing and deleted from here.
 */
@Slf4j
public class WorkTimeBalanceSheetsPresenter extends LPresenter {

    @FXML
    private MainListContainer<ActionableDtoRowHolder<WorkTimeBalanceSheetSimpleDto>> container;

    @FXML
    private TableColumn<ActionableDtoRowHolder<WorkTimeBalanceSheetSimpleDto>, Date> colStartDate;
    @FXML
    private TableColumn<ActionableDtoRowHolder<WorkTimeBalanceSheetSimpleDto>, Date> colEndDate;
    @FXML
    private TableColumn<ActionableDtoRowHolder<WorkTimeBalanceSheetSimpleDto>, ZonedDateTime> colCreatedAt;
    @FXML
    private TableColumn<ActionableDtoRowHolder<WorkTimeBalanceSheetSimpleDto>, JFXButton> colEdit;
    @FXML
    private TableColumn<ActionableDtoRowHolder<WorkTimeBalanceSheetSimpleDto>, JFXButton> colDelete;

    @FXML
    private HorizontalDateRangeInput startDateRange;
    @FXML
    private HorizontalDateRangeInput endDateRange;

    @FXML
    private JFXButton dodaj;

    /**
     * Backing list of the current page. It is cleared and refilled on each search response, and
     * the table only sees it through the sorted view.
     */
    private ObservableList<ActionableDtoRowHolder<WorkTimeBalanceSheetSimpleDto>> models;

    /**
     * Created first in initializePresenter, because the edit right is read both while building the
     * view and again for every row that refresh builds.
     */
    private GroupSettingsHelper helper;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        helper = new GroupSettingsHelper();

        container.getNameLbl().setText(Lbl.forKey("viewWorkTimeBalanceSheetsUC"));
        container.getBackButton().setOnMouseReleased(event -> closeView());
        // A page change keeps the chosen page, so this is the one trigger that does not reset to
        // page one.
        container.setPageChangedListener(() -> refresh(false));
        container.addResetFiltersButton(event -> resetFilters(), event -> refresh());
        container.removeMoreFilters();

        // Without the edit right sheets can only be viewed, so adding, editing and deleting are
        // taken away.
        if (!helper.getAvtEditWorkTimeBalanceSheets()) {
            container.getAddButtons().remove(dodaj);
            container.getTable().getColumns().remove(colEdit);
            container.getTable().getColumns().remove(colDelete);
        }

        container.getTable().setEditable(false);

        models = FXCollections.observableArrayList();
        // The table's items are the SortedList, which cannot be changed directly, so rows must
        // always be added to and removed from models.
        SortedList<ActionableDtoRowHolder<WorkTimeBalanceSheetSimpleDto>> sortedData = new SortedList<>(models);
        // Binding to the table comparator lets a click on a column header reorder the loaded page
        // without another search.
        sortedData.comparatorProperty().bind(container.getTable().comparatorProperty());
        container.getTable().setItems(sortedData);

        // One callback instance per format is shared by both date columns, while the creation time
        // column also shows hours and minutes.
        DateColumnCallback<ActionableDtoRowHolder<WorkTimeBalanceSheetSimpleDto>> dateCallback = new DateColumnCallback<>("dd. MM. yyyy");
        ZonedDateTimeColumnCallback<ActionableDtoRowHolder<WorkTimeBalanceSheetSimpleDto>> zonedCallback = new ZonedDateTimeColumnCallback<>("dd. MM. yyyy HH:mm");
        colStartDate.setCellFactory(dateCallback);
        // Start and end dates arrive as epoch milliseconds. toDate turns a missing value into a
        // null cell value, so the cell stays empty.
        colStartDate.setCellValueFactory(cellData -> toDate(cellData.getValue().getEntity().getStartDate()));
        colEndDate.setCellFactory(dateCallback);
        colEndDate.setCellValueFactory(cellData -> toDate(cellData.getValue().getEntity().getEndDate()));
        colCreatedAt.setCellFactory(zonedCallback);
        colCreatedAt.setCellValueFactory(cellData -> new ReadOnlyObjectWrapper<>(cellData.getValue().getEntity().getCreatedAt()));
        // PropertyValueFactory reads the holder's "button" property, and the delete column reads
        // "button2". Rows built without buttons leave both cells empty.
        colEdit.setCellValueFactory(new PropertyValueFactory<>("button"));
        colDelete.setCellValueFactory(new PropertyValueFactory<>("button2"));

        container.getTable().setOnMousePressed(event -> {
            // Only a primary-button double click opens the edit view, and nothing happens if no
            // row is selected.
            if (event.isPrimaryButtonDown() && event.getClickCount() == 2) {
                ActionableDtoRowHolder<WorkTimeBalanceSheetSimpleDto> selectedItem = container.getTable().getSelectionModel().getSelectedItem();
                if (selectedItem != null) {
                    showEditView(selectedItem.getEntity());
                }
            }
        });

        setupDateRange(startDateRange, Lbl.forKey("startDateUC"));
        setupDateRange(endDateRange, Lbl.forKey("endDateUC"));

        // The first load runs after the columns and both range inputs are set up, because refresh
        // reads those inputs.
        refresh();
        setFocus(dodaj);
    }

    /**
     * Returns null instead of wrapping a null, since new Date needs a primitive long and unboxing
     * null would throw.
     */
    private static ReadOnlyObjectWrapper<Date> toDate(Long millis) {
        return millis != null ? new ReadOnlyObjectWrapper<>(new Date(millis)) : null;
    }

    private void setupDateRange(HorizontalDateRangeInput range, String label) {
        range.setLabel(label);
        // Changing either end of the range or its checkbox searches again from page one.
        range.setDateRangeListener(new HorizontalDateRangeInput.DateRangeListener() {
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
        range.setConverter();
    }

    /**
     * Empty ranges filter nothing, so a reset shows all sheets.
     */
    private void resetFilters() {
        startDateRange.setDateFrom(null);
        startDateRange.setDateTo(null);
        endDateRange.setDateFrom(null);
        endDateRange.setDateTo(null);
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("viewWorkTimeBalanceSheetsUC");
    }

    private void refresh() {
        refresh(true);
    }

    /**
     * With firstPage true the page number is reset before the search is built, so the request
     * carries page one. Otherwise it keeps the container's current page info.
     */
    private void refresh(boolean firstPage) {
        if (firstPage) {
            container.resetPageNumber();
        }
        SearchWorkTimeBalanceSheets search = new SearchWorkTimeBalanceSheets(
                startDateRange.getValueInMillisFrom(), startDateRange.getValueInMillisTo(),
                endDateRange.getValueInMillisFrom(), endDateRange.getValueInMillisTo(),
                container.getPageInfo());
        // The handler runs only when the response arrives. The old rows stay visible until then
        // and are replaced together with the new page info.
        search.asyncWithHandler(event -> {
            models.clear();
            container.setPageInfo(search.getValue().getPageInfo());
            List<WorkTimeBalanceSheetSimpleDto> sheets = search.getValue().getWorkTimeBalanceSheetDtos();
            if (sheets != null) {
                for (WorkTimeBalanceSheetSimpleDto sheet : sheets) {
                    ActionableDtoRowHolder<WorkTimeBalanceSheetSimpleDto> holder;
                    // The edit right is checked again for each row, matching the columns removed
                    // at setup.
                    if (helper.getAvtEditWorkTimeBalanceSheets()) {
                        JFXButton editBtn = Components.buttonEditUser();
                        editBtn.setOnAction(e -> showEditView(sheet));
                        JFXButton removeBtn = Components.buttonRemove();
                        removeBtn.setOnAction(e -> delete(sheet));
                        holder = ActionableDtoRowHolder.create(sheet, editBtn, removeBtn);
                    } else {
                        holder = ActionableDtoRowHolder.create(sheet);
                    }
                    models.add(holder);
                }
            }
        });
    }

    /**
     * Opens the start dialog over the list. Nothing reloads unless a sheet is actually added.
     */
    public void addNew(ActionEvent actionEvent) {
        StartWTBSPresenter presenter = new StartWTBSPresenter();
        presenter.setActionListener(new ActionListener<WorkTimeBalanceSheetSimpleDto>() {
            @Override
            public void added(WorkTimeBalanceSheetSimpleDto sheet) {
                // A started sheet is opened for editing straight away.
                refresh();
                showEditView(sheet);
            }
        });
        presenter.attachToView(container);
    }

    /**
     * The sheet is opened by its guid. Closing the view reloads the current page, so edits show
     * without losing the user's place.
     */
    private void showEditView(WorkTimeBalanceSheetSimpleDto sheet) {
        EditWorkTimeBalanceSheetPresenter presenter = new EditWorkTimeBalanceSheetPresenter();
        presenter.setWorkTimeBalanceSheet(sheet.getGuid());
        presenter.setAfterCloseListener(event -> refresh(false));
        presenter.attachToView(container);
    }

    /**
     * Deletion runs only after the prompt's OK. On completion the list reloads from page one,
     * because the current page may now be past the end, and a snackbar confirms the delete.
     */
    private void delete(WorkTimeBalanceSheetSimpleDto sheet) {
        ConfirmationPromptPresenter prompt = new ConfirmationPromptPresenter();
        prompt.setTitle(Lbl.forKey("deleteUC"));
        prompt.setContent(Lbl.forKey("deleteWorkTimeBalanceSheet") + "?");
        prompt.setYesButtonText(Lbl.forKey("deleteUC"));
        prompt.setOkClicked(event -> new DeleteWtbs(sheet.getGuid()).asyncWithHandler(event2 -> {
            refresh();
            Components.showSnackbar(Lbl.forKey("infoDeleteSuccessful"));
        }));
        prompt.attachToView(container);
    }
}
