/*
 * Lists the stock transfer notes that GetUnhandledStockTransfers returns and lets the user open
 * any of them for editing. Rows live in an observable list wrapped in a FilteredList and then a
 * SortedList, whose comparator follows the table's column sorting, and the table shows that sorted
 * view. refresh fetches the notes and, once the call completes, clears and rebuilds the rows, each
 * with its own edit button. A double-click on a row or a click on its edit button opens
 * EditStockTransferPresenter for that note in the parent container. refresh is registered as that
 * editor's event listener, so the list reloads when the editor fires an event.
 */
package solutions.lunalabs.blagajna.base.stock.confirmstocktransfers;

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
import javafx.scene.control.Button;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;

import solutions.lunalabs.blagajna.base.stock.stocktransfers.editstocktransfer.EditStockTransferPresenter;
import solutions.lunalabs.blagajna.infrastructure.adapters.DateColumnCallback;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetUnhandledStockTransfers;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.common.ActionableDtoRowHolder;
import solutions.lunalabs.hermes.model.stock.simpledto.StockTransferNoteSimpleDto;

@SuppressWarnings("Duplicates")
public class ConfirmStockTransfersPresenter extends CloseablePresenter {

    //  _______          ______ _      _____  ______  _____ 
    // |__   __|   /\   |  ____| |    |  __ \|  ____|/ ____|
    //    | |     /  \  | |__  | |    | |  | | |__  | (___  
    //    | |    / /\ \ |  __| | |    | |  | |  __|  \___ \ 
    //    | |   / ____ \| |    | |____| |__| | |____ ____) |
    //    |_|  /_/    \_\_|    |______|_____/|______|_____/ 
    //
                                                         

    @FXML
    private StackPane container;
    @FXML
    private TableView<ActionableDtoRowHolder<StockTransferNoteSimpleDto>> tableStockTransfers;
    @FXML
    private TableColumn<ActionableDtoRowHolder<StockTransferNoteSimpleDto>, Date> colCreationDate;
    @FXML
    private TableColumn<ActionableDtoRowHolder<StockTransferNoteSimpleDto>, String> colIdentification;
    @FXML
    private TableColumn<ActionableDtoRowHolder<StockTransferNoteSimpleDto>, String> colCreatedBy;
    @FXML
    private TableColumn<ActionableDtoRowHolder<StockTransferNoteSimpleDto>, String> colSourceWarehouse;
    @FXML
    private TableColumn<ActionableDtoRowHolder<StockTransferNoteSimpleDto>, String> colTargetWarehouse;
    @FXML
    private TableColumn<ActionableDtoRowHolder<StockTransferNoteSimpleDto>, JFXButton> colEdit;
    @FXML
    private Button closeBtn;


    //    _____ _______       _______ ______  _____ 
    //   / ____|__   __|/\   |__   __|  ____|/ ____|
    //  | (___    | |  /  \     | |  | |__  | (___  
    //   \___ \   | | / /\ \    | |  |  __|  \___ \ 
    //   ____) |  | |/ ____ \   | |  | |____ ____) |
    //  |_____/   |_/_/    \_\  |_|  |______|_____/ 
    //
                                                

    private ObservableList<ActionableDtoRowHolder<StockTransferNoteSimpleDto>> stockTransfers;
    /**
     * Its predicate lets every row through, so setting another predicate here would narrow the
     * table without touching the source list that refresh fills.
     */
    private FilteredList<ActionableDtoRowHolder<StockTransferNoteSimpleDto>> stockTransfersFilteredData;


    //    _____ _   _ _____ _______   _____ _   _ _______ ______ _____   ______ _____          ______ ______ 
    //   |_   _| \ | |_   _|__   __| |_   _| \ | |__   __|  ____/ ____| |  ____|  __ \   /\   |  ____|  ____|
    //     | | |  \| | | |    | |      | | |  \| |  | |  | |__ | |      | |__  | |__) | /  \  | |__  | |__   
    //     | | | . ` | | |    | |      | | | . ` |  | |  |  __|| |      |  __| |  _  / / /\ \ |  __| |  __|  
    //    _| |_| |\  |_| |_   | |     _| |_| |\  |  | |  | |___| |____  | |    | | \ \/ ____ \| |____| |____ 
    //   |_____|_| \_|_____|  |_|    |_____|_| \_|  |_|  |______\_____| |_|    |_|  \_/_/    \_\______|______|
    //
    //



    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        //fill creation date column
        DateColumnCallback<ActionableDtoRowHolder<StockTransferNoteSimpleDto>> cbWorkTime = new DateColumnCallback<>("dd. MM. yyyy");
        // Creation dates show only day, month and year, using the "dd. MM. yyyy" pattern.
        colCreationDate.setCellFactory(cbWorkTime);
        colCreationDate.setCellValueFactory(cellData -> {
            // The creation date is a millisecond value turned into a Date, and a null date returns
            // null so the cell stays empty.
            if (cellData.getValue().getEntity().getCreationDate() != null) {
                return new ReadOnlyObjectWrapper<>(new Date(cellData.getValue().getEntity().getCreationDate()));
            }
            return null;
        });

