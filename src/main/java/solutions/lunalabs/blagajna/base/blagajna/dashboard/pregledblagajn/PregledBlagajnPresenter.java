/*
 * Shows a paged, sortable table of POS sessions that can be filtered by search text, a user combo
 * box, a cashier combo box and an optional start date. Each filter change, search or reset calls
 * refresh(), which returns to the first page and loads sessions asynchronously through
 * SearchPosSessions, replacing the contents of posSessions. A page change reloads without
 * resetting the page number. The table reads posSessions through a FilteredList and a SortedList
 * bound to the table's comparator. Double-clicking a row opens a detail view, and createExcel
 * exports the loaded rows.
 */
package solutions.lunalabs.blagajna.base.blagajna.dashboard.pregledblagajn;

import java.io.IOException;
import java.math.BigDecimal;
import java.net.URL;
import java.util.Date;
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
import javafx.scene.control.cell.TextFieldTableCell;

import solutions.lunalabs.blagajna.base.blagajna.dashboard.pregledblagajn.show.ShowPregledBlagajnPresenter;
import solutions.lunalabs.blagajna.infrastructure.adapters.BigDecimalStringConverter;
import solutions.lunalabs.blagajna.infrastructure.adapters.DateColumnCallback;
import solutions.lunalabs.blagajna.infrastructure.excel.ExportExcel;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchCashiers;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchPosSessions;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchUser;
import solutions.lunalabs.blagajna.util.DateTimeUtil;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.ErrorHandler;
import solutions.lunalabs.hermes.common.gui.structures.LPresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.MainListContainer;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalComboboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalDateInput;
import solutions.lunalabs.hermes.model.base.UserDto;
import solutions.lunalabs.hermes.model.pos.CashierDto;
import solutions.lunalabs.hermes.model.pos.PosSessionDto;
import solutions.lunalabs.hermes.transport.transaction.CashierDtoResponse;
import solutions.lunalabs.hermes.utils.StringUtils;

public class PregledBlagajnPresenter extends LPresenter {

    @FXML
    private MainListContainer<PosSessionDto> parentContainer;
    public HorizontalComboboxDtoInput<UserDto> comboboxIzd;
    public HorizontalComboboxDtoInput<CashierDto> comboboxCashier;
    public HorizontalDateInput startDate;

    public TableColumn<PosSessionDto, String> colUser;
    public TableColumn<PosSessionDto, String> colCashier;
    public TableColumn<PosSessionDto, Date> colDatumZacetka;
    public TableColumn<PosSessionDto, Date> colDatumZakljucka;
    public TableColumn<PosSessionDto, BigDecimal> colGotovinskiPromet;
    public TableColumn<PosSessionDto, BigDecimal> colOstaliPromet;
    public TableColumn<PosSessionDto, BigDecimal> colVesPromet;

    /**
     * Holds only the rows of the most recent response, replaced wholesale on each load;
     * filteredData wraps it with an accept-all predicate, so both hold the same rows.
     */
    private ObservableList<PosSessionDto> posSessions;
    private FilteredList<PosSessionDto> filteredData;


    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        // Both listener arguments are ignored because refresh reads the search string from the
        // container itself.
        parentContainer.setSearchListener((searchString, searchOnServer) -> refresh());
        parentContainer.getNameLbl().setText(Lbl.forKey("posSessionsUC"));
        parentContainer.getBackButton().setOnMouseReleased(event -> closeView());

        // Passing false keeps the page the container just moved to, so its page info is sent
        // unchanged with the next search.
        parentContainer.setPageChangedListener(() -> refresh(false));

        parentContainer.addResetFiltersButton(event -> {
            refresh();
        });


        // The chain must exist before setItems; binding the sorted view to the table comparator
        // lets header clicks reorder the displayed rows without changing posSessions.
        posSessions = FXCollections.observableArrayList();
        filteredData = new FilteredList<>(posSessions, p -> true);
        SortedList<PosSessionDto> sortedData = new SortedList<>(filteredData);
        sortedData.comparatorProperty().bind(parentContainer.getTable().comparatorProperty());
        parentContainer.getTable().setItems(sortedData);


