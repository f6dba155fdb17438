/*
 * Shows a searchable table of customers and lets the user pick one or open the customer editor.
 * Every search or edit reloads the rows through refresh, which builds one ClanHolder per result
 * with an edit button wired back to showEditClanView. Double-clicking a row, or saving in the
 * editor, fetches the full customer record asynchronously and hands it to the
 * ClanSelectedListener. The optional parent container, set before attaching, hosts the editor and
 * is what getContainer returns.
 */
package solutions.lunalabs.blagajna.base.blagajna.blagajna.clan;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javafx.beans.property.SimpleStringProperty;
import javafx.concurrent.WorkerStateEvent;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.Label;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;

import solutions.lunalabs.blagajna.base.customers.editcustomer.EditCustomerPresenter;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetCustomerDto;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchCustomers;
import solutions.lunalabs.blagajna.infrastructure.util.GroupSettingsHelper;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.infrastructure.gui.Search.SearchHelper;
import solutions.lunalabs.hermes.common.gui.infrastructure.gui.Search.SearchPresenter;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.ActionListener;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.model.customer.simpledto.CustomerSimpleDto;
import solutions.lunalabs.hermes.transport.customer.CustomerDtoResponse;

@Deprecated
public class ClanPresenter extends CloseablePresenter {

    public AnchorPane addContainer;
    @FXML
    private VBox vbox;
    @FXML
    private AnchorPane closeContainer;
    @FXML
    private Label title;
    /**
     * Rows rebuilt on each refresh and then copied into the table.
     */
    private List<ClanHolder> clanHolders;
    private ClanSelectedListener clanSelectedListener;

    @FXML
    private StackPane searchContainer;

    @FXML
    private TableColumn<ClanHolder, String> colSeq;
    @FXML
    private TableColumn<ClanHolder, String> colIme;
    @FXML
    private TableColumn<ClanHolder, String> colPriimek;
    @FXML
    private TableColumn<ClanHolder, String> colNaslov;
    @FXML
    private TableColumn<ClanHolder, JFXButton> colUredi;
    @FXML
    public TableView<ClanHolder> tableClan;
    @FXML
    private AnchorPane container;

    @FXML
    private JFXButton dodaj;

    /**
     * When set, it hosts the customer editor and replaces container as this view's container.
     */
    private Pane parentContainer;
    private SearchPresenter searchPresenter;
    private EditCustomerPresenter editCustomerPresenter;

