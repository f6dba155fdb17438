/*
 * Paged, searchable log of sent emails, optionally narrowed to one customer. Each refresh builds a
 * SearchSentMails request from three inputs: the current search text, the selected customer's guid
 * and the navigator's page info. It then replaces the table rows and writes the server's page info
 * back to the navigator. Refresh is triggered by the search field, page changes, choosing or
 * clearing a customer, and once at the end of initialization. A customer is chosen through a
 * single-select SelectCustomerPresenter attached over this view's container.
 */
package solutions.lunalabs.blagajna.base.nastavitve.nastavitvegeneral.mailsettings.maillog;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.Date;
import java.util.List;
import java.util.ResourceBundle;
import java.util.UUID;

import javafx.beans.property.ReadOnlyObjectWrapper;
import javafx.beans.property.SimpleStringProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;

import solutions.lunalabs.blagajna.base.customers.selectcustomer.CustomersSelectedListener;
import solutions.lunalabs.blagajna.base.customers.selectcustomer.SelectCustomerPresenter;
import solutions.lunalabs.blagajna.infrastructure.adapters.DateColumnCallback;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchSentMails;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.infrastructure.gui.Search.SearchHelper;
import solutions.lunalabs.hermes.common.gui.infrastructure.gui.Search.SearchPresenter;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalPageNavigatorInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextFieldSearchDtoButton;
import solutions.lunalabs.hermes.model.customer.simpledto.CustomerSimpleDto;
import solutions.lunalabs.hermes.model.mailing.SentMailDto;
import solutions.lunalabs.hermes.utils.BooleanUtils;
import solutions.lunalabs.hermes.utils.StringUtils;

public class MailLogPresenter extends CloseablePresenter
{
    @FXML private StackPane container;
    @FXML private StackPane searchContainer;

    @FXML private HorizontalTextFieldSearchDtoButton<CustomerSimpleDto> filterCustomer;

    @FXML private TableView<SentMailDto> tableMailLog;
    @FXML private TableColumn<SentMailDto, Date> colLogAttemptTime;
    @FXML private TableColumn<SentMailDto, String> colSender;
    @FXML private TableColumn<SentMailDto, String> colLogSuccess;
    @FXML private TableColumn<SentMailDto, String> colLogFailReason;
    @FXML private TableColumn<SentMailDto, String> colLogRecipient;
    @FXML private TableColumn<SentMailDto, String> colLogCustomer;
    @FXML private TableColumn<SentMailDto, String> colLogSubject;

    @FXML private HorizontalPageNavigatorInput pageNavigator;

    @FXML private JFXButton close;

    /**
     * refresh reads the search text from this presenter, so it is created first in
     * initializePresenter, before any refresh can run.
     */
    private SearchPresenter searchPresenter;
    /**
     * The one list bound to the table. refresh clears and refills it in place rather than
     * replacing it, so the table binding stays intact.
     */
    private ObservableList<SentMailDto> mailLogs;


