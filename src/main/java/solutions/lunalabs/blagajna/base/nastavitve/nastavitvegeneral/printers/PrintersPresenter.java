/*
 * Lists printers on a settings screen and opens an edit view to add or change one.
 * initializePresenter builds the search field and binds the table to a sorted, filtered view of a
 * backing list, so it must run before refresh. refresh fetches printers asynchronously and
 * rebuilds the rows. Row clicks, per-row edit buttons and the add button all open the edit view,
 * whose listener calls refresh again after any add or edit.
 */
package solutions.lunalabs.blagajna.base.nastavitve.nastavitvegeneral.printers;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.List;
import java.util.ResourceBundle;
import java.util.UUID;

import javafx.beans.property.SimpleStringProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.collections.transformation.FilteredList;
import javafx.collections.transformation.SortedList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.TableColumn;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.layout.StackPane;

import solutions.lunalabs.blagajna.base.nastavitve.AbstractSettingsPresenter;
import solutions.lunalabs.blagajna.base.nastavitve.nastavitvegeneral.printers.editprinter.EditPrinterPresenter;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchPrinters;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.infrastructure.gui.Search.SearchHelper;
import solutions.lunalabs.hermes.common.gui.infrastructure.gui.Search.SearchPresenter;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.ActionListener;
import solutions.lunalabs.hermes.common.gui.structures.common.ActionableDtoRowHolder;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.RowClickableTableView;
import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.model.base.PrinterDto;

/**
 * Presenter for the managing printers part of settings.
 */
public class PrintersPresenter extends AbstractSettingsPresenter {

  @FXML
  private StackPane                                                           searchContainer;
  @FXML
  private RowClickableTableView<ActionableDtoRowHolder<PrinterDto>>          tablePrinters;
  @FXML
  private TableColumn<ActionableDtoRowHolder<PrinterDto>, String>            colName;
  @FXML
  private TableColumn<ActionableDtoRowHolder<PrinterDto>, String>            colType;
  @FXML
  private TableColumn<ActionableDtoRowHolder<PrinterDto>, String>            colActive;
  @FXML
  private TableColumn<ActionableDtoRowHolder<PrinterDto>, JFXButton>         colEdit;
  @FXML
  private JFXButton                                                           addButton;

  /**
   * Backing list for the table, emptied and refilled on each refresh; the table only sees it
   * through the filtered and sorted wrappers.
   */
  private ObservableList<ActionableDtoRowHolder<PrinterDto>>                 instancePrinterss;
  /**
   * The predicate here always passes, so every fetched printer is shown; narrowing by the search
   * text happens in the SearchPrinters query, not in this list.
   */
  private FilteredList<ActionableDtoRowHolder<PrinterDto>>                   instancePrinterssFilteredData;

  private SearchPresenter                                                     searchPresenter;

  @Override
  public void initializePresenter(URL location, final ResourceBundle resources) {
    // The callback ignores its arguments and reruns refresh, which reads the current search string
    // back from searchPresenter.
    searchPresenter = SearchHelper.createSearchField(
          (searchString, searchOnServer) -> refresh(),
          Double.valueOf(350), Double.valueOf(400), Double.valueOf(400), Boolean.valueOf(true));
    searchPresenter.attachToView(searchContainer, false);

    colName.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getName()));

    // A printer with no type shows an empty cell; otherwise the cell shows the enum constant name.
    colType.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getType() != null ? cellData.getValue().getEntity().getType().name() : ""));


    // PropertyValueFactory resolves these by reflection on the row holder, looking for a checkBox
    // and a button property or getter; renaming those members breaks the columns silently.
    colActive.setCellValueFactory(new PropertyValueFactory<>("checkBox"));
    colEdit.setCellValueFactory(new PropertyValueFactory<>("button"));

    // Build the model
    instancePrinterss = FXCollections.observableArrayList();

    // Wrap the ObservableList in a FilteredList (initially display all data)
    instancePrinterssFilteredData = new FilteredList<>(instancePrinterss, p -> true);

    // Wrap the FilteredList in a SortedList.
    final SortedList<ActionableDtoRowHolder<PrinterDto>> sortedPrinters = new SortedList<>(instancePrinterssFilteredData);

    // Bind the SortedList comparator to the TableView comparator.
    sortedPrinters.comparatorProperty().bind(tablePrinters.comparatorProperty());

    // Add sorted (and filtered) data to the table.
    tablePrinters.setItems(sortedPrinters);

    // A row click and the row's edit button both open the same printer by guid.
    tablePrinters.setRowClickListener(item -> openEditView(item.getEntity().getGuid()));

    // Runs last, after the table is bound, so the first results land in the wrapped list.
    refresh();
    setFocus(addButton);
  }

  protected void refresh() {
    // Built fresh on each call from the current search text, with PageInfo.firstPage(1000) as its
    // paging.
    final SearchPrinters search = new SearchPrinters(searchPresenter.getSearchString(), PageInfo.firstPage(1000));
    // The handler runs after the asynchronous fetch completes; it replaces the rows and then
    // returns focus to the search field.
    search.asyncWithHandler((event) -> {
      refreshPrintersTable(search.getValue().getPrinters());
      setFocus(searchPresenter.getIskanjeField());
    });
  }

  private void refreshPrintersTable(List<PrinterDto> printers) {
    // Clearing first keeps rows from piling up across refreshes.
    instancePrinterss.clear();
    for (PrinterDto printer : printers) {
      // Each row gets its own button whose action captures that row's printer guid.
      final JFXButton edit = Components.buttonEditUser();
      edit.setOnAction((event) -> openEditView(printer.getGuid()));
      instancePrinterss.add(ActionableDtoRowHolder.create(printer, edit));
    }
  }

  /**
   * A null guid, as passed by addPrinter, asks the edit view for a new printer instead of an
   * existing one.
   */
  private void openEditView(UUID guid) {
    final EditPrinterPresenter editPresenter = new EditPrinterPresenter();
    editPresenter.setPrinter(guid);
    editPresenter.attachToView(this.getContainer());
    // Both callbacks just reload the whole list rather than patching one row.
    editPresenter.setActionListener(new ActionListener<PrinterDto>() {
      @Override
      public void added(PrinterDto element) {
        PrintersPresenter.this.refresh();
      }

      @Override
      public void edited() {
        PrintersPresenter.this.refresh();
      }
    });
  }

  public void addPrinter(ActionEvent actionEvent) {
    openEditView(null);
  }

  @Override
  public String getComponentReadableName() {
    return Lbl.forKey("printersUC");
  }

}
