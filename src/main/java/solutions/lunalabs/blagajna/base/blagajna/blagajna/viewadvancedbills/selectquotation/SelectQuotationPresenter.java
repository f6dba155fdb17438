/*
 * Shows a searchable, sortable table of quotations and lets the user pick one or ask for a new
 * bill. Each change in the search field calls refresh, which fetches matching quotations in the
 * background and replaces the table's base list through setQuotations. Picking a row, by
 * double-click or by the confirm action, fetches the full quotation by its guid, hands it to the
 * listener and closes the view. The table reads from a sorted view over a filtered view over one
 * observable list, so every reload only has to touch that list.
 */
package solutions.lunalabs.blagajna.base.blagajna.blagajna.viewadvancedbills.selectquotation;

import java.net.URL;
import java.util.List;
import java.util.ResourceBundle;

import javafx.beans.property.SimpleStringProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.collections.transformation.FilteredList;
import javafx.collections.transformation.SortedList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.Button;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;

import solutions.lunalabs.blagajna.base.blagajna.blagajna.viewadvancedbills.QuotationHolder;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetAvailableQuotations;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetQuotation;
import solutions.lunalabs.blagajna.util.DateTimeUtil;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.infrastructure.gui.Search.SearchHelper;
import solutions.lunalabs.hermes.common.gui.infrastructure.gui.Search.SearchPresenter;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.model.pos.simpledto.QuotationSimpleDto;
import solutions.lunalabs.hermes.transport.pos.QuotationDtoResponse;

public class SelectQuotationPresenter extends CloseablePresenter {

  @FXML
  private StackPane parentContainer;
  @FXML
  private StackPane searchContainer;

  @FXML
  private TableView<QuotationHolder> tableQuotations;

  @FXML
  private TableColumn<QuotationHolder, String> colDatumZakljucka;
  @FXML
  private TableColumn<QuotationHolder, String> colQuotationNumber;
  @FXML
  private TableColumn<QuotationHolder, String> colUserFinished;
  @FXML
  private TableColumn<QuotationHolder, String> colCompany;
  @FXML
  private TableColumn<QuotationHolder, String> colCustomer;

  @FXML
  private Button closeBtn;

  private SearchPresenter searchPresenter;

  private QuotationSelectedListener quotationSelectedListener;

  private ObservableList<QuotationHolder> quotations;
  private FilteredList<QuotationHolder> filteredData;

  @Override
  public void initializePresenter(URL location, ResourceBundle resources) {
    // The search callback ignores both of its arguments, so every search change triggers a new
    // server query with the current search string.
    searchPresenter = SearchHelper.createSearchField((s, aBoolean) -> refresh(), true);
    searchPresenter.attachToView(searchContainer, false);

    // The end time is turned into text here, so sorting by this column compares the formatted
    // strings, not the timestamps.
    colDatumZakljucka.setCellValueFactory(cellData -> new SimpleStringProperty(
        DateTimeUtil.formatTimestamp(cellData.getValue().getQuotation().getEndtime())));

    colQuotationNumber.setCellValueFactory(cellData -> new SimpleStringProperty(
        cellData.getValue().getQuotation().getQuotationNumber()
    ));
    colUserFinished.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getQuotation().getUserFinisherString()));
    colCompany.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getQuotation().getCompanyString()));
    colCustomer.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getQuotation().getCustomerString()));

    // Only a primary-button double press acts. It closes the view at once and then starts the full
    // fetch.
    tableQuotations.setOnMousePressed(event -> {
      if (event.isPrimaryButtonDown() && event.getClickCount() == 2) {
        QuotationHolder selectedItem = tableQuotations.getSelectionModel().getSelectedItem();
        if (selectedItem != null) {
          closeView(null);
          eventSelected(selectedItem.getQuotation());
        }
      }
    });

    // This list is the single source of rows. The filtered and sorted views wrap it, so callers
    // must change this list and never the table's items.
    quotations = FXCollections.observableArrayList();
    // The predicate accepts every row, so the filtered view passes everything through until
    // another predicate is set.
    filteredData = new FilteredList<>(quotations, userDTO1 -> true);
    SortedList<QuotationHolder> sortedData = new SortedList<>(filteredData);
    // Binding to the table's comparator lets column-header clicks reorder the sorted view without
    // changing the order of the base list.
    sortedData.comparatorProperty().bind(tableQuotations.comparatorProperty());
    tableQuotations.setItems(sortedData);

    // Gives the search field focus so the user can start typing a query straight away.
    setFocus(searchPresenter.getIskanjeField());
  }

  public void setQuotationSelectedListener(QuotationSelectedListener quotationSelectedListener) {
    this.quotationSelectedListener = quotationSelectedListener;
  }

  /**
   * Does nothing when no row is selected. Otherwise the view stays open until the fetch started by
   * eventSelected finishes.
   */
  public void confirmQuotation(ActionEvent actionEvent) {
    QuotationHolder selectedItem = tableQuotations.getSelectionModel().getSelectedItem();
    if (selectedItem != null) {
      eventSelected(selectedItem.getQuotation());
    }

  }

  /**
   * The simple DTO in the table lacks the full quotation, so it is reloaded by guid string in the
   * background. The handler then passes the loaded quotation to the listener, if one is set, and
   * closes the view either way.
   */
  private void eventSelected(QuotationSimpleDto quotation) {

    final GetQuotation getQuotation = new GetQuotation(quotation.getGuid().toString());
    getQuotation.asyncWithHandler(event -> {
      if (quotationSelectedListener != null)
        quotationSelectedListener.quotationSelected(getQuotation.getValue().getQuotation());
      closeView(null);

    });

  }

  /**
   * Closes the view even when no listener is set, so the request is then simply dropped.
   */
  public void newBill(ActionEvent actionEvent) {
    if (quotationSelectedListener != null)
      quotationSelectedListener.createNewBill();
    closeView(null);
  }

  /**
   * Replaces the whole contents rather than merging with them. An empty list clears the table, and
   * each row gets its own new holder wrapping the DTO.
   */
  public void setQuotations(List<QuotationSimpleDto> qs) {
    quotations.clear();

    for (QuotationSimpleDto q : qs) {
      QuotationHolder qh = new QuotationHolder();
      qh.setQuotation(q);
      quotations.add(qh);
    }
  }

  /**
   * Runs asynchronously, so results arrive later through the handler. A slower earlier query can
   * finish after a newer one.
   */
  private void refresh() {

    final GetAvailableQuotations searchQuotations
        = new GetAvailableQuotations(searchPresenter.getSearchString());
    searchQuotations.asyncWithHandler(event -> {
      // When the response has no quotation list, the rows from the previous query stay on screen.
      if (searchQuotations.getValue().getQuotations() != null)
        setQuotations(searchQuotations.getValue().getQuotations());
    });
  }

  @Override
  public void editClicked(ActionEvent actionEvent) {

  }

  @Override
  public Pane getContainer() {
    return parentContainer;
  }

  @Override
  public String getComponentReadableName() {
    // The title comes from the label bundle under the key selectQuotationPromptUC.
    return Lbl.forKey("selectQuotationPromptUC");
  }
}
