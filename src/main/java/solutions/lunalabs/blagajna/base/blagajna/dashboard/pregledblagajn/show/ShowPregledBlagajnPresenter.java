/*
 * Shows one POS session read-only: the left-hand fields hold the session's user, cashier, times
 * and money totals, and the right-hand table lists the session's transactions. initializePresenter
 * sets up the columns and an empty transactions list, wrapped in a SortedList bound to the table's
 * sort order. setPosSession then fills the fields from the session and starts an asynchronous
 * fetch whose handler replaces the list contents, so the table follows without further calls. The
 * edit button downloads a PDF of the session by its guid.
 */
package solutions.lunalabs.blagajna.base.blagajna.dashboard.pregledblagajn.show;

import com.jfoenix.controls.JFXButton;

import java.math.BigDecimal;
import java.net.URL;
import java.util.ResourceBundle;

import javafx.beans.property.SimpleStringProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.collections.transformation.SortedList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;

import solutions.lunalabs.blagajna.infrastructure.pdf.DownloadPdfPosSession;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetTransactionsForSession;
import solutions.lunalabs.blagajna.util.DateTimeUtil;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextInput;
import solutions.lunalabs.hermes.common.gui.util.FormattingUtil;
import solutions.lunalabs.hermes.model.pos.PosSessionDto;
import solutions.lunalabs.hermes.model.pos.TransactionDto;
import solutions.lunalabs.hermes.utils.DecimalUtil;

public class ShowPregledBlagajnPresenter extends CloseablePresenter {

    @FXML
    private StackPane container;

    /*RIGHT*/
    @FXML
    private TableView<TransactionDto> table;

    @FXML
    private TableColumn<TransactionDto, String> colStRacuna;

    @FXML
    private TableColumn<TransactionDto, String> colZnesek;

    @FXML
    private TableColumn<TransactionDto, String> colStranka;

    @FXML
    private TableColumn<TransactionDto, String> colTimeZ;

    @FXML
    private TableColumn<TransactionDto, String> colZakljucilU;

    /*LEFT*/

    @FXML
    private VBox left;

    @FXML
    private VBox right;

    @FXML
    private HorizontalTextInput user;


    @FXML
    private HorizontalTextInput cashierField;

    @FXML
    private HorizontalTextInput start;

    @FXML
    private HorizontalTextInput finish;


    @FXML
    private HorizontalTextInput electronicSummary;


    @FXML
    private HorizontalTextInput cashSummery;


    @FXML
    private HorizontalTextInput cashierStartingMoney;


    @FXML
    private HorizontalTextInput cashierEndingMoney;


    @FXML
    private HorizontalTextInput allTransfersSummary;


    @FXML
    private JFXButton close;

    @FXML
    private JFXButton edit;

    /**
     * Session being shown; it is null until setPosSession is called, and createPDFClicked
     * dereferences it, so that call must come first.
     */
    private PosSessionDto posSession;

    /**
     * Backing list for the table, created in initializePresenter. It is only cleared and refilled,
     * never replaced, because the SortedList given to the table wraps this exact instance.
     */
    private ObservableList<TransactionDto> transactions;

    private void setWrappedBttns(){
        FormattingUtil.wrapLabeled(close, true, 0);
        FormattingUtil.wrapLabeled(edit, true, 0);


    }


    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        setWrappedBttns();
        // Must exist before setPosSession runs, since the handler started by posTrans writes into
        // this list.
        transactions = FXCollections.observableArrayList();
        disableEdditTextFields();
        populateRight();

        // The table shows a sorted view of the list. Binding to the table's comparator lets
        // column-header sorting reorder the view while the source list keeps fetch order.
        SortedList<TransactionDto> sortedData = new SortedList<>(transactions);
        sortedData.comparatorProperty().bind(table.comparatorProperty());
        table.setItems(sortedData);

        table.setOnMousePressed((MouseEvent event) -> {
            if (event.isPrimaryButtonDown() && event.getClickCount() == 2) {

            }
        });

