/*
 * Lists open quotations in a table filled once during initialization from an asynchronous
 * GetOpenQuotations call. Columns show the start time as a formatted Date, plus the creator,
 * customer and company strings. A double-click on a non-empty row reports the selected quotation's
 * guid, as a string, to the action listener through added. The container field is the root pane
 * the closeable presenter uses for this view.
 */
package solutions.lunalabs.blagajna.base.blagajna.dashboard.predracuni;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.Date;
import java.util.ResourceBundle;

import javafx.beans.property.ReadOnlyObjectWrapper;
import javafx.beans.property.SimpleStringProperty;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableRow;
import javafx.scene.control.TableView;
import javafx.scene.layout.Pane;

import solutions.lunalabs.blagajna.infrastructure.adapters.DateColumnCallback;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetOpenQuotations;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.util.FormattingUtil;
import solutions.lunalabs.hermes.model.pos.simpledto.QuotationSimpleDto;
import solutions.lunalabs.hermes.transport.pos.QuotationDtoResponse;

public class PredracuniPresenter extends CloseablePresenter {

    @FXML
    public TableView<QuotationSimpleDto> tableRacuni;
    @FXML
    private TableColumn<QuotationSimpleDto,Date> colDatumZacetka;
    @FXML
    private TableColumn<QuotationSimpleDto,String> colUstvaril;
    @FXML
    private TableColumn<QuotationSimpleDto,String> colStranka;
    @FXML
    private TableColumn<QuotationSimpleDto,String> colPodjetje;
    @FXML
    private JFXButton close;
    @FXML
    public Pane container;

    @Override
    public void initializePresenter(URL url, ResourceBundle resourceBundle) {
        FormattingUtil.wrapLabeled(close,true,0);
        // The pattern gives a two-digit day and month, a four-digit year and then 24-hour time.
        // Keeping the value a Date means the column sorts by time, not by text.
        DateColumnCallback<QuotationSimpleDto> dateColumnCallback = new DateColumnCallback<>("dd. MM. yyyy HH:mm");
        colDatumZacetka.setCellFactory(dateColumnCallback);
        // Converts the epoch-millisecond start time to a Date. When the start time is missing, the
        // cell gets a null observable and so has no value.
        colDatumZacetka.setCellValueFactory(cellData -> {
            Long time=cellData.getValue().getStarttime();
            if(time!=null){
                return new ReadOnlyObjectWrapper<>(new Date(time));
            }else {
                return null;
            }
        });

        colUstvaril.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getUserCreatorString()));
        colStranka.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getCustomerString()));
        colPodjetje.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getCompanyString()));

        // The click handler sits on each row rather than on the table, so that clicks on the empty
        // filler rows below the data can be told apart and ignored.
        tableRacuni.setRowFactory(tv->{
            TableRow<QuotationSimpleDto> row = new TableRow<>();
            row.setOnMouseClicked(event -> {
                if(event.getClickCount()==2 && (!row.isEmpty())){
                    QuotationSimpleDto selectedItem = tableRacuni.getSelectionModel().getSelectedItem();
                    // The action listener may be unset, in which case a double-click has no
                    // effect.
                    if(selectedItem!=null)
                        if(getActionListener()!=null)
                            getActionListener().added(selectedItem.getGuid().toString());
                }
            });
            return row;
        });
        // The load is asynchronous, so focus moves to the close button before any rows appear.
        refresh();
        setFocus(close);
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("advancedBillUC");
    }

    /**
     * Each call replaces the whole item list with the server's current open quotations, and the
     * explicit table refresh forces existing cells to redraw.
     */
    private void refresh() {
        GetOpenQuotations get=new GetOpenQuotations();
        get.asyncWithHandler(event -> {
            QuotationDtoResponse value = get.getValue();
            tableRacuni.getItems().clear();
            tableRacuni.getItems().addAll(value.getQuotations());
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
}