        colUser.setCellValueFactory(cellData -> new SimpleStringProperty(StringUtils.getUserName(cellData.getValue().getUser())));
        // A session without a cashier shows an empty cell instead of failing on getName.
        colCashier.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getCashier() != null ? cellData.getValue().getCashier().getName() : ""));

        // One callback instance formats both date columns.
        DateColumnCallback<PosSessionDto> dateColumnCallback = new DateColumnCallback<>();
        colDatumZacetka.setCellFactory(dateColumnCallback);
        colDatumZakljucka.setCellFactory(dateColumnCallback);

        // Start is stored as epoch milliseconds and wrapped in a Date; returning null for a
        // missing value leaves the cell blank.
        colDatumZacetka.setCellValueFactory(cellData -> {
            Long time = cellData.getValue().getStart();
            if (time != null) {
                return new ReadOnlyObjectWrapper<>(new Date(time));
            } else {
                return null;
            }
        });

        colDatumZakljucka.setCellValueFactory(cellData -> {
            Long time = cellData.getValue().getFinish();
            if (time != null) {
                return new ReadOnlyObjectWrapper<>(new Date(time));
            } else {
                return null;
            }
        });

        // Each amount column renders through a converter built with 2, used for all three amount
        // columns.
        colGotovinskiPromet.setCellFactory(TextFieldTableCell.forTableColumn(new BigDecimalStringConverter(2)));
        colGotovinskiPromet.setCellValueFactory(cellData -> new ReadOnlyObjectWrapper<>(cellData.getValue().getCashSummary()));

        colOstaliPromet.setCellFactory(TextFieldTableCell.forTableColumn(new BigDecimalStringConverter(2)));
        colOstaliPromet.setCellValueFactory(cellData -> new ReadOnlyObjectWrapper<>(cellData.getValue().getElectronicSummary()));

        colVesPromet.setCellFactory(TextFieldTableCell.forTableColumn(new BigDecimalStringConverter(2)));
        // The total adds cash and electronic amounts, counting a null part as zero: cash 12.50 and
        // electronic null give 12.50, and both null give 0.
        colVesPromet.setCellValueFactory(cellData -> {
            BigDecimal sum = BigDecimal.ZERO;
            if (cellData.getValue() != null) {
                if (cellData.getValue().getCashSummary() != null) {
                    sum = sum.add(cellData.getValue().getCashSummary());
                }
                if (cellData.getValue().getElectronicSummary() != null) {
                    sum = sum.add(cellData.getValue().getElectronicSummary());
                }
            }
            return new ReadOnlyObjectWrapper<>(sum);
        });

        // A primary-button double click opens the detail presenter for the currently selected
        // session inside parentContainer.
        parentContainer.getTable().setOnMousePressed(event -> {

            if (event.isPrimaryButtonDown() && (event.getClickCount() == 2)) {
                ShowPregledBlagajnPresenter showPregledBlagajnPresenter = new ShowPregledBlagajnPresenter();
                showPregledBlagajnPresenter.setPosSession(parentContainer.getTable().getSelectionModel().getSelectedItem());
                showPregledBlagajnPresenter.attachToView(parentContainer);
            }

        });

        // The date filter is configured first so the initial refresh reads its state; the user and
        // cashier lists load asynchronously, so that first load runs with whatever combo
        // selections exist at this point.
        setupDateFilter();
        initializeComboBoxUser();
        initializeComboBoxCashier();
        refresh();
        setFocus(parentContainer.getSearchPresenter().getIskanjeField());
    }


    /**
     * The date defaults to today, but it only filters while the check box is selected; toggling
     * the box or picking a date reloads from the first page.
     */
    private void setupDateFilter() {
        startDate.addCheckBox();
        startDate.setValue(DateTimeUtil.millisToLocalDate(System.currentTimeMillis()));
        startDate.getCheckBox().setOnAction(event -> refresh());
        startDate.getDatePicker().setOnAction(event -> refresh());
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("posSessionsUC");
    }

    /**
     * Users are fetched asynchronously and fill the combo box when the response arrives; choosing
     * a user reloads from the first page.
     */
    private void initializeComboBoxUser() {
        comboboxIzd.setObjectToRepresentedName(StringUtils::getPersonName);

        comboboxIzd.setSelectionListener(selected -> refresh());
        SearchUser getUsers = new SearchUser();

        getUsers.asyncWithHandler(event -> {
            comboboxIzd.replaceContent(getUsers.getValue().getUsers(), true);
        });
    }

    /**
     * Same pattern as the user combo box: the cashier list loads asynchronously, and any selection
     * reloads from the first page.
     */
    private void initializeComboBoxCashier() {
        comboboxCashier.setObjectToRepresentedName(CashierDto::getName);

        comboboxCashier.setSelectionListener(selected -> refresh());
        SearchCashiers searchCashiers = new SearchCashiers(null);

        searchCashiers.asyncWithHandler(event -> {
            CashierDtoResponse ur = searchCashiers.getValue();
            comboboxCashier.replaceContent(ur.getCashiers(), true);
        });
    }

    /**
     * Every filter, search and reset action uses this overload so a changed filter set always
     * starts from page one.
     */
    private void refresh(){
        refresh(true);
    }

    private void refresh(boolean firstPage) {
        if (firstPage) {
            parentContainer.resetPageNumber();
        }
        // Filter values are read when the request is built; null is passed for each filter left
        // unset.
        SearchPosSessions sps = new SearchPosSessions(parentContainer.getSearchString(), getFilterUser(), getFilterCashier(), getFilterStartDate(), parentContainer.getPageInfo());
        // On completion the list is cleared before adding, so only the latest page is shown, and
        // the response's page info updates the container's pager.
        sps.asyncWithHandler(event -> {
            List<PosSessionDto> all = sps.getValue().getPosSessions();
            posSessions.clear();
            posSessions.addAll(all);
            parentContainer.setPageInfo(sps.getValue().getPageInfo());
        });
    }

    /**
     * Returns the selected user's guid, or null when none is selected.
     */
    private UUID getFilterUser() {
        if (comboboxIzd.getSelectedObject() != null) {
            return comboboxIzd.getSelectedObject().getGuid();
        } else {
            return null;
        }
    }

    private UUID getFilterCashier() {
        if (comboboxCashier.getSelectedObject() != null) {
            return comboboxCashier.getSelectedObject().getGuid();
        } else {
            return null;
        }
    }

    /**
     * Returns the picked date in milliseconds only while the check box is selected; otherwise
     * null, even though the picker still holds a date.
     */
    private Long getFilterStartDate() {
        if (startDate.getCheckBox().isSelected()) {
            return startDate.getValueInMillis();
        } else {
            return null;
        }
    }

    /**
     * Returns a fixed key string.
     */
    @Override
    public String getDocumentationKeyGuid() {
        return "6dc77b1c-521c-47c7-bbce-c5ab73130b38";
    }

    /**
     * Exports filteredData, which holds the same rows as posSessions, so only the currently loaded
     * page is written; an IOException is passed to ErrorHandler instead of propagating.
     */
    public void createExcel(ActionEvent actionEvent) {
        ExportExcel exportExcel = new ExportExcel();
        try {
            exportExcel.exportPosStatusesToExcel(filteredData);
        } catch (IOException e) {
            ErrorHandler.handle(e);
        }
    }
}
