/*
 * Shows a sortable table of the invoice emails the server reports as sent for one transaction, and
 * lets the user send the invoice again. initializePresenter must run before setTransaction,
 * because it creates the emails list that the asynchronous load fills. setTransaction stores the
 * transaction id and the last successful recipient. resendInvoiceEmail hands both to the resend
 * dialog, and when that dialog closes the list is loaded again.
 */
package solutions.lunalabs.blagajna.base.blagajna.blagajna.pregledracunov.sentinvoiceemails;

import java.net.URL;
import java.util.Date;
import java.util.List;
import java.util.ResourceBundle;
import java.util.UUID;

import javafx.beans.property.ReadOnlyObjectWrapper;
import javafx.beans.property.SimpleStringProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.collections.transformation.SortedList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.Button;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;

import solutions.lunalabs.blagajna.base.blagajna.blagajna.pregledracunov.sentinvoiceemails.resendinvoiceemail.ResendInvoiceEmailPresenter;
import solutions.lunalabs.blagajna.infrastructure.adapters.DateColumnCallback;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetSentInvoiceEmails;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.model.mailing.SentMailDto;
import solutions.lunalabs.hermes.transport.mailing.SentMailDtoResponse;
import solutions.lunalabs.hermes.utils.StringConvert;

public class SentInvoiceEmailsPresenter extends CloseablePresenter {

    @FXML
    private StackPane container;
    @FXML
    private TableView<SentMailDto> tableEmails;
    @FXML
    private TableColumn<SentMailDto, Date> colDate;
    @FXML
    private TableColumn<SentMailDto, String> colRecipient;
    @FXML
    private TableColumn<SentMailDto, String> colCc;
    @FXML
    private TableColumn<SentMailDto, String> colBcc;
    @FXML
    private TableColumn<SentMailDto, String> colReplyTo;
    @FXML
    private TableColumn<SentMailDto, String> colSuccess;
    @FXML
    private Button closeBtn;

    /**
     * Backing list for the table. The table shows a sorted view of it, so rows are added to and
     * cleared from this list, not the table.
     */
    private ObservableList<SentMailDto> emails;
    private UUID transactionId;
    /**
     * Recipient of the last successful mail in server order, used to prefill the resend dialog. It
     * starts empty and is not reset between loads.
     */
    private String lastSuccessfulAddress = "";

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        DateColumnCallback<SentMailDto> dateColumnCallback = new DateColumnCallback<>("dd. MM. yy, HH:mm:ss");
        colDate.setCellFactory(dateColumnCallback);
        // The creation timestamp is turned into a java.util.Date through its instant, so the date
        // cell factory can format it with the pattern above.
        colDate.setCellValueFactory(cellData -> new ReadOnlyObjectWrapper<>(new Date(cellData.getValue().getCreatedAt().toInstant().toEpochMilli())));

        colRecipient.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getRecipient()));
        colCc.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getCc()));
        colBcc.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getBcc()));
        colReplyTo.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getReplyTo()));
        colSuccess.setCellValueFactory(cellData -> new SimpleStringProperty(StringConvert.fromBoolean(cellData.getValue().getSuccess())));

        emails = FXCollections.observableArrayList();

        SortedList<SentMailDto> sortedData = new SortedList<>(emails);
        // Binding the comparator to the table's comparator makes header clicks sort the view while
        // the backing list keeps server order.
        sortedData.comparatorProperty().bind(tableEmails.comparatorProperty());
        tableEmails.setItems(sortedData);

        setFocus(closeBtn);
    }

    /**
     * Connects to the server and populates the email list for a transaction
     *
     * @param guid guid of the transaction
     */
    public void setTransaction(UUID guid) {
        transactionId = guid;

        GetSentInvoiceEmails get = new GetSentInvoiceEmails(guid.toString());
        // The handler runs once the server answer arrives; until then the table keeps its current
        // rows.
        get.asyncWithHandler(event -> {
            List<SentMailDto> sentMails = get.getValue().getSentMails();
            // Clearing first means a reload after a resend replaces the rows instead of
            // duplicating them.
            emails.clear();

            for (SentMailDto sm : sentMails) {
                if (sm.getSuccess())
                    lastSuccessfulAddress = sm.getRecipient();
                sm.setCc(splitIntoEmails(sm.getCc()));
                sm.setBcc(splitIntoEmails(sm.getBcc()));
            }

            emails.addAll(sentMails);
        });
    }

    /**
     * Replaces each comma with a line break. Null becomes an empty string, so the cell shows
     * nothing.
     */
    private String splitIntoEmails(String emailsString) {
        if (emailsString != null) {
            return emailsString.replace(",", "\n");
        }
        return "";
    }

    /**
     * Opens a dialog to send the invoice of the transaction again to an email address.
     */
    public void resendInvoiceEmail(ActionEvent actionEvent) {
        ResendInvoiceEmailPresenter resend = new ResendInvoiceEmailPresenter();
        resend.setData(transactionId, lastSuccessfulAddress);
        // Reloading on close lets a newly sent mail appear in the table.
        resend.setAfterCloseListener(event -> setTransaction(transactionId));
        resend.attachToView(container);
    }

    /**
     * This view has no edit action, so the click is ignored.
     */
    @Override
    public void editClicked(ActionEvent actionEvent) {
        // Ignore
    }

    @Override
    public Pane getContainer() {
        return container;
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("invoiceEmailsUC");
    }
}
