/*
 * Builds a PDF report request from up to three optional date ranges (issue, service start, service
 * end) and an optional payment type. The request is sent as either a daily export or an invoices
 * report, depending on the selected toggle. All three ranges start out running from the first of
 * the month to today, with only the issue filter active. Payment types load asynchronously into
 * the combo box.
 */
package solutions.lunalabs.blagajna.base.blagajna.blagajna.pregledracunov.invoicereport;

import java.net.URL;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.ToggleButton;
import javafx.scene.control.ToggleGroup;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;

import solutions.lunalabs.blagajna.infrastructure.pdf.DownloadPdfDailyExport;
import solutions.lunalabs.blagajna.infrastructure.pdf.DownloadPdfInvoicesExport;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchPaymentTypes;
import solutions.lunalabs.blagajna.util.DateTimeUtil;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.filter.DateRangeFilter;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalComboboxDtoInput;
import solutions.lunalabs.hermes.model.pos.PaymentTypeDto;
import solutions.lunalabs.hermes.transport.codelist.codelist.CodeListDtoResponse;
import solutions.lunalabs.hermes.transport.filters.DateFilterDto;
import solutions.lunalabs.hermes.transport.reports.GenericReportRequest;

public class InvoiceReportPresenter extends CloseablePresenter {

    @FXML
    private DateRangeFilter issued;
    @FXML
    private DateRangeFilter startService;
    @FXML
    private DateRangeFilter endService;
    @FXML
    private ToggleGroup toggleGroup1;
    @FXML
    private StackPane parentContainer;
    @FXML
    private ToggleButton transactionsRadio;
    @FXML
    private ToggleButton dailyRadio;
    @FXML
    private HorizontalComboboxDtoInput<PaymentTypeDto> paymentTypeCb;

    @Override
    public void editClicked(ActionEvent actionEvent) {
        // With no report type chosen, nothing is requested and a snackbar asks the user to pick
        // one.
        if (toggleGroup1.getSelectedToggle() != null) {

            // One calendar is reused for all three filters; each branch overwrites its time before
            // use, so the order does not matter.
            GregorianCalendar untilTime = new GregorianCalendar();

            GenericReportRequest request = new GenericReportRequest();

            // Only selected ranges are added to the request. The end is pushed to 23:59:59.999 so
            // the whole last day is included, while the start stays at the value localDateToMillis
            // returns.
            if (issued.isSelected()) {
                untilTime.setTimeInMillis(DateTimeUtil.localDateToMillis(issued.getValueEnd()));
                setTimeToEndOfDay(untilTime);
                request.setIssuedFilter(new DateFilterDto(DateTimeUtil.localDateToMillis(issued.getValueStart()), untilTime.getTimeInMillis()));
            }

            if (startService.isSelected()) {
                untilTime.setTimeInMillis(DateTimeUtil.localDateToMillis(startService.getValueEnd()));
                setTimeToEndOfDay(untilTime);
                request.setServiceStartFilter(new DateFilterDto(DateTimeUtil.localDateToMillis(startService.getValueStart()), untilTime.getTimeInMillis()));
            }

            if (endService.isSelected()) {
                untilTime.setTimeInMillis(DateTimeUtil.localDateToMillis(endService.getValueEnd()));
                setTimeToEndOfDay(untilTime);
                request.setServiceEndFilter(
                        new DateFilterDto(DateTimeUtil.localDateToMillis(endService.getValueStart()), untilTime.getTimeInMillis())
                );
            }

            // The payment type filter is optional, and its guid and name are sent together.
            if (paymentTypeCb.getSelectedObject() != null) {
                request.setPaymentTypeGuid(paymentTypeCb.getSelectedObject().getGuid().toString());
                request.setPaymentTypeName(paymentTypeCb.getSelectedObject().getName());
            }

            // The daily toggle is checked first, and if neither toggle is selected no download
            // starts.
            if (dailyRadio.isSelected()) {
                DownloadPdfDailyExport.downloadAndShowPdfDailyExport(request);
            } else if (transactionsRadio.isSelected()) {
                DownloadPdfInvoicesExport.downloadAndShowPdfInvoicesReport(request);
            }

        } else {
            Components.showSnackbar(Lbl.forKey("infoSelectReportType"));
        }

    }

    /**
     * Sets the clock fields to the last millisecond of the calendar's current day, in the
     * calendar's own time zone.
     */
    private void setTimeToEndOfDay(GregorianCalendar cal) {
        cal.set(Calendar.HOUR_OF_DAY, 23);
        cal.set(Calendar.MINUTE, 59);
        cal.set(Calendar.SECOND, 59);
        cal.set(Calendar.MILLISECOND, 999);
    }

    @Override
    public Pane getContainer() {
        return parentContainer;
    }

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        // The end values are read from the calendar before it is moved to the first of the month
        // below. Reversing the order would make every range cover a single day.
        Calendar cal = new GregorianCalendar();
        issued.setValueEnd(DateTimeUtil.calToLocalDate(cal));
        startService.setValueEnd(DateTimeUtil.calToLocalDate(cal));
        endService.setValueEnd(DateTimeUtil.calToLocalDate(cal));


        // The seconds field is left as it was.
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.MILLISECOND, 0);

        issued.setValueStart(DateTimeUtil.calToLocalDate(cal));
        startService.setValueStart(DateTimeUtil.calToLocalDate(cal));
        endService.setValueStart(DateTimeUtil.calToLocalDate(cal));

        // Tells the combo box to display each payment type by its name.
        paymentTypeCb.setObjectToRepresentedName(PaymentTypeDto::getName);
        issued.setActive();

        setupPaymentTypes();

        setFocus(issued.getDatePickerStart());
    }

    private void setupPaymentTypes() {
        SearchPaymentTypes searchPaymentTypes = new SearchPaymentTypes();
        // The combo box contents are replaced when the search completes. Until then the list of
        // payment types is empty, and the result is cast unchecked to a payment type code list.
        searchPaymentTypes.asyncWithHandler(event -> paymentTypeCb.replaceContent(
                ((CodeListDtoResponse<PaymentTypeDto>) searchPaymentTypes.getValue()).getItems()));
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("invoicesReportUC");
    }

    @Override
    public String getDocumentationKeyGuid() {
        return "cf8ebdb0-d480-4bdd-a80b-2dea3a544a48";
    }
}
