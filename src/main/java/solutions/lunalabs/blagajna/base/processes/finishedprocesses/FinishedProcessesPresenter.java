/*
 * Shows a paged, searchable table of finished processes and opens the details of one on double
 * click. initializePresenter wires the container, columns and filters, then loads the first page.
 * Search, filter changes and resetting the filters call refresh(), which goes back to page one,
 * while page changes and closing an overview call refresh(false) to keep the current page. refresh
 * builds a SearchFinishedProcesses request from the search text, the chosen finisher user, the
 * date bounds and the container's page info. Its async handler then replaces the contents of the
 * shared processes list that the table displays.
 */
package solutions.lunalabs.blagajna.base.processes.finishedprocesses;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.time.LocalDate;
import java.util.Date;
import java.util.List;
import java.util.ResourceBundle;
import java.util.UUID;

import javafx.beans.property.ReadOnlyObjectWrapper;
import javafx.beans.property.SimpleStringProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.scene.control.TableColumn;

import solutions.lunalabs.blagajna.base.nastavitve.nastavitvegeneral.uporabnik.selectactiveuser.SelectActiveUserPresenter;
import solutions.lunalabs.blagajna.base.processes.finishedprocesses.finishedprocessoverview.FinishedProcessOverviewPresenter;
import solutions.lunalabs.blagajna.infrastructure.adapters.DateColumnCallback;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchFinishedProcesses;
import solutions.lunalabs.blagajna.infrastructure.util.GroupSettingsHelper;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.structures.LPresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.MainListContainer;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalDateRangeInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextFieldSearchDtoButton;
import solutions.lunalabs.hermes.common.gui.structures.general.template.DtoItemSelectedListener;
import solutions.lunalabs.hermes.model.base.UserSimpleDto;
import solutions.lunalabs.hermes.model.process.finprocess.simpledto.FinProcessSimpleDto;
import solutions.lunalabs.hermes.utils.StringUtils;

public class FinishedProcessesPresenter extends LPresenter {

    @FXML private MainListContainer<FinProcessSimpleDto> container;

    @FXML private HorizontalTextFieldSearchDtoButton<UserSimpleDto> filterUserFinisher;
    @FXML private HorizontalDateRangeInput filterFinishedDateRange;

    @FXML private TableColumn<FinProcessSimpleDto, String> colTitle;
    @FXML private TableColumn<FinProcessSimpleDto, String> colName;
    @FXML private TableColumn<FinProcessSimpleDto, String> colFinishedBy;
    @FXML private TableColumn<FinProcessSimpleDto, Date> colFinished;

    @FXML private JFXButton dodaj;

    /**
     * The same list instance is bound to the table once in initializePresenter; refresh only
     * clears and refills it, so the table keeps showing this list.
     */
    private ObservableList<FinProcessSimpleDto> processes;

    private GroupSettingsHelper helper;