        //fill columns
        colIdentification.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getIdentification() + ""));
        colCreatedBy.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getCreatedByName()));
        colSourceWarehouse.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getSourceWarehouseName()));
        colTargetWarehouse.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getTargetWarehouseName()));
        // The edit column shows the holder's "button" property, which is the button created for
        // each row in refresh.
        colEdit.setCellValueFactory(new PropertyValueFactory<>("button"));


        //doubleclick row
        tableStockTransfers.setOnMousePressed(event -> {
            // The handler listens to presses on the whole table and reacts only to a
            // primary-button press with click count 2, so a single press just selects a row. The
            // second press then opens whichever row is selected at that moment.
            if (event.isPrimaryButtonDown() && event.getClickCount() == 2) {
                ActionableDtoRowHolder<StockTransferNoteSimpleDto> selectedItem = tableStockTransfers.getSelectionModel().getSelectedItem();
                // The selection can be null, for example when nothing has been selected yet, and
                // then nothing opens.
                if (selectedItem != null) {
                    EditStockTransferPresenter stockTransferPresenter = new EditStockTransferPresenter();
                    // The editor receives only the note's guid as a string, not the row's DTO.
                    stockTransferPresenter.setStockTransferNote(selectedItem.getEntity().getGuid().toString());
                    // When the editor fires its event, refresh reloads the list so the table
                    // matches the server's current set of unhandled notes.
                    stockTransferPresenter.setEventListener(this::refresh);
                    // The editor opens in this presenter's parent container, not inside its own
                    // stack pane.
                    stockTransferPresenter.attachToView(getParentContainer());
                }
            }
        });

        //fill the table with data
        stockTransfers = FXCollections.observableArrayList();
        // The source list must exist before refresh runs at the end of this method, because
        // refresh's handler writes into it. The SortedList cannot be edited directly, so every
        // change goes through stockTransfers and reaches the table through the filter and the sort
        // bound to the column headers.
        stockTransfersFilteredData = new FilteredList<>(stockTransfers, p -> true);


        // 3. Wrap the FilteredList in a SortedList.
        SortedList<ActionableDtoRowHolder<StockTransferNoteSimpleDto>> sortedData = new SortedList<>(stockTransfersFilteredData);

        // 4. Bind the SortedList comparator to the TableView comparator.
        sortedData.comparatorProperty().bind(tableStockTransfers.comparatorProperty());

        // 5. Add sorted (and filtered) data to the table.
        tableStockTransfers.setItems(sortedData);

        //set focus
        setFocus(closeBtn);

        //load data
        refresh();
    }

    /**
     * Each call starts a new asynchronous fetch, and the rows change only inside its completion
     * handler.
     */
    private void refresh() {
        GetUnhandledStockTransfers get = new GetUnhandledStockTransfers();
        get.asyncWithHandler(event -> {
            // The list is cleared inside the handler, after the response arrives. The old rows
            // therefore stay visible while the request is pending, and repeated refreshes do not
            // duplicate rows.
            stockTransfers.clear();

            for(StockTransferNoteSimpleDto note : get.getValue().getStockTransferNotes()) {
                // Each note gets its own button from Components.buttonEditUser(). Its action
                // captures noteHolder, so the button opens the note of its own row regardless of
                // the table selection.
                ActionableDtoRowHolder<StockTransferNoteSimpleDto> noteHolder = ActionableDtoRowHolder.create(note, Components.buttonEditUser());
                noteHolder.getButton().setOnAction(actionEvent -> {
                    EditStockTransferPresenter editStockTransferPresenter = new EditStockTransferPresenter();
                    editStockTransferPresenter.setStockTransferNote(noteHolder.getEntity().getGuid().toString());
                    editStockTransferPresenter.setEventListener(this::refresh);
                    editStockTransferPresenter.attachToView(getParentContainer());
                });

                // Adding to the source list makes the row appear in the table under the current
                // filter and sort order.
                stockTransfers.add(noteHolder);
            }
        });
    }


    //  __  __ ______ _______ _    _  ____  _____   _____ 
    // |  \/  |  ____|__   __| |  | |/ __ \|  __ \ / ____|
    // | \  / | |__     | |  | |__| | |  | | |  | | (___  
    // | |\/| |  __|    | |  |  __  | |  | | |  | |\___ \ 
    // | |  | | |____   | |  | |  | | |__| | |__| |____) |
    // |_|  |_|______|  |_|  |_|  |_|\____/|_____/|_____/ 
    //
                                                        

    @Override
    public void editClicked(ActionEvent actionEvent) {
        //nothing edited here
    }

    //    _____  ________________     __ 
    //   / ____|/ ____|  ____\ \   / / 
    //  | |  __| |    | |__   \ \_/ /  
    //  | | |_ | |    |  __|   \   /   
    //  | |__| | |____| |____   | |    
    //   \_____|\_____|______|  |_|    
    //
                               

    @Override
    public Pane getContainer() {
        return container;
    }

    @Override
    public String getComponentReadableName() {
        // The localized "confirmStockTransfersUC" text serves as the component's readable name.
        return Lbl.forKey("confirmStockTransfersUC");
    }
}
