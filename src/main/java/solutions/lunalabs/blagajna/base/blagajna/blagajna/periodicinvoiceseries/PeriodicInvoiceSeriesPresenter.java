/*
 * Lists periodic invoice series in a paged, sortable table and opens an editor for them. A search
 * change and each closing of the editor reload from the first page, while a page change reloads
 * the current page. Each reload runs SearchPeriodicInvoiceSeries asynchronously with the search
 * text and page info, and its handler replaces the contents of seriesList, which backs the table.
 * A double-click on a row, or addNew, opens PeriodicInvoiceSeriesOverviewPresenter over the
 * container, and disableBatch opens the batch-disable view the same way.
 */
package solutions.lunalabs.blagajna.base.blagajna.blagajna.periodicinvoiceseries;

import com.jfoenix.controls.JFXCheckBox;

import java.net.URL;
import java.util.Date;
import java.util.ResourceBundle;

import javafx.beans.property.ReadOnlyObjectWrapper;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.collections.transformation.SortedList;
import javafx.concurrent.WorkerStateEvent;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.TableColumn;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.input.MouseEvent;

import solutions.lunalabs.blagajna.base.blagajna.blagajna.periodicinvoiceseries.disablebatchperiodicinvoices.DisableBatchPeriodicInvoicesPresenter;
import solutions.lunalabs.blagajna.base.blagajna.blagajna.periodicinvoiceseries.periodicinvoiceseriesoverview.PeriodicInvoiceSeriesOverviewPresenter;
import solutions.lunalabs.blagajna.infrastructure.adapters.DateColumnCallback;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchPeriodicInvoiceSeries;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.structures.LPresenter;
import solutions.lunalabs.hermes.common.gui.structures.common.ActionableDtoRowHolder;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.MainListContainer;
import solutions.lunalabs.hermes.model.pos.PeriodicInvoiceSeriesDto;
import solutions.lunalabs.hermes.transport.pos.PeriodicInvoiceDtoResponse;
import solutions.lunalabs.hermes.utils.BooleanUtils;

public class PeriodicInvoiceSeriesPresenter extends LPresenter {

  @FXML
  private MainListContainer<ActionableDtoRowHolder<PeriodicInvoiceSeriesDto>> container;

  @FXML private TableColumn<ActionableDtoRowHolder<PeriodicInvoiceSeriesDto>, Date> colStartDate;
  @FXML private TableColumn<ActionableDtoRowHolder<PeriodicInvoiceSeriesDto>, Date> colEndDate;
  @FXML private TableColumn<ActionableDtoRowHolder<PeriodicInvoiceSeriesDto>, String> colTransaction;
  @FXML private TableColumn<ActionableDtoRowHolder<PeriodicInvoiceSeriesDto>, String> colName;
  @FXML private TableColumn<ActionableDtoRowHolder<PeriodicInvoiceSeriesDto>, String> colCustomer;
  @FXML private TableColumn<ActionableDtoRowHolder<PeriodicInvoiceSeriesDto>, Integer> colInvoiceCount;
  @FXML private TableColumn<ActionableDtoRowHolder<PeriodicInvoiceSeriesDto>, String> colType;
  @FXML private TableColumn<ActionableDtoRowHolder<PeriodicInvoiceSeriesDto>, JFXCheckBox> colActive;


  private ObservableList<ActionableDtoRowHolder<PeriodicInvoiceSeriesDto>> seriesList;