    @Override public void initializePresenter(URL location, ResourceBundle resources) {
        helper = new GroupSettingsHelper();

        container.getNameLbl().setText(Lbl.forKey("finishedProcessesUC"));

        container.getBackButton().setOnMouseReleased(event -> closeView());

        container.setPageChangedListener(() -> refresh(false));
        container.addResetFiltersButton(event -> refresh());
        container.setSearchListener((searchString, searchOnServer) -> refresh());

        // The add button is taken out of the container when the group settings do not allow
        // editing the process model.
        if (!helper.getAvtEditProcessModel()) container.getAddButtons().remove(dodaj);

        container.getTable().setEditable(false);
        processes = FXCollections.observableArrayList();
        container.getTable().setItems(processes);
        container.getTable().setSortListener(this::refresh);

        colTitle.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getTitle()));
        colName.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getName()));
        colFinishedBy.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getFinishedByUser()));

        // Formats the Date produced by the value factory below with a day, month, year, hours and
        // minutes pattern.
        DateColumnCallback<FinProcessSimpleDto> dateColumnCallback = new DateColumnCallback<>("dd. MM. yyyy HH:mm");
        colFinished.setCellFactory(dateColumnCallback);
        // The finished time is a millisecond timestamp wrapped in a Date; when it is null the
        // factory returns null and the cell has no value.
        colFinished.setCellValueFactory(param -> {
            Long time = param.getValue().getFinished();
            if (time != null) return new ReadOnlyObjectWrapper<>(new Date(time));
            else return null;
        });

        // double click on a row opens the overview of the finished process
        container.getTable().setOnMousePressed(event -> {
            // Only a double click with the primary button counts, and the null check ignores
            // clicks made while no row is selected.
            if (event.isPrimaryButtonDown() && event.getClickCount() == 2) {
                FinProcessSimpleDto selectedItem = container.getTable().getSelectionModel().getSelectedItem();
                if (selectedItem != null) showOverview(selectedItem.getGuid());
            }
        });

        // The filters are set up before the first refresh, so the date range already defaults to
        // today when the first search reads it.
        setupFilters();

        refresh();

        setFocus(container.getSearchPresenter().getIskanjeField());
    }

    private void setupFilters() {
        setupFilterUserFinisher();
        setupFilterDates();
    }

    private void setupFilterUserFinisher() {
        // Both the text and the selected object are cleared, because getFilterUserFinisher reads
        // only the selected object and the text alone would leave the filter active.
        filterUserFinisher.getClearButton().setOnAction(event -> {
            filterUserFinisher.setText("");
            filterUserFinisher.setSelectedObject(null);
            refresh();
        });

        filterUserFinisher.getSearchButton().setOnAction(event -> {
            SelectActiveUserPresenter selectPresenter = new SelectActiveUserPresenter();
            selectPresenter.disableMultiselect();
            selectPresenter.setItemSelectedListener(new DtoItemSelectedListener<UserSimpleDto>() {
                @Override public void selectedItem(UserSimpleDto user) {
                    // A null selection leaves the current filter unchanged and does not reload.
                    if (user != null) {
                        filterUserFinisher.setSelectedObject(user);
                        filterUserFinisher.setText(StringUtils.getPersonName(user));
                        FinishedProcessesPresenter.this.refresh();
                    }
                }
            });
            // The user picker is shown over the list container, in single-select mode.
            selectPresenter.attachToView(container);
        });
    }

    private void setupFilterDates() {
        // Both bounds of the range default to today's date.
        LocalDate now = LocalDate.now();
        filterFinishedDateRange.setDateRangeListener(new HorizontalDateRangeInput.DateRangeListener() {
            @Override public void dateFromAction() { FinishedProcessesPresenter.this.refresh(); }

            @Override public void dateToAction() { FinishedProcessesPresenter.this.refresh(); }

            @Override public void checkBoxAction() { FinishedProcessesPresenter.this.refresh(); }
        });
        filterFinishedDateRange.setDateTo(now);
        filterFinishedDateRange.setDateFrom(now);
    }

    @Override public String getComponentReadableName() {
        return Lbl.forKey("finishedProcessesUC");
    }

    /**
     * Starts again from the first page, used whenever the search criteria change.
     */
    private void refresh() {
        refresh(true);
    }

    /**
     * With firstPage false the container keeps its page number, so for example a user on page 3
     * who closes an overview gets page 3 reloaded rather than page 1.
     */
    private void refresh(boolean firstPage) {
        if (firstPage) container.resetPageNumber();

        SearchFinishedProcesses search = new SearchFinishedProcesses(container.getSearchString(), getFilterUserFinisher(),
                getFilterFinishedDateFrom(), getFilterFinishedDateTo(), container.getPageInfo());
        // The handler swaps the table contents for the returned page and updates the paging
        // control from the response's page info; a null list leaves the table empty.
        search.asyncWithHandler(event -> {
            processes.clear();
            container.setPageInfo(search.getValue().getPageInfo());
            List<FinProcessSimpleDto> finProcesses = search.getValue().getFinProcesses();
            if (finProcesses != null) processes.addAll(finProcesses);
            container.getSearchPresenter().getIskanjeField().requestFocus();
        });
    }

    /**
     * A null result means no finisher filter is sent.
     */
    private UUID getFilterUserFinisher() {
        if (filterUserFinisher.getSelectedObject() != null) return filterUserFinisher.getSelectedObject().getGuid();
        else return null;
    }

    /**
     * Both date getters test the same getCheckBoxTo checkbox, so either both bounds are sent or
     * both are null.
     */
    private Long getFilterFinishedDateFrom() {
        if (filterFinishedDateRange.getCheckBoxTo().isSelected()) return filterFinishedDateRange.getValueInMillisFrom();
        else return null;
    }

    private Long getFilterFinishedDateTo() {
        if (filterFinishedDateRange.getCheckBoxTo().isSelected()) return filterFinishedDateRange.getValueInMillisTo();
        else return null;
    }

    /**
     * When the overview closes, the current page is reloaded so the table reflects any change made
     * there.
     */
    private void showOverview(UUID guid) {
        FinishedProcessOverviewPresenter presenter = new FinishedProcessOverviewPresenter();
        presenter.setFinishedProcess(guid);
        presenter.setAfterCloseListener(event -> refresh(false));
        presenter.attachToView(container);
    }

}
