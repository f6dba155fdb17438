/*
 * A JavaFX presenter that lists balance sheets in a paged, searchable table that can be filtered
 * by status. A new search, a page change, a status change, a filter reset, or closing a child view
 * all call refresh. Refresh runs SearchBalanceSheets asynchronously and refills the balanceSheets
 * list, which reaches the table through a FilteredList and then a SortedList bound to the table's
 * column sorting. Open sheets, and sheets with no status, get an edit button and open the issue
 * editor on double click. Sheets with any other status open the overview presenter instead.
 */
package solutions.lunalabs.blagajna.base.projects.balancesheets;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.Arrays;
import java.util.Date;
import java.util.ResourceBundle;
import java.util.UUID;

import javafx.beans.property.ReadOnlyObjectWrapper;
import javafx.beans.property.SimpleIntegerProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.collections.transformation.FilteredList;
import javafx.collections.transformation.SortedList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.TableColumn;
import javafx.scene.control.cell.PropertyValueFactory;

import solutions.lunalabs.blagajna.base.projects.balancesheets.balancesheetoverview.BalanceSheetOverviewPresenter;
import solutions.lunalabs.blagajna.base.projects.balancesheets.issuebalancesheet.IssueBalanceSheetPresenter;
import solutions.lunalabs.blagajna.infrastructure.adapters.DateColumnCallback;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchBalanceSheets;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.structures.LPresenter;
import solutions.lunalabs.hermes.common.gui.structures.common.ActionableDtoRowHolder;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.MainListContainer;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalComboboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.SimpleEnumString;
import solutions.lunalabs.hermes.enums.BalanceSheetStatus;
import solutions.lunalabs.hermes.model.pos.balancesheet.BalanceSheetSimpleDto;
import solutions.lunalabs.hermes.transport.project.balancesheets.BalanceSheetDtoResponse;
import solutions.lunalabs.hermes.utils.StringConvert;

public class BalanceSheetsPresenter extends LPresenter
{
    @FXML
    private MainListContainer<ActionableDtoRowHolder<BalanceSheetSimpleDto>> container;

    @FXML
    private HorizontalComboboxDtoInput<SimpleEnumString<BalanceSheetStatus>> filterStatus;

    @FXML
    private TableColumn<ActionableDtoRowHolder<BalanceSheetSimpleDto>, Date>      colCreated;
    @FXML
    private TableColumn<ActionableDtoRowHolder<BalanceSheetSimpleDto>, String>    colNumber;
    @FXML
    private TableColumn<ActionableDtoRowHolder<BalanceSheetSimpleDto>, String>    colCustomer;
    @FXML
    private TableColumn<ActionableDtoRowHolder<BalanceSheetSimpleDto>, String>    colProject;
    @FXML
    private TableColumn<ActionableDtoRowHolder<BalanceSheetSimpleDto>, Number>    colWorkDiaries;
    @FXML
    private TableColumn<ActionableDtoRowHolder<BalanceSheetSimpleDto>, Date>      colConverted;
    @FXML
    private TableColumn<ActionableDtoRowHolder<BalanceSheetSimpleDto>, String>    colStatus;
    @FXML
    private TableColumn<ActionableDtoRowHolder<BalanceSheetSimpleDto>, JFXButton> colEdit;

    /**
     * Backing list for the table. The refresh handler clears and refills it, so it only ever holds
     * the rows of the current page.
     */
    private ObservableList<ActionableDtoRowHolder<BalanceSheetSimpleDto>>         balanceSheets;
    /**
     * Its predicate accepts every row, so narrowing happens in the search task rather than on the
     * client.
     */
    private FilteredList<ActionableDtoRowHolder<BalanceSheetSimpleDto>>           filteredData;