  @Override
  public void initializePresenter(URL url, ResourceBundle resourceBundle) {
    // Any search change reloads from the first page, whether or not it asks for a server search,
    // because the result set is different.
    container.setSearchListener((newValue, searchOnServer) -> refresh());
    container.getNameLbl().setText(Lbl.forKey("periodicInvoiceSeriesPluralUC"));
    container.getBackButton().setOnMouseReleased(e -> closeView());
    // A page change keeps the current page number, unlike every other reload, which resets it.
    container.setPageChangedListener(() -> refresh(false));

    DateColumnCallback<ActionableDtoRowHolder<PeriodicInvoiceSeriesDto>> cbSeriesDate = new DateColumnCallback<>("dd. MM. yyyy");
    colStartDate.setCellFactory(cbSeriesDate);
    // Start and end times are millisecond Long values turned into Date for the date cell factory;
    // a missing time returns null instead of a wrapper, which leaves the cell without a value.
    colStartDate.setCellValueFactory(cellData -> {
      Long time = cellData.getValue().getEntity().getStartTime();
      if (time != null) {
        return new ReadOnlyObjectWrapper<>(new Date(time));
      }

      return null;
    });

    colEndDate.setCellFactory(cbSeriesDate);
    colEndDate.setCellValueFactory(cellData -> {
      Long time = cellData.getValue().getEntity().getEndTime();
      if (time != null) {
        return new ReadOnlyObjectWrapper<>(new Date(time));
      }

      return null;
    });

    colName.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getName()));
    colTransaction.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getTransactionNumber()));
    colCustomer.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getCustomerName()));
    colInvoiceCount.setCellValueFactory(cellData -> new ReadOnlyObjectWrapper<>(cellData.getValue().getEntity().getCount()));
    colType.setCellValueFactory(cellData -> new SimpleStringProperty(getType(cellData.getValue().getEntity().getReleaseAutomatically())));
    // The active column reads a "checkBox" property from the row holder, which refresh fills
    // through createCheckBoxRow.
    colActive.setCellValueFactory(new PropertyValueFactory<>("checkBox"));

    seriesList = FXCollections.observableArrayList();
    // The table shows a SortedList over seriesList whose comparator is bound to the table's own
    // sort order, so header clicks re-sort the rows while refresh only ever changes seriesList.
    SortedList<ActionableDtoRowHolder<PeriodicInvoiceSeriesDto>> sortedData = new SortedList<>(seriesList);
    sortedData.comparatorProperty().bind(container.getTable().comparatorProperty());
    container.getTable().setItems(sortedData);

    container.getTable().setOnMousePressed(event -> {
      // Only a primary-button double press opens the editor; the row comes from the current
      // selection rather than from the clicked cell, and nothing opens when no row is selected.
      if (event.isPrimaryButtonDown() && event.getClickCount() == 2) {
        ActionableDtoRowHolder<PeriodicInvoiceSeriesDto> selectedRow = container.getTable().getSelectionModel().getSelectedItem();
        PeriodicInvoiceSeriesDto selectedItem = selectedRow != null ? selectedRow.getEntity() : null;
        if (selectedItem != null) {
          showEditView(selectedItem);
        }
      }
    });

    refresh();
    setFocus(container.getSearchPresenter().getIskanjeField());
  }

  private String getType(final Boolean autoGenerated) {
    // A flag that passes isTrue is labeled automatic, and any other value is labeled manual.
    if (BooleanUtils.isTrue(autoGenerated)) {
      return Lbl.forKey("automatic");
    }
    return Lbl.forKey("manual");
  }

  @Override
  public String getComponentReadableName() {
    return Lbl.forKey("periodicInvoiceSeriesPluralUC");
  }

  public void addNew(final ActionEvent actionEvent) {
    showEditView(null);
  }

  private void showEditView(final PeriodicInvoiceSeriesDto series) {
    PeriodicInvoiceSeriesOverviewPresenter overviewPresenter = new PeriodicInvoiceSeriesOverviewPresenter();
    // no series means a new one is being created
    overviewPresenter.setPeriodicInvoiceSeries(series != null ? series.getGuid() : null);
    // Closing the editor reloads from the first page, so a new or changed series appears in the
    // list.
    overviewPresenter.setAfterCloseListener(e -> refresh());
    overviewPresenter.attachToView(container);
  }

  private void refresh() {
    refresh(true);
  }

  private void refresh(final boolean firstPage) {
    if (firstPage) {
      // The reset has to come before getPageInfo is read below, so the request asks for the first
      // page.
      container.resetPageNumber();
    }

    SearchPeriodicInvoiceSeries searchSeries = new SearchPeriodicInvoiceSeries(container.getSearchPresenter().getSearchString(), container.getPageInfo());
    // This handler runs once the search has finished; it clears seriesList before refilling it, so
    // a response with a null list leaves the table empty.
    searchSeries.asyncWithHandler(event -> {
      PeriodicInvoiceDtoResponse response = searchSeries.getValue();
      seriesList.clear();
      if (response.getPeriodicInvoiceSeriesList() != null) {
        for (PeriodicInvoiceSeriesDto series : response.getPeriodicInvoiceSeriesList()) {
          JFXCheckBox checkBox = new JFXCheckBox();
          // The box is disabled so that it only shows the active flag and cannot be toggled from
          // the table.
          checkBox.setDisable(true);
          checkBox.setSelected(BooleanUtils.isTrue(series.getActive()));
          seriesList.add(ActionableDtoRowHolder.createCheckBoxRow(series, checkBox));
        }
      }

      // The response's page info replaces the container's, and the next refresh(false) builds its
      // request from it.
      container.setPageInfo(response.getPageInfo());
    });
  }

  @FXML
  private void disableBatch(final ActionEvent actionEvent) {
    // The batch-disable view is attached to the same container, but no close listener is set, so
    // the list is not reloaded when that view closes.
    DisableBatchPeriodicInvoicesPresenter presenter = new DisableBatchPeriodicInvoicesPresenter();
    presenter.attachToView(container);
  }
}
