/*
 * Builds a series of periodic invoices for one transaction. initializePresenter sets the defaults:
 * the first date one month from today, twelve invoices, and the first interval and service time.
 * It also wires the date, count and interval inputs to refreshPreview, which regenerates the issue
 * dates and lists them. setTransaction stores the ID and fills the labels and any blank fields
 * from the fetched transaction. On confirm, the list from generateDates is checked and turned by
 * createSeries into one series with one invoice per date; it is sent with the transaction ID, and
 * the dialog closes when the request completes.
 */
package solutions.lunalabs.blagajna.base.blagajna.blagajna.pregledracunov.periodicinvoice;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.ResourceBundle;
import java.util.UUID;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.Label;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;

import solutions.lunalabs.blagajna.infrastructure.sync.implementations.CreatePeriodicInvoice;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetTransactionDto;
import solutions.lunalabs.blagajna.util.DateTimeUtil;
import solutions.lunalabs.blagajna.util.MailUtil;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalCheckboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalComboboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalDateDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalLabelDisplay;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextAreaDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.SimpleEnumString;
import solutions.lunalabs.hermes.enums.PeriodicInvoiceServiceTime;
import solutions.lunalabs.hermes.model.pos.PeriodicInvoiceDto;
import solutions.lunalabs.hermes.model.pos.PeriodicInvoiceSeriesDto;
import solutions.lunalabs.hermes.model.pos.TransactionDto;
import solutions.lunalabs.hermes.model.pos.TransactionWithItemsDto;
import solutions.lunalabs.hermes.utils.BooleanUtils;
import solutions.lunalabs.hermes.utils.StringUtils;

/**
 * Dialog that turns a finished transaction into a series of periodic invoices: the user picks the
 * first issue date, the number of invoices and the months between them, and whether they are
 * issued and e-mailed automatically. The generated issue dates are previewed before the series is
 * created.
 */
public class PeriodicInvoicePresenter extends CloseablePresenter {

    /**
     * Months between two invoices offered in the interval combo box.
     */
    private static final List<Integer> INTERVAL_MONTHS = Arrays.asList(1, 2, 3, 6, 12);

    @FXML
    private StackPane container;
    @FXML
    private HorizontalLabelDisplay transactionLbl;
    @FXML
    private HorizontalLabelDisplay customerLbl;
    @FXML
    private HorizontalTextInput name;
    @FXML
    private HorizontalDateDtoInput firstDate;
    @FXML
    private HorizontalTextInput count;
    @FXML
    private HorizontalComboboxDtoInput<SimpleEnumString<Integer>> interval;
    @FXML
    private HorizontalCheckboxDtoInput releaseAutomatically;
    @FXML
    private HorizontalComboboxDtoInput<SimpleEnumString<PeriodicInvoiceServiceTime>> serviceTime;
    @FXML
    private HorizontalTextInput emailRecipient;
    @FXML
    private HorizontalTextAreaDtoInput comment;
    @FXML
    private VBox datesPreview;
    @FXML
    private JFXButton confirmBtn;

    /**
     * Confirm needs only transactionId; the fetched transaction is used just to fill the labels
     * and the blank fields.
     */
    private UUID transactionId;
    private TransactionDto transaction;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        name.setMandatory(true);
        firstDate.setMandatory(true);
        firstDate.setValue(LocalDate.now().plusMonths(1));
        firstDate.setChangeListener((observable, oldValue, newValue) -> refreshPreview());

        count.setIntegerOnly(true);
        count.setMandatory(true);
        // With the defaults, a first date of 15 January and a one-month interval preview 15
        // January through 15 December.
        count.setText("12");
        count.addTextChangeListener((observable, oldValue, newValue) -> refreshPreview());