    @Override
    public void initializePresenter(URL location, ResourceBundle resources)
    {
        // The search arguments are ignored because refresh reads the search string from the
        // container itself, and a new search always starts from the first page.
        container.setSearchListener((search, firstPage) -> refresh());
        container.getNameLbl().setText(Lbl.forKey("balanceSheetsUC"));
        container.getBackButton().setOnMouseReleased(event -> closeView());
        // Page changes pass false so the page the user just chose is not reset to the first one.
        container.setPageChangedListener(() -> refresh(false));

        balanceSheets = FXCollections.observableArrayList();
        filteredData = new FilteredList<>(balanceSheets, item -> true);

        SortedList<ActionableDtoRowHolder<BalanceSheetSimpleDto>> sortedData = new SortedList<>(filteredData);
        // Binding the comparator means clicking a header sorts only the rows of the loaded page.
        sortedData.comparatorProperty().bind(container.getTable().comparatorProperty());
        container.getTable().setItems(sortedData);

        // One callback instance formats both date columns.
        DateColumnCallback<ActionableDtoRowHolder<BalanceSheetSimpleDto>> dateColumnCallback = new DateColumnCallback<>("dd. MM. yyyy HH:mm");
        colCreated.setCellFactory(dateColumnCallback);
        // Dates arrive as epoch-millisecond Longs; when none is set, null is returned instead of a
        // wrapper.
        colCreated.setCellValueFactory(cd -> {
            Long date = cd.getValue().getEntity().getDate();
            if (date != null)
            {return new ReadOnlyObjectWrapper<>(new Date(date));}
            return null;
        });
        colNumber.setCellValueFactory(
            cd -> new SimpleStringProperty(cd.getValue().getEntity().getNumber()));
        colCustomer.setCellValueFactory(
            cd -> new SimpleStringProperty(cd.getValue().getEntity().getCustomerName()));
        colProject.setCellValueFactory(
            cd -> new SimpleStringProperty(cd.getValue().getEntity().getProjectTitle()));
        // The intValue call requires getNumberOfWorkDiaries to return a non-null value.
        colWorkDiaries.setCellValueFactory(cd -> new SimpleIntegerProperty(
            cd.getValue().getEntity().getNumberOfWorkDiaries().intValue()));
        colConverted.setCellFactory(dateColumnCallback);
        colConverted.setCellValueFactory(cd -> {
            Long date = cd.getValue().getEntity().getConverted();
            if (date != null)
            {return new ReadOnlyObjectWrapper<>(new Date(date));}
            return null;
        });
        colStatus.setCellValueFactory(cd -> new SimpleStringProperty(
            StringConvert.fromBalanceSheetStatus(cd.getValue().getEntity().getStatus())));
        // Reads the "button" property of the row holder, which refresh fills through setButton;
        // rows without a button hold null there.
        colEdit.setCellValueFactory(new PropertyValueFactory<>("button"));

        // Double click opens the editor for open sheets, the overview otherwise
        container.getTable().setOnMousePressed(event -> {
            // Only an exact double click with the primary button reacts, so a triple click does
            // not open a second view.
            if (event.isPrimaryButtonDown() && event.getClickCount() == 2)
            {
                ActionableDtoRowHolder<BalanceSheetSimpleDto> selectedRow = container.getTable().getSelectionModel().getSelectedItem();
                // A double click with no selected row does nothing.
                if (selectedRow == null)
                {
                    return;
                }
                BalanceSheetSimpleDto selectedItem = selectedRow.getEntity();
                // A null status counts as open, matching the edit-button rule in refresh. For
                // example, FINISHED opens the overview, while OPEN or null opens the editor.
                if (selectedItem.getStatus() != null && !selectedItem.getStatus().equals(BalanceSheetStatus.OPEN))
                {
                    showOverview(selectedItem.getGuid());
                }
                else
                {
                    showEditView(selectedItem.getGuid());
                }
            }
        });

        // The filters must be set up before the first refresh, because refresh reads the selected
        // status.
        setupFilters();
        refresh();

        setFocus(container.getSearchPresenter().getIskanjeField());
    }

    private void setupFilters()
    {
        // The reset action reloads from the first page.
        container.addResetFiltersButton(event -> refresh());
        setupStatuses();
    }

