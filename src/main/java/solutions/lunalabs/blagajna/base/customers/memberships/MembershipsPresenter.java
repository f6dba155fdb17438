/*
 * Shows a paged table of memberships that the server filters by search text, an optional customer
 * and an optional start-date range, and sorts by the table's sort order. initializePresenter
 * points each control at refresh: the search text, reset button, page change, sort change and the
 * filter widgets. refresh reads the current filter state, sends a SearchMemberships request with
 * page and sort info, and when it finishes replaces the contents of membershipHolders. The table
 * reads that list through a FilteredList and a SortedList built once, so each new result appears
 * without rebuilding the table. getSortInfo and getFields turn the first column in the table's
 * sort order into the server's sort field.
 */
package solutions.lunalabs.blagajna.base.customers.memberships;

import java.net.URL;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.ResourceBundle;

import javafx.beans.property.ReadOnlyObjectWrapper;
import javafx.beans.property.SimpleStringProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.collections.transformation.FilteredList;
import javafx.collections.transformation.SortedList;
import javafx.fxml.FXML;
import javafx.scene.control.TableColumn;

import solutions.lunalabs.blagajna.base.customers.selectcustomer.SelectCustomerPresenter;
import solutions.lunalabs.blagajna.infrastructure.adapters.DateColumnCallback;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchMemberships;
import solutions.lunalabs.blagajna.util.DateTimeUtil;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.structures.LPresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.MainListContainer;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalDateRangeInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextFieldSearchDtoButton;
import solutions.lunalabs.hermes.model.customer.MembershipDto;
import solutions.lunalabs.hermes.model.customer.simpledto.CustomerSimpleDto;
import solutions.lunalabs.hermes.model.scheduler.MembershipSortInfo;
import solutions.lunalabs.hermes.transport.customer.MembershipDtoResponse;
import solutions.lunalabs.hermes.utils.StringUtils;

public class MembershipsPresenter extends LPresenter
{
    @FXML
    private HorizontalTextFieldSearchDtoButton<CustomerSimpleDto> customerTf;
    @FXML
    private HorizontalDateRangeInput startDateRange;
    @FXML
    private MainListContainer<MembershipHolder> parentContainer;

    @FXML
    private TableColumn<MembershipHolder, String> colIdentifier;
    @FXML
    private TableColumn<MembershipHolder, Date> colStart;
    @FXML
    private TableColumn<MembershipHolder, Date> colFinish;
    @FXML
    private TableColumn<MembershipHolder, Date> colInitialFinish;
    @FXML
    private TableColumn<MembershipHolder, String> colCustomer;
    @FXML
    private TableColumn<MembershipHolder, String> colNumber;