    public void setParentContainer(Pane parentContainer) {
        this.parentContainer = parentContainer;
    }

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {

        tableClan.setEditable(true);

        // The search callback ignores its arguments because refresh reads the current text back
        // from searchPresenter. For that reason searchPresenter must exist before the first
        // refresh call below.
        searchPresenter = SearchHelper.createSearchField((searchString, searchOnServer) -> refresh(true), 350d, 400d, 400d, true);
        clanHolders = new ArrayList<>();

        // The initial load runs without the loader overlay; later searches and edits show it.
        refresh(false);
        searchPresenter.attachToView(searchContainer, false);

        // String concatenation turns the sequence number into text for this string column.
        colSeq.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getCustomer().getSequenceNo() + ""));
        colIme.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getCustomer().getFirstName()));
        colPriimek.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getCustomer().getLastName()));
        colNaslov.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getCustomer().getCity()));
        // Reads the button through ClanHolder.getBttn, so the property name must keep matching
        // that getter.
        colUredi.setCellValueFactory(new PropertyValueFactory<>("bttn"));

        tableClan.setOnMousePressed((MouseEvent event) -> {

            // Only a primary-button double-click selects; if there is no listener or no selected
            // row, the click does nothing.
            if (event.isPrimaryButtonDown() && event.getClickCount() == 2) {
                ClanHolder selectedItem = tableClan.getSelectionModel().getSelectedItem();
                if (clanSelectedListener != null && selectedItem != null) {
                    // The row holds only a summary, so the full customer is loaded by guid first,
                    // and only then is the listener called and the view closed.
                    GetCustomerDto getCustomer = new GetCustomerDto(selectedItem.getCustomer().getGuid().toString());
                    getCustomer.asyncWithHandler((WorkerStateEvent event2) -> {
                        clanSelectedListener.clanSelected(getCustomer.getValue().getCustomer());
                        closeView(null);
                    });
                }
            }

        });

        // Removing the button unconditionally and re-adding it below leaves exactly one copy when
        // editing is allowed.
        addContainer.getChildren().remove(dodaj);

        // the add button is shown only when the group settings allow editing customers
        GroupSettingsHelper groupSettingsHelper = new GroupSettingsHelper();

        if (groupSettingsHelper.getAvtEditCustomer()) {
            addContainer.getChildren().add(dodaj);
        }

        // Title and close bar are hidden by default; setTitle puts the title back at the top.
        vbox.getChildren().remove(title);
        vbox.getChildren().remove(closeContainer);

        setFocus(searchContainer);
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("customersUC");
    }

    @Override
    public void editClicked(ActionEvent actionEvent) {
    }

    /**
     * Turns the view into a pure picker with no edit column and no add area. It touches injected
     * nodes, so it must run after the FXML is loaded.
     */
    public void setSelectableOnly() {
        tableClan.getColumns().remove(colUredi);
        vbox.getChildren().remove(addContainer);
    }


    /**
     * Opens the editor for the given customer inside parentContainer. Both callbacks go through
     * customerChanged: edited passes the customer given here, while added passes the one the
     * editor reports.
     */
    public void showEditClanView(CustomerSimpleDto customer) {

        editCustomerPresenter = new EditCustomerPresenter();
        editCustomerPresenter.setActionListener(new ActionListener<CustomerSimpleDto>() {
            @Override
            public void edited() {
                customerChanged(customer);

            }

            @Override
            public void added(CustomerSimpleDto customer) {
                customerChanged(customer);
            }
        });

        // Only the guid is handed to the editor, not the summary object.
        editCustomerPresenter.setCustomer(customer.getGuid());

        editCustomerPresenter.attachToView(parentContainer);
    }

    /**
     * When the customer has a guid, the full record is fetched and sent to the listener
     * asynchronously. The table is reloaded with the loader shown whether or not a guid was
     * present.
     */
    private void customerChanged(CustomerSimpleDto customer) {
        if (customer != null && customer.getGuid() != null) {
            GetCustomerDto getCustomer = new GetCustomerDto(customer.getGuid().toString());
            getCustomer.asyncWithHandler((WorkerStateEvent event) -> {
                if (clanSelectedListener != null) {
                    clanSelectedListener.clanSelected(getCustomer.getValue().getCustomer());
                }
            });
        }

        refresh(true);
    }

    @Override
    public Pane getContainer() {
        // A supplied parent container takes precedence over this view's own pane.
        if (parentContainer != null)
            return parentContainer;

        return container;
    }

    public void setClanSelectedListener(ClanSelectedListener clanSelectedListener) {
        this.clanSelectedListener = clanSelectedListener;
    }

    public void addClan(ActionEvent actionEvent) {
        // A blank customer goes to the editor; its added callback later reports the created
        // customer.
        showEditClanView(new CustomerSimpleDto());
    }

    private void refresh(boolean showLoader) {

        // Only the first page of 200 matches is requested, so customers beyond that never appear
        // in the table.
        SearchCustomers searchCustomers = new SearchCustomers(searchPresenter.getSearchString(), PageInfo.firstPage(200));
        searchCustomers.setShowLoader(showLoader);
        searchCustomers.asyncWithHandler((WorkerStateEvent event) -> {
            // The holder list is cleared only once the response arrives, so the old rows stay
            // visible while the search runs.
            clanHolders.clear();
            CustomerDtoResponse mr = searchCustomers.getValue();

            for (CustomerSimpleDto customer : mr.getCustomers()) {
                addCustomerToTable(customer);
            }

            tableClan.getItems().clear();
            tableClan.getItems().addAll(clanHolders);
        });

    }

    private void addCustomerToTable(CustomerSimpleDto customer) {
        ClanHolder ch = new ClanHolder();
        ch.setBttn(Components.buttonEditUser());
        // The handler reads the customer from the holder at click time, so setting it on the next
        // line is enough for the button to act on this row.
        ch.getBttn().setOnAction(event -> {
            showEditClanView(ch.getCustomer());
        });

        ch.setCustomer(customer);

        clanHolders.add(ch);
    }


    public void setContainerClass(String styleClass) {
        container.getStyleClass().add(styleClass);
    }

    /**
     * Inserting at index 0 places the title above every other child of the box.
     */
    public void setTitle(String titleText) {
        title.setText(titleText);
        vbox.getChildren().add(0, title);
    }

}