        interval.setObjectToRepresentedName(SimpleEnumString::getDisplayedValue);
        List<SimpleEnumString<Integer>> intervals = new ArrayList<>();
        for (Integer months : INTERVAL_MONTHS) {
            // Each entry keeps the number of months as its key, which generateDates multiplies;
            // the text is the number followed by the short month label.
            intervals.add(new SimpleEnumString<>(months, months + " " + Lbl.forKey("monthsShort")));
        }
        interval.replaceContent(intervals, false);
        // Index 0 is the one-month interval, so the preview has dates from the start.
        interval.setSelectedItem(0);
        interval.setMandatory(true);
        interval.setSelectionListener(selected -> refreshPreview());

        serviceTime.setObjectToRepresentedName(SimpleEnumString::getDisplayedValue);
        serviceTime.replaceContent(Arrays.asList(
                new SimpleEnumString<>(PeriodicInvoiceServiceTime.AS_SUBSCRIPTION, Lbl.forKey("asSubscription")),
                new SimpleEnumString<>(PeriodicInvoiceServiceTime.AS_ISSUED_DATE, Lbl.forKey("asIssuedDate")),
                new SimpleEnumString<>(PeriodicInvoiceServiceTime.CURRENT_FULL_MONTH, Lbl.forKey("currentFullMonth")),
                new SimpleEnumString<>(PeriodicInvoiceServiceTime.PREVIOUS_FULL_MONTH, Lbl.forKey("previousFullMonth"))
        ), false);
        // Preselects the first option, AS_SUBSCRIPTION.
        serviceTime.setSelectedItem(0);

        // The e-mail recipient only matters for invoices that are issued and sent automatically.
        releaseAutomatically.setOnAction(event -> updateEmailRecipient());
        // Run once here so the recipient's editable and mandatory state matches the checkbox's
        // initial state before the user touches it.
        updateEmailRecipient();