        setFocus(user.getTextField());


    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("posSessionTransactionsUC");
    }

    /**
     * Every summary field is made read-only, so the view only displays the session.
     */
    private void disableEdditTextFields(){
        user.setEditable(false);


        cashierField.setEditable(false);

        start.setEditable(false);
        finish.setEditable(false);


        electronicSummary.setEditable(false);


        cashSummery.setEditable(false);


        cashierStartingMoney.setEditable(false);


        cashierEndingMoney.setEditable(false);

        allTransfersSummary.setEditable(false);


    }

    /**
     * Fills each field only when its source value is non-null, so a missing value leaves whatever
     * text the field already had. The total is electronic plus cash, with a missing part counted
     * as zero; starting and ending cash are not added. Example: electronic 12.50 and cash 7.25
     * give 19.75, and electronic null with cash 7.25 gives 7.25. With no session set, nothing
     * changes.
     */
    private void setPosTextFields(){
        if (posSession != null) {
            BigDecimal sum = BigDecimal.ZERO;

            if (posSession.getUser() != null) {
                user.setText(posSession.getUser().getFirstName() + " " + posSession.getUser().getLastName());
            }
            if (posSession.getCashier() != null) {
                cashierField.setText(posSession.getCashier().getName());
            }
            if (posSession.getStart() != null) {
                start.setText(DateTimeUtil.formatDate(posSession.getStart()));
            }
            if (posSession.getFinish() != null) {
                finish.setText(DateTimeUtil.formatDate(posSession.getFinish()));
            }
            if (posSession.getElectronicSummary() != null) {
                electronicSummary.setText(DecimalUtil.formatBigDecimal(posSession.getElectronicSummary(), 2));
                sum = sum.add(posSession.getElectronicSummary());
            }
            if (posSession.getCashSummary() != null) {
                cashSummery.setText(DecimalUtil.formatBigDecimal(posSession.getCashSummary(), 2));
                sum = sum.add(posSession.getCashSummary());
            }
            if (posSession.getStartingCash() != null) {
                cashierStartingMoney.setText(DecimalUtil.formatBigDecimal(posSession.getStartingCash(), 2));
            }
            if (posSession.getEndingCash() != null) {
                cashierEndingMoney.setText(DecimalUtil.formatBigDecimal(posSession.getEndingCash(), 2));
            }
            // Written even when both parts are null, in which case the total shown is zero.
            allTransfersSummary.setText(DecimalUtil.formatBigDecimal(sum, 2));
        }
    }

    /**
     * Maps each column to a string built from the row's TransactionDto; every column except the
     * amount shows an empty string when its source value is null.
     */
    private void  populateRight(){

        colZakljucilU.setCellValueFactory(cellData ->{
            if(cellData.getValue().getUserFinisher() != null) {
                return new SimpleStringProperty(cellData.getValue().getUserFinisher().getUsername());
            }
            return  new SimpleStringProperty("");
        });

        this.colZakljucilU.setCellValueFactory(
                cellData -> {
                    if(cellData.getValue().getUserFinisher() == null) {
                        return new SimpleStringProperty("");
                    }
                    return  new SimpleStringProperty(cellData.getValue().getUserFinisher().getFirstName() + " " + cellData.getValue().getUserFinisher().getLastName());
                });

        colStranka.setCellValueFactory(cellData ->{
            if(cellData.getValue().getCompanyIme() != null) {
                return new SimpleStringProperty(cellData.getValue().getCompanyIme());
            }
            return  new SimpleStringProperty("");
        });

        // Shows the transaction number, but only when the row has a sequence number; otherwise the
        // cell is empty.
        colStRacuna.setCellValueFactory(cellData ->{

            if(cellData.getValue().getSeqNumber() != null) {
                return new SimpleStringProperty(cellData.getValue().getTransactionNumber());
            }
            return  new SimpleStringProperty("");
        });

        colTimeZ.setCellValueFactory(cellData ->{
            if(cellData.getValue().getEndtime() != null) {
                return new SimpleStringProperty(DateTimeUtil.formatDate(cellData.getValue().getEndtime()));
            }
            return  new SimpleStringProperty("");
        });

        // Formatted by DecimalUtil with a scale argument of 2.
        colZnesek.setCellValueFactory(cellData ->{

            return  new SimpleStringProperty(DecimalUtil.formatBigDecimal(cellData.getValue().getAmount(), 2));
        });

    }

    /**
     * Fetches the session's transactions asynchronously. The handler clears and then refills the
     * list, so a repeated call does not duplicate rows. A response with a null transaction list
     * keeps the current rows.
     */
    private void posTrans(){
        GetTransactionsForSession getTransactionsForSession = new GetTransactionsForSession(posSession);
        getTransactionsForSession.asyncWithHandler(event -> {
            if(getTransactionsForSession.getValue().getTransactions() != null){
                transactions.clear();
                transactions.addAll(getTransactionsForSession.getValue().getTransactions());
            }
        });
    }

    /**
     * The edit button triggers PDF export of the session.
     */
    @Override
    public void editClicked(ActionEvent actionEvent) {
        createPDFClicked(actionEvent);
    }

    @Override
    public Pane getContainer() {
        return container;
    }

    /**
     * Requests the PDF of the current session from DownloadPdfPosSession, keyed by the session
     * guid as a string; posSession must already be set.
     */
    public void createPDFClicked(ActionEvent actionEvent){
        DownloadPdfPosSession.download(posSession.getGuid().toString());
    }


    /**
     * Stores the session, fills the left-hand fields synchronously, then starts the transaction
     * fetch; it relies on initializePresenter having run first.
     */
    public void setPosSession(PosSessionDto posSession) {
        this.posSession = posSession;
        setPosTextFields();
        posTrans();
    }

    public PosSessionDto getPosSession() {
        return posSession;
    }

    @Override
    public String getDocumentationKeyGuid() {
        return "5b49ab79-27e9-4845-9b61-57ad0cde39c9";
    }
}
