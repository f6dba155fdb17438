/*
 * Lists the open transactions fetched by GetOpenTransactions in a table with start time, creator,
 * customer and company columns. initializePresenter configures the columns and row behaviour, then
 * loads the data once. A double-click on a filled row closes this view and hands the selected
 * transaction's guid to the registered RacuniSelectedListener.
 */
package solutions.lunalabs.blagajna.base.blagajna.dashboard.racuni;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.Date;
import java.util.ResourceBundle;

import javafx.beans.property.ReadOnlyObjectWrapper;
import javafx.beans.property.SimpleStringProperty;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.ScrollPane;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableRow;
import javafx.scene.control.TableView;
import javafx.scene.layout.Pane;

import solutions.lunalabs.blagajna.infrastructure.adapters.DateColumnCallback;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetOpenTransactions;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.util.FormattingUtil;
import solutions.lunalabs.jfxcalendar.views.SmoothScroll;
import solutions.lunalabs.hermes.model.pos.simpledto.TransactionSimpleDto;
import solutions.lunalabs.hermes.transport.transaction.TransactionDtoResponse;

public class RacuniPresenter extends CloseablePresenter {

    public ScrollPane scroll;
    /**
     * Optional receiver of the chosen transaction; while it is null, double-clicks do nothing.
     */
    private RacuniSelectedListener racuniSelectedListener;

    @FXML
    public TableView<TransactionSimpleDto> tableRacuni;
    @FXML
    private TableColumn<TransactionSimpleDto, Date> colDatumZacetka;
    @FXML
    private TableColumn<TransactionSimpleDto, String> colUstvaril;
    @FXML
    private TableColumn<TransactionSimpleDto, String> colStranka;
    @FXML
    private TableColumn<TransactionSimpleDto, String> colPodjetje;

    @FXML private JFXButton close;

    @FXML public Pane container;

    public void setRacuniSelectedListener(RacuniSelectedListener racuniSelectedListener) {
        this.racuniSelectedListener = racuniSelectedListener;
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("openBillsUC");
    }

    @Override
    public void initializePresenter(URL url, ResourceBundle resourceBundle) {

        FormattingUtil.wrapLabeled(close,true, 0);

        // Start times arrive as epoch milliseconds in a Long and are wrapped into Date values,
        // which this callback renders with the given day, month, year, hour and minute pattern.
        DateColumnCallback<TransactionSimpleDto> dateColumnCallback = new DateColumnCallback<>("dd. MM. yyyy HH:mm");
        colDatumZacetka.setCellFactory(dateColumnCallback);
        colDatumZacetka.setCellValueFactory(cellData -> {
            Long time = cellData.getValue().getStarttime();
            if (time != null) {
                return new ReadOnlyObjectWrapper<>(new Date(time));
            }
            // Returning null gives the cell no value, so it stays blank when the transaction has
            // no start time.
            return null;
        });

        colUstvaril.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getUserCreatorString()));
        colStranka.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getCustomerString()));
        colPodjetje.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getCompanyString()));

        // double-click on a row closes the view and passes the selected transaction to the listener
        tableRacuni.setRowFactory( tv -> {
            TableRow<TransactionSimpleDto> row = new TableRow<>();
            row.setOnMouseClicked(event -> {
                // The isEmpty check ignores double-clicks on blank filler rows below the data.
                if (event.getClickCount() == 2 && (!row.isEmpty()) )  {
                    // The item is read from the table's selection model rather than from the
                    // clicked row.
                    TransactionSimpleDto selectedItem = tableRacuni.getSelectionModel().getSelectedItem();
                    if(selectedItem != null && racuniSelectedListener != null) {
                        // The view is closed first, so the listener is called only after closeView
                        // has returned.
                        closeView(null);
                        racuniSelectedListener.transactionSelected(selectedItem.getGuid().toString());
                    }
                }
            });
            return row ;
        });

        refresh();

        setFocus(close);
        new SmoothScroll(scroll, tableRacuni);
    }

    /**
     * Loads the open transactions asynchronously. The handler replaces the table contents by
     * clearing and then adding all items, and calls refresh so the cells are redrawn.
     */
    private void refresh(){
        GetOpenTransactions get = new GetOpenTransactions();
        get.asyncWithHandler(event -> {
            TransactionDtoResponse value = get.getValue();
            tableRacuni.getItems().clear();
            tableRacuni.getItems().addAll(value.getTransactionSimpleDtos());
            tableRacuni.refresh();
        });
    }


    @Override
    public void editClicked(ActionEvent actionEvent) {

    }

    @Override
    public Pane getContainer() {
        return container;
    }

    @Override
    public String getDocumentationKeyGuid() {
        return "636904f2-37c0-4cad-980a-2eba110b74fd";
    }
}