    @Override
    public void initializePresenter(URL location, ResourceBundle resources)
    {
        // The callback ignores both of its arguments; refresh reads the search text back from the
        // presenter itself.
        searchPresenter = SearchHelper.createSearchField((searchString, searchOnServer) -> refresh(), 150d, 400d, 420d, true);
        searchPresenter.attachToView(searchContainer);

        DateColumnCallback<SentMailDto> dateTimeColumnCallbackPlannedVisit = new DateColumnCallback<SentMailDto>("dd.MM.yy HH:mm");
        colLogAttemptTime.setCellFactory(dateTimeColumnCallbackPlannedVisit);
        colLogAttemptTime.setCellValueFactory(cellData ->
        {
            // The attempt time is held as milliseconds and wrapped into a Date for the
            // date-formatting cell factory. A missing time gives the cell no value.
            Long time = cellData.getValue().getAttemptTime();
            if (time != null)
                return new ReadOnlyObjectWrapper<>(new Date(time));

            return null;
        });

        // The success label is looked up from the boolean that isTrue returns for the flag, so a
        // null flag is shown like false.
        colLogSuccess.setCellValueFactory(cellData ->
        {
            return new SimpleStringProperty(Lbl.forKey(BooleanUtils.isTrue(cellData.getValue().getSuccess())));
        });
        // The sender text is built by getSenderName, which merges the sender's name and email
        // address.
        colSender.setCellValueFactory(cellData ->
        {
            return new SimpleStringProperty(getSenderName(cellData.getValue()));
        });
        colLogFailReason.setCellValueFactory(cellData ->
        {
            return new SimpleStringProperty(cellData.getValue().getFailReason());
        });
        colLogRecipient.setCellValueFactory(cellData ->
        {
            return new SimpleStringProperty(cellData.getValue().getRecipient());
        });
        colLogCustomer.setCellValueFactory(cellData ->
        {
            return new SimpleStringProperty(cellData.getValue().getCustomerString());
        });
        colLogSubject.setCellValueFactory(cellData ->
        {
            return new SimpleStringProperty(cellData.getValue().getMessageSubject());
        });

        mailLogs = FXCollections.observableArrayList();
        tableMailLog.setItems(mailLogs);

        pageNavigator.setPageChangeListener(this::refresh);
        filterCustomer.getSearchButton().setOnAction(event -> {

            SelectCustomerPresenter selectCustomerPresenter = new SelectCustomerPresenter();
            // With multiselect disabled, the listener below only ever uses the first entry of the
            // list.
            selectCustomerPresenter.disableMultiselect();
            selectCustomerPresenter.setCustomersSelectedListener(new CustomersSelectedListener()
            {
                @Override
                public void selected(List<CustomerSimpleDto> selectedCustomers)
                {
                    // A null or empty selection clears the filter. Either way the log reloads, so
                    // the table always matches the current filter.
                    if (selectedCustomers != null && selectedCustomers.size() > 0)
                    {
                        filterCustomer.setSelectedObject(selectedCustomers.get(0));
                        // The field shows the person's name, while the selected DTO keeps the guid
                        // that getFilterCustomer sends.
                        filterCustomer.setText(StringUtils.getPersonName(selectedCustomers.get(0)));
                    } else
                    {
                        filterCustomer.clearSelection();
                    }
                    refresh();
                }
            });
            selectCustomerPresenter.attachToView(container);
        });

        // Clearing removes the customer filter and reloads the log at once.
        filterCustomer.getClearButton().setOnAction(event -> {
            filterCustomer.clearSelection();
            refresh();
        });

        // The initial load runs only after the table binding, columns and listeners are set up.
        refresh();
        setFocus(close);
    }

    /**
     * Combines the name and email: with both, name N and email E give "N (E)"; with only the
     * email, it gives E; with only the name, it gives N; with neither, it gives an empty string.
     */
    private String getSenderName(SentMailDto value)
    {
        String s = "";
        if (StringUtils.notEmpty(value.getSenderName()))
            s = value.getSenderName();

        if (StringUtils.notEmpty(value.getSenderEmail()))
        {
            if (s.isEmpty())
                return value.getSenderEmail();
            else
                return s + " (" + value.getSenderEmail() + ")";
        }
        else
            return s;
    }

    @Override
    public String getComponentReadableName()
    {
        return Lbl.forKey("mailLogUC");
    }


    private void refresh()
    {
        // The page requested is whatever the navigator currently holds, so a page change causes a
        // reload of that page.
        SearchSentMails search = new SearchSentMails(searchPresenter.getSearchString(), getFilterCustomer(), pageNavigator.getPageInfo());
        search.asyncWithHandler(event -> {
            mailLogs.clear();
            mailLogs.addAll(search.getValue().getSentMails());
            // The page info returned by the server is written back, so the navigator reflects the
            // result just received.
            pageNavigator.setPageInfo(search.getValue().getPageInfo());
        });
    }

    /**
     * Returns null when no customer is selected; otherwise it returns the guid of the selected
     * customer.
     */
    private UUID getFilterCustomer()
    {
        if (filterCustomer.getSelectedObject() != null)
            return filterCustomer.getSelectedObject().getGuid();
        return null;
    }

    @Override
    public void editClicked(ActionEvent actionEvent)
    {

    }

    @Override
    public Pane getContainer()
    {
        return container;
    }
}