    private void setupStatuses()
    {
        filterStatus.setObjectToRepresentedName(SimpleEnumString::getDisplayedValue);
        // The options are the five statuses, each labelled with text from StringConvert so it
        // matches the status column.
        filterStatus.replaceContent(
            Arrays.asList(
                new SimpleEnumString<>(BalanceSheetStatus.OPEN, StringConvert.fromBalanceSheetStatus(BalanceSheetStatus.OPEN)),
                new SimpleEnumString<>(BalanceSheetStatus.FINISHED, StringConvert.fromBalanceSheetStatus(BalanceSheetStatus.FINISHED)),
                new SimpleEnumString<>(BalanceSheetStatus.CONVERTING, StringConvert.fromBalanceSheetStatus(BalanceSheetStatus.CONVERTING)),
                new SimpleEnumString<>(BalanceSheetStatus.CONVERTED, StringConvert.fromBalanceSheetStatus(BalanceSheetStatus.CONVERTED)),
                new SimpleEnumString<>(BalanceSheetStatus.CANCELED, StringConvert.fromBalanceSheetStatus(BalanceSheetStatus.CANCELED))
            ), true
        );
        // Changing the status reloads from the first page.
        filterStatus.setSelectionListener(event -> refresh());
    }

    private void refresh()
    {
        refresh(true);
    }

    private void refresh(boolean resetPageNumber)
    {
        // True for searches, filter changes and closing the editor; false for page changes and
        // closing the overview, which keeps the user on the current page.
        if (resetPageNumber)
        {
            container.resetPageNumber();
        }

        // The task receives the current search text, the selected status (null when none is
        // selected), and the container's page info.
        SearchBalanceSheets task = new SearchBalanceSheets(container.getSearchString(), getFilterStatusValue(), container.getPageInfo());
        // The handler runs once the task has finished and reads the response from the task's
        // value.
        task.asyncWithHandler(event -> {
            BalanceSheetDtoResponse balanceSheetsDto = task.getValue();
            // The response's page info replaces the container's, so later page changes use the
            // page data the search returned.
            container.setPageInfo(balanceSheetsDto.getPageInfo());
            // The list is cleared before adding rows, so a response with a null list leaves the
            // table empty rather than stale.
            balanceSheets.clear();
            if (balanceSheetsDto.getBalanceSheets() != null)
            {
                for (BalanceSheetSimpleDto balanceSheet : task.getValue().getBalanceSheets())
                {
                    ActionableDtoRowHolder<BalanceSheetSimpleDto> calcHolder = ActionableDtoRowHolder.create(balanceSheet);
                    // Only open sheets get an edit button
                    JFXButton btn = null;
                    // Non-open rows keep a null button, which leaves their edit cell empty.
                    if (balanceSheet.getStatus() == null || balanceSheet.getStatus().equals(BalanceSheetStatus.OPEN))
                    {
                        btn = Components.buttonEditUser();
                        // The lambda captures this row's holder, so each button opens its own
                        // sheet.
                        btn.setOnAction(actionEvent -> showEditView(calcHolder.getEntity().getGuid()));
                    }
                    calcHolder.setButton(btn);
                    balanceSheets.add(calcHolder);
                }
            }
        });
    }

    private BalanceSheetStatus getFilterStatusValue()
    {
        // Returns null when nothing is selected, which means no status restriction is passed to
        // the search.
        if (filterStatus.getSelectedObject() != null)
        {
            return filterStatus.getSelectedObject().getKey();
        }
        return null;
    }

    @Override
    public String getComponentReadableName()
    {
        return Lbl.forKey("balanceSheetsUC");
    }

    /**
     * Passing null opens the editor without loading an existing sheet.
     */
    public void addNew(ActionEvent actionEvent)
    {
        showEditView(null);
    }

    /**
     * Both callers pass a balance sheet guid despite the parameter name. With null, the editor is
     * attached without calling setBalanceSheet.
     */
    private void showEditView(UUID customerGuid)
    {
        IssueBalanceSheetPresenter presenter = new IssueBalanceSheetPresenter();
        if (customerGuid != null)
        {
            presenter.setBalanceSheet(customerGuid.toString());
        }
        // Closing the editor reloads from the first page, since a new or edited sheet can change
        // the result set.
        presenter.setAfterCloseListener(event -> refresh());
        presenter.attachToView(container);
    }

    private void showOverview(UUID balanceSheetGuid)
    {
        BalanceSheetOverviewPresenter presenter = new BalanceSheetOverviewPresenter();
        if (balanceSheetGuid != null)
        {
            presenter.setBalanceSheet(balanceSheetGuid.toString());
        }
        // Closing the overview reloads the same page, because the overview does not reset paging.
        presenter.setAfterCloseListener(event -> refresh(false));
        presenter.attachToView(container);
    }
}
