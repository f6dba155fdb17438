/*
 * Shows, in a sortable read-only table, the customers that could not be placed into a reservation:
 * first and last name, a translated reason, the reservation name and its formatted time. The rows
 * live in an observable source list. That list is wrapped by a filtered list, which lets every
 * item through, and then by a sorted list bound to the table's comparator, so clicking a column
 * header reorders only the view. The create method builds the presenter and passes the rows to
 * setNotInserted, which appends them to the source list that initializePresenter creates.
 */
package solutions.lunalabs.blagajna.base.urnik.notinsertedcustomers;

import com.jfoenix.controls.JFXButton;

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
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.layout.Pane;

import solutions.lunalabs.blagajna.util.DateTimeUtil;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.model.customer.simpledto.CustomerWithoutPreconditionDto;

/**
 * The presenter class for the customers that were not inserted into a reservation.
 */
public class NotInsertedCustomersPresenter extends CloseablePresenter {

    @FXML
    private TableView<CustomerWithoutPreconditionDto> tableNotInserted;
    @FXML
    private TableColumn<CustomerWithoutPreconditionDto, String> colFirstName;
    @FXML
    private TableColumn<CustomerWithoutPreconditionDto, String> colLastName;
    @FXML
    private TableColumn<CustomerWithoutPreconditionDto, String> colReason;
    @FXML
    private TableColumn<CustomerWithoutPreconditionDto, String> colPtvName;
    @FXML
    private TableColumn<CustomerWithoutPreconditionDto, String> colPtvTime;
    @FXML
    public JFXButton closeBtn;

    /**
     * Source list that setNotInserted appends to; the table reads it only through filteredData and
     * the sorted view built on top of it.
     */
    ObservableList<CustomerWithoutPreconditionDto> customers;
    FilteredList<CustomerWithoutPreconditionDto> filteredData;

    public static NotInsertedCustomersPresenter create(List<CustomerWithoutPreconditionDto> notInserted) {
        NotInsertedCustomersPresenter presenter = new NotInsertedCustomersPresenter();
        presenter.setNotInserted(notInserted);
        return presenter;
    }

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        customers = FXCollections.observableArrayList();
        // The predicate p -> true keeps every row, so the table shows all customers unless a
        // different predicate is set on filteredData.
        filteredData = new FilteredList<>(customers, p -> true);
        SortedList<CustomerWithoutPreconditionDto> sortedData = new SortedList<>(filteredData);
        // Binding the sorted view's comparator to the table's makes header clicks sort the
        // displayed rows; without it the sort arrows would change but rows would stay in insertion
        // order.
        sortedData.comparatorProperty().bind(tableNotInserted.comparatorProperty());
        tableNotInserted.setItems(sortedData);

        colFirstName.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getFirstName()));
        colLastName.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getLastName()));
        // The reason is held as a label key and translated through Lbl when the cell is shown,
        // unlike the other columns, which show their raw values.
        colReason.setCellValueFactory(cellData -> new SimpleStringProperty(Lbl.forKey(cellData.getValue().getReason())));
        colPtvName.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getReservationName()));
        colPtvTime.setCellValueFactory(cellData -> new SimpleStringProperty(DateTimeUtil.formatDateTime(cellData.getValue().getTime())));

        setFocus(closeBtn);
    }

    public void setNotInserted(List<CustomerWithoutPreconditionDto> notInserted) {
        // Rows are appended, not replaced, so calling this twice shows both batches together.
        customers.addAll(notInserted);
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("notInsertedCustomersUC");
    }

    @Override
    public void editClicked(ActionEvent actionEvent) {

    }

    @Override
    public Pane getContainer() {
        return null;
    }
}
