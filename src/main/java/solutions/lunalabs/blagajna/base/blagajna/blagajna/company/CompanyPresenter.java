/*
 * Shows a searchable table of customer companies, capped at the first page of 200 results.
 * Double-clicking a row hands that company to an optional listener, and a per-row button or the
 * add action opens an edit view. initialize creates the search field and loads the table; each new
 * search and each save calls refresh, which rebuilds the row holders from the server response
 * inside the async handler. After an add or edit, the company is fetched again by guid and passed
 * to the listener. setParentContainer must be called before any edit view opens, because the view
 * attaches to that pane.
 */
package solutions.lunalabs.blagajna.base.blagajna.blagajna.company;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.UUID;

import javafx.beans.property.SimpleStringProperty;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;

import solutions.lunalabs.blagajna.base.blagajna.blagajna.company.edit.EditCompanyPresenter;
import solutions.lunalabs.blagajna.base.customers.selectcustomer.CompanySelectedListener;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetCompany;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchSimpleCompany;
import solutions.lunalabs.blagajna.util.Dozer;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.infrastructure.gui.Search.SearchHelper;
import solutions.lunalabs.hermes.common.gui.infrastructure.gui.Search.SearchPresenter;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.ActionListener;
import solutions.lunalabs.hermes.common.gui.structures.BasicPresenter;
import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.model.company.CompanyDto;
import solutions.lunalabs.hermes.model.company.simpledto.CompanySuperSimpleDto;
import solutions.lunalabs.hermes.transport.company.CompanyDtoResponse;

@Deprecated
public class CompanyPresenter extends BasicPresenter {

    @FXML
    private StackPane searchContainer;

    @FXML
    public TableView<CompanyHolder> tableCompany;
    @FXML
    private TableColumn<CompanyHolder, String> colIme;
    @FXML
    private TableColumn<CompanyHolder, String> colNaslov;
    @FXML
    private TableColumn<CompanyHolder, JFXButton> colUredi;
    @FXML
    private JFXButton dodaj;
    private List<CompanyHolder> companyHolders;
    private CompanySelectedListener companySelectedListener;
    private Pane parentContainer;
    private SearchPresenter searchPresenter;

    /**
     * Called to initialize a controller after its root element has been
     * completely processed.
     *
     * @param location  The location used to resolve relative paths for the root object, or
     *                  <tt>null</tt> if the location is not known.
     * @param resources The resources used to localize the root object, or <tt>null</tt> if
     *                  the root object was not localized.
     */
    public void initialize(URL location, ResourceBundle resources) {
        tableCompany.setEditable(true);
        // The callback ignores its arguments because refresh reads the current text from
        // searchPresenter itself; searches typed by the user show the loader.
        searchPresenter = SearchHelper.createSearchField((searchString, searchOnServer) ->
                refresh(true), 350d, 400d, 400d, true);

        // The list must exist and searchPresenter must be assigned before the first refresh, since
        // its handler clears the list and the request reads the search string; the first load runs
        // without a loader.
        companyHolders = new ArrayList<>();
        refresh(false);
        searchPresenter.attachToView(searchContainer, false);

        // Each holder gets its company before it is added to the table, so getCompany is not null
        // here.
        colIme.setCellValueFactory((cellData) -> new SimpleStringProperty(cellData.getValue().getCompany().getFirstName()));
        colNaslov.setCellValueFactory((cellData) -> new SimpleStringProperty(cellData.getValue().getCompany().getCity()));

        // PropertyValueFactory finds getBttn by reflection on the name "bttn", so renaming that
        // getter would leave this column empty.
        colUredi.setCellValueFactory(new PropertyValueFactory<>("bttn"));

        // Double click on a row selects the company
        tableCompany.setOnMousePressed((event) -> {
            // Reacts only to a primary-button double click; clicking an empty area can leave the
            // selection null, which is checked before use.
            if (event.isPrimaryButtonDown()) {
                if (event.getClickCount() == 2) {
                    CompanyHolder selectedItem = tableCompany.getSelectionModel().getSelectedItem();
                    if (companySelectedListener != null && selectedItem != null) {
                        // The summary DTO is converted with Dozer.mapSimple before being handed to
                        // the listener.
                        companySelectedListener.companySelected(Dozer.mapSimple(selectedItem.getCompany()));
                    }
                }
            }
        });
    }

    /**
     * With a null guid, as from addCompany, edited calls companyChanged(null), which only
     * refreshes, while added takes the guid from the saved entity.
     */
    public void showEditView(UUID companyGuid) {
        EditCompanyPresenter editCompanyPresenter = new EditCompanyPresenter();
        editCompanyPresenter.setCompany(companyGuid);
        editCompanyPresenter.setActionListener(new ActionListener<CompanyDto>() {
            @Override
            public void edited() {
                companyChanged(companyGuid);
            }

            @Override
            public void added(CompanyDto entity) {
                companyChanged(entity.getGuid());
            }
        });
        editCompanyPresenter.attachToView(parentContainer);
    }

    /**
     * A null guid skips the fetch. refresh starts at once and does not wait for the fetch, so the
     * table reload and the listener call finish in no fixed order.
     */
    private void companyChanged(UUID companyGuid) {
        if (companyGuid != null) {
            GetCompany getCompany = new GetCompany(companyGuid.toString());
            getCompany.asyncWithHandler((event) -> {
                // The listener is notified only when the response actually holds a company.
                if (getCompany.getValue().getCompany() != null && companySelectedListener != null) {
                    companySelectedListener.companySelected(Dozer.map(getCompany.getValue().getCompany()));
                }
            });
        }
        refresh(true);
    }

    public void setParentContainer(Pane parentContainer) {
        this.parentContainer = parentContainer;
    }

    public void setCompanySelectedListener(CompanySelectedListener companySelectedListener) {
        this.companySelectedListener = companySelectedListener;
    }

    @Override
    public String getDocumentationKeyGuid() {
        return "1cf8d27a-74bc-4c29-b661-3364107694f4";
    }

    /**
     * Opens the edit view with no company guid, so the new company's guid arrives later through
     * the added callback.
     */
    public void addCompany(ActionEvent actionEvent) {
        showEditView(null);
    }

    private void refresh(boolean showLoader) {
        // Only the first page of 200 matches is requested, so any matches beyond that are not
        // shown.
        SearchSimpleCompany searchCompanies = new SearchSimpleCompany(searchPresenter.getSearchString(), PageInfo.firstPage(200), "customer", true, null);
        searchCompanies.setShowLoader(showLoader);
        searchCompanies.asyncWithHandler((event -> {
            // The list is cleared inside the handler, so each completed search rebuilds the rows
            // from scratch instead of appending to older results.
            companyHolders.clear();
            CompanyDtoResponse cr = searchCompanies.getValue();
            List<CompanySuperSimpleDto> companies = cr.getSimpleCompanies();

            for (CompanySuperSimpleDto company : companies) {
                // ch is captured by the button action, which reads the company at click time, so
                // setting it after the handler is attached still opens the right one.
                final CompanyHolder ch = new CompanyHolder();
                ch.setBttn(Components.buttonEditUser());
                ch.getBttn().setOnAction((actionEvent) -> {
                    showEditView(ch.getCompany().getGuid());
                });
                ch.setCompany(company);
                companyHolders.add(ch);
            }
            // The items are cleared before the new rows are added, so reloads do not duplicate
            // rows.
            tableCompany.getItems().clear();
            tableCompany.getItems().addAll(companyHolders);
        }));
    }
}