        // Fills the preview from the defaults, since the listeners fire only on later changes.
        refreshPreview();
        setFocus(name.getTextField());
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("createPeriodicInvoiceUC");
    }

    /**
     * Loads the transaction asynchronously; the name, customer and e-mail recipient are prefilled
     * from it once it arrives.
     */
    public void setTransaction(UUID transactionId) {
        this.transactionId = transactionId;
        // With a null ID nothing is fetched, and confirmClicked returns at once.
        if (transactionId == null) {
            return;
        }
        GetTransactionDto getTransaction = new GetTransactionDto(transactionId.toString());
        getTransaction.asyncWithHandler(event -> {
            this.transaction = getTransaction.getValue().getTransaction();
            if (transaction == null) {
                return;
            }
            transactionLbl.setText(transaction.getTransactionNumber());
            // A linked customer is shown by person name; otherwise the free-text customer name on
            // the transaction is used.
            String customerName = transaction.getCustomer() != null
                    ? StringUtils.getPersonName(transaction.getCustomer()) : transaction.getCustomerName();
            customerLbl.setText(customerName);
            // Only blank fields are prefilled, so text typed before the fetch completes is kept;
            // the name becomes "number - customer", or just the number when there is no customer
            // name.
            if (StringUtils.empty(name.getText())) {
                name.setText(StringUtils.notEmpty(customerName)
                        ? transaction.getTransactionNumber() + " - " + customerName
                        : transaction.getTransactionNumber());
            }
            if (StringUtils.empty(emailRecipient.getText())) {
                emailRecipient.setText(transaction.getInvoiceEmailRecipient());
            }
        });
    }

    private void updateEmailRecipient() {
        boolean automatic = releaseAutomatically.isSelected();
        emailRecipient.setEditable(automatic);
        emailRecipient.setMandatory(automatic);
    }

    /**
     * Any exception, whether from empty, non-numeric or overflowing text or a null text, gives
     * null. A zero or negative count parses, but the loop in generateDates then adds no dates.
     */
    private Integer getCount() {
        try {
            return Integer.parseInt(count.getText().trim());
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Issue dates start on the first date and follow each other by the chosen number of months;
     * plusMonths keeps the end of a shorter month, so the 31st becomes the 30th or the 28th.
     */
    private List<LocalDate> generateDates() {
        List<LocalDate> dates = new ArrayList<>();
        Integer invoiceCount = getCount();
        LocalDate start = firstDate.getValue();
        SimpleEnumString<Integer> selectedInterval = interval.getSelectedObject();
        // Any missing input gives an empty list, which both clears the preview and makes confirm
        // stop with an error.
        if (invoiceCount == null || start == null || selectedInterval == null) {
            return dates;
        }
        for (int i = 0; i < invoiceCount; i++) {
            // Each date is computed from the start rather than from the previous date, so the day
            // is kept after a short month: 31 January with a one-month interval gives 31 January,
            // 28 or 29 February, then 31 March. The cast to long keeps the product from
            // overflowing int.
            dates.add(start.plusMonths((long) i * selectedInterval.getKey()));
        }
        return dates;
    }

    private void refreshPreview() {
        // The preview is rebuilt from scratch on every change, so no stale dates remain.
        datesPreview.getChildren().clear();
        for (LocalDate date : generateDates()) {
            datesPreview.getChildren().add(new Label(DateTimeUtil.formatDate(date)));
        }
    }

    /**
     * Expects a non-empty list, since the first and last dates become the start and end times;
     * confirmClicked checks this before calling. The count is the number of dates.
     */
    private PeriodicInvoiceSeriesDto createSeries(List<LocalDate> dates) {
        PeriodicInvoiceSeriesDto series = new PeriodicInvoiceSeriesDto();
        series.setName(name.getText());
        series.setActive(true);
        series.setReleaseAutomatically(releaseAutomatically.isSelected());
        series.setServiceTime(serviceTime.getSelectedObject() != null ? serviceTime.getSelectedObject().getKey() : null);
        series.setStartTime(DateTimeUtil.localDateToMillis(dates.get(0)));
        series.setEndTime(DateTimeUtil.localDateToMillis(dates.get(dates.size() - 1)));
        series.setCount(dates.size());

        List<PeriodicInvoiceDto> invoices = new ArrayList<>();
        for (LocalDate date : dates) {
            PeriodicInvoiceDto invoice = new PeriodicInvoiceDto();
            invoice.setName(name.getText());
            invoice.setActive(true);
            invoice.setGenerateDate(DateTimeUtil.localDateToMillis(date));
            // Every invoice in the series gets the same name and comment as the series.
            invoice.setComment(comment.getText());
            // The recipient is set only for automatically released invoices; otherwise it stays
            // unset even if the field has text.
            if (BooleanUtils.isTrue(series.getReleaseAutomatically())) {
                invoice.setEmailRecipient(emailRecipient.getText());
            }
            invoices.add(invoice);
        }
        series.setPeriodicInvoices(invoices);
        return series;
    }

    public void confirmClicked(ActionEvent actionEvent) {
        // validateFields also checks the e-mail field whenever automatic release has made it
        // mandatory.
        if (transactionId == null || !validateFields(this)) {
            return;
        }
        List<LocalDate> dates = generateDates();
        if (dates.isEmpty()) {
            Components.showSnackbarRed(Lbl.forKey("infoInvalidInputs"));
            return;
        }
        if (releaseAutomatically.isSelected() && !MailUtil.validate(emailRecipient.getText(), true)) {
            Components.showSnackbarRed(Lbl.forKey("infoEmailInvalid"));
            return;
        }
        // The dialog closes only after the server has created the series.
        new CreatePeriodicInvoice(createSeries(dates), transactionId).asyncWithHandler(event -> {
            Components.showSnackbar(Lbl.forKey("infoSavingSuccessful"));
            closeView();
        });
    }

    @Override
    public void editClicked(ActionEvent actionEvent) {
        // The dialog's edit action behaves as confirm.
        confirmClicked(actionEvent);
    }

    @Override
    public Pane getContainer() {
        return container;
    }
}