    /**
     * Backing list of table rows; refresh clears and refills it, and the table sees it only
     * through filteredData and the SortedList.
     */
    private ObservableList<MembershipHolder> membershipHolders;
    /**
     * Created with a predicate that accepts every row, so no rows are hidden on the client;
     * filtering comes from the server query in refresh.
     */
    private FilteredList<MembershipHolder> filteredData;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources)
    {
        // Every one of these listeners reruns the server query, so text, reset, page and sort
        // changes all go through refresh with the current filter state.
        parentContainer.setSearchListener((oldText, newText) -> refresh());
        parentContainer.getBackButton().setOnMouseReleased(event -> closeView());
        parentContainer.addResetFiltersButton(event -> refresh());
        parentContainer.setPageChangedListener(this::refresh);
        // A sort change re-queries with getSortInfo so the server gets the new order; the
        // SortedList below also reorders the loaded page locally.
        parentContainer.getTable().setSortListener(this::refresh);

        // An empty or missing identification returns null, which leaves the cell blank; the
        // customer and number columns follow the same rule.
        colIdentifier.setCellValueFactory(cellData ->
        {
            MembershipDto membership = cellData.getValue().getMembership();
            if (StringUtils.empty(membership.getIdentification()))
            {
                return null;
            }
            return new SimpleStringProperty(membership.getIdentification());
        });
        // One callback instance formats all three date columns with the day. month. year pattern.
        DateColumnCallback<MembershipHolder> dateColumnCallback = new DateColumnCallback<>("dd. MM. yyyy");
        colStart.setCellFactory(dateColumnCallback);
        colStart.setCellValueFactory(cellData ->
        {
            // Timestamps are epoch milliseconds, which new Date(long) expects; a null value leaves
            // the cell empty instead of showing a date.
            Long start = cellData.getValue().getMembership().getStart();
            if (start != null)
            {
                return new ReadOnlyObjectWrapper<>(new Date(start));
            }
            return null;
        });
        colFinish.setCellFactory(dateColumnCallback);
        // Same conversion as the start column, for the finish timestamp.
        colFinish.setCellValueFactory(cellData ->
        {
            Long finish = cellData.getValue().getMembership().getFinish();
            if (finish != null)
            {
                return new ReadOnlyObjectWrapper<>(new Date(finish));
            }
            return null;
        });
        colInitialFinish.setCellFactory(dateColumnCallback);
        // Same conversion, for the initial finish timestamp.
        colInitialFinish.setCellValueFactory(cellData ->
        {
            Long initialFinish = cellData.getValue().getMembership().getInitialFinish();
            if (initialFinish != null)
            {
                return new ReadOnlyObjectWrapper<>(new Date(initialFinish));
            }
            return null;
        });
        colCustomer.setCellValueFactory(cellData ->
        {
            MembershipDto membership = cellData.getValue().getMembership();
            if (StringUtils.empty(membership.getCustomerName()))
            {
                return null;
            }
            return new SimpleStringProperty(membership.getCustomerName());
        });
        colNumber.setCellValueFactory(cellData ->
        {
            MembershipDto membership = cellData.getValue().getMembership();
            if (StringUtils.empty(membership.getNumber()))
            {
                return null;
            }
            return new SimpleStringProperty(membership.getNumber());
        });

        // The pipeline is membershipHolders, then filteredData, then the SortedList, then the
        // table, so refresh only has to change the backing list.
        membershipHolders = FXCollections.observableArrayList();
        filteredData = new FilteredList<>(membershipHolders, p -> true);
        SortedList<MembershipHolder> storedData = new SortedList<>(filteredData);
        // Binding to the table's comparator lets a header click reorder the current page at once,
        // while the sort listener fetches a server-sorted page.
        storedData.comparatorProperty().bind(parentContainer.getTable().comparatorProperty());
        parentContainer.getTable().setItems(storedData);
        // The page number is reset before the first query runs.
        parentContainer.resetPageNumber();
        // setupFilters must run before refresh, because refresh reads the date range and customer
        // selection that setupFilters initialises.
        setupFilters();
        refresh();
        setFocus(parentContainer.getSearchPresenter().getIskanjeField());
    }

    @Override
    public String getComponentReadableName()
    {
        return Lbl.forKey("membershipsUC");
    }

    private void setupFilters()
    {
        // The picker runs with multiselect disabled, and the listener uses only the first selected
        // customer for both the text and the selected object.
        customerTf.getSearchButton().setOnMouseReleased(event ->
        {
            SelectCustomerPresenter selectCustomerPresenter = new SelectCustomerPresenter();
            selectCustomerPresenter.disableMultiselect();
            selectCustomerPresenter.setCustomersSelectedListener(customers ->
            {
                customerTf.setText(StringUtils.getPersonName(customers.get(0)));
                customerTf.setSelectedObject(customers.get(0));
                refresh();
            });
            selectCustomerPresenter.attachToView(parentContainer);
        });
        // Clearing sets the selected object to null, so the next refresh sends a null customerId.
        customerTf.getClearButton().setOnAction(event ->
        {
            customerTf.setSelectedObject(null);
            customerTf.setText("");
            refresh();
        });
        // Both ends default to today; refresh sends them only while checkBoxTo is selected.
        startDateRange.setDateTo(DateTimeUtil.calToLocalDate(new GregorianCalendar()));
        startDateRange.setDateFrom(DateTimeUtil.calToLocalDate(new GregorianCalendar()));
        // Any change to either date or to the checkbox re-queries immediately.
        startDateRange.setDateRangeListener(new HorizontalDateRangeInput.DateRangeListener()
        {
            @Override
            public void dateFromAction() { refresh(); }

            @Override
            public void dateToAction() { refresh(); }

            @Override
            public void checkBoxAction() { refresh(); }
        });
    }

    /**
     * Only the first column in the sort order counts. An empty sort order gives a null column, and
     * so CREATED_AT descending. Example: a table sorted by colFinish ascending gives FINISH with
     * ascending true.
     */
    private MembershipSortInfo getSortInfo()
    {
        ObservableList<TableColumn<MembershipHolder, ?>> sortOrder = parentContainer.getTable().getSortOrder();
        TableColumn<MembershipHolder, ?> column = null;
        boolean ascending = false;
        if (!sortOrder.isEmpty())
        {
            column = sortOrder.get(0);
            ascending = TableColumn.SortType.ASCENDING == column.getSortType();
        }
        return new MembershipSortInfo(getFields(column), ascending);
    }

    /**
     * Columns are matched by identity against the injected fields; null or any unlisted column
     * falls back to CREATED_AT.
     */
    private List<MembershipSortInfo.Field> getFields(TableColumn<MembershipHolder, ?> column)
    {
        if (column == colIdentifier)
        {
            return Collections.singletonList(MembershipSortInfo.Field.IDENTIFICATION);
        }
        if (column == colStart)
        {
            return Collections.singletonList(MembershipSortInfo.Field.START);
        }
        if (column == colFinish)
        {
            return Collections.singletonList(MembershipSortInfo.Field.FINISH);
        }
        if (column == colInitialFinish)
        {
            return Collections.singletonList(MembershipSortInfo.Field.INITIAL_FINISH);
        }
        if (column == colCustomer)
        {
            return Collections.singletonList(MembershipSortInfo.Field.CUSTOMER_NAME);
        }
        if (column == colNumber)
        {
            return Collections.singletonList(MembershipSortInfo.Field.NUMBER);
        }
        return Collections.singletonList(MembershipSortInfo.Field.CREATED_AT);
    }

    /**
     * Builds the query from the current control state, so it can be called from any listener
     * without arguments.
     */
    private void refresh()
    {
        Long startDateFrom, startDateTo;
        // The date bounds are sent only when checkBoxTo is selected; otherwise both are null.
        if (startDateRange.checkBoxTo.isSelected())
        {
            startDateFrom = startDateRange.getValueInMillisFrom();
            startDateTo = startDateRange.getValueInMillisTo();
        }
        else
        {
            startDateFrom = null;
            startDateTo = null;
        }
        String customerId;
        // A customer filter is sent only when a customer is selected and its guid is non-null; the
        // guid goes as its string form.
        if (customerTf.getSelectedObject() != null && customerTf.getSelectedObject().getGuid() != null)
        {
            customerId = customerTf.getSelectedObject().getGuid().toString();
        }
        else
        {
            customerId = null;
        }
        SearchMemberships search = new SearchMemberships(
            parentContainer.getSearchPresenter().getSearchString(),
            startDateFrom,
            startDateTo,
            customerId,
            parentContainer.getPageInfo(),
            getSortInfo());
        // The handler runs when the async search completes. Clearing first stops rows from the
        // previous query or page from mixing with the new ones, and the response's page info
        // updates the pager.
        search.asyncWithHandler(event ->
        {
            membershipHolders.clear();
            MembershipDtoResponse res = search.getValue();
            parentContainer.setPageInfo(res.getPageInfo());
            List<MembershipDto> memberships = res.getMemberships();
            for (MembershipDto membership : memberships)
            {
                MembershipHolder holder = new MembershipHolder();
                holder.setMembership(membership);
                membershipHolders.add(holder);
            }
        });
    }
}
