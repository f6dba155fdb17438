/*
 * Lists vacation applications fetched as unhandled, and opens a decision view when a row is
 * double-clicked. refresh loads the data asynchronously and replaces the rows in the backing
 * observable list. That list is wrapped in a FilteredList that accepts every row, then in a
 * SortedList that follows the table's sort order. When the decision view closes, refresh runs
 * again, so the table is reloaded after each decision. initializePresenter builds the lists before
 * its first refresh call, because the async handler writes into vacationApplications.
 */
package solutions.lunalabs.blagajna.base.employees.workleaves.unhandledvacationapplications;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.Date;
import java.util.ResourceBundle;

import javafx.beans.property.ReadOnlyObjectWrapper;
import javafx.beans.property.SimpleStringProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.collections.transformation.FilteredList;
import javafx.collections.transformation.SortedList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;

import solutions.lunalabs.blagajna.base.employees.workleaves.decidevacationapplication.DecideVacationApplicationPresenter;
import solutions.lunalabs.blagajna.infrastructure.adapters.DateColumnCallback;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetUnhandledVacationApplications;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.common.ActionableDtoRowHolder;
import solutions.lunalabs.hermes.model.employee.VacationApplicationDto;
import solutions.lunalabs.hermes.transport.employee.WorkTimeDtoResponse;
import solutions.lunalabs.hermes.utils.StringUtils;

public class UnhandledVacationApplicationsPresenter extends CloseablePresenter {

  @FXML
  private JFXButton close;

  @FXML
  private StackPane container;

  @FXML
  private TableView<ActionableDtoRowHolder<VacationApplicationDto>> tableApplications;

  @FXML
  private TableColumn<ActionableDtoRowHolder<VacationApplicationDto>, Date> colRequested;

  @FXML
  private TableColumn<ActionableDtoRowHolder<VacationApplicationDto>, String> colEmployee;

  @FXML
  private TableColumn<ActionableDtoRowHolder<VacationApplicationDto>, Date> colStartTime;

  @FXML
  private TableColumn<ActionableDtoRowHolder<VacationApplicationDto>, Date> colEndTime;

  /**
   * Backing list that refresh clears and refills; the table only sees it through the filtered and
   * sorted wrappers.
   */
  private ObservableList<ActionableDtoRowHolder<VacationApplicationDto>> vacationApplications;

  private FilteredList<ActionableDtoRowHolder<VacationApplicationDto>>
      vacationApplicationsFilteredData;

  @Override
  public void initializePresenter(final URL location, final ResourceBundle resources) {

    // The requested column uses the callback's default format, while the start and end columns
    // share one that shows only day, month and year.
    final DateColumnCallback<ActionableDtoRowHolder<VacationApplicationDto>>
        dateColumnCallback = new DateColumnCallback<>();
    colRequested.setCellFactory(dateColumnCallback);
    colRequested.setCellValueFactory(
        cellData -> {
          // Timestamps are Long milliseconds turned into Date; a null value returns no observable,
          // so the cell stays empty.
          Long time =
              cellData.getValue().getEntity().getRequested();
          if (time != null) {
            return new ReadOnlyObjectWrapper<>(new Date(time));
          }
          return null;
        });

    final DateColumnCallback<ActionableDtoRowHolder<VacationApplicationDto>>
        dateColumnMonthCallback = new DateColumnCallback<>("dd. MM. yyyy");
    colStartTime.setCellFactory(dateColumnMonthCallback);
    colStartTime.setCellValueFactory(
        cellData -> {
          Long time =
              cellData.getValue().getEntity().getStart();
          if (time != null) {
            return new ReadOnlyObjectWrapper<>(new Date(time));
          }
          return null;
        });
    colEndTime.setCellFactory(dateColumnMonthCallback);
    colEndTime.setCellValueFactory(
        cellData -> {
          Long time =
              cellData.getValue().getEntity().getFinish();
          if (time != null) {
            return new ReadOnlyObjectWrapper<>(new Date(time));
          }
          return null;
        });

    colEmployee.setCellValueFactory(
        cellData ->
            new SimpleStringProperty(
                StringUtils.getPersonName(cellData.getValue().getEntity().getCreatedBy())));

    // A double primary click acts on the currently selected row, and does nothing when no row is
    // selected.
    tableApplications.setOnMousePressed(
        event -> {
          if (event.isPrimaryButtonDown() && event.getClickCount() == 2) {
            ActionableDtoRowHolder<VacationApplicationDto> selectedItem =
                tableApplications.getSelectionModel().getSelectedItem();
            if (selectedItem != null) {
              handleVacationApplication(selectedItem.getEntity());
            }
          }
        });

    vacationApplications = FXCollections.observableArrayList();
    // The predicate keeps every row, so the table shows the whole list.
    vacationApplicationsFilteredData = new FilteredList<>(vacationApplications, p -> true);
    SortedList<ActionableDtoRowHolder<VacationApplicationDto>> sortedData =
        new SortedList<>(vacationApplicationsFilteredData);

    // Binding the comparators lets a click on a column header reorder the view without changing
    // the backing list.
    sortedData.comparatorProperty().bind(tableApplications.comparatorProperty());

    tableApplications.setItems(sortedData);

    setFocus(close);

    // This must come after the lists are built, since the handler fills vacationApplications.
    refresh();
  }

  @Override
  public String getComponentReadableName() {
    return Lbl.forKey("getUnhandledVacationApplicationsUC");
  }

  @Override
  public void editClicked(final ActionEvent actionEvent) {

  }

  @Override
  public Pane getContainer() {
    return container;
  }

  /**
   * The handler clears the list before adding, so each call replaces the rows instead of adding to
   * them. A null application list in the response leaves the table empty.
   */
  private void refresh(){
    GetUnhandledVacationApplications get = new GetUnhandledVacationApplications();
    get.asyncWithHandler(
        event -> {
          WorkTimeDtoResponse response = get.getValue();

          vacationApplications.clear();
          if(response.getVacationApplicationsDto() != null) {
            for (VacationApplicationDto vacationApplicationDto :
                response.getVacationApplicationsDto()) {
              // Each DTO is wrapped in a row holder, because the table columns read values through
              // getEntity.
              ActionableDtoRowHolder<VacationApplicationDto> wd = ActionableDtoRowHolder.create(
                  vacationApplicationDto);
              vacationApplications.add(wd);
            }
          }
        });
  }

  /**
   * The decision view gets the application's guid as a string and is attached inside this
   * presenter's container. Its close listener reloads the list from the server, so the table is up
   * to date after the decision.
   */
  private void handleVacationApplication(VacationApplicationDto vacationApplicationDto){
    final DecideVacationApplicationPresenter presenter = new DecideVacationApplicationPresenter();
    presenter.setVacationApplication(String.valueOf(vacationApplicationDto.getGuid()));
    presenter.setAfterCloseListener(event -> {
      refresh();
    });
    presenter.attachToView(container);
  }
}
